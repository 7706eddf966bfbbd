/*
 * Shows a grid of image URLs, sizing every cell from the screen width and the number of images,
 * then loading each URL with Glide. Cells are recycled through a holder kept in the view tag, so
 * each call to getView reuses the found ImageView and only changes its size and image.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import net.ralrivel.project.csu.R;

public class AskQuestionListItemPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mImageList;

    public AskQuestionListItemPicAdapter(Context context, List<String> imgUrl) {
        this.mContext = context;
        this.mImageList = imgUrl;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of zero, so the grid draws nothing instead of
        // failing.
        int count = 0;
        if (mImageList != null && mImageList.size() > 0) {
            count = mImageList.size();

        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PicViewHolder picViewHolder;

        // A null convertView means no recycled cell is available, so one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            picViewHolder = new PicViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_ask_pic_list, parent, false);

            picViewHolder.mShowIv = (ImageView) convertView.findViewById(R.id.iv_item_ask_gv_pic);

            convertView.setTag(picViewHolder);

        } else {

            picViewHolder = (PicViewHolder) convertView.getTag();

        }


        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 图片尺寸按屏幕宽度和图片数量计算
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picViewHolder.mShowIv.getLayoutParams();
        // Cell size depends on the total image count, not the position. On a 1080-pixel-wide
        // screen, one image gets 702 by 594, two images get 432 by 432 each, and three or more get
        // 270 by 270 each.
        if (mImageList.size() == 1) {
            layoutParams.width = (int) (0.65 * width);
            layoutParams.height = (int) (0.55 * width);
        } else if (mImageList.size() == 2) {
            layoutParams.width = (int) (0.4 * width);
            layoutParams.height = (int) (0.4 * width);
        } else {
            layoutParams.width = (int) (0.25 * width);
            layoutParams.height = (int) (0.25 * width);
        }
        picViewHolder.mShowIv.setLayoutParams(layoutParams);


        picViewHolder.mShowIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // On a recycled cell, Glide's into replaces the earlier request for the same view. A
        // failed load shows the default icon.
        Glide.with(mContext)
                .load(mImageList.get(position))
                .centerCrop()
                .error(R.mipmap.res_app_common_default_icon)           //加载错误显示图片
                .into(picViewHolder.mShowIv);
        return convertView;
    }


    /**
     * Holds the cell's ImageView so findViewById runs only when the cell is first inflated.
     */
    class PicViewHolder {
        ImageView mShowIv;
    }
}
