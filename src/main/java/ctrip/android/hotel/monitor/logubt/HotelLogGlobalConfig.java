package ctrip.android.hotel.monitor.logubt;

import ctrip.android.hotel.framework.BaseActivity;

/**
 * Ties a page to the server trace of the request that filled it, so the page's logs can be
 * matched with the server's.
 */
public class HotelLogGlobalConfig {
    /** Key under which the page notes the trace id of its main server answer. */
    public static final String SERVER_PAGE_MAP_KEY = "serverPageMap";
    private static final HotelLogGlobalConfig INSTANCE = new HotelLogGlobalConfig();

    public static HotelLogGlobalConfig getInstance() {
        return INSTANCE;
    }

    public void logServerPageMapTrace(BaseActivity activity, String serviceTraceLogId) {
        if (activity != null) {
            activity.traceService(serviceTraceLogId, SERVER_PAGE_MAP_KEY);
        }
    }
}
