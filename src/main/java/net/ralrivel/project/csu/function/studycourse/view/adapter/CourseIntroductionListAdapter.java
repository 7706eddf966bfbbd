package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.CourseIntroductionTypeEnum;
import net.ralrivel.project.corelib.entity.CourseIntroductionEntity;
import net.ralrivel.project.csu.R;

/**
 * 描述：课程介绍adapter，主讲教师(type 1)与栏目(type 2)两种行
 */

public class CourseIntroductionListAdapter extends BaseRecyclerViewAdapter<CourseIntroductionEntity> {

    public CourseIntroductionListAdapter(@NonNull Context context, @NonNull List<CourseIntroductionEntity> data) {
        super(context, data);
    }

    @Override
    public ViewHolder<CourseIntroductionEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
        // The base adapter passes the position as the view type.
        CourseIntroductionEntity entity = getData(viewType);
        if (entity != null && entity.getType() == CourseIntroductionTypeEnum.MasterTeacher.getValue()) {
            return new MasterTeacherViewHolder(inflate(R.layout.item_study_course_introduce_tab_master_teacher, null));
        }
        return new ColumnViewHolder(inflate(R.layout.item_study_course_introduce_tab_column, null));
    }

    private static String html(String text) {
        return text == null ? "" : text;
    }

    class MasterTeacherViewHolder extends ViewHolder<CourseIntroductionEntity> {

        ImageView mIvTeacherAvatar;
        TextView mTvTeacherName;
        TextView mTvTeacherContent;

        MasterTeacherViewHolder(View view) {
            super(view);
            mIvTeacherAvatar = (ImageView) view.findViewById(R.id.iv_teacher_avatar);
            mTvTeacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
            mTvTeacherContent = (TextView) view.findViewById(R.id.tv_teacher_content);
        }

        @Override
        public void update(int position, CourseIntroductionEntity data) {
            if (AeduStringUtil.isNotEmpty(data.getImageUrl())) {
                AeduImageLoaderFactory.getDefault().load(data.getImageUrl())
                        .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_teacher_avatar))
                        .into(mContext, mIvTeacherAvatar);
            } else {
                // The loader cancels a request still pending on the recycled view.
                AeduImageLoaderFactory.getDefault().load(null)
                        .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_teacher_avatar))
                        .into(mContext, mIvTeacherAvatar);
            }
            mTvTeacherName.setText(data.getName());
            mTvTeacherContent.setText(Html.fromHtml(html(data.getRemark())));
        }
    }

    class ColumnViewHolder extends ViewHolder<CourseIntroductionEntity> {

        TextView mTvColumnTitle;
        TextView mTvColumnContent;

        ColumnViewHolder(View view) {
            super(view);
            mTvColumnTitle = (TextView) view.findViewById(R.id.tv_column_title);
            mTvColumnContent = (TextView) view.findViewById(R.id.tv_column_content);
        }

        @Override
        public void update(int position, CourseIntroductionEntity data) {
            mTvColumnTitle.setText(data.getTitle());
            mTvColumnContent.setText(Html.fromHtml(html(data.getColumn())));
        }
    }
}
