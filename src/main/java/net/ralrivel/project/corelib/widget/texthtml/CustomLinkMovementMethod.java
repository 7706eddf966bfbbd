/*
 * Checks the extra span classes before the base class does, and only on finger lift. The first
 * class with a span at the tapped character consumes the event. A ClickableImageSpan match runs
 * its own listener, so the base class never sends it to the preview handler. Any other touch falls
 * through to LinkMovementMethodExt.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.os.Handler;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 在 LinkMovementMethodExt 的基础上再处理“其他” span 类型：点中其他类型（如 ClickableImageSpan）时
 * 交给 span 自己处理，不再当作普通图片发给 handler
 */
public class CustomLinkMovementMethod extends LinkMovementMethodExt {
    /**
     * Empty by default, so the loop in onTouchEvent does nothing and behaviour matches the base
     * class until setOtherSpanClassArr is called.
     */
    private Class[] mOtherSpanClassArr = new Class[0];

    private CustomLinkMovementMethod(Handler handler, Class spanClass) {
        super(handler, spanClass);
    }

    public static CustomLinkMovementMethod getInstance(LinkMovementMethodHandler handler, Class spanClass) {
        return new CustomLinkMovementMethod(handler, spanClass);
    }

    public void setOtherSpanClassArr(Class... otherSpanClassArr) {
        // Passing null resets the array to empty rather than storing null, which keeps the
        // for-each loop in onTouchEvent from failing.
        mOtherSpanClassArr = otherSpanClassArr == null ? new Class[0] : otherSpanClassArr;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int off = getOffset(widget, event);
            // Classes are tried in array order, and the first one with a span at the tapped offset
            // wins.
            for (Class otherClass : mOtherSpanClassArr) {
                Object span = findSpan(buffer, off, otherClass);
                if (span != null) {
                    // A span of any other listed class still consumes the touch, but nothing is
                    // done with it.
                    if (span instanceof ClickableImageSpan) {
                        ((ClickableImageSpan) span).onClick(widget);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
