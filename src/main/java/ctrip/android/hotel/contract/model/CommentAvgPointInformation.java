package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the average comment point of the hotel. */
public class CommentAvgPointInformation extends CtripBusinessBean {
    public String custPoint = "";
    public String ratPoint = "";
    public String raAtPoint = "";
    public String servicePoint = "";
    public String faclPoint = "";
}
