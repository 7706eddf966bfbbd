/*
 * Records microphone audio into a new AAC file in an MPEG-4 container on each recordingStart,
 * holding at most one MediaRecorder at a time. Starting first stops any recorder still running.
 * recordingPath reports the file of the latest start, and resolveStopRecord or resolveResetPlay
 * ends recording and frees the recorder while leaving the file on disk.
 */
package net.ralrivel.project.csu.function.utils;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具：用 MediaRecorder 把麦克风录成一个 AAC 音频文件（每次录音一个新文件）
 */
public class RecordingUtils {

    private static final String TAG = "RecordingUtils";

    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private String mRecordingPath;

    public RecordingUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 开始录音；正在录的会先停止
     */
    public void recordingStart() {
        resolveStopRecord();
        // If external app storage is unavailable (null), a "record" folder in internal files
        // storage is used instead.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(mActivity.getFilesDir(), "record");
        }
        // A failure to create the folder is only logged; the recorder setup that follows then
        // fails and is handled by the catch below.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        // The file is named from the current time in milliseconds. The path is set before
        // recording begins, so it changes even when the recorder then fails to start.
        mRecordingPath = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordingPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed", e);
            // After a failed setup the recorder is released and cleared, so a later stop call does
            // nothing.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 最近一次录音的文件路径
     */
    public String recordingPath() {
        return mRecordingPath;
    }

    /**
     * 停止录音并释放录音机，录好的文件保留
     */
    public void resolveStopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据
            Log.w(TAG, "stop failed", e);
        }
        // Release runs even when stop threw, so the recorder is always freed and cleared.
        mRecorder.release();
        mRecorder = null;
    }

    /**
     * 重置录音机（重录或完成时调用）：停止并释放，已录好的文件保留，由调用方决定是否使用
     */
    public void resolveResetPlay() {
        resolveStopRecord();
    }
}
