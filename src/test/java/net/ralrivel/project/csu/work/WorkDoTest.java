/*
 * Answers a seven-question paper with one question of each kind through the page fragments,
 * checking after each step how the pager moves and what the question's entity holds. It then
 * changes the font size, opens the pause dialog and uses the answer sheet to jump back to a
 * question. The static helpers read a page's question entity, a view's text and a cell of the
 * answer sheet.
 */
package net.ralrivel.project.csu.work;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.project.csu.function.studycourse.work.workdo.view.WorkDoActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

/** Job 44: answering a paper of every kind, font size, pause, answer sheet. */
public class WorkDoTest extends WorkTestBase {

    @Test
    public void answersEveryKindOfQuestion() {
        OnlineTestActivity list = openOnlineTest();
        waitFor("exams", () -> examRows(list, 0).size() == 3);
        // Exam 0 of the first course is the final exam with every kind of question.
        WorkDoActivity w = startExam(list, 0, 0);
        waitFor("the paper", () -> pager(w).getAdapter() != null);
        assertEquals(7, pager(w).getAdapter().getCount());
        assertEquals("单选题", text(w, R.id.tv_work_do_question_type));
        assertEquals("1/7", text(w, R.id.tv_work_do_question_page));

        // single choice: a tap checks the option and moves on
        Fragment p0 = page(w, 0);
        tapOptions(p0, R.id.choice_options_list, 1);
        // Each option is a row whose first child holds the selected state.
        assertTrue(((LinearLayout) ((LinearLayout) p0.getView().findViewById(R.id.choice_options_list)).getChildAt(1)).getChildAt(0).isSelected());
        // A single choice tap moves the pager on by itself, from page 0 to page 1.
        assertEquals(1, pager(w).getCurrentItem());
        tapOptions(page(w, 1), R.id.choice_options_list, 0);
        assertEquals(2, pager(w).getCurrentItem());

        // multiple choice: several options, no auto-advance
        tapOptions(page(w, 2), R.id.choice_options_list, 0, 1, 2);
        // The pager stays on page 2 after three taps, so multiple choice needs goTo to move on.
        assertEquals(2, pager(w).getCurrentItem());
        assertEquals("多选题", text(w, R.id.tv_work_do_question_type));
        goTo(w, 3);

        // judge
        tapOptions(page(w, 3), R.id.judge_options_list, 0);
        assertEquals(4, pager(w).getCurrentItem());

        // blank filling: one input per blank, tagged with the blank's number
        Fragment blank = page(w, 4);
        AbsoluteLayout blanks = (AbsoluteLayout) blank.getView().findViewById(R.id.work_do_blank_filling_container);
        assertEquals(2, blanks.getChildCount());
        ((EditText) blanks.findViewWithTag("1")).setText("e^x");
        ((EditText) blanks.findViewWithTag("2")).setText("x^2");
        // The typed text reaches the entity held in the page's arguments right away, keyed by
        // blank number 1 and 2.
        HashMap<Integer, String> filled = entity(blank).getUserBlankFillingAnswer();
        assertEquals("e^x", filled.get(1));
        assertEquals("x^2", filled.get(2));

        // composite: the sub-questions page by themselves, the last one moves the paper on
        goTo(w, 5);
        Fragment composite = page(w, 5);
        // Sub-questions are fragments in the composite page's own child fragment manager, so
        // pageIn looks there instead of in the paper's pager.
        tapOptions(pageIn(composite.getChildFragmentManager(), 0), R.id.choice_options_list, 0);
        tapOptions(pageIn(composite.getChildFragmentManager(), 1), R.id.judge_options_list, 0);
        // Answering the last sub-question moves the paper to page 6, the essay.
        assertEquals(6, pager(w).getCurrentItem());

        // essay, the last page: the submit bar shows
        Fragment essay = page(w, 6);
        ((EditText) essay.getView().findViewById(R.id.work_do_short_answer_content)).setText("导数由正变负处取极大值。");
        assertEquals("导数由正变负处取极大值。", entity(essay).getUserShortAnswer());
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_work_do_submit).getVisibility());

        // font size: the pages take the size picked
        click(w, R.id.tv_work_do_font_size);
        pickFontSize(2);
        TextView stem = (TextView) essay.getView().findViewById(R.id.work_do_short_answer_subject);
        // Size 2 in the picker is expected as 22sp; getTextSize gives pixels, so 22 is scaled by
        // scaledDensity, e.g. 44 pixels at a scaledDensity of 2.
        assertEquals(22f * w.getResources().getDisplayMetrics().scaledDensity, stem.getTextSize(), 0.01f);

        // pause: progress, then carry on
        click(w, R.id.chronometer_work_do_time);
        // The message is also the failure text, so a mismatch shows what the pause dialog said.
        assertTrue(dialogMessage(), dialogMessage().contains("共7道题"));
        // The second button closes the pause and carries on.
        dialogButton(2);

        // answer sheet: sections by type, answered choices marked, a number jumps to its question
        click(w, R.id.btn_work_do_answer_sheet);
        View sheet = popup().getContentView();
        LinearLayout sections = (LinearLayout) sheet.findViewById(R.id.questiontypes);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            titles.add(text(sections.getChildAt(i), R.id.answer_sheet_popupwindow_list_item_question_type));
        }
        // Sections follow this fixed order, not the order of the questions in the paper.
        assertEquals(asList("单选题", "多选题", "判断题", "填空题", "简答题", "复合题"), titles);
        View multiCell = cell(sections.getChildAt(1), 0);
        // Cells are numbered across the whole paper, so the first multiple choice question, on
        // page 2, is number 3; it is selected because it was answered.
        assertEquals("3", ((TextView) multiCell).getText().toString());
        assertTrue(multiCell.isSelected());
        multiCell.performClick();
        settle();
        // Tapping the number jumps to page 2 and closes the answer sheet.
        assertEquals(2, pager(w).getCurrentItem());
        assertFalse(popup().isShowing());
    }

    /**
     * Paper pages carry their question as "paperQuestionEntity" and the code falls back to
     * "subjectEntity" when that is missing; the object is read from the arguments, so the answers
     * checked are the ones the page wrote into it.
     */
    static PaperQuestionEntity entity(Fragment f) {
        Object e = f.getArguments().getSerializable("paperQuestionEntity");
        return (PaperQuestionEntity) (e != null ? e : f.getArguments().getSerializable("subjectEntity"));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The number button of an answer sheet section's cell. */
    static View cell(View section, int position) {
        GridView grid = (GridView) section.findViewById(R.id.answer_sheet_popupwindow_list_item_options_gridView);
        // getView is called with no view to reuse, so the cell is freshly built from the adapter
        // and shows the adapter's current state.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.answer_sheet_popupwindow_gridview_item_check_btn);
    }
}
