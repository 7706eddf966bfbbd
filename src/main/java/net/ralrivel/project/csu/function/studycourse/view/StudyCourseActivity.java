/*
 * Shows one course version in five tabs and fetches each tab's data through the presenter when
 * that tab is selected, then renders the presenter's success or fail callback as a list or an
 * empty-state layout. The video tab builds a tree of topic and activity nodes from the course
 * data, marks the activity to resume, expands the branch down to it and may start it at once.
 * Playing an activity first asks a local video service over HTTP for a playlist path, then asks
 * the presenter for the resume position, and then hands the sources to the IjkPlayer. While a
 * video plays, scheduled tasks post to timeHandler: one counts continuous seconds, which decide
 * whether the user may switch to another activity, and one uploads watched time every minute. The
 * current tree node and its data, the playback start time and the buffering total are the state
 * these paths share.
 */
package net.ralrivel.project.csu.function.studycourse.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.CourseActivityStatusEnum;
import net.ralrivel.project.corelib.dictionary.CourseIntroductionTypeEnum;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.dictionary.ExamJudgeFlagEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.dictionary.VideoPlaySourceTypeEnum;
import net.ralrivel.project.corelib.dictionary.WatchAnswerTimeEnum;
import net.ralrivel.project.corelib.entity.CourseHomeworkEntity;
import net.ralrivel.project.corelib.entity.CourseHomeworkItemEntity;
import net.ralrivel.project.corelib.entity.CourseIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseStudyIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseVersionIntroductionEntity;
import net.ralrivel.project.corelib.entity.CourseVideoPositionEntity;
import net.ralrivel.project.corelib.entity.CourseWorkEntity;
import net.ralrivel.project.corelib.entity.DiscussListEntity;
import net.ralrivel.project.corelib.entity.MasterTeacherEntity;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.entity.StudyCourseChildrenEntity;
import net.ralrivel.project.corelib.entity.StudyCourseEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.AndroidUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.loop.DateUtils;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.network.NetWorkUtils;
import net.ralrivel.project.corelib.widget.tabindicator.TabIndicatorView;
import net.ralrivel.project.corelib.widget.tabindicator.ViewPagerIndicatorView;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.corelib.widget.treeview.view.AndroidTreeView;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.discuss.view.adapter.DiscussListAdapter;
import net.ralrivel.project.csu.function.studycourse.presenter.IStudyCoursePresenter;
import net.ralrivel.project.csu.function.studycourse.presenter.StudyCoursePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.view.adapter.CourseIntroductionListAdapter;
import net.ralrivel.project.csu.function.studycourse.view.adapter.HomeworkListAdapter;
import net.ralrivel.project.csu.function.studycourse.view.adapter.WorkListAdapter;
import net.ralrivel.project.csu.function.studycourse.view.treenode.TreeNodeActivityHolder;
import net.ralrivel.project.csu.function.studycourse.view.treenode.TreeNodeTopicHolder;
import net.ralrivel.project.csu.function.webserver.HttpClientUtil;
import net.ralrivel.project.csu.function.webserver.LocalLoadVideoServer;
import net.ralrivel.project.csu.function.webserver.LocalLoadVideoService;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;
import tv.danmaku.ijk.media.player.widget.media.resolution.ResolutionEntity;
import tv.danmaku.ijk.media.player.widget.media.resolution.ResolutionTypeEnum;

/**
 * 学习课程页面
 */

