/*
 * Holds the fixed string ids of the list's sort items as public constants and adds no behaviour of
 * its own to FilterGroup.
 */
package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import ctrip.android.hotel.framework.filter.FilterGroup;

/** The list's sort group; its items are told apart by these character codes. */
public class HotelSortRoot extends FilterGroup {
    public static final String sSortGroupCtripSortId = "Sort_Ctrip";
    public static final String sSortSmartBId = "Sort_Smart_B";
    public static final String sSortSmartCId = "Sort_Smart_C";
    public static final String sSortGroupDistanceUpId = "Sort_Distance_Up";
    public static final String sSortNavigationInfoId = "Sort_Navigation";
    /**
     * Price order has two ids, one per direction, so either direction can be named on its own.
     */
    public static final String sSortGroupPriceUpId = "Sort_Price_Up";
    public static final String sSortGroupPriceDownId = "Sort_Price_Down";
    public static final String sSortGroupStarDown = "Sort_Star_Down";
    public static final String sSortGroupScoreDownId = "Sort_Score_Down";
}
