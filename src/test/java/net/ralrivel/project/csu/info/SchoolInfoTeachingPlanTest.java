/*
 * Checks what the school-roll screen and the teaching-plan screen show, first for a student and
 * then for a tutor. Each test logs in before it opens the screens, because what the screens show
 * depends on who is logged in. The student test opens both screens by intent action. It compares
 * their text views, and the plan's expandable list, against fixed values. The tutor test expects
 * each screen to show its no-data layout instead of any fields.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.schoolinfo.view.impl.SchoolInfoActivity;
import net.ralrivel.project.csu.function.teachingplan.view.impl.TeachingPlanActivity;

import org.junit.Test;

/** Jobs 23 and 24: the school-roll record and the teaching plan with its courses. */
public class SchoolInfoTeachingPlanTest extends InfoTestBase {

    @Test
    public void studentSeesSchoolRollAndTeachingPlan() {
        loginAs("student");
        SchoolInfoActivity info = open(IntentActionContants.INTENT_ACTION_SCHOOL_INFO);
        assertEquals("张三", text(info, R.id.tv_school_info_name));
        assertEquals("男", text(info, R.id.tv_school_info_sex));
        assertEquals("身份证", text(info, R.id.tv_school_info_id_card_type));
        assertEquals("430102199801012345", text(info, R.id.tv_school_info_id_card_number));
        assertEquals("2025年春季", text(info, R.id.tv_school_info_batch));
        assertEquals("专升本", text(info, R.id.tv_school_info_level));
        assertEquals("计算机科学与技术", text(info, R.id.tv_school_info_professional));
        assertEquals("2025010001", text(info, R.id.tv_school_info_student_number));
        assertEquals("示例学习中心", text(info, R.id.tv_school_info_study_center));

        TeachingPlanActivity plan = open(IntentActionContants.INTENT_ACTION_TEACHING_PLAN);
        assertEquals("计算机科学与技术", text(plan, R.id.tv_teaching_plan_specialty));
        assertEquals("2025年春季", text(plan, R.id.tv_teaching_plan_batch));
        assertEquals("专升本", text(plan, R.id.tv_teaching_plan_level));
        // The plan is grouped by term. Each group view shows a term with its credits, and each
        // child view shows a course of that term.
        ExpandableListView lv = (ExpandableListView) plan.findViewById(R.id.lv_teaching_plan);
        // The plan has three terms, and the first term holds three courses.
        assertEquals(3, lv.getExpandableListAdapter().getGroupCount());
        assertEquals(3, lv.getExpandableListAdapter().getChildrenCount(0));
        // The group and child views are built straight from the adapter, with no view to convert,
        // so the checks read each row as rendered without depending on list layout.
        View group = lv.getExpandableListAdapter().getGroupView(0, true, null, lv);
        assertEquals("第一学期", ((TextView) group.findViewById(R.id.tv_teaching_plan_term)).getText().toString());
        assertEquals("9学分", ((TextView) group.findViewById(R.id.tv_teaching_plan_term_credit)).getText().toString());
        View course = lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv);
        assertEquals("高等数学（一）", ((TextView) course.findViewById(R.id.tv_teaching_plan_course_name)).getText().toString());
        // Group 2, the last of the three terms, must already be expanded when the screen opens,
        // since this test never clicks it.
        assertEquals(true, lv.isGroupExpanded(2));
    }

    @Test
    public void tutorHasNoSchoolRollOrPlan() {
        loginAs("tutor");
        SchoolInfoActivity info = open(IntentActionContants.INTENT_ACTION_SCHOOL_INFO);
        // A tutor has no roll record, so the no-data layout shows in place of the fields.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_school_info_no_data).getVisibility());
        TeachingPlanActivity plan = open(IntentActionContants.INTENT_ACTION_TEACHING_PLAN);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ll_teaching_plan_no_data).getVisibility());
    }
}
