package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: title and see-more link of the hotel store section. */
public class StoreExtendInfo extends CtripBusinessBean {
    /** 1: the store section, 2: the meal section. */
    public int type;
    public String storeTitle = "";
    public String seeMoreName = "";
    public String seeMoreUrl = "";
}
