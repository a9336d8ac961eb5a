package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A video of a base room.
 */
public class BaseRoomVideoItem extends CtripBusinessBean implements Cloneable {
    public String videoUrl = "";
}
