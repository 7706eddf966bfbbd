/*
 * Robolectric tests that drive the course download screen and the course cache screen through
 * their views, then check the database rows and files a download leaves behind. Each test first
 * logs in, because the user id read from UserManager keys every VideoTree lookup. The helpers
 * build on each other: openDownloadScreen launches the screen for the maths course,
 * chooseFirstVideoOfChapter2 expands chapter 2 and ticks its first video, and
 * downloadFirstVideoOfChapter2 adds Wi-Fi and the download tap. Downloads finish asynchronously,
 * so the tests poll with waitFor until a row or file reaches the expected state and only then
 * assert on it.
 */
package net.ralrivel.project.csu.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.db.VideoTsProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.entity.VideoTs;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseDownloadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Jobs 40 and 41: choosing a video in the download screen queues it and the m3u8 and its ts segments
 * are fetched from the server into the video folder (on mobile data the screen asks first); the course
 * cache screen lists the course, downloads a failed video again and deletes a video with its files.
 */
public class VideoDownloadTest extends AppTestBase {

    /**
     * The course and version ids go into the launch intent and into every VideoTreeProxyDao
     * lookup, so both sides must use the same pair.
     */
    private static final String TRAIN_COURSE = "TC-MATH-1";
    private static final String COURSE_VERSION = "CV-MATH-1";
    /**
     * Id the tests expect for the video named "导数的概念", the first video of chapter 2.
     */
    private static final String VIDEO = "CA-M21";

