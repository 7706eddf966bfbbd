package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.webserver.LocalLoadVideoService;
import net.ralrivel.stub.backend.CourseApi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 34: the course tree with the watch time, playing the resumed video through the local video
 * server (after the mobile-data question), and the watch time recorded when leaving.
 */
public class CourseVideoTest extends StudyCourseTestSupport {

    /**
     * Kept so the service built in openCourse can be destroyed after each test and not carry over
     * to the next.
     */
    private ServiceController<LocalLoadVideoService> service;

    @After
    public void stopVideoService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Opens the maths course; the system brings up the local video service the app started at its start. */
    private Activity openCourse() {
        // Robolectric's player needs media info for every data source. Here each one is 600000 ms
        // (ten minutes) long, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity course = openMathCourse();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        // Robolectric records a service start but does not run it. The service is built from the
        // recorded intent and started by hand with flags 0 and start id 1.
        service = Robolectric.buildService(LocalLoadVideoService.class, started).create().startCommand(0, 1);
        return course;
    }

    @Test
    public void playsResumedVideoAndRecordsWatchTime() throws Exception {
        Activity course = openCourse();

        List<String> texts = visibleTexts(course);
        assertTrue(texts.toString(), texts.contains("第一章 函数与极限"));
        // The path to the video to resume (the first one) is expanded.
        assertTrue(texts.contains("1.1 函数的概念"));
        assertTrue(text(course, R.id.video_tab_watch_time_tv).startsWith("已学时长"));

        click(course, R.id.video_play_btn);
        // On mobile data the app asks first.
        waitFor("the mobile data question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_confirm_dialog_1) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_new_confirm_dialog_1).performClick();
        // The resume position is asked for only after the user agrees to play on mobile data.
        waitFor("the resume position", () -> backend.calls.contains("venus.study.activity.video.study"));
        settle();
        assertEquals(View.GONE, course.findViewById(R.id.video_play_btn).getVisibility());
        // Tapping the video that is playing says so instead of loading it again.
        tapText(course.findViewById(R.id.video_tab_video_list_ll), "1.1 函数的概念");
        assertEquals("视频正在播放...", ShadowToast.getTextOfLatestToast());
        // Switching to another video needs a minute of continuous watching first.
        tapText(course.findViewById(R.id.video_tab_video_list_ll), "1.2 函数的性质");
        assertEquals("连续观看一分钟以上才可以切换其他的视频哦", ShadowToast.getTextOfLatestToast());

        // Real time passes so that watching counts. The two sleeps add up to 2.1 + 1.1 = 3.2 s,
        // which is what the ">= 3" check below relies on.
        Thread.sleep(2100);
        // Switching to HD goes on with the same video: the seconds before the switch still count.
        tapText(course, "标清");
        ListView resolutions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // Row 1 of the resolution list is the HD choice, as the "高清" check that follows shows.
        resolutions.getAdapter().getView(1, null, resolutions).findViewById(R.id.resolution_list_item_label).performClick();
        settle();
        assertNotNull(findText(course.getWindow().getDecorView(), "高清"));
        Thread.sleep(1100);
        // Leaving the screen is what sends the watch record.
        course.finish();
        waitFor("the watch time record", () -> backend.calls.contains("venus.study.activity.video.record"));
        CourseApi.WatchRecord record = backend.course.watchRecord("1001", "CA-M111");
        assertNotNull(record);
        // Counted from the moment the player was prepared (a few seconds here), not capped at a minute.
        assertTrue(String.valueOf(record.watchedLength), record.watchedLength >= 3 && record.watchedLength < 60);
    }

    @Test
    public void anotherVideoCanBePickedBeforeOneHasPlayedAndNothingUnplayedIsRecorded() {
        Activity course = openCourse();
        // Picking 1.2 before anything has played is allowed. The switch in the other test needed a
        // minute of watching.
        tapText(course.findViewById(R.id.video_tab_video_list_ll), "1.2 函数的性质");
        // The picked video loads: on mobile data the app asks first, and the user declines.
        waitFor("the mobile data question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_confirm_dialog_2) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_confirm_dialog_2).performClick();
        course.finish();
        // settle lets any pending record call run, so its absence is real and not just late.
        settle();
        assertFalse(backend.calls.contains("venus.study.activity.video.record"));
    }
}
