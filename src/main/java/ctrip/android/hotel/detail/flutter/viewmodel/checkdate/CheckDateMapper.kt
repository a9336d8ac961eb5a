/*
 * Turns a HotelDetailWrapper into the check-in and check-out view model for the Flutter detail
 * page: formatted dates and their descriptions, night, room and person counts, a before-dawn tip,
 * child-policy room hints and style and page switches. The public builder calls the private
 * helpers in a fixed order; it builds the check-in calendar twice and asks for the date
 * description once per side. Each helper has its own dispatcher index, from 2 to 10. Building the
 * model can change the wrapper, because the room-count tip clears a pending toast count.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.checkdate

import com.miderel.patchdispatcher.ASMUtils
import com.miderel.patchdispatcher.IChangeDispatcher
import ctrip.android.hotel.detail.flutter.contract.HotelDetailCheckDateViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils
import ctrip.android.hotel.view.common.tools.HotelArriveTimeBarHelper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot
import ctrip.foundation.util.DateUtil
import java.util.Calendar

object CheckDateMapper {

    fun createCheckDateViewModel(wrapper: HotelDetailWrapper?): HotelDetailCheckDateViewModel {
        // An installed hotfix patch takes over the whole method.
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 1) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 1)
                .accessFunc(1, arrayOf<Any?>(wrapper), this) as HotelDetailCheckDateViewModel
        }
        val model = HotelDetailCheckDateViewModel()
        // A null wrapper gives a model left at its defaults, and no helper is called.
        if (wrapper == null) {
            return model
        }

        model.setCheckInDate(getCheckInDateText(wrapper))
        model.setCheckInDateDesc(getDateDescription(true, wrapper))
        // Appends 入住 (check-in) to the description set just above, so this must stay after that
        // line. In hour-room mode, an order placed before dawn keeps the plain description.
        if (HotelCookieBusiness.isHourRoomCookie() && !wrapper.isOrderBeforeDawn) {
            model.setCheckInDateDesc("${model.checkInDateDesc}入住")
        }
        // This is built from the same possibly adjusted calendar as the check-in text. The
        // check-out simple format below, by contrast, takes the wrapper's raw string.
        model.setCheckInDateSimpleFormat(
            DateUtil.getCalendarStrBySimpleDateFormat(getCheckInCalendar(wrapper), 6)
        )
        model.setCheckOutDate(getCheckOutDateText(wrapper))
        model.setCheckOutDateDesc(getDateDescription(false, wrapper))
        model.setCheckOutDateSimpleFormat(wrapper.checkOutDate)
        model.setBeforeDawn(wrapper.isTodayBeforeDawn())
        model.setBeforeDawnTip(getBeforeDawnTip(wrapper))
        model.setDay(getNightCount(wrapper))
        model.setQuantity(wrapper.quantity)
        model.setPersonCount(getPersonCount(wrapper))
        model.setRoomCountTip(getRoomCountTip(wrapper))
        model.setRoomCountIcon(getRoomCountIcon(wrapper))
        // Later styles overwrite earlier ones: hour-room mode beats presale or long rent, which
        // beats flagship. For example, a flagship long-rent hotel outside hour-room mode ends up
        // as style 2.
        if (wrapper.isFlagShipStoreHotel && !HotelDetailViewUtils.isShipRoomQuantityOn()) {
            model.setStyle(1)
        }
        if (wrapper.isPresaleProduct || wrapper.isLongRent) {
            model.setStyle(2)
        }
        if (HotelCookieBusiness.isHourRoomCookie()) {
            model.setStyle(3)
        }
        model.setRiskWarnings(HotelUtils.getOrderRiskWarning(true))
        // This is set only when none of the five listed modes applies; otherwise the low-price
        // version keeps its default.
        if (!wrapper.isLongRent && !wrapper.isOrderModifyPageScene && !wrapper.isPresaleProduct
            && !wrapper.isLongShortRentSpecialEnter && !wrapper.isFlagShipStoreHotel
        ) {
            model.setLowPriceVersion(HotelUtils.lowPriceCalendarVersion(wrapper.isOverseaHotel))
        }
        if (wrapper.isLongRent) {
            model.setPageType(3)
        }

        return model
    }

    /**
     * Parses the wrapper's check-in string. For a before-dawn order placed while the hotel's city
     * is at midnight, it passes the calendar through DateUtil.calculateCalendar before returning
     * it. The !! throws if parsing yields null, so the check-in date must parse.
     */
    private fun getCheckInCalendar(wrapper: HotelDetailWrapper): Calendar {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 2) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 2)
                .accessFunc(2, arrayOf<Any?>(wrapper), this) as Calendar
        }
        val cin: String = wrapper.checkInDate
        var calendarByDateStr: Calendar? = DateUtil.getCalendarByDateStr(cin)
        if (wrapper.isOrderBeforeDawn && HotelDateUtil.isCurrentDateMidnight(wrapper.hotelCityId)) {
            calendarByDateStr = DateUtil.calculateCalendar(calendarByDateStr, 5, 1)
        }
        return calendarByDateStr!!
    }

    private fun getCheckInDateText(wrapper: HotelDetailWrapper): String {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 3) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 3)
                .accessFunc(3, arrayOf<Any?>(wrapper), this) as String
        }
        // Uses the same format code as the check-out text, but only the check-in side carries the
        // before-dawn adjustment.
        return DateUtil.getCalendarStrBySimpleDateFormat(getCheckInCalendar(wrapper), 11)
    }

    private fun getCheckOutDateText(wrapper: HotelDetailWrapper): String {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 4) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 4)
                .accessFunc(4, arrayOf<Any?>(wrapper), this) as String
        }
        return DateUtil.getCalendarStrBySimpleDateFormat(
            DateUtil.getCalendarByDateStr(wrapper.checkOutDate),
            11
        )
    }

    private fun getDateDescription(isCheckIn: Boolean, wrapper: HotelDetailWrapper): String {
        val dispatcher: IChangeDispatcher? = ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 5)
        if (dispatcher != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 5)
                .accessFunc(5, arrayOf<Any?>(if (isCheckIn) 1.toByte() else 0.toByte(), wrapper), this) as String
        }
        // Branch order matters. A before-dawn order labels check-in 今天凌晨 (early this morning), and
        // labels check-out 今天中午 (noon today) only for a one-night stay; a two-night before-dawn
        // stay falls through to the calendar helper. For check-in, the helper gets
        // universal-coupon-or-live-calendar; for check-out, it gets the wrapper's
        // today-before-dawn state.
        return if (wrapper.isOrderBeforeDawn && isCheckIn) {
            "今天凌晨"
        } else if (wrapper.isOrderBeforeDawn && !isCheckIn && wrapper.night == 1) {
            "今天中午"
        } else if (isCheckIn) {
            val checkInDescriptionText =
                HotelDoubleCalenarUtils.getCheckInDescriptionText(wrapper.checkInDate, wrapper.isUniversalCouponHotel || wrapper.isLiveCalendarRoom, wrapper.hotelCityId, wrapper.isOverseaHotel).toString()
            checkInDescriptionText
        } else {
            HotelDoubleCalenarUtils.getCheckOutDescriptionText(wrapper.checkInDate, wrapper.checkOutDate, wrapper.isTodayBeforeDawn, wrapper.hotelCityId, wrapper.isOverseaHotel).toString()
        }
    }

    private fun getNightCount(wrapper: HotelDetailWrapper): Int {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 6) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 6)
                .accessFunc(6, arrayOf<Any?>(wrapper), this) as Int
        }
        return wrapper.night
    }

    private fun getPersonCount(wrapper: HotelDetailWrapper): Int {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 7) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 7)
                .accessFunc(7, arrayOf<Any?>(wrapper), this) as Int
        }
        val hotelRoomFilterRoot: HotelRoomFilterRoot? = wrapper.roomFilterRoot
        // Returns 0 when there is no room filter or no adult-child group. Otherwise it returns
        // selected adults plus selected children, so 2 adults and 1 child give 3.
        return if (hotelRoomFilterRoot == null || hotelRoomFilterRoot.adultChildFilterGroup == null) {
            0
        } else {
            val adultChildFilterGroup: HotelAdultChildFilterRoot = hotelRoomFilterRoot.adultChildFilterGroup
            adultChildFilterGroup.adultSelectCount() + adultChildFilterGroup.childSelectCount()
        }
    }

    private fun getBeforeDawnTip(wrapper: HotelDetailWrapper): String {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 8) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 8)
                .accessFunc(8, arrayOf<Any?>(wrapper), this) as String
        }
        // The tip is empty only when the hotel is both universal-coupon and live-calendar, which
        // is stricter than the either-one test in the date description.
        return if (wrapper.isUniversalCouponHotel && wrapper.isLiveCalendarRoom) {
            ""
        } else HotelArriveTimeBarHelper.getArriveTimeBarTextExternal(
            HotelDateUtil.isCurrentDateMidnight(wrapper.hotelCityId),
            wrapper.isTodayBeforeDawn(),
            wrapper.checkInDate,
            wrapper.checkOutDate,
            wrapper.hotelCityId,
            wrapper.isOverseaHotel
        )
    }

    private fun getRoomCountTip(wrapper: HotelDetailWrapper): String {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 9) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 9)
                .accessFunc(9, arrayOf<Any?>(wrapper), this) as String
        }
        // The first matching branch consumes a pending toast. With a positive toast count and
        // child policy 1, 2 or 3, it resets the count to 0 and returns a one-time string, so a
        // second call returns that policy's steady string. For example, toast 1 with policy 2
        // yields the 906625943 text once, then the 906625945 text. Any other policy returns an
        // empty string and leaves the toast count as it was.
        if (wrapper.isShowRoomQuantityToast > 0 && wrapper.childPolicy == 1) {
            wrapper.isShowRoomQuantityToast = 0
            return HotelUtils.getString(906625942)
        } else if (wrapper.isShowRoomQuantityToast > 0 && wrapper.childPolicy == 2) {
            wrapper.isShowRoomQuantityToast = 0
            return HotelUtils.getString(906625943)
        } else if (wrapper.isShowRoomQuantityToast > 0 && wrapper.childPolicy == 3) {
            wrapper.isShowRoomQuantityToast = 0
            return HotelUtils.getString(906625946)
        } else if (wrapper.childPolicy == 1) {
            return HotelUtils.getString(906625944)
        } else if (wrapper.childPolicy == 2) {
            return HotelUtils.getString(906625945)
        } else if (wrapper.childPolicy == 3) {
            return HotelUtils.getString(906625947)
        }
        return ""
    }

    private fun getRoomCountIcon(wrapper: HotelDetailWrapper?): String {
        if (ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 10) != null) {
            return ASMUtils.getInterface("e30077906cec6d332af81107afeed57f", 10)
                .accessFunc(10, arrayOf<Any?>(wrapper), this) as String
        }
        if (wrapper == null) {
            return ""
        }
        val childPolicy: Int = wrapper.childPolicy
        // Policy 0 gives no icon, 3 gives child_tip_no, and every other value gives child_tip. So
        // an unlisted policy such as 4 still shows an icon even though its room-count tip is
        // empty.
        return if (childPolicy == 0) {
            ""
        } else if (childPolicy == 3) "child_tip_no" else "child_tip"
    }
}
