package ctrip.android.hotel.view.UI.filter;

/** The list's top filter bar; the tag of its location page. */
public class HotelFilterBarParentHolder {
    public static final String sLocationFilterId = "Location_Filter_Id";
}
