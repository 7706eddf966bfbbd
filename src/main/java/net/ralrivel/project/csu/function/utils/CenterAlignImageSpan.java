/*
 * An image span that draws its drawable centred on the middle of the text line's font metrics,
 * instead of resting it on the baseline.
 */
package net.ralrivel.project.csu.function.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片Span（如公告标题后的附件图标）
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字行的中线减去图片高度的一半，即为图片的上边
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // With baseline y=100, ascent -40, descent 10 and a 30px-tall drawable, the line middle is
        // 85 and the image top lands at 70. save/restore keeps the translation from affecting
        // later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
