package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPromotionPolicyViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

/** The promotion (member upgrade) block of the room layer: the room's member reward tags. */
object PromotionPolicyBuilder {

    /** Null without a display; the tags keep the room's tag order. */
    fun buildPolicyModel(detail: HotelDetailWrapper?, displayInfo: RoomDisplayInfo?): HotelRoomFloatPromotionPolicyViewModel? {
        val room = displayInfo?.roomInfo ?: return null
        return HotelRoomFloatPromotionPolicyViewModel().apply {
            setTags(room.tags.filter { it.isMemberReward }.mapTo(arrayListOf()) { TagEntityMapper.toTagEntity(it, room.isFull) })
        }
    }
}
