/*
 * Writes the hotel pages' click codes and traces: codes and traces with non-map data go to the
 * Android log under one tag, while traces with map data go on to the platform's action log.
 */
package ctrip.android.hotel.framework.utils;

import android.util.Log;
import java.util.Map;
import ctrip.business.ubt.CtripActionLogUtil;

/** Click codes and traces of the hotel pages, written to the log. */
public class HotelActionLogUtil {
    private static final String TAG = "HotelActionLog";

    public static void logCode(String code) {
        logCode(code, null);
    }

    public static void logCode(String code, Map<String, ?> params) {
        // Concatenation prints a null params as "null", so logCode("x") logs "code x null".
        Log.i(TAG, "code " + code + " " + params);
    }

    public static void logTrace(String key, Object data) {
        Log.i(TAG, "trace " + key + " " + data);
    }

    /**
     * A Map argument binds to the more specific Map overload below, so the Map data of TimeStat
     * and the increment trace reaches CtripActionLogUtil, not Log.
     */
    public static void logDevTrace(String key, Object data) {
        Log.d(TAG, "devTrace " + key + " " + data);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        CtripActionLogUtil.logTrace(key, data);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        CtripActionLogUtil.logDevTrace(key, data);
    }}
