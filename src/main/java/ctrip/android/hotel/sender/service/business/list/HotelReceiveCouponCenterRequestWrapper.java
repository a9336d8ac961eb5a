/*
 * Collects a stay's parameters through setters and copies them into a new
 * HotelReceiveCouponCenterRequest on each buildRequest call, so a setter called after a build
 * affects only later builds. isHMT is fixed at construction. The ids default to 0 and the dates to
 * "", and the date setters turn null into "" so the request never carries a null date.
 */
package ctrip.android.hotel.sender.service.business.list;

import ctrip.android.hotel.contract.HotelReceiveCouponCenterRequest;
import ctrip.business.CtripBusinessBean;

/** Builds the coupon-center request of a stay; guests default to two adults and no child. */
public class HotelReceiveCouponCenterRequestWrapper {

    private final boolean isHMT;
    private int masterHotelId;
    private int cityId;
    private String checkInDate = "";
    private String checkOutDate = "";
    private int adultNum = 2;
    private int childNum;

    public HotelReceiveCouponCenterRequestWrapper(boolean isHMT) {
        this.isHMT = isHMT;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate == null ? "" : checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate == null ? "" : checkOutDate;
    }

    /**
     * No range check: any count, including 0 or a negative one, goes into the request unchanged.
     */
    public void setmAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setmChildNum(int childNum) {
        this.childNum = childNum;
    }

    /**
     * Builds a fresh request on each call and keeps no reference to it, so changing the returned
     * bean does not change the wrapper.
     */
    public CtripBusinessBean buildRequest() {
        HotelReceiveCouponCenterRequest request = new HotelReceiveCouponCenterRequest();
        request.masterHotelId = masterHotelId;
        request.cityId = cityId;
        request.checkInDate = checkInDate;
        request.checkOutDate = checkOutDate;
        request.adultNum = adultNum;
        request.childNum = childNum;
        request.isHMT = isHMT;
        return request;
    }
}
