package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a filter of the room list, by kind (51, 52, 53 …). */
public class HotelListFilter extends CtripBusinessBean {
    public int type;
    public HotelCommonFilterItem filter = new HotelCommonFilterItem();
}
