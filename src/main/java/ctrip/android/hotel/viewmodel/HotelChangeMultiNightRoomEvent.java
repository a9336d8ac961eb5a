package ctrip.android.hotel.viewmodel;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/**
 * Posted when the guest asks to change the room of one order of a multi-night booking: which
 * order (its row index) and the room it holds now.
 */
public class HotelChangeMultiNightRoomEvent {
    private int changeRoomNumber = -1;
    private HotelRoomInfoWrapper originalRoomWrapper;

    public int getChangeRoomNumber() {
        return changeRoomNumber;
    }

    public void setChangeRoomNumber(int changeRoomNumber) {
        this.changeRoomNumber = changeRoomNumber;
    }

    public HotelRoomInfoWrapper getOriginalRoomWrapper() {
        return originalRoomWrapper;
    }

    public void setOriginalRoomWrapper(HotelRoomInfoWrapper originalRoomWrapper) {
        this.originalRoomWrapper = originalRoomWrapper;
    }
}
