// Stand-in for the app platform's debug log helper (outside code, not served).
package ctrip.foundation.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Writes the line as a file-log entry; here it goes to the debug log. */
    public static void f(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message));
    }
}
