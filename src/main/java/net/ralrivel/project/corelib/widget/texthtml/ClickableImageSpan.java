/*
 * An ImageSpan that holds an optional click listener. The span never detects taps itself: a touch
 * handler that finds it under the finger calls onClick, and nothing happens if no listener is set.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击的图片 span：点击时由 CustomLinkMovementMethod 调用 onClick，交给设置的监听处理（不打开图片预览）
 */
public class ClickableImageSpan extends ImageSpan {
    private View.OnClickListener mOnClickListener;

    public ClickableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public ClickableImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Called by CustomLinkMovementMethod when a finger lifts over this span; widget is the
     * TextView that was touched.
     */
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }
}
