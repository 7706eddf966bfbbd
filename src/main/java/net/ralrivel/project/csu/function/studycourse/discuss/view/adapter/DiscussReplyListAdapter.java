/*
 * Shows the replies under one discussion comment as RecyclerView rows built from
 * DiscussReplyEntity. onCreateViewHolder inflates the reply row, the holder binds its views in its
 * constructor, and update fills avatar, role badge, name, plain-text content, date and audit label
 * each time a row is shown. Unlike the comment list, this adapter registers no tap listener, does
 * not parse content as HTML and does not catch exceptions during binding. The context passed in is
 * kept for image loading and colour lookups.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.entity.DiscussReplyEntity;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.loop.DateUtils;
import net.ralrivel.project.csu.R;

public class DiscussReplyListAdapter extends BaseRecyclerViewAdapter<DiscussReplyEntity> {

    /**
     * Used by the inner holder for Picasso and resource colours.
     */
    private Context     mContext;

    public DiscussReplyListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DiscussReplyListAdapter(@NonNull Context context, @NonNull List<DiscussReplyEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public DiscussCommentListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        // One reply-row view per holder, inflated without a parent.
        return new DiscussCommentListViewHolder(inflate(R.layout.item_study_course_discuss_reply_list, null));
    }

    class DiscussCommentListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<DiscussReplyEntity> {

        @BindView(R.id.avatar_iv_discuss_reply_list)
        RoundedImageView mAvatarIv;

        @BindView(R.id.identity_iv)
        ImageView mIdentityIv;

        @BindView(R.id.name_tv)
        TextView mNameTv;

        @BindView(R.id.content_tv)
        TextView mContentTv;

        @BindView(R.id.item_date_tv)
        TextView mDateTv;

        @BindView(R.id.audit_state_tv)
        TextView mAuditStateTv;

        DiscussCommentListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, DiscussReplyEntity data) {

            String avatar = data.getUserImageUrl();

            // An empty URL skips loading and shows the default avatar.
            if (AeduStringUtil.isNotEmpty(avatar)) {
                Picasso.with(mContext).load(avatar).placeholder(R.mipmap.default_avatar_blue).error
                        (R.mipmap.default_avatar_blue).into(mAvatarIv);
            } else {
                // Holders are reused, so a load still pending for the previous reply's avatar is
                // cancelled before the default image is set; otherwise it could finish later and
                // overwrite it.
                Picasso.with(mContext).cancelRequest(mAvatarIv);
                mAvatarIv.setImageResource(R.mipmap.default_avatar_blue);
            }

            // Role type 1 hides the badge; any other value shows it.
            mIdentityIv.setVisibility(data.getUserRoleType() == 1 ? View.GONE : View.VISIBLE);
            mNameTv.setText(data.getUserRealName());
            // Set as plain text, so any markup in the reply appears as written.
            mContentTv.setText(data.getContent());
            // The creation time goes through DateUtils.getFriendlyTime before display, unlike the
            // comment list, which shows the raw value.
            mDateTv.setText(DateUtils.getFriendlyTime(data.getCreateTime()));
            // Under-review replies get a grey label, passed ones none, rejected ones a red label;
            // each shown label starts with "| ".
            if (data.getAuditState() == AuditStateEnum.Auditting.getValue()) {
                mAuditStateTv.setVisibility(View.VISIBLE);
                mAuditStateTv.setText("| " + AuditStateEnum.Auditting.getLabel());
                mAuditStateTv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            } else if (data.getAuditState() == AuditStateEnum.Passed.getValue()) {
                mAuditStateTv.setVisibility(View.GONE);
            } else if (data.getAuditState() == AuditStateEnum.Unpassed.getValue()) {
                mAuditStateTv.setVisibility(View.VISIBLE);
                mAuditStateTv.setText("| " + AuditStateEnum.Unpassed.getLabel());
                mAuditStateTv.setTextColor(mContext.getResources().getColor(R.color.red_C92C31));
            }

        }
    }
}
