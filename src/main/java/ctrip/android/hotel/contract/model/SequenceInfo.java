package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the request sequence id and its time stamp sent with the detail request. */
public class SequenceInfo extends CtripBusinessBean {
    public String sequenceID = "";
    public String timeStamp = "";
}
