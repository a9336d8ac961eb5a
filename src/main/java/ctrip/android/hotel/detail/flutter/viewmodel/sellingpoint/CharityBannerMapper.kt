package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointRankingsBannerViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

object CharityBannerMapper {

    /** The charity line of the selling points, as the native bright-spot module words it; empty without a donation. */
    fun buildCharityBanner(wrapper: HotelDetailWrapper?): HotelDetailSellingPointRankingsBannerViewModel {
        val viewModel = HotelDetailSellingPointRankingsBannerViewModel()
        val info = wrapper?.charityProjectInfo ?: return viewModel
        if (StringUtil.isNotEmpty(info.donationAmount)) {
            viewModel.iconUrl = info.icon
            viewModel.title = "公益酒店·完成订单酒店会为公益捐赠" + info.donationAmount
        }
        return viewModel
    }
}
