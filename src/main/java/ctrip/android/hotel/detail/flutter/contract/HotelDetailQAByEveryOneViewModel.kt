package ctrip.android.hotel.detail.flutter.contract

/** Questions that guests asked, with their count and the link to all of them. */
class HotelDetailQAByEveryOneViewModel {
    var questionNum: Int? = 0
    var serviceExtendInfoList: ArrayList<HotelDetailQAByEveryOneItemViewModel>? = ArrayList()
    var jumpUrl: String? = ""
}
