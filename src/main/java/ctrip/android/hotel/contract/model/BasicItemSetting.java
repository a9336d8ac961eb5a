package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a value item of a hotel answer, e.g. a share feature text. */
public class BasicItemSetting extends CtripBusinessBean {
    public String itemValue = "";
}
