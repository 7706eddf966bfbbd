/*
 * Submits answers from the paper screen and checks the score the server sends back, on the score
 * screen and then on the online test list. An answered essay leaves the final score pending until
 * work().teacherGrade adds the teacher's points, and a homework paper started straight from an
 * intent is graded the same way. Each test reaches the paper through the list or the start screen,
 * fills answers through the page views and taps submit.
 */
package net.ralrivel.project.csu.work;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.corelib.contants.IntentActionContants;

import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.project.csu.function.studycourse.work.testscore.view.TestScoreActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.WorkDoActivity;

import org.junit.Test;

/** Job 46: the server grades the submitted answers; an answered essay leaves the score pending. */
public class SubmitScoreTest extends WorkTestBase {

    @Test
    public void serverGradesTheSubmission() {
        OnlineTestActivity list = openOnlineTest();
        waitFor("exams", () -> examRows(list, 0).size() == 3);
        // The quiz has four questions, one answered wrong, so it grades to 75.
        WorkDoActivity w = startExam(list, 0, 1);
        answerQuizWithOneWrong(w);
        click(w, R.id.btn_work_do_submit);
        TestScoreActivity score = next();
        // Submitting closes the paper and opens the score screen.
        assertTrue(w.isFinishing());
        assertEquals("75分", text(score, R.id.tv_test_score_current_score));
        assertEquals("最终成绩：75", text(score, R.id.tv_test_score_final_score));

        // back on the list the exam shows its score
        backTo(list);
        waitFor("the new score", () -> examRows(list, 0).contains("阶段测验 75分"));
    }

    @Test
    public void anAnsweredEssayWaitsForTheTeacher() {
        OnlineTestActivity list = openOnlineTest();
        waitFor("exams", () -> examRows(list, 0).size() == 3);
        // The final exam has seven pages; only the first question and the essay on the last page
        // are answered.
        WorkDoActivity w = startExam(list, 0, 0);
        waitFor("the paper", () -> pager(w).getAdapter() != null);
        tapOptions(page(w, 0), R.id.choice_options_list, 1);                 // right: 10
        goTo(w, 6);
        ((android.widget.EditText) page(w, 6).getView().findViewById(R.id.work_do_short_answer_content)).setText("由正变负为极大值");
        click(w, R.id.btn_work_do_submit);
        TestScoreActivity score = next();
        // The essay needs a teacher, so no final score is given yet.
        assertEquals("最终成绩：待评分", text(score, R.id.tv_test_score_final_score));

        backTo(list);
        waitFor("pending", () -> examRows(list, 0).contains("期末考试（A卷） 待评阅"));
        clickExam(list, 0, 0);
        // A paper waiting for grading shows a dialog instead of opening.
        assertEquals(list.getString(R.string.study_work_exam_uncomments), dialogMessage());
        dialogButton(2);

        // the teacher gives the essay 15 points: 10 + 15
        assertEquals("25", work().teacherGrade("1001", "EX-MATH-FINAL", 15));
        backTo(list);
        waitFor("graded", () -> examRows(list, 0).contains("期末考试（A卷） 25分"));
        // The other two exams keep their states and their order.
        assertEquals(asList("期末考试（A卷） 25分", "阶段测验 未完成", "补考 未开始"), examRows(list, 0));
    }
    @Test
    public void courseHomeworkIsGradedToo() {
        // Logs in directly instead of going through the online test list, since this paper is
        // started from an intent built here.
        login("student", "123456");
        // what the course screen's work tab sends for a homework paper
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_START);
        intent.putExtra("trainCourseId", "TC1");
        intent.putExtra("courseVersionId", "CV1");
        intent.putExtra("courseActivityId", "HW-ACT-1");
        // examState, testPaperType 2 and watchAnswerTime are the extras the start screen reads for
        // a homework paper.
        intent.putExtra("examState", 2);
        intent.putExtra("testPaperType", 2);
        intent.putExtra("watchAnswerTime", 2);
        Activity start = launch(intent);
        click(start, R.id.btn_exam_start);
        WorkDoActivity w = next();
        waitFor("the paper", () -> pager(w).getAdapter() != null);
        assertEquals(4, pager(w).getAdapter().getCount());
        // Every question gets its right answer: option 1, options 0 and 2, the first judge option,
        // and the text of blank 1, so the paper grades to 100.
        tapOptions(page(w, 0), R.id.choice_options_list, 1);
        tapOptions(page(w, 1), R.id.choice_options_list, 0, 2);
        goTo(w, 2);
        tapOptions(page(w, 2), R.id.judge_options_list, 0);
        ((android.widget.EditText) ((android.view.ViewGroup) page(w, 3).getView()
                .findViewById(R.id.work_do_blank_filling_container)).findViewWithTag("1")).setText("北京");
        click(w, R.id.btn_work_do_submit);
        TestScoreActivity score = next();
        assertEquals("最终成绩：100", text(score, R.id.tv_test_score_final_score));
        // The server record holds the same score the screen shows.
        assertEquals(100, work().workStatus("1001", "HW-ACT-1").get("examScore"));
        // With no wrong answers the wrong-only review button cannot be clicked.
        assertFalse(score.findViewById(R.id.btn_test_score_wrong_resolve).isClickable());
    }
}
