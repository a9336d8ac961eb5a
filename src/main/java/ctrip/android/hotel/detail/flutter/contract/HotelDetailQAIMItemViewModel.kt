/*
 * One message line: title, content, sub content and two integer rank fields.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailQAIMItemViewModel {
    var title: String? = ""
    var content: String? = ""
    var subContent: String? = ""
    var contentLevel: Int? = 0
    var contentRank: Int? = 0
}
