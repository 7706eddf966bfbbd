package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One image request being set up; {@link #into(Context, ImageView)} hands it to its loader.
 */
public class AeduRequestCreator {
    private final AbstractAeduImageLoader mLoader;
    private final String mUrl;
    private Drawable mPlaceHolder;

    /**
     * Created only through AbstractAeduImageLoader.load; a null or empty url is shown as the
     * placeholder by AeduPicassoImageLoader.
     */
    AeduRequestCreator(AbstractAeduImageLoader loader, String url) {
        this.mLoader = loader;
        this.mUrl = url;
    }

    /**
     * Shown while loading, and kept when the image cannot be loaded.
     */
    public AeduRequestCreator placeHolder(Drawable placeHolder) {
        this.mPlaceHolder = placeHolder;
        return this;
    }

    /**
     * Ends the chain; the loader reads the url and placeholder back from this object.
     */
    public void into(Context context, ImageView imageView) {
        mLoader.into(context, imageView, this);
    }

    String getUrl() {
        return mUrl;
    }

    Drawable getPlaceHolder() {
        return mPlaceHolder;
    }
}
