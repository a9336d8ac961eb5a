package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one key/value line of a stay-and-enjoy product. */
public class HotelXproductKeyValue extends CtripBusinessBean {
    public String xproKey = "";
    public String xproValue = "";
}
