package ctrip.android.hotel.view.UI.detail

import android.app.Activity
import android.widget.ImageView
import ctrip.business.imageloader.CtripImageLoader

/**
 * The small policy icons of the detail page (child policy allowed / not allowed, in colour and
 * in white): their URLs, and showing one in an image view.
 */
object DetailIconPreloadManager {
    private const val ICON_BASE = "https://static.example/wireless-app/icons/"

    val icChildPositive: String = ICON_BASE + "hotel_child_positive.png"
    val icChildNegative: String = ICON_BASE + "hotel_child_negative.png"
    val icChildPositiveWhiteUrl: String = ICON_BASE + "hotel_child_positive_white.png"
    val icChildNegativeWhiteUrl: String = ICON_BASE + "hotel_child_negative_white.png"

    /** Shows [url] in [imageView] unless the page is gone or there is nothing to show. */
    fun loadImage(activity: Activity?, imageView: ImageView?, url: String?) {
        if (activity == null || activity.isFinishing || imageView == null || url.isNullOrEmpty()) return
        CtripImageLoader.getInstance().displayImage(url, imageView)
    }
}
