/*
 * Fills the selling-point view model by handing the same wrapper to one mapper per section. The
 * sections run in this order: boss recommendations, brand story, planet, hot channel, charity and
 * image show.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object SellingPointMapper {

    fun createSellingPoint(wrapper: HotelDetailWrapper?): HotelDetailSellingPointViewModel {
        val viewModel = HotelDetailSellingPointViewModel()
        // 旗舰店酒店不支持
        if (wrapper != null && wrapper.isFlagShipStoreHotel) return viewModel

        // 老板推荐
        viewModel.bossRecommendBannerList =
            BossRecommendationMapper.createBossRecommendations(wrapper)

        // 品牌故事
        viewModel.brandStory = BrandStoryMapper.createBrandStory(wrapper)

        // 酒店行星
        viewModel.planet = InterstellarBannerMapper.buildInterstellarBanner(wrapper)

        // 热门频道
        viewModel.hotChannel = HotChannelMapper.createHotArticle(wrapper)

        // 酒店慈善
        viewModel.hotelCharity =
            CharityBannerMapper.buildCharityBanner(wrapper)

        // 图片展示
        viewModel.imageShow =
            SellingPointImageMapper.buildImageShowModel(wrapper)

        return viewModel
    }
}
