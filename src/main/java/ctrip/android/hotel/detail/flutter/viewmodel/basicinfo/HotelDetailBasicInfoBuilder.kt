package ctrip.android.hotel.detail.flutter.viewmodel.basicinfo

import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.view.common.tools.HotelUtils

/** Builds the basic-info part (header banner) of the Flutter detail page. */
class HotelDetailBasicInfoBuilder {

    /**
     * Height in dp of the header banner: the native header's height when the immersive header is
     * on, else 0 (the page keeps its own default).
     */
    fun getBannerHeight(pageRequest: HotelDetailPageRequest?, isOversea: Boolean): Double {
        if (pageRequest == null || !HotelUtils.isHitDetailImmersive(isOversea)) return 0.0
        return HotelDetailViewUtils.computeTopOffset().toDouble()
    }

    companion object {
        @JvmField
        val instance = HotelDetailBasicInfoBuilder()
    }
}
