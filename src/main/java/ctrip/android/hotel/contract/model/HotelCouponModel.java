package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the coupons of the hotel and their display configuration. */
public class HotelCouponModel extends CtripBusinessBean {
    public ArrayList<HotelCouponEntity> hotelCouponList = new ArrayList<>();
    public CouponConfigModel couponConfig = new CouponConfigModel();
}
