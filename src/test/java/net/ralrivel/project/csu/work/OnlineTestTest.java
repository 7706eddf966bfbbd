/*
 * Checks the online test list: the default plan's title, the exams of each course with their
 * states, the dialog each blocked exam shows, and the switch to last term's plan. Each blocked
 * exam is tapped, its dialog message compared with a string resource, and the dialog closed with
 * its second button before the next tap.
 */
package net.ralrivel.project.csu.work;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.ralrivel.project.corelib.entity.OnlineTestCourseEntity;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;

import org.junit.Test;

/** Job 42: the exam plans, a plan's courses, a course's exams, and the tips of exams that can't be entered. */
public class OnlineTestTest extends WorkTestBase {

    @Test
    public void plansCoursesExamsAndBlockedTips() {
        OnlineTestActivity a = openOnlineTest();
        assertEquals("2025年春季学期期末考试", text(a, R.id.tv_online_test_plan));
        // The exams load after the screen opens, so the test waits for all three rows before
        // comparing their text.
        waitFor("the first course's exams", () -> examRows(a, 0).size() == 3);
        assertEquals(asList("期末考试（A卷） 未完成", "阶段测验 未完成", "补考 未开始"), examRows(a, 0));

        // The third exam has not started and no date is set, so tapping it shows only a dialog.
        clickExam(a, 0, 2);
        assertEquals(a.getString(R.string.study_work_exam_not_start_no_date), dialogMessage());
        dialogButton(2);

        // Opening the second course closes the first, so only one course's exams are shown at a
        // time.
        listView(a).expandGroup(1);
        waitFor("the second course's exams", () -> examRows(a, 1).size() == 2);
        assertFalse(listView(a).isGroupExpanded(0));
        clickExam(a, 1, 0);
        assertEquals(a.getString(R.string.study_work_exam_over), dialogMessage());
        dialogButton(2);
        clickExam(a, 1, 1);
        assertEquals(a.getString(R.string.study_work_exam_out_learning_area), dialogMessage());
        dialogButton(2);

        // last term's plan: the exam the student sat shows its score
        click(a, R.id.tv_online_test_plan);
        pickPlan(1);
        assertEquals("2024年秋季学期期末考试", text(a, R.id.tv_online_test_plan));
        // The group entity is checked rather than the row text, since it waits for the new plan's
        // courses to replace the old ones.
        waitFor("last term's course", () -> "计算机应用基础".equals(
                ((OnlineTestCourseEntity) listView(a).getExpandableListAdapter().getGroup(0)).getCourseVersionName()));
        waitFor("its exam", () -> asList("期末考试 75分").equals(examRows(a, 0)));
    }
}
