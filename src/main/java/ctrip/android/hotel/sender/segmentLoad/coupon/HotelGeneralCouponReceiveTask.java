/*
 * A coupon receive request that also receives its own answer when sent through
 * HotelSegmentLoadSender: onResponse stores the answer and every getter then reads from it. Before
 * any answer, isReceivedSucess is false and each string getter returns "".
 */
package ctrip.android.hotel.sender.segmentLoad.coupon;

import ctrip.android.hotel.contract.HotelGeneralCouponReceiveResponse;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.business.CtripBusinessBean;

/**
 * Receives one coupon of a coupon strategy for the signed-in user, and keeps the answer.
 */
public class HotelGeneralCouponReceiveTask extends CtripBusinessBean implements HotelSegmentLoadSender.ResponseReceiver {
    public int couponStrategyId;
    public int couponCategory;
    private HotelGeneralCouponReceiveResponse response;

    public HotelGeneralCouponReceiveTask(int couponStrategyId) {
        this.couponStrategyId = couponStrategyId;
    }

    public void setCouponCategory(int couponCategory) {
        this.couponCategory = couponCategory;
    }

    @Override
    public void onResponse(CtripBusinessBean responseBean) {
        // A bean of any other type is ignored and leaves an earlier stored answer in place.
        if (responseBean instanceof HotelGeneralCouponReceiveResponse) {
            response = (HotelGeneralCouponReceiveResponse) responseBean;
        }
    }

    public boolean isReceivedSucess() {
        // Only result 0 counts as received; for any other code, e.g. 1, this is false even though
        // the getters still return that answer's fields.
        return response != null && response.result == 0;
    }

    /** The server's message about the receive; empty before an answer. */
    public String fetchResultMessage() {
        return response == null ? "" : response.resultMessage;
    }

    public String getCouponCode() {
        // Returned whatever the result code is, so callers check isReceivedSucess before using the
        // code.
        return response == null ? "" : response.couponCode;
    }

    public String getStartTime() {
        return response == null ? "" : response.startTime;
    }

    public String getEndTime() {
        return response == null ? "" : response.endTime;
    }

    public String getCouponDesc() {
        return response == null ? "" : response.couponDesc;
    }
}
