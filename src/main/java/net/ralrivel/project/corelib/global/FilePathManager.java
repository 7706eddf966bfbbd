/*
 * Lazily builds one instance that resolves a base directory plus video, image, document and other
 * subdirectories. The base directory lies on external storage under the package name when storage
 * is mounted, and in the app's internal files directory otherwise. Each getter creates any missing
 * directories before returning its File.
 */
package net.ralrivel.project.corelib.global;

import android.os.Environment;

import java.io.File;

/**
 * 保存文件的路径
 */

public class FilePathManager {

    private static FilePathManager INSTANCE;
    private File mVideoFile,mImageFile,mDocFile,mOtherFile,mBaseFile;
    public static final String VIDEO_FILE_URI_PATH = "/video/";
    public static final String IMAGE_FILE_URI_PATH = "/image/";
    public static final String DOC_FILE_URI_PATH = "/doc/";
    public static final String OTHER_FILE_URI_PATH = "/other/";

    public static FilePathManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FilePathManager();
        }
        return INSTANCE;
    }

    private FilePathManager() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // Either branch yields a path that ends with a slash, and the subdirectory constants are
        // appended to it directly.
        String baseFile = sdCardExist? (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CSUApplication.getInstance().getPackageName() +"/") : (CSUApplication.getInstance().getFilesDir().getAbsolutePath()+"/");

        mBaseFile = new File(baseFile);
        mVideoFile = new File(baseFile+VIDEO_FILE_URI_PATH);
        mImageFile = new File(baseFile+IMAGE_FILE_URI_PATH);
        mDocFile = new File(baseFile+DOC_FILE_URI_PATH);
        mOtherFile = new File(baseFile+OTHER_FILE_URI_PATH);
    }

    /**
     * mkdirs also creates missing parents, and existing directories are skipped, so repeated calls
     * change nothing.
     */
    public void mkDirFilePath() {
        if (!mBaseFile.exists())
            mBaseFile.mkdirs();
        if (!mVideoFile.exists())
            mVideoFile.mkdirs();
        if (!mImageFile.exists())
            mImageFile.mkdirs();
        if (!mDocFile.exists())
            mDocFile.mkdirs();
        if (!mOtherFile.exists())
            mOtherFile.mkdirs();
    }

    /**
     * 获取根文件夹
     */
    public File getBaseFile() {
        mkDirFilePath();
        return mBaseFile;
    }

    /**
     * 获取存放图片文件的路径
     */
    public File getImageFile() {
        mkDirFilePath();
        return mImageFile;
    }

    /**
     * 获取存放视频文件的路径
     */
    public File getVideoFilePath() {
        mkDirFilePath();
        return mVideoFile;
    }

    /**
     * 获取存放文档文件的路径
     */
    public File getDocFile() {
        mkDirFilePath();
        return mDocFile;
    }

    /**
     * 获取存放其他文件的路径
     */
    public File getOtherFile() {
        mkDirFilePath();
        return mOtherFile;
    }

    /**
     * The argument is placed after the dot. For example, "jpg" gives "<current millis>.jpg", so
     * two calls in the same millisecond return the same name.
     */
    public static String getRandomFileName(String prefix) {
        return System.currentTimeMillis() + "." + prefix;
    }

}
