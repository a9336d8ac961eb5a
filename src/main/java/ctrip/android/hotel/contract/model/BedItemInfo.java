package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A bed: its name, width text, icon and number.
 */
public class BedItemInfo extends CtripBusinessBean implements Cloneable {
    public String bedName = "";
    public String bedWidthDesc = "";
    public String icon = "";
    public int num;
}
