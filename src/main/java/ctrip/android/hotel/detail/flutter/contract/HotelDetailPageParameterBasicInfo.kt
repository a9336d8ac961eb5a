/*
 * Collects the hotel's identifiers, stay dates, names and display flags as plain properties with
 * no logic.
 */
package ctrip.android.hotel.detail.flutter.contract

/**
 * The hotel and stay the Flutter detail page opens with. Fields start non-null but are nullable.
 */
class HotelDetailPageParameterBasicInfo {
    /**
     * The Int and Boolean properties are non-nullable Kotlin types, so they always hold a value (0
     * or false by default). Only the String and list properties accept null.
     */
    var hotelId: Int = 0
    var masterHotelID: Int = 0
    var hotelDataType: Int = 0
    var cityID: Int = 0
    var checkInDate: String? = ""
    var checkOutDate: String? = ""
    var isTodayBeforeDawn: Boolean = false
    var bannerPlaceholderHeadUrl: String? = ""
    var bannerPlaceholderBackUrl: String? = ""
    var sourceTag: String? = ""
    var isFromUrl: Boolean = false
    var isFromList: Boolean = false
    var flagShipStoreId: Int = 0
    /**
     * Declared as a read-only List, so Kotlin code cannot add labels through this property.
     */
    var commentLabelList: List<String>? = ArrayList()
    var poiGreenTwoPriority: Int = 0
    var greenAdditionalText: String? = ""
    var isHasHuaTag: Boolean = false
    var hotelAdditionalType: Int = 0
    var hotelName: String? = ""
    var hotelENName: String? = ""
    var hotelAddress: String? = ""
    var zoneName: String? = ""
    var medalType: Int = 0
    var sellerShowUrl: String? = ""
    var starEType: Int = 0
    var hotelSourceType: Int = 0
}
