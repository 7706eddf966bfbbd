/*
 * Lists master teachers as rows of avatar, name and rich-text remark. onCreateViewHolder inflates
 * the row layout, the holder's views are bound through ButterKnife, and update fills them from one
 * MasterTeacherEntity using the context kept by either constructor. Both branches of the avatar
 * code set the default teacher avatar as placeholder, so every bind issues a load into the same
 * image view.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.MasterTeacherEntity;
import net.ralrivel.project.csu.R;

/**
 * 描述：名师风采adapter
 */

public class MasterTeacherListAdapter extends BaseRecyclerViewAdapter<MasterTeacherEntity> {

    private Context mContext;

    public MasterTeacherListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MasterTeacherListAdapter(@NonNull Context context, @NonNull List<MasterTeacherEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public StudyCourseListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // The row is inflated without a parent, and the holder's view comes straight from the row
        // layout.
        return new StudyCourseListViewHolder(inflate(R.layout.item_study_course_introduce_tab_master_teacher, null));
    }

    class StudyCourseListViewHolder extends ViewHolder<MasterTeacherEntity> {

        @BindView(R.id.iv_teacher_avatar)
        RoundedImageView mIvTeacherAvatar;
        @BindView(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @BindView(R.id.tv_teacher_content)
        TextView mTvTeacherContent;

        StudyCourseListViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching view-binding class for this holder and fills the
            // three @BindView fields from view.
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, final MasterTeacherEntity data) {

            String avatar = data.getImageUrl();
            // With an empty URL no load is issued, so the default avatar is shown instead.
            if (AeduStringUtil.isNotEmpty(avatar)) {
                AeduImageLoaderFactory.getDefault().load(avatar)
                        .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_teacher_avatar))
                        .into(mContext, mIvTeacherAvatar);
            } else {
                // The loader cancels a request still pending on the recycled view.
                AeduImageLoaderFactory.getDefault().load(null)
                        .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_teacher_avatar))
                        .into(mContext, mIvTeacherAvatar);
            }
            mTvTeacherName.setText(data.getName());
            // The remark is wrapped in html and body tags and parsed by Html.fromHtml, so markup
            // in it is rendered as styled text. A null remark becomes the literal text null
            // through string concatenation.
            mTvTeacherContent.setText(Html.fromHtml(("<html><body>" + data.getRemark() + "</body></html>")));
        }
    }
}
