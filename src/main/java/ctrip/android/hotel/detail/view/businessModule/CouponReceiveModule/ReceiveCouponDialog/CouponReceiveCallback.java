package ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog;

/**
 * Told when the coupon dialog closes after a coupon was received, or when receiving failed.
 */
public interface CouponReceiveCallback {
    void onCouponReceived();

    void onReceiveFailed();
}
