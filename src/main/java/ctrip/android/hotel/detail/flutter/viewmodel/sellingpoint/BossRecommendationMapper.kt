/*
 * Maps the wrapper's highlighted selling-point tags into banner items, one per tag, in order. The
 * tag with feature ID 551 may take its image from the boss recommend info and may get a nested
 * boss model. The wrapper and its tag list must be non-null, because the list is force-unwrapped.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBossRecommendationViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointBossRecommendViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.foundation.util.StringUtil

object BossRecommendationMapper {

    fun createBossRecommendations(wrapper: HotelDetailWrapper?): ArrayList<HotelDetailSellingPointBossRecommendViewModel>? {
        val list: List<HotelTagInformation> = wrapper?.sellingPointHighLightHotelTags!!
        val items = ArrayList<HotelDetailSellingPointBossRecommendViewModel>()
        // An empty tag list returns an empty list, not null.
        if (CollectionUtils.isListEmpty(list)) return items

        val count = list.size
        for (i in 0 until count) {
            val desc = list[i].tagDesc
            var headImage = list[i].backgroundPictuURL
            val featureId = list[i].featureID

            val recommendInfo = wrapper.bossRecommendInfo
            // Only feature 551, with recommend info present, swaps the tag's background picture
            // for the recommend image URL. Every other tag keeps its background picture.
            if (featureId == 551 && recommendInfo != null) {
                headImage = recommendInfo.imgUrl
            }

            val item = HotelDetailSellingPointBossRecommendViewModel()
            // This is true only when three conditions all hold: the image is non-empty, the
            // feature is 551, and the recommend head photo is non-empty. For example, feature 551
            // with an empty imgUrl gives false even if a head photo exists.
            item.hasBossHeadImage = StringUtil.isNotEmpty(headImage) &&
                    (featureId == 551) &&
                    StringUtil.isNotEmpty(recommendInfo?.headPhoto)
            item.bossHeadImage = headImage
            item.detailDesc = desc
            item.iconUrl = list[i].tagIcon
            item.title = list[i].subTagPlaceHolderValue

            // The nested model is built only where the flag is true, so other items leave
            // bossRecommendationModel unset.
            if (item.hasBossHeadImage == true) {
                item.bossRecommendationModel = HotelDetailBossRecommendationViewModel()
                item.bossRecommendationModel?.bossNickName = recommendInfo?.nickName
                item.bossRecommendationModel?.bossCertificationTag = recommendInfo?.tagName
                item.bossRecommendationModel?.bossCertificationTagBg = recommendInfo?.tagStyle
                item.bossRecommendationModel?.bossIcon = recommendInfo?.headPhoto
                item.bossRecommendationModel?.bossCertificationFlagIcon = recommendInfo?.vlcon
                item.bossRecommendationModel?.bossHomePageUrl = recommendInfo?.userHomePageUrl
                item.bossRecommendationModel?.bossCertificationTagTextColor =
                    recommendInfo?.tagTextColor
            }
            items.add(item)
        }
        return items
    }
}
