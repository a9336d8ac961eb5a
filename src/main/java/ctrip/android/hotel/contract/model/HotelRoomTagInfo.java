package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A tag of a room as the server sends it.
 */
public class HotelRoomTagInfo extends CtripBusinessBean implements Cloneable {
    public int tagID = 0;
    public String tagName = "";
    public String tagDesc = "";
    public String tagIcon = "";
}
