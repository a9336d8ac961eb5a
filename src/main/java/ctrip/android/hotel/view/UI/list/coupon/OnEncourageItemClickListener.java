package ctrip.android.hotel.view.UI.list.coupon;

import ctrip.android.hotel.contract.model.HotelPortalInfo;

/**
 * Told when the user taps an incentive (portal) entry of the coupon dialogs.
 */
public interface OnEncourageItemClickListener {
    void onEncourageItemClick(HotelPortalInfo portalInfo);
}
