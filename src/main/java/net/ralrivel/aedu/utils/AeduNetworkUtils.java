/*
 * Answers connectivity questions from the active network that ConnectivityManager reports: any
 * connection, Wi-Fi, or mobile data. Each check returns false when the context, the manager or the
 * active network is missing.
 */
package net.ralrivel.aedu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AeduNetworkUtils {

    /**
     * Any network connected.
     */
    public static boolean checkNetworkStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isConnected separates a usable network from one that is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * The connected network is Wi-Fi.
     */
    public static boolean checkWifiNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only one active network is reported, so at most one of the Wi-Fi and mobile checks is
        // true at a time.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The connected network is the mobile (cellular) network.
     */
    public static boolean checkNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
