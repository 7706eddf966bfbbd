/*
 * Draws a vertical wheel of strings in which mOffset, in pixels, decides which item sits on the
 * center line. Dragging moves mOffset and posts message 1000, and lifting the finger posts 2000.
 * smoothScroll moves a third of the remaining distance toward the nearest item per step and
 * reposts 2000 after 10 ms until it is within a pixel, then posts 3000. itemSelected reports
 * getSelectedItem to the LoopListener.
 */
package net.ralrivel.project.corelib.widget.pickerview.loop.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.pickerview.loop.common.utils.LoopListener;
import net.ralrivel.project.corelib.widget.pickerview.loop.common.utils.MessageHandler;

/**
 * 滚轮选择视图：上下拖动，松手后平滑对齐到最近一项并回调 LoopListener
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final MessageHandler mHandler;
    private LoopListener mListener;
    private int mItemHeight;
    /** 滚动偏移（像素），选中项 = round(offset / itemHeight) */
    private float mOffset;
    private float mLastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.BLACK);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        // Row height is tied to the text size, at 2.2 times the 17sp text.
        mItemHeight = (int) (textSize * 2.2f);
        mHandler = new MessageHandler(this);
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Any new list starts at the first item.
        mOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            // Out-of-range positions are ignored, and no listener call is made here.
            mOffset = position * mItemHeight;
            invalidate();
        }
    }

    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return -1;
        }
        // Example: with 80 px rows an offset of 130 rounds 1.625 to 2; the clamp maps the half-row
        // overscroll at either end back to the first or last item.
        int index = Math.round(mOffset / mItemHeight);
        return Math.max(0, Math.min(mItems.size() - 1, index));
    }

    /**
     * 向最近一项靠拢一步，未对齐时继续发送 2000 消息
     */
    public static void smoothScroll(LoopView view) {
        float target = view.getSelectedItem() * view.mItemHeight;
        float diff = target - view.mOffset;
        // Continuing that example, target 160 and diff 30 move the offset to 140, then to about
        // 146.7, with the gap shrinking each step until it is under one pixel and the offset snaps
        // exactly.
        if (Math.abs(diff) < 1f) {
            view.mOffset = target;
            view.invalidate();
            view.mHandler.sendEmptyMessage(3000);
            return;
        }
        view.mOffset += diff / 3f;
        view.invalidate();
        view.mHandler.sendEmptyMessageDelayed(2000, 10);
    }

    public void itemSelected() {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemSelect(getSelectedItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes whatever the parent offers; height asks for five rows.
        setMeasuredDimension(width, resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        for (int i = 0; i < mItems.size(); i++) {
            // Item i sits on the center line when mOffset equals i rows; rows lying more than one
            // row outside the view are skipped.
            float y = centerY + i * mItemHeight - mOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2f ? mCenterPaint : mTextPaint;
            // Ascent is negative, so subtracting half of ascent plus descent centers the glyphs
            // vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(mItems.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // A new touch cancels any pending 2000 step, so settling stops under the finger.
                mHandler.removeMessages(2000);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - event.getY();
                mLastY = event.getY();
                float max = Math.max(0, (mItems.size() - 1) * mItemHeight);
                // Dragging is limited to half a row beyond the first and last items; taking the
                // max with 0 keeps an empty list from having a negative range.
                mOffset = Math.max(-mItemHeight / 2f, Math.min(max + mItemHeight / 2f, mOffset + dy));
                mHandler.sendEmptyMessage(1000);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.sendEmptyMessage(2000);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
