package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A novice guide of the hotel list: its tip and the filter page it points at (1 to 3).
 */
public class NoviceGuildeGuideEntity extends CtripBusinessBean implements Cloneable {
    public String tip = "";
    public int guideType;
}
