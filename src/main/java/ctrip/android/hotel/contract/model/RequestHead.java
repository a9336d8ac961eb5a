package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The head of a request.
 */
public class RequestHead extends CtripBusinessBean implements Cloneable {
    public String uid = "";
    public String clientVersion = "";
}
