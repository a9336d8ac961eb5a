package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: the bed option table of a room with several bedrooms: title, icon and the beds of each bedroom.
 */
public class ComplicatedBedInfo extends CtripBusinessBean implements Cloneable {
    public String title = "";
    public String icon = "";
    public ArrayList<RoomBedInfo> roomBedInfos = new ArrayList<>();
}
