package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the firefly red packet a booking carries, with its page and hotel. */
public class HotelFireflyRedPacketInfo extends CtripBusinessBean {
    public FireflyRedPacketInfo redPacketInfo = new FireflyRedPacketInfo();
    public int cityId = 0;
    public String pageId = "";
    public int masterHotelID = 0;
}
