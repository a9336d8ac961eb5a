/*
 * Groups stay dates, guest counts and chosen filter nodes, each starting empty or zero rather than
 * null.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelDetailFilterModel {
    var checkIn: String? = ""
    var checkOut: String? = ""
    var adultCount: Int? = 0
    var childCount: Int? = 0
    var selectedNodes: ArrayList<HotelDetailFilterNode>? = arrayListOf()
}
