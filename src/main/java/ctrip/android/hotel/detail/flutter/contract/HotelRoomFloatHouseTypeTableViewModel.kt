/*
 * Wraps an optional list of house types, which starts as an empty list.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * 房型表
 */
class HotelRoomFloatHouseTypeTableViewModel {
    var houseTypeTable: ArrayList<HotelRoomFloatHouseTypeViewModel>? = ArrayList()
}
