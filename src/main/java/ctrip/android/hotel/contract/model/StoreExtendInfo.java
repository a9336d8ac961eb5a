package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: title and see-more link of the hotel store section. */
public class StoreExtendInfo extends CtripBusinessBean {
    public String storeTitle = "";
    public String seeMoreName = "";
    public String seeMoreUrl = "";
}
