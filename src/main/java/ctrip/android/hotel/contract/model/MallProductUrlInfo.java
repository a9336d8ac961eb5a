package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the links of a presale mall product. */
public class MallProductUrlInfo extends CtripBusinessBean {
    public String appUrl = "";
}
