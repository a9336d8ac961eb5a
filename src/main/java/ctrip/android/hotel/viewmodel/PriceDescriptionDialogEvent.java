package ctrip.android.hotel.viewmodel;

import android.content.Context;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** Posted from a room's price description to open all sub-rooms of that basic room on the page of the given context. */
public class PriceDescriptionDialogEvent {
    public Context context;
    public HotelBasicRoomViewModel basicRoomViewModel;
}
