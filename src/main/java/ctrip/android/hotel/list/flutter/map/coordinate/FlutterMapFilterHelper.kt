/*
 * Answers questions about the hotel list's selected filters and finds map coordinates for them.
 * The check and count methods read fresh inputs from a HotelListCacheBean on every call, so no
 * call order is needed. Those inputs are the type string of each selected leaf node under
 * hotelCommonFilterRoot and, for most of these methods, the type of directSearchKeywordTypeInfo.
 * The coordinate methods search the bean's zoneInfos and locationInfos, or a given coordinate
 * list, and convert the first usable point through HotelMapUtils or CtripMapLatLng.
 */
package ctrip.android.hotel.list.flutter.map.coordinate

import ctrip.android.hotel.contract.model.BasicCoordinate
import ctrip.android.hotel.contract.model.RectangleCoordinate
import ctrip.android.hotel.contract.model.ZoneMapModel
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.map.HotelMapUtils
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelLocationUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.location.CTCoordinate2D
import ctrip.android.map.CtripMapLatLng
import ctrip.business.map.CtripLatLng
import ctrip.foundation.util.StringUtil
import ctrip.geo.convert.GeoType

/** 筛选节点判断与坐标数据查询 */
object FlutterMapFilterHelper {
    private val filterNodes = ArrayList<FilterNode>()
    private var rectangleCoordinates = ArrayList<RectangleCoordinate>()

    /**
     * Matches only the exact string "14". A null type gives false, as it does in every type check
     * here.
     */
    private fun isTypeFourteen(type: String?): Boolean {
        return "14" == type
    }

    /**
     * "9" is in this list and also in isZoneOrLocationType. hasSingleZoneOrLocationFilter joins
     * the two with ||, so a node of type "9" still counts only once.
     */
    fun isExcludedType(type: String?): Boolean {
        return "10" == type ||
            "11" == type ||
            "34" == type ||
            "35" == type ||
            "50" == type ||
            "9" == type ||
            "18" == type ||
            "26" == type ||
            "27" == type ||
            "53" == type ||
            "13" == type
    }

    fun isZoneOrLocationType(type: String?): Boolean {
        return "8" == type || "9" == type
    }

    fun isZoneType(type: String?): Boolean {
        return "8" == type
    }

    /**
     * True only for exactly one match, so both zero and two zone filters give false.
     */
    fun hasSingleZoneFilter(cacheBean: HotelListCacheBean?): Boolean {
        return countZoneFilters(cacheBean) == 1
    }

    /** 计算用户选中了多少个行政区筛选条件 */
    fun countZoneFilters(cacheBean: HotelListCacheBean?): Int {
        // A null bean, root or list gives an empty range, so the !! in the loop runs only when the
        // list is non-null.
        val leafNodes = cacheBean?.hotelCommonFilterRoot?.selectedLeafNodes
        var count = 0
        for (i in 0 until (leafNodes?.size ?: 0)) {
            // A null node or null data yields a null type, which no check accepts. Non-null data
            // of another class makes this cast throw.
            val viewModelData = leafNodes!![i]?.data as FilterViewModelData?
            val type = viewModelData?.realData?.data?.type
            if (isZoneType(type)) count++
        }
        // The direct keyword search counts as one more selection. For example, leaf types "8" and
        // "14" plus keyword type "8" give 2.
        cacheBean?.directSearchKeywordTypeInfo?.let { info ->
            if (isZoneType(info.type)) count++
        }
        return count
    }

    /** 与 countZoneFilters 相同的计数：选中的行政区筛选条件个数 */
    fun countSelectedZoneFilters(cacheBean: HotelListCacheBean?): Int {
        val leafNodes = cacheBean?.hotelCommonFilterRoot?.selectedLeafNodes
        var count = 0
        for (i in 0 until (leafNodes?.size ?: 0)) {
            val viewModelData = leafNodes!![i]?.data as FilterViewModelData?
            val type = viewModelData?.realData?.data?.type
            if (isZoneType(type)) count++
        }
        cacheBean?.directSearchKeywordTypeInfo?.let { info ->
            if (isZoneType(info.type)) count++
        }
        return count
    }

    /**
     * Counts selections whose type is in either list. For example, leaf types "10" and "8" give 2
     * and return false, while a single "9" returns true.
     */
    fun hasSingleZoneOrLocationFilter(cacheBean: HotelListCacheBean?): Boolean {
        var excludedTypeCount = 0
        val leafNodes = cacheBean?.hotelCommonFilterRoot?.selectedLeafNodes
        for (i in 0 until (leafNodes?.size ?: 0)) {
            val viewModelData = leafNodes!![i]?.data as FilterViewModelData?
            val type = viewModelData?.realData?.data?.type
            if (isExcludedType(type) || isZoneOrLocationType(type)) {
                excludedTypeCount++
            }
        }
        cacheBean?.directSearchKeywordTypeInfo?.let { info ->
            if (isExcludedType(info.type) || isZoneOrLocationType(info.type)) {
                excludedTypeCount++
            }
        }
        return excludedTypeCount == 1
    }

    /**
     * Unlike the zone counts, this ignores directSearchKeywordTypeInfo and returns at the first
     * match.
     */
    fun hasTypeFourteenFilter(cacheBean: HotelListCacheBean?): Boolean {
        val leafNodes = cacheBean?.hotelCommonFilterRoot?.selectedLeafNodes
        val count = leafNodes?.size ?: 0
        for (i in 0 until count) {
            val viewModelData = leafNodes!![i]?.data as FilterViewModelData?
            val type = viewModelData?.realData?.data?.type
            if (isTypeFourteen(type)) return true
        }
        return false
    }

