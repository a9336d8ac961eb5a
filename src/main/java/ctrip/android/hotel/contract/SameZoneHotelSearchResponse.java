package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Hotels in the same zone as the hotel of the detail page.
 */
public class SameZoneHotelSearchResponse extends CtripBusinessBean {
}
