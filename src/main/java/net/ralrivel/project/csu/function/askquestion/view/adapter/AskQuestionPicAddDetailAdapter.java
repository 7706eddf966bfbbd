/*
 * Lists a question's attachments in the detail screen's layout, with the last entry optionally an
 * add placeholder. Here the row container holds both the add click and the long-press that marks
 * an entity as checked and reveals its delete button. As in the editing list, taps go through the
 * shared onClick to OnItemClickListener with a position, and the caller updates the list.
 * Thumbnails follow the same rules: a decoded bitmap for local images, the image loader for remote
 * ones, and a type icon otherwise.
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

public class AskQuestionPicAddDetailAdapter extends RecyclerView.Adapter<AskQuestionPicAddDetailAdapter.mViewHolder> implements View.OnClickListener {
    private List<HomeworkAttachEntity> mDataList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener( OnItemClickListener onItemClickListener ) {
        mOnItemClickListener = onItemClickListener;
    }

    public AskQuestionPicAddDetailAdapter(Context context, List<HomeworkAttachEntity> data) {
        mDataList = data;
        this.mContext = context;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.item_gv_ask_question_detail_attachment_add_list,
                parent, false );
        mViewHolder viewHolder = new mViewHolder( view );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder vh, final int position) {
        // Each bind resets the image to the default icon because holders are reused for different
        // entries.
        HomeworkAttachEntity viewData = mDataList.get( position );
        vh.fileImg.setImageResource( R.mipmap.res_app_common_default_icon );
        vh.deleteBtn.setOnClickListener( this );
        vh.deleteBtn.setTag( position );


        // Every row's container is tagged with its position, but it only gets a click listener
        // when the row is the add placeholder.
        vh.containerRl.setTag( position );

        if ( position == mDataList.size() - 1 && viewData.isAddButton() ) {
            vh.containerRl.setOnClickListener( this );
            // Removes any long-press listener left from a file row, so a recycled holder used as
            // the add placeholder cannot be marked for deletion.
            vh.containerRl.setOnLongClickListener( null );
            vh.fileImg.setImageResource( R.mipmap.add_image );
            vh.fileName.setVisibility( View.GONE );
            vh.deleteBtn.setVisibility( View.GONE );
        } else {

            // The checked flag set by a long press is kept on the entity, so the delete button
            // comes back when the row is bound again.
            if (mDataList.get(position).isChecked()) {
                vh.deleteBtn.setVisibility( View.VISIBLE );
            } else {
                vh.deleteBtn.setVisibility( View.GONE );
            }

            // The captured position is checked against the list at press time. The add placeholder
            // keeps its button hidden, and any other entry becomes checked.
            vh.containerRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (position == mDataList.size() - 1 && mDataList.get(position).isAddButton()) {
                        vh.deleteBtn.setVisibility(View.GONE);
                    } else {
                        mDataList.get(position).setChecked(true);
                        vh.deleteBtn.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });

            //  文件类型的转化
            String attachName = viewData.getAttachmentName();
            // The thumbnail type comes from the local path or the remote URL, depending on the
            // isLocal flag.
            String attachType = getAttachType( viewData );
            // 本地的就直接显示不异步获取
            FileTypeEnum type = FileTypeEnum.parseFromLabel( attachType );
            // An unknown suffix leaves the default icon in place.
            if ( type != null ) {
                if ( type.getValue() != FileTypeEnum.Jpg.getValue() && type.getValue() != FileTypeEnum
                        .Jpeg.getValue() && type.getValue() != FileTypeEnum.Png.getValue() ) {
                    vh.fileImg.setImageResource( type.getImgId() );
                } else {
                    //  如果图片就显示缩略图
                    if ( isLocal( viewData.getIsLocal() ) ) {

                        // A local image is decoded into a small bitmap during binding. On null,
                        // the default icon remains.
                        Bitmap bitmap = AeduImageUtils.getSmallBitmap( mDataList.get( position ).getLocalUrl() );
                        if ( bitmap != null ) {
                            vh.fileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            vh.fileImg.setImageBitmap( bitmap );
                            vh.fileName.setVisibility( View.GONE );
                        }
                    } else {
                        // A remote image is fetched asynchronously behind the default-icon
                        // placeholder.
                        AeduImageLoaderFactory.getDefault().load( viewData.getAttachmentUrl() ).placeHolder( mContext
                                .getResources().getDrawable( R.mipmap.res_app_common_default_icon ) ).into( mContext,
                                vh.fileImg );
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
        // A container click on an ordinary attachment does nothing, because onAdd runs only for an
        // entry flagged isAddButton.
        if ( v.getId() == R.id.rl_ask_question_detail_container) {
            int position = (Integer) v.getTag();
            HomeworkAttachEntity data = mDataList.get( position );
            if ( mOnItemClickListener != null && data.isAddButton() ) {
                mOnItemClickListener.onAdd();
            }
        }
        if ( v.getId() == R.id.btn_ask_question_detail_delete ) {
            // 附件操作
            int position = (Integer) v.getTag();
            HomeworkAttachEntity data = mDataList.get( position );
            if ( mOnItemClickListener != null ) {
                // Passes the position and the image flag to the listener, which owns removing the
                // entry and refreshing.
                mOnItemClickListener.onDelete( position, isImage( data ) );

            }

        }


    }

    /**
     * Holds the detail layout's container, image, name and delete views for reuse across binds.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout containerRl;

        private ImageView fileImg;
        private TextView fileName;
        private ImageButton deleteBtn;

        public mViewHolder(View itemView) {
            super( itemView );

            containerRl = (RelativeLayout) itemView.findViewById( R.id.rl_ask_question_detail_container);
            fileImg = (ImageView) itemView.findViewById( R.id.iv_ask_question_detail_file );
            fileName = (TextView) itemView.findViewById( R.id.ask_question_detail_file_name );
            deleteBtn = (ImageButton) itemView.findViewById( R.id.btn_ask_question_detail_delete );
        }

    }

    // 附件的添加和删除
    public interface OnItemClickListener {
        void onAdd();

        void onDelete( int position, boolean isImage );

    }

    //  判断是否是图片
    private boolean isImage( HomeworkAttachEntity data ) {
        String imgPath = data.getAttachmentName();
        // Without a dot, lastIndexOf gives -1, so substring starts at 0 and the whole name is
        // compared. For "notes.Jpeg" the suffix "Jpeg" is compared, ignoring case, with the three
        // image labels.
        String suffix = imgPath.substring( imgPath.lastIndexOf( "." ) + 1 );
        if ( suffix.equalsIgnoreCase( FileTypeEnum.Jpg.getLabel() ) || suffix
                .equalsIgnoreCase( FileTypeEnum.Jpeg.getLabel() ) || suffix
                .equalsIgnoreCase( FileTypeEnum.Png.getLabel() ) ) {
            return true;
        }
        return false;

    }

    private boolean isLocal( int isLocal ) {
        return isLocal == BooleanEnum.True.getValue();
    }

    /**
     * Uses the local path when the entity is local and the attachment URL otherwise. An empty path
     * or one with no dot gives "", and "dir/x.png" gives "png".
     */
    private String getAttachType( HomeworkAttachEntity data ) {
        String imgPath;
        if ( data.getIsLocal() == BooleanEnum.True.getValue() ) {
            imgPath = data.getLocalUrl();
        } else {
            imgPath = data.getAttachmentUrl();
        }
        String suffix = "";

        if ( AeduStringUtil.isEmpty( imgPath ) ) {
            return suffix;
        }
        if ( imgPath.contains( "." ) ) {
            suffix = imgPath.substring( imgPath.lastIndexOf( "." ) + 1 );
        }
        return suffix;
    }
}
