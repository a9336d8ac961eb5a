package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a firefly red packet the guest can use for the stay. */
public class FireflyRedPacketInfo extends CtripBusinessBean {
    public int redPacketID;
    public FireflyRedPacketPrice redPacketPrice = new FireflyRedPacketPrice();
    public int promotionId;
    public int redPacketCategory;
    public String availableIds = "";
    public String traceAdContextId = "";
}
