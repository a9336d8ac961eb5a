package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/** A special promotion of a room (type 1: cash discount) with its amount per night. */
public class SpecialPromotion extends CtripBusinessBean {
    public int type = 0;
    public PriceType avgAmount = new PriceType();
    public PriceType totalAmount = new PriceType();
}
