package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: a reward bought with member points, and how many the member takes. */
public class HotelMemberPointRewardItem extends CtripBusinessBean {
    public int rewardId;
    public String rewardName = "";
    /** Points one unit costs. */
    public int costPoints;
    /** Units taken now (0 to maxQuantity). */
    public int useQuantity;
    public int maxQuantity;
    /** The taken quantity stays when the reward panel closes. */
    public boolean isKeepButtonStatus;
    public ArrayList<HotelMemberPointRewardItem> childMemberPointRewardItem = new ArrayList<>();
}
