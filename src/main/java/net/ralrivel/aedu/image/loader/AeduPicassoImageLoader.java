package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads images with Picasso; each request is tagged with its context.
 */
class AeduPicassoImageLoader extends AbstractAeduImageLoader {

    AeduPicassoImageLoader() {
    }

    @Override
    void into(Context context, ImageView imageView, AeduRequestCreator requestCreator) {
        // Picasso.with returns the process-wide instance, so the context tag, not the instance,
        // separates screens.
        Picasso picasso = Picasso.with(context);
        String url = requestCreator.getUrl();
        if (TextUtils.isEmpty(url)) {
            // Picasso rejects an empty path: drop any earlier request on the view (a recycled row)
            // and show the placeholder.
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(requestCreator.getPlaceHolder());
            return;
        }
        // A bare path is a local file; anything else is a uri (http, file, content...).
        RequestCreator creator = (url.startsWith("/") ? picasso.load(new File(url)) : picasso.load(url))
                .tag(context);
        // The same drawable doubles as the error image, so a failed load leaves the placeholder
        // showing.
        if (requestCreator.getPlaceHolder() != null) {
            creator.placeholder(requestCreator.getPlaceHolder())
                    .error(requestCreator.getPlaceHolder());
        }
        creator.into(imageView);
    }

    @Override
    public void pauseRequest(Context context) {
        // The tag is the context, so only the requests this screen started are paused.
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void resumeRequest(Context context) {
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void destoryRequest(Context context) {
        // Cancels only this context's requests; other screens keep loading.
        Picasso.with(context).cancelTag(context);
    }
}
