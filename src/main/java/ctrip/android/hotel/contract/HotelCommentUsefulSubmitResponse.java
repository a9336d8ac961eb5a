package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Answer to a like (useful) of a group article or comment: 0 when it was taken. */
public class HotelCommentUsefulSubmitResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
}
