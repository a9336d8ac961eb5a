/*
 * One coupon record. Its ids, type, state and category are ints defaulting to 0, its texts and
 * times are strings defaulting to empty, and deductionList starts empty, ready to hold
 * HotelDeductionEntity items.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelCouponEntity extends ctrip.business.CtripBusinessBean{
    public int couponId = 0;
    public String couponName = "";
    public int couponType = 0;
    public int couponStrategyId = 0;
    public String couponDesc = "";
    public String startTime = "";
    public String endTime = "";
    public int state = 0;
    public ArrayList<HotelDeductionEntity> deductionList = new ArrayList<>();
    public String title = "";
    public int couponCategory = 0;
    public String subTitle = "";
    public String couponCode = "";
    public String tagUrl = "";
    public String receivedTagUrl = "";
    public String shortRemark = "";
    public String deductionAmountLimitDesc = "";
}
