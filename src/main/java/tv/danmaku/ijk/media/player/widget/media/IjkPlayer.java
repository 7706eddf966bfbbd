/*
 * Builds a video player inside the activity's app_video_box view, creating in code a SurfaceView,
 * a title bar and a bottom control bar with play/pause, time, resolution label and full-screen
 * button. play picks a source from a list of resolutions and passes its URL to startEngine.
 * startEngine replaces any earlier Engine, which wraps a system MediaPlayer, wires the player
 * callbacks and prepares asynchronously with an optional Cookie header. The prepared, completion
 * and error callbacks ignore events from an engine that is no longer current. The flags mPrepared,
 * mFinish and mPausedByLifecycle are shared by those callbacks, the buttons and the host-forwarded
 * onPause, onResume, onConfigurationChanged and onDestroy, while a main-thread Handler refreshes
 * the time while playing.
 */
package tv.danmaku.ijk.media.player.widget.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.csu.R;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.widget.media.resolution.ResolutionEntity;
import tv.danmaku.ijk.media.player.widget.media.resolution.ResolutionPopupWindow;
import tv.danmaku.ijk.media.player.widget.media.resolution.ResolutionTypeEnum;

/**
 * 视频播放器控件：画面放在界面的 app_video_box 中，带标题、播放/暂停、进度时间、清晰度切换和全屏按钮。
 * 播放引擎为系统 MediaPlayer（m3u8 远程地址或本地文件路径均可）。
 */
public class IjkPlayer {
    /**
     * The listener receives the Engine as an IMediaPlayer.
     */
    public interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    public interface OnPauseListener {
        void onPause();
    }

    /**
     * The callback gets the length of each buffering stall in milliseconds, measured from the
     * buffering-start info event to the buffering-end info event.
     */
    public interface OnBufferLengthListener {
        void onBufferLength(long milliseconds);
    }

    private static final String SCALE_FIT_XY = "fitXY";

    private final Activity mActivity;
    /**
     * Runs mProgressUpdater on the main thread; onDestroy clears every callback posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mVideoBox;
    /**
     * The box height saved before switching to landscape; it stays 0 until a fixed height has been
     * saved.
     */
    private int mPortraitHeight;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private View mControlBar;
    private TextView mTitleTv;
    private ImageButton mPlayPauseBtn;
    private TextView mTimeTv;
    private TextView mResolutionTv;

    /**
     * The current engine: replaced by each startEngine and null after releaseEngine. Player
     * callbacks compare their own engine against it to drop stale events.
     */
    private Engine mEngine;
    private List<ResolutionEntity> mSources = new ArrayList<>();
    private Map<String, String> mCookies = new HashMap<>();
    private String mScaleType;
    /**
     * Set in onPrepared and cleared by release or error; it gates position, duration, isPlaying
     * and togglePlay, so the player is never queried before it is prepared.
     */
    private boolean mPrepared;
    /** 尚未开始任何视频时视为已播放完，可以直接选择其他视频 */
    private boolean mFinish = true;
    /**
     * Set when the host pauses while playing or while still preparing. It keeps onPrepared from
     * auto-starting, and it lets onResume restart playback.
     */
    private boolean mPausedByLifecycle;
    /**
     * elapsedRealtime at the last buffering start, or 0 when no start is pending.
     */
    private long mBufferStart;
    private int mVideoWidth;
    private int mVideoHeight;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnPauseListener mOnPauseListener;
    private OnBufferLengthListener mOnBufferLengthListener;

