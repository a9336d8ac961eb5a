package ctrip.android.hotel.view.UI.utils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Traces of the hotel pages' clicks. */
public class HotelLogUtil {
    /** A click on an album picture: its id, business and category, with the page's own fields. */
    public static void traceHotelAlbumPictureClick(AlbumPicture picture, PictureCategory category, Map<String, Object> extra) {
        Map<String, Object> data = new HashMap<>();
        if (extra != null) {
            data.putAll(extra);
        }
        if (picture != null) {
            data.put("pictureId", picture.pictureID);
            data.put("businessType", picture.businessType);
        }
        if (category != null) {
            data.put("categoryName", category.categoryName);
        }
        HotelActionLogUtil.logTrace("htl_c_app_dtl_album_picture_click", data);
    }
}