    /**
     * Starts the app, fills in the login form and taps login; nextStarted then takes the intent
     * the login starts, so later next or nextStarted calls see only the screens this test opens.
     */
    private void loginAsStudent() {
        startApp();
        Activity login = next();
        type(login, R.id.user_name_et, "student");
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.login_btn).performClick();
        nextStarted();
    }

    /** Puts the device on Wi-Fi (Robolectric starts on mobile data). */
    private static void onWifi() {
        // The active network and the Wi-Fi entry are both replaced, so a check through either
        // getActiveNetworkInfo or getNetworkInfo(TYPE_WIFI) sees a connected Wi-Fi link; this has
        // to run before the download tap to avoid the mobile data prompt.
        ConnectivityManager cm = (ConnectivityManager) CSUApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** Opens the download screen of the maths course. */
    private static StudyCourseDownloadActivity openDownloadScreen() {
        // The three extras name the course whose tree the screen loads; the version id is also the
        // key later used for the course row in the cache tree.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE_DOWNLOAD);
        intent.putExtra("trainCourseId", TRAIN_COURSE);
        intent.putExtra("courseVersionId", COURSE_VERSION);
        intent.putExtra("courseVersionName", "高等数学（一）");
        final StudyCourseDownloadActivity screen = launch(intent);
        // The tree is built after the course data loads, so the test waits for it before reading
        // getRootTreeNode.
        waitFor("the course tree", () -> screen.getTreeView() != null);
        return screen;
    }

    /** Opens the download screen, expands chapter 2 and ticks its first video. */
    private StudyCourseDownloadActivity chooseFirstVideoOfChapter2() {
        StudyCourseDownloadActivity screen = openDownloadScreen();
        assertTrue(visibleTexts(screen).contains("第二章 导数与微分"));

        // Index 1 of the root's children is chapter 2 (the line above checks its title is shown);
        // tapping its row expands it, which creates the child rows read next.
        TreeNode chapter2 = screen.getRootTreeNode().getChildren().get(1);
        chapter2.getViewHolder().getCurrentNodeView().performClick();
        assertTrue(chapter2.isExpanded());
        TreeNode video = chapter2.getChildren().get(0);
        View videoRow = video.getViewHolder().getCurrentNodeView();
        assertEquals("导数的概念", ((TextView) videoRow.findViewById(R.id.tv_video_name)).getText().toString());
        // Tapping a video row ticks it; nothing is queued until the download icon is tapped.
        videoRow.performClick();
        return screen;
    }

    /**
     * Wi-Fi is set before the tap so no confirm dialog appears, and the screen finishing is taken
     * as the sign that the download was handed off.
     */
    private StudyCourseDownloadActivity downloadFirstVideoOfChapter2() {
        onWifi();
        final StudyCourseDownloadActivity screen = chooseFirstVideoOfChapter2();
        click(screen, R.id.iv_course_download);
        waitFor("the download screen to close", screen::isFinishing);
        return screen;
    }

    @Test
    public void chosenVideoIsDownloadedWithItsSegments() {
        loginAsStudent();
        downloadFirstVideoOfChapter2();
        final CSUApplication app = CSUApplication.getInstance();
        final String userId = UserManager.getInstance().getCurrentUserId();
        // checkVideoDownloadSuccess turns true only once the video row counts as downloaded, so
        // the checks below see its finished files.
        waitFor("the video download", () -> VideoTreeProxyDao.checkVideoDownloadSuccess(app, userId,
                TRAIN_COURSE, COURSE_VERSION, VIDEO));

        VideoTree row = VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, VIDEO);
        File playlist = new File(row.getM3u8LocalPath());
        assertTrue(playlist.exists());
        // The fixture playlist has three segments: the count on the row and the number of VideoTs
        // rows must both match it.
        assertEquals(3, row.getVideoTsCount());
        List<VideoTs> segments = VideoTsProxyDao.queryRaw(app, " where target_id = ? ", VIDEO);
        assertEquals(3, segments.size());
        // Every segment must be marked Succeed, be non-empty and sit in the same folder as the
        // m3u8, so the local playlist can find its segments next to it.
        for (VideoTs ts : segments) {
            assertEquals(DownloadStateEnum.Succeed.getValue(), ts.getDownloadState());
            File file = new File(ts.getTsLocalPath());
            assertTrue(file.length() > 0);
            assertEquals(playlist.getParentFile(), file.getParentFile());
        }
        // Only the ticked video was queued; the course row heads the cache tree.
        assertNull(VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, "CA-M22"));
        // The course row uses the course version id as its own node id.
        assertNotNull(VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, COURSE_VERSION));
    }

    @Test
    public void tickingACollapsedChapterQueuesEveryVideoOfItsSections() {
        loginAsStudent();
        onWifi();
        final StudyCourseDownloadActivity screen = openDownloadScreen();
        TreeNode chapter1 = screen.getRootTreeNode().getChildren().get(0);
        assertFalse(chapter1.isExpanded());
        // Only the chapter's checkbox is tapped while the chapter stays collapsed, so its videos
        // must be queued without their rows ever being created.
        chapter1.getViewHolder().getCurrentNodeView().findViewById(R.id.cb_topic).performClick();
        downloadAndExpectChapter1Queued(screen);
    }

    @Test
    public void videosTickedInAnExpandedChapterAreAllQueued() {
        loginAsStudent();
        onWifi();
        StudyCourseDownloadActivity screen = openDownloadScreen();
        TreeNode chapter1 = screen.getRootTreeNode().getChildren().get(0);
        // Tapping the chapter row expands it; section 1 is then ticked through its checkbox, while
        // section 2 is expanded and its two videos ticked one by one.
        chapter1.getViewHolder().getCurrentNodeView().performClick();
        // section 1 ticked whole, section 2 opened and both its videos ticked
        chapter1.getChildren().get(0).getViewHolder().getCurrentNodeView().findViewById(R.id.cb_topic).performClick();
        TreeNode section2 = chapter1.getChildren().get(1);
        section2.getViewHolder().getCurrentNodeView().performClick();
        section2.getChildren().get(0).getViewHolder().getCurrentNodeView().performClick();
        section2.getChildren().get(1).getViewHolder().getCurrentNodeView().performClick();
        downloadAndExpectChapter1Queued(screen);
    }

    /**
     * The four ids are the two videos of each of chapter 1's two sections; the check only waits
     * for rows to exist, not for the downloads to finish, and then checks that chapter 2's video
     * stayed out.
     */
    private static void downloadAndExpectChapter1Queued(StudyCourseDownloadActivity screen) {
        click(screen, R.id.iv_course_download);
        waitFor("the download screen to close", screen::isFinishing);
        final CSUApplication app = CSUApplication.getInstance();
        final String userId = UserManager.getInstance().getCurrentUserId();
        for (final String video : new String[]{"CA-M111", "CA-M112", "CA-M121", "CA-M122"}) {
            // The loop variable is final so the lambda can capture it.
            waitFor(video + " queued", () -> VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, video) != null);
        }
        assertNull(VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, VIDEO));
    }

    @Test
    public void onMobileDataTheDownloadAsksFirstAndQueuesNothing() {
        loginAsStudent();
        // No onWifi call here, so the device stays on mobile data and the download tap must show
        // the confirm dialog.
        StudyCourseDownloadActivity screen = chooseFirstVideoOfChapter2();
        click(screen, R.id.iv_course_download);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof NewConfirmAlertDialog && prompt.isShowing());
        // In this dialog the second button declines; settle lets the dismissal run before the
        // checks, and neither the screen closing nor a row for the video may follow.
        prompt.findViewById(net.ralrivel.project.corelib.widget.R.id.btn_new_confirm_dialog_2).performClick();
        settle();
        assertFalse(prompt.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(VideoTreeProxyDao.unique(CSUApplication.getInstance(), UserManager.getInstance().getCurrentUserId(),
                TRAIN_COURSE, COURSE_VERSION, VIDEO));
    }

    @Test
    public void courseCacheRedownloadsAFailedVideoAndDeletesIt() throws Exception {
        loginAsStudent();
        downloadFirstVideoOfChapter2();
        final CSUApplication app = CSUApplication.getInstance();
        final String userId = UserManager.getInstance().getCurrentUserId();
        waitFor("the video download", () -> VideoTreeProxyDao.checkVideoDownloadSuccess(app, userId,
                TRAIN_COURSE, COURSE_VERSION, VIDEO));

        // A download broken off half way: one segment is missing and the row says failed.
        VideoTree row = VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, VIDEO);
        // The state is written back with update so the cache screen, which reads the database,
        // shows the video as failed.
        row.setDownloadState(DownloadStateEnum.Failed.getValue());
        VideoTreeProxyDao.update(app, row);
        final File segment = new File(VideoTsProxyDao.queryRaw(app, " where target_id = ? ", VIDEO).get(0).getTsLocalPath());
        // delete returning true also proves the segment file existed after the first download.
        assertTrue(segment.delete());

        Activity cache = launch(new Intent(IntentActionContants.INTENT_ACTION_USER_CACHE));
        List<String> texts = visibleTexts(cache);
        // Passing the texts as the message shows what the screen did list if the course name is
        // missing.
        assertTrue(texts.toString(), texts.contains("高等数学（一）"));
        // Tapping the failed video offers to download it again.
        tapText(cache, "导数的概念");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof NewConfirmAlertDialog && again.isShowing());
        // Here the first button confirms; waiting on segment.length() > 0 works because
        // File.length gives 0 for a missing file, so it turns true only once the segment is
        // written again.
        again.findViewById(net.ralrivel.project.corelib.widget.R.id.btn_new_confirm_dialog_1).performClick();
        waitFor("the download again", () -> segment.length() > 0 && VideoTreeProxyDao.checkVideoDownloadSuccess(app,
                userId, TRAIN_COURSE, COURSE_VERSION, VIDEO));

        // Edit mode: pick the video and delete it with its files.
        cache = launch(new Intent(IntentActionContants.INTENT_ACTION_USER_CACHE));
        // Tapping tv_text switches the list into edit mode, where tapping the video selects it
        // instead of opening it.
        click(cache, R.id.tv_text);
        tapText(cache, "导数的概念");
        click(cache, R.id.iv_course_cache_delete);
        // The first button confirms the delete; afterwards the row, all its segment rows and the
        // segment file must all be gone.
        ShadowDialog.getLatestDialog().findViewById(net.ralrivel.project.corelib.widget.R.id.btn_new_confirm_dialog_1).performClick();
        settle();
        assertNull(VideoTreeProxyDao.unique(app, userId, TRAIN_COURSE, COURSE_VERSION, VIDEO));
        assertTrue(VideoTsProxyDao.queryRaw(app, " where target_id = ? ", VIDEO).isEmpty());
        assertFalse(segment.exists());
    }

    /** Taps the clickable view around the first visible text equal to the given one. */
    private static void tapText(Activity activity, String text) {
        // If no view in the chain is clickable, the walk stops at the top view, whose parent is
        // not a View, and that view is clicked; settle lets the click's effects run before the
        // caller checks them.
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /**
     * Depth first in child order, returning the first TextView whose whole text equals the given
     * one; a view that is not VISIBLE is skipped with all its children, so hidden copies of a
     * label are never matched.
     */
    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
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
}
