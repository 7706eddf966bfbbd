package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.view.impl.AskQuestionDetailActivity;
import net.ralrivel.stub.backend.MainApi;
import net.ralrivel.stub.backend.QuestionApi;

import android.support.v7.widget.RecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the messages tab lists the user's messages; an unread one is marked read, then its question opens. */
public class MessagesTest extends AppTestBase {

    @Test
    public void unreadMessageIsMarkedReadThenItsQuestionOpens() {
        Activity main = login("student", "123456");
        click(main, R.id.rl_main_tab_msg);
        // On failure, the message lists every visible text, which shows what the tab actually
        // displayed.
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).toString().contains("李老师回答了你的问题：“极限的ε-δ定义"));
        MainApi.Message msg = backend.main.messagesOf("1001").get(0);
        // In the seed this message starts with read = 2. Opening it must turn that into 1 and
        // bring the unread count to 0.
        assertEquals(2, msg.read);

        click(main, R.id.rl_home_msg_top_layout);
        // The detail screen needs the question id and both course ids taken from the message, so
        // all three extras are checked.
        Intent detail = nextStarted();
        assertEquals(AskQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Q1", detail.getStringExtra("questionId"));
        assertEquals("TC-MATH-1", detail.getStringExtra("trainCourseId"));
        assertEquals("CV-MATH-1", detail.getStringExtra("courseVersionId"));
        assertEquals(1, msg.read);
        assertEquals(0, backend.main.unreadCount("1001"));
    }

    @Test
    public void tutorMessagesLoadMoreAndDeletedQuestionIsRefused() {
        // the tutor gets one message per question students asked in his classes: more than one page
        Activity main = login("tutor", "123456");
        click(main, R.id.rl_main_tab_msg);
        int all = backend.main.messagesOf("2001").size();
        assertTrue(all > 10);
        XRecyclerView list = (XRecyclerView) main.findViewById(R.id.xrv_main_msg);
        // Only the first page of 10 is loaded at first. Because there are more messages, the rest
        // must come from a load-more.
        assertEquals(10, list.getAdapter().getItemCount());
        // scrolled to the end, the list asks for the next page and appends it (list positions count
        // the refresh header at 0)
        list.scrollToPosition(10);
        settle();
        // The idle scroll state is what makes the list check whether its end is visible and ask
        // for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(all, list.getAdapter().getItemCount());

        // the question of the third message (newest first: Q3, Q2, Q1) is deleted; after a reload
        // its row no longer opens it
        backend.question.questions.remove(0);
        EventBusController.BusEvent reload = new EventBusController.BusEvent();
        reload.arg1 = 1;
        EventBusController.post(reload);
        settle();
        list.scrollToPosition(0);
        settle();
        // Position 3 is the third message, since the refresh header takes position 0.
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.rl_home_msg_top_layout).performClick();
        settle();
        assertEquals("该问答已被删除", ShadowToast.getTextOfLatestToast());
        // A refused row must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
