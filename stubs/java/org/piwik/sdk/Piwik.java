// Stand-in for the Piwik (Matomo) Android SDK (org.piwik.sdk), not the real library:
// only the members the app calls; nothing is sent over the network.
package org.piwik.sdk;

import android.content.Context;

public class Piwik {
    private static Piwik sInstance;
    private final Context mContext;

    private Piwik(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Piwik getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Piwik(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(this, config);
    }
}
