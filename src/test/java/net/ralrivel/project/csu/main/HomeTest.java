/*
 * Checks both home screens. For a student, the menu grid has one entry per HomeMenuEnum value, and
 * the announcement entry shows its badge. Clicking each entry in grid order must start the
 * expected intent action, and that intent must resolve to a screen. For a tutor, the first tab
 * lists tutored courses, and the finished course only appears after switching to the second tab.
 * Tapping that finished course starts the question screen with the class and course version ids.
 */
package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.HomeMenuEnum;
import net.ralrivel.project.corelib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.teacher.question.view.impl.QuestionActivity;

import org.junit.Test;

/** Jobs 8 and 10: the student home menu opens each screen; the tutor home lists tutored and finished courses. */
public class HomeTest extends AppTestBase {

    @Test
    public void eachHomeMenuOpensItsScreenAndAnnouncementShowsUnread() {
        Activity main = login("student", "123456");
        GridView menu = (GridView) main.findViewById(R.id.gv_home_menu);
        assertEquals(HomeMenuEnum.values().length, menu.getAdapter().getCount());
        // Grid children are looked up by the enum's ordinal, so an entry's position follows the
        // declaration order of HomeMenuEnum.
        View announcement = menu.getChildAt(HomeMenuEnum.Announcement.ordinal());
        assertEquals(View.VISIBLE, announcement.findViewById(R.id.tv_home_menu_badge).getVisibility());

        // The actions are listed in grid order: entry i of this array must match menu position i.
        String[] actions = {IntentActionContants.INTENT_ACTION_STUDY_COURSE_LIST, IntentActionContants.INTENT_ACTION_ONLINE_TEST,
                IntentActionContants.INTENT_ACTION_TEACHING_PLAN, IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST,
                IntentActionContants.INTENT_ACTION_NOTE, IntentActionContants.INTENT_ACTION_SCHOOL_INFO,
                IntentActionContants.INTENT_ACTION_ANNOUNCEMENT};
        for (int i = 0; i < actions.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            Intent started = nextStarted();
            assertEquals(actions[i], started.getAction());
            resolve(started);
            // Only the question-answer entry is checked for fromType, which must be 1; -1 is the
            // value returned when the extra is missing.
            if (i == HomeMenuEnum.QuestionAnswer.ordinal()) {
                assertEquals(1, started.getIntExtra("fromType", -1));
            }
        }
    }

    @Test
    public void tutorHomeListsCoursesByTabAndOpensQuestions() {
        Activity main = login("tutor", "123456");
        assertTrue(visibleTexts(main).contains("-高等数学（一）-"));
        assertTrue(visibleTexts(main).contains("36"));
        assertTrue(!visibleTexts(main).contains("-计算机应用基础-"));

        ViewPagerIndicatorView tabs = (ViewPagerIndicatorView) main.findViewById(R.id.vp_teacher_home);
        // Moving to the second page and settling lets the pager show the finished-course list
        // before it is searched.
        tabs.getViewPager().setCurrentItem(1);
        settle();
        assertTrue(visibleTexts(main).contains("-计算机应用基础-"));
        ((View) MainViews.viewWithText(main.getWindow().getDecorView(), "-计算机应用基础-").getParent()).performClick();
        Intent started = nextStarted();
        assertEquals(QuestionActivity.class, resolve(started));
        assertEquals("TCL-CS-1", started.getStringExtra("trainClassId"));
        assertEquals("CV-CS-1", started.getStringExtra("courseVersionId"));
        // The finished tab passes jumpFlag finished with the class and course version ids.
        assertEquals("finished", started.getStringExtra("jumpFlag"));
    }
}
