package ctrip.android.hotel.view.UI.filter.tilestylefilter;

import android.view.View;

import ctrip.android.hotel.view.UI.filter.TopFilterPageFragment;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

/** The list's "筛选" page: the list filters of the root, laid out as tiles. */
public class HotelTileStyleFilterFragment extends TopFilterPageFragment {

    public static HotelTileStyleFilterFragment instance(HotelCommonAdvancedFilterRoot root, View anchorView) {
        HotelTileStyleFilterFragment fragment = new HotelTileStyleFilterFragment();
        fragment.filterGroup = root == null ? null : root.getVirtualFilterRoot("filter_root_list");
        fragment.anchorView = anchorView;
        return fragment;
    }
}
