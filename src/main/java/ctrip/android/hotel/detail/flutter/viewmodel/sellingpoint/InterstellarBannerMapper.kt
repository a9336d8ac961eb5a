package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointRankingsBannerViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

object InterstellarBannerMapper {

    /** The hotel planet line of the selling points: its icon and title, set only when the title is non-empty. */
    fun buildInterstellarBanner(wrapper: HotelDetailWrapper?): HotelDetailSellingPointRankingsBannerViewModel {
        val viewModel = HotelDetailSellingPointRankingsBannerViewModel()
        val info = wrapper?.hotelInterstellarInfo ?: return viewModel
        if (StringUtil.isNotEmpty(info.title)) {
            viewModel.iconUrl = info.icon
            viewModel.title = info.title
        }
        return viewModel
    }
}
