package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the rewards the guest can receive with the coupons. */
public class RewardReceival extends CtripBusinessBean {
    public ArrayList<RewardReceivalItem> rewardItems = new ArrayList<>();
}
