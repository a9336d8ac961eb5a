/*
 * Gives room rows shared state flags and helpers that subclasses build on. It formats
 * "label:value" strings with word joiners, and its open methods decide bookability, calendar
 * content and view measuring. It also builds price views and adds them to containers, reusing
 * TextViews from an optional textViewRecycler. Parts built for one row can be moved to another,
 * because reused views are reset and views that already have a parent are never added again.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler
import ctrip.android.hotel.view.common.widget.text.SolidUnderLineTextView
import ctrip.base.component.CtripBaseApplication
import ctrip.business.comm.CommLogUtil
import ctrip.foundation.util.StringUtil

open class RoomInfoRenderer(val context: Context?, val detailWrapper: HotelDetailWrapper?, val showTotalRoomPrice: Boolean) {
    companion object {
        /**
         * Example: "Tax:Included" becomes "T", "ax" and ":" with joiners between them, followed by
         * "Included". Text without a colon comes back unchanged. For "a:b:c" everything after the
         * second colon is dropped. For ":x" only "x" is returned.
         */
        fun formatLabel(text: String): String? {
            var newText: String? = ""
            val labelArr = text.split(":").toTypedArray()
            if (labelArr.size > 1) {
                if (labelArr[0].isNotEmpty()) {
                    // Word joiners keep the label from being broken across lines
                    newText += labelArr[0].substring(0, 1) + '\u2060' + labelArr[0].substring(1) + '\u2060' + ':' + '\u2060'
                }
                newText += labelArr[1]
            }
            // Returning the raw text covers a missing colon and the case where both parts are
            // empty, as in ":".
            if (StringUtil.emptyOrNull(newText)) {
                newText = text
            }
            return newText
        }
    }

    var selected = false
    var highlighted = false
    var underlined = false
    var textViewRecycler: TextViewRecycler? = null
    var enabled2 = false

    fun isSecondFloorSwitchOn(): Boolean {
        // Returns true only when the wrapper asks to show room ids and the app is not running in
        // the production environment.
        return detailWrapper?.isShowRoomId == true && !CommLogUtil.isProductEnv()
    }

    open fun checkRoomBookable(roomWrapper: HotelRoomInfoWrapper?,
                               extraPriceInfo: Boolean): Boolean {
        // A room counts as bookable only when extraPriceInfo is true and the wrapper carries an
        // extraRoomInfoWrapper.
        return roomWrapper != null && extraPriceInfo && roomWrapper.extraRoomInfoWrapper != null
    }

    open fun measureViewWidth(tempView1: View?) {
        tempView1?: return
        tempView1.background = null
    }

    open fun hasCalendarRoomContent(roomWrapper: HotelRoomInfoWrapper?): Boolean {
        // Requires a price refresh on a selected room that has no extra price info.
        return roomWrapper != null && roomWrapper.isDoPriceRefresh && selected && !roomWrapper.isHasExtraPriceInfoRoomInfo
    }

    fun addSpanView(container: ViewGroup, frontText: Boolean, lineColor: Int,
                    priceText: SpannableStringBuilder) {
        if (frontText) {
            val underlineView = SolidUnderLineTextView(context)
            underlineView.setUnderLineColor(lineColor)
            underlineView.text = priceText
            addViewIfDetached(container, underlineView)
        } else {
            // This is null when priceText is empty, and addViewIfDetached then skips it.
            val priceText: TextView? = createPriceTextView(priceText, container.context)
            addViewIfDetached(container, priceText)
        }
    }

    fun addViewIfDetached(container: ViewGroup?, target: View?) {
        // Android's addView throws for a child that already has a parent, so attached views are
        // left where they are.
        if (container != null && target != null && target.parent == null) container.addView(target)
    }

    fun createPriceTextView(priceText: CharSequence?, context: Context?): TextView? {
        return if (priceText.isNullOrEmpty() || context == null) {
            null
        } else {
            var textView = textViewRecycler?.getTextView(context)
            // Recycled views may keep styling from earlier use, so their background, typeface and
            // padding are reset.
            textView?.apply {
                setBackgroundDrawable(null)
                setTypeface(null, Typeface.NORMAL)
                setPadding(0, 0, 0, 0)
            }
            if (textView == null)
                textView = TextView(context)
            textView.apply {
                includeFontPadding = false
                text = priceText
            }
        }
    }

    fun getTagTextAppearanceSpan(isOversea: Boolean): TextAppearanceSpan? {
        // The oversea style is used for overseas hotels and the other style for the rest.
        return if (isOversea) {
            TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_hotel_ysxx_tag_saved_first_floor_new)
        } else {
            TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_hotel_ysxx_tag_saved_first_floor)
        }
    }
}
