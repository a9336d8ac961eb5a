package ctrip.android.hotel.detail.flutter.contract

/**
 * The selling points of the hotel: boss recommendations, brand story, hotel planet, hot
 * article, charity and the picture show.
 */
class HotelDetailSellingPointViewModel {
    var bossRecommendBannerList: ArrayList<HotelDetailSellingPointBossRecommendViewModel>? = ArrayList()
    var brandStory: HotelDetailSellingPointRankingsBannerViewModel? = null
    /** The hotel planet banner, as its mapper builds it. */
    var planet: Any? = null
    var hotChannel: HotelDetailSellingPointRankingsBannerViewModel? = null
    /** The charity banner, as its mapper builds it. */
    var hotelCharity: Any? = null
    /** The picture show, as its mapper builds it. */
    var imageShow: Any? = null
}
