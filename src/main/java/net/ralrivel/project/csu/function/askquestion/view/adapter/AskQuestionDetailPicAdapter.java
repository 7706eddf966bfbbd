/*
 * Shows a question's attachments in a grid, one cell per HomeworkAttachEntity, where a last entity
 * flagged as the add button becomes a tappable add cell. getView picks each cell's icon from the
 * extension of the local or remote URL: local images are decoded into a small bitmap, remote
 * images go through the image loader with a placeholder, and other file types get their
 * FileTypeEnum icon. Taps on the add cell and on delete buttons both reach onClick, which reads
 * the row position stored in the view's tag and forwards it to the OnItemClickListener set by the
 * caller. getDataList hands back the attachments without the add-button entry.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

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
 * 提交答案图片显示以及点击添加适配器
 *
 */

public class AskQuestionDetailPicAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;

    /**
     * Backing list held as passed in by the caller; it may be null, in which case getCount reports
     * 0. getView treats an add-button entry as the add cell only when it sits at the last
     * position.
     */
    private List<HomeworkAttachEntity> mDataList;

    // 访问数据代理点击的监听器
    private OnItemClickListener mOnItemClickListener;

    public AskQuestionDetailPicAdapter(Context mContext, List<HomeworkAttachEntity> list){
        this.mContext = mContext;
        mDataList = list;
    }

    /**
     * 设置点击事件委托
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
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
        // Inflates a new row when there is nothing to recycle or the recycled view carries no
        // ViewHolder tag; otherwise the holder's cached child views are reused.
        if (convertView == null || (ViewHolder) convertView.getTag() == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_ask_question_detail_attachment_add_list, parent, false);
            vh.containerRl = (RelativeLayout) convertView.findViewById(R.id.rl_ask_question_detail_container);
            vh.fileImg = (ImageView) convertView.findViewById(R.id.iv_ask_question_detail_file);
            vh.fileName = (TextView) convertView.findViewById(R.id.ask_question_detail_file_name);
            vh.deleteBtn = (ImageButton) convertView.findViewById(R.id.btn_ask_question_detail_delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Reset to the default icon first, because a recycled row may still show the previous
        // item's image; a local image whose bitmap fails to decode, or an unrecognised type, keeps
        // this default.
        vh.fileImg.setImageResource(R.mipmap.res_app_common_default_icon);
        vh.deleteBtn.setOnClickListener(this);
        // The position in the tag is how onClick finds which entry this delete button belongs to;
        // setting it on every bind keeps it correct for recycled rows.
        vh.deleteBtn.setTag(position);
        // Add cell: only the container is clickable, and the name and delete button are hidden.
        if (position == mDataList.size() - 1 && attachEntity.isAddButton()) {
            vh.containerRl.setOnClickListener(this);
            vh.containerRl.setTag(position);
            vh.fileImg.setImageResource(R.mipmap.add_image);
            vh.fileName.setVisibility(View.GONE);
            vh.deleteBtn.setVisibility(View.GONE);
        } else {
            // Clearing the container listener stops a recycled former add cell from still calling
            // onAdd.
            vh.containerRl.setOnClickListener(null);
            String fileName = attachEntity.getAttachmentName();
            String type = getAttachType(attachEntity);
            // The extension from getAttachType is looked up in FileTypeEnum; when the lookup gives
            // null the default icon set above stays and no delete-button visibility is set here.
            FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(type);
            if (fileTypeEnum != null) {
                if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue() || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue() || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()){
                    // Only local images get a delete button; remote images show none.
                    if(isLocal(attachEntity.getIsLocal())){
                        vh.deleteBtn.setVisibility(View.VISIBLE);
                        Bitmap bitmap = AeduImageUtils.getSmallBitmap(attachEntity.getLocalUrl());
                        // A null bitmap leaves the default icon in place.
                        if (bitmap != null) {
                            vh.fileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            vh.fileImg.setImageBitmap(bitmap);
                            vh.fileName.setVisibility(View.GONE);
                        }
                    }else{
                        vh.deleteBtn.setVisibility(View.GONE);
                        AeduImageLoaderFactory.getDefault().load(attachEntity.getAttachmentUrl())
                                .placeHolder(mContext.getResources().getDrawable(R.mipmap.res_app_common_default_icon))
                                .into(mContext, vh.fileImg);
                    }
                } else {
                    // Non-image files follow the same rule: deletable only when local.
                    vh.deleteBtn.setVisibility(isLocal(attachEntity.getIsLocal()) ? View.VISIBLE : View.GONE);
                    vh.fileImg.setImageResource(fileTypeEnum.getImgId());
                }
            }
            vh.fileName.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * 判断是否是新建的
     *
     * @param isLocal 是否为新增
     * @return true：新增
     */
    private boolean isLocal(int isLocal) {
        // Only the value of BooleanEnum.True counts as local; any other value is treated as
        // remote.
        return isLocal == BooleanEnum.True.getValue();
    }

    /**
     * 获取文件类型
     *
     * @param attachEntity 文件实体
     * @return 文件类型(扩展名)
     */
    private String getAttachType(HomeworkAttachEntity attachEntity) {
        String url;
        // Local entries take the extension from the local path, remote ones from the attachment
        // URL.
        if (attachEntity.getIsLocal() == BooleanEnum.True.getValue()) {
            url = attachEntity.getLocalUrl();
        } else {
            url = attachEntity.getAttachmentUrl();
        }
        // Returns the text after the last dot, e.g. "/img/photo.2.jpg" gives "jpg"; an empty URL
        // or one without a dot returns an empty string.
        if (AeduStringUtil.isEmpty(url)
                || !url.contains(".")) {
            return "";
        }
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Builds a new list holding every entry except add-button entries; a null or empty backing
     * list yields an empty list.
     */
    public List<HomeworkAttachEntity> getDataList(){
        List<HomeworkAttachEntity> dataList = new ArrayList<>();
        if(mDataList != null && !mDataList.isEmpty()){
            for(HomeworkAttachEntity item : mDataList){
                if(item.isAddButton()){
                    continue;
                }
                dataList.add(item);
            }
        }
        return dataList;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        // The container listener is set only on the add cell, and the entry is checked again so
        // onAdd fires only for an add-button entity.
        if (v.getId() == R.id.rl_ask_question_detail_container) {
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = mDataList.get(position);
            if (mOnItemClickListener != null &&  itemData.isAddButton()) {
                mOnItemClickListener.onAdd();
            }
        }

        // Passes the position plus whether the attachment name has an image extension, so the
        // listener can treat image and other deletions differently.
        if (v.getId() == R.id.btn_ask_question_detail_delete) {
            int position = (int) v.getTag();
            HomeworkAttachEntity itemData = mDataList.get(position);
            if (mOnItemClickListener != null ) {
                mOnItemClickListener.onDelete(position,isImage(itemData));
            }
        }

    }

    /**
     * Caches a row's four child views so getView skips repeated findViewById calls on recycled
     * rows.
     */
    class ViewHolder {
        private RelativeLayout containerRl;
        private ImageView fileImg;
        private TextView fileName;
        private ImageButton deleteBtn;
    }


    /**
     * 添加删除的监听器接口
     */
    public interface OnItemClickListener {
        /**
         * 新增
         */
        void onAdd();

        /**
         * 删除
         */
        void onDelete(int position,boolean isImage);
    }

    /**
     * Takes the text after the last dot of the attachment name and compares it case-insensitively
     * with the jpg, jpeg and png labels; a name without a dot is compared whole, since lastIndexOf
     * gives -1 and the substring starts at 0.
     */
    private boolean isImage(HomeworkAttachEntity entity){
        String fileName = entity.getAttachmentName();

        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        if(fileType.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel())
                || fileType.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel())
                || fileType.equalsIgnoreCase(FileTypeEnum.Png.getLabel())){
            return true;
        }

        return false;
    }
}
