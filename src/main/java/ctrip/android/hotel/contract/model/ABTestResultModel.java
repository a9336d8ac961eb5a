package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: an A/B test result the server returns (experiment key, group value). */
public class ABTestResultModel extends CtripBusinessBean {
    public String key = "";
    public String value = "";
}
