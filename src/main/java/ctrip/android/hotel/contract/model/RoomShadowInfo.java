package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** The agent (shadow vendor) that sells a room. */
public class RoomShadowInfo extends CtripBusinessBean {
    public int shadowID = 0;
    public String agentName = "";
    public boolean isShadowRoom = false;
    public boolean jumpLayer = false;
}
