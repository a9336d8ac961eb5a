package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One facility of a category.
 */
public class FacItemEntity extends CtripBusinessBean implements Cloneable {
    public String name = "";
    /** 0: not offered. */
    public int type = 0;
}
