/*
 * Every property is a nullable var with no logic of its own. On a new object, bannerList is an
 * empty list and the text fields are empty strings. The other two lists and every nested model
 * start as null, so code that reads fastFilterList, resultEmptyFilterList or a nested model must
 * check for null first.
 */
package ctrip.android.hotel.detail.flutter.contract

/** What the Flutter hotel list shows: banners, hotels, filters, empty texts, guides and the small map. */
class HotelListViewModel {
    var bannerList: ArrayList<HotelBannerScenarioModel>? = ArrayList()
    var hotelListModel: HotelListCollectionViewModel? = null
    var baseInfo: HotelListBasicViewModel? = null
    var fastFilterList: ArrayList<HotelListFilterItem>? = null
    var resultEmptyFilterList: ArrayList<HotelListFilterItem>? = null
    var onlyHotelRecommendText: String? = ""
    var emptyInfoMainText: String? = ""
    var emptyInfoSubText: String? = ""
    var emergencyNotice: HotelNoticeTips? = null
    var businessZone: HotelListBusinessZoneViewModel? = null
    var fullFoldViewModel: HotelListFullFoldViewModel? = null
    var pullDownRefresh: Boolean? = false
    var noviceGuideInfo: HotelListNoviceGuideInfo? = null
    var viewAllResult: HotelListViewAllResultViewModel? = null
    var taskCountDownModel: HotelTaskCountDownModel? = null
    var smallMap: HotelListSmallMapModel? = null
}
