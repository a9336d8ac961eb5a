/*
 * Builds and carries the launch parameters for a hotel map page, and works out how that map should
 * be queried. buildInitParamsFromMap turns a caller's parameter map into a HotelSearchRequest.
 * toBundle flattens that request into a Bundle, and loadCacheBeanFromBundle reads the Bundle back
 * into a HotelMapPoiCacheBean. For the detail page, resolveFilterRegions fills a
 * HotelDetailWrapper's region fields, and resolveMapInquireType and resolveInquireFilterType turn
 * those fields into a map query type and a filter type. buildMapInitConfig then copies the
 * wrapper, with zone polygon points from collectZonePoints, into a HotelDetailMapInitConfig. The
 * class keeps no state of its own; the wrapper holds the shared state, so the resolve calls must
 * come first for buildMapInitConfig to see their results.
 */
package ctrip.android.hotel.detail.map.config;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.CombineZoneModel;
import ctrip.android.hotel.contract.model.KeywordTypeInfo;
import ctrip.android.hotel.contract.model.ZoneMapModel;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelSearchRequest;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.map.HotelMapUtils;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelLocationUtils;
import ctrip.android.hotel.view.common.tools.HotelNumberUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method here is static and starts by asking ASMUtils.getInterface for a handler under one
 * shared key and its own index, 1 to 12. When a handler is returned, the arguments are packed into
 * an Object array, the call goes to the handler's accessFunc, and the method's own body does not
 * run.
 */
public class HotelMapConfigUtils {

