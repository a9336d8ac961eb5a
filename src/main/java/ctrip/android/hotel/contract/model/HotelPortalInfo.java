package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: an entrance (banner or link) of the detail page, with its trace. */
public class HotelPortalInfo extends CtripBusinessBean {
    public String actionCode = "";
    public String name = "";
    public String incentiveTitle = "";
    public String incentiveDesc = "";
    public int priority;
    public String url = "";
    public int urlType;
    public String traceKey = "";
    public String traceValue = "";
    public String icon = "";
}
