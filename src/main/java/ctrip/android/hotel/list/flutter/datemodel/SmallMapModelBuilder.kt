/*
 * Builds the small-map model that the Flutter hotel list gets from a HotelListCacheBean.
 * buildSmallMapModel first decides the bean's topSmallMapFlag from remote flags, a city blacklist,
 * screen shape and the selected filters. It then checks a chain of filter-based gates, and only if
 * they pass does it fill in a center point and a zone outline. The center comes from the first
 * qualifying selected filter leaf, or else from the direct-search keyword. It is then converted to
 * BD02, while the outline points come from the matching zone in bean.zoneInfos.
 */
package ctrip.android.hotel.list.flutter.datemodel

import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.contract.model.BasicCoordinate
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum
import ctrip.android.hotel.detail.flutter.contract.HotelBasicCoordinateModel
import ctrip.android.hotel.detail.flutter.contract.HotelListSmallMapModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.map.HotelMapUtils
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.list.flutter.map.coordinate.FlutterMapFilterHelper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.android.map.CtripMapLatLng
import ctrip.foundation.util.DeviceUtil

/**
 * 小地图数据模型构建器：根据列表缓存数据和筛选条件构建 HotelListSmallMapModel。
 */
object SmallMapModelBuilder {

    /**
     * 构建小地图数据：满足展示条件时填充中心点坐标和区域轮廓坐标。
     */
    fun buildSmallMapModel(bean: HotelListCacheBean): HotelListSmallMapModel {
        // A fresh model is returned untouched when there are no hotels, so the caller gets default
        // fields rather than null.
        val smallMapModel = HotelListSmallMapModel()
        if (CollectionUtils.isListEmpty(bean.hotelList)) return smallMapModel
        // This has to run before isSmallMapShown, which reads the topSmallMapFlag it writes. It
        // also changes the shared bean, and callers may read that value later.
        updateTopSmallMapFlag(bean)
        val centerLatLng = getCenterLatLng(bean)
        if (isSmallMapShown(bean)) {
            smallMapModel.smallMapVersion = ""
            if (centerLatLng != null) {
                smallMapModel.latitude = centerLatLng.latitude
                smallMapModel.longitude = centerLatLng.longitude
            }
            // Each outline point is copied into a HotelBasicCoordinateModel with latitude and
            // longitude as strings. The list is left null, not empty, when there are no points.
            val coordinateLatLngList = getZoneCoordinates(bean)
            if (CollectionUtils.isNotEmpty(coordinateLatLngList)) {
                smallMapModel.coordinateItemList = ArrayList()
                for (mapLatLng in coordinateLatLngList) {
                    val coordinateItem = HotelBasicCoordinateModel()
                    coordinateItem.setLatitude(mapLatLng.latitude.toString())
                    coordinateItem.setLongitude(mapLatLng.longitude.toString())
                    smallMapModel.coordinateItemList?.add(coordinateItem)
                }
            }
        }
        return smallMapModel
    }

    /**
     * The flag is true only when the Android flutter flag is on and the city ID is not in the
     * black-city list, and isSmallMapAllowed agrees. Otherwise it is false.
     */
    private fun updateTopSmallMapFlag(bean: HotelListCacheBean) {
        val cityId = bean.cityModel.cityID.toString()
        if (HotelUtils.isFlutterOnByFlag("flutter_small_map_android_flag")
            && !HotelUtils.isFlutterOnByCityId("flutter_small_map_android_black_cities", cityId)
        ) {
            bean.topSmallMapFlag = isSmallMapAllowed(bean)
        } else {
            bean.topSmallMapFlag = false
        }
        // When the detail-view small map switch is on, the flag is forced to true, whatever the
        // checks above decided.
        if (HotelDetailViewUtils.isSmallMapSwitchOn()) {
            bean.topSmallMapFlag = true
        }
    }

