package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 异步加载图片的占位 Drawable：绘制时画当前的 drawable（先是占位图，下载完成后换成图片）
 */
public class URLDrawable extends BitmapDrawable {
    public Drawable drawable;

    @SuppressWarnings("deprecation")
    public URLDrawable(Context context) {
        super();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            drawable.draw(canvas);
        }
    }
}
