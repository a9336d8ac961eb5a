package ctrip.android.hotel.framework.utils;

import java.util.Map;

import ctrip.business.ubt.CtripActionLogUtil;

/** The hotel pages' action log: hands codes and traces to the platform's tracking logger. */
public class HotelActionLogUtil {

    public static void logCode(String code) {
        CtripActionLogUtil.logCode(code);
    }

    public static void logCode(String code, Map<String, ?> data) {
        CtripActionLogUtil.logCode(code, data);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        CtripActionLogUtil.logTrace(key, data);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        CtripActionLogUtil.logDevTrace(key, data);
    }
}
