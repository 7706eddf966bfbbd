/*
 * Grid adapter that shows read-only homework attachments or reference material as an icon plus a
 * file name. getView inflates or recycles a cell and takes the file extension from the attachment
 * URL. For jpg, jpeg and png it loads the remote picture; for other known types it shows the icon
 * the file type enum supplies. Each cell's container carries its position as a tag, so the shared
 * onClick can hand the matching entity to the registered item listener.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.R;

/**
 * 作业附件/参考资料展示Adapter
 */

public class HomeworkAttachmentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<HomeworkAttachEntity> mDataList;

    public HomeworkAttachmentAdapter(final Context context, final List<HomeworkAttachEntity>
            dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid, but getItem and getView still require a non-null
        // list.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkAttachEntity attachEntity = mDataList.get(position);
        ViewHolder vh = null;

        // A passed-in view is reused only when it carries a holder tag; otherwise a new cell is
        // inflated and its child views are cached in a new holder.
        if (convertView == null || ((ViewHolder) convertView.getTag()) == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_homework_attachment_list, parent,
                    false);
            vh.containerRl = (RelativeLayout) convertView.findViewById(R.id.container_rl);
            vh.fileImg = (ImageView) convertView.findViewById(R.id.file_iv);
            vh.fileName = (TextView) convertView.findViewById(R.id.file_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Resetting to the default icon first stops a recycled cell from keeping the previous
        // item's picture; unknown extensions keep this default.
        vh.fileImg.setImageResource(R.mipmap.res_app_common_default_icon);
        // The listener and tag are set on every bind because a recycled container would otherwise
        // report the position of the row it showed before.
        vh.containerRl.setOnClickListener(this);
        vh.containerRl.setTag(position);

        String attachName = attachEntity.getFileName();
        String attachType = getAttachType(attachEntity);
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(attachType);
        if (fileTypeEnum != null) {
            // Enum values are compared so that picture types load the file itself from its URL,
            // with the default icon as a placeholder while it loads.
            if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                    || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                AeduImageLoaderFactory.getDefault()
                        .load(attachEntity.getFileUrl())
                        .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_icon))
                        .into(mContext, vh.fileImg);
            } else {
                vh.fileImg.setImageResource(fileTypeEnum.getImgId());
            }
        }
        vh.fileName.setText(attachName);

        return convertView;
    }

    /**
     * Returns the text after the last dot of the file URL, e.g. "pdf" for ".../notes.pdf", or ""
     * when the URL is empty or has no dot.
     */
    private String getAttachType(HomeworkAttachEntity attachEntity) {
        String url = attachEntity.getFileUrl();
        if (!AeduStringUtil.isEmpty(url) && url.contains(".")) {
            return url.substring(url.lastIndexOf(".") + 1);
        }
        return "";
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView maps the clicked container back to its list position.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.container_rl:
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position));
                }
                break;
            default:
                break;
        }
    }

    class ViewHolder {
        private RelativeLayout containerRl;
        private ImageView fileImg;
        private TextView fileName;
    }

    public interface OnItemClickListener {

        void onItemClick(HomeworkAttachEntity entity);
    }
}
