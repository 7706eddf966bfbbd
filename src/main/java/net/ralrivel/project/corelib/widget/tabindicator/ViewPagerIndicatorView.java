/*
 * Builds a vertical layout with a tab strip on top, a one-pixel divider, and a ViewPager that
 * fills the rest of the height. setupLayout feeds the map's keys to the tab strip and its values
 * to a PagerAdapter that reads the shared mPages list. Tab clicks arrive through onTabChanged and
 * swipes through onPageSelected. Both end in onPageSelected, which moves the pager if needed,
 * marks the tab and notifies the outside listener.
 */
package net.ralrivel.project.corelib.widget.tabindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.widget.R;

/**
 * 顶部标签栏 + ViewPager：setupLayout 传入“标题 → 页面”（按插入顺序排列），
 * 点击标签或左右滑动都会切换页面，并回调 OnIndicateChangeListener.onTabChanged
 */
public class ViewPagerIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener,
        TabIndicatorView.OnIndicateChangeListener {
    private TabIndicatorView mTabIndicatorView;
    private ViewPager mViewPager;
    /**
     * The adapter reads this list live through getCount and instantiateItem, so setupLayout
     * refills it before it installs a new adapter.
     */
    private final List<View> mPages = new ArrayList<>();
    private TabIndicatorView.OnIndicateChangeListener mListener;

    public ViewPagerIndicatorView(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabIndicatorView = new TabIndicatorView(context);
        mTabIndicatorView.setBackgroundColor(getResources().getColor(R.color.res_lib_widget_dialog_bg));
        mTabIndicatorView.setIndicateChangeListener(this);
        addView(mTabIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.res_lib_widget_divider));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.vp_view_pager_indicator);
        mViewPager.addOnPageChangeListener(this);
        // A height of 0 with weight 1 makes the pager take whatever height is left after the tab
        // strip and the divider.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setupLayout(Map<String, View> titleToPage) {
        mPages.clear();
        mPages.addAll(titleToPage.values());
        mTabIndicatorView.setTabs(new ArrayList<>(titleToPage.keySet()));
        // Keeps every page attached, so pages are not destroyed and rebuilt while swiping. With 4
        // pages the limit is 3; with 0 or 1 page Math.max still gives 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, mPages.size() - 1));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so a plain
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                // A page may still sit in a previous pager, for example after setupLayout is
                // called again. addView rejects a child that already has a parent, so the page is
                // detached first.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setIndicateChangeListener(TabIndicatorView.OnIndicateChangeListener listener) {
        mListener = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 选中某页：切换 ViewPager（切换后会再次回到这里），更新标签并回调监听
     */
    @Override
    public void onPageSelected(int position) {
        // Ignores indexes with no page, such as a tab index beyond the number of views.
        if (position < 0 || position >= mPages.size()) {
            return;
        }
        // Example: tab 2 is clicked while the pager shows page 0. setCurrentItem(2) makes the
        // pager report the selection back to this method, and that nested call marks tab 2 and
        // notifies the listener. The outer call then finds both already on 2 and returns, so the
        // listener is called once.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
            if (mViewPager.getCurrentItem() == position && mTabIndicatorView.getCurrentTab() == position) {
                return;
            }
        }
        mTabIndicatorView.setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabChanged(position);
        }
    }

    /**
     * 点击标签
     */
    @Override
    public void onTabChanged(int position) {
        // Tab clicks go through the same path as swipes, so the pager, the tab strip and the
        // listener stay in step.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
