package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import ctrip.android.hotel.framework.filter.FilterGroup;

/** The root of the fast filters shown above the hotel list. */
public class HotelFastFilterRoot extends FilterGroup {
}
