/*
 * Shows the study course list, one row per CourseListItemEntity, with a cover image, a
 * required/elective icon, a name, a credit and an optional score. onCreateViewHolder inflates the
 * row, ButterKnife binds the holder's fields, and update fills them, reading the adapter's
 * context, learn type and click listener. The learn type, fixed by the three-argument constructor,
 * decides whether the score column shows, for every row alike. Row taps reach the listener
 * registered through setOnItemClickListener.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.corelib.entity.CourseListItemEntity;
import net.ralrivel.project.csu.R;

/**
 * <p>描述：课程列表adapter</p>
 *
 */
public class StudyCourseListAdapter extends BaseRecyclerViewAdapter<CourseListItemEntity> {

    private OnItemClickListener mOnItemClickListener;

    private Context mContext;

    /**
     * Stays 0 unless the three-argument constructor is used; it is compared with
     * StudyCourseStateEnum values on every bind.
     */
    private int mLearnType;

    public StudyCourseListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public StudyCourseListAdapter(@NonNull Context context, @NonNull List<CourseListItemEntity> data) {
        super(context, data);
        mContext = context;
    }

    public StudyCourseListAdapter(@NonNull Context context, @NonNull List<CourseListItemEntity> data, int learnType) {
        this(context, data);
        this.mLearnType = learnType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    @Override
    public StudyCourseListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new StudyCourseListViewHolder(inflate(R.layout.item_study_course_list, null));
    }

    class StudyCourseListViewHolder extends ViewHolder<CourseListItemEntity> {

        @BindView(R.id.course_image_iv)
        ImageView mCourseImageIv;
        @BindView(R.id.course_type_iv)
        ImageView mCourseTypeIv;
        @BindView(R.id.course_name_tv)
        TextView mCourseNameTv;
        @BindView(R.id.credit_tv)
        TextView mCreditTv;
        @BindView(R.id.score_tv)
        TextView mScoreTv;
        @BindView(R.id.container_rl)
        RelativeLayout mContainerRl;

        StudyCourseListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(final int position, final CourseListItemEntity data) {
            // Type 1 picks the required icon; any other value, including unknown ones, picks the
            // elective icon.
            mCourseTypeIv.setImageResource(data.getType() == 1 ? R.mipmap.res_app_study_course_list_required : R.mipmap.res_app_study_course_list_elective);
            mCourseNameTv.setText(data.getCourseVersionName());
            // The credit is passed as the single format argument of the item score string.
            mCreditTv.setText(String.format(mContext.getString(R.string.study_course_list_item_score), data.getCredit()));

            String courseImgPath = data.getImagePath();

            // An empty path skips loading and shows the default image instead.
            if (AeduStringUtil.isNotEmpty(courseImgPath)) {
                AeduImageLoaderFactory.getDefault().
                        load(courseImgPath).
                        placeHolder(mContext.getResources().getDrawable(R.mipmap.rse_app_study_course_list_default)).
                        into(mContext, mCourseImageIv);

            } else {
                // The loader cancels a request still pending on the recycled view.
                AeduImageLoaderFactory.getDefault().
                        load(null).
                        placeHolder(mContext.getResources().getDrawable(R.mipmap.rse_app_study_course_list_default)).
                        into(mContext, mCourseImageIv);
            }
            // Unlike the homework adapter, the item is looked up with getData(position) when
            // tapped, using the position captured at bind time. A tap therefore reports whatever
            // sits at that index at that moment.
            mContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getData(position));
                    }
                }
            });
            // Learning and NotLearn lists hide the score; any other learn type shows it in orange.
            // Visibility is set on both branches, so a recycled row never keeps the previous row's
            // state.
            if (mLearnType == StudyCourseStateEnum.Learning.getValue() || mLearnType == StudyCourseStateEnum.NotLearn.getValue()) {
                mScoreTv.setVisibility(View.GONE);
            } else {
                mScoreTv.setVisibility(View.VISIBLE);
                // The score is shown as String.valueOf renders it, with no unit or label.
                mScoreTv.setText(String.valueOf(data.getScore()));
                mScoreTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
        }
    }
}
