package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: what a GHI hotel lets the list show. */
public class HotelGHIInfoModel extends CtripBusinessBean {
    /** The hotel lets its price be shown. */
    public boolean isAllowDisplay = false;
}
