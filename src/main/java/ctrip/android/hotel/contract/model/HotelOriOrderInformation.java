package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: payment of the original order a modified booking comes from. */
public class HotelOriOrderInformation extends CtripBusinessBean {
    public int payType = 0;
    public int subPayType = 0;
    public String guaranteeInfo = "";
}
