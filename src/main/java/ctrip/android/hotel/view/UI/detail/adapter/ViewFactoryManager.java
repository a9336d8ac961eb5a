package ctrip.android.hotel.view.UI.detail.adapter;

import java.util.Map;
import ctrip.business.imageloader.DisplayImageOptions;
import android.graphics.Bitmap;

/**
 * Image options shared by the hotel cells.
 */
public class ViewFactoryManager {

    /** Whether the hotel cells show pictures (the user's image setting). */
    public static boolean mShowImage = true;

    /** Options for a hotel picture: cached in memory and on disk. The map carries trace data. */
    public static DisplayImageOptions getDisplayImageOptionsOfHotel(Map<String, Object> traceMap) {
        return ctrip.android.hotel.view.common.tools.HotelUtils.getImageLoaderOptions();
    }
}
