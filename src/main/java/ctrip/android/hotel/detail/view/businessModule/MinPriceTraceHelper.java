package ctrip.android.hotel.detail.view.businessModule;

/** Whether the detail page traces the minimum price it shows against the one the list showed. */
public class MinPriceTraceHelper {
    private static volatile boolean traceEnabled = true;

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    public static void setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
    }
}
