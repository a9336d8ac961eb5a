// Stand-in for the app platform's image loader (outside code, not served). There is no network
// here: a load shows the options' placeholder (for an address without one, a plain grey-blue
// block in the picture's place) and reports failure to the listener.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import java.io.IOException;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.listener.DrawableLoadListener;

/**
 * A singleton image loader that never fetches anything. The cache lookup always returns null, so
 * displayImage shows a placeholder instead of a picture, and every ImageLoadListener gets
 * onLoadingStarted and then onLoadingFailed. The DrawableLoadListener overload skips the
 * empty-address branch and goes straight to showFailImage.
 */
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
            } else if (options != null && (url == null || url.isEmpty())) {
                if (options.imageForEmptyUri != 0) {
                    view.setImageResource(options.imageForEmptyUri);
                }
            } else {
                showFailImage(url, view, options);
            }
        }
        deliver(url, view, cached, listener);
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

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options, DrawableLoadListener listener) {
        showFailImage(url, imageView, options);
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
            listener.onLoadingFailed(url, imageView, new UnsupportedOperationException("no image source"));
        }
    }

    private static void showFailImage(String url, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null) {
            return;
        }
        if (options != null && options.imageOnFailDrawable != null) {
            imageView.setImageDrawable(options.imageOnFailDrawable);
        } else if (options != null && options.imageOnFail != 0) {
            imageView.setImageResource(options.imageOnFail);
        } else if (url != null && !url.isEmpty()) {
            imageView.setImageDrawable(new ColorDrawable(0xFFB0BEC5));
        }
    }}
