package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a named setting item (name, kind, value) of a hotel answer. */
public class HotelBasicItemSetting extends CtripBusinessBean {
    public String itemName = "";
    public int itemType;
    public String itemValue = "";
}
