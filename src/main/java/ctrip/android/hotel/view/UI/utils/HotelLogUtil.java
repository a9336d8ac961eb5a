package ctrip.android.hotel.view.UI.utils;

import android.util.Log;

import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

import java.util.HashMap;
import java.util.Map;

/** Debug log lines and the IM entrance click trace. */
public class HotelLogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void traceClickIMEntrace(long hotelId, String pageCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("hotelId", hotelId);
        params.put("pageCode", pageCode);
        HotelActionLogUtil.logTrace("c_im_entrance", params);
    }
}
