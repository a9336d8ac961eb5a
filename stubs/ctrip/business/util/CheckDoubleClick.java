// Stand-in for the app platform's double-click guard (outside code, not served).
package ctrip.business.util;

import android.os.SystemClock;

public class CheckDoubleClick {
    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    /** True when this click follows the last one within half a second. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now >= lastClick && now - lastClick < INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
