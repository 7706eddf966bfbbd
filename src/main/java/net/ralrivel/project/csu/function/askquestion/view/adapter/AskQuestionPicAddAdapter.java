/*
 * Lists a question's attachments in a RecyclerView, where the last entry may be an add placeholder
 * instead of a file. Long-pressing a file marks its entity as checked and shows its delete button.
 * The checked flag lives on the entity, so the button stays visible when the row is bound again.
 * Taps on the add placeholder or on a delete button go through the shared onClick to the
 * OnItemClickListener. The adapter does not change the list itself, so the caller removes or
 * appends entries and refreshes. Thumbnails come from a small decoded bitmap for local images, the
 * image loader for remote images, or a FileTypeEnum icon for other file types.
 */
package net.ralrivel.project.csu.function.askquestion.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.aedu.utils.AeduImageUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.csu.R;

/**
 * One onClick handles both the container and the delete button and tells them apart by view id.
 */
public class AskQuestionPicAddAdapter extends RecyclerView.Adapter<AskQuestionPicAddAdapter.mViewHolder> implements View.OnClickListener {

    private List<HomeworkAttachEntity> mDataList;
    private Context mContext;
    private AskQuestionPicAddAdapter.OnItemClickListener mOnItemClickListener;
    private AskQuestionPicAddAdapter.OnLongClickListener mOnLongClickListener;
    private AskQuestionPicAddAdapter.mViewHolder lastViewHolder;

    public void setOnLongClickListener(AskQuestionPicAddAdapter.OnLongClickListener mOnLongClickListener){
        this.mOnLongClickListener = mOnLongClickListener;
    }

    public void setOnItemClickListener( AskQuestionPicAddAdapter.OnItemClickListener onItemClickListener ) {
        mOnItemClickListener = onItemClickListener;
    }

    public AskQuestionPicAddAdapter(Context context, List<HomeworkAttachEntity> data) {
        mDataList = data;
        this.mContext = context;
    }

