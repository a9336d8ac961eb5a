/*
 * Shows ordinary sub-room rows by passing its context and room list to HotelRoomAdapter, adding
 * nothing of its own.
 */
package ctrip.android.hotel.detail.view.adapter;

import android.content.Context;

import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/** Rows of ordinary sub-rooms. */
public class NormalRoomAdapter extends HotelRoomAdapter {

    public NormalRoomAdapter(Context context, List<HotelRoomInfoWrapper> rooms) {
        super(context, rooms);
    }
}
