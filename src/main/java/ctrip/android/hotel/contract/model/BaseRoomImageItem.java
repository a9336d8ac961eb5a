package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A picture of a base room.
 */
public class BaseRoomImageItem extends CtripBusinessBean implements Cloneable {
    public String smallUrl = "";
    public String largeUrl = "";
    public String title = "";
}
