/*
 * Turns a hotel detail wrapper into the facility section model for the detail page. buildFacility
 * picks one of two paths. When the new facility layout is enabled for the hotel's oversea flag,
 * fillHotFacility copies the response's facility feature info through the private converters.
 * Otherwise tags come from the wrapper's feature tags or exposed facilities and are capped at six.
 * The private converters always return fresh lists and skip null entries.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.facility

import ctrip.android.hotel.contract.model.FacilityItem
import ctrip.android.hotel.contract.model.FacilityPictureCategory
import ctrip.android.hotel.detail.flutter.contract.HotelDetailHotFacilityItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailNormalFacility
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

/**
 * 设施/服务信息 Model 转换器
 */
object FacilityConverter {

    @JvmStatic
    fun buildFacility(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailNormalFacility {
        val hotelDetailNormalFacility = HotelDetailNormalFacility()
        // A null wrapper is treated as a non-oversea hotel when deciding whether the new layout
        // applies.
        if (HotelDetailViewUtils.isNewFacilityEnabled(hotelDetailWrapper?.isOverseaHotel ?: false)) {
            fillHotFacility(hotelDetailWrapper, hotelDetailNormalFacility)
        } else {
            if (hotelDetailWrapper != null) {
                // Feature tags win whenever there is at least one. Exposed facilities are only a
                // fallback, and their sub-tag value fills the icon slot.
                if (hotelDetailWrapper.hotelFeatureTagInfo.size > 0) {
                    hotelDetailNormalFacility.facilityTags =
                        hotelDetailWrapper.hotelFeatureTagInfo.map { tag ->
                            HotelTagEntity().apply {
                                icon = tag.tagIcon
                                title = tag.mainTagPlaceHolderValue
                                styleID = "hotelbasicfacility"
                            }
                        }.toCollection(ArrayList())
                } else {
                    hotelDetailNormalFacility.facilityTags =
                        hotelDetailWrapper.exposedFacility.map { tag ->
                            HotelTagEntity().apply {
                                icon = tag.subTagPlaceHolderValue
                                title = tag.mainTagPlaceHolderValue
                                styleID = "hotelbasicfacility"
                            }
                        }.toCollection(ArrayList())
                }
            }
            //最多显示前6个
            if (hotelDetailNormalFacility.facilityTags?.isNotEmpty() == true
                && (hotelDetailNormalFacility.facilityTags?.size ?: 0) > 5
            ) {
                // With eight tags the size check (8 > 5) passes and subList(0, 6) keeps the first
                // six. With exactly six the copy is unchanged, and five or fewer skip this step.
                hotelDetailNormalFacility.facilityTags =
                    hotelDetailNormalFacility.facilityTags?.subList(0, 6)?.toCollection(ArrayList())
            }
        }
        return hotelDetailNormalFacility
    }

    @JvmStatic
    private fun fillHotFacility(
        hotelDetailWrapper: HotelDetailWrapper?,
        hotelDetailNormalFacility: HotelDetailNormalFacility?
    ) {
        if (hotelDetailNormalFacility == null || hotelDetailWrapper == null) {
            return
        }
        // The flag is set before the response is checked, so a missing facilityFeatureInfo still
        // yields a hot-facility model with no count, items or tags filled in.
        hotelDetailNormalFacility.hotFacilityVersion = true
        // 从V2接口中获取HotFacility
        val facilityFeatureInfo = hotelDetailWrapper.detailResponse?.facilityFeatureInfo ?: return
        hotelDetailNormalFacility.totalCount = facilityFeatureInfo.totalCount
        hotelDetailNormalFacility.hotelFacilityItemList =
            convertPictureCategories(facilityFeatureInfo.pictureCategorys)
        hotelDetailNormalFacility.facilityTags =
            convertFacilityItems(facilityFeatureInfo.facilityItems)
    }

    @JvmStatic
    private fun convertFacilityItems(facilityItems: ArrayList<FacilityItem>?): ArrayList<HotelTagEntity> {
        // Null items are dropped, and a null icon or name becomes an empty string. No styleID is
        // set here, unlike the legacy path.
        return ArrayList<HotelTagEntity>().also { result ->
            facilityItems?.forEach { item ->
                item?.let {
                    result.add(HotelTagEntity().apply {
                        icon = it.icon ?: ""
                        title = it.facilityName ?: ""
                    })
                }
            }
        }
    }

    @JvmStatic
    private fun convertPictureCategories(pictureCategories: ArrayList<FacilityPictureCategory>?): ArrayList<HotelDetailHotFacilityItem> {
        // Null or empty input gives an empty list, and categories that convert to null are left
        // out.
        return ArrayList<HotelDetailHotFacilityItem>().also { result ->
            if (pictureCategories.isNullOrEmpty()) {
                return result
            }
            pictureCategories.forEach { category ->
                convertPictureCategory(category)?.let { result.add(it) }
            }
        }
    }

    @JvmStatic
    private fun convertPictureCategory(category: FacilityPictureCategory?): HotelDetailHotFacilityItem? {
        // A null category produces no item.
        category ?: return null

        val item = HotelDetailHotFacilityItem().apply {
            title = category.categoryName ?: ""
        }

        // Only picture URLs that StringUtil reports as non-empty are appended to the item's image
        // list. A category with no usable pictures still yields an item carrying its title.
        category.pictureItems?.forEach { pictureItem ->
            pictureItem?.pictureUrl?.takeIf { !StringUtil.isEmpty(it) }?.let { url ->
                item.imageUrlList?.add(url)
            }
        }

        return item
    }
}
