package ctrip.android.hotel.detail.view.businessModule.stairmodule.content;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.DeviceUtil;

/**
 * Images and backgrounds shared by the upstairs content cards.
 */
public final class HotelBrandImageUtils {

    private HotelBrandImageUtils() {
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        CtripImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Fades from transparent to white downwards, over the bottom of a card image. */
    public static Drawable getBackgroundDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.WHITE});
    }

    /** White with the top corners rounded by 12 dp. */
    public static Drawable createTopBackground() {
        return roundedWhite(DeviceUtil.getPixelFromDip(12), 0);
    }

    /** White with the bottom corners rounded by 12 dp. */
    public static Drawable createBottomBackground() {
        return roundedWhite(0, DeviceUtil.getPixelFromDip(12));
    }

    private static Drawable roundedWhite(float top, float bottom) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return drawable;
    }
}
