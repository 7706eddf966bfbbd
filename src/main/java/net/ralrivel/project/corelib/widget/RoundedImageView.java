package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：布局里没有给出圆角/圆形属性时显示为圆形
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public RoundedImageView(Context context) {
        super(context);
        setOval(true);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null || (attrs.getAttributeValue(RES_AUTO, "riv_oval") == null
                && attrs.getAttributeValue(RES_AUTO, "riv_corner_radius") == null)) {
            setOval(true);
        }
    }
}
