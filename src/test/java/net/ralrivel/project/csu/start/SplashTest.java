/*
 * Tests the launch path: startApp brings up SplashActivity, which starts the local video service,
 * asks the config center for the provider root, checks the app version and then hands over to
 * Login. The version and update mode that the backend answers with come from backend.account, and
 * the tests set them before startApp to get either no dialog, an optional update dialog or a
 * forced one. next() returns the activity that the current one started.
 */
package net.ralrivel.project.csu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.login.view.LoginActivity;
import net.ralrivel.project.csu.function.splash.view.SplashActivity;
import net.ralrivel.project.csu.function.webserver.LocalLoadVideoService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the start, from the launcher activity into Login, and the version check's two dialogs. */
public class SplashTest extends AppTestBase {

    @Test
    public void splashAsksConfigCenterChecksVersionStartsVideoServiceAndFadesIntoLogin() {
        SplashActivity splash = startApp();
        // The first service started by the app must be the local video service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalLoadVideoService.class.getName(), service.getComponent().getClassName());

        LoginActivity login = next();
        assertNotNull(login.findViewById(R.id.login_btn));
        assertTrue(backend.calls.contains("venus.system.getAppCurrentVersion"));
        // the config center's answer became the provider root the version check went to
        assertEquals(backend.root() + "api/router",
                AppContext.getInstance().getPreference().getString("providerUrl", ""));
        // With the backend's default version answer, no update dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersOptionalUpdateThatCanBeClosed() {
        backend.account.versionCode = "1.10";
        backend.account.forceUpdate = 2;
        SplashActivity splash = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The cancel button dismisses the optional update, and the splash then goes on to Login.
        dialog.findViewById(R.id.update_cannel_bt).performClick();
        LoginActivity login = next();
        assertNotNull(login);
    }

    @Test
    public void forcedUpdateKeepsTheUserOnSplash() {
        // forceUpdate 1 with version 2.0 gives the forced dialog, which must stay up after its
        // confirm button is used.
        backend.account.versionCode = "2.0";
        backend.account.forceUpdate = 1;
        SplashActivity splash = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming opens an ACTION_VIEW intent, presumably the download page, while the dialog
        // keeps showing.
        dialog.findViewById(R.id.update_sure_bt).performClick();
        settle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // A second settle gives any delayed navigation time to run before the check that nothing
        // else was started, so the user stays on the splash.
        settle();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
