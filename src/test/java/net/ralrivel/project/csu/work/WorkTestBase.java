/*
 * Test helpers on top of AppTestBase that drive the online test screens under Robolectric: open
 * the online test list as the student, tap exam rows, find and click views by the text they show,
 * read and press the confirm dialog and the popups, and work the answering pager page by page.
 * Each helper that changes the UI calls settle() before it returns, so the next lookup sees the
 * result. openOnlineTest and startExam return the screen they reach through next(). Question pages
 * are found by the PaperQuestionEntity in their fragment arguments, not by pager slot, so a page
 * must already exist and have a view.
 */
package net.ralrivel.project.csu.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.PaperQuestionEntity;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.onlinetest.view.OnlineTestActivity;
import net.ralrivel.stub.backend.WorkApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the online test, answering, self-check, score and review screens. */
public abstract class WorkTestBase extends AppTestBase {

    protected WorkApi work() {
        return backend.work;
    }

    /** Logs in as the student and opens "在线考试" from the home menu. */
    protected OnlineTestActivity openOnlineTest() {
        Activity main = login("student", "123456");
        clickText(main, "在线考试");
        OnlineTestActivity a = next();
        // The list counts as loaded only when the adapter exists and the first course group has at
        // least one exam row. The adapter is checked first, so no null is dereferenced while the
        // list is still loading.
        waitFor("the courses", () -> listView(a).getExpandableListAdapter() != null
                && listView(a).getExpandableListAdapter().getChildrenCount(0) > 0);
        return a;
    }

    protected static ExpandableListView listView(Activity a) {
        return (ExpandableListView) a.findViewById(R.id.lv_online_test_course_activity);
    }

    /** The user comes back to a screen below: it gets onStart again (the online test list reloads there). */
    protected static void backTo(Activity a) {
        // A new Instrumentation is used only to call onStart on the activity directly. No stop,
        // restart or resume callback runs, just the start callback that reloads the list.
        new android.app.Instrumentation().callActivityOnStart(a);
        settle();
    }

    /** Taps an exam row of the online test list. */
    protected static void clickExam(OnlineTestActivity a, int group, int child) {
        ExpandableListView lv = listView(a);
        // Item clicks on an ExpandableListView take a flat position, so the packed (group, child)
        // position is converted first. For example, with group 0 expanded, child 1 of group 0 is
        // flat position 2: the header is 0 and child 0 is 1.
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // performItemClick maps the flat position back to the child and fires the list's
        // child-click handling. The row view passed on is null.
        lv.performItemClick(null, flat, 0);
        settle();
    }

    /** The names of a course's exams with their state column, as the rows show them. */
    protected static List<String> examRows(OnlineTestActivity a, int group) {
        ExpandableListView lv = listView(a);
        List<String> rows = new ArrayList<>();
        // Rows come straight from getChildView with no convertView, so they show what the adapter
        // binds now, even for rows that are not on screen. Each entry is the name and the state
        // joined by one space.
        for (int c = 0; c < lv.getExpandableListAdapter().getChildrenCount(group); c++) {
            View row = lv.getExpandableListAdapter().getChildView(group, c, false, null, lv);
            rows.add(((TextView) row.findViewById(R.id.tv_online_test_activity_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_online_test_activity_state)).getText());
        }
        return rows;
    }

    /** Clicks the view showing the text: an adapter item, or else its first clickable ancestor. */
    protected static void clickText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // First pass: if the matched view or any ancestor is a direct child of an AdapterView,
        // that child is clicked as the adapter's item. List rows respond through the item click
        // listener, not through their own click.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p.getParent();
                int pos = av.getPositionForView(p);
                av.performItemClick(p, pos, av.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        // Second pass, reached only when no AdapterView is above the match: the nearest clickable
        // view from the match upward is clicked, the match itself included.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing clickable shows " + text);
    }

    protected static View findText(View v, String text) {
        // The whole text must match exactly. The search is depth-first in child order, so the
        // first match in layout order wins. Hidden views are searched too, unlike in collectTexts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collectTexts(v, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so a visible child under
        // an invisible parent is not collected. TextViews with empty text are left out.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The message of the dialog on screen. */
    protected static String dialogMessage() {
        // The dialog created most recently, even when an older one is still open. The check fails
        // if that dialog has been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        // Works only for dialogs built from the layout that holds tv_new_confirm_dialog_msg.
        return ((TextView) d.findViewById(R.id.tv_new_confirm_dialog_msg)).getText().toString();
    }

    /** Presses a button of the dialog on screen: 1 = confirm, 2 = cancel / the single button. */
    protected static void dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Any value other than 1 presses the second button.
        d.findViewById(which == 1 ? R.id.btn_new_confirm_dialog_1 : R.id.btn_new_confirm_dialog_2).performClick();
        settle();
    }

