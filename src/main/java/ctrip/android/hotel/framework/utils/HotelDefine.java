package ctrip.android.hotel.framework.utils;

/** Fixed values of the hotel module. */
public class HotelDefine {
    /** Coupon receiving before booking: not tried (0), received, failed. */
    public static final int COUPON_RECEIVE_SUCCESS = 1;
    public static final int COUPON_RECEIVE_FAIL = 2;
}
