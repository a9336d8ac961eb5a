package ctrip.android.hotel.framework.increment;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.contract.model.HotelDownloadableTrace;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Reports failures of the increment (downloadable data) flow. */
public class HotelIncrementFileUtils {

    /** Hands the failure trace to the development log. */
    public static void senIncrementDataTraceService(HotelDownloadableTrace trace) {
        if (trace == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", trace.type);
        data.put("errorDesc", trace.errorDesc);
        HotelActionLogUtil.logDevTrace("o_hotel_increment_trace", data);
    }
}
