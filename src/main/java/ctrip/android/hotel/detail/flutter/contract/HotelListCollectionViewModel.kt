package ctrip.android.hotel.detail.flutter.contract

/**
 * The hotels of a list response: the main list, related, nearby and expanded recommendations,
 * which service filled it (1 list, 2 nearby, 3-5 expanded) and the page.
 */
class HotelListCollectionViewModel {
    var hotelList: ArrayList<HotelListItemViewModel>? = ArrayList()
    var relatedModel: HotelListRelatedViewModel? = null
    var serviceType: Int? = 0
    var pageIndex: Int? = 0
    var brandConflictDesp: String? = ""
    var nearByTitle: String? = ""
    var nearByList: ArrayList<HotelListItemViewModel>? = ArrayList()
    var expandRecommendList1: ArrayList<HotelListItemViewModel>? = ArrayList()
    var expandRecommendList2: ArrayList<HotelListItemViewModel>? = ArrayList()
    var expandRecommendList3: ArrayList<HotelListItemViewModel>? = ArrayList()
    var expandRecommendDesc1: String? = ""
    var expandRecommendDesc2: String? = ""
    var expandRecommendDesc3: String? = ""
    var expandDistanceDesc: String? = ""
}
