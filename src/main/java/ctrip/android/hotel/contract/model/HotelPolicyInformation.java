package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One hotel policy: its title and text (e.g. check-in time).
 */
public class HotelPolicyInformation extends CtripBusinessBean implements Cloneable {
    public int itemType = 0;
    public String itemTitle = "";
    public String itemValue = "";
    public String iconUrl = "";
}
