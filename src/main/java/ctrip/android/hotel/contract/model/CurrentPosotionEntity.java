package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the position a hotel list is measured from. */
public class CurrentPosotionEntity extends CtripBusinessBean {
    public String positionRemark = "";
}
