/*
 * Builds the brand story banner from the wrapper's brand info, so the wrapper must be non-null.
 * When the brand name is null or empty, the banner comes back with no icon or title.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointRankingsBannerViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

object BrandStoryMapper {

    fun createBrandStory(wrapper: HotelDetailWrapper?): HotelDetailSellingPointRankingsBannerViewModel {
        val viewModel = HotelDetailSellingPointRankingsBannerViewModel()
        val info = wrapper!!.hotelBrandInfo
        if (!StringUtil.emptyOrNull(info.brandName)) {
            viewModel.iconUrl = info.icon
            viewModel.title = info.brandName + "·品牌故事"
        }
        return viewModel
    }
}
