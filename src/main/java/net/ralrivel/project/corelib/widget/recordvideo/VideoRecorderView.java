/*
 * Records camera video with sound to an MP4 file inside a LinearLayout that inflates a preview
 * SurfaceView, a chronometer, a progress bar and switch, start, stop, delete and finish buttons.
 * The surface callbacks open the camera, choose a preview size and frame rate, and start the
 * preview; surfaceDestroyed releases it. A start click runs startRecording, which builds a
 * MediaRecorder over the unlocked camera through initRecorder, writing to a file path from
 * initRecorderFile. Stopping, deleting, an error or reaching the maximum duration ends in
 * stopRecording, which releases both the recorder and the camera, so the next start rebuilds them.
 * mCamera, mMediaRecorder, mRecording, mRecorderFilePath, the preview size and mRotationRecord are
 * shared by all these paths, and two listeners learn when rotation may be unlocked and which file
 * was finished.
 */
package net.ralrivel.project.corelib.widget.recordvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.ralrivel.project.corelib.widget.R;

/**
 * 视频录制
 */
public class VideoRecorderView extends LinearLayout implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, View.OnClickListener {
    /**
     * The open camera, or null when none is held; releaseCamera always sets it back to null, even
     * when releasing throws.
     */
    @SuppressWarnings("deprecation")
    private Camera mCamera;
    /**
     * Non-null only between a successful initRecorder and releaseRecorder; startRecording builds a
     * new recorder whenever this is null.
     */
    private MediaRecorder mMediaRecorder;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private Context mContext;

    // 视频输出目录
    private String mVideoDir;
    /**
     * Absolute path of the latest output file, set by initRecorder for each recording; delete
     * clears it only when the file existed.
     */
    private String mRecorderFilePath;
    /**
     * Milliseconds between the last start and the last stop or max-duration stop, read from the
     * chronometer base.
     */
    private long mRecorderTotalTime;

    // 是否正在录制
    private boolean mRecording;

    //渲染后的宽高
    private int mPreviewWidth;
    /**
     * Start from the layout attributes (defaults 640 by 360), but handleSurfaceChanged overwrites
     * both with a size the camera supports.
     */
    private int mPreviewHeight;

    //是否强制水平录制
    private boolean mForcedHorizontalScreen;

    // 摄像头类型：默认为后置摄像头
    private int mCurrentCameraType = BACK;
    /**
     * The two values mCurrentCameraType can take, passed to openCamera to choose a facing.
     */
    private static final int FRONT = 1;//前置
    private static final int BACK = 2;//后置

    // 默认录制视频最大时长（单位 秒）
    private int mRecorderMaxTime;
    /**
     * Picked by handleSurfaceChanged from the camera's supported rates; initRecorder passes it to
     * the recorder unless it is -1.
     */
    private int mDefaultVideoFrameRate;
    private ProgressBar mProgressBar;
    private Chronometer mTimeChronometer;

    //旋转角度
    private int mRotationRecord = 90;
    /**
     * Sensor orientation of the front camera, stored by frontCameraRotate and used by initRecorder
     * for the front-camera orientation hint.
     */
    private int mFrontOrientation;

    //录制按钮
    private ImageButton mSwitchBtn;//切换摄像头
    private ImageButton mStartBtn;//开始录制
    private ImageButton mStopBtn;//停止录制
    private ImageButton mDeleteBtn;//删除录制
    private ImageButton mFinishBtn;//完成录制

