/*
 * Describes one house type: a room name plus bed and bath string lists, all empty by default.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * 房型
 */
class HotelRoomFloatHouseTypeViewModel {
    var roomName: String? = ""
    var bedType:ArrayList<String>? = ArrayList()
    var bathType: ArrayList<String>? = ArrayList()
}
