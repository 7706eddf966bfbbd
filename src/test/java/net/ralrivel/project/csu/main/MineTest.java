/*
 * Exercises the mine area for a student and for a tutor. The first test clicks each mine row in
 * turn, checks the action each one starts and resolves it. It keeps the personal-information
 * intent and launches it to compare the roll fields. The second test records a watched minute
 * through the app's study-course model and waits until the backend stub stores it. It then checks
 * that play history lists the video, resumes it and clears it. The third test edits the stub
 * teacher's remark before login, so the tutor mine page shows it.
 */
package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.model.IStudyCourseModel;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.view.impl.PlayHistoryActivity;
import net.ralrivel.project.csu.function.myhomework.view.impl.MyHomeworkActivity;
import net.ralrivel.stub.backend.CourseApi;
import net.ralrivel.stub.backend.MineApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Jobs 11, 12, 16, 18: the student mine page and its entries, personal information, play history, tutor mine. */
public class MineTest extends AppTestBase {

    @Test
    public void mineEntriesOpenTheirScreensAndPersonalInformationShowsTheRoll() {
        Activity main = login("student", "123456");
        click(main, R.id.rl_main_tab_mine);
        assertTrue(visibleTexts(main).contains("student"));
        // rows and actions are parallel arrays: clicking rows[i] must start actions[i].
        int[] rows = {R.id.rl_mine_personal_information, R.id.rl_mine_course_cache, R.id.rl_mine_play_history,
                R.id.rl_mine_feedback, R.id.rl_mine_setting};
        String[] actions = {IntentActionContants.INTENT_ACTION_PERSONAL_INFORMATION, IntentActionContants.INTENT_ACTION_USER_CACHE,
                IntentActionContants.INTENT_ACTION_WATCH_COURSE_HISTORY, IntentActionContants.INTENT_ACTION_FEEDBACK,
                IntentActionContants.INTENT_ACTION_USER_SETTING};
        Intent personal = null;
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent started = nextStarted();
            assertEquals(actions[i], started.getAction());
            resolve(started);
            // Only the first row's intent, personal information, is kept so it can be launched
            // after the loop.
            personal = i == 0 ? started : personal;
        }
        // My homework is checked outside the loop because it is compared by the activity class it
        // resolves to, not by action.
        main.findViewById(R.id.rl_mine_my_homework).performClick();
        assertEquals(MyHomeworkActivity.class, resolve(nextStarted()));

        Activity info = launch(personal);
        assertEquals("张三", text(info, R.id.tv_real_name));
        assertEquals("2025010001", text(info, R.id.tv_sno));
        assertEquals("示例学习中心", text(info, R.id.tv_department));
        assertEquals("13800000001", text(info, R.id.tv_mobile_phone));
        assertEquals("zhangsan@example.com", text(info, R.id.tv_email));
        // the rows only show the roll: the phone row opens no screen the user could not leave
        click(info, R.id.rl_mobile_phone);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void playHistoryListsWatchedVideoResumesItAndClears() {
        login("student", "123456");
        // the student watches a minute of a video: the app's own model records it
        Map<String, String> params = new HashMap<>();
        params.put("userId", "1001");
        params.put("trainCourseId", "TC-MATH-1");
        params.put("courseActivityId", "CA-M111");
        params.put("length", "60");
        params.put("position", "60");
        ((IStudyCourseModel) MvpModelManager.getInstance().getMvpModel(MvpModelManager.STUDY_COURSE_MODEL))
                .recordVideoLengthData("t", 1, params, new Handler(Looper.getMainLooper()));
        // waitFor is given a condition on the stub's stored record, so the history screen opens
        // only once the record exists.
        waitFor("the record", () -> backend.course.watchRecord("1001", "CA-M111") != null);

        PlayHistoryActivity history = launch(new Intent(IntentActionContants.INTENT_ACTION_WATCH_COURSE_HISTORY));
        assertTrue(visibleTexts(history).contains("1.1 函数的概念"));
        // Tapping the entry resumes the study screen at the recorded video: videoId is the
        // activity id sent above, and the course id comes with it.
        click(history, R.id.ll_play_history_parent);
        Intent resume = nextStarted();
        assertEquals(IntentActionContants.INTENT_ACTION_STUDY_COURSE, resume.getAction());
        assertEquals("CA-M111", resume.getStringExtra("videoId"));
        assertEquals("TC-MATH-1", resume.getStringExtra("trainCourseId"));

        click(history, R.id.tv_text);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first confirm button accepts the clear, and settling lets the screen switch to its
        // no-data layout.
        confirm.findViewById(R.id.btn_new_confirm_dialog_1).performClick();
        settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_play_history_no_data).getVisibility());
        // Clearing also empties the backend's history for user 1001, not only the screen.
        assertTrue(backend.course.playHistory("1001").isEmpty());
    }

    @Test
    public void tutorMineShowsProfileAndOpensSettings() {
        // The remark is set on the stub before login, so the mine page has it when first shown.
        backend.mine.teacher("2001").remark = "周二、周四晚在线答疑";
        Activity main = login("tutor", "123456");
        click(main, R.id.rl_main_tab_mine);
        assertEquals("李老师", text(main, R.id.tv_teacher_name));
        assertEquals("示例大学继续教育学院", text(main, R.id.tv_org_name));
        assertEquals("13800000002", text(main, R.id.tv_mobile_phone));
        assertEquals("周二、周四晚在线答疑", text(main, R.id.tv_remark));
        click(main, R.id.iv_my_setting);
        assertEquals(IntentActionContants.INTENT_ACTION_USER_SETTING, nextStarted().getAction());
    }
}
