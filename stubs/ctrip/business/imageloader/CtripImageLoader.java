// Stand-in for the app platform's image loader (outside code, not served). It loads nothing:
// it remembers which address each view was asked to show, and shows the options' placeholder.
package ctrip.business.imageloader;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import ctrip.business.imageloader.listener.ImageLoadListener;

public class CtripImageLoader {

    private static final CtripImageLoader INSTANCE = new CtripImageLoader();

    private final Map<ImageView, String> requested = new WeakHashMap<>();

    public static CtripImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options, ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        synchronized (requested) {
            requested.put(view, url);
        }
        if (options != null) {
            int placeholder = url == null || url.isEmpty() ? options.imageForEmptyUri : options.imageOnLoading;
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
        }
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
    }

    /** The address the view was last asked to show, or null. */
    public String getRequestedUrl(ImageView view) {
        synchronized (requested) {
            return requested.get(view);
        }
    }
}
