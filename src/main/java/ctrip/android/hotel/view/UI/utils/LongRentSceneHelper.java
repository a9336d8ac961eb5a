package ctrip.android.hotel.view.UI.utils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;

/** Tells a long-stay (long rent) search from an ordinary one. */
public class LongRentSceneHelper {

    /** Nights from which an ordinary stay counts as a long stay. */
    public static final int LONG_RENT_MIN_NIGHTS = 7;

    /**
     * Whether the stay is a long stay: from the long-rent entrance (specialEnter) any stay of at
     * least one night; otherwise a stay of at least LONG_RENT_MIN_NIGHTS nights. Dates are
     * yyyyMMdd; unreadable dates are no long stay.
     */
    public static boolean isLongRentSceneInteral(boolean specialEnter, String checkInDate, String checkOutDate,
                                                 boolean isTodayBeforeDawn) {
        int nights = HotelUtil.getDayCount(checkInDate, checkOutDate, isTodayBeforeDawn);
        return specialEnter ? nights >= 1 : nights >= LONG_RENT_MIN_NIGHTS;
    }

    /** Logs that a page switched to the long-stay scene, with the nights of the stay. */
    public static void logTrace(String nights, String page) {
        Map<String, Object> data = new HashMap<>();
        data.put("nights", nights);
        data.put("page", page);
        HotelActionLogUtil.logTrace("htl_long_rent_scene", data);
    }

    /**
     * Clears the price and star choices of an advanced filter root: every selection held in a group
     * besides the guests and the virtual (hidden) filters.
     */
    public static void clearHotelPriceStarRoot(HotelCommonAdvancedFilterRoot root) {
        if (root == null) return;
        for (FilterNode child : root.getChildren(false)) {
            if (child == root.getAdultChildFilterRoot() || child == root.getVirtualFilterRoot()) continue;
            if (child instanceof FilterGroup) {
                for (FilterNode leaf : ((FilterGroup) child).getSelectedLeafNodes()) leaf.forceSelect(false);
            } else {
                child.forceSelect(false);
            }
        }
    }
}
