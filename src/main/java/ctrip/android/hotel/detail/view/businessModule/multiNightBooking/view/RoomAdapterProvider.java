/*
 * Supplies the BaseRoomAdapter that MultiNightRoomView builds its room cards from.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view;

import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;

public interface RoomAdapterProvider {

    BaseRoomAdapter getAdapter();

}
