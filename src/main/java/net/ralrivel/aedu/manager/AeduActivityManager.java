/*
 * Process-wide registry of activities, created lazily by getInstance, that keeps a synchronized
 * list of registered activities and, separately, the current activity. Callers add and remove
 * activities as they are created and destroyed and can ask about membership or emptiness.
 * finishAllActivity clears the current activity, then finishes and unregisters every listed
 * activity. The list and the current activity are independent: removing an activity does not clear
 * the current one.
 */
package net.ralrivel.aedu.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AeduActivityManager {
    private static AeduActivityManager instance;
    private List<Activity> mActivityList;
    private Activity mCurrentActivity;

    /**
     * Synchronized on the class, so two threads making the first call concurrently still share one
     * instance.
     */
    public static synchronized AeduActivityManager getInstance() {
        if (instance == null) {
            instance = new AeduActivityManager();
        }
        return instance;
    }

    private AeduActivityManager() {
        super();
        mActivityList = Collections
                .synchronizedList(new ArrayList<Activity>());
    }

    public synchronized boolean isExist(Activity activity) {
        boolean isExist = false;
        for (int i = 0; i < mActivityList.size(); i++) {
            // Membership compares references with ==, not equals.
            if (mActivityList.get(i) == activity) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public synchronized void addActivity(Activity activity) {
        if (mActivityList == null) {
            return;
        }
        mActivityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (mActivityList == null) {
            return;
        }
        mActivityList.remove(activity);
    }

    public synchronized void finishAllActivity() {
        mCurrentActivity = null;
        if (mActivityList == null) {
            return;
        } else {
            // Walking from the end keeps the indices still to be visited valid after each removal.
            // Null entries are skipped here and dropped by the clear that follows. Because each
            // activity is removed before finish, its later removeActivity call from onDestroy
            // finds nothing to remove.
            for (int i = mActivityList.size() - 1; i > -1; i--) {
                Activity activity = mActivityList.get(i);
                if (activity != null) {
                    mActivityList.remove(activity);
                    activity.finish();
                }
            }
            mActivityList.clear();
        }
    }

    public synchronized boolean empty() {
        if (mActivityList == null) {
            return true;
        }
        return mActivityList.isEmpty();
    }

    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }
}
