/*
 * Feeds an expandable list in which each TeachingPlanEntity is one group, shown as a term name
 * with its total credit, and that entity's course list gives the children. The counts treat a null
 * plan list or a null course list as empty, while getGroup and getChild read the lists directly.
 * Both row kinds format credits with one shared pattern inside the teaching_plan_credit string.
 */
package net.ralrivel.project.csu.function.teachingplan.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.ralrivel.project.corelib.entity.TeachingPlanEntity;
import net.ralrivel.project.csu.R;

/**
 * 教学计划Adapter：每个学期一组，组内是该学期的课程
 */
public class TeachingPlanAdapter extends BaseExpandableListAdapter {

    /**
     * The pattern keeps at most one decimal and drops a trailing zero: 3.0 formats as "3" and 2.5
     * as "2.5".
     */
    private static final DecimalFormat CREDIT_FORMAT = new DecimalFormat("0.#");

    private Context mContext;
    private List<TeachingPlanEntity> mPlanList;

    public TeachingPlanAdapter(Context context, List<TeachingPlanEntity> planList) {
        mContext = context;
        mPlanList = planList;
    }

    @Override
    public int getGroupCount() {
        return mPlanList == null ? 0 : mPlanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This assumes the group index is valid; only the course list may be null.
        List<TeachingPlanEntity.CourseBean> courses = mPlanList.get(groupPosition).getCourseList();
        return courses == null ? 0 : courses.size();
    }

    @Override
    public TeachingPlanEntity getGroup(int groupPosition) {
        return mPlanList.get(groupPosition);
    }

    @Override
    public TeachingPlanEntity.CourseBean getChild(int groupPosition, int childPosition) {
        // There is no null guard here because the list only asks for children below
        // getChildrenCount, which is 0 when the course list is null.
        return mPlanList.get(groupPosition).getCourseList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are positions, so they change when the data changes; hasStableIds returning false
        // tells the list not to rely on them across updates.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teaching_plan_group, parent, false);
        }
        // The term name and total credit come from the group entity, and rows are reused through
        // convertView.
        TeachingPlanEntity plan = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_term)).setText(plan.getTermName());
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_term_credit)).setText(
                mContext.getString(R.string.teaching_plan_credit, CREDIT_FORMAT.format(plan.getTotalCredit())));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teaching_plan_course, parent, false);
        }
        // Each course row fills its name, type, exam type and formatted credit from the child
        // bean.
        TeachingPlanEntity.CourseBean course = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_course_name)).setText(course.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_course_type)).setText(course.getCourseType());
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_course_exam)).setText(course.getExamType());
        ((TextView) convertView.findViewById(R.id.tv_teaching_plan_course_credit)).setText(
                mContext.getString(R.string.teaching_plan_credit, CREDIT_FORMAT.format(course.getCredit())));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Course rows are display-only, so they do not take selection or child clicks.
        return false;
    }
}
