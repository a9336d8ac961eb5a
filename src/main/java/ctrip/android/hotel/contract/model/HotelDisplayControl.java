package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a display switch of the room list, by key; its value is text. */
public class HotelDisplayControl extends CtripBusinessBean {
    public int key;
    public int type;
    public String value = "";
}
