package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one room a multi-room query asks about (roomStatusFlag 1 or 2). */
public class MultiRoomListQueryRecord extends CtripBusinessBean {
    public int roomID = 0;
    public int shadowID = 0;
    public String checkAvID = "";
    public String ratePlanID = "";
    public int roomStatusFlag = 0;
}
