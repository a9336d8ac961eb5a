/*
 * Builds the location page from the root's virtual group keyed "filter_root_location". It also
 * keeps the POI status, the oversea and from-location flags, and the keyword types the list hands
 * over.
 */
package ctrip.android.hotel.view.UI.filter;

import android.view.View;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.KeywordTypeInfo;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

/** The list's "位置距离" page: the location filters of the root. */
public class HotelLocationFilterFragment extends TopFilterPageFragment {
    private int poiExStatus;
    private boolean oversea;
    private boolean fromLocation;
    private ArrayList<KeywordTypeInfo> keywordTypeInfos = new ArrayList<>();

    public static HotelLocationFilterFragment instance(HotelCommonAdvancedFilterRoot root, int poiExStatus, boolean oversea,
                                                       boolean fromLocation, View anchorView) {
        HotelLocationFilterFragment fragment = new HotelLocationFilterFragment();
        // A null root leaves the page's group null instead of failing.
        fragment.filterGroup = root == null ? null : root.getVirtualFilterRoot("filter_root_location");
        fragment.poiExStatus = poiExStatus;
        fragment.oversea = oversea;
        fragment.fromLocation = fromLocation;
        fragment.anchorView = anchorView;
        return fragment;
    }

    public void setKeywordTypeInfos(ArrayList<KeywordTypeInfo> keywordTypeInfos) {
        // A null list becomes an empty one, so this field, which starts empty, is never null. A
        // list that is passed in is kept as it is, not copied.
        this.keywordTypeInfos = keywordTypeInfos == null ? new ArrayList<>() : keywordTypeInfos;
    }
}
