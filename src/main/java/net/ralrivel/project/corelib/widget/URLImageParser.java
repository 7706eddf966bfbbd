package net.ralrivel.project.corelib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Display;
import android.widget.TextView;

import net.ralrivel.project.corelib.R;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class URLImageParser implements Html.ImageGetter {
    private Context mContext;

    private TextView mView;

    /**
     * Construct the URLImageParser which will execute AsyncTask and refresh the container
     * 
     * @param t
     * @param needRoom
     */
    public URLImageParser(Context t, boolean needRoom) {
        mContext = t;
        mNeedRoom = needRoom;
    }

    /** 是否需要较大空间 */
    private boolean mNeedRoom;

    public URLImageParser(Context t) {
        this(t, false);
    }

    public void setView(TextView t) {
        this.mView = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Entries whose soft reference was cleared fall through and are downloaded again.
        if (imageCache.containsKey(source)) {
            SoftReference<Drawable> softReference = imageCache.get(source);
            Drawable drawable = softReference.get();
            if (drawable != null) {
                // reuse it in case it exists
                return drawable;
            }
        }
        URLDrawable urlDrawable = new URLDrawable(mContext);

        // A placeholder is shown at once; the returned URLDrawable has its inner drawable replaced
        // when the download finishes.
        urlDrawable.drawable = (mContext.getResources()
                .getDrawable(R.mipmap.res_lib_widget_placeholder_img));
        if (mView != null) {
            mView.invalidate();
        }
        ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(
                urlDrawable);
        asyncTask.execute(source);

        // return reference to URLDrawable which will asynchronously load the image specifed
        // by the src tag
        return urlDrawable;
    }

    @SuppressWarnings("deprecation")
    public Rect getDefaultImageBounds() {
        // Assumes the Context is an Activity; any other Context throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Builds a 4:3 box from the longer screen side; e.g. 1080x1920 gives 1440x1920.
        if (width >= height) {
            height = width * 3 / 4;
        } else {
            width = height * 3 / 4;
        }
        Rect mDefaultDrawableBounds = new Rect(0, 0, width, height);
        return mDefaultDrawableBounds;
    }

    /**
     * A cached variable, to prevent lagging when decode images from url(http:xxx.png)
     */
    private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
    
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        URLDrawable urlDrawable;

        public ImageGetterAsyncTask(URLDrawable d) {
            this.urlDrawable = d;
        }

        String source;

        @Override
        protected Drawable doInBackground(String... params) {
            source = params[0];
            return fetchDrawable(source);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A failed or undecodable download leaves the placeholder in place and is not cached,
            // so it will be retried.
            if (result != null) {
                // replace the placeholder with the downloaded image
                urlDrawable.drawable = result;
                urlDrawable.setBounds(result.getBounds());

                // cache it
                imageCache.put(source, new SoftReference<Drawable>(result));

                // redraw the image by invalidating the container
                if (mView != null) {
                    mView.invalidate();
                    // re-calculate height
                    mView.setText(mView.getText());
                    mView.setEllipsize(null);
                }
            }
        }

        /***
         * Get the Drawable from URL
         * 
         * @param urlString
         * @return
         */
        public Drawable fetchDrawable(String urlString) {
            Drawable drawable;
            try {
                URL url = new URL(urlString);
                // Any failure to open or decode the URL yields null instead of throwing.
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                return null;
            }

            if (drawable == null) {
                return null;
            } else {
                // set the correct bound according to the physical size of width and
                // height for
                // screen
                Rect imageBound = getDefaultImageBounds();
                int newwidth = imageBound.width();
                int newheight = imageBound.height();
                double widthRatio = drawable.getIntrinsicWidth() / (double) newwidth;// 宽度的缩放倍数
                double heightRatio = drawable.getIntrinsicHeight() / (double) newheight;// 高度的缩放倍数
                // 即采用较大的缩放比例
                double maxRatio = (widthRatio > heightRatio) ? widthRatio : heightRatio;

                // 大小默认，如果小于屏幕大小，让其原大小显示
                if (maxRatio < 1) {
                    maxRatio = 1;
                }

                // In this mode only images that are still narrower than a fifth of the box are
                // tripled in size; other images are scaled to fit the box as in the default mode.
                if (mNeedRoom) {
                    int rw = (int) (drawable.getIntrinsicWidth() / maxRatio);
                    int rh = (int) (drawable.getIntrinsicHeight() / maxRatio);
                    drawable.setBounds(0, 0, rw, rh);
                    if ((widthRatio > heightRatio && rw < newwidth / 5)
                            || (widthRatio < heightRatio && rh < newheight / 5)) {
                        newwidth = 3 * rw;
                        newheight = 3 * rh;
                        drawable.setBounds(0, 0, newwidth, newheight);
                    }
                }
                else
                {
                    newwidth = (int) (drawable.getIntrinsicWidth() / maxRatio);
                    newheight = (int) (drawable.getIntrinsicHeight() / maxRatio);
                    drawable.setBounds(0, 0, newwidth, newheight);
                }
                return drawable;
            }
        }
    }
}
