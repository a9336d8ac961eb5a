package ctrip.android.hotel.framework.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** Logs the link that first woke the detail page in this process (once). */
public class HotelPageWakeUpTraceUtil {

    private static boolean detailTraced;

    public static synchronized void traceDetailFristWakeupLog(Uri uri) {
        if (detailTraced || uri == null) {
            return;
        }
        detailTraced = true;
        Map<String, Object> data = new HashMap<>();
        data.put("url", uri.toString());
        data.put("source", uri.getQueryParameter("source"));
        HotelActionLogUtil.logDevTrace("o_hotel_detail_first_wakeup", data);
    }
}
