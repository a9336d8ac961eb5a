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

    /** Logs how a wake-up of the detail page ended: the link, whether the page loaded, and the page code. */
    public static void traceDetailFinalWakeupLog(Uri uri, boolean success, String pageCode) {
        if (uri == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("url", uri.toString());
        data.put("success", success);
        data.put("pageCode", pageCode == null ? "" : pageCode);
        HotelActionLogUtil.logDevTrace("o_hotel_detail_final_wakeup", data);
    }
}
