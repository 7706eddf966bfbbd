/*
 * Shows short or long Toasts through the application context captured when the singleton is built.
 * Each call creates a new Toast, so messages can be shown without an Activity.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    private static ToastManager instance;
    private Context mContext;
    private Toast mShortToast;
    private Toast mLongToast;

    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    private ToastManager() {
        mContext = CSUApplication.getInstance();
    }

    public void showShort(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showLong(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }
}
