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
}
