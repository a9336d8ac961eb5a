package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A question guests asked about the hotel, with the number of its answers.
 */
public class ServiceExtendInformationAQ extends CtripBusinessBean implements Cloneable {
    public int answerNum;
    public String hotelAQInfo = "";
}
