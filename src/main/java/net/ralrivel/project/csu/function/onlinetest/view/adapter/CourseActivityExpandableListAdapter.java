/*
 * Feeds a two-level ExpandableListView. Each group row shows one OnlineTestCourseEntity's course
 * version name, and each child row shows one of that course's activities with a status line chosen
 * from the activity's state and judge flag. Counts and item lookups all go through mDataList and
 * each course's getActivityList, returning 0 or null when the list, the course or its activities
 * are null or empty. Row views are inflated once and then reused through GroupHolder and
 * ChildHolder objects stored as view tags. getDockingState serves IDockingController by combining
 * the list view's expansion state with getChildrenCount.
 */
package net.ralrivel.project.csu.function.onlinetest.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.ExamJudgeFlagEnum;
import net.ralrivel.project.corelib.entity.OnlineTestActivityEntity;
import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.corelib.widget.dockingexpandablelistview.controller.IDockingController;
import net.ralrivel.project.csu.R;

public class CourseActivityExpandableListAdapter extends BaseExpandableListAdapter implements IDockingController {
    private Context mContext;
    private List<OnlineTestCourseEntity> mDataList;
    private ExpandableListView mListView;
    /**
     * Stores the list reference as given, not a copy. The list view is kept only for the expansion
     * check in getDockingState.
     */
    public CourseActivityExpandableListAdapter(Context context, ExpandableListView listView, List<OnlineTestCourseEntity> dataList) {
        this.mContext = context;
        this.mListView = listView;
        this.mDataList = dataList;
    }

    @Override
    public int getGroupCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any null or empty level yields 0. groupPosition itself is not range-checked, so callers
        // must keep it below getGroupCount.
        if (mDataList == null || mDataList.isEmpty()) {
            return 0;
        }
        OnlineTestCourseEntity onlineTestCourseEntity = mDataList.get(groupPosition);
        if (onlineTestCourseEntity == null) {
            return 0;
        }
        List<OnlineTestActivityEntity> activityList = onlineTestCourseEntity.getActivityList();
        if (activityList == null || activityList.isEmpty()) {
            return 0;
        }
        return activityList.size();
    }

    @Override
    public Object getGroup(int groupPosition){
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        return mDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition){
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        OnlineTestCourseEntity onlineTestCourseEntity = mDataList.get(groupPosition);
        if (onlineTestCourseEntity == null) {
            return null;
        }
        List<OnlineTestActivityEntity> activityList = onlineTestCourseEntity.getActivityList();
        if (activityList == null || activityList.isEmpty()) {
            return null;
        }
        return activityList.get(childPosition);
    }

    /**
     * Ids are the plain positions: a group's id is its index and a child's id is its index within
     * its own group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final OnlineTestCourseEntity groupEntity = (OnlineTestCourseEntity) getGroup(groupPosition);
        GroupHolder groupHolder;
        // Reuses a recycled row only when it already carries a holder. Otherwise it inflates a
        // fresh row and caches its views in a new holder set as the tag.
        if(convertView != null && (GroupHolder) convertView.getTag() != null) {
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_online_test_course_list,null);
            groupHolder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_online_test_course_container);
            groupHolder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_online_test_course_name);
            groupHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_online_test_course_arrow);
            convertView.setTag(groupHolder);
        }
        // The position tag and the arrow are set on every bind, because a recycled row may last
        // have shown another group.
        groupHolder.rlContainer.setTag(groupPosition);
        groupHolder.tvCourseName.setText(groupEntity.getCourseVersionName());
        // Expanded groups get the gray down arrow, and collapsed groups get the blue up arrow.
        if (isExpanded) {
            groupHolder.ivArrow.setImageResource(R.mipmap.arrow_down_gray_light);
        } else {
            groupHolder.ivArrow.setImageResource(R.mipmap.arrow_up_blue_light);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChild's result is used without a null check, so the positions must refer to an
        // existing activity.
        final OnlineTestActivityEntity childEntity = (OnlineTestActivityEntity) getChild(groupPosition,childPosition);
        ChildHolder childHolder;
        if(convertView != null && (ChildHolder) convertView.getTag() != null) {
            childHolder = (ChildHolder) convertView.getTag();
        } else {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_online_test_activity_list,null);
            childHolder.tvName = (TextView) convertView.findViewById(R.id.tv_online_test_activity_name);
            childHolder.tvState = (TextView) convertView.findViewById(R.id.tv_online_test_activity_state);
            convertView.setTag(childHolder);
        }
        childHolder.tvName.setText(childEntity.getName());
        int state = childEntity.getState();
        int judgeFlag = childEntity.getJudgeFlag();
        // An activity in the NotTime state gets a gray fixed label. RightTime and Expired
        // activities are labelled according to their judge flag.
        if (state == CourseActivityStatusEnum.NotTime.getValue()) {
            childHolder.tvState.setText("未开始");
            childHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else  if (state == CourseActivityStatusEnum.RightTime.getValue() || state == CourseActivityStatusEnum.Expired.getValue()) {
            // A flag of 0 is handled the same as None. The label then depends only on state:
            // RightTime shows dark goldenrod text, and Expired shows text in the hex colour.
            if (judgeFlag == 0 || judgeFlag == ExamJudgeFlagEnum.None.getValue()) {
                if (state == CourseActivityStatusEnum.RightTime.getValue()) {
                    childHolder.tvState.setText("未完成");
                    childHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.darkgoldenrod));
                } else {
                    childHolder.tvState.setText("已结束");
                    childHolder.tvState.setTextColor(Color.parseColor("#EB6877"));
                }
            } else if (judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue()) {
                childHolder.tvState.setText("待评阅");
                childHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.common_bg_txt_color));
            } else if (judgeFlag == ExamJudgeFlagEnum.Judged.getValue()) {
                // Formats the score into the string resource, then draws the last occurrence of
                // the score text at 1.5 times the size. For example, a score of 85 enlarges the
                // two characters starting at the last index of "85" in the formatted string.
                String displayScore=String.valueOf(childEntity.getExamScore());
                String displayScoreStr = String.format(mContext.getString(R.string.study_course_work_exam_score),displayScore);
                SpannableStringBuilder displayScoreStyle = new SpannableStringBuilder(displayScoreStr);
                displayScoreStyle.setSpan(new RelativeSizeSpan(1.5f),displayScoreStr.lastIndexOf(displayScore),displayScoreStr.lastIndexOf(displayScore) + String.valueOf(displayScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childHolder.tvState.setText(displayScoreStyle);
                childHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.common_bg_txt_color));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public int getDockingState(int firstVisibleGroup, int firstVisibleChild) {
        // Returns 1 when the first visible row is the header (child -1) of a collapsed group, 2
        // when the first visible child is the last child of its group, and otherwise 3. An
        // expanded group with no children, seen at its header, also gives 2, since -1 equals 0 -
        // 1.
        if (firstVisibleChild == -1 && !mListView.isGroupExpanded(firstVisibleGroup)) {
            // 未展开
            return 1;
        }
        if (firstVisibleChild == getChildrenCount(firstVisibleGroup) - 1) {
            // 最后一个
            return 2;
        }
        return 3;
    }

    /**
     *  一级结构数据缓存类。关联布局
     */
    class GroupHolder {
        RelativeLayout rlContainer;
        TextView tvCourseName;
        ImageView ivArrow;

    }

    /**
     *  二级结构数据缓存类，关联布局
     */
    class ChildHolder {
        RelativeLayout rlContainer;
        TextView tvName;
        TextView tvState;

    }
}
