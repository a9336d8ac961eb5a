package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the mall products of a presale group. */
public class GetMallProductInfosByGroupRequest extends CtripBusinessBean {
    public int masterHotelId = 0;
    public int productId = 0;
    public String source = "";
}