    /**
     * Each rejection is checked in order before anything can succeed: universal coupon mode,
     * long/short rent, an aspect ratio under 1.6, and a screen height under 667. After that, a map
     * filter or a location-based entry allows the map, and anything else denies it.
     */
    private fun isSmallMapAllowed(bean: HotelListCacheBean): Boolean {
        val isHitUniversalCouponMode = bean.isUniversalCouponMode
        val screenHeight = DeviceUtil.getScreenHeight()
        val screenWidth = DeviceUtil.getScreenWidth()
        // Dividing by a Float keeps the fraction, so 2340 / 1080 gives about 2.17 and passes,
        // while 1024 / 768 gives about 1.33 and fails the 1.6 check.
        val aspectRatio = screenHeight / screenWidth.toFloat()
        return if (isHitUniversalCouponMode) {
            false
        } else if (bean.isLongShortRent) {
            false
        } else if (aspectRatio < 1.6f) {
            false
        } else if (screenHeight < 667f) {
            false
        } else if (CollectionUtils.isEmpty(bean.hotelList)) {
            false
        } else if (hasMapFilter(bean)) {
            true
        } else if (bean.isFromLocation) {
            true
        } else false
    }

    private fun isExperimentEnabled(): Boolean = false

    /**
     * The map is hidden when the list is empty or the top flag is off. It is also hidden when more
     * than one zone filter is selected, since a single outline and center cannot represent several
     * zones.
     */
    private fun isSmallMapShown(bean: HotelListCacheBean): Boolean {
        val hotelList = bean.hotelList
        if (hotelList == null || hotelList.isEmpty()
            || !bean.topSmallMapFlag
            || FlutterMapFilterHelper.countSelectedZoneFilters(bean) > 1
        ) {
            return false
        }

        // When there is no single-zone filter, no zone-or-location filter and no type-fourteen
        // filter, the list must come from a plain location search for this check to be passed.
        if (!hasCoordinateFilter(bean)
            && !hasMapFilter(bean)
            && !FlutterMapFilterHelper.hasTypeFourteenFilter(bean)
        ) {
            if (!isLocationSearch(bean)) {
                if (!isExperimentEnabled()) {
                    return false
                }
            }
        }

        if (bean.isOverseasHotel) {
            val abt = HotelABTMapping.map[""] as HotelABT?
            return abt != null && abt.isHitB
        }
        val domesticAbt = HotelABTMapping.map[""] as HotelABT?
        return domesticAbt != null && domesticAbt.isHitB
    }

    /**
     * This is the gate getZoneCoordinates uses before it looks for an outline.
     */
    private fun hasCoordinateFilter(bean: HotelListCacheBean): Boolean =
        FlutterMapFilterHelper.hasSingleZoneFilter(bean)

    private fun hasMapFilter(bean: HotelListCacheBean): Boolean =
        FlutterMapFilterHelper.hasSingleZoneOrLocationFilter(bean)

    /**
     * A location search counts only when the list came from the user's location and no zone
     * filter, no zone-or-location filter, and no leaf with filter type 30, 41, 11 or 31 is
     * selected.
     */
    private fun isLocationSearch(bean: HotelListCacheBean): Boolean =
        bean.isFromLocation
            && FlutterMapFilterHelper.countZoneFilters(bean) == 0
            && !hasMapFilter(bean)
            && !hasFilterType30(bean)
            && !hasFilterType41Or11(bean)
            && !hasFilterType31(bean)

    /**
     * The loop checks the selected leaf nodes for type code 30. A null leaf compares as not equal
     * through the safe call, so it is skipped and causes no failure.
     */
    private fun hasFilterType30(bean: HotelListCacheBean): Boolean {
        val hotelCommonFilterRoot = bean.hotelCommonFilterRoot ?: return false
        val checkedList = hotelCommonFilterRoot.selectedLeafNodes
        if (CollectionUtils.isListEmpty(checkedList)) return false
        for (filterItem in checkedList) {
            if ("30" == filterItem?.commonFilterDataFilterType) {
                return true
            }
        }
        return false
    }

