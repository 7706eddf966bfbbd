// Stand-in for the Piwik (Matomo) Android SDK (org.piwik.sdk), not the real library:
// only the members the app calls; tracked screens are kept in memory, nothing is sent.
package org.piwik.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private final Piwik mPiwik;
    private final TrackerConfig mConfig;
    private String mUserId;
    private final List<String> mTrackedTitles = new ArrayList<>();

    Tracker(Piwik piwik, TrackerConfig config) {
        mPiwik = piwik;
        mConfig = config;
    }

    public Tracker setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getApiUrl() {
        return mConfig.getApiUrl();
    }

    /** Records one screen view (path and title). */
    public synchronized void trackScreen(String path, String title) {
        mTrackedTitles.add(title);
        Log.d("Tracker", "screen " + path + " title=" + title + " user=" + mUserId);
    }

    /** Titles of the screen views tracked so far, oldest first. */
    public synchronized List<String> getTrackedTitles() {
        // The real Piwik Tracker has no such list; it dispatches screen views to the server
        // instead.
        return Collections.unmodifiableList(new ArrayList<>(mTrackedTitles));
    }
}
