/*
 * Feeds a ViewPager fixed views and titles taken from a map, pairing the i-th title with the i-th
 * view in the map's iteration order. resetTitleViewMap fills both lists together, so their sizes
 * always match. Each page's view also serves as its page key, which is why instantiateItem returns
 * the view and isViewFromObject compares by identity.
 */
package net.ralrivel.project.csu.function.studycourse.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：标签页adapter，标题与页面一一对应（按Map的顺序）
 */

public class TabPagerAdapter extends PagerAdapter {

    /**
     * Parallel to mViews: index i of both lists describes the same page, and only
     * resetTitleViewMap changes them.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<View> mViews = new ArrayList<>();

    public TabPagerAdapter(Map<String, View> titleViewMap) {
        resetTitleViewMap(titleViewMap);
    }

    /**
     * Replaces the titles and pages; call notifyDataSetChanged() afterwards.
     */
    public void resetTitleViewMap(Map<String, View> titleViewMap) {
        mTitles.clear();
        mViews.clear();
        // A null map leaves both lists empty, so the pager shows no pages.
        if (titleViewMap != null) {
            for (Map.Entry<String, View> entry : titleViewMap.entrySet()) {
                mTitles.add(entry.getKey());
                mViews.add(entry.getValue());
            }
        }
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view still attached to an earlier container would make addView throw, so it is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, a view still in the list keeps its page at its new index,
        // and a view no longer listed gets POSITION_NONE and is destroyed.
        int index = mViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
