package ctrip.android.hotel.detail.flutter.contract

/** A highlighted selling point; a boss-recommended one carries the boss's head image and card. */
class HotelDetailSellingPointBossRecommendViewModel {
    var hasBossHeadImage: Boolean? = false
    var bossHeadImage: String? = ""
    var detailDesc: String? = ""
    var iconUrl: String? = ""
    var title: String? = ""
    var bossRecommendationModel: HotelDetailBossRecommendationViewModel? = null
}
