package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a hot article of the hotel (type, title, link, click count). */
public class HotelToOneEndItem extends CtripBusinessBean {
    public int articleType = 0;
    public String title = "";
    public String articleId = "";
    public String articleDetailUrl = "";
    public String strClickNum = "";
}
