package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** Base of a page's cached state (the detail page's wrapper extends it). */
public class HotelPageCacheBean implements Serializable {
    /** The stay the page shows (yyyyMMdd). */
    public String checkInDate = "";
    public String checkOutDate = "";
}
