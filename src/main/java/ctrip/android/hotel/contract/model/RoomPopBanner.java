package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: the banner that pops up in a room's layer.
 */
public class RoomPopBanner extends CtripBusinessBean implements Cloneable {
    public String title = "";
    public String content = "";
    public String backgroundUrl = "";
    public int type = 0;
}
