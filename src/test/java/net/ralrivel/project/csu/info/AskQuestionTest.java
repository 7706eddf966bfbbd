package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionActivity;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionListActivity;
import net.ralrivel.stub.backend.QuestionApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Job 27: ask a question with a category, text, a picture and a recorded voice clip; it is listed. */
public class AskQuestionTest extends InfoTestBase {

    /**
     * The stub's last question, which the test takes to be the one saved most recently.
     */
    static QuestionApi.Question newest(QuestionApi qa) {
        return qa.questions.get(qa.questions.size() - 1);
    }

    @Test
    public void askWithCategoryTextPictureAndVoice() throws IOException {
        loginAs("student");
        AskQuestionListActivity list = AskQuestionListTest.openCourseList();
        click(list, R.id.btn_ask_question_ask);
        AskQuestionActivity ask = next();
        // Counted first, so the save can be checked as exactly one more question.
        int before = backend.question.questions.size();

        // no category chosen: refused without a request
        type(ask, R.id.et_ask_question_txt, "求导时什么时候要用对数求导法？");
        click(ask, R.id.btn_ask_question_submit);
        // backend.calls records each request name, so this shows that no save was even attempted.
        assertFalse(backend.calls.contains("venus.study.question.save"));

        click(ask, R.id.tv_ask_question_category);
        Dialog categories = ShadowDialog.getLatestDialog();
        ListView lv = (ListView) categories.findViewById(R.id.lv_ask_question_classify);
        // Item 1 of the category dialog shows as 作业与考试 and is sent as code C02.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals("作业与考试", text(ask, R.id.tv_ask_question_category));

        // a picture from the album (after the permission screen)
        click(ask, R.id.btn_ask_question_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.ask_album_btn).performClick();
        // The album button first opens the permission screen, and result code 1 goes back to the
        // editor before the picker starts.
        returnResult(ask, nextStarted(), 1, null);
        Intent picker = nextStarted();
        assertTrue(picker.getComponent().getClassName().endsWith("ImageGridActivity"));
        // The picker's answer comes back as ImagePicker's items result holding the one written
        // file.
        returnResult(ask, picker, ImagePicker.RESULT_CODE_ITEMS, pickedPictures(writeFile("step.png", new byte[]{1, 2, 3})));
        assertEquals(2, ((RecyclerView) ask.findViewById(R.id.gv_ask_question_attachment)).getAdapter().getItemCount());

        // a 3-second voice clip
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ask, R.id.btn_ask_question_voice);
        // The first click starts recording and the second stops it. idleFor moves the main looper
        // clock 3 seconds between them.
        click(ask, R.id.rl_ask_question_sound_recording_ready);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(ask, R.id.rl_ask_question_sound_recording_ready);
        // the clip lasts the 3 s waited, plus the time the two clicks let pass
        int seconds = Integer.parseInt(text(ask, R.id.tv_time_display).replace("''", ""));
        assertTrue(seconds >= 3 && seconds <= 6);
        // the recorder is silent under test: give the clip its bytes where it was recorded
        File clip = new File(newestRecording(ask));
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        click(ask, R.id.ll_ask_question_finish);
        // The length is shown with the same '' suffix as the recording timer, e.g. 3''.
        assertEquals(seconds + "''", text(ask, R.id.tv_ask_question_voice_time));

        click(ask, R.id.btn_ask_question_submit);
        settle();
        // The save completes off the main thread, so the finish is polled for.
        waitFor("the saved question", ask::isFinishing);
        QuestionApi qa = backend.question;
        assertEquals(before + 1, qa.questions.size());
        QuestionApi.Question q = newest(qa);
        assertEquals("求导时什么时候要用对数求导法？", q.content);
        assertEquals("C02", q.categoryCode);
        assertEquals("TC-MATH-1", q.trainCourseId);
        assertEquals(2, q.attachments.size());
        assertEquals(QuestionApi.IMAGE, q.attachments.get(0).fileType);
        // The image comes before the voice clip in the saved attachment order.
        assertEquals(QuestionApi.VOICE, q.attachments.get(1).fileType);
        assertEquals(seconds, q.attachments.get(1).audioLength);

        // back on the list: reloaded, the new question first
        backTo(list);
        assertEquals(q.id, AskQuestionListTest.data(list).get(0).getId());
    }

    @Test
    public void editOwnQuestionFromItsDetail() {
        loginAs("student");
        QuestionApi qa = backend.question;
        // Q3, the first row of the course list, is mine and has no answers yet: from its detail
        // its text changes and its voice clip goes
        AskQuestionListActivity list = AskQuestionListTest.openCourseList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_ask_question_home_list);
        row(rows, 1).findViewById(R.id.rl_ask_question_container).performClick();   // after the refresh header
        Intent opened = nextStarted();
        // Launches the intent the row actually started, so its extras are the ones under test.
        net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionDetailActivity detail = launch(opened);
        click(detail, R.id.tv_ask_question_detail_header_edit);
        Intent edit = nextStarted();
        AskQuestionActivity editor = launch(edit);
        assertEquals("视频播放到一半会卡住，是网络问题吗？（语音描述）", text(editor, R.id.et_ask_question_txt));
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.rl_ask_question_voice).getVisibility());
        click(editor, R.id.btn_ask_question_voice_delete);
        type(editor, R.id.et_ask_question_txt, "视频播放到一半会卡住，换成Wi-Fi后好了。");
        click(editor, R.id.btn_ask_question_submit);
        assertTrue(editor.isFinishing());
        // The stub keeps Q1, Q2, Q3 at indexes 0, 1, 2.
        QuestionApi.Question q3 = qa.questions.get(2);
        assertEquals("视频播放到一半会卡住，换成Wi-Fi后好了。", q3.content);
        // Q3's only attachment was the clip, so deleting it leaves none.
        assertTrue(q3.attachments.isEmpty());
        // back through the detail, the list's first row shows the new text
        returnResult(detail, edit, shadow(editor).getResultCode(), shadow(editor).getResultIntent());
        detail.finish();
        returnResult(list, opened, shadow(detail).getResultCode(), shadow(detail).getResultIntent());
        assertEquals("视频播放到一半会卡住，换成Wi-Fi后好了。", ((android.widget.TextView) row(rows, 1)
                .findViewById(R.id.tv_ask_question_home_list_item_content_txt)).getText().toString());

        // Q1 already has an answer: its asker may still change it
        AskQuestionActivity answered = openEditor("Q1");
        type(answered, R.id.et_ask_question_txt, "极限的ε-δ定义里，δ为什么由ε决定？");
        click(answered, R.id.btn_ask_question_submit);
        assertTrue(answered.isFinishing());
        assertEquals("极限的ε-δ定义里，δ为什么由ε决定？", qa.questions.get(0).content);
    }

    /** From the question's detail (opened from the course list), its edit button. */
    private static AskQuestionActivity openEditor(String questionId) {
        // Opens the detail directly with these extras instead of going through the list.
        net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionDetailActivity detail =
                open(IntentActionContants.INTENT_ACTION_ASK_QUESTION_DETAIL_LIST, "questionId", questionId,
                        "trainCourseId", "TC-MATH-1", "fromType", 2, "askOrFaq", 3, "jumpFlag", "studentNotFinished");
        click(detail, R.id.tv_ask_question_detail_header_edit);
        return next();
    }

    /** Where the screen had the clip recorded (the recorder writes no file under test). */
    static String newestRecording(Object screen) {
        try {
            // The private field name mRecordedPath is looked up by string. If the screen renames
            // it, this fails with an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("mRecordedPath");
            f.setAccessible(true);
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
