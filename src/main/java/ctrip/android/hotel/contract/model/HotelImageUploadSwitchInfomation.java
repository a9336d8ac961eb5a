package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: whether guests may upload pictures (controlBitMap 1). */
public class HotelImageUploadSwitchInfomation extends CtripBusinessBean {
    public int controlBitMap = 0;
}
