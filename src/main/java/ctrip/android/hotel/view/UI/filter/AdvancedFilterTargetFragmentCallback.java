package ctrip.android.hotel.view.UI.filter;

import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

/** Told when an advanced-filter page closes with a choice: the filter root, the city and the kind of choice. */
public interface AdvancedFilterTargetFragmentCallback {
    void onSelectFinish(HotelCommonAdvancedFilterRoot root, HotelCity city, String type);
}
