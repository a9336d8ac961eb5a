/*
 * A coupon held as private fields with plain getters and setters. It has id, type, strategy and
 * category numbers, a name, titles, descriptions and a code, and start and end times as strings.
 * It also has a state number, tag picture URLs and a list of deductions. Numbers are boxed Integer
 * starting at 0, and strings start empty. Setters store any argument, null included, without
 * checks.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelCouponEntityViewModel {
    private Integer couponId = 0;
    private String couponName = "";
    private Integer couponType = 0;
    private Integer couponStrategyId = 0;
    private String couponDesc = "";
    /**
     * Start and end times are plain strings; nothing here parses or compares them, so their format
     * is whatever the setter was given.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * A boxed code starting at 0; this class does not interpret its values.
     */
    private Integer state = 0;
    /**
     * Starts as an empty list. The getter hands out this list itself, and the setter swaps in the
     * caller's list by reference.
     */
    private ArrayList<HotelDeductionEntityViewModel> deductionList = new ArrayList<>();
    private String title = "";
    private Integer couponCategory = 0;
    private String subTitle = "";
    private String couponCode = "";
    private String tagUrl = "";
    /**
     * tagUrl and receivedTagUrl are stored side by side; this class holds both and chooses
     * neither.
     */
    private String receivedTagUrl = "";
    private String shortRemark = "";
    private String deductionAmountLimitDesc = "";

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer value) {
        this.couponId = value;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String value) {
        this.couponName = value;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer value) {
        this.couponType = value;
    }

    public Integer getCouponStrategyId() {
        return couponStrategyId;
    }

    public void setCouponStrategyId(Integer value) {
        this.couponStrategyId = value;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String value) {
        this.couponDesc = value;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String value) {
        this.startTime = value;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String value) {
        this.endTime = value;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer value) {
        this.state = value;
    }

    /**
     * Returns the live list, so adding to it changes this coupon.
     */
    public ArrayList<HotelDeductionEntityViewModel> getDeductionList() {
        return deductionList;
    }

    public void setDeductionList(ArrayList<HotelDeductionEntityViewModel> value) {
        this.deductionList = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public Integer getCouponCategory() {
        return couponCategory;
    }

    public void setCouponCategory(Integer value) {
        this.couponCategory = value;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String value) {
        this.subTitle = value;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String value) {
        this.couponCode = value;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String value) {
        this.tagUrl = value;
    }

    public String getReceivedTagUrl() {
        return receivedTagUrl;
    }

    public void setReceivedTagUrl(String value) {
        this.receivedTagUrl = value;
    }

    public String getShortRemark() {
        return shortRemark;
    }

    public void setShortRemark(String value) {
        this.shortRemark = value;
    }

    public String getDeductionAmountLimitDesc() {
        return deductionAmountLimitDesc;
    }

    public void setDeductionAmountLimitDesc(String value) {
        this.deductionAmountLimitDesc = value;
    }
}
