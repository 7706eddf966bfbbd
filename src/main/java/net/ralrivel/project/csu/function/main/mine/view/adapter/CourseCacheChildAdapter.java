/*
 * RecyclerView adapter for the VideoTree items of one course. Each row shows the name, a
 * size/state text, a state icon, and a checkbox that appears only in check mode. The adapter is
 * also the click listener for each row, and it finds the item through the position stored in the
 * row's tag. In check mode a click is passed to OnItemClickListener. Otherwise a finished video
 * opens the study-course activity, a failed one is queued again through DownloadVideoManager after
 * a network-dependent confirmation dialog, and a downloading one shows a toast.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduNetworkUtils;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.dictionary.VideoPlaySourceTypeEnum;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.videodownload.DownloadVideoManager;

/**
 * 课程文件列表adapter
 *
 */

public class CourseCacheChildAdapter extends RecyclerView.Adapter<CourseCacheChildAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Used for inflating rows, starting the player activity, building dialogs and checking the
     * network.
     */
    private Context mContext;
    /**
     * The list passed to the constructor, kept by reference; getItemCount treats null as empty.
     */
    private List<VideoTree> mList;
    /**
     * Fixed at construction with no setter, so the parent adapter builds a new instance to change
     * the mode.
     */
    private boolean mIsCheck;
    /**
     * Passed to the player as the courseVersionName extra.
     */
    private String mCourseName;


    public CourseCacheChildAdapter(List<VideoTree> list, Context context, boolean ischeck, String courseName) {
        this.mList = list;
        this.mContext = context;
        this.mIsCheck = ischeck;
        this.mCourseName = courseName;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoTree entity);
    }
    /**
     * Optional; onClick checks it for null before forwarding a check-mode click.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // The row is inflated with its parent for layout params but not attached; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_unit_listview_item, parent, false);
        viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoTree entity = mList.get(position);


        holder.tvCourseCacheUnitName.setText(entity.getTargetName());
        String cacheStateStr = null;
        int downloadState = entity.getDownloadState();
        // Waiting, Downloading and Succeed show the formatted size, a slash, and the enum's label.
        // For Paused or any other value, tvVideoSize is not set in this method.
        if(downloadState == DownloadStateEnum.Waiting.getValue()
                || downloadState == DownloadStateEnum.Downloading.getValue()
                || downloadState == DownloadStateEnum.Succeed.getValue()){
            DownloadStateEnum cacheEnum =  DownloadStateEnum.parse(downloadState);
            if(cacheEnum != null){
                cacheStateStr = cacheEnum.getLabel();
            }
            holder.tvVideoSize.setText(AeduFileUtils.FormetFileSize(entity.getVideoSize())
                    + "/"
                    + cacheStateStr);
        } else if (downloadState == DownloadStateEnum.Failed.getValue()) {
            // The Failed state uses a fixed label and wraps the size and label in font tags
            // through Html.fromHtml so the text is coloured.
            cacheStateStr = "下载失败";
            holder.tvVideoSize.setText(Html.fromHtml("<font color='#EB6877'>" +
                    AeduFileUtils.FormetFileSize(entity.getVideoSize()) + "/</font><font color='#EB6877'>"
                    + cacheStateStr));
        }
        // Waiting and Downloading clear both the image drawable and the background set for another
        // state.
        if(downloadState == DownloadStateEnum.Succeed.getValue()){
            // The state icons are set as view backgrounds, not as image drawables.
            holder.ivCacheState.setBackgroundResource(R.mipmap.download_finish);
        } else if (downloadState == DownloadStateEnum.Failed.getValue()){
            holder.ivCacheState.setBackgroundResource(R.mipmap.download_fail);
        } else if(downloadState == DownloadStateEnum.Paused.getValue()){
            holder.ivCacheState.setBackgroundResource(R.mipmap.download_pause);
        } else if(downloadState == DownloadStateEnum.Waiting.getValue()
                  || downloadState == DownloadStateEnum.Downloading.getValue()){
            holder.ivCacheState.setImageDrawable(null);
            holder.ivCacheState.setBackgroundResource(0);
        }

        // Every row shares this adapter as its listener; the position tag tells onClick which item
        // was tapped.
        holder.llCourseCacheUnit.setOnClickListener(this);
        holder.llCourseCacheUnit.setTag(position);

        // Checkbox visibility follows the adapter-wide mode. The checked state comes from the
        // entity's flag, which the parent toggles before redrawing.
        holder.cbCourseCacheUnit.setVisibility(mIsCheck ? View.VISIBLE : View.GONE);

        holder.cbCourseCacheUnit.setChecked(entity.getIsChecked());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the row layout id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ll_course_cache_unit:
                // Reads back the Integer boxed into the tag at bind time; the cast unboxes it.
                int position = (int)v.getTag();
                final VideoTree videoTreeEntity = mList.get(position);
                // In check mode the click never plays or downloads; it only reports the entity so
                // the parent can toggle its selection.
                if(mIsCheck){
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(videoTreeEntity);
                    }
                } else {
                    // Only a fully downloaded video is played, with the DownloadPlay source type
                    // and the ids taken from the entity.
                    if(videoTreeEntity.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE);
                        intent.putExtra("videoId", videoTreeEntity.getTargetId());
                        intent.putExtra("trainCourseId", videoTreeEntity.getTrainCourseId());
                        intent.putExtra("courseVersionId", videoTreeEntity.getCourseVersionId());
                        intent.putExtra("courseVersionName", mCourseName);
                        intent.putExtra("playType", VideoPlaySourceTypeEnum.DownloadPlay.getValue());
                        mContext.startActivity(intent);
                    } else {
                        // Failed items are retried and Downloading items get a toast; Waiting and
                        // Paused items are ignored.
                        if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Failed.getValue()) {
                            downLoadVideo(videoTreeEntity);
                        }else if(videoTreeEntity.getDownloadState() == DownloadStateEnum.Downloading.getValue()){
                            Toast.makeText(mContext,"正在下载中，请稍候！",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static holder, so each one keeps a reference to its adapter; ButterKnife fills
     * its fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_course_cache_unit)
        CheckBox cbCourseCacheUnit;
        @BindView(R.id.tv_course_cache_unit_name)
        TextView tvCourseCacheUnitName;
        @BindView(R.id.tv_video_size)
        TextView tvVideoSize;
        @BindView(R.id.tv_cache_state)
        TextView tvCacheState;
        @BindView(R.id.iv_cache_state)
        ImageView ivCacheState;
        @BindView(R.id.ll_course_cache_unit)
        LinearLayout llCourseCacheUnit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts a new download of a failed item, with a warning that depends on the connection type.
     * Without any network it shows a toast and returns. On Wi-Fi it shows a dialog whose first
     * listener starts the download. On a non-Wi-Fi connection it shows a dialog whose second
     * listener starts the download. Either way, a cancel only dismisses the dialog.
     */
    private void downLoadVideo(final VideoTree videoTreeEntity){
        if (!AeduNetworkUtils.checkNetworkStatus(mContext)) {
            // The toast uses the application instance rather than mContext.
            Toast.makeText(CSUApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AeduNetworkUtils.checkWifiNetWork(mContext)) {
            final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(mContext,
                    mContext.getResources().getString(R.string.study_download_wifi_tip), "确定","取消");
            dialog.showDialog(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      downloadSignVideo(videoTreeEntity);
                                      // The dialog closes after the entity has been queued; the
                                      // row's state text is not refreshed here.
                                      dialog.dismiss();
                                  }
                              }, new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      dialog.dismiss();
                                  }
                              }
            );
        }
        // This check runs separately from the Wi-Fi branch above. It needs both no Wi-Fi and a
        // working network before it shows the mobile-data warning.
        if (!AeduNetworkUtils.checkWifiNetWork(mContext)
                && AeduNetworkUtils.checkNetWork(mContext))
        {
            final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(mContext,
                    mContext.getResources().getString(R.string.study_download_tip),"暂不缓存", "继续缓存");
            dialog.showDialog(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      dialog.dismiss();
                                  }
                              }, new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      downloadSignVideo(videoTreeEntity);
                                      dialog.dismiss();
                                  }
                              }
            );
        }
    }
    private void downloadSignVideo(final VideoTree videoTreeEntity) {
        // Hands the entity to the DownloadVideoManager singleton. This adapter neither changes the
        // entity's state nor requests a redraw.
        DownloadVideoManager.getInstance().addData(videoTreeEntity);
    }

}
