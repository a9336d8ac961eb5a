// Stand-in for the app platform's action log (outside code, not served): codes go to logcat.
package ctrip.base.logical.util;

import android.util.Log;

import java.util.Map;

public class CtripActionLogUtil {

    public static void logCode(String code) {
        Log.d("ActionLog", code);
    }

    public static void logCode(String code, Map<String, ?> data) {
        Log.d("ActionLog", code + " " + data);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        Log.d("ActionLog", key + " " + data);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        Log.d("ActionLog", key + " " + data);
    }
}
