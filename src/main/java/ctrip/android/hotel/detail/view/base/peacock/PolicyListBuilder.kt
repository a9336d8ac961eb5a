/*
 * Builds a block of policy rows from a detail wrapper's long-rent policy list: bindView keeps the
 * root and its LinearLayout container, and populatePolicies shows or hides the root. On its first
 * call with a non-empty list, populatePolicies also inflates one row per policy and fills it
 * through bindTitle and bindValue. The firstBind flag is the only state kept across calls, so rows
 * are added once and later calls only switch visibility. bindView must run first; otherwise
 * rootView and listContainer are null and the safe calls skip every view change.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.HotelPolicyInformation
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * context is used to inflate each row and to supply resources for the title icon drawable.
 */
class PolicyListBuilder(private val context: Context?) {

    private var rootView: View? = null
    private var listContainer: LinearLayout? = null
    /**
     * Set to false after the first non-empty population and never reset, so a later wrapper with
     * different policies adds no new rows.
     */
    private var firstBind = true

    fun getRootView(): View? {
        val patch = ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 1)
        return if (patch != null) {
            patch.accessFunc(1, arrayOf(), this) as View?
        } else rootView
    }

    // 绑定
    fun bindView(view: View?) {
        if (ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 2) != null) {
            ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 2).accessFunc(2, arrayOf<Any?>(view), this)
            return
        }
        rootView = view
        // The cast is nullable, so a missing container id leaves listContainer null, and rows are
        // then inflated but never attached.
        listContainer = rootView?.findViewById<View>(R.id.cl_hotel_detail_container) as LinearLayout?
    }

    fun populatePolicies(mWrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 3) != null) {
            ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 3).accessFunc(3, arrayOf<Any?>(mWrapper), this)
            return
        }
        // A null wrapper or an empty list hides the whole block, and a non-empty list shows it
        // again.
        if (mWrapper != null && mWrapper.getLongRentPolicyList().size > 0) {
            rootView?.visibility = View.VISIBLE
            // Example: a first call with three policies, one of itemType 1, adds two rows; a
            // second call with five policies adds nothing and only keeps the block visible.
            if (firstBind) {
                for (policyInfo in mWrapper.getLongRentPolicyList()) {
                    // Policies whose itemType is 1 get no row.
                    if (policyInfo.itemType != 1) {
                        val view = View.inflate(context, R.layout.layout_peacock_policy_item_cl, null) as? View
                        bindTitle(view, policyInfo)
                        bindValue(view, policyInfo)
                        listContainer?.addView(view)
                    }
                }
                firstBind = false
            }
        } else {
            rootView?.visibility = View.GONE
        }
    }

    private fun bindTitle(view: View?, info: HotelPolicyInformation?) {
        if (ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 4) != null) {
            ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 4).accessFunc(4, arrayOf(
                    view, info), this)
            return
        }
        val tvTitle = view?.findViewById<View>(R.id.title_tv_act) as TextView?
        if (!StringUtil.emptyOrNull(info?.itemTitle)) {
            tvTitle?.setText(info?.itemTitle)
            tvTitle?.setVisibility(View.VISIBLE)
            if (!StringUtil.emptyOrNull(info?.iconUrl)) {
                // Clears any existing compound drawable first, so the title shows no icon until
                // the bitmap arrives.
                tvTitle?.setCompoundDrawables(null, null, null, null)
                // The bitmap loads through a callback that captures tvTitle, so the icon lands on
                // this row's title whenever loading completes.
                CtripImageLoader.getInstance()
                        .loadBitmap(info?.iconUrl, object : ImageLoadListener {
                            override fun onLoadingStarted(url: String?, imageView: ImageView?) {
                                if (ASMUtils.getInterface("313a8dc193f9978361441aca617ead39", 1) != null) {
                                    ASMUtils.getInterface("313a8dc193f9978361441aca617ead39", 1).accessFunc(1, arrayOf<Any?>(
                                            url, imageView), this)
                                    return
                                }
                            }

                            // Apart from the dispatcher there is no local handling, so a failed
                            // load leaves the title without an icon.
                            override fun onLoadingFailed(url: String?, imageView: ImageView?, failReason: Throwable?) {
                                if (ASMUtils.getInterface("313a8dc193f9978361441aca617ead39",
                                                2) != null) {
                                    ASMUtils.getInterface("313a8dc193f9978361441aca617ead39",
                                            2).accessFunc(2, arrayOf<Any?>(url, imageView, failReason),
                                            this)
                                }
                            }

                            override fun onLoadingComplete(url: String?, imageView: ImageView?, loadedImage: Bitmap?) {
                                if (ASMUtils.getInterface("313a8dc193f9978361441aca617ead39",
                                                3) != null) {
                                    ASMUtils.getInterface("313a8dc193f9978361441aca617ead39",
                                            3).accessFunc(3, arrayOf<Any?>(url, imageView, loadedImage),
                                            this)
                                    return
                                }
                                val drawable = BitmapDrawable(context?.resources, loadedImage)
                                // setCompoundDrawables uses the drawable's existing bounds, so the
                                // bitmap is sized here to 16 dip in each direction, converted to
                                // pixels by DeviceUtil, and then placed on the left of the title.
                                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(16f),
                                        DeviceUtil.getPixelFromDip(16f))
                                tvTitle?.setCompoundDrawables(drawable, null, null, null)
                            }
                        })
            }
        }
    }

    private fun bindValue(view: View?, info: HotelPolicyInformation?) {
        if (ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 5) != null) {
            ASMUtils.getInterface("1ba2d45df6652f4db9c9beefe1fc400b", 5).accessFunc(5, arrayOf(
                    view, info), this)
            return
        }
        val tvMsg = view?.findViewById<View>(R.id.detail_msg_list) as TextView?
        if (!StringUtil.emptyOrNull(info?.itemValue)) {
            // Every "|" is replaced, not only the first, so "Check-in 14:00|Check-out 12:00" shows
            // as two lines.
            tvMsg?.setText(info?.itemValue?.replace("|", "\n"))
            tvMsg?.setVisibility(View.VISIBLE)
        }
    }
}
