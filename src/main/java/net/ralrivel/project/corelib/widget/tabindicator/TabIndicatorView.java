/*
 * Horizontal strip of equal-width TextView titles with a 2dp line under the current one. Clicking
 * a title only reports its index to OnIndicateChangeListener. The highlight changes only when
 * setCurrentTab is called, which recolors the titles and has dispatchDraw draw the line under the
 * child at that index. setTabs rebuilds the titles and clears the selection.
 */
package net.ralrivel.project.corelib.widget.tabindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 标签栏：一排等宽的标题，选中的标题变色并在下方画指示线；点击标题回调 OnIndicateChangeListener
 */
public class TabIndicatorView extends LinearLayout {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no tab is selected and no indicator is drawn.
     */
    private int mCurrentTab = -1;
    private int mSelectedColor;
    private int mNormalColor;
    private int mIndicatorHeight;
    private OnIndicateChangeListener mListener;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mSelectedColor = getResources().getColor(R.color.res_lib_widget_btn_text);
        mNormalColor = getResources().getColor(R.color.res_lib_widget_text_gray);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // The indicator uses the same color as the selected title.
        mIndicatorPaint.setColor(mSelectedColor);
    }

    public interface OnIndicateChangeListener {
        void onTabChanged(int position);
    }

    public void setIndicateChangeListener(OnIndicateChangeListener listener) {
        mListener = listener;
    }

    public void setTabs(List<String> titles) {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextColor(mNormalColor);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTabChanged(position);
                    }
                }
            });
            // Zero width with weight 1 splits the width equally among the titles.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The selection is cleared because the old index may not fit the new titles; call
        // setCurrentTab afterwards to show one.
        mCurrentTab = -1;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Setting the selected state also lets state-list backgrounds on a title react.
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? mSelectedColor : mNormalColor);
            }
        }
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Out-of-range indexes, including -1, draw nothing, so setCurrentTab accepts any value.
        if (mCurrentTab >= 0 && mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            // Drawn after the children so the line sits on top, spanning the tab's left and right
            // edges along the bottom mIndicatorHeight pixels.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
