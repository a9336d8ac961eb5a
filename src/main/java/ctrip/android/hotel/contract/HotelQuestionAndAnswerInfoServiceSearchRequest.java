package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the questions and answers about the hotel. */
public class HotelQuestionAndAnswerInfoServiceSearchRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int hotelType = 0;
    public int sourcePage = 0;
}
