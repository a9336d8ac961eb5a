package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the map details of the hotel that the travel-time answer carries. */
public class HotelDetailMapInfo extends CtripBusinessBean {
}
