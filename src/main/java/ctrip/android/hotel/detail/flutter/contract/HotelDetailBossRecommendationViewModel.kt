package ctrip.android.hotel.detail.flutter.contract

/** The card of the hotel's boss who recommends a selling point. */
class HotelDetailBossRecommendationViewModel {
    var bossNickName: String? = ""
    var bossCertificationTag: String? = ""
    var bossCertificationTagBg: String? = ""
    var bossIcon: String? = ""
    var bossCertificationFlagIcon: String? = ""
    var bossHomePageUrl: String? = ""
    var bossCertificationTagTextColor: String? = ""
}
