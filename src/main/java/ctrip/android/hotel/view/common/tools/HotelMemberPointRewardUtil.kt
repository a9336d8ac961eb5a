package ctrip.android.hotel.view.common.tools

import ctrip.android.hotel.contract.model.HotelMemberPointReward
import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem

/**
 * Points arithmetic of member point rewards. With the promotion supported, a reward's points
 * include its promotion variants (child items); without it only the reward's own units count.
 */
object HotelMemberPointRewardUtil {

    /** Whether rewards are shown with their promotion variants. */
    @JvmStatic
    var promotionSupported: Boolean = false

    fun getPromotionSupportFlag(): Boolean = promotionSupported

    /** Points the reward takes now: its own units and those of its promotion variants. */
    fun calculateMemberPointsCurrentShowPoints(item: HotelMemberPointRewardItem?, reward: HotelMemberPointReward?): Int {
        if (item == null) {
            return 0
        }
        var points = item.costPoints * item.useQuantity
        for (child in item.childMemberPointRewardItem) {
            points += child.costPoints * child.useQuantity
        }
        return points
    }

    /** Puts the reward's promotion variants back to none taken, except those that keep theirs. */
    fun clearPromotionPointRewardseQuantity(item: HotelMemberPointRewardItem?, reward: HotelMemberPointReward?) {
        item?.childMemberPointRewardItem?.forEach {
            if (!it.isKeepButtonStatus) {
                it.useQuantity = 0
            }
        }
    }
}
