/*
 * Shows a cached preview image, plus a dark fade strip in normal display mode, at the top of a
 * host RelativeLayout while the hotel detail header loads, then hides it once the header is ready.
 * setContainer is the entry point: it stores the container and parent id and immediately calls
 * showPreloadImage, so no overlay can appear before the container is set. startBulletScreen leads
 * to hidePreloadImage, which only hides the views and leaves them attached.
 */
package ctrip.android.hotel.detail.header.presenter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil

class HeaderImagePresenter(detailWrapper: HotelDetailWrapper?, activity: BaseActivity?) {

    /**
     * Both overlay views are created in showPreloadImage and kept here so hidePreloadImage can
     * reach them; they stay null if that method returned early.
     */
    private var preloadImageView: ImageView? = null
    private var maskView: View? = null

    private var fragment: Fragment? = null
    private var containerView: View? = null
    private var parentLayoutId: Int = 0


    private val detailWrapper = detailWrapper
    private val activity = activity
    /**
     * These shared options let the loader keep the preview in both the memory cache and the disk
     * cache.
     */
    private val imageOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build()


    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun setContainer(containerView: View?, parentLayoutId: Int) {
        this.containerView = containerView
        this.parentLayoutId = parentLayoutId
        showPreloadImage()

    }



    fun showPreloadImage() {
        val url = detailWrapper?.mImageBundle?.preLoadLargeImageUrl
        // Without a preview URL there is nothing to show, so no views are created.
        if (url.isNullOrEmpty()) {
            return
        }
        val isNormalDisplayMode = HotelDetailViewUtils.isNormalDisplayMode(detailWrapper)
        // A non-null wrapper that is not MinSu but shows the MINJU UI also gets no overlay.
        if (detailWrapper != null && !detailWrapper.isMinSuHotel() && detailWrapper.isShowMINJUUI()) return
        preloadImageView = ImageView(containerView?.context)
        preloadImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val screenWidth = HotelUtils.getAdaptScreenWidth()
        val headerHeight = DeviceUtil.getPixelFromDip(HotelDetailViewUtils.computeTopOffset().toFloat())
        val layoutParams =
            RelativeLayout.LayoutParams(HotelUtils.getAdaptScreenWidth(), headerHeight)
        preloadImageView?.layoutParams = layoutParams
        // If the container is null or the id does not resolve to a RelativeLayout, rl is null and
        // neither view is added, though the image load below still runs.
        val rl = containerView?.findViewById<View>(parentLayoutId) as? RelativeLayout
        val rlLayoutParams = RelativeLayout.LayoutParams(screenWidth, headerHeight)
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        rl?.addView(preloadImageView, rlLayoutParams)
        CtripImageLoader.getInstance().displayImage(url, preloadImageView, imageOptions)
        if (isNormalDisplayMode) {
            maskView = View(containerView?.context)
            // The fade strip is a fixed 78dp tall, converted to pixels, whatever headerHeight is.
            val maskViewLp = RelativeLayout.LayoutParams(screenWidth, DeviceUtil.getPixelFromDip(78f))
            maskViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            maskView?.background = createGradientBackground()
            rl?.addView(maskView, maskViewLp)
        }
    }

    fun hidePreloadImage() {
        preloadImageView?.visibility = View.GONE
        maskView?.visibility = View.GONE
    }

    private fun createGradientBackground(): Drawable {
        // The gradient runs top to bottom from black at alpha 0x99 to fully transparent, so only
        // the top edge of the preview is darkened.
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor("#99000000"),
                Color.parseColor("#00000000")

            )
        )
    }

    /**
     * The header's own pictures (or its no-picture view) are ready, so the bullet screen starts
     * over them and the preload overlay goes.
     */
    fun startBulletScreen() {
        hidePreloadImage()
    }
}
