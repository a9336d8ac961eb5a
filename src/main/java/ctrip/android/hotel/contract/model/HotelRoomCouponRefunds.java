package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/**
 * A discount, cash-back or refund item of a room price: its name, amount and how it is shown.
 */
public class HotelRoomCouponRefunds extends CtripBusinessBean implements Cloneable {
    public String refundName = "";
    /** The amount for one night (or as the price it belongs to is shown). */
    public PriceType amount = new PriceType();
    /** The amount for the whole stay. */
    public PriceType totalAmount = new PriceType();
    public int refundType = 0;
    /** 1 is taken off the price, 2 is paid back after the stay. */
    public int promotionType = 0;
    public int styleFlag = 0;
    public String description = "";
    public String shortDescTitle = "";
    public String shortDesc = "";
    public String refundIcon = "";
}
