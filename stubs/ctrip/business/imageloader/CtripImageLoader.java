// Stand-in for the app platform's image loader (outside code, not served). There is no network
// here: a load shows the options' placeholder and reports failure to the listener.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;

public class CtripImageLoader {
    private static final CtripImageLoader INSTANCE = new CtripImageLoader();

    public static CtripImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, null, (ImageLoadListener) null);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options, (ImageLoadListener) null);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options, ImageLoadListener listener) {
        Bitmap cached = getBitmapFromCache(url);
        if (view != null) {
            if (cached != null) {
                view.setImageBitmap(cached);
            } else if (options != null) {
                int res = url == null || url.isEmpty() ? options.imageForEmptyUri : options.imageOnFail;
                if (res != 0) {
                    view.setImageResource(res);
                }
            }
        }
        deliver(url, view, cached, listener);
    }

    /** As the bitmap form; the listener hears of the drawable, and here always of a failure. */
    public void displayImage(String url, ImageView view, DisplayImageOptions options, final DrawableLoadListener listener) {
        displayImage(url, view, options, listener == null ? null : new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView v) {
                listener.onLoadingStarted(imageUri, v);
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView v, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, v, v == null ? null
                        : new android.graphics.drawable.BitmapDrawable(v.getResources(), loadedImage));
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView v, Throwable failReason) {
                listener.onLoadingFailed(imageUri, v, failReason);
            }
        });
    }

    public void loadBitmap(String url, ImageLoadListener listener) {
        loadBitmap(url, null, null, listener);
    }

    public void loadBitmap(String url, DisplayImageOptions options, ImageLoadListener listener) {
        loadBitmap(url, null, options, listener);
    }

    public void loadBitmap(String url, ImageView view, DisplayImageOptions options, ImageLoadListener listener) {
        deliver(url, view, getBitmapFromCache(url), listener);
    }

    public Bitmap getBitmapFromCache(String url) {
        return null; // nothing is ever loaded, so nothing is cached
    }

    private static void deliver(String url, ImageView view, Bitmap bitmap, ImageLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onLoadingStarted(url, view);
        if (bitmap != null) {
            listener.onLoadingComplete(url, view, bitmap);
        } else {
            listener.onLoadingFailed(url, view, new IOException("image not available: " + url));
        }
    }
}
