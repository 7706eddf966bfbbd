/*
 * Opens a discussion by intent, pages its comments, posts a comment, opens that comment's replies
 * and posts two replies, once with the button and once with the keyboard's send action. The
 * backend's discussion DIS-M1 is read directly to check what was stored. The saved comment's id
 * links the comment list to the reply screen.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.stub.backend.CourseApi;

import org.junit.Test;

/** Job 36: a discussion's topic and comments (load more), writing a comment, a comment's replies, writing a reply. */
public class DiscussTest extends StudyCourseTestSupport {

    @Test
    public void commentAndReply() {
        loginAsStudent();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_DETAIL);
        intent.putExtra("courseVersionId", "CV-MATH-1");
        intent.putExtra("trainCourseId", "TC-MATH-1");
        intent.putExtra("courseActivityId", "DIS-M1");
        intent.putExtra("state", 2);
        // The screen is launched directly with the ids and state 2 that the course's discussion
        // list would pass.
        Activity detail = launch(intent);
        assertTrue(visibleTexts(detail).contains("如何直观理解极限？"));

        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.discuss_comment_rv);
        // The first page holds 10 comments.
        waitFor("the first page", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10);
        // Scrolled to the end, the list asks for the next page.
        comments.scrollToPosition(10);
        settle();
        comments.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> comments.getAdapter().getItemCount() == 13);

        type(detail, R.id.discuss_comment_et, "极限就是无限逼近的过程。");
        click(detail, R.id.discuss_send_btn);
        // The newly posted comment is first in the backend's list and carries the logged-in
        // student's real name.
        CourseApi.Comment saved = backend.course.discussById("DIS-M1").comments.get(0);
        assertEquals("张三", saved.userRealName);
        // After posting, the list reloads from the first page, back to 10 items with the new
        // comment among them.
        waitFor("the reloaded list", () -> comments.getAdapter().getItemCount() == 10
                && findText(detail.getWindow().getDecorView(), "张三") != null);

        // The new comment (after the teacher's pinned one) opens its replies.
        View row = findText(detail.getWindow().getDecorView(), "张三");
        // Walks up from the name's text view to the row container, because that row is the view
        // that opens the replies.
        while (row.getId() != R.id.container_rl) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent started = nextStarted();
        // The reply screen is opened for the saved comment's id.
        assertEquals(saved.id, started.getStringExtra("discussId"));
        Activity reply = launch(started);
        assertEquals("极限就是无限逼近的过程。", text(reply, R.id.content_tv).trim());

        type(reply, R.id.discuss_comment_et, "同意，补充：也可以从数列角度理解。");
        click(reply, R.id.discuss_send_btn);
        // The reply is stored under the saved comment as soon as send is clicked.
        assertEquals(1, saved.replies.size());
        RecyclerView replies = (RecyclerView) reply.findViewById(R.id.reply_rv);
        waitFor("the reply list", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(reply).contains("同意，补充：也可以从数列角度理解。"));

        // the keyboard's send action sends a reply as the button does
        type(reply, R.id.discuss_comment_et, "数列角度更严谨。");
        ((TextView) reply.findViewById(R.id.discuss_comment_et)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        // The keyboard's send action adds a second reply, the same as the button does.
        assertEquals(2, saved.replies.size());
    }
}
