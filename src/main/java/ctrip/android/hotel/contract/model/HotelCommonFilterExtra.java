package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Display extras of a filter item: the icon beside its title and the icon at its head.
 */
public class HotelCommonFilterExtra extends CtripBusinessBean implements Cloneable {
    public String titleIcon = "";
    public String headIcon = "";
    public String highLights = "";
    public String backgroundImage = "";
    public String color = "";
    public String subTitle = "";
    public String brandLogo = "";
    public int defaultSelected = 0;
    public String typeName = "";
    public String shortTitle = "";
    public String extraInfo = "";
}