    /**
     * Turns a loose parameter map into a HotelSearchRequest, putting each entry into the builder
     * slot the chain below assigns, which is often not the slot its name suggests. toBundle reads
     * these slots back under the Bundle keys they stand for. Returns null when the map is null or
     * holds no values.
     */
    public static HotelSearchRequest buildInitParamsFromMap(Map<String, Object> paramsMap) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 1) != null) {
            return (HotelSearchRequest) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 1).accessFunc(1,
                    new Object[]{paramsMap}, null);
        }
        HotelSearchRequest hotelSearchRequest = null;
        // An empty map stops here. A non-empty map must hold Integer values for hotelType, cityID,
        // hotelID, hotelPageType and poiTabIndex, because the direct int casts below throw when a
        // value is missing or is not an Integer.
        if (paramsMap == null || paramsMap.values().size() <= 0) {
            return null;
        }
        String checkInDate = (String) paramsMap.get("checkInDate");
        String checkOutDate = (String) paramsMap.get("checkOutDate");
        int hotelPageType = (int) paramsMap.get("hotelType");

        String POILocation = "";
        // POILocation is read only for page type 1. Any other type leaves it as the empty string,
        // which goes through setTag to PARAM_POI_LOCATION in toBundle.
        if (hotelPageType == 1) {
            POILocation = (String) paramsMap.get("POILocation");
        }

        Bundle cordsBundle = (Bundle) paramsMap.get("cordsBundle");
        BasicCoordinate startCordsBundle = (BasicCoordinate) paramsMap.get("startCordsBundle");
        String startPointName = (String) paramsMap.get("startPointName");
        ArrayList placeList = (ArrayList) paramsMap.get("placeList");
        String hotelName = (String) paramsMap.get("hotelName");
        String startPrice = (String) paramsMap.get("startPrice");
        String hotelEnName = (String) paramsMap.get("hotelEnName");
        String hotelAddress = (String) paramsMap.get("hotelAddress");
        String hotelLocalAddress = (String) paramsMap.get("hotelLocalAddress");


        // Optional entries, the country id here and the booleans below, are checked with
        // instanceof. An absent or wrongly typed value therefore falls back to 0 or false instead
        // of throwing.
        int hotelCountryId = 0;
        Object hotelCountryIdObject = paramsMap.get("hotelCountryId");
        if (hotelCountryIdObject instanceof Integer) {
            hotelCountryId = (int) hotelCountryIdObject;
        }

        int cityID = (int) paramsMap.get("cityID");
        int hotelID = (int) paramsMap.get("hotelID");
        // The entry named hotelPageType is held in poiTabIndex here, and its only use is the
        // page-value mapping below.
        int poiTabIndex = (int) paramsMap.get("hotelPageType");
        String sosoUrl = (String) paramsMap.get("sosoUrl");
        int distance = (int) paramsMap.get("poiTabIndex");
        boolean isFromInn = false;
        Object isFromInnObject = paramsMap.get("isFromInn");
        if (isFromInnObject instanceof Boolean) {
            isFromInn = (boolean) isFromInnObject;
        }

        boolean isSameCity = false;
        Object isSameCityObject = paramsMap.get("isSameCity");
        if (isSameCityObject instanceof Boolean) {
            isSameCity = (boolean) isSameCityObject;
        }

        String sourceFrom = (String) paramsMap.get("sourceFrom");
        // netHotUrl goes into the city-name slot, and toBundle writes it back under the netHotUrl
        // key.
        String netHotUrl = (String) paramsMap.get("netHotUrl");


        // A null sourceFrom is replaced with an empty string so the keyword slot gets a non-null
        // value, and toBundle writes hotel_page_tag only when that slot is non-null.
        if (sourceFrom == null) {
            sourceFrom = "";
        }

        // Maps the hotelPageType entry to a page value: 1 gives 2, 2 gives 3, and anything else,
        // for example 0, gives 1. The result goes through setTotal to the pageName key, which
        // loadCacheBeanFromBundle reads back with a default of 1.
        int hotelType = 1;
        if (poiTabIndex == 1) {
            hotelType = 2;
        } else if (poiTabIndex == 2) {
            hotelType = 3;
        }

        boolean isTodayBeforeDawn = false;
        Object isTodayBeforeDawnObject = paramsMap.get("isTodayBeforeDawn");
        if (isTodayBeforeDawnObject != null && isTodayBeforeDawnObject instanceof Boolean) {
            isTodayBeforeDawn = (boolean) isTodayBeforeDawnObject;
        }

        ArrayList nearbyFacilities = (ArrayList) paramsMap.get("nearbyFacilities");
        // The POI source tag and the channel tag go into the check-in and check-out slots, and
        // toBundle writes them back as PARAM_POI_SOURCE_TAG and channel_tag.
        String poiSourceTag = (String) paramsMap.get("PARAM_POI_SOURCE_TAG");
        String poiSubChannel = (String) paramsMap.get("channel_tag");
        boolean needShowWalkDriveDistance = false;
        Object needShowWalkDriveDistanceObject = paramsMap.get("needShowWalkDriveDistance");
        if (needShowWalkDriveDistanceObject != null && needShowWalkDriveDistanceObject instanceof Boolean) {
            needShowWalkDriveDistance = (boolean) needShowWalkDriveDistanceObject;
        }

        // The page type from the "hotelType" entry goes to setCityId ("hotel_business_type"). The value derived above
        // goes to setTotal ("pageName"). The "poiTabIndex" entry, held in distance, goes to
        // setType.
        hotelSearchRequest = new HotelSearchRequest.Builder()
                .setCityId(hotelPageType)
                .setExtras(cordsBundle)
                .setCoordinate(startCordsBundle)
                .setHotelName(startPointName)
                .setPlaces(placeList)
                .setSortType(cityID)
                .setAddress(hotelName)
                .setPhone(startPrice)
                .setPictureUrl(hotelEnName)
                .setDescription(hotelAddress)
                .setPageSize(hotelID)
                .setType(distance)
                .setTotal(hotelType)
                .setDistrict(sosoUrl)
                .setUseLocation(isFromInn)
                .setKeyword(sourceFrom)
                .setReferrer(checkInDate)
                .setSourceTag(checkOutDate)
                .setShowMap(isTodayBeforeDawn)
                .setNearbyFacilities(nearbyFacilities)
                .setAllowBooking(isSameCity)
                .setOpenNow(true)
                .setTag(POILocation)
                .setCheckIn(poiSourceTag)
                .setCheckOut(poiSubChannel)
                .setSubtitle(hotelLocalAddress)
                .setStarLevel(hotelCountryId)
                .setCityName(netHotUrl)
                .setFromPoi(needShowWalkDriveDistance)
                .build();

        return hotelSearchRequest;
    }

    /**
     * 直接从Bundle加载cacheBean
     * @param cacheBean 要加载到的bean
     * @param bundle 要从什么Bundle加载
     */
    public static void loadCacheBeanFromBundle(HotelMapPoiCacheBean cacheBean, Bundle bundle) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 2) != null) {
            ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 2).accessFunc(2, new Object[]{cacheBean, bundle},
                    null);
            return;
        }
        // A null bundle leaves the bean untouched. With a non-null bundle, cacheBean must not be
        // null, because every field below is written straight into it.
        if (bundle == null) {
            return;
        }

        // Absent keys get the defaults given here: POI search shown, page type 1, data type 1, ids
        // 0 and flags false. Absent string keys read as null.
        cacheBean.isShowPoiSearch = bundle.getBoolean("showPoiSearch", true);
        // The plain, Google and Baidu latitude/longitude pairs are kept side by side. For a
        // request whose city-id slot is 2, toBundle fills the plain pair from the Google values
        // and writes no Baidu keys, so the Baidu fields end up null.
        cacheBean.latitude = bundle.getString("mGeoLatStr");
        cacheBean.longitude = bundle.getString("mGeoLongStr");
        cacheBean.latitudeGoogle = bundle.getString("mGeoLatStr_google");
        cacheBean.longitudeGoogle = bundle.getString("mGeoLongStr_google");
        cacheBean.latitudeBaidu = bundle.getString("mGeoLatStr_baidu");
        cacheBean.longtitudeBaidu = bundle.getString("mGeoLongStr_baidu");
        cacheBean.hotelName = bundle.getString("hotelName");
        cacheBean.startPrice = bundle.getString("startPrice");
        cacheBean.hotelEnName = bundle.getString("hotelEnName");
        cacheBean.cityId = bundle.getInt("hotel_city_id", 0);
        cacheBean.hotelId = bundle.getInt("hotel_id", 0);
        cacheBean.hotelAddress = bundle.getString("hotelAddress");
        cacheBean.hotelLocalAddress = bundle.getString("hotelLocalAddress");
        // pageName holds the page value that buildInitParamsFromMap derived from the hotelPageType
        // entry, not the raw entry.
        cacheBean.hotelPageType = bundle.getInt("pageName", 1);
        cacheBean.mIsFromInn = bundle.getBoolean("PARAM_POI_IS_FROM_INN", false);
        cacheBean.mSourceTag = bundle.getString("PARAM_POI_SOURCE_TAG");
        cacheBean.channelTag = bundle.getString("channel_tag");
        // setSubChannel is given the channel tag that was just read, so this line has to stay
        // after the channelTag assignment.
        cacheBean.setSubChannel(cacheBean.channelTag);
        cacheBean.hotelAdditionalInfo = bundle.getString("hotelAdditionalInfo");
        // hotel_business_type holds the request's city-id slot, which is the hotelType entry of
        // the original parameter map.
        cacheBean.hotelDataType = bundle.getInt("hotel_business_type", 1);

        cacheBean.checkInDate = bundle.getString("PARAM_CHECKIN_DATE");
        cacheBean.checkOutDate = bundle.getString("PARAM_CHECKOUT_DATE");
        cacheBean.isTodayBeforeDawn = bundle.getBoolean("PARAM_IS_TODAY_BEFORE_DAWN", false);
        cacheBean.isSameCity = bundle.getBoolean("PARAM_IS_SAME_CITY", false);
        cacheBean.isOnPeacockVersion = bundle.getBoolean("PARAM_IS_ON_PEACOCK", false);
        cacheBean.mPoiLocation = bundle.getString("PARAM_POI_LOCATION");

        // Only a BasicCoordinate is accepted. A missing StartCoord, as in toBundle's city-id-2
        // branch, leaves any existing mStartCoordModel as it was.
        Serializable serStartCoord = bundle.getSerializable("StartCoord");
        if (serStartCoord instanceof BasicCoordinate) {
            cacheBean.mStartCoordModel = (BasicCoordinate) serStartCoord;
        }

        cacheBean.startPointName = bundle.getString("StartName");
        // Dates are read first from the PARAM_ keys that toBundle writes. The plain checkInDate
        // and checkOutDate keys are used only when the first value is null or empty.
        if (StringUtil.emptyOrNull(cacheBean.checkInDate)) {
            cacheBean.checkInDate = bundle.getString("checkInDate");
        }

        if (StringUtil.emptyOrNull(cacheBean.checkOutDate)) {
            cacheBean.checkOutDate = bundle.getString("checkOutDate");
        }

        cacheBean.cityName = bundle.getString("cityName");
        cacheBean.telphone = bundle.getString("telphone");
        cacheBean.isOrderDetail = bundle.getBoolean("isOrderDetail");
        cacheBean.netHotUrl = bundle.getString("netHotUrl");
        cacheBean.needShowWalkDriveDistance = bundle.getBoolean("PARAM_NEED_SHOW_WALK_DRIVE_DISTANCE");

        // The token is the request's channel as written by toBundle, or an empty string. An empty
        // or missing token skips the session lookup entirely.
        String key = bundle.getString("pre_detail_room_detail_filter_token");
        if (!StringUtil.emptyOrNull(key)) {
            // The object is fetched with removeAttribute rather than a plain read, and is kept
            // only if it is a HotelRoomFilterRoot. Null or any other type leaves
            // hotelDetailPageRoomFilter unchanged.
            Object hotelRoomFilterRoot = Session.getSessionInstance().removeAttribute(key);
            if (hotelRoomFilterRoot instanceof HotelRoomFilterRoot) {
                cacheBean.hotelDetailPageRoomFilter = (HotelRoomFilterRoot) hotelRoomFilterRoot;
            }
        }
    }

    /**
     * Flattens a HotelSearchRequest, usually one from buildInitParamsFromMap, into the Bundle that
     * loadCacheBeanFromBundle reads. request must be non-null, because its getters are called
     * without a check.
     */
    public static Bundle toBundle(HotelSearchRequest request) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 3) != null) {
            return (Bundle) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 3).accessFunc(3, new Object[]{request}, null);
        }

        Bundle bundle = new Bundle();
        // A city-id slot of 2 (the map's hotelType entry) takes only the Google latitude and
        // longitude from the extras, copies them to both the plain and the _google keys, and adds
        // the nearby facilities; extras must be non-null here. Any other value copies every extra
        // and adds the start coordinate, the start name and the soso URL.
        if (request.getCityId() == 2) {
            bundle.putString("mGeoLatStr", request.getExtras().getString("mGeoLatStr_google"));
            bundle.putString("mGeoLongStr", request.getExtras().getString("mGeoLongStr_google"));
            bundle.putString("mGeoLatStr_google", request.getExtras().getString("mGeoLatStr_google"));
            bundle.putString("mGeoLongStr_google", request.getExtras().getString("mGeoLongStr_google"));
            bundle.putSerializable("PARAM_NEARBY_FACILITY", request.getNearbyFacilities());
        } else {
            bundle.putAll(request.getExtras());
            bundle.putSerializable("StartCoord", request.getCoordinate());
            bundle.putSerializable("StartName", request.getHotelName());

            bundle.putString("soso_street_url", request.getDistrict());
        }
        // The hotel's own name, start price and English name travel in the address, phone and
        // picture-URL slots, as set by buildInitParamsFromMap.
        bundle.putString("hotelName", request.getAddress());
        bundle.putString("startPrice", request.getPhone());
        bundle.putString("hotelEnName", request.getPictureUrl());
        // This key is written in both branches, so loadCacheBeanFromBundle gets hotelDataType 2
        // for the Google-only layout and the raw slot value otherwise.
        bundle.putInt("hotel_business_type", request.getCityId());

        bundle.putString("hotelAddress", request.getDescription());
        bundle.putString("hotelLocalAddress", request.getSubtitle());

        bundle.putInt("hotel_city_id", request.getSortType());
        bundle.putInt("hotel_id", request.getPageSize());
        bundle.putInt("PARAM_POI_LOCATION_ANCHOR", request.getType());
        bundle.putBoolean("PARAM_POI_IS_FROM_INN", request.getUseLocation());
        bundle.putString("PARAM_POI_SOURCE_TAG", request.getCheckIn());
        // A null channel tag is stored as an empty string, so anyone reading channel_tag gets an
        // empty string, not null.
        bundle.putString("channel_tag", request.getCheckOut() == null ? "" : request.getCheckOut());

        bundle.putString("PARAM_CHECKIN_DATE", request.getReferrer());
        bundle.putString("PARAM_CHECKOUT_DATE", request.getSourceTag());
        bundle.putBoolean("PARAM_IS_TODAY_BEFORE_DAWN", request.getShowMap());
        bundle.putBoolean("PARAM_IS_SAME_CITY", request.getAllowBooking());
        bundle.putString("PARAM_POI_LOCATION", request.getTag());
        bundle.putInt("country_id", request.getStarLevel());
        bundle.putString("netHotUrl", request.getCityName());
        // Places and the keyword are written only when non-null, so in that case the key is absent
        // rather than holding null.
        if (request.getPlaces() != null) {
            bundle.putSerializable("hotel_inland_traffic_info", request.getPlaces());
        }
        bundle.putInt("pageName", request.getTotal());
        if (request.getKeyword() != null) {
            bundle.putString("hotel_page_tag", request.getKeyword());
        }
        // buildInitParamsFromMap always calls setOpenNow(true), so PARAM_IS_ON_PEACOCK is true for
        // the requests it builds.
        bundle.putBoolean("PARAM_IS_ON_PEACOCK", request.getOpenNow());
        bundle.putBoolean("PARAM_NEED_SHOW_WALK_DRIVE_DISTANCE", request.getFromPoi());

        // 回传预先请求的Filter
        bundle.putString("pre_detail_room_detail_filter_token",
                StringUtil.emptyOrNull(request.channel) ? "" : request.channel);

        return bundle;
    }

    /**
     * 填充 HotelDetailMapInitConfig
     *
     * @param fillMoreData 是否填充地图查询类型和商圈范围等额外数据
     */
    public static HotelDetailMapInitConfig buildMapInitConfig(HotelDetailWrapper wrapper, int poiTabIndex,
                                                              boolean fillMoreData) {
        // When the call goes to the handler, the boolean argument is packed as Byte 1 for true and
        // Byte 0 for false.
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 4) != null) {
            return (HotelDetailMapInitConfig) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 4).accessFunc(4,
                    new Object[]{wrapper, Integer.valueOf(poiTabIndex), Byte.valueOf(fillMoreData ? (byte) 1 : (byte) 0)}, null);
        }
        // A null wrapper gives null. A non-null wrapper must return non-null from
        // getDetailPageRequest and getHotelBasicInfoEntity, and from getPageRequest when zone
        // points are collected, because fields of each are read without checks.
        if (wrapper == null) {
            return null;
        }
        HotelDetailMapInitConfig.HotelDetailMapConfigBuilder builder = new HotelDetailMapInitConfig.HotelDetailMapConfigBuilder();
        // Data type is 2 for an oversea hotel and 1 otherwise, and the page type is fixed at 1
        // whatever the wrapper holds.
        builder.buildHotelDataType(wrapper.isOverseaHotel() ? 2 : 1);
        builder.buildHotelName(wrapper.getHotelName());
        builder.buildHotelEnName(wrapper.getHotelEnName());
        builder.buildHotelId(wrapper.getHotelId());
        builder.buildCityId(wrapper.getHotelCityId());
        builder.buildIsTodayBeforeDawn(wrapper.isTodayBeforeDawn());
        builder.buildCityName(wrapper.getCityName());
        builder.buildHotelAddress(wrapper.getHotelAddress());
        builder.buildSosoUrl(wrapper.getSosoUrl());
        builder.buildPoiTabIndex(poiTabIndex);
        builder.buildHotelPageType(1);
        builder.buildPlaceList(wrapper.getHotelpPlaceInformationModel());
        builder.buildCheckInDate(wrapper.getCheckInDate());
        builder.buildCheckOutDate(wrapper.getCheckOutDate());
        builder.buildHotelMinPrice(wrapper.getHotelMinPrice());
        builder.buildHotelMinPriceSale(wrapper.getHotelMinPriceSale());
        builder.buildIsOversea(wrapper.isOverseaHotel());
        builder.buildLocalAddress(wrapper.getHotelLocalAddress());

        builder.buildFirstLineIconUrl(wrapper.getFirstLineIconUrl());
        builder.buildPoiLocation(wrapper.getPoiLocation());
        builder.buildFirstLineTextInfo(wrapper.getFirstLineTextInfo());

        builder.buildStartCoordinate(wrapper.getCurrentPosition());
        builder.buildStartPointName(wrapper.getDetailPageRequest().positionRemark);

        builder.buildHotelDetailMapInfo(wrapper.getHotelMapDetailInfo());
        builder.buildHotelCNName(wrapper.getHotelBasicInfoEntity().hotelCNName);
        builder.buildRoomFilterRoot(wrapper.getRoomFilterRoot());
        builder.buildRoomQuantity(wrapper.getQuantity());

        builder.buildCoordinateItemList(wrapper.getCoordinateItemList());

        // Without fillMoreData the query type is forced to None, yet the POI position and name are
        // still copied from the wrapper.
        if (fillMoreData) { // 填充额外数据
            builder.buildMapInquireType(wrapper.mapInquireType, wrapper.poiPosition, wrapper.poiName);
        } else {
            builder.buildMapInquireType(HotelDetailMapInitConfig.MapInquireType.None, wrapper.poiPosition,
                    wrapper.poiName);
        }

        // Zone polygons are collected only when fillMoreData is set and there is at least one
        // business district; businessDistricts must be non-null. collectZonePoints branches on
        // wrapper.mapInquireType, so resolveMapInquireType should already have run, or the points
        // follow whatever type was left there.
        if (fillMoreData && wrapper.businessDistricts.size() > 0) {
            builder.buildPolyPoints(collectZonePoints(wrapper, wrapper.getPageRequest().zoneInfo,
                    wrapper.getPageRequest().combineZones, wrapper.businessDistricts));
        }

        builder.buildIsShowHomeStayAddress(wrapper.getHotelBasicInfoEntity().isShowHomeStayAddress);

        return builder.build();
    }


    /**
     * 查找所有符合条件的地址 刷新其内部的广圈 和 poi搜索
     */
    public static void resolveFilterRegions(@NonNull HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 5) != null) {
            ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 5).accessFunc(5, new Object[]{wrapper}, null);
            return;
        }
        // All region results are cleared first, so one call never mixes in results from an earlier
        // call on the same wrapper. businessDistricts must be non-null.
        wrapper.isPOIRegion = false;
        wrapper.poiPosition = null;
        wrapper.poiName = "";
        wrapper.isAdministrativeRegion = false;
        wrapper.businessDistricts.clear();

        HotelCommonAdvancedFilterRoot advancedFilterRoot = wrapper.getPageRequest().advancedFilterRoot;
        boolean isEmptySearch = wrapper.getPageRequest().isEmptySearch;
        ArrayList<KeywordTypeInfo> keywordTypeInfos = wrapper.getPageRequest().keywordTypeInfos;

        // Selected filter nodes take priority over keyword info. With a filter root, any region
        // found here ends the method; keyword info is checked only when there is no root or
        // nothing was found.
        if (advancedFilterRoot != null) {
            // 选项集合
            List<FilterNode> selectFilters = (List<FilterNode>) (List) FilterUtils.getRootSelectedNodeByScenes(advancedFilterRoot, "3");
            // Scene "3" selects the nodes to inspect. Nodes whose data is not a
            // FilterViewModelData, or that lack realData.data, are skipped.
            for (FilterNode filterNode : selectFilters) {  // 遍历 Filter 结果判断是否是handle
                if (filterNode.getData() instanceof FilterViewModelData) {
                    FilterViewModelData filterViewModelData = (FilterViewModelData) filterNode.getData();
                    if (filterViewModelData == null || filterViewModelData.realData == null || filterViewModelData.realData.data == null) {
                        continue;
                    }
                    // Several nodes can match. Business districts accumulate in order, while for
                    // POI types each later node overwrites poiName, and also overwrites
                    // poiPosition whenever its value splits into three or more parts.
                    String type = filterViewModelData.realData.data.type;
                    if ("8".equalsIgnoreCase(type)) {   // 广圈
                        wrapper.businessDistricts.add(filterNode.getDisplayName());
                    } else if ("9".equalsIgnoreCase(type)) {    // 行政区
                        wrapper.isAdministrativeRegion = true;
                    } else {    // POI搜索
                        if (wrapper.isEmptySearch()) {  // 空搜中POI搜索无效
                            continue;
                        }
                        wrapper.isPOIRegion = true;
                        wrapper.poiName = filterViewModelData.realData.data.title;

                        // The value is pipe-separated with latitude first, longitude second and
                        // coordinate type last. For example "31.2|121.5|2" calls
                        // createCoordinate("31.2", "121.5", "2") and gives a GD coordinate. With
                        // fewer than three parts, isPOIRegion is still true but poiPosition keeps
                        // its earlier value.
                        String value = filterViewModelData.realData.data.value;
                        String[] valueItems = value.split("\\|");
                        if (valueItems.length >= 3) {
                            wrapper.poiPosition = createCoordinate(valueItems[0], valueItems[1],
                                    valueItems[valueItems.length - 1]);
                        }
                    }
                }
            }
            // 已经找到了就不需要重新遍历
            if (wrapper.isPOIRegion || wrapper.isAdministrativeRegion
                    || CollectionUtils.isNotEmpty(wrapper.businessDistricts)) {
                return;
            }
        }

        // 从KeywordTypeInfo里面取BusinessDistricts
        if (isEmptySearch) {
            // The keyword fallback runs only for an empty search and checks three priorities in
            // turn. Every regionType 3 entry becomes a district; if there are none, the first
            // regionType 1 entry with coordinates becomes the POI; if there is none, any
            // regionType 2 entry marks an administrative region. For example, types [2, 1, 3] give
            // only the type-3 district.
            if (CollectionUtils.isNotEmpty(keywordTypeInfos)) {
                for (int i = 0; i < keywordTypeInfos.size(); i++) {
                    KeywordTypeInfo keywordTypeInfo = keywordTypeInfos.get(i);
                    if (keywordTypeInfo.regionType == 3) {  // 广圈
                        wrapper.businessDistricts.add(keywordTypeInfo.name);
                    }
                }
                // 找到了不需要继续专找
                if (CollectionUtils.isNotEmpty(wrapper.businessDistricts)) {
                    return;
                }

                for (int i = 0; i < keywordTypeInfos.size(); i++) {
                    KeywordTypeInfo keywordTypeInfo = keywordTypeInfos.get(i);
                    if (keywordTypeInfo.regionType == 1 && CollectionUtils.isNotEmpty(keywordTypeInfo.coordinate)) {   // 地标
                        wrapper.isPOIRegion = true;
                        // Only the first coordinate of the matching entry is used as the POI
                        // position.
                        wrapper.poiPosition = keywordTypeInfo.coordinate.get(0);
                        wrapper.poiName = keywordTypeInfo.name;
                        break;
                    }
                }
                // 找到了不需要继续专找
                if (wrapper.isPOIRegion) {
                    return;
                }

                for (int i = 0; i < keywordTypeInfos.size(); i++) {
                    KeywordTypeInfo keywordTypeInfo = keywordTypeInfos.get(i);
                    if (keywordTypeInfo.regionType == 2) { // 行政区
                        wrapper.isAdministrativeRegion = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 重新计算地图的查询类型
     */
    public static void resolveMapInquireType(@NonNull HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 6) != null) {
            ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 6).accessFunc(6, new Object[]{wrapper}, null);
            return;
        }
        // isSameCity compares the hotel's city with the user's city when that is known (non-zero),
        // and with the recent city otherwise. For example, user city 0, recent city 2 and hotel
        // city 2 give true, and the result is also stored on the wrapper.
        int cityId = wrapper.getRecentCityId();
        int locationCityId = wrapper.getUserCityId();
        int hotelCityId = wrapper.getHotelCityId();
        boolean isFromPlaceMe = wrapper.getPageRequest().isFromPositionLocation;
        boolean isPOIRegion = wrapper.isPOIRegion;
        boolean isAdministrativeRegion = wrapper.isAdministrativeRegion;
        List<String> businessDistricts = wrapper.businessDistricts;
        // The search counts as empty only when the page request says so and no POI, administrative
        // region or business district is set on the wrapper, so resolveFilterRegions needs to have
        // run first.
        boolean isEmptySearch = wrapper.getPageRequest().isEmptySearch && !isPOIRegion && !isAdministrativeRegion && CollectionUtils.isEmpty(businessDistricts);
        if (locationCityId != 0) {
            wrapper.isSameCity = locationCityId == hotelCityId;
        } else {
            wrapper.isSameCity = cityId == hotelCityId;
        }
        // PlaceMe needs all three conditions: an empty search, the same city, and a request that
        // came from position location. Otherwise empty searches and administrative regions become
        // Scene in another city or Place in the same city. The remaining cases go by district
        // count, then POI: in another city, one district gives SearchSceneOne, two or more give
        // SearchSceneMulti, none with a POI gives SearchScenePOI, and anything else gives Scene.
        // The same city uses the matching Place types.
        if (isEmptySearch && wrapper.isSameCity && isFromPlaceMe) {
            wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.PlaceMe;
        } else {
            if (isEmptySearch || isAdministrativeRegion) {
                if (!wrapper.isSameCity) {
                    wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.Scene;
                } else {
                    wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.Place;
                }
            } else {
                if (!wrapper.isSameCity) {
                    if (CollectionUtils.isNotEmpty(businessDistricts) && businessDistricts.size() == 1) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchSceneOne;
                    } else if (CollectionUtils.isNotEmpty(businessDistricts) && businessDistricts.size() > 1) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchSceneMulti;
                    } else if (isPOIRegion) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchScenePOI;
                    } else {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.Scene;
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(businessDistricts) && businessDistricts.size() == 1) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchPlaceOne;
                    } else if (CollectionUtils.isNotEmpty(businessDistricts) && businessDistricts.size() > 1) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchPlaceMulti;
                    } else if (isPOIRegion) {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.SearchPlacePOI;
                    } else {
                        wrapper.mapInquireType = HotelDetailMapInitConfig.MapInquireType.Place;
                    }
                }
            }
        }
        // Every branch above assigns mapInquireType, so it always holds a value when it is logged.
        Log.e("HotelMapConfig", "cacheBean type " + wrapper.mapInquireType.toString());
    }

    /**
     * Picks the outline of one business-district zone for SearchPlaceOne, SearchSceneOne,
     * SearchPlaceMulti and SearchSceneMulti; every other type returns an empty list. Districts are
     * matched by name to a CombineZoneModel, then by non-zero zoneId to a ZoneMapModel. All lists,
     * and the zone names in them, must be non-null.
     */
    private static List<CtripMapLatLng> collectZonePoints(@NonNull HotelDetailWrapper wrapper,
                                                          @NonNull List<ZoneMapModel> zoneMapModels,
                                                          @NonNull List<CombineZoneModel> combineZoneModels,
                                                          @NonNull List<String> businessDistricts) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 7) != null) {
            return (List<CtripMapLatLng>) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 7).accessFunc(7,
                    new Object[]{wrapper, zoneMapModels, combineZoneModels, businessDistricts}, null);
        }
        List<CtripMapLatLng> needAddedPolygonPoints = new ArrayList<>();
        switch (wrapper.mapInquireType) {
            case SearchPlaceOne:
            case SearchSceneOne:
            case SearchSceneMulti:
            case SearchPlaceMulti: {
                ZoneMapModel targetZoneModel = null;
                // presentDistance starts at Double.MAX_VALUE, so the first distance measured below
                // it sets the target.
                double presentDistance = Double.MAX_VALUE;
                // pickBestLocation returns null only when the wrapper has no coordinate list. The
                // reference point is converted with convertGCJ02LatLng before it is measured
                // against the zone centers from HotelMapUtils.getGDMapLatLon.
                CtripMapLatLng standardGeoPoint = pickBestLocation(wrapper);
                if (standardGeoPoint != null) {
                    standardGeoPoint.convertGCJ02LatLng();
                }
                CtripMapLatLng geoPoint = null;
                // With a reference point, every district is measured and the zone whose center is
                // nearest wins. For example, districts A at 3 km and B at 1 km give B's zone.
                // Without a reference point, the first district that resolves to a zone wins and
                // the loop stops.
                for (String businessDistrict : businessDistricts) {
                    CombineZoneModel temZoneModel = null;
                    for (CombineZoneModel combineZoneModel : combineZoneModels) {
                        // Only the first CombineZoneModel with a matching name is used for a
                        // district.
                        if (combineZoneModel.zoneName.equals(businessDistrict)) {
                            temZoneModel = combineZoneModel;
                            break;
                        }
                    }
                    if (temZoneModel != null) {
                        for (ZoneMapModel zoneMapModel : zoneMapModels) {
                            if (zoneMapModel.zoneId == temZoneModel.zoneId && temZoneModel.zoneId != 0) {
                                if (standardGeoPoint != null) {
                                    geoPoint = null;
                                    // The zone's center is the first zone-center coordinate that
                                    // converts to a non-null point. A zone with no such center is
                                    // not measured, and the search moves on to the next zone with
                                    // the same id.
                                    for (BasicCoordinate basicCoordinate : zoneMapModel.zoneCenterCoordinate) {
                                        if (basicCoordinate != null) {
                                            geoPoint = HotelMapUtils.getGDMapLatLon(basicCoordinate);
                                        }
                                        if (geoPoint != null) {
                                            break;
                                        }
                                    }
                                    if (geoPoint != null) {
                                        double dis = StringUtil.getDistance(
                                                standardGeoPoint.getLatitude(),
                                                standardGeoPoint.getLongitude(),
                                                geoPoint.getLatitude(),
                                                geoPoint.getLongitude());
                                        if (dis < presentDistance) {
                                            presentDistance = dis;
                                            targetZoneModel = zoneMapModel;
                                        }
                                        // Once one zone with a usable center has been measured,
                                        // the other zones for this district are skipped.
                                        break;
                                    }
                                } else {
                                    targetZoneModel = zoneMapModel;
                                    break;
                                }
                            }
                        }
                    }
                    if (standardGeoPoint == null && targetZoneModel != null) {
                        break;
                    }
                }
                if (targetZoneModel != null) {
                    // Null coordinates, and coordinates that fail to convert, are dropped, so the
                    // polygon can have fewer points than zoneCoordinate.
                    for (BasicCoordinate basicCoordinate : targetZoneModel.zoneCoordinate) {
                        CtripMapLatLng gdPoint = null;
                        if (basicCoordinate != null) {
                            gdPoint = HotelMapUtils.getGDMapLatLon(basicCoordinate);
                        }
                        if (gdPoint != null) {
                            needAddedPolygonPoints.add(gdPoint);
                        }
                    }
                }
            }
        }
        return needAddedPolygonPoints;
    }


    /**
     * 选择酒店的参考坐标
     */
    private static CtripMapLatLng pickBestLocation(@NonNull HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 8) != null) {
            return (CtripMapLatLng) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 8).accessFunc(8, new Object[]{wrapper}, null);
        }

        // A null list returns null. Otherwise the result is never null, but with no usable
        // coordinate it is a newly built CtripMapLatLng on which setLatLng was never called.
        List<BasicCoordinate> coordinateItems = wrapper.getCoordinateItemList();
        if (coordinateItems == null) {
            return null;
        }

        BasicCoordinate gdPoint = null;
        BasicCoordinate bdPoint = null;
        BasicCoordinate wgsPoint = null;
        // When the list holds several coordinates of one type, the last one wins; coordinates of
        // any other type are ignored.
        for (BasicCoordinate basicCoordinate : coordinateItems) {
            if (basicCoordinate.coordinateEType == BasicCoordinateTypeEnum.BD) {
                bdPoint = basicCoordinate;
            } else if (basicCoordinate.coordinateEType == BasicCoordinateTypeEnum.GD) {
                gdPoint = basicCoordinate;
            } else if (basicCoordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
                wgsPoint = basicCoordinate;
            }
        }
        // Order of choice: an oversea hotel with a GG point uses that point directly. Otherwise a
        // legal BD point is used, then a legal GD point, and finally the GG point as a fallback.
        if (wrapper.isOverseaHotel() && wgsPoint != null) {
            return HotelMapUtils.coordinate2CtripMapLatLng(wgsPoint);
        }
        if (bdPoint != null && HotelUtil.isLegalLocation(bdPoint.longitude, bdPoint.latitude)) {
            return HotelMapUtils.coordinate2CtripMapLatLng(bdPoint);
        } else if (gdPoint != null && HotelUtil.isLegalLocation(gdPoint.longitude, gdPoint.latitude)) {
            return HotelMapUtils.coordinate2CtripMapLatLng(gdPoint);
        }
        // 回退使用GG坐标
        CtripMapLatLng latLng = new CtripMapLatLng();
        if (wgsPoint != null) {
            // The fallback keeps the GG numbers but labels them BD09 when
            // getBaiduMapSuppurtOverseaFlag is set and the point lies oversea, and labels them
            // WGS84 otherwise.
            if (HotelUtils.getBaiduMapSuppurtOverseaFlag() && HotelLocationUtils.isOverseaLocation(new CTCoordinate2D(HotelNumberUtils.parseDouble(wgsPoint.longitude), HotelNumberUtils.parseDouble(wgsPoint.latitude)))) {
                latLng.setLatLng(HotelNumberUtils.parseDouble(wgsPoint.latitude), HotelNumberUtils.parseDouble(wgsPoint.longitude));
                latLng.setCoordinateType(GeoType.BD09);
            } else {
                latLng.setLatLng(HotelNumberUtils.parseDouble(wgsPoint.latitude), HotelNumberUtils.parseDouble(wgsPoint.longitude));
                latLng.setCoordinateType(GeoType.WGS84);
            }
        }
        return latLng;
    }


    /**
     * 给Wrapper重新计算推荐过滤策略
     */
    public static void resolveInquireFilterType(@NonNull HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 9) != null) {
            ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 9).accessFunc(9, new Object[]{wrapper}, null);
            return;
        }
        boolean isPOIRegion = wrapper.isPOIRegion;
        boolean isAdministrativeRegion = wrapper.isAdministrativeRegion;
        List<String> businessDistricts = wrapper.businessDistricts;
        // This applies the same empty-search rule as resolveMapInquireType, so it also needs
        // resolveFilterRegions to have run first.
        boolean isEmptySearch = wrapper.getPageRequest().isEmptySearch && !isPOIRegion && !isAdministrativeRegion && CollectionUtils.isEmpty(businessDistricts);
        // 空搜
        if (isEmptySearch) {
            wrapper.inquireFilterType = HotelDetailWrapper.InquireFilterType.EmptySearch;
            // 行政区
        } else if (isAdministrativeRegion) {
            wrapper.inquireFilterType = HotelDetailWrapper.InquireFilterType.AdministrativeRegion;
            // 附近的酒店
        } else if (isPOIRegion && CollectionUtils.isEmpty(businessDistricts)) {
            wrapper.inquireFilterType = HotelDetailWrapper.InquireFilterType.POI;
        } else {
            // This branch is reached when districts are present, when a POI comes with districts,
            // or when a non-empty search found nothing. One district or none gives BusinessOne;
            // for example, a keyword search with no POI, region or district ends here as
            // BusinessOne.
            if (CollectionUtils.isNotEmpty(businessDistricts) && businessDistricts.size() > 1) {
                wrapper.inquireFilterType = HotelDetailWrapper.InquireFilterType.BusinessMulti;

            } else {
                wrapper.inquireFilterType = HotelDetailWrapper.InquireFilterType.BusinessOne;
            }
        }
    }

    /**
     * 把CtripLatLng的经纬度类型转换为GeoType
     *
     * @param ctripLatLng 经纬度及地图类型
     */
    public static GeoType toGeoType(CtripLatLng ctripLatLng) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 10) != null) {
            return (GeoType) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 10).accessFunc(10, new Object[]{ctripLatLng}, null);
        }
        // A null input gives UNKNOWN.
        if (ctripLatLng == null) {
            return GeoType.UNKNOWN;
        }

        CtripLatLng.CTLatLngType mapType = ctripLatLng.mCTLatLngType;
        // The Taiwan check must come before the plain COMMON check: a COMMON point inside Taiwan
        // maps to WGS84, and any other COMMON point maps to GCJ02. BAIDU gives BD09, GPS gives
        // WGS84, and any other type gives UNKNOWN.
        if (mapType == CtripLatLng.CTLatLngType.COMMON && CTLocationUtil.isTaiwanLocation(new CTCoordinate2D(ctripLatLng.longitude, ctripLatLng.latitude))) {
            return GeoType.WGS84;
        } else if (mapType == CtripLatLng.CTLatLngType.BAIDU) {
            return GeoType.BD09;
        } else if (mapType == CtripLatLng.CTLatLngType.COMMON) {
            return GeoType.GCJ02;
        } else if (mapType == CtripLatLng.CTLatLngType.GPS) {
            return GeoType.WGS84;
        }
        return GeoType.UNKNOWN;
    }


    /**
     * 手动创建个Coordinate
     *
     * @param latitude       纬度
     * @param longitude      经度
     * @param coordinateType 坐标类型
     */
    public static BasicCoordinate createCoordinate(@NonNull String latitude, @NonNull String longitude,
                                                   @NonNull String coordinateType) {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 11) != null) {
            return (BasicCoordinate) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 11).accessFunc(11,
                    new Object[]{latitude, longitude, coordinateType}, null);
        }
        BasicCoordinate basicCoordinate = null;
        // Returns null when any argument is empty or the parsed point fails
        // CTLocationUtil.isValidLocation. CTCoordinate2D takes longitude before latitude.
        if (!StringUtil.isEmpty(latitude) && !StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(coordinateType)) {
            if (CTLocationUtil.isValidLocation(new CTCoordinate2D(StringUtil.toDouble(longitude), StringUtil.toDouble(latitude)))) {
                basicCoordinate = new BasicCoordinate();
                basicCoordinate.latitude = latitude;
                basicCoordinate.longitude = longitude;
                // Type "1" gives GG, "2" gives GD and "3" gives BD. Any other type still returns
                // the coordinate, but leaves coordinateEType at whatever BasicCoordinate starts
                // with.
                switch (coordinateType) {
                    case "1":
                        basicCoordinate.coordinateEType = BasicCoordinateTypeEnum.GG;
                        break;
                    case "2":
                        basicCoordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
                        break;
                    case "3":
                        basicCoordinate.coordinateEType = BasicCoordinateTypeEnum.BD;
                        break;
                    default:
                        break;
                }
            }
        }
        return basicCoordinate;
    }

    /**
     * 判断是否打开了地图优化场景
     * 当前未增加任何灰度和ab实验
     */
    public static boolean isMapOptimizeSceneEnabled() {
        if (ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 12) != null) {
            return (boolean) ASMUtils.getInterface("4e25340fc9563802ccb0a492f96e0872", 12).accessFunc(12, new Object[0], null);
        }
        // The flag is on only when HotelDataConfig's map_optimize_scene_flag is exactly the string
        // "1". A missing config, JSON or key, or a value such as "true", all give false.
        String mapOptimizeSceneFlagValue = "";
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HotelDataConfig");
        if (null != configModel) {
            JSONObject object = configModel.configJSON();
            if (object != null) {
                mapOptimizeSceneFlagValue = object.optString("map_optimize_scene_flag", "");
            }
        }
        return "1".equals(mapOptimizeSceneFlagValue);
    }
}
