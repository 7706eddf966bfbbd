/*
 * Turns a page of PaginateDataListEntity comments into RecyclerView rows for a course discussion.
 * onCreateViewHolder inflates one row layout per holder, the holder binds its views in its
 * constructor, and update fills them each time a row is shown: avatar, role badge, name, top and
 * pick marks, HTML content, date, reply count, audit label and an invalid-content icon. A tap on
 * the row container hands that row's entity to the listener set with setOnItemClickListener, if
 * any. The adapter's context is shared with every holder for image loading and resources.
 */
package net.ralrivel.project.csu.function.studycourse.discuss.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.AuditStateEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.PaginateDataListEntity;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;

public class DiscussCommentListAdapter extends BaseRecyclerViewAdapter<PaginateDataListEntity> {

    /**
     * Kept for Picasso calls, resource colours and string lookups made inside the inner holder
     * class.
     */
    private Context                          mContext;
    /**
     * Read when a tap happens, not when a row is bound, so a listener set or replaced after rows
     * are on screen still receives later taps.
     */
    private OnItemClickListener<PaginateDataListEntity> mOnItemClickListener;

    public DiscussCommentListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DiscussCommentListAdapter(@NonNull Context context, @NonNull List<PaginateDataListEntity> data) {
        super(context, data);
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<PaginateDataListEntity> l) {
        mOnItemClickListener = l;
    }

    @Override
    public DiscussCommentListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        // The row layout is inflated with no parent passed to the base class's inflate helper.
        return new DiscussCommentListViewHolder(inflate(R.layout.item_study_course_discuss_comment_list, null));
    }

    /**
     * Inner (non-static) class so update can reach mContext and mOnItemClickListener of the
     * enclosing adapter.
     */
    class DiscussCommentListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<PaginateDataListEntity> {

        @BindView(R.id.avatar_iv_discuss_comment_list)
        RoundedImageView mAvatarIv;

        @BindView(R.id.identity_iv)
        ImageView mIdentityIv;

        @BindView(R.id.name_tv)
        TextView mNameTv;

        @BindView(R.id.top_tv)
        TextView mTopTv;

        @BindView(R.id.pick_tv)
        TextView mPickTv;

        @BindView(R.id.content_tv)
        TextView mContentTv;

        @BindView(R.id.item_date_tv)
        TextView mDateTv;

        @BindView(R.id.edit_btn)
        ImageButton mEditBtn;

        @BindView(R.id.delete_btn)
        ImageButton mDeleteBtn;

        @BindView(R.id.reply_num_tv)
        TextView mReplyNumTv;

        @BindView(R.id.reply_btn_ll)
        LinearLayout replyBtnLl;

        @BindView(R.id.container_rl)
        RelativeLayout mContainerRl;

        @BindView(R.id.audit_state_tv)
        TextView mAuditStateTv;

        @BindView(R.id.invalid_content_iv)
        ImageView mInvalidContentIv;

        DiscussCommentListViewHolder(View view) {
            super(view);
            // Fills all the fields below before update can run; without it every view field stays
            // null.
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, PaginateDataListEntity data) {

            // An exception from any step below is caught and printed, so the remaining steps for
            // this row are skipped instead of the whole list failing.
            try {
                String avatar = data.getUserImageUrl();

                // With no avatar URL no load is started and the default avatar is shown.
                if (AeduStringUtil.isNotEmpty(avatar)) {
                    Picasso.with(mContext).load(avatar).placeholder(R.mipmap.default_avatar_blue)
                            .error(R.mipmap.default_avatar_blue).into(mAvatarIv);
                } else {
                    // Cancelling matters because holders are reused: a load still pending for the
                    // previous row's avatar would otherwise finish later and replace the default
                    // image set on the next line.
                    Picasso.with(mContext).cancelRequest(mAvatarIv);
                    mAvatarIv.setImageResource(R.mipmap.default_avatar_blue);
                }

                // Role type 1 hides the identity badge; every other role value shows it.
                mIdentityIv.setVisibility(data.getUserRoleType() == 1 ? View.GONE : View.VISIBLE);
                mNameTv.setText(data.getUserRealName());

                // The top and pick marks each show only when their flag is exactly 1, so 0 or any
                // other value hides them.
                mTopTv.setVisibility(data.getToped() == 1 ? View.VISIBLE : View.GONE);
                mPickTv.setVisibility(data.getPicked() == 1 ? View.VISIBLE : View.GONE);

                if (data.getContent() != null || !StringUtil.isEmpty(data.getContent())) {
                    // Content is parsed as HTML, so markup in the comment text is rendered as
                    // styling rather than shown as tags.
                    mContentTv.setText(Html.fromHtml(data.getContent()));
                }

                mDateTv.setText(data.getCreateTime());
                // Converted to a String first because TextView.setText(int) would treat the number
                // as a string resource id and look it up.
                mReplyNumTv.setText(String.valueOf(data.getReplyNum()));

                // A new listener is attached on each bind, replacing the one from the holder's
                // previous row; it captures this bind's position and looks the entity up again
                // through getData when tapped.
                mContainerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(getData(position));
                        }
                    }
                });
                // The audit label is shown grey for entries under review, hidden for passed ones
                // and shown red for rejected ones, each label prefixed with "| " to separate it
                // from the text beside it.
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
                // Shown whenever the valid flag differs from BooleanEnum.True's value, so any
                // value other than that one marks the content invalid.
                mInvalidContentIv.setVisibility(data.getValid() != BooleanEnum.True.getValue() ? View.VISIBLE : View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for row taps; receives the entity of the tapped row.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(T t);
    }
}
