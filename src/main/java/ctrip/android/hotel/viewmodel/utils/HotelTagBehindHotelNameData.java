package ctrip.android.hotel.viewmodel.utils;

import ctrip.android.hotel.framework.db.HotelDBUtils;

/**
 * The icons drawn behind a hotel's name, by icon id. The addresses are configured as
 * "hotel_name_tag_icon_<id>" (the grey one of a full hotel as "hotel_name_tag_icon_<id>_full").
 */
public class HotelTagBehindHotelNameData {
    /** The icon's address, or "" when none is configured. */
    public static String getUrl(int imageUrlId, boolean isFullRoom) {
        if (imageUrlId <= 0) {
            return "";
        }
        String key = "hotel_name_tag_icon_" + imageUrlId;
        if (isFullRoom) {
            String full = HotelDBUtils.getCompatRemarkSpecialOfferByID(key + "_full");
            if (!full.isEmpty()) {
                return full;
            }
        }
        return HotelDBUtils.getCompatRemarkSpecialOfferByID(key);
    }
}
