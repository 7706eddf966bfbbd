/*
 * Downloads files, mainly voice recordings, from URLs into external storage on background threads
 * and reports each outcome to a Handler. playVoice and downLoad each start a thread that calls
 * downfile and then sends one Message whose arg1 is 9999. The message carries a Bundle with the
 * result code and file name; playVoice also puts the ImageView in obj and adds the stored length.
 * downfile skips files that already exist, and write2SDFromInput copies the stream and deletes the
 * partial file on failure. The chosen constructor fixes the save directory and length for the
 * instance.
 */
package net.ralrivel.project.csu.function.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UploadUtils {

    private URL url;

    private Context context;
    
    /**
     * Read only by playVoice, which copies it into the Bundle. Constructors without a length leave
     * it at 0.
     */
    private int length;

    private Handler handler;
    
    private String saveVoiceDir;

    /**
     * Directory and file names are joined by plain concatenation, so any directory passed in must
     * end with '/', as this default does.
     */
    private String defaultVoiceDir =Environment.getExternalStorageDirectory()+"/voice/";//音频文件默认保存路径
    
    public UploadUtils(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir =defaultVoiceDir;
    }
    
    public UploadUtils(Handler handler, Context context, int length) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir =defaultVoiceDir;
        this.length=length;
    }
    
    public UploadUtils(Handler handler, Context context,String saveVoiceDir) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir =saveVoiceDir;
    }
    
    public UploadUtils(Handler handler, Context context,String saveVoiceDir,int length) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir =saveVoiceDir;
        this.length=length;
    }
    
    public static String VOICE_DOWNLOAD_SAVE_PATH = Environment.getExternalStorageDirectory() + "/volcano/qa/voice/download/";
    public void playVoice(final String path,final String name , final ImageView iv){

        Thread thread= new Thread(){
            @Override
            public void run() {
                // The message is sent from finally in every case. When path is null or empty
                // nothing is downloaded, and the message goes out with arg2 at its default 0 and
                // no Bundle.
                Message m = new Message();
                m.arg1 = 9999; //用于标识，不能忽略
                int result =1;
                try {
                    if (path!= null && !path.equals("")) {
                        // downfile turns its own IOException into a return code, so the Bundle's
                        // result (0, 1 or -1) carries the download outcome. arg2 -1 marks only an
                        // exception that escapes downfile.
                        result=downfile(path,saveVoiceDir,name);//下载文件，下载到本地
                        m.arg2 = 0;   //ret<0 错误，0 成功
                        m.obj = iv;   //用于操作存储对象
                        Bundle data = new Bundle();
                        data.putInt("result", result);
                        data.putInt("length", length);
                        data.putString("voiceName", name);
                        m.setData(data);
                    }
                } catch (Exception e) {
                    m.arg2 = -1;
                    e.printStackTrace();
                } finally {
                    handler.sendMessage(m);
                }
            }
        };
        thread.start();
    }
    
    
    public void downLoad(final String path,final String dirPath,final String name){
        Thread thread= new Thread(){
            @Override
            public void run() {
                Message m = new Message();
                m.arg1 = 9999; //用于标识，不能忽略
                int result =1;
                try {
                    if (path!= null && !path.equals("")) {
                        // Follows the same flow as playVoice, but with a directory chosen by the
                        // caller and without obj or length.
                        result=downfile(path,dirPath,name);//下载文件，下载到本地
                        m.arg2 = 0;   //ret<0 错误，0 成功
                        Bundle data = new Bundle();
                        data.putInt("result", result);
                        data.putString("voiceName", name);
                        m.setData(data);
                    }
                } catch (Exception e) {
                    m.arg2 = -1;
                    e.printStackTrace();
                } finally {
                    handler.sendMessage(m);
                }
            }
        };
        thread.start();
    }

    /**
     * Description :执行下载文件，将网络文件下载到本地 <br>
     * @param urlStr 语音文件URL
     * @param dirPath 音频文件保存路径
     * @param fileName 音频文件名称
     * @return 下载成功返回0，下载失败返回-1，文件已经存在返回1
     */
    public int downfile(String urlStr, String dirPath, String fileName) {
        // Existence is checked by path only. Any file already at dirPath + fileName, whatever its
        // size, returns 1 without a request being made.
        if(isFileExist(dirPath+fileName)){
            return 1;
        }
        InputStream inputStream;
        File resultFile;
        try {
            // This is null for a malformed URL. write2SDFromInput then throws inside its try, logs
            // it, deletes the created file and returns null, so the result is -1.
            inputStream = getInputStream(urlStr);
            resultFile = write2SDFromInput(dirPath, fileName, inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        if (resultFile == null) {
            return -1;
        }
        return 0;
    }

    /**
     * Description :通过URLConnection获取输入流
     * @param urlStr 语音文件URL
     * @return 下载文件输入流
     */
    private InputStream getInputStream(String urlStr) throws IOException {
        InputStream is = null;
        try {
            // A malformed URL is only logged and yields null. Other connection failures propagate
            // as IOException to downfile, which returns -1. These include HTTP error statuses, for
            // which HttpURLConnection.getInputStream throws.
            url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            is = urlConn.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Description :在SD卡上创建文件
     * @param filePath 文件路径
     * @return 创建成功的文件句柄
     */
    private File creatSDFile(String filePath) throws IOException {
        // The boolean from createNewFile is ignored. An existing file is kept, and the
        // FileOutputStream opened next truncates it.
        File file = new File(filePath);
        file.createNewFile();
        return file;
    }

    /**
     * Description :在SD卡上创建目录
     * @param dirPath 目录路径
     * @return 创建成功的目录句柄
     */
    private File creatSDDir(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        return dir;
    }

    /**
     * Description :判断文件是否存在
     * @param path 文件路径
     * @return 文件存在返回true,否则false
     */
    private boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Description :将输入流写到SD卡中，并返回相应的文件句柄/对象
     * @param dirPath 将文件写到指定的目录
     * @param fileName 写入文件的名称
     * @param input 输入流
     * @return 写入文件的句柄
     */
    private File write2SDFromInput(String dirPath, String fileName, InputStream input) {
        // Returns the file only if copying finished. On a failure the created file is deleted and
        // null is returned.
        File file = null;
        OutputStream output = null;
        try {
            creatSDDir(dirPath);
            file = creatSDFile(dirPath + fileName);
            output = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1, writing only the temp bytes that
            // each read filled.
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            try {
                // output is still null if creating the directory or file failed. close then throws
                // a NullPointerException, which is caught and logged here.
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