    /** 取列表中第一个可解析的坐标，转换为 BD09 坐标；没有时返回空的 CtripMapLatLng */
    fun calculateCenterCoordinate(
        coordinateItemList: ArrayList<BasicCoordinate>,
        isOverseaHotel: Boolean,
    ): CtripMapLatLng {
        var index = 0
        val size = coordinateItemList.size
        var overseaHotel = isOverseaHotel
        var gdLatLon: CtripLatLng?
        while (true) {
            if (index >= size) {
                gdLatLon = null
                break
            }
            val coordinateItem = coordinateItemList[index]
            val location = CTCoordinate2D(
                StringUtil.toDouble(coordinateItem.longitude),
                StringUtil.toDouble(coordinateItem.latitude),
            )
            overseaHotel = HotelLocationUtils.isOverseaLocation(location)
            gdLatLon = HotelMapUtils.getGDLatLon(coordinateItem, overseaHotel)
            if (gdLatLon != null) {
                break
            }
            index++
        }
        // If no item converts, including when the list is empty, the default CtripMapLatLng() is
        // returned rather than null.
        var centerLatLng = CtripMapLatLng()
        if (gdLatLon != null) {
            val mapLatLng = HotelMapUtils.ctripLatLng2CtripMapLatLng(gdLatLon)
            centerLatLng = HotelMapUtils.convertToBD02LatLng(mapLatLng, overseaHotel)
        }
        return centerLatLng
    }

    /** 按筛选类型（8 行政区、9 地标）和 id 查找中心坐标；海外为 WGS84，国内为 BD09 */
    fun findFilterCenter(
        filterType: String?,
        filterId: String?,
        hotelListCacheBean: HotelListCacheBean?,
    ): CtripMapLatLng? {
        // Any null argument, or a type other than "8" or "9", falls through to null.
        if (filterType != null && filterId != null && hotelListCacheBean != null) {
            if ("8" == filterType) {
                if (CollectionUtils.isListEmpty(hotelListCacheBean.zoneInfos)) {
                    return null
                }
                for (mapZoneInfo in hotelListCacheBean.zoneInfos) {
                    // Ids are compared as strings. A matching zone with an empty coordinate list
                    // is skipped and the search continues. Only the first zoneCenterCoordinate is
                    // used.
                    if (mapZoneInfo.zoneId.toString() == filterId && !CollectionUtils.isListEmpty(mapZoneInfo.zoneCenterCoordinate)) {
                        val ctripMapLatLng = HotelUtils.convertBasicCoordinateToCtripMapLatLng(mapZoneInfo.zoneCenterCoordinate[0])
                        // Overseas results are converted in place and the same object is returned.
                        // Domestic results are copied into a new object built from the BD02
                        // conversion and tagged BD09.
                        if (hotelListCacheBean.isOverseasHotel()) {
                            ctripMapLatLng.convertWGS84LatLng()
                            return ctripMapLatLng
                        }
                        val latLng = ctripMapLatLng.convertBD02LatLng()
                        val centerLatLng = CtripMapLatLng()
                        centerLatLng.setLatitude(latLng.latitude)
                        centerLatLng.setLongitude(latLng.longitude)
                        centerLatLng.setCoordinateType(GeoType.BD09)
                        return centerLatLng
                    }
                }
            } else if ("9" == filterType) {
                if (CollectionUtils.isListEmpty(hotelListCacheBean.locationInfos)) {
                    return null
                }
                for (locationInfo in hotelListCacheBean.locationInfos) {
                    // Same rules as the zone branch, applied to locationInfos and their
                    // centerCoordinate lists.
                    if (filterId == locationInfo.locationId.toString() && !CollectionUtils.isListEmpty(locationInfo.centerCoordinate)) {
                        val ctripMapLatLng = HotelUtils.convertBasicCoordinateToCtripMapLatLng(locationInfo.centerCoordinate[0])
                        if (hotelListCacheBean.isOverseasHotel()) {
                            ctripMapLatLng.convertWGS84LatLng()
                            return ctripMapLatLng
                        }
                        val latLng = ctripMapLatLng.convertBD02LatLng()
                        val centerLatLng = CtripMapLatLng()
                        centerLatLng.setLatitude(latLng.latitude)
                        centerLatLng.setLongitude(latLng.longitude)
                        centerLatLng.setCoordinateType(GeoType.BD09)
                        return centerLatLng
                    }
                }
            }
        }
        return null
    }

    /** 根据 zoneId 在 cacheBean.zoneInfos 中查找对应的 ZoneMapModel
     *  轮询多个，直到 searchId 等于 filterID */
    fun findZoneByZoneId(
        cacheBean: HotelListCacheBean,
        zoneId: String,
    ): ZoneMapModel? {
        // 多于两段时只取最后两段，例如 "8|预订区域|区域ID" -> "预订区域|区域ID"
        val searchId =
            zoneId
                .split("|")
                .let { parts ->
                    if (parts.size > 2) "${parts[parts.size - 2]}|${parts[parts.size - 1]}" else zoneId
                }

        // A four-part id such as "a|b|c|d" is searched as "c|d". An id with two or fewer parts,
        // such as "a|b", is searched unchanged.
        val zoneInfos = cacheBean.zoneInfos
        // A null zoneInfos gives an empty range and a null result. The first zone with any
        // filterItem whose filterID equals searchId is returned, and later zones with the same id
        // are never reached.
        for (i in 0 until (zoneInfos?.size ?: 0)) {
            val zoneMapModel = zoneInfos!![i]
            for (filterItem in zoneMapModel.filterItems) {
                if (searchId == filterItem.data.filterID) {
                    return zoneMapModel
                }
            }
        }
        return null
    }
}
