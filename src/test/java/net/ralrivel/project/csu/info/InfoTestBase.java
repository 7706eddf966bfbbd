package net.ralrivel.project.csu.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;

/** Shared steps of the information and question tests: log in from the app's start, open screens by action. */
public abstract class InfoTestBase extends AppTestBase {

    /** From the start through the login screen; the main screen it hands over to is not launched. */
    protected void loginAs(String userName) {
        // startApp leaves the login screen as the next activity to take.
        startApp();
        Activity login = next();
        type(login, R.id.user_name_et, userName);
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The main screen's intent is taken off the queue unlaunched, so later nextStarted calls
        // see only the test's own starts.
        nextStarted();
    }

    /** Opens a screen by its action with string extras given as name, value pairs (as its caller does). */
    protected static <T extends Activity> T open(String action, Object... extras) {
        Intent intent = new Intent(action);
        // Extras are read as name, value pairs. With an odd count, the trailing name is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            // Integer values become int extras. Any other value is cast to String, so another type
            // throws ClassCastException.
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return launch(intent);
    }

    /** The screen comes back to the front (the user returned to it): its onStart runs again. */
    protected static void backTo(Activity activity) {
        // Only onStart is invoked, not onRestart or onResume.
        new android.app.Instrumentation().callActivityOnStart(activity);
        settle();
    }

    protected static int rows(RecyclerView rv) {
        // A list without an adapter counts as 0 rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
