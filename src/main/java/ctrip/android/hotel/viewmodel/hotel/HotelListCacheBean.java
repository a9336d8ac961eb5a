package ctrip.android.hotel.viewmodel.hotel;

/** What the hotel list page leaves for the pages it opens. */
public class HotelListCacheBean {
    /** Trace id of the last list service answer. */
    public static String listServiceTraceId = "";
}
