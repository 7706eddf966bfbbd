/*
 * Plays a voice clip from a local cache directory, downloading it first when it is absent. A
 * caller stores the clip's path, length and icon view with setData, then calls playVoice. If a
 * file with the path's last segment as its name already exists in the cache directory it is played
 * at once; otherwise UploadUtils downloads it and reports back through downloadHandler, which
 * starts playback only if no newer setData came in between. Playback goes through
 * VoiceMediaPlayerUtils, so starting one clip stops a different one.
 */
package net.ralrivel.project.csu.function.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public class VoicePlayUtils {
    
    private static VoicePlayUtils mInstance;
    
    private Context  mContext;
    private String   mVoicePath;
    private int      mVoiceLength;
    private ImageView mImageView;
    
    private String   mVoiceName;
    
    /**
     * Cache directory on external storage; downloaded clips are stored and looked up here by file
     * name.
     */
    private String   saveVoiceDir = Environment.getExternalStorageDirectory() + "/voice/";
    private VoiceMediaResource mResource;
    
    private boolean  mIsPlaying;//点击后是否要播放语音
    
    public static VoicePlayUtils getInstance(){
        if(mInstance == null){
            mInstance = new VoicePlayUtils();
        }
        return mInstance;
    }
    
    private VoicePlayUtils(){
        
    }
    
    synchronized public void setData(Context context,String voicePath,int voiceLength,ImageView imageView){
        // Cleared here and set by playVoice, so a download that finishes after a new setData does
        // not auto-play the old clip.
        mIsPlaying = false;
        mContext = context;
        mVoicePath = voicePath;
        mVoiceLength = voiceLength;
        mImageView = imageView;
    }
    
    synchronized public void playVoice(){
        mIsPlaying = true;
        // The cache key is the text after the last '/'; e.g. "a/b/v1.amr" gives "v1.amr".
        mVoiceName = mVoicePath.substring(mVoicePath.lastIndexOf("/") + 1);
        String path = saveVoiceDir + mVoiceName;
        File file = new File(path);
        if(file.exists()){
            play(mVoiceName,mVoiceLength,mImageView);
        }else{
            LoadingProgressDialog.showLoadingProgressDialog(mContext, "语音加载中，请稍后...");
            UploadUtils up = new UploadUtils(downloadHandler, mContext,saveVoiceDir,mVoiceLength);
            if(mVoicePath != null && !mVoicePath.equals("")){
                up.playVoice(mVoicePath, mVoiceName,mImageView);
                return;
            }
        }
    }
    
    public void stopVoice(){
        if(mResource != null){
            mResource.pause();
        }
    }
    
    synchronized private void play(String voiceName,int mVoiceLength,ImageView mImageView){
        // A second tap while the clip plays pauses it and drops the resource, so the next tap
        // builds a fresh one and starts over.
        if(mResource != null && mResource.isPlaying()){
            mResource.pause();
            mResource = null;
            return;
        }
        String path = saveVoiceDir + voiceName;
        File file = new File(path);
        if(file.exists()){
            mResource = new VoiceMediaResource(saveVoiceDir,voiceName,mImageView);
            try {
                VoiceMediaPlayerUtils.playOrPause(mResource);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    private final Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed for every message, whether the download succeeded or
            // failed.
            LoadingProgressDialog.cancelLoadingDialog();
            // 下载语音
            switch (msg.arg1) {
                case 9999:
                    // Negative arg2 means obj carries an error text shown as a toast; otherwise a
                    // "result" extra of -1 marks a failed download.
                    if (msg.arg2 < 0) {
                        String strText = (String)msg.obj;
                        Toast.makeText(mContext, strText, Toast.LENGTH_SHORT).show();
                    } else {
                        Object strVoicePath = msg.obj;
                        int nRet = msg.getData().getInt("result");
                        if (nRet == -1) {
                            Toast.makeText(mContext, "语音加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            int nVoiceLength = msg.getData().getInt("length");
                            String strVoiceName = msg.getData().getString("voiceName");
                            // Plays from the fields saved by setData, not from the message extras.
                            if(mIsPlaying){
                                play(mVoiceName,mVoiceLength,mImageView);
                            }
                        }
                    }
                default:
                    break;
            }
        }
    };
}
