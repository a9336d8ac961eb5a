package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a pop-up the detail page shows on opening. */
public class HotelDetailPopUpInfo extends CtripBusinessBean {
    /** 100: dialog, 101: toast once, 200: toast. */
    public int popUpCode = 0;
    public String message = "";
}
