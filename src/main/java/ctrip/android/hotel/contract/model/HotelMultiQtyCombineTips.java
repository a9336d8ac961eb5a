package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the texts shown for several rooms booked together (the cart bar and the recommendation). */
public class HotelMultiQtyCombineTips extends CtripBusinessBean {
    public String shipCarBarText = "";
    public String recommendMainText = "";
    public String recommendSubText = "";
}
