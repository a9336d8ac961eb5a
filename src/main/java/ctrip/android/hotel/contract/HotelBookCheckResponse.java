package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * The answer of the booking check of a picked room; the detail page hands it back to the page that asked.
 */
public class HotelBookCheckResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
    /** A note on the checked room to show the guest (e.g. how few rooms are left), "" when none. */
    public String hotelDetailTip = "";
}
