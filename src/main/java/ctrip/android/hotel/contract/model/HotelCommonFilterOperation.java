package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: how a filter item acts: on the room list, or only on the device. */
public class HotelCommonFilterOperation extends CtripBusinessBean {
    public boolean isRoomFilter;
    public boolean isLocalFilter;
    /** The filter acts only on the page it was chosen on (the map). */
    public boolean isOnlyCurrPage;
}
