/*
 * Keeps a single AppContext for the whole process, created on the first getInstance call. It
 * lazily supplies preferences bound to the current CSUApplication and a cached thread pool for
 * background work. It also shows request errors as toasts on the main thread and handles logout
 * and closing the app. LOGIN_CONTROLLER_FLAG is shared static state: while it is true,
 * showShortToast stays silent, and loginOut resets it to false.
 */
package net.ralrivel.project.corelib.global;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;

/**
 * 应用全局上下文：配置、后台线程、退出登录/退出应用
 */
public class AppContext {

    /**
     * 登录失效后为true：此时不再弹出提示，直到重新登录
     */
    public static boolean LOGIN_CONTROLLER_FLAG = false;

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still produce
     * one object.
     */
    private static AppContext instance;

    private PreferenceUtils mPreference;

    /**
     * The Application the cached PreferenceUtils was built from; getPreference compares it by
     * reference.
     */
    private CSUApplication mPreferenceOwner;

    private ExecutorService mExecutor;

    /**
     * 本次启动是否已提示过版本更新
     */
    private boolean mIsShowUpdate;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    private AppContext() {
    }

    /**
     * 应用配置；应用实例变化时（如重新创建Application）重新获取
     */
    public synchronized PreferenceUtils getPreference() {
        CSUApplication app = CSUApplication.getInstance();
        // The preferences are rebuilt when none exist yet or when CSUApplication.getInstance
        // returns a different object, so they never stay tied to an older Application.
        if (mPreference == null || mPreferenceOwner != app) {
            mPreference = new PreferenceUtils(app);
            mPreferenceOwner = app;
        }
        return mPreference;
    }

    /**
     * 在后台线程中执行
     */
    public void executeThread(Runnable runnable) {
        if (runnable == null) return;
        synchronized (this) {
            // An executor that has been shut down rejects new tasks, so a fresh cached pool
            // replaces it; the check runs under the lock so that two callers do not each create a
            // pool.
            if (mExecutor == null || mExecutor.isShutdown()) {
                mExecutor = Executors.newCachedThreadPool();
            }
        }
        mExecutor.execute(runnable);
    }

    public void setIsShowUpdate(boolean isShowUpdate) {
        this.mIsShowUpdate = isShowUpdate;
    }

    /**
     * 请求失败（arg2不为0）时提示返回的错误信息（obj为字符串时）；登录失效后不再提示
     */
    public void showShortToast(Message msg) {
        // An arg2 of 0 marks success and shows nothing; a failure is also skipped while the login
        // has expired.
        if (msg == null || msg.arg2 == 0 || LOGIN_CONTROLLER_FLAG) {
            return;
        }
        if (!(msg.obj instanceof String)) {
            return;
        }
        final String text = (String) msg.obj;
        // Messages that contain only whitespace are dropped.
        if (text.trim().length() == 0) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CSUApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        };
        // A toast is shown directly on the main thread; from any other thread the same runnable is
        // posted to the main looper instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * 退出登录：取消请求，清除当前用户（不再自动登录），关闭所有页面；
     * exitApp为false时回到登录页，为true时退出应用
     */
    public void loginOut(boolean exitApp) {
        // Requests are cancelled first, then the user is cleared without keeping it for auto
        // login, the tracker's user id is cleared, and the flag is reset so that toasts appear
        // again after the next login.
        CSUHttpUtil.cancelAllRequests();
        UserManager.getInstance().setCurrentUser(null, false);
        CSUApplication.getInstance().getTracker().setUserId(null);
        LOGIN_CONTROLLER_FLAG = false;
        AeduActivityManager.getInstance().finishAllActivity();
        if (!exitApp) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN);
            // setPackage limits this implicit action intent to activities of this app.
            intent.setPackage(CSUApplication.getInstance().getPackageName());
            // NEW_TASK is needed because the Application context, not an Activity, starts the
            // page; CLEAR_TASK leaves the login page alone in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CSUApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * 退出应用：取消所有请求并关闭所有页面
     */
    public void closeApp() {
        // Unlike loginOut, this keeps the current user and LOGIN_CONTROLLER_FLAG as they are.
        CSUHttpUtil.cancelAllRequests();
        AeduActivityManager.getInstance().finishAllActivity();
    }
}