    /**
     * This is the same scan as hasFilterType30, but it matches either type code 41 or 11.
     */
    private fun hasFilterType41Or11(bean: HotelListCacheBean): Boolean {
        val hotelCommonFilterRoot = bean.hotelCommonFilterRoot ?: return false
        val checkedList = hotelCommonFilterRoot.selectedLeafNodes
        if (CollectionUtils.isListEmpty(checkedList)) return false
        for (filterItem in checkedList) {
            if ("41" == filterItem?.commonFilterDataFilterType
                || "11" == filterItem?.commonFilterDataFilterType
            ) {
                return true
            }
        }
        return false
    }

    /**
     * This is the same scan again, matching type code 31.
     */
    private fun hasFilterType31(bean: HotelListCacheBean): Boolean {
        val hotelCommonFilterRoot = bean.hotelCommonFilterRoot ?: return false
        val checkedList = hotelCommonFilterRoot.selectedLeafNodes
        if (CollectionUtils.isListEmpty(checkedList)) return false
        for (filterItem in checkedList) {
            if ("31" == filterItem?.commonFilterDataFilterType) {
                return true
            }
        }
        return false
    }

    /**
     * The center is sought only when a single zone or location filter is in effect. Otherwise the
     * result is null.
     */
    private fun getCenterLatLng(bean: HotelListCacheBean): CtripMapLatLng? {
        var centerLatLng: CtripMapLatLng? = null
        if (FlutterMapFilterHelper.hasSingleZoneOrLocationFilter(bean)) {
            var filterType: String? = ""
            var filterId: String? = ""
            var hasValidFilter = false
            var coordinate = BasicCoordinate()
            val checkedList = bean.hotelCommonFilterRoot?.selectedLeafNodes
            val count = checkedList?.size ?: 0
            for (i in 0 until count) {
                val filterItem = checkedList!![i]
                val data = filterItem?.data as FilterViewModelData?
                val itemType = data?.realData?.data?.type
                // The loop breaks on the first leaf that is either an excluded type or a
                // zone/location type, so the earliest qualifying selection decides the center.
                if (FlutterMapFilterHelper.isExcludedType(itemType)) {
                    // 排除类筛选：用于计算中心位置
                    filterType = filterItem?.commonFilterDataFilterType
                    // Only the last "|" segment of the filter ID is kept, so "a|b|123" gives
                    // "123". An ID with no "|" is used whole.
                    filterId = filterItem?.filterId?.split("|")?.last()
                    val coordinateStr = FilterUtils.getFilterNodeValue(filterItem)
                    val coorSplit = coordinateStr.split("\\|".toRegex())
                    var filterLatitude = ""
                    var filterLongitude = ""
                    // The node value must split into at least three "|" parts, and the first two
                    // are taken as latitude and longitude. For example, "31.2|121.4|x" gives 31.2
                    // and 121.4. With fewer parts both stay empty strings.
                    if (coorSplit.size >= 3) {
                        filterLatitude = coorSplit[0]
                        filterLongitude = coorSplit[1]
                    }
                    coordinate = BasicCoordinate()
                    coordinate.latitude = filterLatitude
                    coordinate.longitude = filterLongitude
                    // The coordinate is tagged GD so that getGDMapLatLon later reads it in that
                    // system.
                    coordinate.coordinateEType = BasicCoordinateTypeEnum.GD
                    hasValidFilter = true
                    break
                } else if (FlutterMapFilterHelper.isZoneOrLocationType(itemType)) {
                    // 区域/位置类筛选：中心点稍后按类型和 ID 查找
                    filterType = filterItem?.commonFilterDataFilterType
                    filterId = filterItem?.filterId?.split("|")?.last()
                    hasValidFilter = true
                    break
                }
            }
            // When no selected leaf qualified, the direct-search keyword is used instead. Its type
            // and ID are taken, along with its first coordinate if it has any.
            if (!hasValidFilter) {
                val keywordTypeInfo = bean.directSearchKeywordTypeInfo
                if (keywordTypeInfo != null) {
                    if (FlutterMapFilterHelper.isExcludedType(keywordTypeInfo.type)
                        || FlutterMapFilterHelper.isZoneOrLocationType(keywordTypeInfo.type)
                    ) {
                        hasValidFilter = true
                        filterType = keywordTypeInfo.type
                        filterId = keywordTypeInfo.id
                        val coordinateList = keywordTypeInfo.coordinate
                        if (coordinateList != null && coordinateList.isNotEmpty()) {
                            coordinate = coordinateList[0]
                        }
                    }
                }
            }
            if (hasValidFilter) {
                // A missing type or ID ends the search early with the still-null center, which
                // also skips the BD02 conversion.
                if (filterType.isNullOrEmpty() || filterId.isNullOrEmpty()) {
                    return centerLatLng
                }
                // Zone/location types are resolved by looking up the filter's center by type and
                // ID. Excluded types use the coordinate parsed above or taken from the keyword.
                if (FlutterMapFilterHelper.isZoneOrLocationType(filterType)) {
                    centerLatLng = FlutterMapFilterHelper.findFilterCenter(filterType, filterId, bean)
                } else {
                    centerLatLng = HotelMapUtils.getGDMapLatLon(coordinate, bean.isOverseasHotel())
                }
            }
        }
        // Every center found ends here and is converted to BD02 using the overseas flag, so
        // callers always get one coordinate system.
        if (centerLatLng != null) {
            centerLatLng = HotelMapUtils.convertToBD02LatLng(centerLatLng, bean.isOverseasHotel())
        }
        return centerLatLng
    }