    //录制完成回调接口
    private OnRecorderFinishListener mOnRecorderFinishListener;
    //切换允许旋转回调
    private OnAllowRotationListener mOnAllowRotationListener;

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        //解析属性
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.videoRecorderView, defStyle, 0);
        // The defaults give a 640 by 360 preview and a 10-second limit when the XML sets no
        // attribute.
        mPreviewWidth = a.getInteger(R.styleable.videoRecorderView_recorder_width, 640);
        mPreviewHeight = a.getInteger(R.styleable.videoRecorderView_recorder_height, 360);
        mRecorderMaxTime = a.getInteger(R.styleable.videoRecorderView_recorder_max_time, 10);
        mForcedHorizontalScreen = a.getBoolean(R.styleable.videoRecorderView_forced_horizontal_screen, false);
        //视图
        LayoutInflater.from(mContext).inflate(R.layout.res_lib_widget_video_recorder_view, this);
        mTimeChronometer = (Chronometer) findViewById(R.id.chronometer);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar counts in seconds, with the same maximum as the recording limit.
        mProgressBar.setMax(mRecorderMaxTime);
        mSwitchBtn = (ImageButton) findViewById(R.id.recorder_switch);
        mStartBtn = (ImageButton) findViewById(R.id.recorder_start);
        mStopBtn = (ImageButton) findViewById(R.id.recorder_stop);
        mDeleteBtn = (ImageButton) findViewById(R.id.recorder_delete);
        mFinishBtn = (ImageButton) findViewById(R.id.recorder_finish);
        //设置点击事件onClick
        mSwitchBtn.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        //Sruface初始化
        mSurfaceHolder = mSurfaceView.getHolder();
        // From here on, the surface lifecycle drives the camera: surfaceCreated opens it,
        // surfaceChanged reapplies parameters, surfaceDestroyed releases it.
        mSurfaceHolder.addCallback(this);
        //设置Surface类型
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        a.recycle();
    }

    /**
     * Opens the camera when none is held, applies parameters, and binds the preview to this
     * surface; a failed open or an IOException from binding shows the failure dialog.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without camera hardware, only a toast is shown and no camera is opened, so later calls
        // find mCamera null.
        if (!checkCameraHardware(getContext())) {
            Toast.makeText(getContext(), mContext.getString(R.string.open_camera_failed_or_phone_not_supported), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A camera that is already open, e.g. after a switch, is reused rather than reopened.
            if (mCamera == null) {
                boolean isSuccess = initCamera();
                if (!isSuccess) {
                    showFailDialog();
                    return;
                }
            }
            // Parameters must be set before the preview starts, because the preview size cannot be
            // changed while the preview runs.
            updateCameraParameters();
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();

            //处理一下界面
            handleSurfaceChanged();
        } catch (IOException e) {
            e.printStackTrace();
            showFailDialog();
        }
    }

    /**
     * 更新相机参数
     */
    private void updateCameraParameters() {
        // A null camera is skipped so surface callbacks after a failed open do nothing here.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            resetParameters(parameters);
            try {
                // A rejected parameter set is only logged, so preview still starts with the
                // camera's previous settings.
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls handleSurfaceChanged first so mPreviewWidth and mPreviewHeight hold a size from the
     * supported list before it is applied.
     */
    private void resetParameters(Camera.Parameters parameters) {
        handleSurfaceChanged();
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        //自动对焦
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // The front camera's display angle is computed from its sensor orientation and the screen
        // rotation; the back camera uses mRotationRecord.
        if (mCurrentCameraType == FRONT) {
            mCamera.setDisplayOrientation(frontCameraRotate());
        } else {
            //水平录制监听旋转角度
            if (mForcedHorizontalScreen && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In forced-horizontal landscape, 180 is kept and any other angle becomes 0; e.g.
                // the default 90 becomes 0 and 270 becomes 0.
                mRotationRecord = (mRotationRecord == 180) ? 180 : 0;
            }
            mCamera.setDisplayOrientation(mRotationRecord);
        }
    }

    /**
     * Keeps the newest holder so later recorder setup uses the current surface; if mCamera is
     * null, the exception this raises is caught and logged.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.mSurfaceHolder = holder;
        try {
            updateCameraParameters();
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing here frees the camera for other apps whenever the preview surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Each button id matches only one branch, so one click runs one action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recorder_switch) {
            switchCamera();
        }
        if (v.getId() == R.id.recorder_start) {
            start();
        }
        if (v.getId() == R.id.recorder_stop) {
            stop();
        }
        if (v.getId() == R.id.recorder_delete) {
            delete();
        }
        if (v.getId() == R.id.recorder_finish) {
            finish();
        }
    }

    /**
     * 开始录制
     */
    private void start() {
        // None of the UI below changes when the recorder could not be built or the storage check
        // failed.
        boolean isSuccess = startRecording();
        if (!isSuccess) {
            return;
        }
        mRecording = true;
        Toast.makeText(mContext, mContext.getString(R.string.video_start_record), Toast.LENGTH_SHORT).show();
        mStartBtn.setVisibility(GONE);
        mStartBtn.setEnabled(false);
        mStopBtn.setVisibility(VISIBLE);
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setImageResource(R.mipmap.res_lib_widget_delete_gray_disable);
        // The chronometer base is set to now so stop can compute elapsed time as now minus base.
        mTimeChronometer.setBase(SystemClock.elapsedRealtime());
        mTimeChronometer.start();
    }

    /**
     * 停止录制
     */
    private void stop() {
        // The flag is cleared before stopRecording so switchCamera is allowed again once the
        // recorder is released.
        mRecording = false;
        Toast.makeText(mContext, mContext.getString(R.string.video_stop_record), Toast.LENGTH_SHORT).show();
        mStopBtn.setEnabled(false);
        mDeleteBtn.setEnabled(true);
        mDeleteBtn.setImageResource(R.mipmap.res_lib_widget_delete_red_enable);
        // This releases both the recorder and the camera; the next start reopens the camera
        // through initRecorder.
        stopRecording();
        mTimeChronometer.stop();
        // E.g. a base of 1000 ms and a stop at 8500 ms of elapsed realtime give 7500 ms.
        mRecorderTotalTime = SystemClock.elapsedRealtime() - mTimeChronometer.getBase();
        mStartBtn.setVisibility(VISIBLE);
        mStopBtn.setVisibility(GONE);
    }

    /**
     * 删除录制
     */
    private void delete() {
        // Deletes the last recorded file and resets the buttons so a new recording can start; any
        // exception is only logged.
        try {
            // With no recorded path, there is nothing to delete and the buttons are left as they
            // are.
            if (TextUtils.isEmpty(mRecorderFilePath)) {
                Toast.makeText(mContext, mContext.getString(R.string.video_no_exist), Toast.LENGTH_SHORT).show();
                return;
            }
            //重置可点击按钮
            mStartBtn.setEnabled(true);
            mStopBtn.setEnabled(true);
            mDeleteBtn.setEnabled(true);
            mDeleteBtn.setImageResource(R.mipmap.res_lib_widget_delete_red_enable);
            // Resetting the base makes the chronometer show zero for the next recording.
            mTimeChronometer.setBase(SystemClock.elapsedRealtime());
            File file = new File(mRecorderFilePath);
            if (file.exists()) {
                // The path is cleared only when the file was found, so finish then reports that no
                // video exists.
                file.delete();
                mRecorderFilePath = null;
            }
            // Also ends any recording still running, since the old output file is gone.
            stopRecording();
            Toast.makeText(mContext, mContext.getString(R.string.video_already_delete_and_record_video), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 完成录制
     */
    private void finish() {
        // Finish needs a path that still points to an existing file; otherwise only a toast is
        // shown and the listener is not called.
        if (mRecorderFilePath == null || mRecorderFilePath.length() <= 0) {
            Toast.makeText(mContext, mContext.getString(R.string.video_no_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(mRecorderFilePath);
        if (!file.exists()) {
            Toast.makeText(mContext, mContext.getString(R.string.video_no_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        //停止录制
        if (mRecording) {
            // Stopping first makes the recorder finalize the file before the listener receives its
            // path.
            stop();
        }
        //回调录制完成
        if (mOnRecorderFinishListener != null) {
            mOnRecorderFinishListener.onRecorderFinish(mRecorderFilePath);
        }
    }

    /**
     * 前置摄像头旋转角度
     *
     * @return
     */
    private int frontCameraRotate() {
        // Returns the display angle that makes the front camera's preview upright for the current
        // screen rotation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
        int rotate;
        int degrees = getDisplayRotation((Activity) mContext);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the sum is negated; e.g. sensor 270 and screen 0
            // give (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90.
            rotate = (info.orientation + degrees) % 360;
            rotate = (360 - rotate) % 360;
        } else {
            // For a back-facing camera, e.g. sensor 90 and screen 90 give (90 - 90 + 360) % 360 =
            // 0.
            rotate = (info.orientation - degrees + 360) % 360;
        }
        //记录前置摄像头旋转角度
        mFrontOrientation = info.orientation;
        return rotate;
    }

    /**
     * The cast needs mContext to be an Activity, so the view must be inflated with an Activity
     * context.
     */
    private int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        // Surface rotation constants become degrees so they can be added to the sensor
        // orientation.
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        // Any value outside the four constants is treated as no rotation.
        return 0;
    }
    /**
     * 录制失败提示
     */
    private void showFailDialog() {
        // The dialog cannot be dismissed by back or an outside tap; the empty OK handler only
        // closes it.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.prompt)
                .setMessage(R.string.open_the_equipment_failure)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }
    /**
     * 检查是否存在摄像头组件
     *
     * @param context
     * @return
     */
    private boolean checkCameraHardware(Context context) {
        // A null context counts as having no camera.
        if (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // 此设备存在照相头
            return true;
        } else {
            // 此设备不存在照相头
            return false;
        }
    }

    /**
     * 初始化camera
     */
    @SuppressWarnings("deprecation")
    private boolean initCamera() {
        // Returns false instead of throwing, so callers show the failure dialog.
        try {
            // A camera can be held by only one client, so any earlier one is released before
            // opening.
            if (mCamera != null) {
                releaseCamera();
            }
            // openCamera may return null without throwing, so a null camera is reported as a
            // failure.
            mCamera = openCamera(mCurrentCameraType);
            if (mCamera == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            return false;
        }
        return true;
    }

    /**
     * 按类型打开前置或后置摄像头，找不到时返回null
     *
     * @param type
     * @return
     */
    private Camera openCamera(int type) {
        // Scans every camera and keeps the last index of each facing, so a device with two back
        // cameras opens the higher-indexed one.
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }
        // The requested type is recorded even when no matching camera exists, so a later switch
        // goes from this type.
        mCurrentCameraType = type;
        if (type == FRONT && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == BACK && backIndex != -1) {
            return Camera.open(backIndex);
        }
        // Null means no camera of the requested facing, e.g. FRONT on a device with only a back
        // camera.
        return null;
    }

    /*
     * 切换前后置摄像头
     */
    private void switchCamera() {
        // Switching during a recording is refused because the recorder holds the unlocked camera.
        if (mRecording) {
            Toast.makeText(mContext, mContext.getString(R.string.recording_not_allow_switch_camera), Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 suits landscape and 90 suits portrait for the back camera; the front camera angle
        // comes from frontCameraRotate.
        int angle = 0;
        try {
            if (mCamera != null) {
                releaseCamera();
            }
            int orientation = getContext().getResources().getConfiguration().orientation;
            // The new camera is opened with the other type, and openCamera stores that type as
            // current.
            if (mCurrentCameraType == FRONT) {
                //切换到后置
                mCamera = openCamera(BACK);
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    angle = 0;
                } else {
                    angle = 90;
                }
            } else if (mCurrentCameraType == BACK) {
                //切换到前置
                mCamera = openCamera(FRONT);
                //前置需要特殊处理
                angle = frontCameraRotate();
            }
            // When openCamera returned null, this throws, and the catch releases the camera so
            // mCamera stays null.
            mCamera.setDisplayOrientation(angle);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * Chooses the frame rate and the preview size for mCamera from its supported lists, writing
     * them to the shared fields.
     */
    private void handleSurfaceChanged() {
        if (mCamera == null) {
            return;
        }
        Camera.Size previewSize;
        boolean hasSupportRate = false;
        // The supported rates are sorted ascending so the fallback is the lowest rate.
        List<Integer> supportedPreviewFrameRates = mCamera.getParameters().getSupportedPreviewFrameRates();
        if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.size() > 0) {
            Collections.sort(supportedPreviewFrameRates);
            for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
                int supportRate = supportedPreviewFrameRates.get(i);
                if (supportRate == 15) {
                    hasSupportRate = true;
                }
            }
            // E.g. supported rates [7, 10, 20, 30] have no 15, so 7 is chosen; [15, 30] gives 15.
            if (hasSupportRate) {
                mDefaultVideoFrameRate = 15;
            } else {
                mDefaultVideoFrameRate = supportedPreviewFrameRates.get(0);
            }
        }

        //获取所有支持的分辨率
        List<Camera.Size> initSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
        if (initSupportedPreviewSizes != null && initSupportedPreviewSizes.size() > 0) {
            //排序
            Collections.sort(initSupportedPreviewSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size pre, Camera.Size after) {
                    if (pre.height != after.height)
                        return (pre.height - after.height);
                    else
                        return pre.width - after.width;
                }
            });
            boolean hasSize = false;
            //先查找640x480
            for (int i = 0; i < initSupportedPreviewSizes.size(); i++) {
                previewSize = initSupportedPreviewSizes.get(i);
                // 640 by 480 is used whenever the camera supports it, whatever size the layout
                // attributes asked for.
                if (previewSize != null && previewSize.width == 640 && previewSize.height == 480) {
                    mPreviewWidth = previewSize.width;
                    mPreviewHeight = previewSize.height;
                    hasSize = true;
                    break;
                }
            }
            //如果没有找到合适的，并且还有候选的大小，则找一个中间的大小。
            if (!hasSize) {
                // E.g. 5 sorted sizes give index 2, the middle one; 4 sizes give index 2, the
                // upper of the two middle ones.
                int mediumResolution = initSupportedPreviewSizes.size() / 2;
                if (mediumResolution >= initSupportedPreviewSizes.size())
                    mediumResolution = initSupportedPreviewSizes.size() - 1;
                previewSize = initSupportedPreviewSizes.get(mediumResolution);
                mPreviewWidth = previewSize.width;
                mPreviewHeight = previewSize.height;
            }
        }
    }

    /**
     * 释放camera
     */
    @SuppressWarnings("deprecation")
    private void releaseCamera() {
        // Stops preview and releases the camera, then tells the listener rotation is allowed
        // again; errors are only logged.
        try {
            if (mCamera != null) {
                // The preview callback is cleared before release so no frame arrives after the
                // camera is gone.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                // Locking takes the camera back from any MediaRecorder that had it unlocked,
                // before releasing it.
                mCamera.lock();
                mCamera.release();
                mCamera = null;
            }
            //关闭之后允许屏幕旋转
            if (mOnAllowRotationListener != null) {
                // The listener is told even when no camera was held.
                mOnAllowRotationListener.onAllowRotation(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCamera = null;
        }
    }

    /**
     * 初始化摄像头文件
     *
     * @return
     */
    private String initRecorderFile() {
        // Returns an absolute path for a new MP4 file, or null when the directory or file object
        // cannot be made.
        File videoFile;
        try {
            //如果没有配置文件路径则需要自己确定路径
            if (mVideoDir == null || "".equals(mVideoDir)) {
                // With no directory set, the video folder under external storage root is used.
                mVideoDir = Environment.getExternalStorageDirectory() + "/video/";
            }
            File file = new File(mVideoDir);
            if (!file.exists()) {//如果文件夹不存在
                file.mkdirs();
            }
            // The file name is the current time in milliseconds, so each recording gets a new file
            // rather than overwriting one.
            videoFile = new File(file, System.currentTimeMillis() + ".mp4");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return videoFile.getAbsolutePath();
    }

    /**
     * 录制设置
     *
     * @return
     */
    private boolean initRecorder() {
        // Configures a new recorder in the order MediaRecorder needs: camera and sources, then
        // format, then encoders and size, then output, then prepare.
        if (!isExitsSdcard()) {
            showNoSDCardDialog();
            return false;
        }
        // Camera is reopened here when an earlier stop released it.
        if (mCamera == null) {
            boolean isSuccess = initCamera();
            if (!isSuccess) {
                showFailDialog();
                return false;
            }
        }
        // Before handing the camera to the recorder, the camera must be unlocked, and the sources
        // must be set before the output format.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Front camera: angle 180 gives 180, angle 0 gives 270 minus the sensor orientation (e.g.
        // 270 - 270 = 0), and other angles use the sensor orientation (e.g. 270).
        int recorderRotate;
        if (mCurrentCameraType == FRONT) {
            //前置摄像头
            if (mRotationRecord == 180) {
                //收到旋转180
                recorderRotate = 180;
            } else if (mRotationRecord == 0) {
                //受旋转0
                recorderRotate = (270 - mFrontOrientation);
            } else {
                recorderRotate = mFrontOrientation;
            }
        } else {
            //后置摄像头直接得到旋转角度即可
            recorderRotate = mRotationRecord;
        }
        //设置录制视频的旋转角度
        mMediaRecorder.setOrientationHint(recorderRotate);
        // 将录制的视频文件要使用MPEG_4
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Encoders may only be set after the output format, so this order cannot change.
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(mPreviewWidth, mPreviewHeight);
        //这个大小影响到视频最终的大小
        mMediaRecorder.setVideoEncodingBitRate(1024 * 512);
        // A zero rate, when no supported list was found, is still passed through.
        if (mDefaultVideoFrameRate != -1) {
            mMediaRecorder.setVideoFrameRate(mDefaultVideoFrameRate);
        }
        //确定录制文件保存位置
        mRecorderFilePath = initRecorderFile();
        // Max duration is in milliseconds, e.g. the default 10 seconds gives 10000; reaching it
        // sends MAX_DURATION_REACHED to onInfo.
        mMediaRecorder.setOutputFile(mRecorderFilePath);
        //录制最大时长
        mMediaRecorder.setMaxDuration(mRecorderMaxTime * 1000);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // If prepare fails, the recorder is released and the camera relocked, so the next
        // startRecording rebuilds the recorder.
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseRecorder();
            mCamera.lock();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            mCamera.lock();
            return false;
        }
        return true;
    }

    /**
     * 是否存在sdcard
     *
     * @return
     */
    private boolean isExitsSdcard() {
        // Only mounted storage counts, so read-only or removed media make recording refuse to
        // start.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 没有内存卡显示对话框
     */
    private void showNoSDCardDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.prompt)
                .setMessage("No sd card!")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }

    /**
     * 开始视频录制
     */
    public boolean startRecording() {
        // 如果录制器为null，则进行初始化配置
        if (mMediaRecorder == null) {
            // A recorder left from an earlier start is reused without being set up again.
            boolean isSuccess = initRecorder();
            if (!isSuccess) {
                return false;
            }
        }
        // Listeners are attached before start so errors and the max-duration event raised during
        // recording reach this view.
        mMediaRecorder.setOnInfoListener(this);
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.start();
        if (mOnAllowRotationListener != null) {
            // Rotation is locked while recording, since a rotation would destroy the surface and
            // release the camera.
            mOnAllowRotationListener.onAllowRotation(false);
        }
        return true;
    }

    /**
     * 停止视频录制
     */
    public void stopRecording() {
        // Ends any recording, then releases the recorder and the camera; it is safe to call when
        // nothing is recording.
        mProgressBar.setProgress(0);
        // 录制过程中被停止，释放录制器
        if (mMediaRecorder != null) {
            // Listeners are removed first so stopping does not raise another error or info
            // callback into this view.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setOnInfoListener(null);
            try {
                // MediaRecorder.stop throws when no valid data was recorded, e.g. when stopped
                // right after start; that is logged and release continues.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseRecorder();
        // 释放Camera
        if (mCamera != null) {
            // Preview stops here, and releaseCamera also gives the camera back and allows
            // rotation.
            mCamera.stopPreview();
            releaseCamera();
        }
    }

    /**
     * The field is cleared even if it was already null, so startRecording always builds a new
     * recorder after this.
     */
    private void releaseRecorder() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
            }
            mMediaRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************  提供给外部调用的接口 ***************/

    /**
     * 设置录制文件存放地点
     *
     * @param videoDir
     */
    public void setRecorderVideoDir(String videoDir) {
        // Read only when initRecorderFile runs; null or empty means the default folder.
        this.mVideoDir = videoDir;
    }

    /**
     * 获取录制总时长
     *
     * @return
     */
    public long getRecorderTotalTime() {
        // Stays 0 until a recording has been stopped.
        return mRecorderTotalTime;
    }

    /**
     * 设置录制最大时长
     *
     * @param recordMaxTime
     */
    public void setRecorderMaxTime(int recordMaxTime) {
        // Takes effect at the next initRecorder; the progress bar maximum set in the constructor
        // is not changed.
        this.mRecorderMaxTime = recordMaxTime;
    }

    /**
     * 设置相机旋转角度
     *
     * @param rotationRecord
     */
    public void setRotationRecord(int rotationRecord) {
        // Read by resetParameters for the back camera's display angle and by initRecorder for the
        // orientation hint.
        this.mRotationRecord = rotationRecord;
    }

    /**
     * 录制结束监听，得到录制文件路径
     *
     * @param l
     */
    public void setOnRecorderFinishListener(OnRecorderFinishListener l) {
        // Called from finish with the absolute path of the recorded file.
        mOnRecorderFinishListener = l;
    }

    /**
     * 允许屏幕旋转监听回调
     *
     * @param l
     */
    public void setOnAllowRotationListener(OnAllowRotationListener l) {
        // Called with false when recording starts and with true each time the camera is released.
        this.mOnAllowRotationListener = l;
    }

    /**
     * 录制回调接口
     */
    public interface OnRecorderFinishListener {
        //录制结束回调
        void onRecorderFinish(String video);
    }

    /**
     * Lets the host lock screen rotation during recording and unlock it afterwards.
     */
    public interface OnAllowRotationListener {
        //是否允许旋转
        void onAllowRotation(boolean allow);
    }

    /**
     * Any recorder error releases the recorder and the camera; the buttons and chronometer are not
     * reset here.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopRecording();
        mRecording = false;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration event is handled; every other info code is ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // When the max duration is reached, the recorder stops itself, so the same UI reset as
            // stop() is done here, mRecorderTotalTime included.
            stopRecording();
            mTimeChronometer.stop();
            mRecorderTotalTime = SystemClock.elapsedRealtime() - mTimeChronometer.getBase();
            mStartBtn.setVisibility(VISIBLE);
            mStopBtn.setVisibility(GONE);
            mDeleteBtn.setEnabled(true);
            mDeleteBtn.setImageResource(R.mipmap.res_lib_widget_delete_red_enable);
            mRecording = false;
            Toast.makeText(mContext, mContext.getString(R.string.video_stop_record), Toast.LENGTH_SHORT).show();
        }
    }
}
