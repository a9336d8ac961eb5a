package ctrip.android.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** Posted with the user's answer (yes or no) to the change-room alert, for the selected room. */
public class HotelUserAlertEvent {
    public HotelRoomDataInfo newSelectRoomModel;
    public boolean isYes;
}