public class StudyCourseActivity extends MainframeActivity<IStudyCoursePresenter> implements IStudyCourseView,
        TabIndicatorView.OnIndicateChangeListener, TreeNode.TreeNodeClickListener {

    private static final String TAG = "StudyCourseActivity";

    /**
     * 检测权限请求码
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x1001;

    /**
     * 是否检测过权限标识
     */
    private boolean mCheckedPermissions;

    /**
     * 课程版本ID
     */
    private String mCourseVersionId;

    /**
     * 课程版本名称
     */
    private String mCourseVersionName;

    /**
     * 课程ID
     */
    private String mTrainCourseId;

    /**
     * 指定播放视频ID
     */
    private String mCurrentVideoId;

    /**
     * 视频播放源类型
     */
    private int mPlayType;

    /**
     * 标签指示器布局
     */
    @BindView(R.id.viewpager_indicator_view_ll)
    LinearLayout mViewpagerIndicatorViewLl;

    /**
     * 展示课程介绍、课程视频、课程作业、课程命题作业、课程讨论
     */
    @BindView(R.id.viewpager_indicator_view)
    ViewPagerIndicatorView mViewpagerIndicatorView;

    /**
     * 课程介绍
     */
    private LinearLayout mIntroductionTab;

    /**
     * 课程介绍主页面
     */
    private RecyclerView mRvIntroduction;
    /**
     * 数据为空时显示
     */
    private LinearLayout mIntroductionTabNoData;

    /**
     * 课程视频
     */
    private LinearLayout mCourseTab;

    /**
     * 课程作业
     */
    private LinearLayout mWorkTab;
    /**
     * 课程命题作业
     */
    private LinearLayout mHomeworkTab;
    /**
     * 讨论
     */
    private LinearLayout mDiscussionTab;

    /**
     * Empty-state layout and list of the homework tab; loadHomeworkDataSuccess and
     * loadHomeworkDataFail decide which of the two is visible.
     */
    private LinearLayout mHomeworkTabNoData;
    private RecyclerView mHomeworkTabRv;

    /**
     * Empty-state layout and list of the work tab, switched by loadWorkDataSuccess and
     * loadWorkDataFail so that only one of them is shown.
     */
    private LinearLayout mWorkTabNoData;
    private RecyclerView mWorkTabRv;

    /**
     * Empty-state layout and list of the discussion tab, switched by loadDiscussDataSuccess and
     * loadDiscussDataFail.
     */
    private LinearLayout mDiscussTabNoData;
    private RecyclerView mDiscussTabRv;

    /**
     * 课程视频布局
     */
    private LinearLayout mVideoTabContentLl;

    /**
     * 视频列表布局
     */
    private LinearLayout mVideoTabVideoListLl;

    /**
     * 数据为空时显示
     */
    private LinearLayout mVideoTabNoData;

    /**
     * 累计看课时长
     */
    private TextView mVideoTabWatchTimeTv;

    /**
     * 视频缓存按钮
     */
    private ImageView mVideoTabDownloadIv;

    /**
     * 课程数据
     */
    private StudyCourseEntity mVideoData;

    /**
     * Tree view built by initVideoTreeView around mRootTreeNode; expandNodes calls expandNode on
     * it for each level on the path to the current activity.
     */
    private AndroidTreeView mTreeView;

    /**
     * Player created in initView before any tab is loaded; loadVideoPathData sets its prepared,
     * completion, pause and buffering listeners each time a video is started.
     */
    private IjkPlayer mIjkPlayer;
    /**
     * 视频默认缩略图
     */
    @BindView(R.id.video_default_thumb_iv)
    ImageView mVideoDefaultThumbIv;

    /**
     * Play overlay: a click plays mCurrentTreeNodeData, and initVideoTreeView clicks it from code
     * to autoplay history and download launches.
     */
    @BindView(R.id.video_play_btn)
    ImageButton mVideoPlayBtn;


    /**
     * The evaluate, question and note buttons slide out from the open button in showMenu and slide
     * back in hideMenu; landscape hides all four.
     */
    @BindView(R.id.iv_menu_evaluate)
    ImageView mIvMenuEvaluate;

    @BindView(R.id.iv_menu_question)
    ImageView mIvMenuQuestion;

    @BindView(R.id.iv_menu_note)
    ImageView mIvMenuNote;

    /**
     * Toggle whose icon switches between the open and close images; mIsMenuOpen decides what its
     * next click does.
     */
    @BindView(R.id.iv_menu_open)
    ImageView mIvMenuOpen;
    /**
     * 记录当前播放视频ID，用于视频连播与随意播放的判断
     */
    private String mCurrentCourseActivityId;

    /**
     * 视频是否加载成功
     */
    private boolean mVideoPlaySuccess = true;

    /**
     * Stays -1 until the indicator reports a tab; onResume re-selects tabs 1 to 4 from this value
     * but does nothing for tab 0 or -1.
     */
    private int mCurrentTabIndex = -1;

    /**
     * Root of the video tree, made anew by each loadVideoDataSuccess; top-level topics and
     * top-level activities are added to it directly.
     */
    private TreeNode mRootTreeNode;
    /**
     * Node and entity of the activity that is playing or about to be loaded. Tree parsing sets
     * them to the entry flagged as playing, and resetVideoPlayingState or a tree click replaces
     * them. Uploads, the playlist path and the resume request all read mCurrentTreeNodeData, so
     * while it is null nothing can be played or reported.
     */
    private TreeNode mCurrentTreeNode;
    private StudyCourseActivitiesEntity mCurrentTreeNodeData;
    /**
     * Top-level ancestor of the current node, recorded by parseTopicData when a nested activity is
     * marked as playing.
     */
    private TreeNode mCurrentTopParentTreeNode;

    /**
     * 视频开始播放时间
     */
    private long mPlayStartTime = 0;

    /**
     * 视频暂停播放时间
     */
    private long mPlayEndTime = 0;

    /**
     * Last usable playback position in milliseconds, copied from the player by timeHandler only
     * when it lies above 0 and not past the duration; uploadWatchTime sends it in whole seconds,
     * so 125400 ms is sent as 125.
     */
    private long mCurrentPosition;
    /**
     * 缓冲时等待的时间
     */
    private long mTotalBufferLengthTime = 0;

    /**
     * 是否加载m3u8path成功
     */
    private boolean mLoadM3u8PathSuccess = true;

    /**
     * 等待Http Server启动的次数
     */
    private int mWaitHttpServerCount;

    /**
     * Host for requests to the local video server: loadVideo sets it from the device address on
     * each load, and checkHttpServer switches it to the loopback address after an IOException.
     */
    private String mIpAddress;

    /**
     * The "what" codes of timeHandler messages; the scheduled tasks post them so that the counting
     * and uploading run on the main thread, not on the executor threads.
     */
    private static int COUNT_TIMERTASK_TYPE = 1; // 计时时要用到的消息类型
    private static int WATCHLENGTH_TIMERTASK_TYPE = 2; // 定时上传观看时长时要用到的消息类型
    private static int CONTINUED_TIMERTASK_TYPE = 3; // 定时判断是否连续观看时长时要用到的消息类型

    /**
     * Incremented by the COUNT branch of timeHandler for each such message handled while the
     * player is playing.
     */
    private volatile int mWatchLength = 0;
    /**
     * Continuous playing seconds: the one-second task adds 1 per tick while the player plays, and
     * scheduleTimer sets it back to 0. checkContinuedLength() needs 60 of them before another
     * activity may be chosen.
     */
    private volatile int mContinuedLength = 0;


    /**
     * True means the menu is collapsed, so the next toggle click opens it; each shortcut click and
     * onRestart set it back to true after hideMenu.
     */
    private boolean mIsMenuOpen = true;
    /**
     * Tasks and futures from the latest scheduleTimer call; stopTimer cancels and nulls each of
     * them, so a second stopTimer call finds nothing to cancel.
     */
    private static TimerTask mTimerTask;
    private static TimerTask mWatchLengthTimerTask;
    private static TimerTask mContinuedLengthTimerTask;
    private static ScheduledFuture mTimerScheduledFuture;
    private static ScheduledFuture mWatchLengthScheduledFuture;
    private static ScheduledFuture mContinuedScheduledFuture;
    /**
     * Three-thread pool created in initView and shut down with shutdownNow in onDestroy; its tasks
     * only post messages, and views are touched in timeHandler.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Set by the first loadVideoData call, so selecting the video tab again (onResume does this)
     * requests the tree at most once for this activity instance.
     */
    private boolean mVideoDataLoaded = false;

    /**
     * Takes the single result message of checkHttpServer on the main thread. That message is
     * created with a what of 0; with arg2 not -1, current data present and a non-empty playlist
     * path on it, the flow goes on to the resume-position request. Any other case shows the
     * failure toast and clears mVideoPlaySuccess.
     */
    private Handler videoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Closes the loading dialog opened in loadVideo, whatever the result.
            LoadingProgressDialog.cancelLoadingDialog();
            super.handleMessage(msg);
            if (msg.what != 1 && msg.arg2 != -1 && mCurrentTreeNodeData != null && !AeduStringUtil.isEmpty(mCurrentTreeNodeData.getM3u8Path())) { // Http加载视频数据成功时做的操作
                if (mCurrentTreeNodeData != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userId", UserManager.getInstance().getCurrentUserId());
                    params.put("trainCourseId", mCurrentTreeNodeData.getTrainCourseId());
                    params.put("courseActivityId", mCurrentTreeNodeData.getCourseActivityId());
                    // The presenter fetches the saved position for this activity and answers
                    // through loadVideoPathDataSuccess or loadVideoPathDataFail.
                    getPresenter().loadVideoPath(params);
                }
            } else { // Http加载视频数据失败时
                showLongToast("视频加载失败，请稍后重试！");
                // With this flag cleared, checkContinuedLength skips both refusals, so after a
                // failed load the user can pick any activity, including the same one again.
                mVideoPlaySuccess = false;
            }
        }
    };

    /**
     * Handles the periodic messages on the main thread. Each branch does work only while the
     * player reports it is playing, so ticks that come while paused leave the counters unchanged.
     */
    final Handler timeHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_TIMERTASK_TYPE) {
                if (mIjkPlayer != null && mIjkPlayer.isPlaying()) {
                    mWatchLength++;
                    long currentPosition = mIjkPlayer.getCurrentPosition();
                    // Limits the reported position to the duration and keeps it only if it is
                    // above 0, so a 0 from a player that has not begun does not overwrite the last
                    // good position.
                    if (currentPosition > mIjkPlayer.getDuration()) {
                        currentPosition = mIjkPlayer.getDuration();
                    }
                    if (currentPosition > 0 && currentPosition <= mIjkPlayer.getDuration()) {
                        mCurrentPosition = currentPosition;
                    }
                }
            }
            // Minute tick: while playing, it uploads the time since the window opened; while
            // stopped with an open window, it only restarts the window, so the idle minutes are
            // never counted.
            if (msg.what == WATCHLENGTH_TIMERTASK_TYPE) {
                if (mIjkPlayer != null && mIjkPlayer.isPlaying()) {
                    uploadWatchTime(true);
                } else if (mPlayStartTime != 0) {
                    resetPlayStartTime();
                    resetTotalBufferLengthTime();
                }
            }
            // One-second tick: also refreshes the position, then adds one second toward the 60
            // that checkContinuedLength() requires.
            if (msg.what == CONTINUED_TIMERTASK_TYPE) {
                if (mIjkPlayer != null && mIjkPlayer.isPlaying()) {
                    long currentPosition = mIjkPlayer.getCurrentPosition();
                    if (currentPosition > mIjkPlayer.getDuration()) {
                        currentPosition = mIjkPlayer.getDuration();
                    }
                    if (currentPosition > 0 && currentPosition <= mIjkPlayer.getDuration()) {
                        mCurrentPosition = currentPosition;
                    }
                    mContinuedLength++;
                }
            }
        }
    };

    /**
     * The extras are read before initView, so the ids are already set when initView selects a tab
     * and the tab loads.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_course);
        ButterKnife.bind(this);

        mCourseVersionId = getIntent().getStringExtra("courseVersionId");
        mCourseVersionName = getIntent().getStringExtra("courseVersionName");
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCurrentVideoId = getIntent().getStringExtra("videoId");
        // A missing extra means first play, which resumes the activity the server reports as last;
        // history and download play target the videoId extra and start it without a click.
        mPlayType = getIntent().getIntExtra("playType", VideoPlaySourceTypeEnum.FirstPlay.getValue());

        setHeaderTitle(mCourseVersionName);
        initView();
        piwikTrack(getString(R.string.activity_study_course_title));
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_study_course_title);
    }

    /**
     * Tab pages are inflated with no parent and passed to the indicator in the order they are put
     * in the LinkedHashMap; that order sets the indices 0 to 4 that onTabChanged and onResume
     * switch on.
     */
    private void initView() {
        mIjkPlayer = new IjkPlayer(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        mViewpagerIndicatorViewLl = (LinearLayout) findViewById(R.id.viewpager_indicator_view_ll);
        mViewpagerIndicatorView = (ViewPagerIndicatorView) findViewById(R.id.viewpager_indicator_view);

        mIntroductionTab = (LinearLayout) inflater.inflate(R.layout.layout_study_course_introduction, null);
        mCourseTab = (LinearLayout) inflater.inflate(R.layout.layout_study_course_video, null);
        mWorkTab = (LinearLayout) inflater.inflate(R.layout.layout_study_course_work, null);
        mHomeworkTab = (LinearLayout) inflater.inflate(R.layout.layout_study_course_homework, null);
        mDiscussionTab = (LinearLayout) inflater.inflate(R.layout.layout_study_course_discuss, null);

        Map<String, View> titleViewMap = new LinkedHashMap<>();
        titleViewMap.put("课程介绍", mIntroductionTab);
        titleViewMap.put("看课", mCourseTab);
        titleViewMap.put("作业", mWorkTab);
        titleViewMap.put("命题作业", mHomeworkTab);
        titleViewMap.put("讨论", mDiscussionTab);

        mViewpagerIndicatorView.setupLayout(titleViewMap);
        mViewpagerIndicatorView.setIndicateChangeListener(this);
        // Starts on index 1, the video tab.
        mViewpagerIndicatorView.onPageSelected(1);

        initIntroductionTabView();
        initCourseTabView();
        initWorkTabView();
        initHomeworkTabView();
        initDiscussTabView();
        // One pool thread for each of the three tasks that scheduleTimer posts.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(3);
    }

    private void initIntroductionTabView() {
        mRvIntroduction = (RecyclerView) mIntroductionTab.findViewById(R.id.rv_introduction);
        mRvIntroduction.setLayoutManager(new LinearLayoutManager(this));
        mIntroductionTabNoData = (LinearLayout) mIntroductionTab.findViewById(R.id.layout_no_data);
    }

    private void initCourseTabView() {
        mVideoTabContentLl = (LinearLayout) mCourseTab.findViewById(R.id.video_tab_content_ll);
        mVideoTabWatchTimeTv = (TextView) mCourseTab.findViewById(R.id.video_tab_watch_time_tv);

        mVideoTabDownloadIv = (ImageView) mCourseTab.findViewById(R.id.video_tab_download_iv);

        // On mobile data without Wi-Fi, the non-Wi-Fi cache preference (off by default) decides:
        // off shows confirmCache and stops here; on goes on. Wi-Fi, or no mobile network, goes
        // straight to the download screen with the three course extras.
        mVideoTabDownloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //当前网络为WIFI，不弹框直接跳转下载界面
                if (!NetWorkUtils.checkWifiNetWork(StudyCourseActivity.this)
                        && NetWorkUtils.checkMobileNetWork(StudyCourseActivity.this)) { //切换到其他移动网络（Gprs/2G/3G/4G）是非wifi状态）
                    //移动网络下的下载暂停状态：
                    // 弹框：运营商网络下已暂停，如仍需缓存可以到【设置】里开启
                    // （取消-不做操作，去设置-跳转到【设置】界面，左按钮为主题按钮颜色）

                    boolean cacheSetting = mPreference.getBoolean("setting.cache.key.non-wifi", false);//不开启
                    if (!cacheSetting) {
                        confirmCache();
                        return;
                    }

                }
                Intent intentDownload = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE_DOWNLOAD);
                intentDownload.putExtra("trainCourseId", mTrainCourseId);
                intentDownload.putExtra("courseVersionId", mCourseVersionId);
                intentDownload.putExtra("courseVersionName", mCourseVersionName);
                StudyCourseActivity.this.startActivity(intentDownload);

            }
        });
        mVideoTabVideoListLl = (LinearLayout) mCourseTab.findViewById(R.id.video_tab_video_list_ll);
        mVideoTabNoData = (LinearLayout) mCourseTab.findViewById(R.id.video_tab_no_data_layout);
    }

    /**
     * Two-button dialog: confirm opens the cache settings screen and then dismisses; cancel only
     * dismisses.
     */
    private void confirmCache() {
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog
                (this, "运营商网络下已暂停，如仍需缓存可以到【设置】里开启", "去设置", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);

        /**
         * 跳转到设置里设置允许移动网络下下载视频界面
         */
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_CACHE);
                startActivity(intent);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The work, homework and discussion tabs each get a vertical list and an empty-state layout
     * here; their adapters are set later by the load callbacks.
     */
    private void initWorkTabView() {
        mWorkTabRv = (RecyclerView) mWorkTab.findViewById(R.id.work_tab_rv);
        LinearLayoutManager workLayoutManager = new LinearLayoutManager(mWorkTabRv.getContext());
        mWorkTabRv.setLayoutManager(workLayoutManager);
        mWorkTabNoData = (LinearLayout) mWorkTab.findViewById(R.id.work_tab_no_data_layout);
    }

    private void initHomeworkTabView() {
        mHomeworkTabRv = (RecyclerView) mHomeworkTab.findViewById(R.id.homework_tab_rv);
        LinearLayoutManager homeworkLayoutManager = new LinearLayoutManager(mHomeworkTabRv.getContext());
        mHomeworkTabRv.setLayoutManager(homeworkLayoutManager);
        mHomeworkTabNoData = (LinearLayout) mHomeworkTab.findViewById(R.id.homework_tab_no_data_layout);
    }

    private void initDiscussTabView() {
        mDiscussTabRv = (RecyclerView) mDiscussionTab.findViewById(R.id.discuss_tab_rv);
        LinearLayoutManager discussionLayoutManager = new LinearLayoutManager(mDiscussTabRv.getContext());
        mDiscussTabRv.setLayoutManager(discussionLayoutManager);
        mDiscussTabNoData = (LinearLayout) mDiscussionTab.findViewById(R.id.discuss_tab_no_data_layout);
    }

    /**
     * Loads the video tree only when write storage, read storage and phone state are all granted.
     * Otherwise it opens the permission screen once; mCheckedPermissions stays set until
     * onActivityResult, so selecting the tab again meanwhile opens nothing, and the result then
     * loads the tree or closes the activity.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            loadVideoData();
        } else {
            if (!mCheckedPermissions) {
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                mCheckedPermissions = true;
            }
        }
    }

    /**
     * The presenter gets this activity both as context and as the view; its answers come back
     * through the load...Success and load...Fail methods below.
     */
    @Override
    protected IStudyCoursePresenter createPresenter() {
        return new StudyCoursePresenterImpl(this, this);
    }

    /**
     * 点击事件监听器
     */
    @Override
    @OnClick({R.id.video_play_btn, R.id.iv_menu_open, R.id.iv_menu_question, R.id.iv_menu_note, R.id.iv_menu_evaluate})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            /**
             * 点击播放按钮播放视频
             */
            case R.id.video_play_btn:
                // Nothing can be played until an activity is current, which happens through the
                // last-played match, the videoId target or a tree click.
                if (mCurrentTreeNodeData == null) {
                    Toast.makeText(CSUApplication.getInstance(), "暂时没有可以播放的课程！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This path plays the activity that is already current, so it bypasses the
                // continuous-watch check and the change of playing marks that a tree click goes
                // through.
                loadVideo(mTrainCourseId, mCourseVersionId, mCurrentTreeNodeData.getCourseActivityId(), mCurrentTreeNodeData.getResourceId(), mCurrentTreeNodeData.getVideoUrl(), mCurrentTreeNodeData.getName());
                // With the id recorded, a later tree click on this same activity is refused as
                // already playing while the load counts as successful.
                mCurrentCourseActivityId = mCurrentTreeNodeData.getCourseActivityId();
                mVideoDefaultThumbIv.setVisibility(View.GONE);
                mVideoPlayBtn.setVisibility(View.GONE);
                break;
            // mIsMenuOpen true means collapsed, so this opens the menu and flips the flag;
            // otherwise it collapses it.
            case R.id.iv_menu_open:
                if (mIsMenuOpen) {
                    showMenu();
                    mIsMenuOpen = false;
                } else {
                    hideMenu();
                    mIsMenuOpen = true;
                }
                break;
            // Each shortcut opens its screen with the course extras and then collapses the menu,
            // so the menu is closed on return.
            case R.id.iv_menu_note: {
                Intent intentNote = new Intent(IntentActionContants.INTENT_ACTION_NOTE);
                intentNote.putExtra("trainCourseId", mTrainCourseId);
                startActivity(intentNote);
                hideMenu();
                mIsMenuOpen = true;
                break;
            }
            case R.id.iv_menu_question: {
                Intent intentAskQuestion = new Intent(IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST);
                intentAskQuestion.putExtra("trainCourseId", mTrainCourseId);
                intentAskQuestion.putExtra("courseVersionId", mCourseVersionId);
                intentAskQuestion.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMSTUDY.getValue());
                startActivity(intentAskQuestion);
                hideMenu();
                mIsMenuOpen = true;
                break;
            }
            case R.id.iv_menu_evaluate: {
                Intent intentCourseEvaluate = new Intent(IntentActionContants.INTENT_ACTION_COURSE_EVALUATE);
                intentCourseEvaluate.putExtra("trainCourseId", mTrainCourseId);
                intentCourseEvaluate.putExtra("courseVersionId", mCourseVersionId);
                startActivity(intentCourseEvaluate);
                hideMenu();
                mIsMenuOpen = true;
                break;
            }
        }
    }

    /**
     * Every selection requests that tab's data again, except the video tab, where loadVideoData
     * fetches only once; the introduction tab is loaded by course version, and the others by user
     * and course.
     */
    @Override
    public void onTabChanged(int position) {
        mCurrentTabIndex = position;

        if (position == 0) {
            loadIntroductionData();
            piwikTrack(getString(R.string.activity_study_course_introduction));
        } else if (position == 1) {
            checkPermissions();
            piwikTrack(getString(R.string.activity_study_course_video));
        } else if (position == 2) {
            loadWorkData();
            piwikTrack(getString(R.string.activity_study_course_work));
        } else if (position == 3) {
            loadHomeworkData();
            piwikTrack(getString(R.string.activity_study_course_homework));
        } else if (position == 4) {
            loadDiscussData();
            piwikTrack(getString(R.string.activity_study_course_discuss));
        }
    }

    /**
     * 加载课程介绍数据
     */
    private void loadIntroductionData() {
        Map<String, String> params = new HashMap<>();
        params.put("courseVersionId", mCourseVersionId);
        getPresenter().loadIntroductionData(params);
    }

    /**
     * 加载看课数据
     */
    private void loadVideoData() {
        // The guard is set before the request, so a repeated call while loading sends no second
        // request; nothing in this class resets it after a failure.
        if (mVideoDataLoaded) {
            return;
        }
        mVideoDataLoaded = true;
        if (mVideoData == null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", UserManager.getInstance().getCurrentUserId());
            params.put("trainCourseId", mTrainCourseId);
            getPresenter().loadVideoData(params);
        }
    }

    /**
     * 加载课程作业数据
     */
    private void loadWorkData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainCourseId", mTrainCourseId);
        getPresenter().loadWorkData(params);
    }

    /**
     * 加载命题作业数据
     */
    private void loadHomeworkData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainCourseId", mTrainCourseId);
        getPresenter().loadHomeworkData(params);
    }

    /**
     * 加载讨论数据
     */
    private void loadDiscussData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainCourseId", mTrainCourseId);

        getPresenter().loadDiscussData(params);
    }

    /**
     * 屏幕方向改变时，切换横/竖屏下的界面显示
     *
     * @param newConfig 参数
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the tab strip, header and floating menu so the player has the screen;
        // portrait shows all of them again.
        super.onConfigurationChanged(newConfig);
        if (mIjkPlayer != null) {
            mIjkPlayer.onConfigurationChanged(newConfig);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewpagerIndicatorViewLl.setVisibility(View.GONE);
            getLayoutHeaderView().setVisibility(View.GONE);
            mIvMenuOpen.setVisibility(View.GONE);
            mIvMenuQuestion.setVisibility(View.GONE);
            mIvMenuNote.setVisibility(View.GONE);
            mIvMenuEvaluate.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewpagerIndicatorViewLl.setVisibility(View.VISIBLE);
            getLayoutHeaderView().setVisibility(View.VISIBLE);
            mIvMenuOpen.setVisibility(View.VISIBLE);
            mIvMenuQuestion.setVisibility(View.VISIBLE);
            mIvMenuNote.setVisibility(View.VISIBLE);
            mIvMenuEvaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-selecting the current tab refreshes its list when the user returns from a screen it
     * opened; for the video tab it only reaches loadVideoData if that has not run yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIjkPlayer != null) {
            mIjkPlayer.onResume();
        }

        if (mCurrentTabIndex == 1) {
            onTabChanged(1);
        }
        if (mCurrentTabIndex == 2) {
            onTabChanged(2);
        }
        if (mCurrentTabIndex == 3) {
            onTabChanged(3);
        }
        if (mCurrentTabIndex == 4) {
            onTabChanged(4);
        }

    }

    /**
     * Collapses the menu left open by a shortcut and restarts the timers if the player has not
     * finished; because scheduleTimer zeroes the continuous count, the 60-second count begins
     * again after every return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        hideMenu();
        mIsMenuOpen = true;
        if (mIjkPlayer != null && !mIjkPlayer.isFinish()) {
            scheduleTimer();
        }
    }

    /**
     * Only while playing: uploads the open window and stops the timers before the player pauses,
     * so time spent away is not counted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mIjkPlayer != null) {
            if (mIjkPlayer.isPlaying()) {
                uploadWatchTimeData();
                stopTimer();
            }
            mIjkPlayer.onPause();
        }
    }

    /**
     * Clears the mobile-network consent, so the next visit asks again, then uploads the last
     * window and stops the timers.
     */
    @Override
    public void finish() {
        super.finish();
        AppContext.getInstance().getPreference().save("allowMobileNetworkPlayVideo", false);
        uploadWatchTimeData();
        stopTimer();
    }

    /**
     * shutdownNow also interrupts any task that is running at that moment.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIjkPlayer != null) {
            mIjkPlayer.onDestroy();
        }
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
        }
    }

    /**
     * The player handles the back press first; the activity closes only when the player returns
     * false.
     */
    @Override
    public void onBackPressed() {
        if (mIjkPlayer != null && mIjkPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 创建树并展开树节点
     *
     * @param rootTreeNode 根节点
     */
    private void initVideoTreeView(TreeNode rootTreeNode) {
        // Wraps the whole build: any exception while creating or expanding the tree is printed,
        // and the steps after it, including autoplay, are skipped.
        try {
            mTreeView = new AndroidTreeView(this, rootTreeNode);

            mTreeView.setDefaultAnimation(true);

            ViewGroup treeViewGroup = (ViewGroup) mTreeView.getView();
            // A 500 ms fade-in is set as the layout animation of the tree's first child group, so
            // the rows fade in as they are laid out.
            ViewGroup treeChildGroup = (ViewGroup) treeViewGroup.getChildAt(0);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(500);
            LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alpha);
            layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
            treeChildGroup.setLayoutAnimation(new LayoutAnimationController(alpha));

            mVideoTabVideoListLl.addView(treeViewGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Opens the branch that leads to the current activity; with no current node this call
            // throws, and the catch skips the autoplay below.
            initExpandNodes(mCurrentTreeNode);

            // 历史播放或下载播放时自动播放
            if (mCurrentTreeNodeData != null) {
                // History and download launches start playing by clicking the play button, which
                // loads mCurrentTreeNodeData.
                if ((mPlayType == VideoPlaySourceTypeEnum.HistoryPlay.getValue()) ||
                        (mPlayType == VideoPlaySourceTypeEnum.DownloadPlay.getValue())) {
                    mVideoPlayBtn.performClick();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成父节点的映射表，并初始化树节点展开状态
     *
     * @param node 树节点
     */
    private void initExpandNodes(TreeNode node) {
        // Maps each ancestor to its child on the path down to node, then expands that chain from
        // the top-level ancestor downward. Example: for root > A > B > leaf the map holds B→leaf
        // and A→B, so A is expanded first, then B, and the walk stops at leaf.
        Map<TreeNode, TreeNode> parentNodeMap = getParentNodeMap(node, new HashMap<TreeNode, TreeNode>());

        // 获取顶层父节点
        TreeNode parentNode = node.getTopParentTreeNode();

        expandNodes(parentNode, parentNodeMap);
    }

    /**
     * 展开树节点
     *
     * @param parentNode    父节点
     * @param parentNodeMap 父节点的映射表
     */
    private void expandNodes(TreeNode parentNode, Map<TreeNode, TreeNode> parentNodeMap) {
        // Runs the topic holder's own click handling for the node before the tree view expands it.
        TreeNode.BaseNodeViewHolder baseNodeViewHolder = (TreeNode.BaseNodeViewHolder) parentNode.getViewHolder();
        if (baseNodeViewHolder != null) {
            ((TreeNodeTopicHolder) baseNodeViewHolder).onClick(parentNode, parentNode.getValue());
        }
        mTreeView.expandNode(parentNode);

        // The recursion stops at the first mapped node that has no children, which on an activity
        // path is the target leaf.
        TreeNode treeNode = parentNodeMap.get(parentNode);
        if (treeNode.getChildren() == null || treeNode.getChildren().isEmpty()) {
            return;
        }

        expandNodes(treeNode, parentNodeMap);
    }

    /**
     * 获取父节点的映射表
     *
     * @param node          当前树节点
     * @param parentNodeMap 父节点的映射表
     * @return Map<TreeNode, TreeNode>
     */
    private Map<TreeNode, TreeNode> getParentNodeMap(TreeNode node, Map<TreeNode, TreeNode> parentNodeMap) {

        // Level 0 is the root, so the upward walk stops just below it; each step stores the parent
        // as key and the child as value, and the same map is returned.
        TreeNode parentNode = node.getParent();

        if (parentNode.getLevel() > 0) {
            parentNodeMap.put(parentNode, node);

            // 递归
            getParentNodeMap(parentNode, parentNodeMap);
        }

        return parentNodeMap;
    }

    /**
     * 解析看课数据
     *
     * @param parentEntity 父节点
     * @param lastActivity 最后播放视频
     */
    private void parseTopicData(StudyCourseChildrenEntity parentEntity, StudyCourseActivitiesEntity lastActivity) {

        // Depth-first: this topic's activities (clickable leaves) are added before its sub-topics,
        // each one level below its parent, and every entity gets the course ids. An activity whose
        // id equals lastActivity's becomes current; if several match, the last one visited wins.
        if (parentEntity.getActivities() != null && parentEntity.getActivities().size() > 0) {
            for (StudyCourseActivitiesEntity activityNodeEntity : parentEntity.getActivities()) {

                // 设置节点所在的层级
                activityNodeEntity.setLevel(parentEntity.getLevel() + 1);
                activityNodeEntity.setTrainCourseId(mTrainCourseId);
                activityNodeEntity.setCourseVersionId(mCourseVersionId);

                // lastActivity is null on a first play without history or on a download launch
                // whose download did not succeed; then nothing is marked.
                if ((lastActivity != null) && (AeduStringUtil.isNotEmpty(lastActivity.getCourseActivityId()))) {
                    if (lastActivity.getCourseActivityId().equals(activityNodeEntity.getCourseActivityId())) {
                        activityNodeEntity.setPlaying(true);
                    }
                }

                // 创建树节点
                TreeNode node = new TreeNode(activityNodeEntity).setViewHolder(new TreeNodeActivityHolder(this));
                activityNodeEntity.setTreeNode(node);
                // 挂载树节点
                parentEntity.getTreeNode().addChild(node);

                // 添加监听事件
                node.setClickListener(this);

                if (activityNodeEntity.isPlaying()) {
                    mCurrentTreeNode = node;
                    mCurrentTreeNodeData = activityNodeEntity;
                    mCurrentTopParentTreeNode = mCurrentTreeNode.getTopParentTreeNode();
                }
            }
        }

        // Sub-topics get a topic holder and no click listener, so only activity nodes reach
        // onClick(TreeNode, Object).
        if (parentEntity.getChildren() != null && parentEntity.getChildren().size() > 0) {
            for (StudyCourseChildrenEntity topicNodeEntity : parentEntity.getChildren()) {
                // 设置节点所在的层级
                topicNodeEntity.setLevel(parentEntity.getLevel() + 1);
                topicNodeEntity.setTrainCourseId(mTrainCourseId);
                topicNodeEntity.setCourseVersionId(mCourseVersionId);

                // 创建树节点
                TreeNodeTopicHolder holder = new TreeNodeTopicHolder(this);
                TreeNode node = new TreeNode(topicNodeEntity).setViewHolder(holder);
                topicNodeEntity.setTreeNode(node);
                // 挂载树节点
                parentEntity.getTreeNode().addChild(node);

                parseTopicData(topicNodeEntity, lastActivity);
            }
        }
    }

    /**
     * 获取树视图
     *
     * @return AndroidTreeView
     */
    public AndroidTreeView getTreeView() {
        return mTreeView;
    }

    /**
     * 获取根节点
     *
     * @return TreeNode
     */
    public TreeNode getRootTreeNode() {
        return mRootTreeNode;
    }

    /**
     * Only activity nodes have this listener, so the cast to the activity entity holds. The
     * continuous-watch check may start loading; only when it does is the clicked holder told
     * through clickTreeNode.
     */
    @Override
    public void onClick(TreeNode node, Object value) {
        StudyCourseActivitiesEntity treeNodeData = (StudyCourseActivitiesEntity) value;

        if (!checkContinuedLength(node, treeNodeData)) {
            return;
        }

        mCurrentTreeNode = node;
        mCurrentTreeNodeData = (StudyCourseActivitiesEntity) value;
        TreeNodeActivityHolder holder = (TreeNodeActivityHolder) node.getViewHolder();
        holder.clickTreeNode(node, mCurrentTreeNodeData);
    }

    /**
     * 检测连播时长是否符合条件
     *
     * @param node  树节点
     * @param video 看课数据
     * @return boolean
     */
    private boolean checkContinuedLength(TreeNode node, StudyCourseActivitiesEntity video) {
        // 上一节课观看时间连续了 60s 或者 视频播放完成了(视频小于 60s)，就可以连播
        if (mVideoPlaySuccess && StringUtil.isNotEmpty(mCurrentCourseActivityId) && mCurrentCourseActivityId.equals(video.getCourseActivityId())) {
            // Clicking the activity that is already playing after a successful load is refused
            // with a toast.
            showLongToast("视频正在播放...");
            return false;
        } else if (mVideoPlaySuccess && StringUtil.isNotEmpty(mCurrentCourseActivityId) && !checkContinuedLength()) {
            // 点击不同的视频
            if (mVideoPlaySuccess && StringUtil.isNotEmpty(mCurrentCourseActivityId) && !mCurrentCourseActivityId.equals(video.getCourseActivityId())) {
                showLongToast("连续观看一分钟以上才可以切换其他的视频哦");
            }

            // A different activity chosen before 60 continuous seconds, while the current video
            // has not finished, is refused. Example: 45 s into a 10-minute video the click returns
            // false; at 60 s, or once the player reports finished, it goes on.
            return false;
        }

        // Uploads the outgoing video's window while it is still the current data, so the seconds
        // go to the right activity.
        if ((mIjkPlayer != null) && (mIjkPlayer.isPlaying())) {
            uploadWatchTimeData();
        }
        // Unmarks the old node, marks the clicked one and makes it current before loading, so the
        // worker thread stores the playlist path on the new activity.
        resetVideoPlayingState(node, video);

        loadVideo(mTrainCourseId, mCourseVersionId, video.getCourseActivityId(), video.getResourceId(), video.getVideoUrl(), video.getName());
        mCurrentCourseActivityId = video.getCourseActivityId();
        return true;
    }

    /**
     * Shows the loading dialog, waits one second on the calling thread, then on a worker resets
     * the retry count and success flag, reads the device address and starts the playlist request.
     */
    private void loadVideo(final String trainCourseId, final String courseVersionId, final String courseActivityId, final String resourceId, final String videoPath, final String videoName) {
        try {
            LoadingProgressDialog.showLoadingProgressDialog(this, "视频加载中，请稍后...");

            Thread.sleep(1 * 1000);
            AppContext.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    mWaitHttpServerCount = 0;
                    mLoadM3u8PathSuccess = true;
                    mIpAddress = AndroidUtils.getIPAddress(StudyCourseActivity.this);
                    checkHttpServer(trainCourseId, courseVersionId, courseActivityId, resourceId, videoPath, videoName);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each attempt runs on a new worker: it starts the local video service if needed, then sends a
     * GET for the play path on port 8080 with the user, course, activity, resource and video
     * parameters, and stores the returned string as the current activity's playlist path.
     */
    private void checkHttpServer(final String trainCourseId, final String courseVersionId, final String courseActivityId, final String resourceId, final String videoPath, final String videoName) {
        try {
            AppContext.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    // 开始服务
                    startServer();

                    Message message = new Message();
                    try {
                        Log.i(TAG, "开始加载视频，获取m3u8文件！");
                        String httpReq = "http://" + mIpAddress + ":8080" + LocalLoadVideoServer.PLAY_REQUEST;
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("userId", UserManager.getInstance().getCurrentUserId());
                        params.put("trainCourseId", trainCourseId);
                        params.put("courseVersionId", courseVersionId);
                        params.put("courseActivityId", courseActivityId);
                        params.put("resourceId", resourceId);
                        params.put("videoPath", videoPath);
                        params.put("videoName", videoName);
                        String m3u8Path = HttpClientUtil.get(httpReq, params);
                        // Written to whatever activity is current when the answer arrives;
                        // resetVideoPlayingState or the play button set that before loading began.
                        if (mCurrentTreeNodeData != null) {
                            mCurrentTreeNodeData.setM3u8Path(m3u8Path);
                        }
                        message.arg2 = 0;
                        mLoadM3u8PathSuccess = true;
                    } catch (IOException e) {
                        // After an IOException the host switches to the loopback address and,
                        // while the count is below 3, another attempt is started, so at most three
                        // retries follow the first try.
                        mLoadM3u8PathSuccess = false;
                        startServer();
                        mIpAddress = "127.0.0.1";
                        if (mWaitHttpServerCount < 3) {
                            mWaitHttpServerCount += 1;
                            checkHttpServer(trainCourseId, courseVersionId, courseActivityId, resourceId, videoPath, videoName);
                        }

                        e.printStackTrace();
                        Log.e(TAG, e.toString());
                    } catch (Exception e) {
                        // Other exceptions retry the same way without changing the host, and mark
                        // the message with arg2 -1, which videoHandler treats as a failure.
                        mLoadM3u8PathSuccess = false;
                        startServer();
                        if (mWaitHttpServerCount < 3) {
                            mWaitHttpServerCount += 1;
                            checkHttpServer(trainCourseId, courseVersionId, courseActivityId, resourceId, videoPath, videoName);
                        }

                        message.arg2 = -1;
                        e.printStackTrace();
                        Log.e(TAG, e.toString());
                    } finally {
                        // The handler is notified only once: either on success, or once all
                        // retries are used up. Intermediate failures stay silent.
                        // mLoadM3u8PathSuccess is set back to true when a retry succeeds, so that
                        // success is reported at once.
                        if (mLoadM3u8PathSuccess || (!mLoadM3u8PathSuccess && mWaitHttpServerCount >= 3)) {
                            videoHandler.sendMessage(message);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the local video service only if it is not running yet, so each retry can call this
     * again.
     */
    private void startServer() {
        if (!AndroidUtils.isServiceRunning(this, LocalLoadVideoService.class.getName())) {
            Intent intent = new Intent(this, LocalLoadVideoService.class);
            startService(intent);
        }
    }

    /**
     * 重置播放状态
     *
     * @param node  树节点
     * @param video 看课数据
     */
    private void resetVideoPlayingState(TreeNode node, StudyCourseActivitiesEntity video) {
        // 重置上一个节点的播放状态
        if ((mCurrentTreeNode != null) && (mCurrentTreeNodeData != null)) {
            // Clears the playing mark on the previous entity and redraws its row through its
            // holder.
            mCurrentTreeNodeData.setPlaying(false);
            mCurrentTreeNode.setValue(mCurrentTreeNodeData);
            TreeNodeActivityHolder holder = (TreeNodeActivityHolder) mCurrentTreeNode.getViewHolder();
            holder.refreshActivity(mCurrentTreeNodeData);
        }

        // 设置当前节点的播放状态
        video.setPlaying(true);
        node.setValue(video);
        TreeNodeActivityHolder holder = (TreeNodeActivityHolder) node.getViewHolder();
        holder.refreshActivity(video);

        // The clicked activity becomes current before the load, so uploads, the playlist path and
        // the resume request all use it.
        mCurrentTreeNode = node;
        mCurrentTreeNodeData = video;
    }

    /**
     * True after 60 counted seconds since the last scheduleTimer, or once the player reports
     * finished, so a video shorter than a minute is unlocked by watching it to the end.
     */
    private boolean checkContinuedLength() {
        if ((mContinuedLength >= 60) || ((mIjkPlayer != null) && (mIjkPlayer.isFinish()))) {
            return true;
        }

        return false;
    }

    /**
     * Chooses the activity to resume, rebuilds the tree from the top-level topics (recursively)
     * and the top-level activities, and shows the empty layout when both lists are null or empty.
     * A null response also leads to the empty layout.
     */
    @Override
    public void loadVideoDataSuccess(StudyCourseEntity data) {
        mVideoData = data;
        StudyCourseActivitiesEntity lastActivity = null;
        if (mPlayType == VideoPlaySourceTypeEnum.FirstPlay.getValue()) {
            lastActivity = data.getLastActivity();
        } else if (mPlayType == VideoPlaySourceTypeEnum.HistoryPlay.getValue()) {
            // History play builds an entity holding only the ids, which is enough for matching by
            // activity id.
            lastActivity = new StudyCourseActivitiesEntity();
            lastActivity.setTrainCourseId(mTrainCourseId);
            lastActivity.setCourseVersionId(mCourseVersionId);
            lastActivity.setCourseActivityId(mCurrentVideoId);
        } else if (mPlayType == VideoPlaySourceTypeEnum.DownloadPlay.getValue()) {
            VideoTree videoTree = VideoTreeProxyDao.unique(this, UserManager.getInstance().getCurrentUserId(), mTrainCourseId, mCourseVersionId, mCurrentVideoId);
            // Download play marks the videoId only if its local record exists and its download
            // state is Succeed; otherwise nothing is marked, and no autoplay happens.
            if ((videoTree != null) && (videoTree.getDownloadState() == DownloadStateEnum.Succeed.getValue())) {
                lastActivity = new StudyCourseActivitiesEntity();
                lastActivity.setTrainCourseId(mTrainCourseId);
                lastActivity.setCourseVersionId(mCourseVersionId);
                lastActivity.setCourseActivityId(mCurrentVideoId);
            }
        }

        // A new root on every call; nodes from an earlier tree are not reused.
        mRootTreeNode = TreeNode.root();

        if (mVideoData == null || ((mVideoData.getChildren() == null || mVideoData.getChildren().size() == 0) && (mVideoData.getActivities() == null || mVideoData.getActivities().size() == 0))) {
            mVideoTabContentLl.setVisibility(View.GONE);
            mVideoTabNoData.setVisibility(View.VISIBLE);
        } else {
            mVideoTabContentLl.setVisibility(View.VISIBLE);
            mVideoTabNoData.setVisibility(View.GONE);
            // Studied and total lengths are seconds, turned into text by secToTime and placed into
            // the watch-time string resource.
            mVideoTabWatchTimeTv.setText(String.format(getString(R.string.study_course_watch_time), DateUtils.secToTime(mVideoData.getStudyLength()), DateUtils.secToTime(mVideoData.getTotalLength())));

            // 解析节点数据
            if (mVideoData.getChildren() != null && mVideoData.getChildren().size() > 0) {
                List<StudyCourseChildrenEntity> list = mVideoData.getChildren();
                for (StudyCourseChildrenEntity topicNodeEntity : list) {
                    // 设置节点所在的层级
                    topicNodeEntity.setLevel(1);
                    topicNodeEntity.setTrainCourseId(mTrainCourseId);
                    topicNodeEntity.setCourseVersionId(mCourseVersionId);

                    // 创建树节点
                    TreeNodeTopicHolder holder = new TreeNodeTopicHolder(this);
                    TreeNode node = new TreeNode(topicNodeEntity).setViewHolder(holder);
                    topicNodeEntity.setTreeNode(node);
                    // 挂载树节点
                    mRootTreeNode.addChild(node);
                    // 递归处理子节点树
                    parseTopicData(topicNodeEntity, lastActivity);
                }
            }

            if (mVideoData.getActivities() != null && mVideoData.getActivities().size() > 0) {
                List<StudyCourseActivitiesEntity> list = mVideoData.getActivities();
                for (StudyCourseActivitiesEntity activityNodeEntity : list) {
                    // Top-level activities are matched here directly; unlike nested matches they
                    // do not record mCurrentTopParentTreeNode.
                    if ((lastActivity != null) && (lastActivity.getCourseActivityId().equals(activityNodeEntity.getCourseActivityId()))) {
                        activityNodeEntity.setPlaying(true);
                    }
                    // 设置节点所在的层级
                    activityNodeEntity.setLevel(1);
                    activityNodeEntity.setTrainCourseId(mTrainCourseId);
                    activityNodeEntity.setCourseVersionId(mCourseVersionId);

                    // 创建树节点
                    TreeNode node = new TreeNode(activityNodeEntity).setViewHolder(new TreeNodeActivityHolder(this));
                    activityNodeEntity.setTreeNode(node);
                    // 挂载树节点
                    mRootTreeNode.addChild(node);

                    // 添加监听事件
                    node.setClickListener(this);

                    if (activityNodeEntity.isPlaying()) {
                        mCurrentTreeNode = node;
                        mCurrentTreeNodeData = activityNodeEntity;
                    }
                }
            }

            initVideoTreeView(mRootTreeNode);
        }
    }

    @Override
    public void loadVideoDataFail() {
        mVideoTabContentLl.setVisibility(View.GONE);
        mVideoTabNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadIntroductionDataSuccess(CourseStudyIntroductionEntity data) {
        // A null response and a response with both lists empty both show the empty layout.
        if (data == null) {
            //展示暂无数据页面
            mRvIntroduction.setVisibility(View.GONE);
            mIntroductionTabNoData.setVisibility(View.VISIBLE);
            return;
        }
        List<MasterTeacherEntity> masterTeacherList = data.getMasterTeacherList();
        List<CourseVersionIntroductionEntity> courseVersionIntroList = data.getCourseVersionIntroList();

        if ((masterTeacherList == null || masterTeacherList.isEmpty()) && (courseVersionIntroList == null || courseVersionIntroList.isEmpty())) {
            //展示暂无数据页面
            mRvIntroduction.setVisibility(View.GONE);
            mIntroductionTabNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            mRvIntroduction.setVisibility(View.VISIBLE);
            mIntroductionTabNoData.setVisibility(View.GONE);
        }
        // Puts teachers first and version introductions after them into one list, each tagged with
        // its introduction type for the adapter.
        List<CourseIntroductionEntity> introductionList = new ArrayList<>();

        if ((masterTeacherList != null) && !masterTeacherList.isEmpty()) {
            for (MasterTeacherEntity masterTeacherEntity : masterTeacherList) {
                introductionList.add(new CourseIntroductionEntity(CourseIntroductionTypeEnum.MasterTeacher.getValue(), masterTeacherEntity.getName(), masterTeacherEntity.getRemark(), masterTeacherEntity.getImageUrl()));
            }
        }

        if ((courseVersionIntroList != null) && !courseVersionIntroList.isEmpty()) {
            for (CourseVersionIntroductionEntity courseVersionIntroductionEntity : courseVersionIntroList) {
                introductionList.add(new CourseIntroductionEntity(CourseIntroductionTypeEnum.CourseVersionIntroduction.getValue(), courseVersionIntroductionEntity.getTitle(), courseVersionIntroductionEntity.getColumn()));
            }
        }

        CourseIntroductionListAdapter courseIntroductionListAdapter = new CourseIntroductionListAdapter(this, introductionList);
        mRvIntroduction.setAdapter(courseIntroductionListAdapter);
    }

    @Override
    public void loadIntroductionDataFail() {
        //展示暂无数据页面
        mRvIntroduction.setVisibility(View.GONE);
        mIntroductionTabNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadWorkDataSuccess(List<CourseWorkEntity> dataList) {

        // A null or empty list shows the empty layout; otherwise a new adapter replaces the list's
        // previous one.
        if (dataList == null || dataList.isEmpty()) {
            mWorkTabRv.setVisibility(View.GONE);
            mWorkTabNoData.setVisibility(View.VISIBLE);
            return;
        }

        mWorkTabRv.setVisibility(View.VISIBLE);
        mWorkTabNoData.setVisibility(View.GONE);
        WorkListAdapter workListAdapter = new WorkListAdapter(this, dataList);
        workListAdapter.setOnItemClickListener(new WorkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                CourseWorkEntity courseWorkEntity = (CourseWorkEntity) data;

                // Blocked cases get a dialog from checkExamTime instead of the work screen: not
                // started; in time but needing review; expired with an exam count of 0 or less and
                // answers shown never or only after the end; expired and needing review; outside
                // the study range. Every other case opens the work screen with the state, score,
                // limits, counts and answer-timing settings.
                int state = courseWorkEntity.getState();
                int judgeFlag = courseWorkEntity.getJudgeFlag();
                int watchAnswerTime = courseWorkEntity.getWatchAnswerTime();
                int examNum = courseWorkEntity.getExamNum();
                if ((state == CourseActivityStatusEnum.NotTime.getValue())//作业尚未开始
                        //在时间范围内需讲评
                        || ((state == CourseActivityStatusEnum.RightTime.getValue()) && (judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue()))
                        //考试已经结束，考试次数为“0”，查看答案的时机为“不允许”或“结束后”
                        || ((state == CourseActivityStatusEnum.Expired.getValue()
                        && examNum <= 0
                        && ((watchAnswerTime == WatchAnswerTimeEnum.None.getValue()) || (watchAnswerTime == WatchAnswerTimeEnum.Over.getValue()))))
                        //考试已经结束，需要讲评
                        || ((state == CourseActivityStatusEnum.Expired.getValue()) && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())
                        //在学习区域外
                        || (state == CourseActivityStatusEnum.NotRange.getValue())) {
                    checkExamTime(courseWorkEntity);
                } else {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_WORK_START);
                    intent.putExtra("trainCourseId", mTrainCourseId);
                    intent.putExtra("courseVersionId", mCourseVersionId);
                    intent.putExtra("courseActivityId", courseWorkEntity.getCourseActivityId());
                    intent.putExtra("examState", courseWorkEntity.getState());
                    intent.putExtra("score", courseWorkEntity.getExamScore());
                    intent.putExtra("limitedTime", courseWorkEntity.isLimitedTime());
                    intent.putExtra("maxTimes", courseWorkEntity.getExamMaxTimes());
                    intent.putExtra("examNum", courseWorkEntity.getExamNum());
                    intent.putExtra("testPaperType", TestPaperTypeEnum.Work.getValue());
                    intent.putExtra("judgeFlag", judgeFlag);
                    intent.putExtra("watchAnswerTime", watchAnswerTime);
                    startActivity(intent);
                }

            }
        });
        mWorkTabRv.setAdapter(workListAdapter);
    }

    /**
     * 作业时间提示
     *
     * @param entity 实体
     */
    private void checkExamTime(CourseWorkEntity entity) {
        // Picks the message for the same cases that the click filter sends here, so one branch
        // always sets tipStr. Not started shows the start time as month, day, hour and minute, or
        // a text without a date when startTime cannot be parsed; both review cases share one text.
        int state = entity.getState();
        int judgeFlag = entity.getJudgeFlag();
        int watchAnswerTime = entity.getWatchAnswerTime();
        int examNum = entity.getExamNum();

        String tipStr = null;
        if (state == CourseActivityStatusEnum.NotTime.getValue()) {
            Date examDate = DateUtils.String2Date(entity.getStartTime(), DateUtils.DEFAULT_DATE_FORMAT);
            if (examDate == null) {
                tipStr = String.format(getString(R.string.study_work_exam_not_start_no_date));
            } else {
                String date = DateUtils.formatDate(examDate, "MM月dd日HH时mm分");

                tipStr = String.format(getString(R.string.study_work_exam_not_start), date);
            }

        } else if (((state == CourseActivityStatusEnum.RightTime.getValue()) && (judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())) || (state == CourseActivityStatusEnum.Expired.getValue() && judgeFlag == ExamJudgeFlagEnum.NeedJudge.getValue())) {
            tipStr = getString(R.string.study_work_exam_uncomments);
        } else if ((state == CourseActivityStatusEnum.Expired.getValue())
                && (examNum <= 0) && ((watchAnswerTime == WatchAnswerTimeEnum.None.getValue()) || watchAnswerTime == WatchAnswerTimeEnum.Over.getValue())) {

            tipStr = getString(R.string.study_work_exam_over);

        } else if (entity.getState() == CourseActivityStatusEnum.NotRange.getValue()) { //在区域外
            tipStr = String.format(getString(R.string.study_work_exam_out_learning_area));
        }

        // A single-button dialog with the text, which closes through its button.
        NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this,
                tipStr);
        dialog.setCancelButtonTextColor(R.color.royalblue);
        dialog.setButton2Txt("知道了");
        dialog.setCancelable(false);
        dialog.showSingleBtnDialog();
    }

    @Override
    public void loadWorkDataFail() {
        mWorkTabRv.setVisibility(View.GONE);
        mWorkTabNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadHomeworkDataSuccess(CourseHomeworkEntity data) {
        // A null response or an empty activity list shows the empty layout; the response's
        // threshold is passed to the adapter.
        if (data == null) {
            mHomeworkTabRv.setVisibility(View.GONE);
            mHomeworkTabNoData.setVisibility(View.VISIBLE);
            return;
        }
        List<CourseHomeworkItemEntity> homeworkList = data.getCourseActivityList();
        if (homeworkList == null || homeworkList.isEmpty()) {
            mHomeworkTabRv.setVisibility(View.GONE);
            mHomeworkTabNoData.setVisibility(View.VISIBLE);
            return;
        }

        mHomeworkTabRv.setVisibility(View.VISIBLE);
        mHomeworkTabNoData.setVisibility(View.GONE);


        HomeworkListAdapter homeworkListAdapter = new HomeworkListAdapter(this, homeworkList, data.getThreshold());

        homeworkListAdapter.setOnItemClickListener(new HomeworkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                CourseHomeworkItemEntity homeworkItemEntity = (CourseHomeworkItemEntity) data;
                // Opens the homework screen when in time, or after expiry if at least one
                // submission exists; each other state shows a toast with its reason.
                int status = homeworkItemEntity.getStatus();
                if (status == CourseActivityStatusEnum.RightTime.getValue() || ((status == CourseActivityStatusEnum.Expired.getValue()) && (homeworkItemEntity.getHomeworkSubmittedNum() > 0))) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK);
                    intent.putExtra("courseVersionId", mCourseVersionId);
                    intent.putExtra("trainCourseId", mTrainCourseId);
                    intent.putExtra("courseActivityId", homeworkItemEntity.getCourseActivityId());
                    startActivity(intent);
                } else if (status == CourseActivityStatusEnum.NotTime.getValue()) {
                    showShortToast("活动时间未开始");
                } else if (status == CourseActivityStatusEnum.Expired.getValue() && (homeworkItemEntity.getHomeworkSubmittedNum() <= 0)) {
                    showShortToast("活动时间已结束");
                } else if (status == CourseActivityStatusEnum.NotRange.getValue()) { //在区域外
                    showShortToast("不在学习范围内");
                }
            }
        });
        mHomeworkTabRv.setAdapter(homeworkListAdapter);
    }

    @Override
    public void loadHomeworkDataFail() {
        mHomeworkTabRv.setVisibility(View.GONE);
        mHomeworkTabNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDiscussDataSuccess(List<DiscussListEntity> dataList) {
        // A null or empty list shows the empty layout; otherwise a new adapter with click handling
        // replaces the old one.
        if (dataList == null || dataList.isEmpty()) {
            mDiscussTabRv.setVisibility(View.GONE);
            mDiscussTabNoData.setVisibility(View.VISIBLE);
            return;
        }

        mDiscussTabRv.setVisibility(View.VISIBLE);
        mDiscussTabNoData.setVisibility(View.GONE);

        DiscussListAdapter discussListAdapter = new DiscussListAdapter(this, dataList);
        discussListAdapter.setOnItemClickListener(new DiscussListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                DiscussListEntity discussListEntity = (DiscussListEntity) data;
                // The detail screen opens both in time and after expiry and receives the state;
                // not started and outside range only show a toast.
                int state = discussListEntity.getState();
                if (state == CourseActivityStatusEnum.RightTime.getValue() || state == CourseActivityStatusEnum.Expired.getValue()) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_DETAIL);
                    intent.putExtra("courseVersionId", mCourseVersionId);
                    intent.putExtra("trainCourseId", mTrainCourseId);
                    intent.putExtra("courseActivityId", discussListEntity.getCourseActivityId());
                    intent.putExtra("state", state);
                    startActivity(intent);
                } else if (state == CourseActivityStatusEnum.NotTime.getValue()) {
                    showShortToast("活动时间未开始");
                } else if (state == CourseActivityStatusEnum.NotRange.getValue()) { //在区域外
                    showShortToast("不在学习范围内");
                }
            }
        });
        mDiscussTabRv.setAdapter(discussListAdapter);
    }

    @Override
    public void loadDiscussDataFail() {
        mDiscussTabRv.setVisibility(View.GONE);
        mDiscussTabNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadVideoPathDataSuccess(CourseVideoPositionEntity data) {
        // Success and failure take the same path; a failed position request still plays, starting
        // at position 0.
        loadVideoPathData(data);
    }

    @Override
    public void loadVideoPathDataFail() {
        loadVideoPathData(null);
    }

    private void loadVideoPathData(CourseVideoPositionEntity data) {
        // No current activity means there is nothing to play, which counts as a failed load for
        // the continuous-watch check.
        if (mCurrentTreeNodeData == null) {
            showLongToast("视频加载失败，请稍后重试！");

            mVideoPlaySuccess = false;

            return;
        }

        mVideoPlaySuccess = true;

        int position = 0;
        if (data != null) {
            // The server's position is in seconds and is multiplied by 1000 before it is passed
            // on; 95 becomes 95000.
            position = data.getPosition() * 1000;
        }
        mIjkPlayer.setTitle(mCurrentTreeNodeData.getName());
        mIjkPlayer.setScaleType("fitXY");

        checkPlayVideo(mCurrentTreeNodeData, position);
        mIjkPlayer.setOnPreparedListener(new IjkPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Preparation opens the watch window and starts the timers, so loading time is not
                // counted as watching.
                resetPlayStartTime();
                scheduleTimer();
            }
        });
        mIjkPlayer.setOnCompletionListener(new IjkPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // At the end of the video the last window is uploaded and the timers stop.
                uploadWatchTimeData();
                stopTimer();
            }
        });
        // 视频暂停时，上传记录浏览时间长度
        mIjkPlayer.setOnPauseListener(new IjkPlayer.OnPauseListener() {
            @Override
            public void onPause() {
                // A pause uploads the window; the timers keep running, and the next minute tick
                // restarts the window while paused, so idle time before it is dropped.
                uploadWatchTimeData();
            }
        });

        // 累加缓冲时等待的时间
        mIjkPlayer.setOnBufferLengthListener(new IjkPlayer.OnBufferLengthListener() {
            @Override
            public void onBufferLength(long milliseconds) {
                // Buffering milliseconds are added up and subtracted from the next window: a 60
                // 000 ms window with 4 000 ms of buffering uploads 56 seconds.
                mTotalBufferLengthTime += milliseconds;
                Log.e(TAG, "onBufferLength-time=" + milliseconds);
            }
        });


        mVideoDefaultThumbIv.setVisibility(View.GONE);
        mVideoPlayBtn.setVisibility(View.GONE);

    }

    @Override
    public void recordVideoLengthDataSuccess() {
        Log.i(TAG, "上传考核时间及观看点成功");
    }

    @Override
    public void recordVideoLengthDataFail() {
        Log.i(TAG, "上传考核时间及观看点失败:");
    }

    /**
     * 检查网络环境后播放视频，移动网络下需确认后才播放
     *
     * @param videoData     视频类
     * @param lastPosition  开始播放的位置
     */
    private void checkPlayVideo(final StudyCourseActivitiesEntity videoData, final int lastPosition) {
        // With no network at all it only shows a toast, even for a downloaded video. On mobile
        // data only, a video that is neither a download launch nor recorded as downloaded asks
        // first, unless consent was saved earlier in this session; consent stays saved until
        // finish clears it, and declining only dismisses.
        if (!NetWorkUtils.checkNetworkStatus(this)) {
            Toast.makeText(CSUApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean allowMobileNetworkPlayVideo = AppContext.getInstance().getPreference().getBoolean("allowMobileNetworkPlayVideo", false);

        if ((mPlayType != VideoPlaySourceTypeEnum.DownloadPlay.getValue()) && (!VideoTreeProxyDao.checkVideoDownloadSuccess(CSUApplication.getInstance(), UserManager.getInstance().getCurrentUserId(), videoData.getTrainCourseId(), videoData.getCourseVersionId(), videoData.getCourseActivityId()))
                // 处在移动网络环境下，显示提示框询问是否允许网络播放
                && !allowMobileNetworkPlayVideo && !NetWorkUtils.checkWifiNetWork(this) && NetWorkUtils.checkMobileNetWork(this)) {
            final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "同学，你现在处于非WIFI环境下，播放会消耗手机流量。是否继续？", "继续播放", "暂不播放");
            dialog.setConfirmButtonTextColor(R.color.royalblue);
            dialog.setCancelButtonTextColor(R.color.gray);
            dialog.setConfirmButtonBackground(R.drawable.btn_blue_bg);
            dialog.setCancelButtonBackground(R.drawable.btn_gray_bg);
            dialog.setCancelable(false);
            dialog.showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppContext.getInstance().getPreference().save("allowMobileNetworkPlayVideo", true);
                    playVideo(videoData, lastPosition);
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            playVideo(videoData, lastPosition);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(final StudyCourseActivitiesEntity videoData, int lastPosition) {
        // The resource id is passed in the player's cookie map under CURRENT_RESOURCE_ID, and the
        // sources come from constructVideoList.
        if ((mIjkPlayer != null) && (videoData != null)) {

            Map<String, String> cookieMap = new HashMap<>();
            cookieMap.put("CURRENT_RESOURCE_ID", videoData.getResourceId());

            List<ResolutionEntity> videoPlayList = constructVideoList(videoData);

            mIjkPlayer.play(videoPlayList, lastPosition, true, cookieMap);
        }
    }

    /**
     * 调度定时器
     */
    private void scheduleTimer() {
        // Zeroes the continuous count and cancels earlier tasks first, so repeated calls from
        // preparation and onRestart never leave two sets of timers running.
        mContinuedLength = 0;
        stopTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };

        mWatchLengthTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = WATCHLENGTH_TIMERTASK_TYPE;
                timeHandler.sendMessage(message);
            }
        };

        mContinuedLengthTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = CONTINUED_TIMERTASK_TYPE;
                timeHandler.sendMessage(message);
            }
        };

        mTimerScheduledFuture = mScheduledExecutorService.scheduleWithFixedDelay(mTimerTask, 0, 5 * 1000, TimeUnit.MILLISECONDS);
        // The upload tick first fires 10 s after scheduling and then every 60 s; the continuous
        // tick fires at once and then every second. Fixed delay means each period is counted from
        // the end of the previous run.
        mWatchLengthScheduledFuture = mScheduledExecutorService.scheduleWithFixedDelay(mWatchLengthTimerTask, 10 * 1000, 60 * 1000, TimeUnit.MILLISECONDS);
        mContinuedScheduledFuture = mScheduledExecutorService.scheduleWithFixedDelay(mContinuedLengthTimerTask, 0, 1 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 中断定时器
     */
    private void stopTimer() {
        // Cancels each future with interruption and then its task, and nulls all six fields.
        if (mTimerScheduledFuture != null) {
            mTimerScheduledFuture.cancel(true);
            mTimerScheduledFuture = null;
        }

        if (mWatchLengthScheduledFuture != null) {
            mWatchLengthScheduledFuture.cancel(true);
            mWatchLengthScheduledFuture = null;
        }

        if (mContinuedScheduledFuture != null) {
            mContinuedScheduledFuture.cancel(true);
            mContinuedScheduledFuture = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mWatchLengthTimerTask != null) {
            mWatchLengthTimerTask.cancel();
            mWatchLengthTimerTask = null;
        }

        if (mContinuedLengthTimerTask != null) {
            mContinuedLengthTimerTask.cancel();
            mContinuedLengthTimerTask = null;
        }
    }

    /**
     * 上传视频浏览时间长度
     */
    private void uploadWatchTimeData() {
        // Upload used on pause, completion, switching videos and leaving; it passes false, while
        // the minute tick calls uploadWatchTime(true) directly.
        uploadWatchTime(false);
    }

    /**
     * Computes the watched seconds since the last reset, uploads them, and restarts the measuring
     * window. Until a video has been prepared there is no window (the start time is 0), and nothing
     * is uploaded. Otherwise the start time and the buffer total are reset before the early
     * returns, so a skipped upload still starts a new window. The seconds dropped that way are not
     * carried over. unFinish is true only for the periodic upload sent from timeHandler.
     */
    private void uploadWatchTime(boolean unFinish) {
        if (mPlayStartTime == 0) {
            return;
        }
        resetPlayEndTime();
        // Example: start 10 000, end 85 500 and 3 000 ms of buffering give (85 500 − 10 000 − 3
        // 000) / 1000 = 72 seconds; integer division drops the fraction, and getWatchLength then
        // sends 60.
        int watchLength = (int) ((mPlayEndTime - mPlayStartTime - mTotalBufferLengthTime) / 1000);

        resetPlayStartTime();
        resetTotalBufferLengthTime();

        // A window shorter than one second, or one where buffering takes up the whole window,
        // gives 0 or less and is not sent.
        if (watchLength <= 0) {
            return;
        }

        if (mCurrentTreeNodeData == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("trainCourseId", mTrainCourseId);
        params.put("courseActivityId", mCurrentTreeNodeData.getCourseActivityId());
        params.put("position", String.valueOf(mCurrentPosition / 1000));
        // 播放时长超过 60s 的只按 60s 计算
        params.put("length", String.valueOf(getWatchLength(watchLength)));
        getPresenter().recordVideoLength(params);
    }

    /**
     * Lengths up to 60 pass unchanged; anything longer is sent as 60, so a 72-second window
     * reports 60.
     */
    private int getWatchLength(int watchLength) {
        if (watchLength <= 60) {
            return watchLength;
        }

        return 60;
    }

    /**
     * 重置播放开始时间
     */
    private void resetPlayStartTime() {
        // Any non-zero value marks an open window for uploadWatchTime and the minute tick.
        mPlayStartTime = new Date().getTime();
    }

    /**
     * 重置播放结束时间
     */
    private void resetPlayEndTime() {
        mPlayEndTime = new Date().getTime();
    }

    /**
     * 重置缓冲时等待的时间
     */
    private void resetTotalBufferLengthTime() {
        mTotalBufferLengthTime = 0;
    }


    /**
     * 展开悬浮菜单
     */
    private void showMenu() {
        // The items are made visible first, then slide from their resting place in 150 ms: note
        // 230 px left, evaluate 210 px up and 50 px left, question 210 px down and 50 px left. The
        // toggle icon changes at once.
        mIvMenuNote.setVisibility(View.VISIBLE);
        mIvMenuQuestion.setVisibility(View.VISIBLE);
        mIvMenuEvaluate.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0, -230f);
        animator.setTarget(mIvMenuNote);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuNote.setTranslationX(mValue);
            }
        });
        animator.start();
        ValueAnimator evaluateYAnimator = ValueAnimator.ofFloat(0, -210f);
        evaluateYAnimator.setTarget(mIvMenuEvaluate);
        evaluateYAnimator.setDuration(150);
        evaluateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuEvaluate.setTranslationY(mValue);
            }
        });
        ValueAnimator evaluateXAnimator = ValueAnimator.ofFloat(0, -50f);
        evaluateXAnimator.setTarget(mIvMenuEvaluate);
        evaluateXAnimator.setDuration(150);
        evaluateXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float mValue = (Float) valueAnimator.getAnimatedValue();
                mIvMenuEvaluate.setTranslationX(mValue);
            }
        });
        ValueAnimator questionYAnimator = ValueAnimator.ofFloat(0, 210f);
        questionYAnimator.setTarget(mIvMenuQuestion);
        questionYAnimator.setDuration(150);
        questionYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuQuestion.setTranslationY(mValue);
            }
        });
        ValueAnimator questionXAnimator = ValueAnimator.ofFloat(0, -50f);
        questionXAnimator.setTarget(mIvMenuQuestion);
        questionXAnimator.setDuration(150);
        questionXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float mValue = (Float) valueAnimator.getAnimatedValue();
                mIvMenuQuestion.setTranslationX(mValue);
            }
        });
        evaluateXAnimator.start();
        evaluateYAnimator.start();
        questionYAnimator.start();
        questionXAnimator.start();
        mIvMenuOpen.setImageResource(R.mipmap.study_note_menu_close);
    }

    /**
     * 收起悬浮菜单
     */
    private void hideMenu() {
        // Slides the items from their open offsets back to 0 in 150 ms; only the end of the
        // evaluate X animation hides the three items and restores the open icon, so they stay
        // visible while they slide back.
        ValueAnimator animator = ValueAnimator.ofFloat(-230, 0f);
        animator.setTarget(mIvMenuNote);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuNote.setTranslationX(mValue);
            }
        });
        animator.start();
        ValueAnimator evaluateYAnimator = ValueAnimator.ofFloat(-210, 0f);
        evaluateYAnimator.setTarget(mIvMenuEvaluate);
        evaluateYAnimator.setDuration(150);
        evaluateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuEvaluate.setTranslationY(mValue);
            }
        });
        ValueAnimator evaluateXAnimator = ValueAnimator.ofFloat(-200, 0f);
        evaluateXAnimator.setTarget(mIvMenuEvaluate);
        evaluateXAnimator.setDuration(150);
        evaluateXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuEvaluate.setTranslationX(mValue);
            }
        });
        evaluateXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvMenuNote.setVisibility(View.GONE);
                mIvMenuQuestion.setVisibility(View.GONE);
                mIvMenuEvaluate.setVisibility(View.GONE);
                mIvMenuOpen.setImageResource(R.mipmap.study_note_menu_open);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ValueAnimator questionYAnimator = ValueAnimator.ofFloat(210, 0f);
        questionYAnimator.setTarget(mIvMenuQuestion);
        questionYAnimator.setDuration(150);
        questionYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();
                mIvMenuQuestion.setTranslationY(mValue);
            }
        });
        ValueAnimator questionXAnimator = ValueAnimator.ofFloat(-50, 0f);
        questionXAnimator.setTarget(mIvMenuQuestion);
        questionXAnimator.setDuration(150);
        questionXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float mValue = (Float) valueAnimator.getAnimatedValue();
                mIvMenuQuestion.setTranslationX(mValue);
            }
        });
        evaluateYAnimator.start();
        evaluateXAnimator.start();
        questionYAnimator.start();
        questionXAnimator.start();
    }

    /**
     * 构造视频列表(标清、高清)
     *
     * @return List<ResolutionEntity>
     */
    private List<ResolutionEntity> constructVideoList(StudyCourseActivitiesEntity video) {
        // SD uses the local playlist path if there is one, otherwise the plain video URL, and is
        // added with its flag set; HD is added with its flag clear only when an HD URL exists.
        // Example: path and HD URL present gives [SD(path), HD]; no SD source and no HD URL gives
        // an empty list.
        List<ResolutionEntity> resolutionEntities = new ArrayList<>();

        if (video == null) {
            return resolutionEntities;
        }

        // 标清
        String sdVideoUrl = video.getM3u8Path();
        if (AeduStringUtil.isNotEmpty(sdVideoUrl)) {
            resolutionEntities.add(new ResolutionEntity(ResolutionTypeEnum.SD.getValue(), ResolutionTypeEnum.SD.getLabel(), sdVideoUrl, true));
        } else {
            sdVideoUrl = video.getVideoUrl();
            if (AeduStringUtil.isNotEmpty(sdVideoUrl)) {
                resolutionEntities.add(new ResolutionEntity(ResolutionTypeEnum.SD.getValue(), ResolutionTypeEnum.SD.getLabel(), sdVideoUrl, true));
            }
        }

        // 高清
        String hdVideoUrl = video.getVideoHDUrl();
        if (AeduStringUtil.isNotEmpty(hdVideoUrl)) {
            resolutionEntities.add(new ResolutionEntity(ResolutionTypeEnum.HD.getValue(), ResolutionTypeEnum.HD.getLabel(), hdVideoUrl, false));
        }

        return resolutionEntities;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clears the launched flag for any result. Granted loads the video tree; denied shows a
        // toast and closes the screen; any other result code changes nothing, and selecting the
        // video tab later asks again.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            mCheckedPermissions = false;
            // 1: 已授权，2: 被拒绝
            if (resultCode == 1) {
                loadVideoData();
            } else if (resultCode == 2) {
                showShortToast("缺少必要权限，将不能正常使用！");
                finish();
            }
        }
    }
}
