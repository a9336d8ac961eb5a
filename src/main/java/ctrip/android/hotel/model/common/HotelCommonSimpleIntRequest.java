package ctrip.android.hotel.model.common;

import ctrip.business.CtripBusinessBean;

/**
 * Base of simple requests that name their service code when built.
 */
public class HotelCommonSimpleIntRequest extends CtripBusinessBean implements Cloneable {
    public HotelCommonSimpleIntRequest(String serviceCode) {
        this.realServiceCode = serviceCode;
    }
}
