package ctrip.android.hotel.contract.common;

import ctrip.business.CtripBusinessBean;

/** The simple result of a hotel service call; realServiceCodeV2 names the service that answered. */
public class HotelCommonSimpleResultResponse extends CtripBusinessBean {
    public String realServiceCodeV2 = "";
}
