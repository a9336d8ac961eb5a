/*
 * Pairs a group type with its presale rooms in two public nullable fields.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelDetailPresaleRoomWithGroup {
    var groupType:Int? = 0
    var presaleRooms:ArrayList<HotelDetailPresaleRoom>? = ArrayList<HotelDetailPresaleRoom>()

}
