/*
 * Shows a row of hotel contact entries (website, telephone, email) and logs clicks on them and a
 * one-time exposure of the row. The host calls setFragment and setRootView before bind:
 * setRootView finds the container, and rendering inflates items with the fragment's context. bind
 * then rebuilds the row and logs the exposure. Each item's icon loads asynchronously through
 * CooperationIconListener, which sizes the ImageView from the bitmap's aspect ratio. Each method
 * first asks ASMUtils.getInterface for a handler under its own key and index and forwards its
 * arguments to any handler found; all but onLoadingStarted then return without running their own
 * body.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.graphics.Bitmap
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.bus.HotelRouteManager
import ctrip.android.hotel.contract.model.ContactSimpleEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.UI.utils.HotelLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil

class CooperationView {

    private var rootView: View? = null
    private var fragment: Fragment? = null
    private var containerLayout: LinearLayout? = null
    /**
     * Set only after a non-empty channel string has been logged, so a bind with no usable entries
     * leaves later binds free to log. Nothing in this class resets it, so each instance logs the
     * exposure at most once.
     */
    private var exposureTraced: Boolean = false

    fun setFragment(f: Fragment?) {
        // The same lookup, with a different index, starts every method below; a non-null handler
        // replaces the rest of the body.
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 1) != null) {
            ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 1).accessFunc(1, arrayOf(f), this)
            return
        }
        fragment = f
    }

    fun setRootView(view: View?) {
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 2) != null) {
            ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 2).accessFunc(2, arrayOf<Any?>(view), this)
            return
        }
        rootView = view
        // Stays null if the view is null, lacks this id, or the view found is not a LinearLayout;
        // rendering then does nothing.
        containerLayout = view?.findViewById<View>(R.id.peacock_cooperation_container) as? LinearLayout
    }

    fun getRootView(): View? {
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 3) != null) {
            return ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 3).accessFunc(3, arrayOf<Any>(), this) as View?
        }
        return rootView
    }

    fun bind(wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 4) != null) {
            ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 4).accessFunc(4, arrayOf<Any?>(wrapper), this)
            return
        }
        // A null wrapper leaves the row and the exposure flag untouched.
        wrapper?.let {
            renderCooperationIcons(it)
            traceExposureOnce(it)
        }
    }

    private fun renderCooperationIcons(wrapper: HotelDetailWrapper) {
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 5) != null) {
            ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 5).accessFunc(5, arrayOf<Any>(wrapper), this)
            return
        }
        val container = containerLayout ?: return
        // Clearing first means a repeated bind replaces the items instead of appending to them.
        container.removeAllViews()
        val cooperationList = wrapper.getCooperationList()
        if (CollectionUtils.isListEmpty(cooperationList)) {
            containerLayout?.visibility = View.GONE
            return
        }
        // The list is known to be non-empty here, so the fallback of 1 only guards the division.
        // Integer division: 1080 px over 3 items gives 360 each, and over 7 gives 154, leaving 2
        // px unused.
        val size = cooperationList?.size ?: 1
        val screenWidth = HotelUtils.getAdaptScreenWidth()
        val itemWidth = screenWidth / size
        containerLayout?.visibility = View.VISIBLE
        for (item: ContactSimpleEntity in cooperationList ?: arrayListOf<ContactSimpleEntity>()) {
            // Inflating with attachToRoot false still yields LinearLayout params from the
            // container; the view is added explicitly at the end of the loop.
            val itemView = LayoutInflater.from(fragment?.context).inflate(R.layout.peacock_cooperation_item, containerLayout, false)
            val lp = itemView?.layoutParams
            if (lp != null) {
                lp.width = itemWidth
            }
            val ivIcon = itemView?.findViewById<View>(R.id.peacock_cooperation_iv_icon) as? ImageView
            val tvTitle = itemView?.findViewById<View>(R.id.peacock_cooperation_tv_title) as TextView?
            CtripImageLoader.getInstance().loadBitmap(item.icon, HotelUtils.getImageLoaderOptions(), CooperationIconListener(ivIcon))
            tvTitle?.text = item.title
            itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ASMUtils.getInterface("94b752a4e89134d694039fcb7974cfbc", 1) != null) {
                        ASMUtils.getInterface("94b752a4e89134d694039fcb7974cfbc", 1).accessFunc(1, arrayOf<Any?>(v), this)
                        return
                    }
                    // Skips the click when there is no activity, or when it is finishing, to start
                    // anything from.
                    if (fragment?.activity == null || fragment?.activity?.isFinishing == true) return
                    val isOversea = wrapper.isOverseaHotel()
                    val hotelId = wrapper.getHotelId()
                    // Keys outside 1–3 log an empty channel, and none of the branches below
                    // handles them.
                    val channel = when (item.key) {
                        "1" -> "website"
                        "2" -> "telephone"
                        "3" -> "email"
                        else -> ""
                    }
                    HotelLogUtil.logIncooprationHotelClickTrace(isOversea, hotelId, channel)
                    if ("1" == item.key) {
                        HotelRouteManager.getInstance().openUrl(fragment?.activity, item.contactValue, "")
                    } else if ("2" == item.key) {
                        // ACTION_DIAL only opens the dialer with the number filled in. When no app
                        // handles it, the exception is swallowed and the click does nothing.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + item.contactValue)
                        try {
                            fragment?.activity?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else if ("3" == item.key) {
                        // SENDTO with a mailto URI targets mail apps only. A missing handler is
                        // ignored, as with the dialer.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:" + item.contactValue)
                        try {
                            fragment?.activity?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            })
            container.addView(itemView)
        }
    }

    private fun traceExposureOnce(wrapper: HotelDetailWrapper) {
        if (ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 6) != null) {
            ASMUtils.getInterface("1ef4476b4d045421b2838870151f18dd", 6).accessFunc(6, arrayOf<Any>(wrapper), this)
            return
        }
        // Once the flag is set, later binds skip logging.
        if (exposureTraced) return
        val isOversea = wrapper.isOverseaHotel()
        val hotelId = wrapper.getHotelId()
        val cooperationList = wrapper.getCooperationList()
        val sb = StringBuilder()
        if (!CollectionUtils.isListEmpty(cooperationList)) {
            var index = 0
            for (item: ContactSimpleEntity in cooperationList ?: arrayListOf<ContactSimpleEntity>()) {
                // A comma goes before every entry but the first: keys "1","3" give
                // "website,email". An unknown key adds an empty entry, so "1","9" give "website,".
                if (index != 0) sb.append(',')
                val channel = when (item.key) {
                    "1" -> "website"
                    "2" -> "telephone"
                    "3" -> "email"
                    else -> ""
                }
                sb.append(channel)
                index++
            }
        }
        val channels = sb.toString()
        // One unknown key alone yields an empty string and nothing is logged, but two unknown keys
        // yield "," and are logged.
        if (channels.isNotEmpty()) {
            exposureTraced = true
            HotelLogUtil.logIncooprationHotelExposureTrace(isOversea, hotelId, channels)
        }
    }

    /**
     * Holds the target ImageView directly. The imageView argument passed to the callbacks is not
     * used for sizing or display.
     */
    class CooperationIconListener(private val targetView: ImageView?) : ImageLoadListener {

        override fun onLoadingComplete(imageUri: String?, imageView: ImageView?, bitmap: Bitmap?) {
            if (ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 1) != null) {
                ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 1).accessFunc(1, arrayOf<Any?>(imageUri, imageView, bitmap), this)
                return
            }
            // A null or recycled bitmap leaves the view as it was.
            if (bitmap != null && !bitmap.isRecycled) {
                // Wide icons get a fixed 13dp height, the others a fixed 14dp width; the other side keeps the aspect ratio.
                if (bitmap.width > bitmap.height) {
                    val height = DeviceUtil.getPixelFromDip(13.0f)
                    // Integer math. A 200×100 bitmap with 13 dp at 39 px gives a width of
                    // 200*39/100 = 78.
                    val width = bitmap.width * height / bitmap.height
                    targetView?.layoutParams?.width = width
                    targetView?.layoutParams?.height = height
                } else {
                    val width = DeviceUtil.getPixelFromDip(14.0f)
                    // Square bitmaps land here too. A 100×150 bitmap with 14 dp at 42 px gives a
                    // height of 150*42/100 = 63.
                    val height = bitmap.height * width / bitmap.width
                    targetView?.layoutParams?.width = width
                    targetView?.layoutParams?.height = height
                }
                targetView?.setImageBitmap(bitmap)
                targetView?.visibility = View.VISIBLE
            }
        }

        override fun onLoadingFailed(imageUri: String?, imageView: ImageView?, throwable: Throwable?) {
            if (ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 3) != null) {
                ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 3).accessFunc(3, arrayOf<Any?>(imageUri, imageView, throwable), this)
                return
            }
            // Only the icon is hidden; the item's title and click handling stay in place.
            targetView?.visibility = View.GONE
        }

        /**
         * No work beyond the handler lookup, which here forwards without returning.
         */
        override fun onLoadingStarted(imageUri: String?, imageView: ImageView?) {
            if (ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 2) != null) {
                ASMUtils.getInterface("a398c96658d95781ec44337ef4f55912", 2).accessFunc(2, arrayOf<Any?>(imageUri, imageView), this)
            }
        }

    }

}
