/*
 * Grid adapter for the attachments of a question being asked, where an entry flagged as the add
 * button shows an add icon when it is last, and other entries show a thumbnail or a file-type
 * icon. Local images are decoded to a small bitmap, remote images go through the shared image
 * loader, and other types show the icon from FileTypeEnum. Clicks on the add cell and on delete
 * buttons reach a single OnItemClickListener, with the row position carried in the clicked view's
 * tag. getDataList hands back the entries without the add button.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AskQuestionAttachmentAddAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<HomeworkAttachEntity> mDataList;

    public AskQuestionAttachmentAddAdapter(Context context, List<HomeworkAttachEntity> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Optional; while it is null, add and delete clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getCount() {
        // A null list yields no cells.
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

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkAttachEntity holder = mDataList.get(position);
        ViewHolder viewHolder;
        // A recycled view whose tag holds no holder is inflated afresh as well.
        if (convertView == null || (ViewHolder) convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_ask_question_attachment_add_list, parent, false);
            viewHolder.containerRl = (LinearLayout) convertView.findViewById(R.id.rl_ask_question_container);
            viewHolder.fileImg = (ImageView) convertView.findViewById(R.id.iv_ask_question_file);
            viewHolder.fileName = (TextView) convertView.findViewById(R.id.ask_question_file_name);
            viewHolder.deleteBtn = (ImageButton) convertView.findViewById(R.id.btn_ask_question_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset the icon first, because a recycled cell may still show an earlier item's image,
        // and an entry whose type yields no FileTypeEnum keeps this default.
        viewHolder.fileImg.setImageResource(R.mipmap.res_app_common_default_icon);
        viewHolder.deleteBtn.setOnClickListener(this);
        // The delete button carries its row position in its tag so onClick can look up the entry.
        viewHolder.deleteBtn.setTag(position);
        // An add-button entry is drawn as the add cell only at the last position; elsewhere it
        // falls into the attachment branch.
        if ((position == mDataList.size() - 1) && holder.isAddButton()) {
            viewHolder.containerRl.setOnClickListener(this);
            viewHolder.containerRl.setTag(position);
            viewHolder.fileImg.setImageResource(R.mipmap.add_image);
            viewHolder.fileName.setVisibility(View.GONE);
            viewHolder.deleteBtn.setVisibility(View.GONE);
        } else {
            // Clearing the listener keeps a recycled former add cell from still firing on
            // container clicks.
            viewHolder.containerRl.setOnClickListener(null);
            String name = holder.getAttachmentName();
            String typeLabel = getAttachType(holder);
            // The label is the extension of the local path or remote URL, so "/pics/photo.png"
            // gives "png"; if parsing returns null, only the default icon is shown.
            FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(typeLabel);
            if (fileTypeEnum != null) {
                if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue()
                        || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue()
                        || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                    // Local images can be deleted and are decoded directly; if decoding returns
                    // null the default icon stays. Remote images are not deletable and load with a
                    // placeholder.
                    if (isLocal(holder.getIsLocal())) {
                        viewHolder.deleteBtn.setVisibility(View.VISIBLE);
                        Bitmap bitmap = AeduImageUtils.getSmallBitmap(holder.getLocalUrl());
                        if (bitmap != null) {
                            viewHolder.fileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            viewHolder.fileImg.setImageBitmap(bitmap);
                            viewHolder.fileName.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.deleteBtn.setVisibility(View.GONE);
                        AeduImageLoaderFactory.getDefault().load(holder.getAttachmentUrl()).placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_icon)).into(mContext, viewHolder.fileImg);
                    }
                } else {
                    // Non-image files show their type's icon, and only local ones get a delete
                    // button.
                    viewHolder.deleteBtn.setVisibility(isLocal(holder.getIsLocal()) ? View.VISIBLE : View.GONE);
                    viewHolder.fileImg.setImageResource(fileTypeEnum.getImgId());
                }
            }
            viewHolder.fileName.setVisibility(View.GONE);
        }

        return convertView;
    }

    private boolean isLocal(int isLocal) {
        // Any value other than BooleanEnum.True's counts as remote.
        return isLocal == BooleanEnum.True.getValue() ? true : false;
    }

    private String getAttachType(HomeworkAttachEntity attachEntity) {
        String urlNameSrc = "";
        // Read the extension from whichever location the file actually lives at.
        if (attachEntity.getIsLocal() == BooleanEnum.True.getValue()) {
            urlNameSrc = attachEntity.getLocalUrl();
        } else {
            urlNameSrc = attachEntity.getAttachmentUrl();
        }
        // An empty source or one without a dot gives an empty label.
        if (AeduStringUtil.isEmpty(urlNameSrc) || !urlNameSrc.contains(".")) {
            return "";
        }
        // Takes the text after the last dot, e.g. "report.pdf" gives "pdf", while "/a.b/file"
        // gives "b/file".
        String urlName = urlNameSrc.substring(urlNameSrc.lastIndexOf(".") + 1);
        return urlName;
    }

    class ViewHolder {
        private LinearLayout containerRl;
        private ImageView fileImg;
        private TextView fileName;
        private ImageButton deleteBtn;
    }


    public List<HomeworkAttachEntity> getDataList() {
        // Always a new list, so removing the add button never touches the adapter's own data; a
        // null or empty source gives an empty list.
        List<HomeworkAttachEntity> dataList = new ArrayList<>();
        if (this.mDataList == null || this.mDataList.isEmpty()) {
            return dataList;
        }
        for (HomeworkAttachEntity item : this.mDataList) {
            if (item.isAddButton()) {
                continue;
            }
            dataList.add(item);
        }
        return dataList;
    }

    public interface OnItemClickListener {
        /**
         * Fired by a click on the add cell.
         */
        void onAdd();

        /**
         * Gets the row position and whether the entry's name has a jpg, jpeg or png extension.
         */
        void onDelete(int position, boolean isPic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_ask_question_container) {
            // Set in getView to the row's position.
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = this.mDataList.get(position);
            // onAdd fires only if the entry at that position is still the add button.
            if (this.mOnItemClickListener != null && itemData.isAddButton()) {
                this.mOnItemClickListener.onAdd();
            }
        }
        if (v.getId() == R.id.btn_ask_question_delete) {
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = this.mDataList.get(position);
            if (this.mOnItemClickListener != null) {
                // isPic is judged from the attachment name, not from the path used to pick the
                // thumbnail.
                this.mOnItemClickListener.onDelete(position, isImage(itemData));
            }
        }
    }

    // 判断当前删除的是否是一张图片
    private boolean isImage(HomeworkAttachEntity entity) {
        String name = entity.getAttachmentName();
        // Compared case-insensitively, so "scan.PNG" counts as an image; a name without a dot is
        // compared as a whole.
        String typeLabel = name.substring(name.lastIndexOf(".") + 1);
        return (typeLabel.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel()) || typeLabel.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel()) ||
                typeLabel.equalsIgnoreCase(FileTypeEnum.Png.getLabel()));
    }

}
