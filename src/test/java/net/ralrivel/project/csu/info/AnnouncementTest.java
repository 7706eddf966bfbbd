/*
 * Drives the announcement screens as the logged-in student. It checks the first page of ten rows
 * with their pinned and unread marks, then loading a second page of two. Opening an unread row
 * first records it as read on the backend. The detail shows its title, author, time and three
 * attachments, the first of which opens the document viewer. An unknown id shows the no-data view
 * in place of the detail.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.announcement.view.impl.AnnouncementActivity;
import net.ralrivel.project.csu.function.announcement.view.impl.AnnouncementDetailActivity;
import net.ralrivel.stub.backend.InfoApi;

import org.junit.Test;

/** Jobs 19 and 20: the announcement list with pinned and unread marks, reading one, its detail. */
public class AnnouncementTest extends InfoTestBase {

    @Test
    public void listMarksReadOnOpenAndDetailShowsBodyAndAttachments() {
        loginAs("student");
        AnnouncementActivity list = open(IntentActionContants.INTENT_ACTION_ANNOUNCEMENT);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_announcement);
        assertEquals(10, rows(rv));
        View first = row(rv, 0);
        assertEquals("关于2025年春季学期期末考试安排的通知", text(first, R.id.tv_announcement_title));
        // The first row shows both the pinned label and the unread point; the second row's pinned
        // label is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_announcement_to_top).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_announcement_point).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_announcement_to_top).getVisibility());

        // load more: the second page holds the last two
        row(rv, 9);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) rv).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        // row lays the list out on a tall screen so all ten rows are present; the idle scroll
        // state then reaches the end and loads the next page, taking the count from 10 to 12.
        assertEquals(12, rows(rv));

        // an unread one is recorded as read before its detail opens
        first = row(rv, 0);
        first.findViewById(R.id.ll_announcement_parent).performClick();
        Intent started = nextStarted();
        // By the time the detail is started, the backend has the log call and has stored A01 as
        // read for user 1001; the intent carries that same id.
        assertTrue(backend.calls.contains("venus.announcement.log"));
        assertTrue(backend.info.readMarks.get("1001").contains("A01"));
        assertEquals("A01", started.getStringExtra("id"));

        AnnouncementDetailActivity detail = launch(started);
        assertTrue(text(detail, R.id.tv_announcement_detail_title).startsWith("关于2025年春季学期期末考试安排的通知"));
        assertEquals("创建人: 教务处", text(detail, R.id.tv_create_user_name));
        assertEquals("2025-06-01 09:00:00", text(detail, R.id.tv_announcement_detail_time));
        GridView attachments = (GridView) detail.findViewById(R.id.gv_announcement_detail_attachment);
        assertEquals(3, attachments.getAdapter().getCount());
        // the pdf opens in the document viewer
        View pdf = attachments.getAdapter().getView(0, null, attachments);
        pdf.findViewById(R.id.ll_announcement_attachment_container).performClick();
        Intent viewer = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_DOC_VIEWER, viewer.getAction());
        assertTrue(viewer.getStringExtra("filePath").endsWith("期末考试安排.pdf"));

        // back on the list, the reload shows it read
        backTo(list);
        // After returning to the list, the read announcement's point is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.iv_announcement_point).getVisibility());
    }

    @Test
    public void unknownAnnouncementShowsNoData() {
        loginAs("student");
        // With an id the backend does not know, the detail's content is hidden and only the
        // no-data view is shown.
        AnnouncementDetailActivity detail = open(IntentActionContants.INTENT_ACTION_ANNOUNCEMENT_DETAIL, "id", "NOPE");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_announcement_detail_parent).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_announcement_detail_no_data).getVisibility());
    }

    /**
     * Reads a TextView inside a given view, such as a list row, where the base class's text looks
     * it up on an activity; it throws if the id is missing or is not a TextView.
     */
    static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
