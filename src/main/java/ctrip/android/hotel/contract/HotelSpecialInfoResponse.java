package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * A hotel's special-info script, which the detail page runs before asking for rooms again.
 */
public class HotelSpecialInfoResponse extends CtripBusinessBean {
    public String specialInfo = "";
}
