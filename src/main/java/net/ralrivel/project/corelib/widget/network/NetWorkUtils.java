/*
 * Reports whether the device has a working data connection by asking the platform
 * ConnectivityManager, first for mobile data and then for Wi-Fi. Each check needs both the active
 * network and the network of its own type to be available and connected. Any exception is logged
 * and counted as no connection.
 */
package net.ralrivel.project.corelib.widget.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetWorkUtils {
    private static String TAG = NetWorkUtils.class.getSimpleName();

    /**
     * Short-circuits, so the Wi-Fi check runs only when the mobile check returns false.
     */
    public static boolean checkNetworkStatus(Context context) {
        return checkMobileNetWork(context) || checkWifiNetWork(context);
    }

    public static boolean checkMobileNetWork(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
            NetworkInfo mobNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // When there is no active network, the check returns false without looking at the
            // mobile entry.
            if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
                if (mobNetInfo != null && mobNetInfo.isAvailable() && mobNetInfo.isConnected()) {
                    return true;
                }
            }
        }catch (Exception e) {
            Log.e(TAG, "检查无线网络异常", e);
        }
        return false;
    }
    public static boolean checkWifiNetWork(Context context) {
        // A null context throws inside this try, so it ends in the logged catch and returns false.
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
            NetworkInfo mobNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
                if (mobNetInfo != null && mobNetInfo.isAvailable() && mobNetInfo.isConnected()) {
                    return true;
                }
            }
        }catch (Exception e) {
            Log.e(TAG, "检查wifi网络异常", e);
        }
        return false;
    }
}
