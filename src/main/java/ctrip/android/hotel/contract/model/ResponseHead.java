package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The head of a response.
 */
public class ResponseHead extends CtripBusinessBean implements Cloneable {
    public String traceId = "";
}
