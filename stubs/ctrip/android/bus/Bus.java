// Stand-in for the app platform's module bus (outside code, not served).
package ctrip.android.bus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Routes "host/action" calls to the bus object registered under the host; null when none is. */
public class Bus {
    private static final Map<String, BusObject> OBJECTS = new HashMap<>();

    static {
        // The platform's own bus objects that this module calls (see their stand-ins).
        register(new ctrip.base.ui.ctcalendar.DoubleCalendarBusObject());
    }

    public static synchronized void register(BusObject busObject) {
        OBJECTS.put(busObject.getHost(), busObject);
    }

    public static Object callData(Context context, String bizName, Object... params) {
        int slash = bizName == null ? -1 : bizName.indexOf('/');
        String host = slash < 0 ? bizName : bizName.substring(0, slash);
        BusObject target;
        synchronized (Bus.class) {
            target = OBJECTS.get(host);
        }
        return target == null ? null : target.doDataJob(context, bizName, params);
    }

    /** Hands the call to the host's bus object, which answers the listener when done. */
    public static void asyncCallData(Context context, String bizName, BusObject.AsyncCallResultListener listener, Object... params) {
        int slash = bizName == null ? -1 : bizName.indexOf('/');
        String host = slash < 0 ? bizName : bizName.substring(0, slash);
        BusObject target;
        synchronized (Bus.class) {
            target = OBJECTS.get(host);
        }
        if (target != null) {
            target.doAsyncDataJob(context, bizName, listener, params);
        }
    }
}
