// Stand-in for the app platform's image-load callback (outside code, not served).
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {

    void onLoadingStarted(String uri, ImageView view);

    void onLoadingComplete(String uri, ImageView view, Bitmap bitmap);

    void onLoadingFailed(String uri, ImageView view, Throwable error);
}
