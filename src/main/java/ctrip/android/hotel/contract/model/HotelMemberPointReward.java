package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the member's points and the rewards a room offers for them. */
public class HotelMemberPointReward extends CtripBusinessBean {
    public int totalAvailablePoint;
    public ArrayList<HotelMemberPointRewardItem> childMemberPointRewardItem = new ArrayList<>();
}
