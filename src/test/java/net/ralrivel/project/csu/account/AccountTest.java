/*
 * Follows the account flows on the running app against the test backend. It covers a login to the
 * main screen, refusals of empty fields and a wrong password, and the remembered user logging in
 * by itself. It also drives the expired-token tip back to the splash screen, a forgotten password
 * changed by check code, and binding a phone before the main screen. Each test starts from the
 * launcher and reads its results from started intents, dialogs, toasts, the backend's recorded
 * calls and state, and the user manager.
 */
package net.ralrivel.project.csu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.bindphone.view.impl.BindPhoneActivity;
import net.ralrivel.project.csu.function.login.view.CommonErrorTipActivity;
import net.ralrivel.project.csu.function.login.view.LoginActivity;
import net.ralrivel.project.csu.function.retrievepassword.view.impl.ChangePasswordActivity;
import net.ralrivel.project.csu.function.retrievepassword.view.impl.RetrievePasswordActivity;
import net.ralrivel.project.csu.function.splash.view.SplashActivity;
import net.ralrivel.stub.backend.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Jobs 2–6: login, auto-login and Back, expired login, forgotten password, bind phone. */
public class AccountTest extends AppTestBase {

    /**
     * Kept as a name string and compared with getClass().getName() of the screen reached.
     */
    private static final String MAIN = "net.ralrivel.project.csu.function.main.view.MainActivity";

    private LoginActivity loginScreen() {
        startApp();
        return next();
    }

    private static void grantSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    /**
     * Joins the text of every TextView in the dialog, hidden ones included, each followed by '|'
     * (a title "A" and message "B" give "A|B|"), so contains() can find a message wherever it
     * sits.
     */
    private static String dialogText(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Checks the id and token the backend returned for this user are the ones the user manager now
     * holds.
     */
    @Test
    public void studentLogsInToTheMainScreen() {
        Activity main = login("student", "123456");
        assertEquals(MAIN, main.getClass().getName());
        assertEquals("1001", UserManager.getInstance().getCurrentUserId());
        assertEquals("tk1001", UserManager.getInstance().getCurrentUser().getToken());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity login = loginScreen();
        type(login, R.id.user_name_et, "");
        click(login, R.id.login_btn);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_name_et, "student");
        type(login, R.id.password_et, "");
        click(login, R.id.login_btn);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request: the backend has recorded no login call yet.
        assertFalse(backend.calls.contains("venus.system.login"));

        type(login, R.id.password_et, "wrong");
        click(login, R.id.login_btn);
        // Waiting for the call only proves the request arrived; settle then lets the answer reach
        // the screen and show its dialog.
        waitFor("the login answer", () -> backend.calls.contains("venus.system.login"));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogText(dialog).contains("用户名或密码错误"));
        // A wrong password starts no screen and leaves no current user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    @Test
    public void rememberedUserLogsInByItselfAndBackOnLoginQuits() {
        login("student", "123456");
        // the next start restores the saved user, and Login logs it in with its saved password
        startApp();
        LoginActivity login = launch(nextStarted());
        Activity main = next();
        assertEquals(MAIN, main.getClass().getName());
        // Two logins: the explicit one above and the automatic one made with the saved password on
        // this second start.
        assertEquals(2, backend.calls.stream().filter("venus.system.login"::equals).count());

        LoginActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Back on the login screen finishes it.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());

