/*
 * Drives the question detail screen end to end as a logged-in student. Q1 is opened from the
 * course list, and a reply with a picked picture is posted, edited through the editor screen and
 * deleted. Q3 is then deleted, and the list must lose its row. Each step clicks real views, then
 * checks both the screen and the stub backend's records (backend.question and the call names in
 * backend.calls). Results go back with returnResult using the intent that opened each screen, so
 * the order is fixed: the editor finishes before its result reaches the detail, and the detail
 * before its result reaches the list. The second test opens another user's question Q2 directly by
 * action and expects no delete or edit button.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionActivity;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionDetailActivity;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionListActivity;
import net.ralrivel.stub.backend.QuestionApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 28: a question and its replies — reply with text and a picture, edit and delete the reply,
 *  delete the question; the list row follows. */
public class AskQuestionDetailTest extends InfoTestBase {

    /**
     * Linear search of the list adapter's data for the question with this id, returning its
     * 0-based data index, which does not count the refresh header. An id that is not listed fails
     * the test with an AssertionError naming it, instead of returning -1.
     */
    private static int indexOf(Activity list, String id) {
        for (int i = 0; i < AskQuestionListTest.data(list).size(); i++) {
            if (AskQuestionListTest.data(list).get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError(id);
    }

    /** Taps a question of the list; returns the intent that opens its detail. */
    private static Intent tapQuestion(AskQuestionListActivity list, String id) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_ask_question_home_list);
        row(rv, indexOf(list, id) + 1).findViewById(R.id.rl_ask_question_container).performClick();   // after the refresh header
        // The intent is taken without being launched, so the caller can launch it and later hand
        // the detail's result back to the list with this same intent.
        return nextStarted();
    }

    private static QuestionApi.Answer lastAnswer(QuestionApi qa) {
        // New answers are read from the end of the backend list; an empty list would throw here.
        return qa.answers.get(qa.answers.size() - 1);
    }

