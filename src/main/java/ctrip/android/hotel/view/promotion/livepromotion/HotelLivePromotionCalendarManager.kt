package ctrip.android.hotel.view.promotion.livepromotion

import android.net.Uri
import ctrip.android.hotel.framework.HotelDoubleCalenarOptions
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils
import ctrip.android.basebusiness.activity.CtripBaseActivity

/**
 * Opens the check-in/check-out calendar of a live-promotion hotel. The live room's link gives the
 * hotel, its city and the dates ("hotelid", "cityid", "checkin", "checkout", "oversea").
 */
object HotelLivePromotionCalendarManager {

    fun goCalendar(activity: CtripBaseActivity?, uri: Uri?, checkIn: String?, checkOut: String?, isOversea: Boolean) {
        if (activity == null || uri == null) return
        val hotelId = uri.getQueryParameter("hotelid")?.toIntOrNull() ?: 0
        val cityId = uri.getQueryParameter("cityid")?.toIntOrNull() ?: 0
        val options = HotelDoubleCalenarOptions.Builder()
            .configCheckinDate(checkIn ?: uri.getQueryParameter("checkin") ?: "")
            .configCheckOutDate(checkOut ?: uri.getQueryParameter("checkout") ?: "")
            .configHotelCityId(cityId)
            .configIsOverseaHotel(isOversea || uri.getQueryParameter("oversea") == "1")
            .configHotelId(hotelId)
            .configSource("live_promotion")
            .build()
        HotelDoubleCalenarUtils.goToCheckDateDoubleCalendar(activity, options)
    }
}
