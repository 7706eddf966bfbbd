/*
 * Opens a reviewed homework and checks the title, the answer's attachment count, the score and the
 * teacher's remark. It opens the picture attachment in the gallery and the review history list.
 * The edit button shows because this answer has been reviewed and submissions are left.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;

import org.junit.Test;

import java.util.List;

/** Job 38: a homework's description, the student's answer with attachments, score and remark; the review history. */
public class HomeworkTest extends StudyCourseTestSupport {

    @Test
    public void showsAnswerReviewAndHistory() {
        loginAsStudent();
        Activity homework = open(IntentActionContants.INTENT_ACTION_HOMEWORK,
                "courseVersionId", "CV-MATH-1", "trainCourseId", "TC-MATH-1", "courseActivityId", "HW-M1");
        // The title view puts a fixed label before the homework's name.
        assertEquals("作业名称:第一章作业：函数与极限", text(homework, R.id.tv_homework_title_name));
        // The answer has one attachment, a picture.
        assertEquals("1", text(homework, R.id.tv_homework_detail_my_answer_attachment_num));
        assertEquals("75分", text(homework, R.id.tv_homework_detail_teacher_comment_score));
        assertTrue(text(homework, R.id.tv_homework_detail_teacher_comment_content).startsWith("第1题正确"));
        // Reviewed and 1 of 3 submissions used: the answer can be edited again.
        assertEquals(View.VISIBLE, homework.findViewById(R.id.btn_homework_edit).getVisibility());

        // The picture attachment opens the image gallery.
        android.widget.GridView grid = (android.widget.GridView) homework.findViewById(R.id.gv_homework_detail_my_answer_attachment);
        // The cell is built straight from the adapter, so the test does not depend on the grid's
        // layout pass.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.container_rl).performClick();
        Intent gallery = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY, gallery.getAction());
        // The gallery receives the image paths, and the first one is the picture's .png.
        assertTrue(gallery.getStringArrayListExtra("images").get(0).endsWith(".png"));

        // Tapping the teacher's remark opens the review history.
        click(homework, R.id.rl_homework_detail_teacher_comment_parent);
        Intent started = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_TEACHER_COMMENT, started.getAction());
        Activity history = launch(started);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.rv_teacher_comment);
        // One review exists.
        waitFor("the review history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        List<String> texts = visibleTexts(history);
        // The history row formats the score with a label and two spaces.
        assertTrue(texts.toString(), texts.contains("成绩:  75分"));
        assertTrue(texts.contains("2026-10-12 09:30"));
    }
}
