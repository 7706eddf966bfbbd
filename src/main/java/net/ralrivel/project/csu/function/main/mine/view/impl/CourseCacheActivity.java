/*
 * Shows the cached course videos, grouped by course, with external storage usage, and lets the
 * user select and delete them. initData loads the list from VideoTreeProxyDao and either builds
 * the CourseCacheAdapter or refreshes it while keeping checked items; a bus event with arg1 of 4
 * repeats that refresh three seconds later. The header text view toggles an edit mode that shows
 * checkboxes and the delete icon. Confirming a deletion cancels queued downloads, removes database
 * rows and local ts files, then trims the adapter's list. Storage figures are read only once both
 * storage permissions are held.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.db.VideoTsProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.entity.VideoTs;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.corelib.entity.CourseCacheEntity;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.ICourseCachePresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.CourseCachePresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.ICourseCacheView;
import net.ralrivel.project.csu.function.main.mine.view.adapter.CourseCacheAdapter;
import net.ralrivel.project.csu.function.studycourse.videodownload.DownloadVideoManager;

/**
 * 功能描述: 我的课程缓存界面 展示缓存课程列表
 */

public class CourseCacheActivity extends MainframeActivity<ICourseCachePresenter> implements ICourseCacheView {

    @BindView(R.id.lv_course_cache)
    ListView mLvCourseCache;

    @BindView(R.id.tv_course_cache_begin)
    TextView mTvCourseCacheBegin;

    @BindView(R.id.iv_course_cache_delete)
    ImageView mIvCourseCacheDelete;

    @BindView(R.id.rl_course_cache_begin)
    RelativeLayout mRlCourseCacheBegin;

    @BindView(R.id.pb_course_cache)
    ProgressBar mPbCourseCache;

    @BindView(R.id.tv_course_cache_size)
    TextView mTvCourseCacheSize;

    @BindView(R.id.ll_course_cache_no_data)
    LinearLayout mLlCourseCacheNoData;

    /**
     * True while the edit mode is on; onClick flips it and switches the header text between 编辑 and
     * 取消 to match.
     */
    private boolean mIsManage = false;

    private CourseCacheAdapter mCourseCacheAdapter;

    /**
     * Latest result of VideoTreeProxyDao.findDownloadCourseCacheList; onClick clears checks on it
     * and the download methods walk it, so they assume initData found data.
     */
    private List<CourseCacheEntity> mCourseCacheEntityList;

    /**
     * Same object that createPresenter returns to the base class, kept here with its concrete
     * type.
     */
    private CourseCachePresenterImpl mCourseCachePresenterImpl;

    /**
     * Header组件右边的TextView
     */
    private TextView mTextView;

    private Toast mToast;

