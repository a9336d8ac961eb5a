/*
 * Binds a tag model, then looks up its main tag's icon in the image loader's cache. A cached
 * bitmap is passed to the parent with a 12dp square size. Without a cached bitmap only the URL is
 * kept, so the icon space is reserved but stays empty until setLabelModel runs again.
 */
package ctrip.android.hotel.view.common.widget.label;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.business.imageloader.CtripImageLoader;

/**
 * A highlighted title label: the icon of the tag's main title (its tagIcon, 12dp square) before
 * the title text.
 */
public class HotelIconTitleDrawable extends HotelIconLabelAndTextDrawable {
    private static final int ICON_SIZE_DP = 12;

    public void setLabelModel(HotelTagViewModel tagViewModel, Resources resources) {
        setLabelModel(tagViewModel);
        HotelTagBasicViewModel main = mainTag();
        String iconUrl = main == null ? "" : main.tagIcon;
        // Null resources fall back to the system density; e.g. 12dp at density 2.75 rounds to 33
        // px.
        float density = resources != null ? resources.getDisplayMetrics().density : DENSITY;
        int size = Math.round(ICON_SIZE_DP * density);
        Drawable icon = null;
        if (iconUrl != null && !iconUrl.isEmpty()) {
            Bitmap bitmap = CtripImageLoader.getInstance().getBitmapFromCache(iconUrl);
            if (bitmap != null) {
                icon = new BitmapDrawable(resources, bitmap);
            }
        }
        refresh(icon, iconUrl, size, size);
    }
}
