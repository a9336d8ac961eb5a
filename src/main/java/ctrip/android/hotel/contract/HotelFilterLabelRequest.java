package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server request: the filter labels of a city for the given guests; labelType chooses the page's set. */
public class HotelFilterLabelRequest extends CtripBusinessBean {
    public int cityId = 0;
    public int labelType = 0;
    public int adultNum = 0;
    public ArrayList<Integer> childAges = new ArrayList<>();
}
