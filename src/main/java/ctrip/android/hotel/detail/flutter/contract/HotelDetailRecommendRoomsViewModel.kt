package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel

/**
 * Rooms recommended for other dates when this stay has none: title, risk tip, the rooms and the
 * type of the block.
 */
class HotelDetailRecommendRoomsViewModel {
    var hideRiskTip: Boolean? = false
    var riskTip: String? = ""
    var recommendTitle: String? = ""
    var recommendRoomList: ArrayList<HotelDetailRecommendRoomViewModel>? = ArrayList()
    var type: Int? = 0
}
