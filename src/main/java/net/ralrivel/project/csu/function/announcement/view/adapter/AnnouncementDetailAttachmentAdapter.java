/*
 * Adapter for an announcement's attachment items. Each row shows the attachment name, or the last
 * segment of its URL, with an icon chosen from the file extension: the FileTypeEnum icon if the
 * type has one, a Picasso-loaded thumbnail for jpg, jpeg, png and gif without an icon, and
 * otherwise the default icon. One OnClickListener, the adapter itself, serves every row and maps
 * the click back to an entity through the position kept in the row's ViewHolder.
 */
package net.ralrivel.project.csu.function.announcement.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.AnnouncementAttachResultListEntity;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;

/**
 * 公告详情的附件列表Adapter：文档显示类型图标，图片显示缩略图
 */
public class AnnouncementDetailAttachmentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null; getCount then reports 0, so the list never asks for items or views.
     */
    private List<AnnouncementAttachResultListEntity> mDataList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * dataList may be null when the announcement has no attachments.
     */
    public AnnouncementDetailAttachmentAdapter(Context context, List<AnnouncementAttachResultListEntity> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Does not check for null, and relies on getCount returning 0 when there is no list.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows are inflated once and keep their ViewHolder in the tag; recycled rows reuse it,
        // so every field is re-bound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_announcement_attachment, parent, false);
            vh = new ViewHolder();
            vh.containerLl = (LinearLayout) convertView.findViewById(R.id.ll_announcement_attachment_container);
            vh.fileIv = (ImageView) convertView.findViewById(R.id.iv_announcement_attachment_icon);
            vh.fileNameTv = (TextView) convertView.findViewById(R.id.tv_announcement_attachment_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        AnnouncementAttachResultListEntity entity = mDataList.get(position);
        vh.fileNameTv.setText(StringUtil.isEmpty(entity.getAttachmentName())
                ? fileNameOf(entity.getAttachmentUrl()) : entity.getAttachmentName());

        // The extension is lowercased before lookup; a missing extension gives a null type and
        // ends in the default icon.
        FileTypeEnum type = entity.getAttachmentExt() == null ? null
                : FileTypeEnum.parseFromLabel(entity.getAttachmentExt().toLowerCase());
        // A type icon takes priority. Image types reach the thumbnail branch only when their
        // getImgId is 0.
        if (type != null && type.getImgId() != 0) {
            vh.fileIv.setImageResource(type.getImgId());
        } else if (type == FileTypeEnum.Jpg || type == FileTypeEnum.Jpeg || type == FileTypeEnum.Png
                || type == FileTypeEnum.Gif) {
            if (StringUtil.isNotEmpty(entity.getAttachmentUrl())) {
                Picasso.with(mContext)
                        .load(entity.getAttachmentUrl())
                        .placeholder(R.mipmap.res_app_common_default_icon)
                        .error(R.mipmap.res_app_common_default_icon)
                        .into(vh.fileIv);
            }
        } else {
            vh.fileIv.setImageResource(R.mipmap.res_app_common_default_icon);
        }
        // the row root holds the ViewHolder as its tag, so the position travels in the holder
        vh.position = position;
        // The same listener object is shared by every row, so onClick has to find out which row
        // was tapped.
        vh.containerLl.setOnClickListener(this);
        return convertView;
    }

    private static String fileNameOf(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        // Keeps everything after the last slash. A URL ending in /files/report.pdf gives
        // report.pdf; with no slash, lastIndexOf returns -1 and the whole string is kept.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public void onClick(View v) {
        // The position is rewritten on every bind, so a recycled row reports the item it currently
        // shows, not the one it was inflated for.
        int position = ((ViewHolder) v.getTag()).position;
        // Guards against a missing list or a list that has shrunk since the row was bound.
        if (mOnItemClickListener != null && mDataList != null && position < mDataList.size()) {
            mOnItemClickListener.onItemClick(mDataList.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AnnouncementAttachResultListEntity entity);
    }

    static class ViewHolder {
        LinearLayout containerLl;
        ImageView fileIv;
        TextView fileNameTv;
        int position;
    }
}
