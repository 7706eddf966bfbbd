/*
 * Exercises a course's student question list. The first page loads on open, more pages come from
 * scrolling, and search starts again from page 1. The tests also cover downloading and playing a
 * question's voice clip, previewing an attachment picture, and the category and type filter that
 * switches to FAQs. The home entry lists only the student's own questions. openCourseList and data
 * are package-visible and shared with the other question tests, so their extras and view ids are
 * common to all. Checks read the adapter's data rather than view text, together with the call
 * names the stub backend records.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.entity.AllAskQuestionListEntity;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.view.adapter.AskQuestionListAdapter;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionCategoryListActivity;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionListActivity;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Jobs 25 and 26: the student question list of a course — paging, search, voice, pictures, filter. */
public class AskQuestionListTest extends InfoTestBase {

    /**
     * Opens the list by intent action with course id, course version and the FROMSTUDY entry type,
     * the way every course-list test reaches it.
     */
    static AskQuestionListActivity openCourseList() {
        return open(IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST, "trainCourseId", "TC-MATH-1",
                "courseVersionId", "CV-MATH-1", "fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());
    }

    /**
     * Returns the adapter's backing list, which holds questions only, so data index i is row
     * position i + 1 after the refresh header. The cast assumes the list's adapter is an
     * AskQuestionListAdapter.
     */
    static List<AllAskQuestionListEntity.PaginateDataBean> data(Activity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_ask_question_home_list);
        return ((AskQuestionListAdapter) rv.getAdapter()).getData();
    }

    /**
     * Sets the text, then fires the search action as the keyboard's search key would. Settling
     * lets the request and rebinding finish; empty text brings back the unfiltered first page.
     */
    private static void search(AskQuestionListActivity list, String text) {
        EditText et = (EditText) list.findViewById(R.id.et_ask_question_content);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void pagesSearchesPlaysVoiceAndPreviewsPictures() {
        loginAs("student");
        AskQuestionListActivity list = openCourseList();
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.rv_ask_question_home_list);
        // A first page holds 10 questions, newest first.
        assertEquals(10, data(list).size());
        assertEquals("视频播放到一半会卡住，是网络问题吗？（语音描述）", data(list).get(0).getContent());

        // Position 10 is the last question of the first page; laying it out puts the list at its
        // end, so the idle scroll state fetches page two and the count goes from 10 to 12.
        row(rv, 10);   // list positions count the refresh header at 0
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12, data(list).size());

        // a search after paging starts again from page 1
        search(list, "极限");
        // Only Q1 matches the search term.
        assertEquals(1, data(list).size());
        assertEquals("Q1", data(list).get(0).getId());
        search(list, "");
        assertEquals(10, data(list).size());

        // the voice of the newest question: permission, download to /sdcard/voice, play
        row(rv, 1).findViewById(R.id.voice_rl).performClick();
        // The first tap on a voice clip starts the permissions screen; returning result code 1 to
        // the list lets it go on to the download.
        Intent permission = nextStarted();
        assertTrue(permission.getComponent().getClassName().endsWith("PermissionsActivity"));
        returnResult(list, permission, 1, null);
        // The clip is saved under the voice folder of external storage, named after the question's
        // id.
        File voice = new File(Environment.getExternalStorageDirectory(), "voice/question_voice_q3.wav");
        // The download runs in the background, so this polls for the file and then settles to let
        // playback start.
        waitFor("the downloaded voice", voice::exists);
        settle();
        // 44 bytes is the size of a standard WAV header, so a longer file holds audio data as
        // well.
        assertTrue(voice.length() > 44);

        // a picture of the second question opens the preview
        GridView pictures = (GridView) row(rv, 2).findViewById(R.id.attachment_rv);
        // Clicks the first grid item with the view its own adapter builds, as a tap would.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewDialog);
    }

    @Test
    public void filterToFaqReloadsTheList() {
        loginAs("student");
        AskQuestionListActivity list = openCourseList();
        click(list, R.id.btn_ask_question_type_filter);
        Intent started = nextStarted();
        AskQuestionCategoryListActivity filter = launch(started);
        TagFlowLayout categories = (TagFlowLayout) filter.findViewById(R.id.tfl_ask_question_category_category);
        // One tag per category, counted directly from the flow layout's children.
        assertEquals(5, categories.getChildCount());   // 全部 + the four the server has
        TagFlowLayout types = (TagFlowLayout) filter.findViewById(R.id.tfl_ask_question_category_type);
        types.getChildAt(1).performClick();            // FAQ
        click(filter, R.id.btn_ask_question_category_sure_filter);
        // Confirming the filter finishes its screen; its result, handed back to the list, makes
        // the list reload through the FAQ call.
        assertTrue(filter.isFinishing());
        returnResult(list, started, shadow(filter).getResultCode(), shadow(filter).getResultIntent());
        assertTrue(backend.calls.contains("venus.study.question.listFaq"));
        // The FAQ list holds two entries, in the order the server gives.
        assertEquals(2, data(list).size());
        assertEquals("如何查看作业成绩？", data(list).get(0).getContent());

        // an FAQ opens with its answer and no reply box
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_ask_question_home_list);
        row(rv, 1).findViewById(R.id.rl_ask_question_container).performClick();
        // The FAQ row opens the detail through the FAQ detail call, which shows the stored answer
        // in the header.
        Activity faq = next();
        assertTrue(backend.calls.contains("venus.study.question.faqDetail"));
        assertEquals("进入课程后点击作业，批改完成后即可看到成绩和评语。", text(faq, R.id.tv_ask_question_detail_header_answer));
        // An FAQ takes no replies, so the reply input area stays hidden.
        assertEquals(android.view.View.GONE, faq.findViewById(R.id.ll_ask_question_detail_launch).getVisibility());
    }

    @Test
    public void homeEntryStartsOnMyQuestionsWithoutAskButton() {
        loginAs("student");
        // The home entry passes only the entry type and no course, so the list asks for the
        // student's own questions.
        AskQuestionListActivity list = open(IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST,
                "fromType", JumpToAskQuestionTypeEnum.FROMHOME.getValue());
        assertTrue(backend.calls.contains("venus.question.listMyQuestion"));
        // The bottom ask button stays hidden on this entry, and every row returned is the
        // student's own.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.rl_ask_question_bottom_btn).getVisibility());
        assertEquals(2, data(list).size());
        for (AllAskQuestionListEntity.PaginateDataBean q : data(list)) {
            assertEquals(1, q.getIsOwn());
        }
    }
}
