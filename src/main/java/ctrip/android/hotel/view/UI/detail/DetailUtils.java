package ctrip.android.hotel.view.UI.detail;

import ctrip.android.hotel.model.model.RoomCalendarItem;

/**
 * View models of the room detail pages.
 */
public class DetailUtils {
    /** One day of a room's price calendar as the calendar page shows it. */
    public static class RoomCalendarItemViewModel {
        public RoomCalendarItem mRoomCalendarItem;

        public RoomCalendarItemViewModel(RoomCalendarItem item) {
            mRoomCalendarItem = item == null ? new RoomCalendarItem() : item;
        }
    }
}
