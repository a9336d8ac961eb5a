package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/**
 * A price with its currency code.
 */
public class HotelTinyPrice extends CtripBusinessBean implements Cloneable {
    public PriceType price = new PriceType();
    public String currency = "";}
