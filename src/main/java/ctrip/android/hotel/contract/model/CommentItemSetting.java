package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a typed value of a comment or comment config (itemType, itemValue). */
public class CommentItemSetting extends CtripBusinessBean {
    public int itemType = 0;
    public String itemValue = "";
}
