package ctrip.android.hotel.detail.view.room;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/** The callbacks of the detail page's room list. */
public class DetailRoomList {

    /** Taps on a room of the filtered list. */
    public interface DetailFilterTabModuleCallback {
        void onRoomClick(HotelRoomInfoWrapper wrapper, boolean isPrime);

        void onRoomPreview(HotelRoomInfoWrapper wrapper);
    }

    /** Taps on a sub-room of a basic room; subindex and subroomCount are -1 when not known. */
    public interface DetailRoomBaseModuleCallback {
        void onSubRoomClick(HotelRoomInfoWrapper wrapper, String type);

        void onSubRoomClickAt(HotelRoomInfoWrapper wrapper, int subindex, int subroomCount, String type);
    }
}
