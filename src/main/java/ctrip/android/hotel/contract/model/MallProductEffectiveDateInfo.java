package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: until when a presale mall product can be used. */
public class MallProductEffectiveDateInfo extends CtripBusinessBean {
    public String endDate = "";
}
