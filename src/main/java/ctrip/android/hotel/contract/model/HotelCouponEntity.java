package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * A coupon on offer: its strategy, texts, validity and deduction tiers. state 1 means received.
 */
public class HotelCouponEntity {
    public int couponStrategyId = 0;
    public int couponCategory = 0;
    public int state = 0;
    public String couponName = "";
    public String subTitle = "";
    public String couponDesc = "";
    public String couponCode = "";
    public String startTime = "";
    public String endTime = "";
    public ArrayList<HotelDeductionEntity> deductionList = new ArrayList<>();
}
