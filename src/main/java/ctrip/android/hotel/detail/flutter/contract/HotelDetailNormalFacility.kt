package ctrip.android.hotel.detail.flutter.contract

/**
 * The facility block: facility tags, and in the hot-facility version the facility total and
 * the picture categories.
 */
class HotelDetailNormalFacility {
    var facilityTags: ArrayList<HotelTagEntity>? = ArrayList()
    var hotFacilityVersion: Boolean? = false
    var totalCount: Int? = 0
    var hotelFacilityItemList: ArrayList<HotelDetailHotFacilityItem>? = ArrayList()
}
