package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One step of a room's stepped cancellation policy.
 */
public class LadderCancelPolicyTableItem extends CtripBusinessBean implements Cloneable {
    public String hotelLocalTime = "";
    public String userLocalTime = "";
    public String cancelPolicy = "";
}
