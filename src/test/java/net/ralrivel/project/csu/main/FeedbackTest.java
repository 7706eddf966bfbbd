/*
 * Walks a student through the feedback list, detail and create screens. The list must show the
 * first announcement's title, and tapping its row starts the detail screen with that entry's id.
 * The create screen must refuse an empty submission and accept typed text. Each intent a click
 * starts is taken and launched here, so the test checks the intent's action and extras as well as
 * the screen it opens.
 */
package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.stub.backend.InfoApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: the feedback list, create and detail screens. The app's mine model serves feedback from
 * the announcement list endpoint, so the rows are that list's entries.
 */
public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackListOpensDetailAndCreateSubmits() {
        login("student", "123456");
        Activity list = launch(new Intent(IntentActionContants.INTENT_ACTION_FEEDBACK));
        InfoApi.Announcement first = backend.info.announcements.get(0);
        assertTrue(visibleTexts(list).contains(first.title));

        ((android.view.View) MainViews.viewWithText(list.getWindow().getDecorView(), first.title).getParent()).performClick();
        Intent detailIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_FEEDBACK_DETAIL, detailIntent.getAction());
        // The detail screen is keyed by the announcement's id, passed under the extra feedBackId.
        assertEquals(first.id, detailIntent.getStringExtra("feedBackId"));
        Activity detail = launch(detailIntent);
        assertEquals(first.title, text(detail, R.id.tv_feedback_detail_content));

        // On the list screen, tv_text is the control that starts the create screen.
        click(list, R.id.tv_text);
        Intent createIntent = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_CREATE_FEEDBACK, createIntent.getAction());
        Activity create = launch(createIntent);
        // Submitting with no content shows a toast and leaves the screen open.
        click(create, R.id.btn_feedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        type(create, R.id.et_feedback_content, "视频播放时偶尔没有声音");
        click(create, R.id.btn_feedback_submit);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        // A valid submission finishes the screen with RESULT_OK.
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow(create).getResultCode());
    }
}
