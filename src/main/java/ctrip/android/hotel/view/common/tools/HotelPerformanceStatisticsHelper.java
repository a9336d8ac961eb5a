package ctrip.android.hotel.view.common.tools;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Records when the named steps of a measured flow happen (ms since the flow's first step). */
public class HotelPerformanceStatisticsHelper {

    private static final Map<String, HotelPerformanceStatisticsHelper> HELPERS = new HashMap<>();

    private final String key;
    private long startAt = SystemClock.elapsedRealtime();
    private final LinkedHashMap<String, Long> events = new LinkedHashMap<>();

    private HotelPerformanceStatisticsHelper(String key) {
        this.key = key;
    }

    public static synchronized HotelPerformanceStatisticsHelper getInstance(String key) {
        HotelPerformanceStatisticsHelper helper = HELPERS.get(key);
        if (helper == null) {
            helper = new HotelPerformanceStatisticsHelper(key);
            HELPERS.put(key, helper);
        }
        return helper;
    }

    /** Notes the step's time (the first time in a run only) and logs it; the flow's first step again starts a new run. */
    public synchronized void addEvent(String event) {
        if (event == null || events.containsKey(event) && !event.equals(events.keySet().iterator().next())) {
            return;
        }
        if (events.containsKey(event)) {
            events.clear();
            startAt = SystemClock.elapsedRealtime();
        }
        long at = SystemClock.elapsedRealtime() - startAt;
        events.put(event, at);
        Map<String, Object> data = new HashMap<>();
        data.put("event", event);
        data.put("time", at);
        HotelActionLogUtil.logDevTrace(key, data);
    }

    public synchronized Map<String, Long> getEvents() {
        return new LinkedHashMap<>(events);
    }
}
