package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Asks for the flagship-store modules shown inside a hotel's detail page.
 */
public class InsideFlagshipStoreSearchRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int cityID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
}
