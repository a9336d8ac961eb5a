// Stand-in for the app platform's double-click guard (outside code, not served).
package ctrip.business.util;

import android.os.SystemClock;

public class CheckDoubleClick {
    private static final long INTERVAL_MS = 500;
    private static long lastClick;
    private static boolean lastFast;

    /**
     * True when this click follows the last one within half a second. A touch whose listener and the
     * method it calls both ask (asked at the same time) is one click and gets the same answer.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now == lastClick) {
            return lastFast;
        }
        lastFast = lastClick != 0 && now > lastClick && now - lastClick < INTERVAL_MS;
        lastClick = now;
        return lastFast;
    }
}
