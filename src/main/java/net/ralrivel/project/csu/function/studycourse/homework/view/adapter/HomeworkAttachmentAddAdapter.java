/*
 * Grid adapter for the attachments already added to a homework answer, where the last entry may be
 * a placeholder flagged as the add button. getView draws that placeholder as an add icon, with no
 * name and no delete button. It draws real attachments by type and origin: local pictures are
 * decoded from their local path, remote pictures load from their URL, and other types show the
 * enum icon. Delete buttons and the add cell carry their position as a tag, so the shared onClick
 * can route taps to onAdd or onDelete. getDataList strips the placeholder and returns only the
 * real attachments.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduImageUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.R;

/**
 * 作业已添加附件展示列表
 */

public class HomeworkAttachmentAddAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Owned by the caller. The screen is expected to keep any add-button placeholder at the end,
     * since only the last position is drawn as one.
     */
    private List<HomeworkAttachEntity> mDataList;

    public HomeworkAttachmentAddAdapter(final Context context, final List<HomeworkAttachEntity> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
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
        final HomeworkAttachEntity attachEntity = mDataList.get(position);
        ViewHolder vh;
        // A passed-in view is reused only when it carries a holder tag; otherwise a fresh cell is
        // inflated and its children cached.
        if (convertView == null || (ViewHolder) convertView.getTag() == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_homework_attachment_add_list,
                    parent, false);
            vh.containerRl = (RelativeLayout) convertView.findViewById(R.id.container_rl);
            vh.fileImg = (ImageView) convertView.findViewById(R.id.file_iv);
            vh.fileName = (TextView) convertView.findViewById(R.id.file_name);
            vh.deleteBtn = (ImageButton) convertView.findViewById(R.id.delete_btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The default icon, the delete listener and the position tag are reset on every bind so
        // recycled cells do not keep another row's image or position.
        vh.fileImg.setImageResource(R.mipmap.res_app_common_default_icon);
        vh.deleteBtn.setOnClickListener(this);
        vh.deleteBtn.setTag(position);

        // Both conditions are required. A flagged entry that is not last is drawn as an ordinary
        // attachment, and its container gets no click handling.
        if (position == mDataList.size() - 1 && attachEntity.isAddButton()) {
            //最后一个附件，并且是点击添加按钮
            vh.containerRl.setOnClickListener(this);
            vh.containerRl.setTag(position);
            vh.fileImg.setImageResource(R.mipmap.res_app_homework_attachment_add_btn);
            vh.fileName.setVisibility(View.GONE);
            vh.deleteBtn.setVisibility(View.GONE);
        } else {
            // Clearing the listener and the tag keeps a recycled former add cell from calling
            // onAdd for a real attachment.
            vh.containerRl.setOnClickListener(null);
            vh.containerRl.setTag(null);
            String attachName = attachEntity.getFileName();
            String attachType = getAttachType(attachEntity);
            FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(attachType);
            if (fileTypeEnum != null) {
                // Enum values are compared to pick the picture path for jpg, jpeg and png. When
                // parseFromLabel yields null, the cell keeps the default icon.
                if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                        || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                        || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                    //是图片类型
                    if (isLocal(attachEntity.getIsLocal())) {
                        //是本地的
                        vh.deleteBtn.setVisibility(View.VISIBLE);
                        // Local pictures are decoded from the device path and stretched with
                        // FIT_XY. If decoding gives null, the default icon stays.
                        Bitmap bitmap = AeduImageUtils.getSmallBitmap(attachEntity.getLocalUrl());
                        if (bitmap != null) {
                            vh.fileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            vh.fileImg.setImageBitmap(bitmap);
                            vh.fileName.setVisibility(View.GONE);
                        }
                    } else {
                        //不是本地的
                        vh.deleteBtn.setVisibility(View.GONE);
                        // Remote pictures show no delete button. They load only when a URL is
                        // present, with the default icon as a placeholder.
                        String fileUrl = attachEntity.getFileUrl();
                        if (AeduStringUtil.isNotEmpty(fileUrl)) {
                            AeduImageLoaderFactory.getDefault()
                                    .load(fileUrl)
                                    .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_icon))
                                    .into(mContext, vh.fileImg);
                        }
                    }
                } else {
                    // Non-picture types show the delete button only for local files, so
                    // attachments that came from the server cannot be removed here.
                    vh.deleteBtn.setVisibility(isLocal(attachEntity.getIsLocal()) ? View.VISIBLE : View.GONE);
                    vh.fileImg.setImageResource(fileTypeEnum.getImgId());
                }
            }
            vh.fileName.setText(attachName);
            // Visibility must be restored here because the add-button branch hides the name on a
            // cell that may be recycled.
            vh.fileName.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * True only when the flag equals BooleanEnum.True's value; any other int counts as remote.
     */
    private boolean isLocal(int type) {
        if (type == BooleanEnum.True.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Local attachments take their extension from the local path and remote ones from the file
     * URL, e.g. "/sdcard/a.png" gives "png". An empty path or one without a dot gives "".
     */
    private String getAttachType(HomeworkAttachEntity attachEntity) {
        String url;
        if (attachEntity.getIsLocal() == BooleanEnum.True.getValue()) {
            url = attachEntity.getLocalUrl();
        } else {
            url = attachEntity.getFileUrl();
        }
        if (!AeduStringUtil.isEmpty(url) && url.contains(".")) {
            return url.substring(url.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Builds a new list, so changes to the result do not touch the adapter's data. It is empty
     * when the data is null or empty, and every add-button placeholder is left out.
     */
    public List<HomeworkAttachEntity> getDataList() {
        List<HomeworkAttachEntity> dataList = new ArrayList<>();
        if (mDataList != null && !mDataList.isEmpty()) {
            for (HomeworkAttachEntity item : mDataList) {
                if (!item.isAddButton()) {
                    dataList.add(item);
                }
            }
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_rl:
                // Only the add cell has a container tag, because getView clears it on every other
                // cell. onAdd therefore fires only for the placeholder.
                int position = (Integer) v.getTag();
                HomeworkAttachEntity itemData = mDataList.get(position);
                if (mOnItemClickListener != null && itemData.isAddButton()) {
                    mOnItemClickListener.onAdd();
                }
                break;
            case R.id.delete_btn:
                // The delete button's tag holds the position bound in getView. The listener
                // receives that index into the full list, placeholder included.
                position = (Integer) v.getTag();
                itemData = mDataList.get(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDelete(position, isImage(itemData));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the file name, not the URL, and compares ignoring case. A name with no dot gives
     * lastIndexOf -1, so substring(0) compares the whole name.
     */
    private boolean isImage(HomeworkAttachEntity entity) {
        String attachName = entity.getFileName();
        String attachType = attachName.substring(attachName.lastIndexOf(".") + 1);
        if (attachType.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel())
                || attachType.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel())
                || attachType.equalsIgnoreCase(FileTypeEnum.Png.getLabel())) {
            return true;
        }
        return false;
    }

    class ViewHolder {
        private RelativeLayout containerRl;
        private ImageView fileImg;
        private TextView fileName;
        private ImageButton deleteBtn;
    }

    /**
     * Implemented by the writing screen: onAdd opens attachment picking and onDelete gets the list
     * index plus whether the file is a picture.
     */
    public interface OnItemClickListener {

        void onAdd();

        void onDelete(int pos, boolean isImage);
    }
}
