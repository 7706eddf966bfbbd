/*
 * Covers the settings screens for a logged-in student. The first test checks that three rows start
 * their screens and that the share row can be clicked. It also checks that confirming logout
 * clears the current user and starts the login screen. The second test grants storage permissions
 * first, then toggles the non-wifi cache preference and the storage choice, and clears a file
 * placed in the document cache. The third checks the about screen's name and version. It also
 * checks that an update check calls the backend and shows a toast when current, or the update
 * dialog when the backend's version is higher.
 */
package net.ralrivel.project.csu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.documentview.DocumentHelper;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.utils.VersionUpdateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Jobs 13, 14, 15: the settings rows and logout, the cache setting, the about screen. */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingRowsOpenTheirScreensAndLogoutReturnsToLogin() {
        login("student", "123456");
        Activity setting = launch(new Intent(IntentActionContants.INTENT_ACTION_USER_SETTING));
        // rows and actions are parallel: clicking rows[i] must start actions[i].
        int[] rows = {R.id.rl_cache_setting, R.id.rl_about, R.id.rl_feedback};
        String[] actions = {IntentActionContants.INTENT_ACTION_SETTING_CACHE, IntentActionContants.INTENT_ACTION_SETTING_ABOUT,
                IntentActionContants.INTENT_ACTION_FEEDBACK};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            Intent started = nextStarted();
            assertEquals(actions[i], started.getAction());
            resolve(started);
        }
        // The share row is only clicked; whatever it starts is not checked.
        click(setting, R.id.rl_share_to_friends);

        click(setting, R.id.rl_exit_logout);
        // The alert's right button confirms logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_alert_right).performClick();
        settle();
        assertNull(UserManager.getInstance().getCurrentUser());
        assertEquals(IntentActionContants.INTENT_ACTION_LOGIN, nextStarted().getAction());
    }

    @Test
    public void cacheSettingSwitchesStorageChoiceAndClearsCache() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("student", "123456");
        Activity cache = launch(new Intent(IntentActionContants.INTENT_ACTION_SETTING_CACHE));
        // The preference reads false when unset, so the test compares against its starting state
        // rather than a fixed value.
        boolean before = AppContext.getInstance().getPreference().getBoolean("setting.cache.key.non-wifi", false);
        click(cache, R.id.iv_allow_wifi_cache);
        assertEquals(!before, AppContext.getInstance().getPreference().getBoolean("setting.cache.key.non-wifi", false));
        click(cache, R.id.iv_sd_card_storage);
        // The stored storage choice is the user id 1001 joined to the key name, so the choice is
        // kept per user.
        assertEquals("1001setting.sd.card.storage.key",
                AppContext.getInstance().getPreference().getString("setting.phone_storage.key", ""));

        // A file placed in the cache directory gives the clear something to delete.
        File cached = new File(DocumentHelper.getCachePath(cache), "lesson.pdf");
        assertTrue(cached.createNewFile());
        click(cache, R.id.rl_space_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_alert_right).performClick();
        // Confirming the clear starts a permission screen, and handing its result back to the
        // cache screen lets the clear go on.
        Intent permissions = nextStarted();
        returnResult(cache, permissions, 1, null);
        assertFalse(cached.exists());
        assertEquals("空间清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameVersionAndChecksForUpdates() {
        login("student", "123456");
        Activity about = launch(new Intent(IntentActionContants.INTENT_ACTION_SETTING_ABOUT));
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_setting_about_name));
        assertEquals("1.04版", text(about, R.id.tv_setting_about_version));
        // The calls are counted before the click, so waiting for the count to rise detects this
        // click's request even if the version was asked for earlier.
        long asked = backend.calls.stream().filter("venus.system.getAppCurrentVersion"::equals).count();
        click(about, R.id.rl_check_new_version);
        waitFor("the version answer", () -> backend.calls.stream().filter("venus.system.getAppCurrentVersion"::equals).count() > asked);
        settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // With the backend reporting 1.10 against the shown 1.04, the next check must show the
        // update dialog instead of the toast.
        backend.account.versionCode = "1.10";
        click(about, R.id.rl_check_new_version);
        // The dialog is waited for rather than asserted at once, since the backend's answer comes
        // after the click returns.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
