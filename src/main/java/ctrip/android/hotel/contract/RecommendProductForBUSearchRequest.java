package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Asks for the products other business units recommend for a hotel and stay.
 */
public class RecommendProductForBUSearchRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int cityID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
}
