/*
 * Builds the hot channel banner title from the first item of the wrapper's hot-article list, so
 * the wrapper must be non-null. A title is set only when the module flag is on and both the label
 * and the article title are non-empty.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.contract.model.HotelToOneEndItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointRankingsBannerViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.foundation.util.StringUtil

object HotChannelMapper {

    fun createHotArticle(wrapper: HotelDetailWrapper?): HotelDetailSellingPointRankingsBannerViewModel {
        val viewModel = HotelDetailSellingPointRankingsBannerViewModel()
        val firstElement: HotelToOneEndItem? =
            CollectionUtils.getFirstElement(wrapper!!.hotelToOneEndItemInfoList) as HotelToOneEndItem?
        val type = firstElement?.articleType
        // Only article types 0, 3 and 4 have a label. Any other type, or a missing first item,
        // gives an empty label and therefore no title.
        val typeName = when (type) {
            0 -> "热文报道"
            3 -> "酒店微攻略"
            4 -> "穿梭巴士"
            else -> ""
        }
        if (wrapper.isShowHotelHotArticleModule && firstElement != null && StringUtil.isNotEmpty(
                typeName
            ) && StringUtil.isNotEmpty(
                firstElement.title
            )
        ) {
            // The title puts the label between hashes before the article title, so label L and
            // title T give "#L# T".
            viewModel.title = "#" + typeName + "# " + (firstElement.title)
        }
        return viewModel
    }
}
