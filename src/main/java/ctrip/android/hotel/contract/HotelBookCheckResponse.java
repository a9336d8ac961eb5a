package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * The answer of the booking check of a picked room; the detail page hands it back to the page that asked.
 */
public class HotelBookCheckResponse extends CtripBusinessBean {
}