    protected static PopupWindow popup() {
        // Robolectric's shadow of the application records the last popup window shown.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    /** Picks a plan in the plan popup. */
    protected static void pickPlan(int position) {
        RecyclerView rv = (RecyclerView) popup().getContentView().findViewById(R.id.rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The holder is created and bound by hand rather than taken from the RecyclerView's
        // children, so the pick works whether or not the row was laid out. The click reaches
        // whatever listener onBindViewHolder put on the container.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.ll_online_test_plan_container).performClick();
        settle();
    }

    /** Picks a size in the font size popup (0 small, 1 middle, 2 large). */
    protected static void pickFontSize(int position) {
        ListView lv = (ListView) popup().getContentView().findViewById(R.id.listview);
        // A fresh row from getView with no convertView is clicked directly. This fires only a
        // listener set on the row view itself, not the ListView's item click listener.
        lv.getAdapter().getView(position, null, lv).performClick();
        settle();
    }

    /** Opens an exam from the list and starts answering it; returns the answering screen. */
    protected <T extends Activity> T startExam(OnlineTestActivity a, int group, int child) {
        clickExam(a, group, child);
        Activity start = next();
        click(start, R.id.btn_exam_start);
        // The second next() is the answering screen that the start button opened.
        return next();
    }


    /**
     * Answers the "阶段测验" paper (single, single, judge, blank; 25 points each) with the second
     * question wrong: 75 points.
     */
    protected static void answerQuizWithOneWrong(Activity w) {
        waitFor("the paper", () -> pager(w).getAdapter() != null);
        FragmentActivity fa = (FragmentActivity) w;
        // Options are tapped by row position: row 0 on page 0, row 1 on page 1 (the wrong answer),
        // and row 0 on the judge page 2.
        tapOptions(page(fa, 0), R.id.choice_options_list, 0);
        tapOptions(page(fa, 1), R.id.choice_options_list, 1);
        tapOptions(page(fa, 2), R.id.judge_options_list, 0);
        // Expects the taps to have moved the pager on to the blank page, index 3, so the blank is
        // filled without goTo.
        assertEquals(3, pager(w).getCurrentItem());
        // The blank inputs are EditTexts inside an AbsoluteLayout, looked up by the string tag
        // "1". Only that blank is filled.
        android.widget.AbsoluteLayout blanks = (android.widget.AbsoluteLayout) page(fa, 3).getView()
                .findViewById(R.id.work_do_blank_filling_container);
        ((android.widget.EditText) blanks.findViewWithTag("1")).setText("e");
    }

    // ---------------------------------------------------------------- answering

    protected static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.vp_work_do_content);
    }

    /** The question page at index (created by the pager). */
    protected static Fragment page(FragmentActivity a, int index) {
        // The index is matched against the entity's own getIndex(), not the pager slot.
        return pageIn(a.getSupportFragmentManager(), index);
    }

    protected static Fragment pageIn(FragmentManager fm, int index) {
        for (Fragment f : fm.getFragments()) {
            // Only fragments with both a view and arguments count, so pages the pager has not
            // created, or has destroyed, are not found.
            if (f == null || f.getView() == null || f.getArguments() == null) {
                continue;
            }
            Object e = f.getArguments().getSerializable("paperQuestionEntity");
            if (e == null) {
                // The entity may sit under either argument key; "paperQuestionEntity" is tried
                // first.
                e = f.getArguments().getSerializable("subjectEntity");
            }
            if (e instanceof PaperQuestionEntity && ((PaperQuestionEntity) e).getIndex() == index) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Taps option rows (by position) of a choice or judge page. */
    protected static void tapOptions(Fragment page, int listId, int... rows) {
        LinearLayout options = (LinearLayout) page.getView().findViewById(listId);
        for (int r : rows) {
            // Each row is clicked and settled before the next one, so pages that take several taps
            // see them in order.
            options.getChildAt(r).performClick();
            settle();
        }
    }

    /** Goes to a page of the pager and lets it settle. */
    protected static void goTo(Activity a, int index) {
        pager(a).setCurrentItem(index);
        settle();
        // ViewPager clamps an index outside its range, so such an index fails this check instead
        // of moving the pager.
        assertEquals(index, pager(a).getCurrentItem());
    }

    protected static String extra(Intent i, String name) {
        Object v = i.getExtras() == null ? null : i.getExtras().get(name);
        // String.valueOf turns a missing extra, or a missing extras bundle, into the text "null",
        // so callers compare with "null" rather than with null.
        return String.valueOf(v);
    }
}
