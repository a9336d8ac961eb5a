package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The style of a detail-page banner: background picture, text colour, click icon and type.
 */
public class HotelDetailBannerStyle extends CtripBusinessBean implements Cloneable {
    public String backgroundUrl = "";
    public String textColor = "";
    public String clickIcon = "";
    public String type = "";
}
