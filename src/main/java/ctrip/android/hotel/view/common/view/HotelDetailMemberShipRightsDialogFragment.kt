/*
 * Builds its whole view in code: a dimmed full-screen FrameLayout that closes the fragment on tap.
 * It holds a white panel at the bottom with one line per coupon name, followed by one line per
 * incentive title. The data comes only from getNewInstance, which copies the given lists into the
 * fragment's own lists. onCreateView reads those lists when the view is built.
 */
package ctrip.android.hotel.view.common.view

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.hotel.contract.model.HotelCouponEntity
import ctrip.android.hotel.contract.model.HotelEncorageInfo
import ctrip.android.hotel.contract.model.HotelPortalInfo
import ctrip.android.hotel.contract.model.RewardReceival

/**
 * The member-rights layer over the detail page: the coupons the member can get and the
 * incentive entries, on a dimmed background; a tap on the background closes it.
 */
class HotelDetailMemberShipRightsDialogFragment : HotelBaseFragment() {
    private var encourageInfo: HotelEncorageInfo? = null
    private var rewardReceival: RewardReceival? = null
    private val couponList = ArrayList<HotelCouponEntity>()
    private val portalList = ArrayList<HotelPortalInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp turned into pixels with the screen density, e.g. 48 px at density 3.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = FrameLayout(context)
        root.setBackgroundColor(0x99000000.toInt())
        root.isClickable = true
        root.setOnClickListener { dismissSelf() }
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        panel.setPadding(padding, padding, padding, padding)
        // A clickable panel takes taps itself, so a tap on the panel does not reach the root's
        // dismiss listener.
        panel.isClickable = true
        couponList.forEach { panel.addView(line(panel, it.couponName, 14f, "#333333")) }
        portalList.forEach { panel.addView(line(panel, it.incentiveTitle, 13f, "#666666")) }
        root.addView(panel, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return root
    }

    private fun line(parent: ViewGroup, text: String?, sizeSp: Float, color: String): TextView {
        val view = TextView(parent.context)
        // A null name or title becomes an empty string, so the line is still added but shows no
        // text.
        view.text = text ?: ""
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        view.setTextColor(Color.parseColor(color))
        return view
    }

    override fun onViewCreateCompleted() {
    }

    companion object {
        val sFragmentTag: String = HotelDetailMemberShipRightsDialogFragment::class.java.simpleName

        fun getNewInstance(
            encourageInfo: HotelEncorageInfo?,
            couponList: ArrayList<HotelCouponEntity>?,
            rewardReceival: RewardReceival?,
            list: List<HotelPortalInfo>?
        ): HotelDetailMemberShipRightsDialogFragment {
            val fragment = HotelDetailMemberShipRightsDialogFragment()
            fragment.encourageInfo = encourageInfo
            fragment.rewardReceival = rewardReceival
            // Null lists are skipped; given lists are copied element by element, so later changes
            // to the caller's list do not reach the fragment.
            couponList?.let { fragment.couponList.addAll(it) }
            list?.let { fragment.portalList.addAll(it) }
            return fragment
        }
    }
}
