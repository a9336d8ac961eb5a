package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The bed options of one room of a multi-room unit.
 */
public class RoomBedInfo extends CtripBusinessBean implements Cloneable {
    public String roomName = "";
    public ArrayList<BedDescInfo> bedDescInfos = new ArrayList<>();
}
