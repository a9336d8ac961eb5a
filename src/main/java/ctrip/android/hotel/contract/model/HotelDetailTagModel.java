package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A tag of the detail page: a title and/or an icon url.
 */
public class HotelDetailTagModel extends CtripBusinessBean implements Cloneable {
    public String tagTitle = "";
    public String tagDrawble = "";
    public DetailTagStyleModel tagStyle = new DetailTagStyleModel();
    public String honorDesc = "";
    public boolean isVisible = false;
    public String tagKey = "";
    public DetailTagStyleModel honorStyle = new DetailTagStyleModel();
}
