package net.ralrivel.project.corelib.widget;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡空间
 */
public class SDCardUtil {

    /**
     * 存储卡可用空间（字节）；没有存储卡时取内部存储
     */
    public static long getSDFreeSize() {
        try {
            String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory().getPath()
                    : Environment.getDataDirectory().getPath();
            StatFs sf = new StatFs(path);
            return sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
