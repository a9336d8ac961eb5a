/*
 * Holds the parameters of one coupon receive, copies them into a new
 * HotelGeneralCouponReceiveRequest on each buildRequest call, and keeps the outcome. handle stores
 * a matching answer, while handleFail drops any stored answer and keeps the failed answer's
 * message. The public fields must be set before buildRequest, because the request copies their
 * values at that moment.
 */
package ctrip.android.hotel.sender.service.business.coupon;

import ctrip.android.hotel.contract.HotelGeneralCouponReceiveRequest;
import ctrip.android.hotel.contract.HotelGeneralCouponReceiveResponse;
import ctrip.business.CtripBusinessBean;

/** Builds the request that receives a coupon and reads its answer (result 0: received). */
public class HotelGeneralCouponReceiveRequestWrapper {

    /**
     * Fixed at construction; receiveType, couponCategory and hotelId are public and stay 0 until a
     * caller sets them.
     */
    private final int couponStrategyId;
    public int receiveType;
    public int couponCategory;
    public int hotelId;
    private HotelGeneralCouponReceiveResponse response;
    /**
     * Starts empty; only handleFail changes it, and handle leaves it as it was.
     */
    private String failMessage = "";

    public HotelGeneralCouponReceiveRequestWrapper(int couponStrategyId) {
        this.couponStrategyId = couponStrategyId;
    }

    public CtripBusinessBean buildRequest() {
        HotelGeneralCouponReceiveRequest request = new HotelGeneralCouponReceiveRequest();
        request.couponStrategyId = couponStrategyId;
        request.receiveType = receiveType;
        request.couponCategory = couponCategory;
        request.hotelId = hotelId;
        return request;
    }

    /** Keeps the answer of a sent request. */
    public void handle(CtripBusinessBean responseBean) {
        if (responseBean instanceof HotelGeneralCouponReceiveResponse) {
            response = (HotelGeneralCouponReceiveResponse) responseBean;
        }
    }

    /** Keeps the message of a failed request. */
    public void handleFail(CtripBusinessBean responseBean) {
        // Cleared first so that isReceivedSucess is false after a failure even if an earlier
        // answer was kept.
        response = null;
        if (responseBean instanceof HotelGeneralCouponReceiveResponse) {
            failMessage = ((HotelGeneralCouponReceiveResponse) responseBean).resultMessage;
        }
    }

    public boolean isReceivedSucess() {
        // Only result 0 counts as received; before any answer, or after handleFail, this is false.
        return response != null && response.result == 0;
    }

    public String getFailMessage() {
        return failMessage;
    }
}
