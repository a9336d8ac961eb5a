package ctrip.android.hotel.detail.flutter.contract

/** The coupon block of the detail page: banners, coupons, incentives, the button and the new-user tip. */
class HotelDetailCouponInfoViewModel {
    var detailBannerModelsList: ArrayList<HotelDetailBannerViewModel>? = null
    var hotelCouponList: ArrayList<HotelCouponEntityViewModel>? = null
    var hotelIncentiveList: ArrayList<HotelIncentiveViewModel>? = null
    var btnText: String? = ""
    var receiveCouponIcon: String? = ""
    var couponTipViewModel: HotelNewUserCouponTipViewModel? = null
    var hotelCouponPackageList: ArrayList<HotelCouponPackageEntityViewModel>? = ArrayList()
    var extensions: ArrayList<ctrip.android.hotel.contract.model.Extention>? = ArrayList()
}
