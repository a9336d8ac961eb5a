/*
 * Holds an optional list of tags, which starts as an empty list.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * 享快訂業務邏輯
 */
class HotelRoomFloatEasyFareViewModel {
    var tags: ArrayList<HotelTagEntity>? = ArrayList()
}
