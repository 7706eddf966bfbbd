/*
 * Extends LinkMovementMethod so that lifting a finger over a span of the chosen class posts that
 * span to a Handler as MSG_IMAGE_CLICK. Every other touch, including link clicks, is left to
 * LinkMovementMethod. getOffset and findSpan are shared with CustomLinkMovementMethod.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 在 LinkMovementMethod 的基础上，点击指定类型的 span（如 ImageSpan）时把 span 发给 handler
 */
public class LinkMovementMethodExt extends LinkMovementMethod {
    protected Handler mHandler;
    protected Class mSpanClass;

    protected LinkMovementMethodExt(Handler handler, Class spanClass) {
        this.mHandler = handler;
        this.mSpanClass = spanClass;
    }

    public static LinkMovementMethodExt getInstance(Handler handler, Class spanClass) {
        return new LinkMovementMethodExt(handler, spanClass);
    }

    /**
     * 触摸点所在字符的位置；不在文字上时为 -1
     */
    protected static int getOffset(TextView widget, MotionEvent event) {
        // Converts touch coordinates into the layout's space: subtract the text's padding, then
        // add the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return -1;
        }
        int line = layout.getLineForVertical(y);
        // Without this check, a tap to the right of a short line would map to that line's last
        // character and trigger a span that was not actually touched.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return -1;
        }
        return layout.getOffsetForHorizontal(line, x);
    }

    protected Object findSpan(Spannable buffer, int off, Class spanClass) {
        if (off < 0 || spanClass == null) {
            return null;
        }
        // Looks only at the one character under the finger; the end is clamped to the text length
        // so it never runs past the buffer.
        Object[] spans = buffer.getSpans(off, Math.min(off + 1, buffer.length()), spanClass);
        // If several spans of the class overlap that character, only the first one returned is
        // used.
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Object span = findSpan(buffer, getOffset(widget, event), mSpanClass);
            if (span != null && mHandler != null) {
                // The message carries the span as obj. Returning true consumes the lift, so
                // LinkMovementMethod does not also act on it.
                mHandler.obtainMessage(LinkMovementMethodHandler.MSG_IMAGE_CLICK, span).sendToTarget();
                return true;
            }
        }
        // Also used when no handler is set, which leaves normal ClickableSpan behaviour in place.
        return super.onTouchEvent(widget, buffer, event);
    }
}
