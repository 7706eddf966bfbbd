package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader front: {@code loader.load(url).placeHolder(drawable).into(context, imageView)}.
 * Requests are grouped by the context they were started with, so a screen can pause, resume or
 * drop all of its own requests.
 */
public abstract class AbstractAeduImageLoader {

    /**
     * Package-private: only loaders in this package build a request chain from a url.
     */
    public AeduRequestCreator load(String url) {
        return new AeduRequestCreator(this, url);
    }

    /**
     * Package-private: only loaders in this package run a request, reached through
     * AeduRequestCreator.into.
     */
    abstract void into(Context context, ImageView imageView, AeduRequestCreator requestCreator);

    public abstract void pauseRequest(Context context);

    public abstract void resumeRequest(Context context);

    /**
     * Cancels every request started with this context; call it when the screen goes away.
     */
    public abstract void destoryRequest(Context context);
}
