/*
 * Contracts between the recommended room store and its consumer: a callback for a load's success
 * or failure, and read access to rooms, per-room texts, per-room selection flags and the price
 * difference.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

import java.util.List;

public abstract class BookingContract {

    public interface ResultCallback {
        void onSuccess();
        void onFailure();
    }

    public interface RoomDataSource {
        List<HotelRoomInfoWrapper> getRooms();
        List<String> getTexts();
        List<Boolean> getSelections();
        int getDiffPrice();
    }

}
