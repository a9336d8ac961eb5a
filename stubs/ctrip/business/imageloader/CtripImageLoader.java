// Stand-in for the app platform's image loader (outside code, not served). It fetches nothing:
// the view shows the options' fail image and a listener hears that loading failed.
package ctrip.business.imageloader;

import android.widget.ImageView;

import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;

public class CtripImageLoader {
    private static final CtripImageLoader INSTANCE = new CtripImageLoader();

    public static CtripImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        showFailImage(imageView, options);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoadListener listener) {
        showFailImage(imageView, options);
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
            listener.onLoadingFailed(url, imageView, new UnsupportedOperationException("no image source"));
        }
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options, DrawableLoadListener listener) {
        showFailImage(imageView, options);
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
            listener.onLoadingFailed(url, imageView, new UnsupportedOperationException("no image source"));
        }
    }

    public void loadBitmap(String url, DisplayImageOptions options, ImageLoadListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(url, null);
            listener.onLoadingFailed(url, null, new UnsupportedOperationException("no image source"));
        }
    }

    private static void showFailImage(ImageView imageView, DisplayImageOptions options) {
        if (imageView == null || options == null) {
            return;
        }
        if (options.imageOnFailDrawable != null) {
            imageView.setImageDrawable(options.imageOnFailDrawable);
        } else if (options.imageOnFail != 0) {
            imageView.setImageResource(options.imageOnFail);
        }
    }
}
