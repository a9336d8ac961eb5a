// Stand-in for the app platform's notch (display cutout) check (outside code, not served).
package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class CtripNotchUtil {

    public static class NotchScreenCheckResult {
        public int notchHeight;
    }

    public static class NotchScreenCheckException extends Exception {
        public NotchScreenCheckException(String message) {
            super(message);
        }
    }

    public interface NotchScreenCheckListener {
        void onNotchScreenCheckResult(NotchScreenCheckResult result);

        void onNotchScreenCheckException(NotchScreenCheckException exception);

        void onNotchScreenNotExist();
    }

    /** Tells the listener whether the activity's window has a display cutout. */
    public static void checkNotchScreen(Activity activity, NotchScreenCheckListener listener) {
        if (listener == null) {
            return;
        }
        if (activity == null || activity.getWindow() == null) {
            listener.onNotchScreenCheckException(new NotchScreenCheckException("no window"));
            return;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null || Build.VERSION.SDK_INT < 28 ? null : insets.getDisplayCutout();
        if (cutout == null) {
            listener.onNotchScreenNotExist();
        } else {
            NotchScreenCheckResult result = new NotchScreenCheckResult();
            result.notchHeight = cutout.getSafeInsetTop();
            listener.onNotchScreenCheckResult(result);
        }
    }
}
