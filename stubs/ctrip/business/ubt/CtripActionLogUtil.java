// Stand-in for the app platform's user-behaviour tracking logger (outside code, not served).
package ctrip.business.ubt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CtripActionLogUtil {

    /** What was logged, as "kind:key", newest last. */
    private static final List<String> LOGGED = Collections.synchronizedList(new ArrayList<>());

    public static void logCode(String code) {
        LOGGED.add("code:" + code);
    }

    /**
     * This stub keeps only "code:" plus the code and drops the data map, while the platform logger
     * sends that data with the event.
     */
    public static void logCode(String code, Map<String, ?> data) {
        LOGGED.add("code:" + code);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        LOGGED.add("trace:" + key);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        LOGGED.add("devtrace:" + key);
    }

    public static void logMetrics(String key, Number value, Map<String, ?> data) {
        LOGGED.add("metrics:" + key + "=" + value);
    }

    public static void logMarketing(String key, Map<String, ?> data) {
        LOGGED.add("marketing:" + key);
    }

    public static List<String> getLogged() {
        return new ArrayList<>(LOGGED);
    }
}
