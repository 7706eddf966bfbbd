/*
 * Keeps one shared VoiceMediaResource in a static field, so only one voice clip plays at a time
 * across all callers. Asking for a clip with the same voice name plays the held resource again,
 * while a different name stops the old one before the new one starts.
 */
package net.ralrivel.project.csu.function.utils;

import java.io.IOException;

/**
 * 语音播放工具类<br/>
 * 如需实现在播放语音A的情况下播放语音B，提供类似机制的实现
 *
 */
public class VoiceMediaPlayerUtils {

    private static VoiceMediaResource oldMR = null;
    
    /**
     * 播放或暂停
     * 
     * @param mediaResource
     * @throws IllegalStateException
     * @throws IOException
     */
    public static void playOrPause(VoiceMediaResource mediaResource) throws IllegalStateException, IOException{
        String playNow = "";
        if(oldMR==null){
            playNow="";
        }else{
            playNow=oldMR.getVoiceName();
        }
        
        String voiceName = mediaResource.getVoiceName();
        if(oldMR==null || playNow.equals(voiceName)){
            oldMR=mediaResource;
            oldMR.play();//播放
            return;
        }else{
            oldMR.stop();//停止原先播放的
            oldMR=mediaResource;
            mediaResource.play();//播放
        }
    }
    
    //暂停当前正在播放的语音
    public static void pauseCurrentMediaResource(){
        // Only pauses when something is playing; if no clip was ever requested this does nothing.
        if(oldMR!=null && oldMR.isPlaying()){
            oldMR.pause();
        }
    }
}
