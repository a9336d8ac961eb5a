package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the stay-and-enjoy products of the hotel (name, icon). */
public class HotelXproductList extends CtripBusinessBean {
    public String hotelXproName = "";
    public String hotelXproIcon = "";
}
