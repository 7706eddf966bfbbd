/*
 * Image loader whose constructor, into, and pause, resume and destroy request hooks all have empty
 * bodies, so a request routed through it leaves the ImageView untouched.
 */
package net.ralrivel.aedu.image.loader;

import android.content.Context;
import android.widget.ImageView;

public class AeduTestImageLoader extends AbstractAeduImageLoader {

    AeduTestImageLoader() {

    }

    @Override
    void into(Context context, ImageView imageView, AeduRequestCreator requestCreator) {

    }

    @Override
    public void pauseRequest(Context context) {

    }

    @Override
    public void resumeRequest(Context context) {

    }

    @Override
    public void destoryRequest(Context context) {

    }
}
