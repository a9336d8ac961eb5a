package ctrip.android.hotel.view.UI.detail.adapter;

import android.graphics.Bitmap;

import java.util.Map;

import ctrip.business.imageloader.DisplayImageOptions;

/** Image display options of the hotel pages. */
public class ViewFactoryManager {

    /** Options for hotel pictures: cached in memory and on disk, decoded as RGB_565. */
    public static DisplayImageOptions getDisplayImageOptionsOfHotel(Map<?, ?> extra) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
