package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: what a comment-group search asks for (control bits and the kinds of groups to get). */
public class HotelCommentGroupSearchInformation extends CtripBusinessBean {
    public int controlBitMap = 0;
    public int getTypeBitMap = 0;
}
