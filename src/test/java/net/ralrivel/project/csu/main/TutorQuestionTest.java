/*
 * Drives the tutor's question list for one class and the FAQ editor, always starting from
 * openMathClass. One test switches the order between newest and hottest, from the bar's popup and
 * from the filter screen. It then turns an answer of the top question into a FAQ with an added
 * picture. Another test searches, filters to unanswered questions and opens one. The last creates
 * a FAQ with nine pictures, finds it under the FAQ type and edits its answer. pickPictures and
 * filterBy replay the picker and filter screens by handing their results back to the calling
 * screen.
 */
package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AskQuestionJumpTypeEnum;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.stub.backend.QuestionApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Jobs 29, 30, 31: the tutor's question list of a class, its filter and order, and creating and editing a FAQ. */
public class TutorQuestionTest extends AppTestBase {

    /**
     * Logs in as the tutor and opens the question screen for the math class as an unfinished
     * course, so every test starts from the same list.
     */
    private Activity openMathClass() {
        login("tutor", "123456");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHER_QUESTION);
        intent.putExtra("trainClassId", "TCL-MATH-1");
        intent.putExtra("courseVersionId", "CV-MATH-1");
        intent.putExtra("jumpFlag", "notFinished");
        return launch(intent);
    }

    @Test
    public void hottestComeFirstAndAnAnswerTurnsIntoAFaq() throws IOException {
        Activity questions = openMathClass();
        // the popup highlights the order in force, newest at first
        click(questions, R.id.tv_order_type);
        // The order chooser is a popup window, read as the application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Newest is the order in force at first, so its entry carries the blue highlight.
        assertEquals(questions.getResources().getColor(R.color.blue_1B9EFC),
                ((TextView) popup.findViewById(R.id.tv_new_question)).getCurrentTextColor());
        popup.findViewById(R.id.tv_hot_question).performClick();
        settle();
        assertEquals("最热回复", text(questions, R.id.tv_order_type));
        // Reordering by hottest still fills a first page of 10 rows.
        assertEquals(10, rows(questions));
        // Newest is chosen again, so hottest below is set only by the filter screen's sort row.
        click(questions, R.id.tv_order_type);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_new_question).performClick();
        settle();

        // hottest chosen on the filter screen shows on the bar too
        filterBy(questions, R.id.tfl_ask_question_category_sort, 1);
        assertEquals("最热回复", text(questions, R.id.tv_order_type));

        // the most answered question is first; one of its answers becomes a FAQ with its text
        click(questions, R.id.rl_ask_question_container);
        Intent opened = nextStarted();
        assertEquals("Q2", opened.getStringExtra("questionId"));
        Activity detail = launch(opened);
        // after the refresh header and the question, the first answer
        row((XRecyclerView) detail.findViewById(R.id.rv_ask_question), 2).findViewById(R.id.tv_to_faq).performClick();
        Activity editor = launch(nextStarted());
        // The editor opens with the answer's text, which must be saved unchanged as the FAQ's
        // answer.
        String answer = text(editor, R.id.et_answer_txt);
        // a new picture joins the question's own draft
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // One picked picture joins the question's own attachment, giving two.
        pickPictures(editor, 1, 1);
        click(editor, R.id.btn_ask_question_submit);
        assertTrue(editor.isFinishing());
        List<QuestionApi.Faq> faqs = backend.question.faqs;
        // The new FAQ is the last in the stub's list, and it keeps the question's text.
        assertEquals(2, faqs.get(faqs.size() - 1).questionAttachments.size());
        assertEquals("第二章作业第3题，复合函数求导的步骤对吗？附上我的草稿。", faqs.get(faqs.size() - 1).question);
        assertEquals(answer, faqs.get(faqs.size() - 1).answer);
        // The copied answer must begin like one of Q2's answers; the answer itself is the failure
        // message.
        assertTrue(answer, answer.startsWith("外层函数") || answer.startsWith("张三同学"));
    }

    private static int rows(Activity questions) {
        // Rows of the class's question list, as counted by its adapter.
        return ((XRecyclerView) questions.findViewById(R.id.rv_ask_question_home_list)).getAdapter().getItemCount();
    }

    @Test
    public void listSearchesFiltersToUnansweredAndOpensAQuestion() {
        Activity questions = openMathClass();
        assertEquals(10, rows(questions));

        EditText search = (EditText) questions.findViewById(R.id.et_ask_question_content);
        search.setText("洛必达");
        // The search runs on the editor's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Only one question matches the search term.
        assertEquals(1, rows(questions));
        // An empty search brings back the full list before the filter is tried.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        // the filter asks for the unanswered count first and hands it to the filter screen
        click(questions, R.id.btn_ask_question_type_filter);
        Intent filterIntent = nextStarted();
        // The unanswered count, 10, goes to the filter screen as a string extra.
        assertEquals("10", filterIntent.getStringExtra("noAnswerNum"));
        Activity filter = launch(filterIntent);
        ((ViewGroup) filter.findViewById(R.id.tfl_ask_question_category_type)).getChildAt(2).performClick();
        click(filter, R.id.btn_ask_question_category_sure_filter);
        assertEquals(Activity.RESULT_OK, shadow(filter).getResultCode());
        // The filter's result intent is handed back to the list with RESULT_OK, as if the filter
        // screen had returned it.
        returnResult(questions, filterIntent, Activity.RESULT_OK, shadow(filter).getResultIntent());
        assertEquals("未回答", text(questions, R.id.tv_type));
        // Unanswered questions are fetched through their own backend call.
        assertTrue(backend.calls.contains("venus.tutor.question.listNoAnswer"));
        assertEquals(10, rows(questions));
        assertTrue(visibleTexts(questions).contains("视频播放到一半会卡住，是网络问题吗？（语音描述）"));

        click(questions, R.id.rl_ask_question_container);
        Intent detail = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_ASK_QUESTION_DETAIL_LIST, detail.getAction());
        // The first unanswered question is Q3, and the class id goes out under the trainCourseId
        // extra.
        assertEquals("Q3", detail.getStringExtra("questionId"));
        assertEquals("TCL-MATH-1", detail.getStringExtra("trainCourseId"));
    }

    /** The picture button's album choice, and the picker hands back pictures first..last. */
    private static void pickPictures(Activity editor, int first, int last) throws IOException {
        // The image button opens a sheet, and its album button starts the picker.
        click(editor, R.id.btn_ask_question_img);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ask_album_btn).performClick();
        // first and last are inclusive, so 1 and 8 give eight files, faq1.png to faq8.png.
        File[] pictures = new File[last - first + 1];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = writeFile("faq" + (first + i) + ".png", new byte[]{1, 2, 3});
        }
        // ImagePicker's items result code makes the editor take the files as picked pictures.
        returnResult(editor, nextStarted(), ImagePicker.RESULT_CODE_ITEMS, pickedPictures(pictures));
    }

    /** The filter screen with one tag of a row tapped, confirmed and handed back to the list. */
    private static void filterBy(Activity questions, int tagRowId, int tag) {
        // Opens the filter screen, taps the given tag, confirms, and returns the filter's result
        // intent to the list with RESULT_OK.
        click(questions, R.id.btn_ask_question_type_filter);
        Intent filterIntent = nextStarted();
        Activity filter = launch(filterIntent);
        ((ViewGroup) filter.findViewById(tagRowId)).getChildAt(tag).performClick();
        click(filter, R.id.btn_ask_question_category_sure_filter);
        returnResult(questions, filterIntent, Activity.RESULT_OK, shadow(filter).getResultIntent());
    }

    @Test
    public void createdFaqIsListedAndCanBeEdited() throws IOException {
        Activity questions = openMathClass();
        click(questions, R.id.btn_faq_question);
        Intent createIntent = nextStarted();
        assertEquals("CV-MATH-1", createIntent.getStringExtra("courseVersionId"));
        Activity create = launch(createIntent);
        // The dialog's second category, index 1, is saved on the FAQ as category code C02.
        click(create, R.id.rl_problem_list_category);
        ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_ask_question_classify);
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        type(create, R.id.et_problem_txt, "导数和微分有什么区别？");
        type(create, R.id.et_answer_txt, "导数是变化率，微分是函数增量的线性主部。");
        // eight pictures leave room for a ninth, and nine are the most
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // After eight pictures there is room for one more, so the second pick adds the ninth.
        pickPictures(create, 1, 8);
        pickPictures(create, 9, 9);
        // A further tap with nine pictures is refused with a toast.
        click(create, R.id.btn_ask_question_img);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        click(create, R.id.btn_ask_question_submit);
        assertTrue(create.isFinishing());

        List<QuestionApi.Faq> faqs = backend.question.faqs;
        // The created FAQ is the last entry in the stub's list.
        QuestionApi.Faq made = faqs.get(faqs.size() - 1);
        assertEquals("导数和微分有什么区别？", made.question);
        assertEquals("C02", made.categoryCode);
        assertEquals("CV-MATH-1", made.courseVersionId);
        assertEquals(9, made.questionAttachments.size());

        // the FAQ type lists it first; its detail offers the tutor's own FAQ for editing in the FAQ editor
        filterBy(questions, R.id.tfl_ask_question_category_type, 1);
        click(questions, R.id.rl_ask_question_container);
        Intent opened = nextStarted();
        assertEquals(made.id, opened.getStringExtra("questionId"));
        Activity detail = launch(opened);
        // The edit control shows on this detail because the FAQ is the tutor's own.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_ask_question_detail_header_edit).getVisibility());
        click(detail, R.id.tv_ask_question_detail_header_edit);
        Intent edit = nextStarted();
        // The edit intent carries the jump type for editing a tutor FAQ; 0 is the value returned
        // if the extra is missing.
        assertEquals(AskQuestionJumpTypeEnum.ClickTeaFaqListEdit.getValue(), edit.getIntExtra("jumpType", 0));
        Activity editor = launch(edit);
        // The editor opens with the saved answer.
        assertEquals(made.answer, text(editor, R.id.et_answer_txt));
        type(editor, R.id.et_answer_txt, "导数是变化率；微分是函数增量的线性主部，dy = f'(x)dx。");
        click(editor, R.id.btn_ask_question_submit);
        assertTrue(editor.isFinishing());
        // The edit updates the last FAQ in place, so it keeps the same id and takes the new
        // answer.
        assertEquals(made.id, faqs.get(faqs.size() - 1).id);
        assertEquals("导数是变化率；微分是函数增量的线性主部，dy = f'(x)dx。", faqs.get(faqs.size() - 1).answer);
    }
}
