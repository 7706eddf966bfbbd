/*
 * Builds a list of storage volumes with their sizes. On API 30 and up it asks StorageManager, and
 * it falls back to the primary external storage when that yields nothing. If no entry is both
 * non-removable and mounted, it appends the app's own files directory as phone storage, so the
 * list always has at least one entry.
 */
package net.ralrivel.project.corelib.widget.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机上的存储卷（内置存储、SD卡）及其空间
 */
public class StorageUtils {

    public static ArrayList<StorageBean> getStorageData(Context context) {
        ArrayList<StorageBean> list = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm != null && android.os.Build.VERSION.SDK_INT >= 30) {
            List<StorageVolume> volumes = sm.getStorageVolumes();
            for (StorageVolume volume : volumes) {
                File dir = volume.getDirectory();
                // Volumes without a directory are skipped unless primary; the primary volume falls
                // back to the external storage directory.
                if (dir == null && !volume.isPrimary()) {
                    continue;
                }
                if (dir == null) {
                    dir = Environment.getExternalStorageDirectory();
                }
                list.add(createBean(dir, volume.getState(), volume.isRemovable()));
            }
        }
        if (list.isEmpty()) {
            // 取不到卷列表时至少给出主存储
            File dir = Environment.getExternalStorageDirectory();
            list.add(createBean(dir, Environment.getExternalStorageState(), Environment.isExternalStorageRemovable()));
        }
        boolean hasPhoneStorage = false;
        for (StorageBean bean : list) {
            if (!bean.getRemovable() && Environment.MEDIA_MOUNTED.equals(bean.getMounted())) {
                hasPhoneStorage = true;
            }
        }
        if (!hasPhoneStorage) {
            // 没有挂载的内置共享存储时，手机存储就是应用所在的内部存储
            list.add(createBean(context.getFilesDir(), Environment.MEDIA_MOUNTED, false));
        }
        return list;
    }

    private static StorageBean createBean(File dir, String state, boolean removable) {
        StorageBean bean = new StorageBean();
        bean.setPath(dir.getAbsolutePath());
        bean.setMounted(state);
        bean.setRemovable(removable);
        // Sizes are measured only for mounted volumes; the others stay at 0.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            try {
                StatFs statFs = new StatFs(dir.getAbsolutePath());
                // Bytes are block count times block size, e.g. 1000 blocks of 4096 bytes give
                // 4,096,000.
                bean.setTotalSize(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
                bean.setAvailableSize(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
            } catch (IllegalArgumentException e) {
                // 路径不可读时空间记为 0
            }
        }
        return bean;
    }
}
