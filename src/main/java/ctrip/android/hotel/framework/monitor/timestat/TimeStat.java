package ctrip.android.hotel.framework.monitor.timestat;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Times a page from setStart until the page is destroyed, and logs the time under its code. */
public class TimeStat {

    private static final Map<Activity, TimeStat> STATS = new WeakHashMap<>();

    private String code = "";
    private long startAt = -1;
    private boolean readyToRecord;

    /** The page's stat, made on first use. */
    public static synchronized TimeStat getStat(Activity activity) {
        TimeStat stat = STATS.get(activity);
        if (stat == null) {
            stat = new TimeStat();
            STATS.put(activity, stat);
        }
        return stat;
    }

    /** Logs the page's time (when it was started) and forgets the stat. */
    public static synchronized void onDestroy(Activity activity) {
        TimeStat stat = STATS.remove(activity);
        if (stat != null && stat.startAt >= 0) {
            Map<String, Object> data = new HashMap<>();
            data.put("duration", SystemClock.elapsedRealtime() - stat.startAt);
            data.put("ready", stat.readyToRecord);
            HotelActionLogUtil.logDevTrace(stat.code, data);
        }
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setStart() {
        startAt = SystemClock.elapsedRealtime();
    }

    /** Marks whether the page had shown its content, logged with the time. */
    public void setReadyToRecord(boolean readyToRecord) {
        this.readyToRecord = readyToRecord;
    }
}
