// Stand-in for the app platform's image loader callback (outside code, not served).
// It is a DrawableLoadListener too, so that a call with a null listener picks this one.
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoadListener extends DrawableLoadListener {
    void onLoadingStarted(String imageUri, ImageView view);

    void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);

    @Override
    default void onLoadingComplete(String imageUri, ImageView view, Drawable loadedImage) {
    }
}
