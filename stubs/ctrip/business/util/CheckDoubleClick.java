// Stand-in for the app platform's double-click guard (outside code, not served).
package ctrip.business.util;

import android.os.SystemClock;

public class CheckDoubleClick {

    private static long lastClick;

    /** True when a click comes within 500 ms of the one before. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
