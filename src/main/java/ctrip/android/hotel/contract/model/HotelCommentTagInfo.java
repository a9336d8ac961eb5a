package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a comment tag: its name, comment count and description. */
public class HotelCommentTagInfo extends CtripBusinessBean {
    public String tagName = "";
    public String commentCount = "";
    public String commentDesc = "";
}
