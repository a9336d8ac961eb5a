package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.flutter.FavoriteHotelInfo

/** One hotel of a Flutter hotel list (list page, nearby / same-brand / inn lists of the detail page). */
class HotelListItemViewModel {
    var baseInfo: HotelListItemBasicInfoViewModel? = null
    var image: HotelListItemImageViewModel? = null
    var name: HotelListItemNameViewModel? = null
    var status: HotelListItemStatusViewModel? = null
    var distance: HotelListItemDistanceViewModel? = null
    var comment: HotelListItemCommentViewModel? = null
    var tags: HotelTagsEntity? = null
    /** The position tag (202), shown apart from the other tags. */
    var primeTags: HotelTagsEntity? = null
    var price: HotelListItemPriceViewModel? = null
    var incentive: HotelIncentiveViewModel? = null
    var favoriteHotelInfo: FavoriteHotelInfo? = null
    /** Tags drawn on the cover picture (232). */
    var coverTopTags: HotelTagsEntity? = null
    var flashSale: HotelTagsEntity? = null
    var hourRoom: HotelListItemHourRoomViewModel? = null
    var multiNightRecommendModel: HotelListMultiNightRecommendViewModel? = null
    var sellingPointSentence: HotelDetailSellingPointSentence? = null
}
