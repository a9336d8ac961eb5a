package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Taxes and service fees of a room price.
 */
public class HotelTaxAndServiceInformation extends CtripBusinessBean implements Cloneable {
    public String taxDescription = "";
}
