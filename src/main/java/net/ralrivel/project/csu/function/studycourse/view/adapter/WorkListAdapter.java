/*
 * Binds course work entries to list rows. Each row shows the name, a colored state label, a score
 * line and a time range. Clicking the row container hands the bound entry to the registered
 * listener. The listener field is read at click time, so a listener set after rows are bound still
 * takes effect.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.ExamJudgeFlagEnum;
import net.ralrivel.project.corelib.entity.CourseWorkEntity;
import net.ralrivel.project.csu.R;

/**
 * 描述：课程-作业(在线练习)列表adapter
 */

public class WorkListAdapter extends BaseRecyclerViewAdapter<CourseWorkEntity> {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public WorkListAdapter(@NonNull Context context, @NonNull List<CourseWorkEntity> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    @Override
    public WorkListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new WorkListViewHolder(inflate(R.layout.item_study_course_work_list, null));
    }

    class WorkListViewHolder extends ViewHolder<CourseWorkEntity> {

        TextView mTvWorkName;
        TextView mTvWorkState;
        TextView mTvWorkScore;
        TextView mTvWorkTime;
        LinearLayout mLlContainer;

        WorkListViewHolder(View view) {
            super(view);
            mTvWorkName = (TextView) view.findViewById(R.id.tv_work_name);
            mTvWorkState = (TextView) view.findViewById(R.id.tv_work_state);
            mTvWorkScore = (TextView) view.findViewById(R.id.tv_work_score);
            mTvWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
            mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        }

        @Override
        public void update(int position, final CourseWorkEntity data) {
            // A new click listener is set on every bind, so a recycled holder always reports the
            // entry it currently shows, not an earlier one.
            mLlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data);
                    }
                }
            });
            mTvWorkName.setText(data.getName());

            // The label shows the activity state; an open work awaiting review says so instead.
            CourseActivityStatusEnum status = CourseActivityStatusEnum.parse(data.getState());
            // When parse yields null the label starts empty and the color stays at the default,
            // unless the review flag below overrides both.
            String label = status == null ? "" : status.getLabel();
            int color = R.color.frame;
            // Precedence: the needs-review flag wins over every state and forces orange. Otherwise
            // expired and not-in-range states are gray, not-yet-open is red, and any other state
            // keeps the default color. Example: an expired work with the review flag still shows
            // the review label in orange.
            if (data.getJudgeFlag() == ExamJudgeFlagEnum.NeedJudge.getValue()) {
                label = ExamJudgeFlagEnum.NeedJudge.getLabel();
                color = R.color.orange;
            } else if (status == CourseActivityStatusEnum.Expired || status == CourseActivityStatusEnum.NotRange) {
                color = R.color.gray_999999;
            } else if (status == CourseActivityStatusEnum.NotTime) {
                color = R.color.red_FC451B;
            }
            mTvWorkState.setText(label);
            mTvWorkState.setTextColor(mContext.getResources().getColor(color));

            // A limit of 0 or less means the work may be answered any number of times.
            if (data.getExamMaxTimes() > 0) {
                // Arguments go in the order score, times answered, maximum times. With a limit of
                // 3 and 1 attempt the string receives score, 1, 3. The unlimited string below
                // takes only the first two.
                mTvWorkScore.setText(String.format(mContext.getString(R.string.study_course_work_list_score),
                        data.getExamScore(), data.getExamNum(), data.getExamMaxTimes()));
            } else {
                mTvWorkScore.setText(String.format(mContext.getString(R.string.study_course_work_list_score_unlimited),
                        data.getExamScore(), data.getExamNum()));
            }

            // Null times become empty strings so the format never prints null. The line is blanked
            // only when both ends are empty, so one known end is still shown beside an empty one.
            String start = data.getStartTime() == null ? "" : data.getStartTime();
            String end = data.getEndTime() == null ? "" : data.getEndTime();
            if (AeduStringUtil.isEmpty(start) && AeduStringUtil.isEmpty(end)) {
                mTvWorkTime.setText("");
            } else {
                mTvWorkTime.setText(String.format(mContext.getString(R.string.study_course_homework_list_time), start, end));
            }
        }
    }
}
