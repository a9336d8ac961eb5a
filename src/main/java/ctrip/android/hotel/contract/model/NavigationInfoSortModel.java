package ctrip.android.hotel.contract.model;

/** Server model: a navigation sort entry of the list; sortType 12 is the navigation sort. */
public class NavigationInfoSortModel extends ctrip.business.CtripBusinessBean {
    public int sortType = 0;
}
