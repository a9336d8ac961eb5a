package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: one facility of a room facility group, with whether it shows as normal (1) or struck out (0).
 */
public class FacilityShowModel extends CtripBusinessBean implements Cloneable {
    public String facilityName = "";
    public int isNormalShow = 0;
}
