/*
 * Builds the price and star page from the root's virtual group keyed "filter_root_price_star",
 * with the list page as its Flutter callback. It also holds the night count and a loaded flag that
 * the list sets.
 */
package ctrip.android.hotel.view.UI.filter;

import android.app.Activity;
import android.view.View;

import ctrip.android.hotel.list.flutter.base.HotelListPageBase;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

/** The list's "价格/星级" page: the price and star filters of the root, for a stay of mNights. */
public class HotelPriceStarFilterFragment extends TopFilterPageFragment {
    /**
     * One night until setmNights is called.
     */
    private int mNights = 1;
    private boolean hasLoaded;

    public static HotelPriceStarFilterFragment getNewInstance(Activity activity, HotelCommonAdvancedFilterRoot root,
                                                              HotelListPageBase callback, boolean topStyle, View anchorView) {
        HotelPriceStarFilterFragment fragment = new HotelPriceStarFilterFragment();
        // A null root leaves the page with no group.
        fragment.filterGroup = root == null ? null : root.getVirtualFilterRoot("filter_root_price_star");
        fragment.flutterCallback = callback;
        fragment.topStyle = topStyle;
        fragment.anchorView = anchorView;
        return fragment;
    }

    public void setmNights(int nights) {
        this.mNights = nights;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }
}
