// Stand-in for Umeng social share (com.umeng.socialize, not the real SDK): an image from resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context mContext;
    private final int mResId;

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
