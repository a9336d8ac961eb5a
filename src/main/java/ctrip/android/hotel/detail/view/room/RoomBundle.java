/*
 * Groups three room view models, primary, secondary and tertiary, each created empty with the
 * holder so that no slot starts null.
 */
package ctrip.android.hotel.detail.view.room;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

public class RoomBundle {
    public static class RoomBundleSlots {
        public RoomBasicViewModel primaryRoom = new RoomBasicViewModel();
        public RoomBasicViewModel secondaryRoom = new RoomBasicViewModel();
        public RoomBasicViewModel tertiaryRoom = new RoomBasicViewModel();
    }
}
