package ctrip.android.hotel.detail.view.fragment;

import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;

/** Told when the quantity taken of a reward changes. */
public interface MemberPointRewardChangeListener {
    void onChange(HotelMemberPointRewardItem item, int position);
}
