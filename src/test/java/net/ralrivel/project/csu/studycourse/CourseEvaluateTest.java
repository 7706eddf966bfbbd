/*
 * Evaluates a course once through the evaluation screen and checks that the backend stored the
 * score. Reopening the same course version then shows the stored rating and text read-only, with
 * submit hidden. The evaluation is keyed by user 1001 and CV-MATH-1.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.stub.backend.CourseApi;

import org.junit.Test;

/** Job 37: rate and comment a course once; later the evaluation shows read-only. */
public class CourseEvaluateTest extends StudyCourseTestSupport {

    @Test
    public void evaluateOnceThenReadOnly() {
        loginAsStudent();
        Activity form = open(IntentActionContants.INTENT_ACTION_COURSE_EVALUATE,
                "trainCourseId", "TC-MATH-1", "courseVersionId", "CV-MATH-1");
        // With no evaluation stored yet, the submit area is visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_course_evaluate_submit).getVisibility());
        ((RatingBar) form.findViewById(R.id.rb_course_evaluate)).setRating(4);
        type(form, R.id.et_course_evaluate_content, "例题讲解很细致。");
        // The counter shows typed characters over the limit: the comment has 8 characters, so
        // 8/200.
        assertEquals("8/200", text(form, R.id.tv_evaluate_text_count));
        click(form, R.id.btn_course_evaluate_submit);
        waitFor("the screen to close", form::isFinishing);
        // The backend keeps the score under the student's user id 1001 and the course version.
        assertEquals(4, backend.course.evaluation("1001", "CV-MATH-1").get("score"));

        Activity again = open(IntentActionContants.INTENT_ACTION_COURSE_EVALUATE,
                "trainCourseId", "TC-MATH-1", "courseVersionId", "CV-MATH-1");
        RatingBar stars = (RatingBar) again.findViewById(R.id.rb_course_evaluate);
        // The stored 4 comes back as the bar's progress, and isIndicator makes the bar read-only.
        assertEquals(4, stars.getProgress());
        assertTrue(stars.isIndicator());
        assertEquals("例题讲解很细致。", text(again, R.id.et_course_evaluate_content));
        assertFalse(again.findViewById(R.id.et_course_evaluate_content).isEnabled());
        // The reopened screen hides submit, disables the text field and retitles the tip as the
        // user's own evaluation.
        assertEquals(View.GONE, again.findViewById(R.id.rl_course_evaluate_submit).getVisibility());
        assertEquals("我的评价", text(again, R.id.tv_evaluate_tip));
    }
}
