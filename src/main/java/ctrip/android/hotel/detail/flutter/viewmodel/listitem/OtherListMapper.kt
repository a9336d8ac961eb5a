package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.cache.FlutterListCache
import ctrip.android.hotel.detail.flutter.contract.HotelDetailOtherListItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPoiListViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

/** The detail page's other lists (nearby similar, same brand, inns, places around) and a list item's flash-sale tags. */
object OtherListMapper {

    /** The hotel's on-sale tags; a full hotel marks them disabled. A null model gives null. */
    fun buildFlashSale(model: WiseHotelInfoViewModel?): HotelTagsEntity? {
        model ?: return null
        val entity = HotelTagsEntity()
        for (tag in model.hotelOnSaleTagList) {
            TagEntityMapper.toTagEntity(tag)?.let { entity.tags?.add(it) }
        }
        entity.disabledStyle = model.isFullRoom
        return entity
    }

    fun buildNearSimilarTypeList(wrapper: HotelDetailWrapper?): HotelDetailOtherListItemViewModel? =
        wrapper?.let { buildList(it.nearSimilarTypeHotelList, it.sameTypeHotelConfigurations) }

    fun buildSameBrandList(wrapper: HotelDetailWrapper?): HotelDetailOtherListItemViewModel? =
        wrapper?.let { buildList(it.sameBrandHotelList, it.sameBrandHotelConfigurations) }

    fun buildInnList(wrapper: HotelDetailWrapper?): HotelDetailOtherListItemViewModel? =
        wrapper?.let { buildList(it.innList, it.innListHotelConfigurations) }

    /**
     * The places around the hotel in the order eat, sights, shopping; only when all three have
     * entries, as the native around module shows them.
     */
    fun buildPoiLists(wrapper: HotelDetailWrapper?): ArrayList<HotelDetailPoiListViewModel> {
        val lists = ArrayList<HotelDetailPoiListViewModel>()
        if (wrapper == null || !wrapper.isShowAroundInfoModule) {
            return lists
        }
        lists.add(buildPoiList("吃", wrapper.entertainmentFoodList))
        lists.add(buildPoiList("游", wrapper.entertainmentTravelSiteList))
        lists.add(buildPoiList("购", wrapper.entertainmentShoppingList))
        return lists
    }

    private fun buildPoiList(title: String, pois: List<HotelNearbyFacilityInformationViewModel>?): HotelDetailPoiListViewModel {
        val list = HotelDetailPoiListViewModel()
        list.title = title
        pois?.let { list.poiList?.addAll(it) }
        return list
    }

    /** The hotels as Flutter list items, built the way the detail page builds its list cache. */
    private fun buildList(hotels: List<WiseHotelInfoViewModel>?, configs: List<HotelConfiguration>?): HotelDetailOtherListItemViewModel {
        val cache = FlutterListCache()
        hotels?.let { cache.wiseHotelInfos.addAll(it) }
        configs?.let { cache.hotelConfigs.addAll(it) }
        val item = HotelDetailOtherListItemViewModel()
        item.hotelList?.addAll(HotelDetailViewUtils.toFlutterViewModel(cache).hotelListItems)
        return item
    }
}
