package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a price tag of a presale mall product. */
public class MallProductTagInfo extends CtripBusinessBean {
    public int tagId = 0;
    public String tagTitle = "";
}
