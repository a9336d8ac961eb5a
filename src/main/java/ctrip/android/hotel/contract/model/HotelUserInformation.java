package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the user a request is made for (flag bit 0x1: non-member login). */
public class HotelUserInformation extends CtripBusinessBean {
    public int flag = 0;
}
