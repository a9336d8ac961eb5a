package ctrip.android.hotel.view.common.tools

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The check-in time bar above the room list: after midnight in the hotel's city it tells the
 * guest how to book a stay that starts before dawn, and once such a stay is chosen it tells when
 * to leave.
 */
object HotelArriveTimeBarHelper {

    /**
     * The bar's text: for a before-dawn stay "今天凌晨入住，M月d日12:00前退房" (from [checkOutDate]);
     * after midnight otherwise a hint to pick yesterday as check-in (oversea hotels name the local
     * time); "" before midnight. [checkInDate] and [cityId] are the stay's, for callers that log.
     */
    @JvmStatic
    fun getArriveTimeBarTextExternal(
        isCurrentDateMidnight: Boolean,
        isTodayBeforeDawn: Boolean,
        checkInDate: String?,
        checkOutDate: String?,
        cityId: Int,
        isOversea: Boolean
    ): String {
        if (isTodayBeforeDawn) {
            val leave = monthDay(checkOutDate)
            return if (leave.isEmpty()) "今天凌晨入住" else "今天凌晨入住，${leave}12:00前退房"
        }
        if (isCurrentDateMidnight) {
            val prefix = if (isOversea) "酒店当地时间已过0点" else "当前已过0点"
            return "$prefix，如需今天凌晨入住，请选择昨天为入住日期"
        }
        return ""
    }

    /**
     * Puts the bar's text in [layout] (itself when a TextView, else its first TextView child) and
     * shows it, or hides the layout when there is nothing to say. [scene] (3 detail page, 4 order
     * change) is kept on the layout's tag.
     */
    @JvmStatic
    fun showArriveTimeBar(
        layout: View?,
        isCurrentDateMidnight: Boolean,
        isTodayBeforeDawn: Boolean,
        checkInDate: String?,
        checkOutDate: String?,
        cityId: Int,
        isOversea: Boolean,
        scene: Int
    ) {
        if (layout == null) return
        val text = getArriveTimeBarTextExternal(isCurrentDateMidnight, isTodayBeforeDawn, checkInDate, checkOutDate, cityId, isOversea)
        val textView = findTextView(layout)
        if (text.isEmpty() || textView == null) {
            layout.visibility = View.GONE
            return
        }
        textView.text = text
        layout.tag = scene
        layout.visibility = View.VISIBLE
    }

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** "M月d日" of a date written yyyyMMdd or yyyy-MM-dd; "" when it is neither. */
    private fun monthDay(date: String?): String {
        val digits = date?.filter { it.isDigit() } ?: return ""
        if (digits.length < 8) return ""
        val month = digits.substring(4, 6).toIntOrNull() ?: return ""
        val day = digits.substring(6, 8).toIntOrNull() ?: return ""
        return "${month}月${day}日"
    }
}