    /**
     * Request code passed to PermissionsActivity and matched again in onActivityResult.
     */
    private final static int REQUEST_CODE_PERMISSIONS = 0x9003;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_course_cache);
        setHeaderTitle(getString(R.string.course_cache));
        ButterKnife.bind(this);
        mTvCourseCacheBegin.setVisibility(View.GONE);
        // initView must run before initData, because showNoData, reached from initData on an empty
        // list, writes to mTextView.
        initView();
        initData();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.course_cache);
    }

    private void initView() {
        // The header view is inflated with no parent and handed to setHeaderRightView. Its tv_text
        // child routes clicks to this activity's onClick.
        View v = getLayoutInflater().inflate(R.layout.common_right_header_textview_layout, null);
        mTextView = (TextView) v.findViewById(R.id.tv_text);
        mTextView.setOnClickListener(this);
        mTextView.setText("编辑");
        setHeaderRightView(v);
        // Storage usage is shown now if permissions are already granted; otherwise it waits for
        // onActivityResult.
        checkPermissions();
    }

    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getMemorySpace();
        } else {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void initData() {
        try {
            // Each call reloads the whole list from the database, so repeated calls replace rather
            // than append entries.
            mCourseCacheEntityList = VideoTreeProxyDao.findDownloadCourseCacheList(this);
            //判断如果没有数据就展示搜索结果为空的页面
            if (mCourseCacheEntityList == null || mCourseCacheEntityList.isEmpty()) {
                showNoData();
                return;
            }
            mLlCourseCacheNoData.setVisibility(View.GONE);
            mLvCourseCache.setVisibility(View.VISIBLE);
            // Only the first successful load creates the adapter; later loads reuse it so that its
            // selection can be carried over.
            if (mCourseCacheAdapter == null) {
                mCourseCacheAdapter = new CourseCacheAdapter(mCourseCacheEntityList, this);
                mLvCourseCache.setAdapter(mCourseCacheAdapter);
            } else {
                // The checked state lives on the old VideoTree objects, so it is copied onto the
                // freshly loaded ones by equals. With 3 selected records and 20 videos this runs
                // 60 comparisons.
                List<VideoTree> list = mCourseCacheAdapter.getSelectRecord(); //获取选中的item项
                //更新视频下载进度时保留之前选中的item项
                for (CourseCacheEntity courseCacheEntity : mCourseCacheEntityList) {
                    for (VideoTree courseCacheVideoTree : courseCacheEntity.getKnowledgeList()) {
                        //设置选中的item项为已选中的状态
                        for (VideoTree videoTree : list) {
                            if (courseCacheVideoTree.equals(videoTree)) {
                                courseCacheVideoTree.setIsChecked(true);
                            }
                        }
                    }
                }
                // The adapter gets the new list only after the checks are copied, so the redraw
                // shows the earlier selection.
                mCourseCacheAdapter.resetData(mCourseCacheEntityList);
                mCourseCacheAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe
    public void onBusEvent(final EventBusController.BusEvent event) {
        // Only events whose arg1 is 4 refresh the list; all others are ignored here.
        if (4 == event.arg1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The refresh is posted to the main looper with a 3000 ms delay, so initData
                    // runs on the UI thread three seconds after the event.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 3000);
                }
            });
        }
    }

    @Override
    protected ICourseCachePresenter createPresenter() {
        // The activity is passed both as the context and as the view the presenter reports back
        // to.
        mCourseCachePresenterImpl = new CourseCachePresenterImpl(this, this);
        return mCourseCachePresenterImpl;
    }

    /**
     * Presenter callbacks from the view interface take no action on this screen.
     */
    @Override
    public void initData(AnnouncementEntity announcementEntity) {

    }

    @Override
    public void initFail() {

    }

    /**
     * Reads the external storage root with StatFs and shows available and total space, with the
     * progress bar set to the available share.
     */
    private void getMemorySpace() {
        //取得sdcard文件路径
        File pathFile = Environment.getExternalStorageDirectory();
        // Block counts multiplied by block size give bytes. For example, 4096-byte blocks with
        // 1,000,000 in total give about 4 GB.
        android.os.StatFs statFs = new android.os.StatFs(pathFile.getPath());
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 可使用的Block的数量
        long availaBlock = statFs.getAvailableBlocks();
        // 块数
        long length = statFs.getBlockCount();
        //将所有地方统一起来，将文件大小使用统一辅助类转换。
        //获取总存储量大小
        long total = blocSize * length;
        // Formatter.formatFileSize turns a byte count into a short localized string for the size
        // label.
        String sizeTotal = Formatter.formatFileSize(this, total);
        //可用空间
        String sizeAvail = Formatter.formatFileSize(this, blocSize * availaBlock);
        //显示数据
        mTvCourseCacheSize.setText("可用" + sizeAvail + "/总空间" + sizeTotal);
        // The available share is a whole-number percent, truncated. For example, 250,000 available
        // blocks out of 1,000,000 give 25.
        int progress = (int) (availaBlock * 100 / length);
        mPbCourseCache.setProgress(progress);
    }

    @Override
    @OnClick(R.id.iv_course_cache_delete)
    public void onClick(View v) {
        // The base class gets the click first, before this screen handles its own ids.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_text:
                //取消之前选中的item项
                for (CourseCacheEntity courseCacheEntity : mCourseCacheEntityList) {
                    List<VideoTree> courseCacheList = courseCacheEntity.getKnowledgeList();
                    if (courseCacheList == null || courseCacheList.isEmpty()) {
                        continue;
                    }
                    for (VideoTree viewTree : courseCacheEntity.getKnowledgeList()) {
                        viewTree.setIsChecked(false);
                    }
                }
                if (mIsManage) {
                    mTextView.setText("编辑");
                    // Leaving edit mode also empties the adapter's selection and hides the
                    // checkboxes.
                    mCourseCacheAdapter.clearSelectFiles();
                    mIvCourseCacheDelete.setVisibility(View.GONE);
                    mCourseCacheAdapter.checkbox(false);
                    mIsManage = false;
                    mCourseCacheAdapter.notifyDataSetChanged();

                } else {
                    mTextView.setText("取消");
                    mIvCourseCacheDelete.setVisibility(View.VISIBLE);
                    mCourseCacheAdapter.checkbox(true);
                    mIsManage = true;
                    mCourseCacheAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.iv_course_cache_delete:
                //这个界面要弹出对话框 确认是否删除这些内容
                List<VideoTree> selectFileDialog = mCourseCacheAdapter.getSelectRecord();
                if (selectFileDialog == null || selectFileDialog.isEmpty()) {
                    Toast.makeText(this, "没有勾选任何内容", Toast.LENGTH_SHORT).show();
                } else {
                    deleteDialog();
                }
                break;
            default:
        }
    }

    private void deleteDialog() {
        // On confirm, each selected video is removed from downloads, the database and disk, then
        // from the list on screen. Cancel only closes the dialog.
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "您确认删除此课程吗？", "确定", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read again when confirm is pressed, because it may differ from
                // when the dialog opened.
                List<VideoTree> selectFile = mCourseCacheAdapter.getSelectRecord();
                if (selectFile == null || selectFile.isEmpty()) {
                    return;
                }
                //拿到选择的数据为空时，不能删除
                List<VideoTs> list = null;
                List<CourseCacheEntity> resultList = mCourseCacheAdapter.getList();
                for (int i = 0; i < selectFile.size(); i++) {
                    //取所选的item项
                    VideoTree videoTreeEntity = selectFile.get(i);
                    String courseVersionId = videoTreeEntity.getCourseVersionId();
                    String videoId = videoTreeEntity.getTargetId();
                    // Videos still waiting or downloading are first removed from
                    // DownloadVideoManager before their records and files are deleted.
                    if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Waiting.getValue() || videoTreeEntity.getDownloadState() == DownloadStateEnum.Downloading.getValue()) {
                        DownloadVideoManager.getInstance().removeTask(videoId);
                    }
                    try {
                        // A failed database delete is only printed and does not stop the file
                        // cleanup for the same video.
                        VideoTreeProxyDao.delete(CourseCacheActivity.this, videoTreeEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        //按照下载课程，界面删除缓存文件
                        list = VideoTsProxyDao.uniqueVideoTs(CourseCacheActivity.this, videoTreeEntity.getTrainCourseId(), videoTreeEntity.getCourseVersionId(), videoTreeEntity.getTargetId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null && !list.isEmpty()) {
                        for (VideoTs videoTs : list) {
                            if (StringUtil.isNotEmpty(videoTs.getTsLocalPath())) {
                                File file = new File(videoTs.getTsLocalPath());
                                if (file.exists()) {
                                    //删除文件夹
                                    deleteFile(file);
                                }
                            }
                            VideoTsProxyDao.delete(CourseCacheActivity.this, videoTs);
                        }
                    }

                    //删除缓存
                    //设置删除后的数据
                    if (resultList == null || resultList.isEmpty()) {
                        continue;
                    }
                    // A list item matches the deleted video when both its courseVersionId and its
                    // targetId are equal to it.
                    for (int m = 0; m < resultList.size(); m++) {
                        CourseCacheEntity courseCacheEntity = resultList.get(m);
                        List<VideoTree> courseCacheList = courseCacheEntity.getKnowledgeList();
                        if (courseCacheList == null || courseCacheList.isEmpty()) {
                            continue;
                        }
                        Iterator<VideoTree> itemIterator = courseCacheList.iterator();
                        while (itemIterator.hasNext()) {
                            VideoTree item = itemIterator.next();
                            if (item.getCourseVersionId().equals(courseVersionId) && item.getTargetId().equals(videoId)) {
                                // The match is removed through the iterator so the knowledge list
                                // can shrink during the loop.
                                itemIterator.remove();
                                //解决视频删除完之后，如果章有新加的数据的，那么没有删除的意义
                                if (courseCacheList != null && !courseCacheList.isEmpty()) {
                                    continue;
                                }
                                // A course whose knowledge list has just become empty is dropped
                                // from the result list as a whole.
                                resultList.remove(courseCacheEntity);
                            }
                        }
                    }
                }
                // The adapter is reset with the trimmed list. If nothing remains, the empty-state
                // view replaces the list.
                mCourseCacheAdapter.resetData(resultList);
                if (resultList == null || resultList.isEmpty()) {
                    showNoData();
                }
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 删除选中视频的ts缓存文件及记录，没有选中项时处理全部视频
     */
    private void deleteVideoTs() {
        // With no selection, every video of every course in the adapter is gathered, so the
        // cleanup covers everything.
        List<VideoTree> selectFile = mCourseCacheAdapter.getSelectRecord();
        if (selectFile == null || selectFile.isEmpty()) {
            List<CourseCacheEntity> courseList = mCourseCacheAdapter.getList();
            if (courseList == null || courseList.isEmpty()) {
            } else {
                for (CourseCacheEntity courseCacheEntity : courseList) {
                    List<VideoTree> videoTreeList = courseCacheEntity.getKnowledgeList();
                    selectFile.addAll(videoTreeList);
                }
            }
        }
        List<VideoTs> list = null;
        for (int i = 0; i < selectFile.size(); i++) {
            //取所选的item项
            VideoTree videoTreeEntity = selectFile.get(i);
            String videoId = videoTreeEntity.getTargetId();
            if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Waiting.getValue() || videoTreeEntity.getDownloadState() == DownloadStateEnum.Downloading.getValue()) {
                DownloadVideoManager.getInstance().removeTask(videoId);
            }
            try {
                // For each video, queued or running downloads are removed, and its ts segment
                // files and records are deleted. Videos with no segment records are skipped.
                list = VideoTsProxyDao.uniqueVideoTs(this, videoTreeEntity.getTrainCourseId(), videoTreeEntity.getCourseVersionId(), videoTreeEntity.getTargetId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (VideoTs videoTs : list) {
                if (StringUtil.isNotEmpty(videoTs.getTsLocalPath())) {
                    File file = new File(videoTs.getTsLocalPath());
                    if (file.exists()) {
                        //删除文件夹
                        deleteFile(file);
                    }
                }
                VideoTsProxyDao.delete(this, videoTs);
            }
        }
    }

    /**
     * 此方法是删除文件
     */
    private static boolean deleteFile(File dir) {
        // Directories are emptied depth first, and the first child that cannot be deleted aborts
        // with false. Otherwise the result is whatever deleting dir itself returns.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Confirm first clears the existing cache, leaves edit mode, and queues the selected videos
     * for download again before clearing the selection.
     */
    private void courseDownLoad() {
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "您确认重新下载这些课程吗？", "确定", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消下载缓存 并且删除缓存
                deleteVideoTs();
                mTextView.setText("编辑");
                mIvCourseCacheDelete.setVisibility(View.GONE);
                mIsManage = false;
                if (mCourseCacheAdapter != null) {
                    //取出选中的重新下载
                    ArrayList<VideoTree> list = mCourseCacheAdapter.getSelectRecord();
                    downloadCheckedMoreVideo(list);
                    mCourseCacheAdapter.clearSelectFiles();
                    mCourseCacheAdapter.checkbox(false);
                    mCourseCacheAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void disToast(String text) {
        // Built with the application context and centered. The download icon is inserted at index
        // 0 of the toast's LinearLayout, so it sits before the text.
        mToast = Toast.makeText(CSUApplication.getInstance(), text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) mToast.getView();
        ImageView imageCodeProject = new ImageView(this);
        imageCodeProject.setImageResource(R.mipmap.manage_download);
        toastView.addView(imageCodeProject, 0);
        mToast.show();
    }

    /**
     * 功能描述：全部下载还是按照以前的数据下载的
     * 条件是wifi下载
     */
    public void downLoadAllVideoResource() {
        // Nothing happens unless Wi-Fi is connected. On Wi-Fi, the ts cache is cleared before
        // anything is queued.
        if (isWifiConnected(this)) {
            //先清空缓存之前有下载局部的数据
            deleteVideoTs();
            disToast("下载开始，请稍等。。。");
            /**
             * 下载多个课程
             */
            for (int m = 0; m < mCourseCacheEntityList.size(); m++) {
                List<VideoTree> course = mCourseCacheEntityList.get(m).getKnowledgeList();
                if (null == course || course.isEmpty()) {
                    continue;
                }
                Iterator<VideoTree> itemIterator = course.iterator();
                while (itemIterator.hasNext()) {
                    VideoTree videoTreeEntity = itemIterator.next();
                    // Videos already in the Succeed state are skipped. Every other video triggers
                    // downloadMoreVideo, which passes the full list of all courses' videos to
                    // DownloadVideoManager.
                    if (videoTreeEntity.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                        continue;
                    } else {
                        downloadMoreVideo();
                    }
                }
            }
        }


    }

    private void downloadMoreVideo() {
        // Flattens the knowledge lists of every course, skipping null or empty ones, into one list
        // for addDataList.
        List<VideoTree> videoTreeList = new ArrayList<VideoTree>();
        for (CourseCacheEntity entity : mCourseCacheEntityList) {
            List<VideoTree> list = entity.getKnowledgeList();
            if (null == list || list.isEmpty()) {
                continue;
            }
            Iterator<VideoTree> videoTreeIterator = list.iterator();
            while (videoTreeIterator.hasNext()) {
                VideoTree videoTree = videoTreeIterator.next();
                videoTreeList.add(videoTree);
            }
        }
        DownloadVideoManager.getInstance().addDataList(videoTreeList);
    }

    /*******
     * 功能描述：选中的数据下载视频文件
     */
    private void downloadCheckedMoreVideo(ArrayList<VideoTree> downLoadingData) {
        // A null or empty list queues nothing.
        if (null == downLoadingData || downLoadingData.isEmpty()) {
            return;
        }
        DownloadVideoManager.getInstance().addDataList(downLoadingData);

    }

    private void showNoData() {
        mLlCourseCacheNoData.setVisibility(View.VISIBLE);
        mLvCourseCache.setVisibility(View.GONE);
        mIvCourseCacheDelete.setVisibility(View.GONE);
        // The header text is greyed, reset to 编辑 and made unclickable, so edit mode cannot be
        // entered while there is no data.
        mTextView.setTextColor(getResources().getColor(R.color.transparent_pray));
        mTextView.setText("编辑");
        mTextView.setClickable(false);
        mTvCourseCacheBegin.setVisibility(View.GONE);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // Reports only the Wi-Fi network's connected state; other network types return false.
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Storage figures are filled in only when the permission screen returns result code 1 for
        // this request code.
        if (requestCode == REQUEST_CODE_PERMISSIONS && resultCode == 1) {
            getMemorySpace();
        }
    }
}
