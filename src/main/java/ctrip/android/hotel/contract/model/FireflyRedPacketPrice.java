package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/** Server model: the amount of a firefly red packet and its currency. */
public class FireflyRedPacketPrice extends CtripBusinessBean {
    public PriceType price = new PriceType();
    public String currency = "";
}
