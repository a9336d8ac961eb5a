package ctrip.android.hotel.view.common.widget.transition.animation;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.business.imageloader.CtripImageLoader;

/**
 * The picture the list page opened the hotel from, laid over the new page at the place it had on
 * the list (the share-image rect), until the header's own transition ends and removes it.
 */
public class HotelTransitionAnimationPresenter {
    private final Handler handler;
    private final boolean isShowLowStar;
    private ImageView overlay;

    public HotelTransitionAnimationPresenter(Activity activity, Handler handler, Rect imageRect, String imageUrl, boolean isShowLowStar) {
        this.handler = handler;
        this.isShowLowStar = isShowLowStar;
        if (activity == null || imageRect == null || imageRect.isEmpty()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        overlay = new ImageView(activity);
        overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageRect.width(), imageRect.height());
        params.leftMargin = imageRect.left;
        params.topMargin = imageRect.top;
        ((ViewGroup) content).addView(overlay, params);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            CtripImageLoader.getInstance().displayImage(imageUrl, overlay);
        }
    }

    /** Takes the overlay off the page; later calls do nothing. */
    public void removeTransitionAnimationView() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
