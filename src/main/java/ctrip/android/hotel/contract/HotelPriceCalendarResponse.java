package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server response: the price calendar message. */
public class HotelPriceCalendarResponse extends CtripBusinessBean {
    public String priceCalendarMessage = "";
}
