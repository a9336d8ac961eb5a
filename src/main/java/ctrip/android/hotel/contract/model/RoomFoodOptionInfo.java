package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A meal option that can be added to a room.
 */
public class RoomFoodOptionInfo extends CtripBusinessBean implements Cloneable {
    public int optionId = 0;
}
