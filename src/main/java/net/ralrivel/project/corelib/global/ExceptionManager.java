/*
 * Keeps the main thread dispatching after an uncaught exception by running the main Looper inside
 * a loop that catches whatever a message throws. install hooks the main thread once, and
 * restartLooper posts the guarded loop. Each caught throwable is printed, posted to Bugly together
 * with the current user name, passed to Logger, and then offered to the registered handlers on a
 * new Looper thread. latestExceptions counts runs of identical stack traces so that handlers can
 * be told when one failure keeps repeating.
 */
package net.ralrivel.project.corelib.global;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.common.logger.Logger;

public class ExceptionManager {

    /**
     * Handlers are asked from the last one added to the first. install adds the default toast
     * handler at index 0, so it is asked last.
     */
    private final static List<UncaughtExceptionHandler> mUncaughtExceptionHandlers = new ArrayList<>();
    private static Application mApplication = null;
    /**
     * Holds the stack-trace strings of the current run of identical exceptions. Its size is the
     * repeat count behind suggestRestart.
     */
    private static final List<String> latestExceptions = new ArrayList<>();

    static OnRestartListener sOnRestartListener;

    public static void setOnRestartListener(OnRestartListener listener) {
        sOnRestartListener = listener;
    }

    /**
     * Takes effect once, and only on the main thread. A second call, or a call from another
     * thread, returns without changing anything.
     */
    public static synchronized void install(final Application app) {
        if (mApplication != null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e("ExceptionManager", "ExceptionManager.install should be call in main thread.");
            return;
        }

        mApplication = app;

        // 添加自定义异常处理程序
        mUncaughtExceptionHandlers.add(new DefaultUncaughtExceptionHandler(mApplication));

        // 捕获来自主线程的异常
        final Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Handles a throwable that escapes the guarded loop. The previous handler is put back
        // first, so a further failure goes straight to it. The guarded loop is then posted again
        // and the Looper re-entered; if that re-entry throws, the original throwable goes to the
        // previous handler.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (handler != null)
                    Thread.currentThread().setUncaughtExceptionHandler(handler);
                try {
                    restartLooper();
                    Looper.loop();
                } catch (Exception ex) {
                    if (handler != null)
                        handler.uncaughtException(t, e);
                }
            }
        });

        // Posting at the front of the queue makes the next main-thread message run inside the
        // guarded loop.
        restartLooper();
    }

    private static void restartLooper() {
        // Calling Looper.loop() from inside a message starts a nested dispatch loop on the main
        // thread. When a message throws, the catch below handles it and the while loop enters a
        // fresh loop, so later messages are still dispatched.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                while (true)
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        e.printStackTrace();

                        postCatchedException(e);

                        try {
                            saveLog(e);

                            String exceptionStr = exceptionToStr(e);
                            // A string that differs from the last one starts a new run. For
                            // example, the same exception thrown five times in a row grows the
                            // list to 5 and sets suggestRestart. Any different exception in
                            // between clears the list, so the following add leaves its size at 1.
                            if (latestExceptions.size() > 0) {
                                if (!(latestExceptions.get(latestExceptions.size() - 1).equals(exceptionStr))) {
                                    latestExceptions.clear();
                                }
                            }

                            latestExceptions.add(exceptionStr);

                            // The handlers run on a new thread that prepares its own Looper, so
                            // they can show Toasts while the main thread keeps dispatching. The
                            // final Looper.loop() keeps that thread running. The walk stops at the
                            // first handler that returns true.
                            new Thread() {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    boolean suggestRestart = (latestExceptions.size() >= 5);
                                    for (int i = mUncaughtExceptionHandlers.size() - 1; i >= 0; i--) {
                                        ExceptionManager.UncaughtExceptionHandler handler = mUncaughtExceptionHandlers.get(i);
                                        if (handler.uncaughtException(suggestRestart, e)) {
                                            break;
                                        }
                                    }
                                    Looper.loop();
                                }
                            }.start();
                        } catch (Throwable ex) {
                            saveLog(ex);
                        }
                    }
            }
        });
    }

    /**
     * Joins the printed stack trace of the throwable and then of each cause in turn. The result is
     * the key used to spot repeated exceptions. A step that fails is skipped, and a null argument
     * gives an empty string.
     */
    private static String exceptionToStr(Throwable exception) {
        String str = "";

        ByteArrayOutputStream bos;
        PrintStream ps;

        Throwable e = exception;
        while (e != null) {
            try {
                bos = new ByteArrayOutputStream();
                ps = new PrintStream(bos);
                e.printStackTrace(ps);

                byte[] bytes = bos.toByteArray();

                ps.close();
                bos.close();

                str += new String(bytes);
            } catch (Exception ex) {
            }
            e = e.getCause();
        }

        return str;
    }

    private static void saveLog(Throwable e) {
        Logger.getDefault().reportError(e);
    }

    private static String getAppVersion() throws PackageManager.NameNotFoundException {
        return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0).versionName;
    }

    private static String makeFileName(String versionName) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return "version_" + versionName + "_" + format.format(new Date()) + "_" + System.currentTimeMillis() + ".txt";
    }

    private static File createFile(@Nullable File file) throws Exception {
        if (file == null) return null;
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        file.createNewFile();

        return file;
    }

    /**
     * Shows a fixed message in one reused Toast, so a second failure replaces the text of the
     * Toast already on screen instead of adding another. It ignores any display error and returns
     * true.
     */
    private static class DefaultUncaughtExceptionHandler implements UncaughtExceptionHandler {

        private Toast mToast = null;
        private final Application mApplication;

        public DefaultUncaughtExceptionHandler(Application app) {
            mApplication = app;
        }

        @Override
        public boolean uncaughtException(boolean suggestRestart, Throwable e) {
            try {
                String msg = "应用出现了小问题，请稍后重试！";
                if (suggestRestart) {
                    msg = "应用出现了小问题，请稍后重试！";
                }

                if (mToast == null)
                    mToast = Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT);
                else
                    mToast.setText(msg);

                mToast.show();
            } catch (Exception ignore) {
            }
            return true;
        }
    }

    /**
     * A handler that is already present by equals is not added again. Handlers added here are
     * asked before the default one.
     */
    public static void addUncaughtExceptionHandler(UncaughtExceptionHandler handler) {
        if (!mUncaughtExceptionHandlers.contains(handler))
            mUncaughtExceptionHandlers.add(handler);
    }

    public static void removeUncaughtExceptionHandler(UncaughtExceptionHandler handler) {
        mUncaughtExceptionHandlers.remove(handler);
    }

    /**
     * Return true to claim the exception, so that handlers registered earlier are not asked.
     * suggestRestart is true from the fifth identical exception in a row onward.
     */
    public interface UncaughtExceptionHandler {
        boolean uncaughtException(boolean suggestRestart, Throwable e);
    }

    public interface OnRestartListener {
        void onRestart(Application app);
    }

    public static void clear() {
        latestExceptions.clear();
    }

    public static void testNullPointer() {
        File file = null;
        file.exists();
    }

    /**
     * Wraps the throwable in a new Exception whose message carries the current user name. The
     * wrapper's stack trace is copied from the original, so the report points at the original
     * throw site. For example, the message "boom" with no current user gives "boom[userName=]"; a
     * null message first becomes the empty string.
     */
    public static void postCatchedException(Throwable e) {
        String msg = e.getMessage();
        if (msg == null) msg = e.getLocalizedMessage();
        if (msg == null) msg = "";

        msg += "[";

        msg += "userName=" + (UserManager.getInstance().getCurrentUser() == null ? "" :
                UserManager.getInstance().getCurrentUser().getUserName());

        msg += "]";

        Exception exception = new Exception(msg, e);

        exception.setStackTrace(e.getStackTrace());

        CrashReport.postCatchedException(exception);
    }
}