    /**
     * Returns the same list object the adapter binds from, so edits the caller makes to it show up
     * after the next refresh.
     */
    public List<HomeworkAttachEntity> getData(){
        return mDataList;
    }
    @Override
    public AskQuestionPicAddAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.item_gv_ask_question_attachment_add_list,
                parent, false );
        AskQuestionPicAddAdapter.mViewHolder viewHolder = new AskQuestionPicAddAdapter.mViewHolder( view );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AskQuestionPicAddAdapter.mViewHolder vh, final int position) {
        lastViewHolder = vh;
        HomeworkAttachEntity viewData = mDataList.get( position );
        // Holders are recycled, so every bind first resets the image and hides the delete button
        // before choosing what this row shows.
        vh.fileImg.setImageResource( R.mipmap.res_app_common_default_icon );
        vh.deleteBtn.setOnClickListener( this );
        // The position is stored as the tag because onClick has only the view and reads the tag
        // back to find the entity.
        vh.deleteBtn.setTag( position );
        vh.deleteBtn.setVisibility( View.GONE );


        // An entry counts as the add placeholder only when it is last and flagged isAddButton. A
        // flagged entry in any other position is drawn as a normal attachment.
        if ( position == mDataList.size() - 1 && mDataList.get( position ).isAddButton() ) {
            vh.containerRl.setOnClickListener( this );
            vh.containerRl.setTag( position );
            vh.fileImg.setImageResource( R.mipmap.add_image );
            vh.fileImg.setOnLongClickListener( null );
            // The captured position is checked again against the list at tap time, so onAdd fires
            // only if that entry is still the last add placeholder.
            vh.fileImg.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // 是否添加图片
                    if ( position == mDataList.size() - 1
                            && mDataList.get(position).isAddButton() && mOnItemClickListener != null ) {
                        mOnItemClickListener.onAdd();
                        vh.deleteBtn.setVisibility(View.GONE);
                    }
                }
            } );
            vh.fileName.setVisibility( View.GONE );
            vh.deleteBtn.setVisibility( View.GONE );
        } else {
            // Clears the listeners that a recycled holder may still have from an earlier
            // add-placeholder binding.
            vh.containerRl.setOnClickListener( null );
            vh.fileImg.setOnClickListener( null );
            if (mDataList.get(position).isChecked()) {
                vh.deleteBtn.setVisibility( View.VISIBLE );
            } else {
                vh.deleteBtn.setVisibility( View.GONE );
            }
            //  文件类型的转化
            String attachType = getAttachType( mDataList.get( position ) );
            // Long-pressing a file sets its checked flag and shows the delete button. It returns
            // false, so the long click is reported as not handled.
            vh.fileImg.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View view) {
                    if (position == mDataList.size() - 1 && mDataList.get(position).isAddButton()) {
                        vh.deleteBtn.setVisibility(View.GONE);
                    } else {
                        mDataList.get(position).setChecked(true);
                        vh.deleteBtn.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            // If no FileTypeEnum matches the suffix, the reset default icon stays.
            FileTypeEnum type = FileTypeEnum.parseFromLabel( attachType );
            if ( type != null ) {
                // Only Jpg, Jpeg and Png get thumbnails. Every other known type shows its own icon
                // from the enum.
                if ( type.getValue() != FileTypeEnum.Jpg.getValue() && type
                        .getValue() != FileTypeEnum.Jpeg.getValue() && type
                        .getValue() != FileTypeEnum.Png.getValue() ) {
                    vh.fileImg.setImageResource( type.getImgId() );
                }
                else
                {
                    //  如果图片就显示缩略图
                    if ( isLocal( viewData.getIsLocal() ) ) {

                        // The local image is decoded while the row is being bound. If decoding
                        // gives null, the default icon stays.
                        Bitmap bitmap = AeduImageUtils.getSmallBitmap( mDataList.get( position ).getLocalUrl() );
                        if ( bitmap != null ) {
                            vh.fileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            vh.fileImg.setImageBitmap( bitmap );
                            vh.fileName.setVisibility( View.GONE );
                        }
                    } else {
                        // Remote images load asynchronously and show the default icon as a
                        // placeholder until the load finishes.
                        vh.fileImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        AeduImageLoaderFactory.getDefault().load( mDataList.get( position ).getAttachmentUrl() ).placeHolder( mContext.getResources()
                                .getDrawable( R.mipmap.res_app_common_default_icon ) ).into( mContext, vh.fileImg );
                    }



                }
            }
            vh.fileName.setVisibility( View.GONE );
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {
        // The container is tagged and listened to only on the add placeholder, and the isAddButton
        // check limits onAdd to that entry.
        if ( v.getId() == R.id.rl_ask_question_pic_container ) {
            int position = (Integer)v.getTag();
            HomeworkAttachEntity data = mDataList.get( position );
            if ( mOnItemClickListener != null && data.isAddButton() ) {
                mOnItemClickListener.onAdd();
            }
        }
        if ( v.getId() == R.id.btn_ask_question_delete ) {
            // 附件操作
            int position = (Integer) v.getTag();
            HomeworkAttachEntity data = mDataList.get( position );
            if ( mOnItemClickListener != null ) {
                // The listener gets the position and whether the name is an image, and is left to
                // do the removal and refresh.
                mOnItemClickListener.onDelete( position, isImage( data ) );
            }

        }


    }

    /**
     * Caches the four child views of an attachment row so binding does not search the layout
     * again.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout containerRl;
        private ImageView fileImg;
        private TextView fileName;
        private ImageButton deleteBtn;

        public mViewHolder(View itemView) {
            super( itemView );

            containerRl = (RelativeLayout) itemView.findViewById( R.id.rl_ask_question_pic_container );
            fileImg = (ImageView) itemView.findViewById( R.id.iv_ask_question_file );
            fileName = (TextView) itemView.findViewById( R.id.ask_question_file_name );
            deleteBtn = (ImageButton) itemView.findViewById( R.id.btn_ask_question_delete );
        }

    }

    // 附件的添加和删除接口
    public interface OnItemClickListener {
        /**
         * Called when the add placeholder is tapped, either through the container or the image.
         */
        void onAdd();

        void onDelete( int position, boolean isImage );

    }

    public interface OnLongClickListener{
        /**
         * Nothing in this adapter calls showDelete.
         */
        void showDelete();
    }

    //  判断是否是图片
    private boolean isImage( HomeworkAttachEntity data ) {
        // Judges the file by its attachment name, not by the path used for the thumbnail. For
        // "scan.final.PNG" the suffix is "PNG", which is compared, ignoring case, with the Jpg,
        // Jpeg and Png labels. A name with no dot gives false.
        String imgPath = data.getAttachmentName();
        String suffix = "";
        if (imgPath.contains(".")) {
            suffix = imgPath.substring( imgPath.lastIndexOf( ".") + 1 );
            if ( suffix.equalsIgnoreCase( FileTypeEnum.Jpg.getLabel() ) || suffix
                    .equalsIgnoreCase( FileTypeEnum.Jpeg.getLabel() ) || suffix
                    .equalsIgnoreCase( FileTypeEnum.Png.getLabel() ) ){
                return true;
            }
            return false;
        }

        return false;

    }

    private boolean isLocal( int isLocal ) {
        return isLocal == BooleanEnum.True.getValue();
    }

    /**
     * Reads the local path when isLocal equals BooleanEnum.True and the attachment URL otherwise.
     * An empty path or one without a dot gives "". For "/files/a.b/pic.jpg", the text after the
     * last dot, "jpg", is returned.
     */
    private String getAttachType( HomeworkAttachEntity data ) {
        String imgPath;
        if ( data.getIsLocal() == BooleanEnum.True.getValue() ) {
            imgPath = data.getLocalUrl();
        }
        else
        {
            imgPath = data.getAttachmentUrl();
        }
        String suffix = "";

        if ( AeduStringUtil.isEmpty( imgPath ) ) {
            return suffix;
        }
        if ( imgPath.contains( "." ) ) {
            suffix = imgPath.substring( imgPath.lastIndexOf( ".") + 1 );
        }
        return suffix;
    }
}
