/*
 * Shows a swipeable, zoomable gallery of image URLs passed in the launching intent, with a
 * "current/total" counter. onCreateAfter builds mImages from the "images" extra, or from a single
 * "imageUrl" extra, and either shows the no-data layout and stops or wires up the pager. Wiring
 * the pager means attaching GalleryAdapter, registering a page listener that refreshes the
 * counter, and jumping to a clamped start page. The adapter and the counter both read mImages,
 * which does not change after onCreateAfter has built it.
 */
package net.ralrivel.project.csu.function.announcement.view.impl;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.widget.photoview.PhotoViewWrapper;
import net.ralrivel.project.csu.R;

/**
 * 图片浏览（INTENT_ACTION_IMAGE_GALLERY，extra "images" 为图片地址列表，可选 "position" 为初始位置）：
 * 左右滑动翻页，可缩放
 */
public class ImageGalleryActivity extends MainframeActivity<IAeduMvpPresenter> {

    private ViewPager mViewPager;
    private TextView mIndexTv;
    private List<String> mImages;

    /**
     * No presenter is created, and nothing in this activity calls one.
     */
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.image_gallery_title);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        setHeaderTitle(R.string.image_gallery_title);
        mViewPager = (ViewPager) findViewById(R.id.vp_image_gallery);
        mIndexTv = (TextView) findViewById(R.id.tv_image_gallery_index);
        View noDataLl = findViewById(R.id.ll_image_gallery_no_data);

        // "images" takes precedence, and "imageUrl" is read only when that extra is absent. An
        // empty "images" list is not null, so it skips the fallback and ends up on the no-data
        // layout.
        mImages = getIntent().getStringArrayListExtra("images");
        if (mImages == null) {
            mImages = new ArrayList<>();
            String single = getIntent().getStringExtra("imageUrl");
            if (single != null) {
                mImages.add(single);
            }
        }
        // With nothing to show, the method returns before any adapter or listener is attached.
        if (mImages.isEmpty()) {
            mViewPager.setVisibility(View.GONE);
            mIndexTv.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
            return;
        }
        noDataLl.setVisibility(View.GONE);
        mViewPager.setAdapter(new GalleryAdapter());
        // The listener keeps the counter in step with swipes; the start page is handled separately
        // below.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to the first image: with 3 images, a position of 3 or
        // -1 becomes 0.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }
        // Passing false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        // The counter is set directly here because selecting page 0, which is already current, is
        // not a page change.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions are 0-based, so the first of three images shows "1/3".
        mIndexTv.setText((position + 1) + "/" + mImages.size());
    }

    /**
     * 当前显示的是第几张（从0开始）
     */
    public int getCurrentIndex() {
        // The index is 0-based and is the same value that showIndex adds one to.
        return mViewPager.getCurrentItem();
    }

    /**
     * Pages are built lazily: each visible or cached position gets its own PhotoViewWrapper loaded
     * from the matching URL, and the wrapper is removed when ViewPager drops the page.
     */
    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoViewWrapper wrapper = new PhotoViewWrapper(ImageGalleryActivity.this);
            wrapper.setUrl(mImages.get(position));
            // The page fills the pager in both directions so the photo view has the whole area for
            // zooming.
            container.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return wrapper;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
