package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** The city's emergency notice; empty when the city has none. */
public class HotelEmergencyNoticeResponse extends CtripBusinessBean {
    public String noticeContent = "";
}
