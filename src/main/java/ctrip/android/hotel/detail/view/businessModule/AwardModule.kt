/*
 * Shows an award card in the hotel detail header, built from the first entry of the wrapper's
 * award list. bindPage calls setupAwardView, which finds the award container, passes false for its
 * visibility and creates one AwardCardHolder inside it. showAward must come later: it checks
 * canAttach, passes true for the container's visibility, logs a show trace once per module
 * instance and binds the first award to the card. The holder styles the card, loads the icon,
 * tints the arrow and sends clicks to an H5 page built from the award's listUrl.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import ctrip.android.hotel.contract.model.PopularRankInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil
import java.util.HashMap

class AwardModule : HotelDetailModule() {

    private var container: ViewGroup? = null
    private var awardCard: AwardCardHolder? = null
    /**
     * Set on the first showAward that passes canAttach, so later calls do not log the show trace
     * again.
     */
    private var awardLogged: Boolean = false

    override fun bindPage(state: HotelDetailHeaderState?) {
        super.bindPage(state)
        setupAwardView()
    }

    /**
     * Attaches only when the first award has a non-empty listSubTitle. A null list also returns
     * false, because the safe calls make the tag null.
     */
    override fun canAttach(): Boolean {
        if (!isAvailable) return false
        val list = detailWrapper.hotelAwardVersionBList
        if (list?.isEmpty() == true) return false
        val tag = list?.get(0)?.listSubTitle
        if (tag.isNullOrEmpty()) return false
        return true
    }

    /**
     * Runs on every bindPage. The holder is created only once, and only when the container exists,
     * so a second call reuses the card already inflated.
     */
    fun setupAwardView() {
        if (!isAvailable || pageContext.rootView == null) return
        container = pageContext.rootView.findViewById<View>(R.id.fragment_header_holder_award_container) as? ViewGroup
        HotelUtils.setViewVisiblity(container, false)
        if (awardCard == null && container != null) {
            awardCard = AwardCardHolder(activity, container!!)
        }
    }

    /**
     * Relies on setupAwardView having run first. Before that, container and awardCard are null and
     * the safe calls make this method do nothing visible.
     */
    fun showAward() {
        if (!canAttach()) return
        HotelUtils.setViewVisiblity(container, true)
        if (!awardLogged) {
            awardLogged = true
            HotelActionLogUtil.logTrace("hotel_inland_detail_award_show", "")
        }
        awardCard?.bind(detailWrapper.hotelAwardVersionBList.get(0), detailWrapper)
    }

    /**
     * Owns the views inside the award container. It fills them on each bind, and every bind
     * replaces the previous click listener.
     */
    private class AwardCardHolder(context: Context, parent: ViewGroup) {
        private var rootView: View? = null
        private var iconView: ImageView? = null
        private var titleView: TextView? = null
        private var arrowView: ImageView? = null
        private val imageOptions = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build()

        init {
            // With a non-null parent, View.inflate attaches the layout to the parent and returns
            // the parent. The lookups below therefore search the whole container.
            val view = View.inflate(context, R.layout.header_holder_award, parent)
            rootView = view?.findViewById(R.id.fragment_header_holder_award_card)
            iconView = view?.findViewById(R.id.fragment_header_holder_award_icon)
            titleView = view?.findViewById(R.id.fragment_header_holder_award_title)
            arrowView = view?.findViewById(R.id.fragment_header_holder_award_arrow)

            // 背景
            val gradientDrawable = GradientDrawable()
            // Eight values give an x and a y radius for each of the four corners, so every corner
            // is rounded by 4dp.
            gradientDrawable.cornerRadii = floatArrayOf(
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat(),
                    DeviceUtil.getPixelFromDip(4f).toFloat()
            )
            // Both gradient colors are the same resource, so the background is filled with one
            // flat color.
            gradientDrawable.setColors(intArrayOf(
                    context.getColor(R.color.color_ffffff_50),
                    context.getColor(R.color.color_ffffff_50)
            ))
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            if (rootView != null) {
                rootView!!.background = gradientDrawable
            }
        }

        fun getRootView() = rootView
        fun getIconView() = iconView

        fun bind(info: PopularRankInfo?, wrapper: HotelDetailWrapper) {
            if (info == null) return
            val iconUrl = info.brightIcon
            // The title is listSubTitle followed directly by subDesc, with no separator.
            titleView?.text = info.listSubTitle + info.subDesc
            // The bitmap is set on the icon only when loading completes. A failed load leaves the
            // icon as it was.
            CtripImageLoader.getInstance().loadBitmap(iconUrl, iconView, imageOptions, object : ImageLoadListener {
                override fun onLoadingStarted(s: String, view: ImageView?) {}
                override fun onLoadingFailed(s: String, view: ImageView?, throwable: Throwable) {
                }
                override fun onLoadingComplete(s: String, view: ImageView?, bitmap: Bitmap?) {
                    getIconView()?.setImageBitmap(bitmap)
                }
            })
            // The literal fallback color is used only when arrowView or its context is null.
            tintIcon(arrowView, arrowView?.context?.getColor(R.color.color_000001_50)
                    ?: HotelColorCompat.parseColor("#ca885a"))
            rootView?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val properties = HashMap<String, Any?>()
                    properties["hotelid"] = wrapper.hotelMasterId
                    properties["award_id"] = info.awardId
                    HotelActionLogUtil.logTrace("hotel_inland_detail_award_click", properties)

                    // The click sends a trace with the hotel id and award id first, then opens the
                    // award's listUrl after getUrlWithParams adds wrapper data to it.
                    val value = HotelDetailViewUtils.getUrlWithParams(info.listUrl, wrapper)
                    HotelUtils.goHotelH5Page(getRootView()?.context, value)
                }
            })
        }

        private fun tintIcon(view: ImageView?, solidColor: Int) {
            if (view != null) {
                val context = view.context
                val drawable = context
                        .resources
                        .getDrawable(R.drawable.row_item_arrow)
                        ?: return
                // mutate gives this arrow its own drawable state, so the tint does not spread to
                // other users of the same drawable resource.
                val solidDrawable = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTint(solidDrawable, solidColor)
                view.setImageDrawable(solidDrawable)
            }
        }
    }

}
