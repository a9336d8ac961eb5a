// Stand-in for the app platform's image loader callback (outside code, not served).
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);
}
