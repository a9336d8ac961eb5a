package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel

/**
 * The room layer (float) of the detail page: pictures, timer, parent-child info, comment
 * sentences, facilities, policies, title, price bar, price explanations, gifts and trace data.
 */
class HotelRoomFloatViewModel {
    var image: HotelRoomFloatImageViewModel? = null
    var timer: HotelRoomFloatTimerViewModel? = null
    var child: HotelRoomFloatParentChildInfoViewModel? = null
    var commentSentenceList: ArrayList<HotelRoomFloatCommentSentenceViewModel>? = ArrayList()
    var facility: HotelRoomFloatFacilityInfoViewModel? = null
    var easyFare: HotelRoomFloatEasyFareViewModel? = null
    var policy: HotelRoomFloatPolicyViewModel? = null
    var promotion: HotelRoomFloatPromotionPolicyViewModel? = null
    var title: String? = ""
    var encryptedId: String? = ""
    var type: Int? = 0
    /** The room's calendar model, as the calendar mapper builds it. */
    var hotelCalendar: Any? = null
    var atmosphereImage: String? = ""
    var traceViewModel: HotelFloatTraceViewModel? = null
    var priceBar: HotelRoomFloatBottomPriceBarViewModel? = null
    var explanationViewModel: HotelRoomFloatPriceExplanationViewModel? = null
    var explanationViewModelV2: HotelPriceFloatSummaryViewModel? = null
    var otherFee: HotelRoomFloatItem? = null
    var roomFloatRedVersion: String? = ""
    var nightCount: Int? = 1
    var popBanner: HotelRoomFloatPopBannerViewModel? = null
    var facilityTags: ArrayList<String>? = ArrayList()
    var newGift: HotelRoomFloatNewGiftViewModel? = null
    var stimulateTag: String? = ""
    var checkInDateSimpleFormat: String? = ""
    var checkOutDateSimpleFormat: String? = ""
    var hasShowRoomFloatShareBtn: Boolean? = false
    var stayAndEnjoyViewModel: HotelStayAndEnjoyViewModel? = null
}
