/*
 * Decides whether the room list uses the grouped style and provides a shared comparator that sorts
 * room wrappers by rank, highest first.
 */
package ctrip.android.hotel.detail.viewmodel;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

import java.util.Comparator;

public class RoomGroupHelper {

    public static final RoomRankComparator rankComparator = new RoomRankComparator();

    /**
     * True only when the original room list is longer than the minimum: with a minimum of 5, five
     * rooms give false and six give true.
     */
    public static boolean isGroupStyleNeeded(HotelDetailWrapper wrapper){

        return wrapper.getOriginRoomList().size() <=wrapper.getMinCountForGroupStyle()?false: true;
    }

    /**
     * Raw Comparator that casts both arguments, so elements of any other type throw
     * ClassCastException.
     */
    static class RoomRankComparator implements Comparator {

        private RoomRankComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            HotelRoomInfoWrapper left = (HotelRoomInfoWrapper) lhs;
            HotelRoomInfoWrapper right = (HotelRoomInfoWrapper) rhs;
            return compareByRank(left, right);
        }

        /**
         * A null on either side compares as equal.
         */
        public int compareByRank(HotelRoomInfoWrapper left, HotelRoomInfoWrapper right) {
            if (null != left && null != right)
                return compareLong(left.getOrderByRank(), right.getOrderByRank());
            return 0;
        }

        // 按 rank 降序
        private int compareLong(long x, long y) {
            // Returns the sign of y minus x: for ranks 3 and 7, 7-3 is 4 and the result is 1, so
            // the rank-7 room sorts first.
            long l = y - x;
            if (l > 0)
                return 1;
            else if (l == 0)
                return 0;
            else return -1;
        }
    }
}
