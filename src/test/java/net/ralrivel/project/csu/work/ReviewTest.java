/*
 * Submits a quiz with one wrong answer, then opens both review screens from the same score screen.
 * The wrong-only review must hold just the wrong question with the right answer, the user's answer
 * and the explanation, while the full review holds all four questions. The score screen stays
 * open, so both buttons are tapped on it in turn.
 */
package net.ralrivel.project.csu.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.project.csu.function.studycourse.work.testscore.view.TestScoreActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.WorkDoActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdoparse.view.WorkDoParseActivity;

import org.junit.Test;

import java.util.List;

/** Job 47: review the wrong questions or all of them, with the answer, the user's answer and the explanation. */
public class ReviewTest extends WorkTestBase {

    @Test
    public void wrongOnlyAndAll() {
        OnlineTestActivity list = openOnlineTest();
        waitFor("exams", () -> examRows(list, 0).size() == 3);
        // Exam 1 of the first course is the four-question quiz that answerQuizWithOneWrong fills
        // in.
        WorkDoActivity w = startExam(list, 0, 1);
        answerQuizWithOneWrong(w);
        click(w, R.id.btn_work_do_submit);
        TestScoreActivity score = next();

        click(score, R.id.btn_test_score_wrong_resolve);
        WorkDoParseActivity wrong = next();
        assertEquals("错题解析", text(wrong, R.id.tv_work_do_parse_header_title));
        assertEquals(1, count(wrong));
        List<String> page = texts(page(wrong, 0).getView());
        // The text is compared in full, including the full-width spaces between the two answers.
        assertTrue(page.toString(), page.contains("答案：A　　你的答案：B"));
        assertTrue(page.toString(), page.toString().contains("正弦函数的导数是余弦函数。"));

        click(score, R.id.btn_test_score_all_resolve);
        WorkDoParseActivity all = next();
        assertEquals("全部解析", text(all, R.id.tv_work_do_parse_header_title));
        assertEquals(4, count(all));
        ((ViewPager) all.findViewById(R.id.vp_work_do_parse_content)).setCurrentItem(3);
        settle();
        assertEquals("填空题", text(all, R.id.tv_work_do_parse_question_type));
        assertTrue(texts(page(all, 3).getView()).contains("答案：e\n你的答案：e"));
    }

    /**
     * Reads the adapter with no null check, so it is only called after next() has returned a
     * loaded review screen.
     */
    private static int count(WorkDoParseActivity a) {
        return ((ViewPager) a.findViewById(R.id.vp_work_do_parse_content)).getAdapter().getCount();
    }
}
