package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.contract.HotelIncentiveViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.foundation.util.StringUtil

object IncentiveItemBuilder {

    /**
     * The coupon line of a list item: the hotel's coupon detail text; null when it has none. The
     * other arguments are the list's display switches; the line reads the same under all of them.
     */
    fun buildIncentiveItem(
        model: WiseHotelInfoViewModel?,
        isOversea: Boolean,
        selectedDay: Int,
        hotelConfigurationList: ArrayList<HotelConfiguration>?,
        isUniversalCoupon: Boolean
    ): HotelIncentiveViewModel? {
        if (model == null || StringUtil.emptyOrNull(model.couponDetail)) {
            return null
        }
        val incentive = HotelIncentiveViewModel()
        incentive.incentiveDesc = model.couponDetail
        return incentive
    }
}
