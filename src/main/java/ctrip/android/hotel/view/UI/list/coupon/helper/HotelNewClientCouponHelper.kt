package ctrip.android.hotel.view.UI.list.coupon.helper

import ctrip.android.hotel.contract.model.HotelCouponEntity
import ctrip.android.hotel.contract.model.RewardReceival
import ctrip.android.hotel.contract.model.RewardReceivalItem

/** Helpers of the new-customer coupons and rewards. */
object HotelNewClientCouponHelper {
    /** A reward shown among the coupons: a coupon entity titled with the reward's title. */
    fun transferRewardReceivalItem2HotelCouponEntity(item: RewardReceivalItem?): HotelCouponEntity {
        val entity = HotelCouponEntity()
        entity.title = item?.rewardOutTile ?: ""
        entity.couponName = item?.rewardOutTile ?: ""
        return entity
    }

    /** Whether the rewards hold any reward item (the points a new customer receives). */
    fun isHasPointRewards(rewardReceival: RewardReceival?): Boolean {
        return rewardReceival?.rewardItems?.any { it != null } == true
    }

    /** The first reward item of the rewards, or null when there is none. */
    fun getRewardItem(rewardReceival: RewardReceival?): RewardReceivalItem? {
        return rewardReceival?.rewardItems?.firstOrNull { it != null }
    }
}
