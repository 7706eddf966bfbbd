package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.home.view.HomeFragment;
import net.ralrivel.project.csu.function.main.mine.view.impl.MineFragment;
import net.ralrivel.project.csu.function.main.msg.view.MsgFragment;
import net.ralrivel.project.csu.function.main.view.MainActivity;
import net.ralrivel.project.csu.function.teacher.mine.view.TeacherMineFragment;
import net.ralrivel.project.csu.function.teacher.teacherhome.view.TeacherHomeFragment;
import net.ralrivel.stub.backend.MainApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the main screen by role, its unread badge and the quit question on Back. */
public class MainScreenTest extends AppTestBase {

    static List<Class<?>> tabs(Activity main) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            out.add(f.getClass());
        }
        return out;
    }

    @Test
    public void studentGetsStudentTabsBadgeAndQuitQuestion() {
        Activity main = login("student", "123456");
        assertTrue(main instanceof MainActivity);
        settle();
        List<Class<?>> tabs = tabs(main);
        assertTrue(tabs.contains(HomeFragment.class) && tabs.contains(MsgFragment.class) && tabs.contains(MineFragment.class));
        // one of the student's seeded messages is unread
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_msg_unread).getVisibility());
        assertEquals(String.valueOf(backend.main.unreadCount("1001")), text(main, R.id.tv_main_msg_unread));

        click(main, R.id.rl_main_tab_mine);
        assertEquals(MainActivity.TAB_MINE, ((MainActivity) main).getCurrentTab());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(quit);
        assertTrue(quit.isShowing());
        assertEquals(false, main.isFinishing());
    }

    @Test
    public void tutorGetsTutorTabsAndBadgeFollowsReads() {
        Activity main = login("tutor", "123456");
        settle();
        List<Class<?>> tabs = tabs(main);
        assertTrue(tabs.contains(TeacherHomeFragment.class) && tabs.contains(MsgFragment.class)
                && tabs.contains(TeacherMineFragment.class));
        assertEquals(String.valueOf(backend.main.unreadCount("2001")), text(main, R.id.tv_main_msg_unread));

        // every message read: a message-change event reloads the badge, which goes away
        for (MainApi.Message m : backend.main.messagesOf("2001")) {
            m.read = 1;
        }
        EventBusController.BusEvent changed = new EventBusController.BusEvent();
        changed.arg1 = 1;
        EventBusController.post(changed);
        waitFor("the badge to go", () -> main.findViewById(R.id.tv_main_msg_unread).getVisibility() == View.GONE);
    }
}
