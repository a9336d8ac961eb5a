/*
 * Marks the inland hotel detail page as a long-rent scene or clears that mark. handleLongShortRent
 * records the long-rent state, clears the old tag and session flag, then sets both again when
 * isLongRentScene matches. If the state read afterwards differs from the recorded one, it resets
 * the price-star and room filter selections.
 */
package ctrip.android.hotel.detail.view

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.LongShortRentUtils
import ctrip.android.hotel.view.UI.utils.LongRentSceneHelper
import ctrip.android.hotel.viewmodel.utils.HotelUtil

/**
 * 境内详情页长短租合并管理类
 */
object LongShortRentManager {

    /**
     * 判断是否是长租场景
     */
    private fun isLongRentScene(wrapper: HotelDetailWrapper?) : Boolean {
        // A null wrapper gives false. Rent dates count only with the special entry, ordinary dates
        // only in a supported city. Either match is enough.
        wrapper?.let {
            val specialEnter = it.isLongShortRentSpecialEnter
            val supportLongRentCity = it.isSupportLongRentCity
            if (specialEnter && LongRentSceneHelper.isLongRentSceneInteral(true, it.rentCheckInDate ?: "", it.rentCheckOutDate ?: "", false)) {
                return true
            }
            if (supportLongRentCity && LongRentSceneHelper.isLongRentSceneInteral(false, it.checkInDate ?: "", it.checkOutDate ?: "", it.isTodayBeforeDawn)) {
                return true
            }
        }
        return false
    }

    private fun clearLongShortRentTag(wrapper: HotelDetailWrapper?) {
        // The tag is reset only when this manager set it, but the session flag is always removed.
        if (wrapper?.sourceTag == "hotel_long_short_rent") {
            wrapper?.sourceTag = ""
        }
        Session.getSessionInstance().removeAttribute("hotel_long_short_rent")
    }

    /**
     * 长短租合并
     */
    fun handleLongShortRent(wrapper: HotelDetailWrapper?) {
        // This is read before clearing so that a switch in either direction can be detected at the
        // end.
        val oldLongRent = LongShortRentUtils.isLongRent()
        clearLongShortRentTag(wrapper)

        // 清除钟点房 cookie
        // 长租场景进入时标记来源并写入 session
        if (isLongRentScene(wrapper)) {
            HotelCookieBusiness.clearHourRoomCookie()
            wrapper?.sourceTag = "hotel_long_short_rent"
            Session.getSessionInstance().putAttribute("hotel_long_short_rent", true)

            // 长租转换埋点（hotel_inland_detail）
            if (wrapper != null) {
                // Logs the night count from the ordinary check-in and check-out dates.
                LongRentSceneHelper.logTrace(HotelUtil.getDayCount(wrapper.checkInDate, wrapper.checkOutDate, wrapper.isTodayBeforeDawn).toString(), "hotel_inland_detail")
            }
        }

        // 如果是长租与非长租场景切换，需要清除相关标识
        if (LongShortRentUtils.isLongRent() != oldLongRent) {
            // 价格星级
            LongRentSceneHelper.clearHotelPriceStarRoot(wrapper?.pageRequest?.advancedFilterRoot)
            // 房间列表筛选标签
            (wrapper?.roomFilterRoot?.selectedLeafNodes as? List<FilterNode>)?.forEach {
                // If selectedLeafNodes is not a List, the cast gives null and nothing is
                // deselected.
                it.forceSelect(false)
            }
        }
    }
}
