package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the texts recommending rooms booked together. */
public class MultiQtyCombineTips extends CtripBusinessBean {
    public String recommendMainText = "";
    public String recommendSubText = "";
}
