package ctrip.android.hotel.contract.model;

/**
 * One facility of a category.
 */
public class FacItemEntity {
    public String name = "";
    /** 0: not offered. */
    public int type = 0;
}
