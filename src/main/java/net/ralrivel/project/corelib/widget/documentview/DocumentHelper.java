package net.ralrivel.project.corelib.widget.documentview;

import android.content.Context;

import java.io.File;

/**
 * 文档查看器下载文档的缓存目录
 */
public class DocumentHelper {
    private static final String CACHE_DIR = "document";

    /**
     * 缓存目录路径（不存在时创建）：外部缓存目录可用时放在外部，否则放在应用内部缓存目录
     */
    public static String getCachePath(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
