package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A hot facility of the hotel: its icon and name.
 */
public class FacilityItem extends CtripBusinessBean implements Cloneable {
    public String icon = "";
    public String facilityName = "";
}
