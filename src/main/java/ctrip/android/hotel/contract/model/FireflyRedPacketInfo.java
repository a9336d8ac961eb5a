package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a firefly red packet the guest can use for the stay. */
public class FireflyRedPacketInfo extends CtripBusinessBean {
    public int redPacketID;
    public FireflyRedPacketPrice redPacketPrice = new FireflyRedPacketPrice();
    /** The ad context of the campaign that gave the red packet. */
    public String traceAdContextId = "";
    public int redPacketCategory = 0;
    public int promotionId;
    public String availableIds = "";
}
