/*
 * Shows a course's homework items as list rows, each with a name, a state label colored by state,
 * a submit-limit prompt and a start/end time line. onCreateViewHolder inflates the row layout and
 * the holder binds its views through ButterKnife. update then fills them from one
 * CourseHomeworkItemEntity. The prompt and time strings come from the adapter's helpers, which
 * read the shared context and the threshold given at construction. Row taps go to the listener set
 * through setOnItemClickListener, if any.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import net.ralrivel.aedu.utils.AeduDateUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.HomeworkStateEnum;
import net.ralrivel.project.corelib.entity.CourseHomeworkItemEntity;
import net.ralrivel.project.csu.R;

/**
 * 描述：课程-作业列表adapter
 */

public class HomeworkListAdapter extends BaseRecyclerViewAdapter<CourseHomeworkItemEntity> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Second value in the prompt message; it stays 0 when the one-argument constructor is used.
     */
    private int mThreshold;

    public HomeworkListAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public HomeworkListAdapter(@NonNull Context context, @NonNull List<CourseHomeworkItemEntity> data, int threshold) {
        super(context, data);
        mContext = context;
        mThreshold = threshold;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The field holding it is raw-typed, so the listener receives the row's
     * CourseHomeworkItemEntity as an untyped item.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    @Override
    public StudyCourseListViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new StudyCourseListViewHolder(inflate(R.layout.item_study_course_homework_list, null));
    }

    class StudyCourseListViewHolder extends ViewHolder<CourseHomeworkItemEntity> {

        @BindView(R.id.tv_homework_course_name)
        TextView mTvCourseName;
        @BindView(R.id.tv_homework_course_condition)
        TextView mTvCourseCondition;
        @BindView(R.id.tv_homework_prompt_message)
        TextView mTvPromptMessage;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.tv_homework_time)
        TextView mTvTime;

        StudyCourseListViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching view-binding class for this holder and fills the
            // five @BindView fields from view.
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(int position, final CourseHomeworkItemEntity data) {
            // The click handler captures this call's data, so a tap reports the item last bound to
            // this holder. A null listener makes the tap do nothing.
            mLlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data);
                    }
                }
            });
            mLlContainer.setTag(position);
            String assessmentStateLabel = data.getShowData();
            int assessmentStateForApp = data.getState();
            // NotInvolved gets red text, and the other three known states share the frame color. A
            // state outside these four leaves text and color as the holder last had them.
            if (HomeworkStateEnum.NotInvolved.getValue() == assessmentStateForApp) {
                mTvCourseCondition.setText(assessmentStateLabel);
                mTvCourseCondition.setTextColor(mContext.getResources().getColor(R.color.red_FC451B));
            } else if (HomeworkStateEnum.UnComment.getValue() == assessmentStateForApp) {
                mTvCourseCondition.setText(assessmentStateLabel);
                mTvCourseCondition.setTextColor(mContext.getResources().getColor(R.color.frame));
            } else if (HomeworkStateEnum.NotPass.getValue() == assessmentStateForApp) {
                mTvCourseCondition.setText(assessmentStateLabel);
                mTvCourseCondition.setTextColor(mContext.getResources().getColor(R.color.frame));
            } else if (HomeworkStateEnum.Passed.getValue() == assessmentStateForApp) {
                mTvCourseCondition.setText(assessmentStateLabel);
                mTvCourseCondition.setTextColor(mContext.getResources().getColor(R.color.frame));
            }
            mTvCourseName.setText(data.getName());

            // For example, a limit of 3 and a threshold of 60 pass 3 and 60, in that order, into
            // the string resource's format slots.
            mTvPromptMessage.setText(getPromptMessage(data.getHomeworkSubmitTimesLimit()));

            mTvTime.setText(getTime(data.getStartTime(), data.getEndTime()));
        }
    }

    private String getPromptMessage(int submitTimesLimit) {
        return String.format(mContext.getString(R.string.study_course_homework_list_prompt_message), submitTimesLimit, mThreshold);
    }

    /**
     * Each null date becomes an empty string, and if both are empty the line is blank. Otherwise
     * both strings go into the time resource, so a missing end date leaves its slot empty. Dates
     * use the utility's 24-hour year-to-second format.
     */
    private String getTime(Date startDate, Date endDate) {
        String startDateString = "";
        String endDateString = "";
        if (startDate != null) {
            startDateString = AeduDateUtils.date2String(AeduDateUtils.YMDHMS_24HOUR_DATE_FORMAT, startDate);

        }
        if (endDate != null) {
            endDateString = AeduDateUtils.date2String(AeduDateUtils.YMDHMS_24HOUR_DATE_FORMAT, endDate);
        }
        if (AeduStringUtil.isEmpty(startDateString) && AeduStringUtil.isEmpty(endDateString)) {
            return "";
        }
        return String.format(mContext.getString(R.string.study_course_homework_list_time), startDateString, endDateString);
    }
}
