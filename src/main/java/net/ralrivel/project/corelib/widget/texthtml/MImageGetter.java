/*
 * Called by Html for each image tag while the text is built. It returns at once a
 * LevelListDrawable with zero size, then starts a Glide bitmap load. When the bitmap arrives it
 * becomes level 1 of that drawable, both drawables get the scaled size, and the TextView text is
 * set again so the span is measured at the new size.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 图片加载：先返回空的占位 Drawable，图片用 Glide 异步下载后填入（超出 TextView 宽度时按宽度等比缩小）并刷新文字
 */
public class MImageGetter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mContainer;

    public MImageGetter(TextView container, Context context) {
        this.mContainer = container;
        this.mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds mean the image takes no space in the text until it has loaded; an empty
        // source, or a load that fails, keeps it that way.
        drawable.setBounds(0, 0, 0, 0);
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        try {
            Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource == null) {
                        return;
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), resource);
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // The width available for text is the view width minus horizontal padding.
                    // Before the view has been laid out this is 0 or less, and the image then
                    // keeps its natural size.
                    int maxWidth = mContainer.getWidth() - mContainer.getPaddingLeft() - mContainer.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        // Multiplying before dividing keeps integer precision. Example: a 1200x800
                        // image in 600 px of room gives height 800*600/1200 = 400 and width 600.
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    bitmapDrawable.setBounds(0, 0, width, height);
                    // The loaded bitmap is added as level 1 with bounds already set; setLevel(1)
                    // then switches the placeholder to draw it.
                    drawable.addLevel(1, 1, bitmapDrawable);
                    drawable.setBounds(0, 0, width, height);
                    drawable.setLevel(1);
                    mContainer.invalidate();
                    // invalidate alone only redraws. Setting the same text again makes the
                    // TextView lay out again, so the span's new bounds open up space for the
                    // image.
                    mContainer.setText(mContainer.getText());
                }
            });
        } catch (Exception e) {
            // 图片加载失败时保留空占位
        }
        return drawable;
    }
}
