package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;

import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** Wraps one room of the room list and answers the page's questions about it. */
public class HotelRoomInfoWrapper implements Serializable {

    private HotelRoomDataInfo roomInfo;

    public HotelRoomInfoWrapper() {
        this(new HotelRoomDataInfo());
    }

    public HotelRoomInfoWrapper(HotelRoomDataInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new HotelRoomDataInfo() : roomInfo;
    }

    public HotelRoomDataInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRoomId() {
        return roomInfo.roomID;
    }

    public String getRatePlanId() {
        return roomInfo.ratePlanID == null ? "" : roomInfo.ratePlanID;
    }
}
