/*
 * Same read-only room data shape as BookingContract.RoomDataSource, plus a Reloader that asks for
 * the list to be loaded again.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

import java.util.List;

public abstract class RoomListContract {

    public interface RoomListProvider {
        List<HotelRoomInfoWrapper> getRooms();
        List<String> getTexts();
        List<Boolean> getSelections();
        int getDiffPrice();
    }

    public interface Reloader {
        void reload();
    }

}
