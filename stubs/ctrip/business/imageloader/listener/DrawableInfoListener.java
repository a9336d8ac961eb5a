// Stand-in for the app platform's image loader callback with image size (outside code, not served).
package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ctrip.business.imageloader.view.CtripImageInfo;

public interface DrawableInfoListener extends DrawableLoadListener {
    void onLoadingComplete(String url, ImageView imageView, Drawable drawable, CtripImageInfo imageInfo);
}
