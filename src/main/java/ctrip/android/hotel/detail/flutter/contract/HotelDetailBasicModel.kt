/*
 * Defines a plain mutable data holder for hotel, stay, location and flag values, with no behavior
 * of its own. Every field is a nullable var with a default, so callers can set, read or clear any
 * value in any order.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * A new instance reads 0, false, an empty string or an empty list for almost every field until it
 * is assigned, but any field can still be set to null.
 */
class HotelDetailBasicModel {
    var hotelDataType: Int? = 0
    var hotelID: Int? = 0
    var cityID: Int? = 0
    var masterHotelID: Int? = 0
    var brandID: Int? = 0
    var hotelStar: Int? = 0
    var flagShipHotel: Boolean? = false
    var hotelName: String? = ""
    var checkInDateSimpleFormat: String? = ""
    var checkOutDateSimpleFormat: String? = ""
    var night: Int? = 0
    var quantity: Int? = 0
    var clientEnvironmentInfo: String? = ""
    var longitude: String? = ""
    var latitude: String? = ""
    var cityName: String? = ""
    var hotelAddress: String? = ""
    var pageType: String? = ""
    var presaleProductType: Int? = 0
    var presaleProductId: Int? = 0
    var roomPackageFirstIn: Boolean? = false
    var productGroupType: Int? = 0
    var universalCouponHotel: Boolean? = false
    var longRent: Boolean? = false
    var hotSaleProduct: Boolean? = false
    var liveCalendarRoom: Boolean? = false
    var pickMode: Boolean? = false
    var login: Boolean? = false
    var chimelongProduct: Boolean? = false
    var showTotal: Boolean? = false
    var presaleProduct: Boolean? = false
    /**
     * Each instance builds its own new ArrayList, so adding to one instance's list does not change
     * another's.
     */
    var lastBookedRoomInfoList: ArrayList<HotelRoomLastBookedInfoModel>? = arrayListOf()
    var shouldCompare: Boolean? = false
    var fullRoomSort: Boolean? = false
    var oversea: Boolean? = false
    var hotelAdditionalType: Int? = 0
    var listTraceLogID: String? = ""
    var listDispatchId: String? = ""
    var commentLabelList: ArrayList<String>? = arrayListOf()
    var haveSelectParent: Boolean? = false
    var minsuHotel: Boolean? = false
    var sessionID: String? = ""

    // detailFilterModel
    var detailFilterModel: HotelDetailFilterModel? = null

    // studentFilter
    var studentFilter: StudentFilter? = null

    var infoForRoomModel: HotelDetailInfoForRoomModel? = null


}
