// Stand-in for the Piwik (Matomo) Android SDK (org.piwik.sdk.extra.TrackHelper), not the real
// library: only the fluent calls the app uses (track().screen(activity).title(t).with(tracker)).
package org.piwik.sdk.extra;

import android.app.Activity;

import org.piwik.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(Activity activity) {
        return new Screen(activity == null ? "/" : "/" + activity.getClass().getSimpleName());
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {
        private final String mPath;
        private String mTitle;

        Screen(String path) {
            mPath = path;
        }

        public Screen title(String title) {
            mTitle = title;
            return this;
        }

        public void with(Tracker tracker) {
            if (tracker != null) {
                tracker.trackScreen(mPath, mTitle);
            }
        }
    }
}
