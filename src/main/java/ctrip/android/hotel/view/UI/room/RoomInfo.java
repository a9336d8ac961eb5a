package ctrip.android.hotel.view.UI.room;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;

/** Rules of a sub-room's book button. */
public class RoomInfo {

    /**
     * Whether the book button can be tapped: always while the page only picks a room (pickMode),
     * otherwise when the model names a room.
     */
    public static boolean isBookButtonEnabled(HotelRoomInfoViewModel model, boolean pickMode) {
        return model != null && (pickMode || (model.roomBasicInfo != null && model.roomBasicInfo.roomID > 0));
    }

    /**
     * Whether the room is a DaYu room: one that is booked on the partner's page its transfer
     * address names (the page opens that address after login), not through the order page.
     */
    public static boolean isDaYu(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room) {
        return room != null && room.getTransUrl() != null && !room.getTransUrl().isEmpty();
    }
}
