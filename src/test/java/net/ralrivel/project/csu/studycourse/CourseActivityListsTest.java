/*
 * Opens the maths course, then taps tabs and list rows by their on-screen labels and checks the
 * intent each tap starts: its action and the ids carried in its extras. The floating menu is
 * opened again before each of its items is picked. The ids come from the backend's course data, so
 * changing either side means changing both.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;

import org.junit.Test;

/** Job 35: the course's work, homework and discussion lists open their screens; the floating menu too. */
public class CourseActivityListsTest extends StudyCourseTestSupport {

    @Test
    public void listsAndMenuOpenTheirScreens() {
        Activity course = openMathCourse();

        // The work tab lists the online exercise, which is tapped by its visible title.
        tapText(course, "作业");
        assertTrue(visibleTexts(course).contains("第一章 在线练习"));
        tapText(course, "第一章 在线练习");
        Intent work = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_WORK_START, work.getAction());
        assertEquals("WK-M1", work.getStringExtra("courseActivityId"));
        // getIntExtra defaults to 0, so reading 2 proves the extra was really set and not left
        // out.
        assertEquals(2, work.getIntExtra("testPaperType", 0));

        // The homework tab's row passes both the activity id and the train course id.
        tapText(course, "命题作业");
        tapText(course, "第一章作业：函数与极限");
        Intent homework = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_HOMEWORK, homework.getAction());
        assertEquals("HW-M1", homework.getStringExtra("courseActivityId"));
        assertEquals("TC-MATH-1", homework.getStringExtra("trainCourseId"));

        tapText(course, "讨论");
        tapText(course, "如何直观理解极限？");
        Intent discuss = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_DISCUSS_DETAIL, discuss.getAction());
        assertEquals("DIS-M1", discuss.getStringExtra("courseActivityId"));
        // state is read with a default of 0, so 2 here must come from the tapped discussion row.
        assertEquals(2, discuss.getIntExtra("state", 0));

        // The test clicks iv_menu_open before every menu item and does not assume the menu stays
        // open between picks.
        click(course, R.id.iv_menu_open);
        click(course, R.id.iv_menu_evaluate);
        Intent evaluate = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_EVALUATE, evaluate.getAction());
        assertEquals("CV-MATH-1", evaluate.getStringExtra("courseVersionId"));
        click(course, R.id.iv_menu_open);
        click(course, R.id.iv_menu_note);
        // Only the note screen's action is checked; it carries no asserted extras.
        assertEquals(IntentActionContants.INTENT_ACTION_NOTE, nextStarted().getAction());
        click(course, R.id.iv_menu_open);
        click(course, R.id.iv_menu_question);
        Intent question = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST, question.getAction());
        // The question list learns through fromType 2 that it was opened from a course.
        assertEquals(2, question.getIntExtra("fromType", 0));
    }
}
