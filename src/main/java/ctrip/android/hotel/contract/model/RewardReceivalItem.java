package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A reward that a new customer can receive; rewardOutTile is its title outside the coupon flow.
 */
public class RewardReceivalItem extends CtripBusinessBean implements Cloneable {
    public String rewardOutTile = "";
}
