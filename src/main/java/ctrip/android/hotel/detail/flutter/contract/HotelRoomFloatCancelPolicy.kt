package ctrip.android.hotel.detail.flutter.contract

/** The cancellation policy of a room: its base item and, for ladder policies, one row per step. */
class HotelRoomFloatCancelPolicy {
    var baseInfo: HotelRoomFloatItem? = null
    var ladderCancel: ArrayList<HotelRoomFloatItem>? = ArrayList()
}
