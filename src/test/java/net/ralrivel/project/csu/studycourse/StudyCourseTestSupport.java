package net.ralrivel.project.csu.studycourse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.corelib.dictionary.HomeMenuEnum;
import net.ralrivel.project.csu.AppTestBase;
import net.ralrivel.project.csu.R;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the study course tests: log in from the app's start and open the course screens. */
public abstract class StudyCourseTestSupport extends AppTestBase {

    /** From the start through the login screen to the student's main screen. */
    protected Activity loginAsStudent() {
        return login("student", "123456");
    }

    /** Logs in and opens the course list from the home menu ("课程学习"). */
    protected Activity openCourseList() {
        Activity main = loginAsStudent();
        GridView menu = (GridView) main.findViewById(R.id.gv_home_menu);
        // The menu position is the enum's ordinal, so the menu must list its items in HomeMenuEnum
        // order.
        int item = HomeMenuEnum.StudyCourse.ordinal();
        // getChildAt takes the on-screen child. It matches the position only while the grid shows
        // its first item at the top.
        menu.performItemClick(menu.getChildAt(item), item, item);
        return next();
    }

    /** Logs in, opens the course list and the first learning course. */
    protected Activity openMathCourse() {
        // The user has allowed storage and phone state (the course tree asks for them).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity list = openCourseList();
        RecyclerView learning = (RecyclerView) list.findViewById(R.id.course_list_rv);
        // The first row of the learning tab is the maths course, which the course tests rely on.
        learning.getChildAt(0).findViewById(R.id.container_rl).performClick();
        return next();
    }

    /** Opens a screen by its intent action with string extras given as name, value pairs. */
    protected static <T extends Activity> T open(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras go in name, value pairs. A trailing name with no value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return launch(intent);
    }

    /** The visible view showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree, both INVISIBLE and GONE, even if its children are
        // VISIBLE themselves.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches, untrimmed. The search is depth-first, and the first match
        // in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view showing this text (or its nearest clickable parent) and lets the app settle. */
    protected static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The same, looking only inside the given view. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"");
        }
        // Climb to the first clickable ancestor. If none is clickable, the climb stops at the
        // window's root view, which is then clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // settle lets the work the click posted run before the caller checks anything.
        settle();
    }
}
