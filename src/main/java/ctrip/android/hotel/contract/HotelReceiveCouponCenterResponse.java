package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity;
import ctrip.business.CtripBusinessBean;

/** Server response: the coupons of the coupon center. */
public class HotelReceiveCouponCenterResponse extends CtripBusinessBean {
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
}
