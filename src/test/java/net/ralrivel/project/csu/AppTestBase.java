package net.ralrivel.project.csu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.csu.function.splash.view.SplashActivity;
import net.ralrivel.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric from its launcher activity against the backend stand-in on loopback.
 * The answers arrive on OkHttp's threads and reach the screens through the main looper, so every wait
 * idles the main looper (advancing its clock) until the screen settles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started anew for every test in startBackend and stopped in stopBackend.
     */
    protected Backend backend;

    /**
     * A new port for every test: nothing a test before left open (a pooled connection, a late answer)
     * can reach this test's stand-in. The app's tenant re-reads the root setting when its services are
     * made again.
     */
    private static int freePort() throws IOException {
        // Port 0 makes the system pick a free port. The socket closes at once so the backend can
        // bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Before
    public void startBackend() throws IOException {
        backend = Backend.startOn(freePort());
        // This must be set before CSUHttpUtil.init() below, where the services are made again and
        // the root is read.
        System.setProperty("csu.server.root", backend.root());
        // The application was created before this ran: point its services at the stand-in, and forget
        // the user a previous test left in memory (the preferences are new for every test).
        CSUHttpUtil.init();
        UserManager.getInstance().setCurrentUser(null, false);
        // a new process on a device: these singletons keep the external storage folder and the queued
        // downloads of the test before
        resetSingleton("net.ralrivel.project.csu.function.utils.VoicePlayUtils", "mInstance");
        resetSingleton("net.ralrivel.project.csu.function.studycourse.videodownload.DownloadVideoManager", "instance");
    }

    private static void resetSingleton(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            // A static field takes no object, hence the first null. The second null drops the
            // instance the class held.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed class or field fails the setup at once, instead of letting the old
            // instance leak into this test.
            throw new AssertionError(e);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until the condition holds (20 s of real time at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // This deadline uses real time. The looper's clock is simulated and would not measure how
        // long OkHttp's threads take.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // fail throws, so the loop only ends once the condition holds or the deadline passes.
            step();
        }
    }

    /** Lets the screens settle for a while: runs posted and delayed work and the network's answers. */
    public static void settle() {
        // 15 steps advance the looper by 1.5 s and sleep at least 225 ms of real time.
        for (int i = 0; i < 15; i++) {
            step();
        }
    }

    private static void step() {
        // This runs everything posted or due within the next 100 ms of looper time. The real sleep
        // then gives network threads time to post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            // This keeps the interrupt flag set for the caller, because the sleep cleared it.
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the next activity the app starts (from any screen) and returns its intent. */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A lambda may only capture effectively final locals, so the intent it finds is written
        // into this one-element array.
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started one, or null if none is left.
        waitFor("a started activity", () -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** The activity class the manifest gives for an intent (implicit actions included). */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> resolve(Intent intent) {
        // An explicit component names its class directly. Only implicit intents go through the
        // package manager.
        if (intent.getComponent() != null) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, info);
        try {
            return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity as the system would for this intent, and lets it settle. */
    public static <T extends Activity> T launch(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) resolve(intent);
        // a copy: the recorded intent stays as it was started (results are matched against it)
        T activity = Robolectric.buildActivity(cls, new Intent(intent)).setup().get();
        settle();
        return activity;
    }

    /** Follows the app to the next screen it starts. */
    public static <T extends Activity> T next() {
        return launch(nextStarted());
    }

    /** Hands a result back to the activity that started another for a result. */
    public static void returnResult(Activity caller, Intent started, int resultCode, Intent data) {
        shadowOf(caller).receiveResult(started, resultCode, data);
        settle();
    }

    /** The app's start: the launcher activity, run until it hands over to the next screen. */
    public SplashActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return splash;
    }

    /** From the start to the main screen, logging in as the given user. */
    public Activity login(String userName, String password) {
        startApp();
        Activity login = next();
        type(login, R.id.user_name_et, userName);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login_btn).performClick();
        return next();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view is skipped with its whole subtree, so texts inside an invisible parent
        // never count.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out, so blank labels add no entries.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The row view at a list position (an XRecyclerView counts its refresh header at 0), laid out on a tall screen. */
    public static View row(RecyclerView rv, int index) {
        // findViewByPosition only finds rows that have been laid out. The exact 1080 by 20000 size
        // lays out many rows at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(index);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static File writeFile(String name, byte[] data) throws IOException {
        // The same name overwrites the earlier file in the app's cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /** The picker hands back these picture files. */
    public static Intent pickedPictures(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            items.add(item);
        }
        // This is the extra the image picker returns its chosen items in, so callers pass it on
        // with ImagePicker.RESULT_CODE_ITEMS.
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    public static ShadowActivity shadow(Activity activity) {
        return shadowOf(activity);
    }
}