        // a later login without "remember password" forgets the user saved before
        LoginActivity unremembered = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) unremembered.findViewById(R.id.remember_password_cb)).setChecked(false);
        type(unremembered, R.id.user_name_et, "student");
        type(unremembered, R.id.password_et, "123456");
        click(unremembered, R.id.login_btn);
        assertEquals(MAIN, next().getClass().getName());
        // The third login; with remember unchecked the saved user entry is removed from
        // preferences.
        assertEquals(3, backend.calls.stream().filter("venus.system.login"::equals).count());
        assertNull(AppContext.getInstance().getPreference().getObject("last_login_user", UserEntity.class));
    }

    @Test
    public void expiredLoginOpensTheTipWhoseButtonRestartsAtSplash() {
        login("student", "123456");
        State.User student = backend.state.byName("student");
        // The backend now expects a different token, so the app's stored one is stale.
        student.token = "renewed";
        // the next call the main screen makes carries the old token
        CSUHttpUtil.sendAsyncPostRequest("test", "venus.message.unreadNum", Configs.VERSION_1,
                new HashMap<>(), new Handler(Looper.getMainLooper()), 1, Integer.class);
        // The rejected call opens the common error tip with arg 4.
        Intent tip = nextStarted();
        assertEquals(CommonErrorTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(4, tip.getIntExtra("arg", 0));
        launch(tip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog).contains(RuntimeEnvironment.getApplication().getString(R.string.res_app_error_login_time_out)));
        // Searches the dialog's touchable views for a Button whose text is the re-login string; if
        // several match, the last one found is kept.
        Button relogin = null;
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.re_login))) {
                relogin = (Button) v;
            }
        }
        assertNotNull(relogin);
        relogin.performClick();
        settle();
        // The button's intent is resolved through the manifest, so an implicit action leading to
        // the splash screen also passes.
        assertEquals(SplashActivity.class, resolve(nextStarted()));
    }

    @Test
    public void forgottenPasswordIsChangedThroughTheCheckCodeAndTheNewOneLogsIn() {
        // The permission is granted before the check-code screen opens.
        grantSms();
        LoginActivity login = loginScreen();
        click(login, R.id.forget_password_btn);
        RetrievePasswordActivity retrieve = next();
        type(retrieve, R.id.et_account_number, "student");
        type(retrieve, R.id.et_phone_number, "13800000001");
        click(retrieve, R.id.tv_get_check_code);
        waitFor("the check code", () -> backend.account.lastCodes.containsKey("13800000001"));
        settle();
        // The get-code button is disabled once the code has been sent.
        assertFalse(retrieve.findViewById(R.id.tv_get_check_code).isEnabled());

        // Picks a code sure to differ from the sent one: if "000000" was sent it types "111111",
        // otherwise "000000".
        type(retrieve, R.id.et_check_code, "000000".equals(backend.account.lastCodes.get("13800000001")) ? "111111" : "000000");
        click(retrieve, R.id.btn_retrieve_password_next_step);
        // A wrong code starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(retrieve, R.id.et_check_code, backend.account.lastCodes.get("13800000001"));
        click(retrieve, R.id.btn_retrieve_password_next_step);
        Intent toChange = nextStarted();
        ChangePasswordActivity change = launch(toChange);
        type(change, R.id.et_input_new_password, "654321");
        click(change, R.id.btn_retrieve_password_submit);
        // With the confirmation field still empty no change request reaches the backend.
        assertFalse(backend.calls.contains("venus.system.changePasswordByCheckCode"));
        type(change, R.id.et_sure_password, "654321");
        click(change, R.id.btn_retrieve_password_submit);
        // The change screen finishes with RESULT_OK. Handing that result back to the retrieve
        // screen makes it finish too, leaving the original login screen, which the steps below
        // reuse.
        waitFor("the change", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        returnResult(retrieve, toChange, Activity.RESULT_OK, null);
        assertTrue(retrieve.isFinishing());

        type(login, R.id.user_name_et, "student");
        type(login, R.id.password_et, "654321");
        click(login, R.id.login_btn);
        assertEquals(MAIN, next().getClass().getName());
    }

    @Test
    public void unboundPhoneIsBoundBeforeTheMainScreen() {
        grantSms();
        LoginActivity login = loginScreen();
        type(login, R.id.user_name_et, "newstudent");
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_btn);
        // Logging in as a user without a bound phone starts the bind screen instead of the main
        // one, passing the user name as an extra.
        Intent toBind = nextStarted();
        BindPhoneActivity bind = launch(toBind);
        assertEquals("newstudent", toBind.getStringExtra("userName"));
        type(bind, R.id.et_phone_number, "13900000009");
        click(bind, R.id.tv_message_verify_seconds);
        waitFor("the check code " + backend.calls, () -> backend.account.lastCodes.containsKey("13900000009"));
        type(bind, R.id.et_register, backend.account.lastCodes.get("13900000009"));
        click(bind, R.id.btn_bind_phone);
        waitFor("the binding", bind::isFinishing);
        // After the binding the backend marks this user's phone as bound.
        assertEquals(1, backend.state.byName("newstudent").isBindMobile);

        // The bind screen's OK result lets the waiting login screen go on to the main screen.
        returnResult(login, toBind, Activity.RESULT_OK, null);
        assertEquals(MAIN, next().getClass().getName());
    }
}
