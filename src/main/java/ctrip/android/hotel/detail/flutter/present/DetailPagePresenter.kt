package ctrip.android.hotel.detail.flutter.present

import android.app.Activity
import android.content.Context
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.view.common.tools.HotelUtils
import java.lang.ref.WeakReference

/**
 * The native side of one Flutter detail page, named by its page token: it keeps the page request and
 * URL, and follows the page through start, appear, disappear and destroy.
 */
class DetailPagePresenter(val request: HotelDetailPageRequest, val token: String) {
    private var activityRef: WeakReference<Activity>? = null
    private var url: String = ""
    private var destroyed = false

    /** Whether the page is on screen now. */
    var isVisible = false
        private set

    fun setUrl(url: String?) {
        this.url = url ?: ""
    }

    fun getUrl(): String = url

    /** Binds the presenter to the activity that shows the page. */
    fun start(activity: Activity?) {
        if (activity != null) activityRef = WeakReference(activity)
        destroyed = false
    }

    fun onPageStart(activity: Activity?) = start(activity)

    fun onPageDidAppear() {
        isVisible = true
    }

    fun onPageDidDisappear() {
        isVisible = false
    }

    fun onPageDestroy() {
        destroyed = true
        isVisible = false
        activityRef = null
    }

    /** True while the page's activity is bound and alive, so the page can be shown again without a new start. */
    fun isPageAvailable(): Boolean {
        val activity = activityRef?.get() ?: return false
        return !destroyed && !activity.isFinishing
    }

    /** Opens the page's URL; nothing without a URL. */
    fun openPage(context: Context?) {
        if (context == null || url.isEmpty()) return
        HotelUtils.openFlutterUrl(context, url, "flutter_hotel_detail")
    }
}
