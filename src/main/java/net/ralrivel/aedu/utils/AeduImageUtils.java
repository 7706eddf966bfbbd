package net.ralrivel.aedu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AeduImageUtils {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes a local image scaled down (by a power of two) to about 480x800, for thumbnails.
     * Null if the file is missing or not an image.
     */
    public static Bitmap getSmallBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file leaves both sizes at -1, giving a sample size of 1.
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Largest power of two keeping both halves at or above the target, e.g. 1920x2560
            // (width x height) gives 2, decoding 960x1280.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
