// Stand-in for the Tencent Bugly SDK (com.tencent.bugly:crashreport), not the real library:
// only the members the app calls; reports go to logcat and user data stays in memory.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> sUserData = new HashMap<>();
    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        Log.i(TAG, "init appId=" + appId + " debug=" + isDebug);
    }

    public static void postCatchedException(Throwable thr) {
        if (thr == null) return;
        Log.w(TAG, "caught exception (appId=" + sAppId + ")", thr);
    }

    public static synchronized Set<String> getAllUserDataKeys(Context context) {
        return new HashSet<>(sUserData.keySet());
    }

    public static synchronized String removeUserData(Context context, String key) {
        return sUserData.remove(key);
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        if (key == null) return;
        sUserData.put(key, value);
    }
}
