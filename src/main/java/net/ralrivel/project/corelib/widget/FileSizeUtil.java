package net.ralrivel.project.corelib.widget;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小的获取与格式化
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（递归）的大小，字节
     */
    public static long getFileSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(String path) throws Exception {
        return path == null ? 0 : getFileSize(new File(path));
    }

    /**
     * 按指定单位格式化，如 FormetFileSize(SIZETYPE_MB, 1572864) = "1.50MB"
     */
    public static String FormetFileSize(int sizeType, long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        switch (sizeType) {
            case SIZETYPE_B:
                return fileS + "B";
            case SIZETYPE_KB:
                return df.format((double) fileS / 1024) + "KB";
            case SIZETYPE_MB:
                return df.format((double) fileS / 1048576) + "MB";
            case SIZETYPE_GB:
                return df.format((double) fileS / 1073741824) + "GB";
            default:
                return FormetFileSize(fileS);
        }
    }

    /**
     * 自动选择单位
     */
    public static String FormetFileSize(long fileS) {
        if (fileS <= 0) {
            return "0B";
        }
        if (fileS < 1024) {
            return FormetFileSize(SIZETYPE_B, fileS);
        } else if (fileS < 1048576) {
            return FormetFileSize(SIZETYPE_KB, fileS);
        } else if (fileS < 1073741824) {
            return FormetFileSize(SIZETYPE_MB, fileS);
        }
        return FormetFileSize(SIZETYPE_GB, fileS);
    }
}
