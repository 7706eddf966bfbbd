/*
 * Plays one local voice file through a MediaPlayer created on demand and shows its state on an
 * optional icon. Starting playback starts a frame animation, and pause, stop, completion or
 * release put back a still image. The player is created on the first play after construction or
 * after a release. So pause keeps the position, while stop and natural completion drop the player
 * and the next play starts from the beginning.
 */
package net.ralrivel.project.csu.function.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.csu.R;

/**
 * 一段已下载到本地的语音：包装一个MediaPlayer，播放时让语音图标做帧动画
 */
public class VoiceMediaResource {

    private final String mVoiceDir;
    private final String mVoiceName;
    private final ImageView mStateIcon;
    private MediaPlayer mMediaPlayer;

    public VoiceMediaResource(String voiceDir, String voiceName, ImageView stateIcon) {
        mVoiceDir = voiceDir;
        mVoiceName = voiceName;
        mStateIcon = stateIcon;
    }

    public String getVoiceName() {
        return mVoiceName;
    }

    /**
     * 播放；暂停后再次调用从暂停处继续
     */
    public void play() throws IllegalStateException, IOException {
        // An existing player is reused, which is how a play after pause resumes where it stopped.
        if (mMediaPlayer == null) {
            File file = new File(mVoiceDir, mVoiceName);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.setDataSource(file.getAbsolutePath());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // The IOException is rethrown after cleanup, so the caller sees the original error
                // and no half-built player is left behind.
                release();
                throw e;
            } catch (RuntimeException e) {
                release();
                // Runtime errors from setup are wrapped as IOException, so callers only need to
                // handle one checked type.
                throw new IOException("语音文件无法播放: " + file, e);
            }
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion releases the player and resets the icon, so the next play call
                    // reloads the file from the start.
                    release();
                }
            });
        }
        mMediaPlayer.start();
        startAnim();
    }

    public void pause() {
        // The player is paused only if it is actually playing, but the animation is stopped either
        // way so the icon always returns to the still image.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        stopAnim();
    }

    public void stop() {
        if (mMediaPlayer != null) {
            try {
                // stop can throw IllegalStateException in some player states; it is printed, and
                // release still runs below.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopAnim();
    }

    private void startAnim() {
        if (mStateIcon == null) {
            return;
        }
        // The animated drawable is set first and then read back, and it only starts if the
        // resource really is an AnimationDrawable.
        mStateIcon.setImageResource(R.drawable.voice_playing_anim);
        Drawable drawable = mStateIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopAnim() {
        if (mStateIcon == null) {
            return;
        }
        // The running animation is stopped before the still image replaces it.
        Drawable drawable = mStateIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        mStateIcon.setImageResource(R.mipmap.new_white_voice3);
    }
}
