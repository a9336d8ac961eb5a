/*
 * Builds the booking notice block from a fixed title plus the detail response's tips and extras.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.notice

import ctrip.android.hotel.detail.flutter.contract.HotelNoticeTips
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object NoticeTipsMapper {
    fun toNoticeTips(wrapper: HotelDetailWrapper?): HotelNoticeTips? {
        val noticeTips = HotelNoticeTips()
        noticeTips.title = "订房必读"
        // Tips and extras become null when any link in the wrapper chain is null, yet a tips
        // object with its title is still returned.
        noticeTips.tips = wrapper?.detailResponse?.noticeTips?.tips?.toCollection(ArrayList())
        noticeTips.extras = wrapper?.detailResponse?.noticeTips?.extras?.toCollection(ArrayList())
        return noticeTips
    }
}
