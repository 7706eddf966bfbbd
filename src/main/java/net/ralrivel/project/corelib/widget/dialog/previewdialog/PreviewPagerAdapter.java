package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.corelib.widget.photoview.PhotoViewWrapper;

/**
 * 图片预览的页面：每页一个可缩放图片，加载时显示进度
 */
public class PreviewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mImageList;

    public PreviewPagerAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoViewWrapper wrapper = new PhotoViewWrapper(mContext);
        wrapper.setUrl(mImageList.get(position));
        container.addView(wrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
