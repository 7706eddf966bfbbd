package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.R;

/**
 * 图片预览下方的圆点指示：每页一个点，当前页的点高亮；只有一张图时不显示
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    private final LinearLayout mDotsParent;
    private final int mCount;

    public ViewPagerIndicator(Context context, ViewPagerFix viewPager, LinearLayout dotsParent, int count, int startIndex) {
        this.mDotsParent = dotsParent;
        this.mCount = count;
        dotsParent.removeAllViews();
        if (count <= 1) {
            return;
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        int margin = size / 2;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.res_lib_widget_preview_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dotsParent.addView(dot, lp);
        }
        select(startIndex);
    }

    private void select(int position) {
        for (int i = 0; i < mDotsParent.getChildCount(); i++) {
            mDotsParent.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < mCount) {
            select(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