    @Test
    public void replyEditDeleteAndQuestionDelete() throws Exception {
        loginAs("student");
        // Camera and storage are granted up front, so the picture button goes straight to the
        // album picker with no permission screen in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AskQuestionListActivity list = AskQuestionListTest.openCourseList();
        Intent opened = tapQuestion(list, "Q1");
        AskQuestionDetailActivity detail = launch(opened);
        XRecyclerView replies = (XRecyclerView) detail.findViewById(R.id.rv_ask_question);
        assertTrue(visibleTexts(detail).contains("极限的ε-δ定义应该怎么理解？看了好几遍还是不太明白。"));
        assertEquals("已有1个回答", text(detail, R.id.tv_ask_question_detail_yet_answer_num));
        // rows counts adapter items, which here are the answers only; in view positions the
        // refresh header and question header come first.
        assertEquals(1, rows(replies));

        // reply with text and a picture
        type(detail, R.id.et_ask_question_detail_discuss_input_content, "我理解了，谢谢老师！");
        click(detail, R.id.btn_ask_question_detail_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.ask_album_btn).performClick();
        // Because of the permissions granted above, the started screen is the picker itself.
        Intent picker = nextStarted();
        // The picker's items result carries one freshly written file; the red dot then marks a
        // picture as attached.
        returnResult(detail, picker, ImagePicker.RESULT_CODE_ITEMS,
                pickedPictures(writeFile("note.png", new byte[]{7, 7})));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_ask_question_detail_img_red_circle).getVisibility());
        click(detail, R.id.tv_ask_question_detail_send_button);
        QuestionApi qa = backend.question;
        // Sending is asynchronous, so this polls until the adapter holds the second answer.
        waitFor("the reply", () -> rows(replies) == 2);
        QuestionApi.Answer mine = lastAnswer(qa);
        assertEquals("我理解了，谢谢老师！", mine.content);
        assertEquals(1, mine.attachments.size());
        // A successful send clears the input, and the header count moves from 1 to 2.
        assertEquals("", text(detail, R.id.et_ask_question_detail_discuss_input_content));
        assertEquals("已有2个回答", text(detail, R.id.tv_ask_question_detail_yet_answer_num));

        // edit my reply (still under review, so it can be edited)
        View myRow = row(replies, 3);   // after the refresh header, the question header and the tutor's answer
        assertEquals(View.VISIBLE, myRow.findViewById(R.id.tv_ask_question_comment_edit).getVisibility());
        myRow.findViewById(R.id.tv_ask_question_comment_edit).performClick();
        Intent edit = nextStarted();
        // The jumpType extra tells the editor it edits a reply; a missing extra would read as 0
        // and fail this check.
        assertEquals(AskQuestionJumpTypeEnum.ClickReplyEdit.getValue(), edit.getIntExtra("jumpType", 0));
        AskQuestionActivity editor = launch(edit);
        assertEquals("我理解了，谢谢老师！", text(editor, R.id.et_ask_question_txt));
        type(editor, R.id.et_ask_question_txt, "我理解了：ε是误差，δ是范围。");
        click(editor, R.id.btn_ask_question_submit);
        assertTrue(editor.isFinishing());
        // The backend's Answer object is changed in place, so the save has reached the stub before
        // the editor finishes.
        assertEquals("我理解了：ε是误差，δ是范围。", mine.content);
        // Handing the editor's result to the detail makes it refetch the answer detail, after
        // which the same row shows the new text.
        returnResult(detail, edit, shadow(editor).getResultCode(), shadow(editor).getResultIntent());
        assertTrue(backend.calls.contains("venus.study.question.answerDetail"));
        assertEquals("我理解了：ε是误差，δ是范围。", ((android.widget.TextView) row(replies, 3)
                .findViewById(R.id.list_item_content_txt_tv)).getText().toString());

        // delete it again
        row(replies, 3).findViewById(R.id.tv_ask_question_comment_delete).performClick();
        // Only the confirmation dialog's positive button deletes; the reply count then falls back
        // to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_exit).performClick();
        waitFor("the reply removed", () -> rows(replies) == 1);
        assertFalse(qa.answers.contains(mine));

        // back on the list, the row of the question is fetched again
        detail.finish();
        // The finished detail's result is given to the list with the intent that opened it, and
        // the list refetches that single question's detail.
        returnResult(list, opened, shadow(detail).getResultCode(), shadow(detail).getResultIntent());
        assertTrue(backend.calls.contains("venus.study.question.detail"));

        // delete my own question: the list drops its row
        int before = AskQuestionListTest.data(list).size();
        Intent openedQ3 = tapQuestion(list, "Q3");
        AskQuestionDetailActivity q3 = launch(openedQ3);
        click(q3, R.id.tv_ask_question_detail_header_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_exit).performClick();
        // Settling lets the delete response finish the detail and update the list before the
        // checks.
        settle();
        assertTrue(q3.isFinishing());
        assertEquals(before - 1, AskQuestionListTest.data(list).size());
        // No question left in the stub backend may carry the id Q3.
        for (QuestionApi.Question q : qa.questions) {
            assertFalse(q.id.equals("Q3"));
        }
    }

    @Test
    public void someoneElsesQuestionCannotBeDeleted() {
        loginAs("student");
        // Opens Q2 by its action without going through the list; open puts the integer values as
        // int extras and the rest as strings.
        AskQuestionDetailActivity detail = open(IntentActionContants.INTENT_ACTION_ASK_QUESTION_DETAIL_LIST,
                "questionId", "Q2", "trainCourseId", "TC-MATH-1", "fromType", 2, "askOrFaq", 3,
                "jumpFlag", "studentNotFinished");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ask_question_detail_header_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ask_question_detail_header_edit).getVisibility());
        // The reply list still loads for a question the student may not delete.
        assertEquals(2, rows((RecyclerView) detail.findViewById(R.id.rv_ask_question)));
    }
}
