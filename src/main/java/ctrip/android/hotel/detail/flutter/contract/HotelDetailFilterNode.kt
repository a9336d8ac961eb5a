/*
 * One selected filter, with ID, value and type fields that start empty or false.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailFilterNode {
    var filterID: String? = ""                // 筛选项ID
    var value: String? = ""
    var localFilter: Boolean? = false
    var type: String? = ""
    var parentType: String? = ""
}
