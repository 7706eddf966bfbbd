package net.ralrivel.project.corelib.global;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import net.ralrivel.project.corelib.BuildConfig;
import net.ralrivel.project.corelib.common.logger.Logger;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.tenantmanager.tenant.CSUTenant;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;

/**
 * 应用入口：初始化网络请求、日志、崩溃上报和统计
 */
public class CSUApplication extends Application {

    /**
     * Bugly应用ID
     */
    private static final String BUGLY_APP_ID = "csu-lms-android";

    /**
     * Piwik站点ID
     */
    private static final int PIWIK_SITE_ID = 1;

    private static CSUApplication instance;

    private Tracker mTracker;

    public static CSUApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else. getInstance returns null until this line, and the code below
        // depends on it.
        instance = this;

        // 接口地址来自当前租户（meta-data current_tenant_code），此后才能发请求
        CSUHttpUtil.init();

        // ExceptionManager.install(this) is deliberately not called: it runs Looper.loop() for ever
        // inside a message on the main looper, which hangs a Robolectric main looper, and it turns
        // every main-thread crash into a toast, hiding failures.

        Logger.getDefault().init(this);

        // Passing BuildConfig.DEBUG puts Bugly in debug mode only in debug builds.
        CrashReport.initCrashReport(this, BUGLY_APP_ID, BuildConfig.DEBUG);

        // Created at startup so tracking works from the first screen. The tenant address must
        // already be set up by CSUHttpUtil.init.
        getTracker();
    }

    /**
     * Piwik统计的Tracker，第一次调用时创建
     */
    public synchronized Tracker getTracker() {
        // Synchronized so concurrent first calls still create a single Tracker.
        if (mTracker == null) {
            mTracker = Piwik.getInstance(this).newTracker(
                    TrackerConfig.createDefault(CSUTenant.getServerRoot() + "piwik.php", PIWIK_SITE_ID));
        }
        return mTracker;
    }
}
