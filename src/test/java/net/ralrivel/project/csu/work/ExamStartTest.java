/*
 * Walks one exam from the online test list to the start screen, then into the paper, then checks
 * that the heartbeat refuses once the server's attempt count is used up. The same list is then
 * switched to last term's plan, where a graded exam opens its result area and the answers screen.
 * The test reads started intents with nextStarted and launches them itself, and changes the server
 * state through work() between steps.
 */
package net.ralrivel.project.csu.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.project.csu.function.studycourse.work.examstart.view.ExamStartActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.WorkDoParseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 43: start an exam after the heartbeat check; see the answers of a finished exam. */
public class ExamStartTest extends WorkTestBase {

    @Test
    public void startsAfterHeartbeatAndShowsAnswersOfAFinishedExam() {
        OnlineTestActivity a = openOnlineTest();
        waitFor("exams", () -> examRows(a, 0).size() == 3);

        clickExam(a, 0, 0);
        // nextStarted gives only the intent, so the start screen is launched from it by hand; the
        // same intent is reused below for the second attempt.
        Intent startIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_WORK_START, startIntent.getAction());
        assertEquals(1, startIntent.getIntExtra("testPaperType", 0));
        ExamStartActivity start = launch(startIntent);
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_exam_start).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.rl_exam_result).getVisibility());

        click(start, R.id.btn_exam_start);
        Intent doIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_WORK_DO, doIntent.getAction());
        assertEquals("EX-MATH-FINAL", doIntent.getStringExtra("courseActivityId"));
        // The start screen closes once the paper opens.
        assertTrue(start.isFinishing());

        // all three attempts used: the heartbeat refuses and nothing opens
        work().record("1001", "EX-MATH-FINAL").examNum = 3;
        ExamStartActivity again = launch(startIntent);
        click(again, R.id.btn_exam_start);
        // A null here means the start button opened no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(again.isFinishing());

        // last term's exam is over and was graded: the result area, no retry, answers viewable
        click(a, R.id.tv_online_test_plan);
        // Plan 1 is the second entry in the plan picker, last term's plan.
        pickPlan(1);
        waitFor("last term's exam", () -> examRows(a, 0).size() == 1);
        clickExam(a, 0, 0);
        ExamStartActivity result = next();
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_exam_result).getVisibility());
        assertEquals("75", text(result, R.id.tv_exam_score));
        // The result area shows but retry cannot be clicked, since the exam is over.
        assertFalse(result.findViewById(R.id.btn_exam_result_retry).isClickable());

        click(result, R.id.btn_exam_result_resolve);
        WorkDoParseActivity parse = next();
        waitFor("the answers", () -> pager(parse, R.id.vp_work_do_parse_content) > 0);
        assertEquals("全部解析", text(parse, R.id.tv_work_do_parse_header_title));
        assertEquals(4, pager(parse, R.id.vp_work_do_parse_content));
        assertTrue(texts(page(parse, 0).getView()).contains("答案：A"));
    }

    /**
     * Returns 0 while the adapter is still null, so waitFor can poll this before the questions
     * load without throwing.
     */
    private static int pager(WorkDoParseActivity a, int id) {
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) a.findViewById(id);
        return vp.getAdapter() == null ? 0 : vp.getAdapter().getCount();
    }
}
