package ctrip.android.hotel.detail.flutter.viewmodel.room.encourage

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

/** The price encourage tip of a room ("房型维度最佳可售标签"), as one tag under the room's price. */
object RoomEncourageInfoBuilder {
    private const val DEFAULT_TIP_COLOR = "#f5190a"

    /**
     * Null when the room shows no price, has no product, already shows disadvantage tags, or the
     * hotel is a universal-coupon or live-calendar hotel; otherwise the tip with its icon and color
     * (the before-dawn tip always takes the default red and no icon).
     */
    fun buildTags(
        roomWrapper: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?,
        isShowPrice: Boolean, isShowLocalNoProductTag: Boolean, hasDisadvantageTags: Boolean
    ): HotelTagsEntity? {
        if (roomWrapper == null || detailWrapper == null || !isShowPrice || isShowLocalNoProductTag || hasDisadvantageTags) {
            return null
        }
        if (detailWrapper.isUniversalCouponHotel || detailWrapper.isLiveCalendarRoom) {
            return null
        }
        val tip = roomWrapper.getRoomPriceEncourageTip(roomWrapper.isHideRoomTip)
        if (tip.isNullOrEmpty()) {
            return null
        }
        val beforeDawn = roomWrapper.hasTodayBeforeDawnEncourageTip()
        val color = roomWrapper.roomAdditionalTipColor
        val tag = HotelTagEntity()
        tag.title = tip.toString()
        tag.icon = if (beforeDawn) "" else roomWrapper.getRoomPriceEncourageTipIcon(roomWrapper.isHideRoomTip)
        tag.styleEntity = HotelTagStyleEntity().apply {
            this.color = if (beforeDawn || color.isNullOrEmpty()) DEFAULT_TIP_COLOR else color
        }
        return HotelTagsEntity().apply { tags = arrayListOf(tag) }
    }
}
