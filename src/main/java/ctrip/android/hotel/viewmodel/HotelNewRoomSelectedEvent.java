package ctrip.android.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** Posted when a room was picked on the page opened to change one order of a multi-night booking. */
public class HotelNewRoomSelectedEvent {
    public HotelRoomDataInfo newSelectRoomModel;
}
