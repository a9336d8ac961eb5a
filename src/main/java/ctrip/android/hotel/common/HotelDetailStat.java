package ctrip.android.hotel.common;

import android.util.Log;

/**
 * Times of one detail page (milliseconds since the epoch): its creation and inflation, when the
 * room list was sent, answered by the service and shown, for the performance log.
 */
public class HotelDetailStat {
    private static final String TAG = "HotelDetailStat";

    public boolean isOversea = false;
    public long createAt = 0;
    public long createEnd = 0;
    public long inflateAt = 0;
    public long inflateEnd = 0;
    public long sendAt = 0;
    public boolean serviceReturned = false;
    public String serviceCode = "";
    public String traceId = "";
    public long serviceCallbackAt = 0;
    public long serviceCallbackEndAt = 0;
    public long uiCallbackAt = 0;
    public long uiCallbackEndAt = 0;

    /** Logs the step with the milliseconds since the page was created. */
    public void logOtherFromCreate(String step) {
        Log.d(TAG, step + ": " + (System.currentTimeMillis() - createAt) + "ms from create");
    }

    /** Logs the spans between the times: create, inflate, service, answer handling and display. */
    public void logAllMetric() {
        Log.d(TAG, "oversea=" + isOversea + " serviceCode=" + serviceCode + " traceId=" + traceId
                + " create=" + (createEnd - createAt)
                + " inflate=" + (inflateEnd - inflateAt)
                + " service=" + (serviceCallbackAt - sendAt)
                + " callback=" + (serviceCallbackEndAt - serviceCallbackAt)
                + " ui=" + (uiCallbackEndAt - uiCallbackAt)
                + " total=" + (uiCallbackEndAt - createAt));
    }
}