    /**
     * Reposts itself every 1000 ms only while playing, so the loop stops on its own at pause or
     * end. The play paths post it again.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (isPlaying()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public IjkPlayer(Activity activity) {
        mActivity = activity;
        View box = activity.findViewById(R.id.app_video_box);
        // Without a ViewGroup with this ID no views are built, and the view fields stay null; the
        // methods that touch them check for null first.
        if (box instanceof ViewGroup) {
            mVideoBox = (ViewGroup) box;
            buildViews();
        }
    }

    /**
     * Converts dp to pixels and truncates, so dp(10) on a 2.0-density screen is 20 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private void buildViews() {
        mSurfaceView = new SurfaceView(mActivity);
        mSurfaceView.setVisibility(View.GONE);
        // The holder is saved so an engine created later can attach to it. On destroy it is
        // cleared and detached so the player stops drawing to a surface that no longer exists.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mEngine != null) {
                    mEngine.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mEngine != null) {
                    mEngine.setDisplay(null);
                }
            }
        });
        // Index 0 puts the surface under the title and control bar added after it.
        mVideoBox.addView(mSurfaceView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTitleTv = new TextView(mActivity);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setSingleLine(true);
        mTitleTv.setPadding(dp(10), dp(6), dp(10), dp(6));
        mTitleTv.setVisibility(View.GONE);
        mVideoBox.addView(mTitleTv, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(mActivity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Semi-transparent black: alpha 0x80 over black.
        bar.setBackgroundColor(0x80000000);
        mPlayPauseBtn = new ImageButton(mActivity);
        mPlayPauseBtn.setBackgroundColor(Color.TRANSPARENT);
        mPlayPauseBtn.setImageResource(android.R.drawable.ic_media_pause);
        mPlayPauseBtn.setContentDescription("播放/暂停");
        mPlayPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        bar.addView(mPlayPauseBtn, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTimeTv = new TextView(mActivity);
        mTimeTv.setTextColor(Color.WHITE);
        mTimeTv.setText("00:00/00:00");
        // Weight 1 lets the time text take all the width the fixed-size buttons leave.
        bar.addView(mTimeTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mResolutionTv = new TextView(mActivity);
        mResolutionTv.setTextColor(Color.WHITE);
        mResolutionTv.setPadding(dp(8), dp(8), dp(8), dp(8));
        mResolutionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResolutionPopup();
            }
        });
        bar.addView(mResolutionTv);
        ImageButton fullScreenBtn = new ImageButton(mActivity);
        fullScreenBtn.setBackgroundColor(Color.TRANSPARENT);
        fullScreenBtn.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreenBtn.setContentDescription("全屏");
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        bar.addView(fullScreenBtn, new LinearLayout.LayoutParams(dp(40), dp(40)));
        // All overlays stay hidden until startEngine shows them.
        bar.setVisibility(View.GONE);
        mControlBar = bar;
        mVideoBox.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * "fitXY" 铺满播放区域；其他值保持视频宽高比
     */
    public void setScaleType(String scaleType) {
        mScaleType = scaleType;
        // The new scale type is applied at once, without waiting for the next size change.
        applyVideoLayout();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        mOnPauseListener = listener;
    }

    public void setOnBufferLengthListener(OnBufferLengthListener listener) {
        mOnBufferLengthListener = listener;
    }

