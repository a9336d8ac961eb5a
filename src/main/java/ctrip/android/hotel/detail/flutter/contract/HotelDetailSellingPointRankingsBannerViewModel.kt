package ctrip.android.hotel.detail.flutter.contract

/** A banner line of the selling points (brand story, hot article): icon and title. */
class HotelDetailSellingPointRankingsBannerViewModel {
    var iconUrl: String? = ""
    var title: String? = ""
}
