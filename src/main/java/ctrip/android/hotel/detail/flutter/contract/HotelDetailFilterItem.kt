/*
 * Holds one filter option as nullable mutable properties, each starting at an empty or zero value
 * rather than null.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelDetailFilterItem {
    var title: String? = ""
    var filterid: String? = ""
    var selected: Boolean? = false
    var filterOperationMode: Int? = 0
    var headIcon: String? = ""                // 未选中头部Icon
    var headIconChoosed: String? = ""         // 选中头部Icon
    var subtitle: String? = ""                // 次标题
    var color: String? = ""
    var backgroundImage: String? = ""
    var defaultSelected: Int? = 0

    var typeName: String? = ""
    /**
     * Children are full items too, so options can nest to any depth.
     */
    var subItems: ArrayList<HotelDetailFilterItem>? = arrayListOf()

    var brandLogo: String? = ""
    var titleIcon: String? = ""               // 标题Icon
    var shortTitle: String? = ""
    var filterType: String? = ""
    var filterSubType: String? = ""
}
