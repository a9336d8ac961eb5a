/*
 * Builds the price description panel fully in code, from the RequestModel that newInstance stores,
 * inside a fragment that covers the page with a dimmed backdrop. onCreateView stacks the header
 * lines, then a scrolling body of price, discount, tax and daily lines, then an optional button.
 * addLine drops any empty text, so a missing field leaves no gap. Closing pops the top entry of
 * the parent fragment manager's back stack.
 */
package ctrip.android.hotel.common.pricedescriptiondialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds

/**
 * The price description panel of a room, laid over the page from the bottom: title, room and
 * dates, the price with its prefix, original price, discounts, taxes, day-by-day items and a
 * bottom button. A tap outside the panel, or on the button, closes it.
 */
class PriceDescriptionDialog : Fragment() {
    /**
     * The model is kept only in this field and not in the fragment's arguments.
     */
    private var model: RequestModel? = null

    companion object {
        @JvmStatic
        fun newInstance(model: RequestModel?): PriceDescriptionDialog {
            val dialog = PriceDescriptionDialog()
            dialog.model = model
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.parseColor("#99000000"))
        // Taps on the dimmed area outside the panel reach this listener and close the panel.
        root.isClickable = true
        root.setOnClickListener { close() }

        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        // Because the panel is clickable, it consumes taps inside it, so they never fall through
        // to the root's close listener.
        panel.isClickable = true
        val pad = dp(16)
        panel.setPadding(pad, pad, pad, pad)
        // The model is null when the system recreates the fragment without newInstance. In that
        // case a default RequestModel keeps the panel buildable.
        val data = model ?: RequestModel()

        addLine(panel, data.pageTitle, 17f, true)
        addLine(panel, data.roomName, 14f, false)
        addLine(panel, data.checkInDateText, 12f, false)
        val body = LinearLayout(context)
        body.orientation = LinearLayout.VERTICAL
        // The prefix, currency and price are joined with no separators.
        addLine(body, data.pricePreText + data.currency + data.roomPrice, 16f, true)
        addLine(body, data.originalPrice, 12f, false)
        for (discount in data.discountList) addLine(body, refundText(discount), 13f, false)
        addLine(body, data.veilText, 12f, false)
        addLine(body, data.taxText, 12f, false)
        addLine(body, data.taxFeeAddInDisplayPrice, 12f, false)
        for (fee in data.taxExtraFee) addLine(body, refundText(fee), 12f, false)
        addLine(body, data.totalPriceExcludeTaxTip, 13f, false)
        addLine(body, data.taxDesc, 12f, false)
        for (item in data.everyDayDetailItemList) addLine(body, refundText(item), 12f, false)
        val scroll = ScrollView(context)
        scroll.addView(body)
        // A zero height with weight 1 gives the scroll view the space left over by the header and
        // the button, so a long body scrolls while the button stays visible.
        panel.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        if (!TextUtils.isEmpty(data.bottomBarText)) {
            val button = TextView(context)
            button.text = data.bottomBarText
            button.gravity = Gravity.CENTER
            button.setTextColor(Color.WHITE)
            button.setBackgroundColor(Color.parseColor("#FF6F00"))
            button.setPadding(pad, dp(10), pad, dp(10))
            // The close is requested before the caller's listener runs. Because popBackStack is
            // asynchronous, the panel may still be on screen while the listener runs.
            button.setOnClickListener { v ->
                close()
                data.bottomBarClickListener?.onClick(v)
            }
            panel.addView(button)
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        root.addView(panel, params)
        return root
    }

    private fun refundText(refund: HotelRoomCouponRefunds): String {
        // A missing amount, or one that displays as empty, leaves the refund name on its own.
        // Otherwise the line is the name, a space and the amount.
        val amount = refund.amount?.getPriceValueForDisplay() ?: ""
        return if (amount.isEmpty()) refund.refundName else refund.refundName + " " + amount
    }

    private fun addLine(parent: LinearLayout, text: CharSequence?, sizeSp: Float, bold: Boolean) {
        if (TextUtils.isEmpty(text)) return
        val view = TextView(parent.context)
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        view.setTextColor(Color.parseColor("#333333"))
        if (bold) view.setTypeface(view.typeface, Typeface.BOLD)
        view.setPadding(0, dp(4), 0, dp(4))
        parent.addView(view)
    }

    /**
     * Converts dp to pixels with the screen density, so with a density of 3.0, dp(16) gives 48. It
     * needs the fragment to be attached so it can read resources.
     */
    private fun dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)

    private fun close() {
        val manager = parentFragmentManager
        // Calling popBackStack after the state is saved throws IllegalStateException, so a tap at
        // that moment is ignored.
        if (!manager.isStateSaved) {
            manager.popBackStack()
        }
    }
}
