package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks for the red packet that the firefly popup offers on a hotel's page. */
public class HotelFireflyRedPacketRequest extends CtripBusinessBean {
    public int redPacketID = 0;
    public int masterHotelId = 0;
    public String pageID = "";
    public int cityId = 0;
}
