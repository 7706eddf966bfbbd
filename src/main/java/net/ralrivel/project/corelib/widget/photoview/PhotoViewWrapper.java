/*
 * Shows one remote image in a PhotoView, with a ProgressBar over it while Glide loads. Both
 * constructors store the context and then call init, which fills the two view fields that setUrl
 * depends on. setUrl shows the progress bar when a load starts and hides it when the image arrives
 * or the load fails.
 */
package net.ralrivel.project.corelib.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import net.ralrivel.project.corelib.widget.R;

public class PhotoViewWrapper extends RelativeLayout {
    protected Context mContext;

    protected PhotoView photoView;


    protected ProgressBar loadingDialog;

    public PhotoViewWrapper(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PhotoViewWrapper(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    public PhotoView getImageView() {
        return photoView;
    }

    protected void init() {
        // The layout is inflated with no parent, so its root layout params are dropped; the params
        // built below make it fill this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_progress, null);
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        loadingDialog = (ProgressBar) view.findViewById(R.id.loading);
        // -1 is MATCH_PARENT for both width and height.
        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        addView(view, layoutParams);
    }

    public void setUrl(String url) {
        // Glide also requests a thumbnail at a tenth of the full size, and the placeholder icon
        // shows until an image is ready.
        Glide.with(mContext).load(url).thumbnail(0.1f).placeholder(R.mipmap.res_lib_widget_common_default_icon).into(new GlideDrawableImageViewTarget(photoView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                loadingDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The spinner is hidden on failure as well, so it does not stay visible after a
                // load ends.
                loadingDialog.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                loadingDialog.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
            }


        });
    }
}
