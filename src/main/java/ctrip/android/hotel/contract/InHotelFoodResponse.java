package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server response: the restaurants of the hotel. */
public class InHotelFoodResponse extends CtripBusinessBean {
}
