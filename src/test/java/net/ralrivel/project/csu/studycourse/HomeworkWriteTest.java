/*
 * Edits a reviewed homework answer: it replaces the text, adds a local file through the chooser
 * and the file picker, and submits. Then it checks the backend's stored answer, the submission
 * count and the file upload call. Reopening the homework shows the new attachment count, with
 * editing and the remark hidden while the answer waits for review.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.stub.backend.CourseApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 39: write a homework answer with a file from the file picker; it is uploaded, saved and submitted. */
public class HomeworkWriteTest extends StudyCourseTestSupport {

    @Test
    public void submitsTextAndAttachment() throws Exception {
        // Camera and storage are granted up front so that choosing and uploading a file raises no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAsStudent();
        Activity homework = open(IntentActionContants.INTENT_ACTION_HOMEWORK,
                "courseVersionId", "CV-MATH-1", "trainCourseId", "TC-MATH-1", "courseActivityId", "HW-M1");
        // Editing is allowed because the earlier answer was reviewed and submissions are left.
        click(homework, R.id.btn_homework_edit);
        Activity write = next();
        // The saved answer is there to edit.
        assertTrue(text(write, R.id.et_homework_answer).contains("极限为 3"));
        // Typing replaces the saved answer text.
        type(write, R.id.et_homework_answer, "1. x<1\n2. 由等价无穷小 sin3x~3x，极限为 3。");

        // The add tile (last) opens the chooser; "本地文件" opens the file picker.
        GridView grid = (GridView) write.findViewById(R.id.gv_attachment_list);
        // The last adapter position is the add tile, so count - 1 reaches it.
        View add = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        add.findViewById(R.id.container_rl).performClick();
        settle();
        // The latest dialog is the chooser, and its local file button starts the file picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.local_file_btn).performClick();
        Intent picker = nextStarted();
        // A real file is written in the cache directory because the upload reads it from its path.
        File answer = new File(RuntimeEnvironment.getApplication().getCacheDir(), "步骤说明.txt");
        Files.write(answer.toPath(), "sin3x/x → 3".getBytes(StandardCharsets.UTF_8));
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(answer.getAbsolutePath());
        // The picker's result carries the chosen absolute paths as a string list under "paths".
        picked.putStringArrayListExtra("paths", paths);
        // Delivers the result to the write screen as if the picker intent had finished with
        // RESULT_OK.
        returnResult(write, picker, Activity.RESULT_OK, picked);
        // The picked file plus the earlier picture plus the add tile.
        assertEquals(3, grid.getAdapter().getCount());

        // Submitting uploads the file and then submits the answer; the test waits for the submit
        // call and for the screen to close.
        click(write, R.id.btn_homework_submit);
        waitFor("the submission", () -> backend.calls.contains("venus.study.activity.homework.submit"));
        waitFor("the screen to close", write::isFinishing);
        CourseApi.UserHomework saved = backend.course.userHomework("1001", "HW-M1");
        // The count goes from 1 to 2: the earlier submission plus this one.
        assertEquals(2, saved.submittedNum);
        assertTrue(saved.content.contains("等价无穷小"));
        // The earlier picture stays first and the new file is appended second.
        assertEquals(2, saved.attachments.size());
        assertEquals("步骤说明.txt", saved.attachments.get(1).fileName);
        assertTrue(backend.calls.contains("venus.study.activity.homework.saveFile"));

        // Back on the homework: the new answer waits for review, so it can't be edited meanwhile.
        Activity again = open(IntentActionContants.INTENT_ACTION_HOMEWORK,
                "courseVersionId", "CV-MATH-1", "trainCourseId", "TC-MATH-1", "courseActivityId", "HW-M1");
        // The reopened homework counts both attachments and hides the edit button and the
        // teacher's remark until the new answer is reviewed.
        assertEquals("2", text(again, R.id.tv_homework_detail_my_answer_attachment_num));
        assertEquals(View.GONE, again.findViewById(R.id.btn_homework_edit).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_homework_detail_teacher_comment_parent).getVisibility());
    }
}
