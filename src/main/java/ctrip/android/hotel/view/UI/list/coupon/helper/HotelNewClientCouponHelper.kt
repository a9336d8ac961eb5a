package ctrip.android.hotel.view.UI.list.coupon.helper

import ctrip.android.hotel.contract.model.HotelCouponEntity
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
}
