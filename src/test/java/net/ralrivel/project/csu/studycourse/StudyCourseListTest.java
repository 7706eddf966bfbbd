package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.StarRoundProgressBar;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseListActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 32: the course list with the study goal, the three tabs with counts, opening a course. */
public class StudyCourseListTest extends StudyCourseTestSupport {

    @Test
    public void listShowsGoalTabsAndOpensLearningCourse() {
        StudyCourseListActivity list = (StudyCourseListActivity) openCourseList();

        assertEquals("计算机科学与技术 专升本", text(list, R.id.professional_info_tv));
        assertEquals("80", text(list, R.id.total_credit_tv));
        assertEquals("32", text(list, R.id.credit_tv));
        StarRoundProgressBar ring = (StarRoundProgressBar) list.findViewById(R.id.roundProgressBar);
        assertEquals(0.4f, ring.getProgress() / ring.getMax(), 0.001f);

        TabLayout tabs = (TabLayout) list.findViewById(R.id.tab_layout);
        assertEquals("在学课程(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("未学课程(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已学课程(1)", tabs.getTabAt(2).getText().toString());

        RecyclerView learning = (RecyclerView) list.findViewById(R.id.course_list_rv);
        assertTrue(visibleTexts(list).contains("高等数学（一）"));
        learning.getChildAt(0).findViewById(R.id.container_rl).performClick();
        Intent started = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_STUDY_COURSE, started.getAction());
        assertEquals("net.ralrivel.project.csu.function.studycourse.view.StudyCourseActivity",
                list.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("TC-MATH-1", started.getStringExtra("trainCourseId"));
        assertEquals("CV-MATH-1", started.getStringExtra("courseVersionId"));

        // The learned tab lists the finished course with its score.
        tabs.getTabAt(2).select();
        settle();
        assertTrue(visibleTexts(list).contains("计算机应用基础"));
        assertTrue(visibleTexts(list).contains("86"));

        // A later answer with other counts renames the tabs: the English course has left the plan.
        ReflectionHelpers.<Map<String, ?>>getField(backend.course, "courses").remove("TC-ENG-2");
        tabs.getTabAt(0).select();
        settle();
        assertEquals("在学课程(1)", tabs.getTabAt(0).getText().toString());
    }
}
