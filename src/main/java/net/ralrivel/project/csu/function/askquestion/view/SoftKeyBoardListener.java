/*
 * Reports the soft keyboard appearing and disappearing by watching how tall the visible part of an
 * activity's window is on every global layout pass. The first pass stores a baseline height. Later
 * passes compare against that baseline: a drop of more than 200 px fires keyBoardShow, and a rise
 * of more than 200 px fires keyBoardHide. Each callback receives the difference in pixels, and the
 * baseline then moves to the new height. setListener is the only way to create an instance: it
 * builds one, which registers the layout callback, and then attaches the listener.
 */
package net.ralrivel.project.csu.function.askquestion.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起的监听：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过该值才认为是软键盘的弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * The decor view spans the whole window, so its visible display frame reflects the space the
     * keyboard takes.
     */
    private final View mRootView;
    /**
     * A value of 0 means no layout pass has been measured yet.
     */
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * The constructor is private; instances come only from setListener.
     */
    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Fills r with the part of the window not covered by system UI such as the
                // keyboard.
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the baseline and reports nothing.
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (mRootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, a baseline of 1920 and a visible height of 1100 give a difference
                // of 820. That reports keyBoardShow(820) and the baseline becomes 1100. A change
                // of 200 or less leaves the baseline as it was.
                if (mRootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - mRootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mRootViewVisibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // The listener is attached after the layout callback is registered; any pass that runs
        // before then is covered by the null checks.
        softKeyBoardListener.mListener = listener;
    }
}
