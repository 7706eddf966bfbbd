/*
 * Feeds a list of VideoTree entries into a ListView of cached course videos, showing each entry's
 * name, size, download state and an optional selection checkbox. getView tags each row with its
 * position, and the adapter itself handles row clicks. In selection mode a click forwards the
 * entry to the registered OnItemClickListener. Otherwise it acts on the download state: it plays a
 * finished video, retries a failed one or shows a toast. A retry goes through downLoadVideo, which
 * checks the network and asks for confirmation in a dialog before handing the entry to the
 * DownloadVideoManager singleton.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * 功能：课程缓存 .
 **/
public class CourseCacheUnitAdapter extends BaseAdapter implements  View.OnClickListener{

    /**
     * The caller's list, held by reference and not copied. getView and onClick both index into it
     * by position, so the adapter must be refreshed after the caller changes it.
     */
    private List<VideoTree> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction. When true it shows the checkboxes and sends row clicks to
     * mOnItemClickListener instead of the play and retry logic.
     */
    private boolean mIsCheck;
    /**
     * Passed to the player as courseVersionName when a finished video is opened.
     */
    private String mCourseName;
    public CourseCacheUnitAdapter(List<VideoTree> list, Context context, boolean isCheck, String courseName) {
        this.mList = list;
        this.mContext = context;
        this.mIsCheck = isCheck;
        this.mCourseName = courseName;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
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
        // A recycled row is reused only if it still carries a holder as its tag. Otherwise a new
        // row is inflated and tagged, so later calls can skip the ButterKnife lookups.
        if (convertView == null || (ViewHolder) convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_unit_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoTree entity = mList.get(position);

        holder.tvCourseCacheUnitName.setText(entity.getTargetName());
        // Every state other than Failed gets the size plus its enum label, and Failed gets a
        // fixed red label.
        String cacheStateLabel = null;
        int cacheState = entity.getDownloadState();
        // For example, a state that parses to a label shows the formatted size, a slash and that
        // label, in the default text colour.
        if (cacheState != DownloadStateEnum.Failed.getValue()) {
            DownloadStateEnum downloadStateEnum = DownloadStateEnum.parse(cacheState);
            if (downloadStateEnum != null) {
                cacheStateLabel = downloadStateEnum.getLabel();
            }
            holder.tvVideoSize.setText(AeduFileUtils.FormetFileSize(entity
                    .getVideoSize()) + "/" + cacheStateLabel);

        } else if (cacheState == DownloadStateEnum.Failed.getValue()) {


            cacheStateLabel = "下载失败";
            String text = "<font color='#EB6877'>"
                    + AeduFileUtils.FormetFileSize(entity
                    .getVideoSize()) + "/" + "</font>" + "<font color='#EB6877'>" + cacheStateLabel;
            // Html.fromHtml turns the font tags into colour spans, so the size and the failure
            // label both appear in the same red.
            holder.tvVideoSize.setText(Html.fromHtml(text));
        }

        // Paused gets an icon here. Waiting and Downloading clear both the foreground image and
        // the background.
        if (cacheState == DownloadStateEnum.Succeed.getValue()) {   //下载完成
            holder.ivCacheState.setBackgroundResource(R.mipmap.download_finish);
        } else if (cacheState == DownloadStateEnum.Failed.getValue()) {  //下载失败
            holder.ivCacheState.setBackgroundResource(R.mipmap.download_fail);
        } else if (cacheState == DownloadStateEnum.Paused.getValue()) {  //暂停下载

            holder.ivCacheState.setBackgroundResource(R.mipmap.download_pause);
        } else if (cacheState == DownloadStateEnum.Waiting.getValue()
                || cacheState == DownloadStateEnum.Downloading.getValue()) {
          holder.ivCacheState.setImageDrawable(null);
          holder.ivCacheState.setBackgroundResource(0);
        }

        // The adapter is the click listener for every row. The position tag written next is how
        // onClick finds the entry, and it is rewritten on each bind because rows are recycled.
        holder.llCourseCacheUnit.setOnClickListener(this);
        holder.llCourseCacheUnit.setTag(position);
        holder.cbCourseCacheUnit.setVisibility(mIsCheck ? View.VISIBLE : View.GONE);
        // The tick comes from the entity on every bind, so the selection lives in the entity and a
        // recycled row never keeps the previous entry's state.
        holder.cbCourseCacheUnit.setChecked(entity.getIsChecked());

        return convertView;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_course_cache_unit) {
            // Reads back the Integer position written by getView; the cast unboxes it.
            int position = (int) v.getTag();
            VideoTree videoTreeEntity = mList.get(position);
            // In selection mode every state is forwarded. Outside it, only Succeed, Failed and
            // Downloading react, and any other state does nothing.
            if (mIsCheck) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(videoTreeEntity);
                }
            } else {
                if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Succeed.getValue()) { //下载完成
                    // Opens the study screen through an implicit intent action, carrying the
                    // video, camp course and course version ids, the course name, and a playType
                    // set to the DownloadPlay value.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE);
                    intent.putExtra("videoId", videoTreeEntity.getTargetId());  // 视频Id
                    intent.putExtra("trainCourseId", videoTreeEntity.getTrainCourseId()); // 训练营课程Id
                    intent.putExtra("courseVersionId", videoTreeEntity.getCourseVersionId()); // 课程版本Id
                    intent.putExtra("courseVersionName",mCourseName);
                    intent.putExtra("playType", VideoPlaySourceTypeEnum.DownloadPlay.getValue());   //本地
                    mContext.startActivity(intent);
                } else if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Failed.getValue()) { //下载失败
                    downLoadVideo(videoTreeEntity);
                } else if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Downloading.getValue()) {
                    Toast.makeText(mContext, "正在下载中，请稍候！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 控制下载什么情况下允许 什么后台不允许
     * @param videoTreeEntity
     */
    private void downLoadVideo(final VideoTree videoTreeEntity) {

        // With no connection it only shows a toast through the application context and returns
        // without touching the entry.
        if (!AeduNetworkUtils.checkNetworkStatus(mContext)) {  //无网络状况
            Toast.makeText(CSUApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        // On Wi-Fi, only the first callback passed to showDialog starts the download; the second
        // one just dismisses the dialog.
        if (AeduNetworkUtils.checkWifiNetWork(mContext)) {  //当前是wifi状况

            final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(mContext,
                    mContext.getResources().getString(R.string.study_download_wifi_tip), "确定", "取消");
            dialog.showDialog(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    downloadSignVideo(videoTreeEntity);
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }


        // This block is not an else of the Wi-Fi block, but its first condition excludes Wi-Fi, so
        // at most one dialog is shown. Here the callbacks are swapped, and only the second one
        // starts the download. If checkNetWork reports no network after checkNetworkStatus passed,
        // neither dialog appears.
        if (!AeduNetworkUtils.checkWifiNetWork(mContext)
                && AeduNetworkUtils.checkNetWork(mContext)) {  //当前是手机网络 不是wifi

            final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(mContext,
                    mContext.getResources().getString(R.string.study_download_tip), "暂不缓存", "继续缓存");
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
            });
        }
    }

    private void downloadSignVideo(VideoTree videoTreeEntity) {
        // Only queues the entry with the DownloadVideoManager singleton; nothing here redraws the
        // list.
        DownloadVideoManager.getInstance().addData(videoTreeEntity);
    }


    /**
     * Holds the row's views. ButterKnife fills them through the matching binding class, which
     * assigns these package-visible fields directly by name.
     */
    static class ViewHolder {
        @BindView(R.id.cb_course_cache_unit)
        CheckBox cbCourseCacheUnit;    //选择删除
        @BindView(R.id.tv_course_cache_unit_name)
        TextView tvCourseCacheUnitName; //课程名称
        @BindView(R.id.tv_video_size)
        TextView tvVideoSize;   //视频的大小

        @BindView(R.id.tv_cache_state)
        TextView tvCacheState;  //等待下载，正在下载

        @BindView(R.id.iv_cache_state)
        ImageView ivCacheState;

        @BindView(R.id.ll_course_cache_unit)
        LinearLayout llCourseCacheUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Used only in selection mode, and receives the tapped entry itself rather than its position.
     */
    public interface OnItemClickListener {
        public void onItemClick(VideoTree videoTreeEntity);
    }


}
