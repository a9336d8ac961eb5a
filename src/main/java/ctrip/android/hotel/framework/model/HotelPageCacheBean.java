package ctrip.android.hotel.framework.model;

import java.io.Serializable;
import java.util.ArrayList;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;

/** Base of a page's cached state (the detail page's wrapper extends it). */
public class HotelPageCacheBean implements Serializable {
    /** Stay dates of the page; the hosting activity copies them here when the page data is set. */
    public String checkInDate = "";
    public String checkOutDate = "";
    /** Stay dates of a long/short-rent entry, kept apart from the plain ones. */
    public String rentCheckInDate = "";
    public String rentCheckOutDate = "";
    /** Whether "today" is still the previous night (an order placed before dawn). */
    public boolean isTodayBeforeDawn = false;

    private int cityId = 0;

    /** Query filters the page carries into the hotel searches it sends. */
    private final ArrayList<HotelCommonFilterData> detailQueryFilters = new ArrayList<>();

    /** The page's check-in date (yyyyMMdd); the detail wrapper answers from its page request. */
    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public ArrayList<HotelCommonFilterData> getDetailQueryFilters() {
        return detailQueryFilters;
    }
}
