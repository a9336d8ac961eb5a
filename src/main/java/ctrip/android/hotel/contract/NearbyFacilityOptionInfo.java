package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server model: extra options of the nearby facility answer. */
public class NearbyFacilityOptionInfo extends CtripBusinessBean {
    /** The street view address of the hotel. */
    public String sosoUrl = "";
}
