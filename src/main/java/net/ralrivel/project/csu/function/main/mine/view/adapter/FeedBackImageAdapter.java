/*
 * Feeds a list of HomeworkAttachEntity items into a grid of picked feedback images. An item
 * flagged as the add button at the end of the list is drawn as an upload tile instead of a
 * picture. Each cell is tagged with its position, and the adapter handles clicks itself. A tap on
 * the add tile becomes onAdd, and a tap on a delete button becomes onDelete with that position.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.aedu.utils.AeduImageUtils;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.R;

/**
 * 功能：上传图片 adapter.
 */
public class FeedBackImageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<HomeworkAttachEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public FeedBackImageAdapter(List<HomeworkAttachEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled cell only when it carries a holder tag; otherwise it inflates and tags
        // a new one.
        if (convertView == null || (ViewHolder) convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.feedback_image_gridview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeworkAttachEntity itemData = mList.get(position);
        // The add tile needs both the last position and the isAddButton flag. A flagged item
        // anywhere else is drawn as a picture with a delete button.
        if (position == mList.size() - 1 && itemData.isAddButton()) {
            holder.ivFeedback.setOnClickListener(this);
            holder.ivFeedback.setTag(position);
            holder.ivFeedback.setImageResource(R.mipmap.add_image);  //显示默认上传按钮
            holder.btnDeleteImage.setVisibility(View.GONE);  //删除按钮

        } else {
            holder.btnDeleteImage.setOnClickListener(this);
            holder.btnDeleteImage.setTag(position);
            holder.ivFeedback.setTag(position);
            holder.btnDeleteImage.setVisibility(View.VISIBLE);
            // getSmallBitmap decodes the local file into a reduced bitmap. The bitmap is shown
            // only when it is non-null, stretched to fill the cell with FIT_XY.
            Bitmap btp = AeduImageUtils.getSmallBitmap(itemData.getLocalUrl());  //图片压缩

            if (btp != null) {
                holder.ivFeedback.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.ivFeedback.setImageBitmap(btp);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_feedback) {
            // A recycled cell can still hold the image listener set for an earlier add tile, so
            // the isAddButton check keeps a tap on a picture from triggering onAdd.
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = mList.get(position);
            if (mOnItemClickListener != null && itemData.isAddButton()) {
                mOnItemClickListener.onAdd();
            }
        }

        if (v.getId() == R.id.btn_delete_image) {  //删除图片
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = mList.get(position);
            if (mOnItemClickListener != null) {
                // Only the position is passed, read from the tag written by the latest getView for
                // this cell.
                mOnItemClickListener.onDelete(position);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;
        @BindView(R.id.btn_delete_image)
        ImageButton btnDeleteImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onAdd();  //上传图片

        public void onDelete(int position);  // 删除图片

    }

}