    /**
     * 播放当前清晰度（isCurrent）的地址，从 startPositionMs 开始；cookies 作为 Cookie 请求头发送
     */
    public void play(List<ResolutionEntity> sources, int startPositionMs, boolean autoPlay, Map<String, String> cookies) {
        // Null inputs become empty collections. The list is stored as given, so the current flags
        // changed below are written into the caller's entries.
        mSources = sources == null ? new ArrayList<ResolutionEntity>() : sources;
        mCookies = cookies == null ? new HashMap<String, String>() : cookies;
        // The first entry flagged current with a non-empty URL wins, otherwise the first entry
        // with any URL. For [HD current with empty URL, SD with URL], SD is chosen and marked
        // current.
        ResolutionEntity current = null;
        for (ResolutionEntity entity : mSources) {
            if (entity.isCurrent() && !TextUtils.isEmpty(entity.getPlayUrl())) {
                current = entity;
                break;
            }
        }
        if (current == null) {
            for (ResolutionEntity entity : mSources) {
                if (!TextUtils.isEmpty(entity.getPlayUrl())) {
                    current = entity;
                    break;
                }
            }
        }
        if (current == null) {
            // With no usable URL only a toast is shown, and any playback already running is left
            // as it is.
            Toast.makeText(mActivity, "没有可播放的视频地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Afterwards exactly one entry, the chosen one, is flagged current.
        for (ResolutionEntity entity : mSources) {
            entity.setIsCurrent(entity == current);
        }
        if (mResolutionTv != null) {
            mResolutionTv.setText(ResolutionTypeEnum.parse(current.getResolutionType()).getLabel());
        }
        startEngine(current.getPlayUrl(), startPositionMs, autoPlay, true);
    }

    /**
     * newVideo 为 false 时（切换清晰度）不回调 OnPreparedListener：同一视频继续播放，不是新的视频
     */
    private void startEngine(String url, final int startPositionMs, final boolean autoPlay, final boolean newVideo) {
        // The old engine is released first, so its player stops and its late callbacks are dropped
        // by the mEngine checks.
        releaseEngine();
        mPrepared = false;
        mFinish = false;
        mPausedByLifecycle = false;
        final Engine engine = new Engine();
        mEngine = engine;
        if (mSurfaceView != null) {
            mSurfaceView.setVisibility(View.VISIBLE);
            mControlBar.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        MediaPlayer mp = engine.mediaPlayer;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Events from an engine that was replaced or released in the meantime are ignored.
                if (mEngine != engine) {
                    return;
                }
                mPrepared = true;
                // The seek is applied only inside the media's length, so a 90000 ms start on a
                // 60000 ms video plays from 0.
                if (startPositionMs > 0 && startPositionMs < player.getDuration()) {
                    player.seekTo(startPositionMs);
                }
                // autoPlay while not paused by the host starts playback. autoPlay while paused
                // waits, with the flag kept, for onResume to start it. Without autoPlay it stays
                // paused and the flag is cleared, so onResume does not start it.
                if (autoPlay && !mPausedByLifecycle) {
                    player.start();
                } else if (!autoPlay) {
                    mPausedByLifecycle = false;
                }
                updatePlayButton();
                // Removing before posting keeps only one updater loop running.
                mHandler.removeCallbacks(mProgressUpdater);
                mHandler.post(mProgressUpdater);
                // newVideo is false after a resolution switch, so the host only hears of new
                // videos.
                if (newVideo && mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(engine);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (mEngine != engine) {
                    return;
                }
                // mFinish makes the next togglePlay restart from 0.
                mFinish = true;
                updatePlayButton();
                updateTime();
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(engine);
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mBufferStart = SystemClock.elapsedRealtime();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mBufferStart > 0) {
                    long length = SystemClock.elapsedRealtime() - mBufferStart;
                    mBufferStart = 0;
                    if (mOnBufferLengthListener != null) {
                        mOnBufferLengthListener.onBufferLength(length);
                    }
                }
                return false;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                // Layout is recomputed with the new video size so the aspect ratio can be kept.
                applyVideoLayout();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (mEngine == engine) {
                    onPlayError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Cookies are joined as "key=value" with "; ", so {a:1, b:2} sends "a=1; b=2" in map
            // iteration order, with no encoding.
            Map<String, String> headers = new HashMap<>();
            if (!mCookies.isEmpty()) {
                StringBuilder cookie = new StringBuilder();
                for (Map.Entry<String, String> entry : mCookies.entrySet()) {
                    if (cookie.length() > 0) {
                        cookie.append("; ");
                    }
                    cookie.append(entry.getKey()).append('=').append(entry.getValue());
                }
                headers.put("Cookie", cookie.toString());
            }
            mp.setDataSource(mActivity, Uri.parse(url), headers);
            // If the surface already exists it is attached now; otherwise surfaceCreated attaches
            // it later.
            if (mSurfaceHolder != null) {
                mp.setDisplay(mSurfaceHolder);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            // A setup failure leaves the engine current but unprepared, so the controls stay inert
            // until play or a resolution switch starts a new engine.
            onPlayError();
        }
    }

    private void onPlayError() {
        // Clearing mPrepared makes position and duration read 0 and togglePlay do nothing.
        mPrepared = false;
        updatePlayButton();
        Toast.makeText(mActivity, "视频播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    private void applyVideoLayout() {
        if (mSurfaceView == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        int boxWidth = mVideoBox.getWidth();
        int boxHeight = mVideoBox.getHeight();
        // fitXY, or a size not yet known, fills the box. Otherwise the side that limits the fit
        // fills the box and the other is scaled. For a 1080x600 box and 1920x1080 video, 1920*600
        // < 1080*1080, so the height is 600 and the width is 600*1920/1080 = 1066 px.
        if (SCALE_FIT_XY.equals(mScaleType) || mVideoWidth <= 0 || mVideoHeight <= 0 || boxWidth <= 0 || boxHeight <= 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mVideoWidth * boxHeight > boxWidth * mVideoHeight) {
            lp.width = boxWidth;
            lp.height = boxWidth * mVideoHeight / mVideoWidth;
        } else {
            lp.width = boxHeight * mVideoWidth / mVideoHeight;
            lp.height = boxHeight;
        }
        mSurfaceView.setLayoutParams(lp);
    }

    private void togglePlay() {
        // Taps before preparation finishes are ignored.
        if (mEngine == null || !mPrepared) {
            return;
        }
        if (mEngine.isPlaying()) {
            mEngine.pause();
            updatePlayButton();
            if (mOnPauseListener != null) {
                mOnPauseListener.onPause();
            }
        } else {
            // After completion a play tap rewinds to 0 before starting.
            if (mFinish) {
                mFinish = false;
                mEngine.seekTo(0);
            }
            mEngine.start();
            updatePlayButton();
            mHandler.removeCallbacks(mProgressUpdater);
            mHandler.post(mProgressUpdater);
        }
    }

    private void updatePlayButton() {
        if (mPlayPauseBtn != null) {
            mPlayPauseBtn.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void updateTime() {
        if (mTimeTv != null) {
            mTimeTv.setText(formatTime(getCurrentPosition()) + "/" + formatTime(getDuration()));
        }
    }

    /**
     * Negative values clamp to 0. Hours appear only when non-zero: 3725000 ms gives "01:02:05" and
     * 65000 ms gives "01:05".
     */
    private static String formatTime(long ms) {
        long seconds = Math.max(0, ms / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void showResolutionPopup() {
        // The popup is only offered when there are at least two sources to choose from.
        if (mSources == null || mSources.size() < 2) {
            return;
        }
        ResolutionPopupWindow popup = new ResolutionPopupWindow(mActivity, mSources);
        popup.setOnChildClickListener(new ResolutionPopupWindow.OnChildClickListener() {
            @Override
            public void onItemClick(int resolutionType) {
                switchResolution(resolutionType);
            }
        });
        popup.showPopupWindow(mResolutionTv);
    }

    /**
     * 切换清晰度：从当前位置继续播放新的地址
     */
    private void switchResolution(int resolutionType) {
        ResolutionEntity target = null;
        // If several entries share the type, the last match wins.
        for (ResolutionEntity entity : mSources) {
            if (entity.getResolutionType() == resolutionType) {
                target = entity;
            }
        }
        // The switch does nothing if the target is missing, already current or has no URL.
        if (target == null || target.isCurrent() || TextUtils.isEmpty(target.getPlayUrl())) {
            return;
        }
        // The position is read before startEngine releases the old engine, since afterwards it
        // would read 0.
        int position = (int) getCurrentPosition();
        for (ResolutionEntity entity : mSources) {
            entity.setIsCurrent(entity == target);
        }
        mResolutionTv.setText(ResolutionTypeEnum.parse(resolutionType).getLabel());
        // Playback resumes at once from the same point, and OnPreparedListener is not called.
        startEngine(target.getPlayUrl(), position, true, false);
    }

    private boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void toggleFullScreen() {
        // Only the requested orientation changes here; the box resize happens in
        // onConfigurationChanged.
        mActivity.setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mVideoBox == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mVideoBox.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The portrait height is saved only if it is not already MATCH_PARENT, so a repeated
            // landscape change cannot overwrite it with MATCH_PARENT.
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                mPortraitHeight = lp.height;
            }
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // The height is restored only if one was saved, so a box that was MATCH_PARENT in
            // portrait keeps that size.
            if (mPortraitHeight != 0) {
                lp.height = mPortraitHeight;
            }
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mVideoBox.setLayoutParams(lp);
        // Posted to run after layout, so applyVideoLayout sees the new box size.
        mVideoBox.post(new Runnable() {
            @Override
            public void run() {
                applyVideoLayout();
            }
        });
    }

    /**
     * 返回键：全屏时先退出全屏（返回 true 表示已处理）
     */
    public boolean onBackPressed() {
        if (isLandscape()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onResume() {
        // Playback restarts only if onPause stopped it and the engine is prepared. The flag is
        // cleared in every case, so if prepare is still running, onPrepared later auto-starts as
        // usual.
        if (mPausedByLifecycle && mEngine != null && mPrepared) {
            mPausedByLifecycle = false;
            mEngine.start();
            updatePlayButton();
            mHandler.removeCallbacks(mProgressUpdater);
            mHandler.post(mProgressUpdater);
        }
        mPausedByLifecycle = false;
    }

    /**
     * 界面进入后台时暂停（不回调 OnPauseListener，回到前台后继续播放）
     */
    public void onPause() {
        if (mEngine != null && mEngine.isPlaying()) {
            mEngine.pause();
            mPausedByLifecycle = true;
            updatePlayButton();
        } else if (mEngine != null && !mPrepared) {
            mPausedByLifecycle = true;
        }
    }

    public void onDestroy() {
        // Every pending post is dropped, including the layout runnable from
        // onConfigurationChanged's post, which goes to the box's own queue. The player is then
        // released.
        mHandler.removeCallbacksAndMessages(null);
        releaseEngine();
    }

    private void releaseEngine() {
        mHandler.removeCallbacks(mProgressUpdater);
        if (mEngine != null) {
            Engine engine = mEngine;
            // mEngine is cleared before the release, so callbacks fired during release count as
            // stale.
            mEngine = null;
            engine.release();
        }
        mPrepared = false;
    }

    public boolean isPlaying() {
        // All three queries need a prepared engine and return false or 0 otherwise.
        return mEngine != null && mPrepared && mEngine.isPlaying();
    }

    public long getCurrentPosition() {
        return mEngine != null && mPrepared ? mEngine.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mEngine != null && mPrepared ? mEngine.getDuration() : 0;
    }

    /**
     * 当前视频是否已播放完
     */
    public boolean isFinish() {
        return mFinish;
    }

    /**
     * 播放引擎：系统 MediaPlayer
     */
    private static class Engine implements IMediaPlayer {
        /**
         * Each Engine owns one MediaPlayer created with it and is not reused after release.
         */
        final MediaPlayer mediaPlayer = new MediaPlayer();

        void setDisplay(SurfaceHolder holder) {
            // Calls on a released player throw IllegalStateException; that is ignored here.
            try {
                mediaPlayer.setDisplay(holder);
            } catch (IllegalStateException e) {
                // 已释放
            }
        }

        @Override
        public void start() {
            mediaPlayer.start();
        }

        @Override
        public void pause() {
            mediaPlayer.pause();
        }

        @Override
        public boolean isPlaying() {
            // The query methods return false or 0 instead of throwing when the player is in a
            // state that does not allow the call.
            try {
                return mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        @Override
        public long getCurrentPosition() {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        @Override
        public long getDuration() {
            try {
                return mediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        @Override
        public void seekTo(long msec) {
            // MediaPlayer.seekTo takes int milliseconds, so the long position is cast down.
            mediaPlayer.seekTo((int) msec);
        }

        @Override
        public void release() {
            try {
                // reset comes before release, and a failed reset is ignored so release always
                // runs.
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                // 忽略
            }
            mediaPlayer.release();
        }
    }
}
