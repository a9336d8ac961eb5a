package ctrip.android.hotel.contract.common;

import ctrip.business.CtripBusinessBean;

/** A plain yes/no answer of a hotel service; realServiceCodeV2 names the service that answered. */
public class HotelCommonSimpleResultResponse extends CtripBusinessBean {
    public String realServiceCodeV2 = "";
}
