package net.ralrivel.aedu.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;

public class AeduFileUtils {

    /**
     * Size in bytes of a file, or of everything under a directory.
     *
     * @throws FileNotFoundException if nothing exists at the path
     */
    public static long getFileSize(String path) throws Exception {
        if (path == null) {
            throw new FileNotFoundException("null path");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        return sizeOf(file);
    }

    private static long sizeOf(File file) {
        // Anything that is not a directory counts its length.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the directory cannot be read; it then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Bytes as a short text: "512B", "12.3KB", "1.2MB", "2.0GB".
     */
    public static String FormetFileSize(long size) {
        // One decimal, e.g. 1536 gives "1.5KB".
        DecimalFormat df = new DecimalFormat("0.0");
        // Below 1024 the exact count without decimals; negative sizes land here too.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
