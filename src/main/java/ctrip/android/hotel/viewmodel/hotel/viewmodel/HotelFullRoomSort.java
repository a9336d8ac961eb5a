package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/**
 * Moves full rooms behind the rooms that can still be booked, keeping each part's order. Each
 * sort tells whether it moved anything.
 */
public class HotelFullRoomSort {

    public static final HotelFullRoomSort INSTANCE = new HotelFullRoomSort();

    /** Base rooms whose sub-rooms are all full go last. */
    public boolean sortBasicRoomViewModel(List<HotelBasicRoomViewModel> rooms,
                                          BasicRoomLocalSortHandler.Strategy strategy, boolean isOversea) {
        if (rooms == null || rooms.size() < 2) {
            return false;
        }
        List<HotelBasicRoomViewModel> open = new ArrayList<>();
        List<HotelBasicRoomViewModel> full = new ArrayList<>();
        for (HotelBasicRoomViewModel room : rooms) {
            (room != null && room.isFullHouse() ? full : open).add(room);
        }
        return reorder(rooms, open, full);
    }

    /** Full sub-rooms go last; a recommended-room list keeps its order. */
    public boolean sortRoomInfoWrapper(List<HotelRoomInfoWrapper> rooms, boolean isRecommendRoom, boolean isOversea) {
        if (rooms == null || rooms.size() < 2 || isRecommendRoom) {
            return false;
        }
        List<HotelRoomInfoWrapper> open = new ArrayList<>();
        List<HotelRoomInfoWrapper> full = new ArrayList<>();
        for (HotelRoomInfoWrapper room : rooms) {
            (room != null && room.isFull() ? full : open).add(room);
        }
        return reorder(rooms, open, full);
    }

    private static <T> boolean reorder(List<T> rooms, List<T> open, List<T> full) {
        List<T> sorted = new ArrayList<>(open);
        sorted.addAll(full);
        if (sorted.equals(rooms)) {
            return false;
        }
        rooms.clear();
        rooms.addAll(sorted);
        return true;
    }
}
