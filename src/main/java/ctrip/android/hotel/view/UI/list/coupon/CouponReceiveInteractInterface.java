package ctrip.android.hotel.view.UI.list.coupon;

/**
 * What a coupon-receiving dialog asks of the page that opened it after coupons were received.
 */
public interface CouponReceiveInteractInterface {
    /** Reload the host page's data (prices change with received coupons). */
    void requestRefreshHostPage();

    /** Reload only the coupon information. */
    void requestRefreshCouponInfo();
}
