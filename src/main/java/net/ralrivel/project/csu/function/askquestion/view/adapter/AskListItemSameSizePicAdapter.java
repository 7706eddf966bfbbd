/*
 * List adapter that shows image URLs as equally sized, center-cropped cells, loading each with
 * Glide and falling back to a default icon on error. Cell views are recycled through a holder kept
 * in the view tag.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.ralrivel.project.csu.R;

public class AskListItemSameSizePicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mImageList;

    public AskListItemSameSizePicAdapter(Context context, List<String> imgUrl) {
        mContext = context;
        mImageList = imgUrl;
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero cells, so the adapter can be built before any URLs
        // arrive.
        return mImageList != null && mImageList.size() > 0 ? mImageList.size() : 0;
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
        PicViewHolder addViewHolder;
        // Only a fresh inflation builds a holder; a recycled view reuses the one stored in its
        // tag, which avoids repeating findViewById.
        if (convertView == null) {
            addViewHolder = new PicViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_ask_pic_same_size_list, parent, false);
            addViewHolder.mShowIv = (ImageView) convertView.findViewById(R.id.iv_item_ask_gv_same_size_pic);
            convertView.setTag(addViewHolder);
        } else {
            addViewHolder = (PicViewHolder) convertView.getTag();
        }
        addViewHolder.mShowIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the URL at this position into the reused cell; a failed load shows the
        // default icon instead.
        Glide.with(mContext).load(mImageList.get(position)).error(R.mipmap.res_app_common_default_icon).into(addViewHolder.mShowIv);

        return convertView;
    }

    class PicViewHolder {
        ImageView mShowIv;
    }
}
