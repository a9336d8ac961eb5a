package ctrip.android.hotel.detail.flutter.contract

/**
 * The second screen of the detail page: notice tips, policies, facilities, selling points, Q&A,
 * album articles, comment, the hotel's store and restaurants, flagship entry and long-rent blocks.
 */
class HotelDetailSecondScreenViewModel {
    var noticeTips: HotelNoticeTips? = null
    var policy: HotelDetailPoliciesViewModel? = null
    var facilityInfo: HotelDetailNormalFacility? = null
    var sellingPoint: HotelDetailSellingPointViewModel? = null
    var questionAndAnswer: HotelDetailQuestionAndAnswerViewModel? = null
    var albumPhotoInfo: HotelDetailExposureAlbumPhotoViewModel? = null
    var commentInfo: HotelDetailExposureCommentViewModel? = null
    var inHouseStore: HotelDetailInHouseStoreViewModel? = null
    var inHouseRestaurants: ArrayList<HotelDetailRestaurantViewModel>? = ArrayList()
    var flagship: HotelDetailFlagShipEntranceViewModel? = null
    var longRentScene: Boolean? = false
    var longRentFacilities: ArrayList<HotelDetailLongRentFacilityViewModel>? = ArrayList()
    var longRentPolicies: ArrayList<HotelDetailLongRentPolicyViewModel>? = ArrayList()
}
