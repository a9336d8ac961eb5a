package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the operator red-dot questions of the hotel. */
public class OpRedQuestionListRequest extends CtripBusinessBean {
    public String bu = "";
    public boolean newQuestion = false;
    public String preSaleInfo = "";
}
