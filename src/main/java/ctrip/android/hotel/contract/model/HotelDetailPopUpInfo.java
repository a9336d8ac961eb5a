package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a pop-up the detail page shows on opening. */
public class HotelDetailPopUpInfo extends CtripBusinessBean {
}
