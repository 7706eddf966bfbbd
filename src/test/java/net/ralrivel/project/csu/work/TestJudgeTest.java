package net.ralrivel.project.csu.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.project.csu.function.studycourse.work.testjudge.view.TestJudgeActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.WorkDoActivity;

import org.junit.Test;

/** Job 45: the self-check shows the provisional score, jumps back to a question, and can submit. */
public class TestJudgeTest extends WorkTestBase {

    @Test
    public void provisionalScoreJumpAndSubmit() {
        OnlineTestActivity list = openOnlineTest();
        waitFor("exams", () -> examRows(list, 0).size() == 3);
        WorkDoActivity w = startExam(list, 0, 1);
        answerQuizWithOneWrong(w);

        click(w, R.id.btn_work_do_test_judge);
        Intent judgeIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_TEST_JUDGE, judgeIntent.getAction());
        // A copy is launched so that judgeIntent stays as started for returnResult below.
        TestJudgeActivity judge = launch(new Intent(judgeIntent));
        assertEquals("75分", text(judge, R.id.tv_test_judge_score));
        assertEquals("答对 3/4 题", text(judge, R.id.tv_test_judge_right_count));

        // the single choice section: question 2 is the wrong one
        LinearLayout sections = (LinearLayout) judge.findViewById(R.id.ll_test_judge_question_types);
        GridView singles = (GridView) sections.getChildAt(0).findViewById(R.id.test_judge_item_options_gridView);
        Button q1 = cell(singles, 0);
        Button q2 = cell(singles, 1);
        // A selected cell marks a question answered right. Question 2 holds the wrong answer.
        assertTrue(q1.isSelected());
        assertFalse(q2.isSelected());

        // a number takes the paper back to that question
        q2.performClick();
        assertTrue(judge.isFinishing());
        // Result code 1002 is the jump. Handing it to the paper moves its pager.
        assertEquals(1002, shadowOf(judge).getResultCode());
        returnResult(w, judgeIntent, 1002, shadowOf(judge).getResultIntent());
        // Pages are zero-based, so question 2 is item 1.
        assertEquals(1, pager(w).getCurrentItem());

        // submitting from the self-check opens the score and closes the paper
        click(w, R.id.btn_work_do_test_judge);
        judgeIntent = nextStarted();
        judge = launch(new Intent(judgeIntent));
        click(judge, R.id.btn_test_judge_submit);
        Intent scoreIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_TEST_SCORE, scoreIntent.getAction());
        // every answer went to the server, the blank filling too: it grades as the self-check did
        assertEquals("75", scoreIntent.getStringExtra("finalScore"));
        // examNum counts submissions, and one submit makes it 1.
        assertEquals(1, work().record("1001", "EX-MATH-QUIZ").examNum);
        // Passing RESULT_OK back to the paper is what closes it.
        returnResult(w, judgeIntent, android.app.Activity.RESULT_OK, null);
        assertTrue(w.isFinishing());
    }

    static Button cell(GridView grid, int position) {
        // A fresh cell is built from the adapter with no recycled view, so its state comes from
        // the adapter's data.
        View v = grid.getAdapter().getView(position, null, grid);
        return (Button) v.findViewById(R.id.test_judge_gridview_item_check_btn);
    }
}