    private fun getZoneCoordinates(bean: HotelListCacheBean): ArrayList<CtripMapLatLng> {
        val latLngList = ArrayList<CtripMapLatLng>()
        // An empty list is returned for overseas hotels or when there is no single-zone filter,
        // and in that case buildSmallMapModel leaves coordinateItemList null.
        if (!hasCoordinateFilter(bean) || bean.isOverseasHotel) {
            return latLngList
        }
        var zoneId = ""
        val checkedList = bean.hotelCommonFilterRoot?.selectedLeafNodes
        val count = checkedList?.size ?: 0
        // The zone ID comes from the first selected leaf whose type is a zone type, and the loop
        // stops at that first match.
        for (i in 0 until count) {
            val filterItem = checkedList!![i]
            val data = filterItem?.data as FilterViewModelData?
            if (FlutterMapFilterHelper.isZoneType(data?.realData?.data?.type)) {
                zoneId = data?.realData?.data?.filterID ?: ""
                break
            }
        }

        // Without a selected zone leaf, the keyword's ID is used, but only if the keyword itself
        // is a zone type.
        if (zoneId.isEmpty()) {
            val keywordTypeInfo = bean.directSearchKeywordTypeInfo
            if (keywordTypeInfo != null
                && FlutterMapFilterHelper.isZoneType(keywordTypeInfo.type)
            ) {
                zoneId = keywordTypeInfo.id.toString() + ""
            }
        }

        val hasFilter = zoneId.isNotEmpty()
        // The zone lookup runs only when zone infos were loaded and a zone ID was found. A missing
        // zone or null zoneCoordinate leaves the list empty.
        if (!CollectionUtils.isListEmpty(bean.zoneInfos) && hasFilter) {
            val zoneMapModel = FlutterMapFilterHelper.findZoneByZoneId(bean, zoneId)
            if (zoneMapModel != null) {
                val coordinates = zoneMapModel.zoneCoordinate
                if (coordinates != null) {
                    // Each boundary point is passed alone, as a one-element list, through
                    // calculateCenterCoordinate with the overseas flag. The result is kept only if
                    // HotelUtil.isLegalLocation accepts its longitude and latitude strings. Points
                    // it rejects are dropped, so the outline can have fewer points than
                    // zoneCoordinate.
                    for (coor in coordinates) {
                        val childCoorList = ArrayList<BasicCoordinate>()
                        childCoorList.add(coor)
                        val centerCoor = FlutterMapFilterHelper.calculateCenterCoordinate(childCoorList, bean.isOverseasHotel)
                        if (HotelUtil.isLegalLocation(centerCoor.getLongitude().toString(), centerCoor.getLatitude().toString())) {
                            latLngList.add(centerCoor)
                        }
                    }
                }
            }
        }
        return latLngList
    }
}
