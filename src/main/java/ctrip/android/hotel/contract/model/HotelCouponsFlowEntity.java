/*
 * Groups what the coupon flow carries: coupons, coupon packages, reward receival, the tip toast, a
 * filter item and display texts. Each nested model and list starts as a new empty instance, so
 * none is null by default.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelCouponsFlowEntity extends ctrip.business.CtripBusinessBean{
    public ArrayList<HotelCouponEntity> hotelCouponList = new ArrayList<>();
    public RewardReceival rewardReceival = new RewardReceival();
    public String btnText = "";
    public String receiveCouponIcon = "";
    public HotelCouponTipInfo couponTipInfo = new HotelCouponTipInfo();
    public String receiveTitle = "";
    public ArrayList<HotelCouponPackageEntity> hotelCouponPackageList = new ArrayList<>();
    public ArrayList<Extention> extensions = new ArrayList<>();
    public HotelCommonFilterItem filter = new HotelCommonFilterItem();
    public String validCouponsText = "";
}
