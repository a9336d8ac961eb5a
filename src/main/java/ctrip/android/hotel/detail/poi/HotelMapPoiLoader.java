/*
 * Builds the map requests for a hotel's nearby points of interest and files their responses into a
 * shared HotelMapPoiCacheBean2. Each request builder has a handler: nearby facilities are cached
 * under a key made of flag plus sort order, and per page. Nearby hotels are cached under key "0"
 * plus sort order, and also fill mHotelList and currentPosition, which buildIncentiveRequest reads
 * afterwards. The list search must therefore finish before the incentive request is built. List
 * responses update the HotelNeedShowWalkDriveDistance singleton that applyWalkDriveConfig reads
 * for the next list request. Handlers notify an AdditionCallback with true on success and false on
 * failure.
 */
package ctrip.android.hotel.detail.poi;

import android.text.TextUtils;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.BasicDirectionTypeEnum;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelInfo;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.detail.map.config.PoiMapHelper;
import ctrip.android.hotel.detail.map.config.PoiMapHelper.AdditionCallback;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.sender.hotel.HotelListMainSender;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCountryType;
import ctrip.business.BusinessRequestEntity;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelMapPoiLoader {
    /**
     * Created lazily on the first getInstance call and then reused by every later call.
     */
    private static HotelMapPoiLoader instance;

    public static HotelMapPoiLoader getInstance() {
        // When ASMUtils returns a handler for this key and index, the call is forwarded to
        // accessFunc with the boxed arguments, and the local body is skipped.
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 1) != null) {
            return (HotelMapPoiLoader)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 1).accessFunc(1, new Object[0], null);
        }

        if (instance == null) {
            instance = new HotelMapPoiLoader();
        }
        return instance;
    }

    /**
     * Requires a non-null cacheBean whose getServicetLatLng() is non-null. The request gets that
     * coordinate plus the hotel, city, date, address and name fields from cacheBean.config.
     */
    public NearbyFacilitySearchV2Request buildNearbyFacilityRequest(int mapDataFlag, HotelMapPoiCacheBean2 cacheBean, int page, String orderBy, boolean isInitAllFacilityData) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 2) != null) {
            return (NearbyFacilitySearchV2Request)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 2).accessFunc(2, new Object[] { new Integer(mapDataFlag), cacheBean, new Integer(page), orderBy, new Byte(isInitAllFacilityData ? (byte) 1 : (byte) 0) }, this);
        }

        BasicCoordinate servicetCoordinate = cacheBean.getServicetLatLng();
        NearbyFacilitySearchV2Request nearbyFacilitySearchV2Request = new NearbyFacilitySearchV2Request();
        nearbyFacilitySearchV2Request.latitude = servicetCoordinate.latitude;
        nearbyFacilitySearchV2Request.longitude = servicetCoordinate.longitude;
        nearbyFacilitySearchV2Request.cityID = cacheBean.config.getCityId();
        nearbyFacilitySearchV2Request.hotelID = cacheBean.config.getHotelId();
        nearbyFacilitySearchV2Request.requestPageIndex = page;
        nearbyFacilitySearchV2Request.hotelDataType = cacheBean.config.getHotelDataType();
        nearbyFacilitySearchV2Request.orderBy = orderBy;

        // mapType depends on hotelDataType and the coordinate system. Type 1 with a BD coordinate
        // gives 4, type 1 with any other coordinate gives 0, and any other data type gives 2.
        if (nearbyFacilitySearchV2Request.hotelDataType == 1) {
            nearbyFacilitySearchV2Request.mapType = servicetCoordinate.coordinateEType == BasicCoordinateTypeEnum.BD ? 4 : 0;
        } else {
            nearbyFacilitySearchV2Request.mapType = 2;
        }

        // During the initial all-facility load, flag 65536 is sent instead of mapDataFlag.
        // handleNearbyFacilityResponse then splits that one result set by bit into the category
        // caches.
        nearbyFacilitySearchV2Request.flag = isInitAllFacilityData ? 65536 : mapDataFlag;
        nearbyFacilitySearchV2Request.checkInTime = cacheBean.config.getCheckInDate();
        nearbyFacilitySearchV2Request.checkOutTime = cacheBean.config.getCheckOutDate();
        nearbyFacilitySearchV2Request.hotelDetailAddress = cacheBean.config.getHotelAddress();
        nearbyFacilitySearchV2Request.telphone = cacheBean.config.getTelphone();
        nearbyFacilitySearchV2Request.isOrderDetail = cacheBean.isOrderDetail;
        nearbyFacilitySearchV2Request.cityName = cacheBean.config.getCityName();
        nearbyFacilitySearchV2Request.hotelName = cacheBean.config.getHotelName();

        // hotelPrice is set only when the start price text is non-empty, and is otherwise left at
        // the request's default.
        String basicRoomPrice = cacheBean.config.getStartPrice();
        if (!TextUtils.isEmpty(basicRoomPrice)) {
            nearbyFacilitySearchV2Request.hotelPrice = StringUtil.toInt(basicRoomPrice);
        }
        // The request is also registered as the current bean on the shared BusinessRequestEntity
        // before being returned.
        BusinessRequestEntity.getInstance().setRequestBean(nearbyFacilitySearchV2Request);
        return nearbyFacilitySearchV2Request;
    }

    /**
     * Returns silently on a null result, a null response entity, a null bean, or a bean of another
     * type. The request bean is cast without a null check on result.requestEntity.
     */
    public void handleNearbyFacilityResponse(HotelSOTPResult result, int nextPage, int flag, HotelMapPoiCacheBean2 cacheBean, boolean isInitAllFacilityData) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 3) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 3).accessFunc(3, new Object[] { result, new Integer(nextPage), new Integer(flag), cacheBean, new Byte(isInitAllFacilityData ? (byte) 1 : (byte) 0) }, this);
            return;
        } if (result == null)
            return;
        if (result.responseEntity == null)
            return;
        if (result.responseEntity.getResponseBean() == null)
            return;
        if (result.responseEntity.getResponseBean() instanceof NearbyFacilitySearchV2Response) {
            NearbyFacilitySearchV2Request request = (NearbyFacilitySearchV2Request) result.requestEntity.getRequestBean();
            NearbyFacilitySearchV2Response response = (NearbyFacilitySearchV2Response) result.responseEntity.getResponseBean();
            // A count of 0 keeps the previously stored mMaxSize.
            if (response.maxFacilityCount != 0)
                cacheBean.mMaxSize = response.maxFacilityCount;
            if (isInitAllFacilityData) {
                ArrayList<HotelNearbyFacilityInformation> shoppingFacilityList = new ArrayList<>();
                ArrayList<HotelNearbyFacilityInformation> cateringFacilityList = new ArrayList<>();
                ArrayList<HotelNearbyFacilityInformation> expressFacilityList = new ArrayList<>();
                ArrayList<HotelNearbyFacilityInformation> entertainmentFacilityList = new ArrayList<>();
                ArrayList<HotelNearbyFacilityInformation> public_trafficFacilityList = new ArrayList<>();

                //遍历数据，分类设置数据
                if (!CollectionUtils.isListEmpty(response.facilityList)) {
                    for (HotelNearbyFacilityInformation item : response.facilityList) {
                        if (item == null)
                            continue;
                        // The else-if chain puts an item into at most one of the four categories,
                        // and the lowest matching bit wins. Public traffic (65536) is tested
                        // separately. Example: flag 3 goes only to shopping, while flag 65537 goes
                        // to shopping and public traffic.
                        if ((item.flag & 1) == 1)
                            shoppingFacilityList.add(item);
                        else if ((item.flag & 2) == 2)
                            cateringFacilityList.add(item);
                        else if ((item.flag & 16) == 16)
                            expressFacilityList.add(item);
                        else if ((item.flag & 128) == 128)
                            entertainmentFacilityList.add(item);

                        if ((item.flag & 65536) == 65536)
                            public_trafficFacilityList.add(item);
                    }
                }
                // Each category is stored as page 1 under its flag plus "smart". Public traffic is
                // stored under both "smart" and "distance" keys, so either sort order finds it.
                cacheNearbyFacilities("1smart", 1, cacheBean, 1, shoppingFacilityList);
                cacheNearbyFacilities("2smart", 2, cacheBean, 1, cateringFacilityList);
                cacheNearbyFacilities("16smart", 16, cacheBean, 1, expressFacilityList);
                cacheNearbyFacilities("128smart", 128, cacheBean, 1, entertainmentFacilityList);
                cacheNearbyFacilities("65536smart", 65536, cacheBean, 1, public_trafficFacilityList);
                cacheNearbyFacilities("65536distance", 65536, cacheBean, 1, public_trafficFacilityList);

            } else {
                // The key is the flag followed by orderBy: flag 2 with orderBy "smart" gives
                // "2smart", the same key the initial load fills. A null request leaves the key as
                // just "2".
                String key = String.valueOf(flag);
                if (request != null)
                    key += request.orderBy;
                cacheNearbyFacilities(key, flag, cacheBean, nextPage, response.facilityList);
            }

            // sosoUrl is replaced only by a non-empty value, so an earlier URL survives responses
            // without one.
            if (response.optionInfo != null && !StringUtil.emptyOrNull(response.optionInfo.sosoUrl)) {
                cacheBean.sosoUrl = response.optionInfo.sosoUrl;
            }

            // Tabs are filled only while the cached tab list is empty, so the first response
            // carrying tabs wins and later ones are ignored.
            if (!CollectionUtils.isListEmpty(response.facilityTabList) && CollectionUtils.isListEmpty(cacheBean.nearbyFacilityTabInformationArrayList)) {
                cacheBean.nearbyFacilityTabInformationArrayList.addAll(response.facilityTabList);
            }
        }
    }

    /**
     * Stores one page of facilities under key and page number. An item is kept only if it is
     * non-null, has a name, has every bit of flag set and has a legal location. Example: with flag
     * 16, item flag 18 passes because 18 & 16 = 16, but item flag 2 fails.
     */
    private void cacheNearbyFacilities(String key, int flag, HotelMapPoiCacheBean2 cacheBean, int nextPage, ArrayList<HotelNearbyFacilityInformation> facilityList) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 4) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 4).accessFunc(4, new Object[] { key, new Integer(flag), cacheBean, new Integer(nextPage), facilityList }, this);
            return;
        }

        HashMap<String, String> poiDataArrivedState = cacheBean.mPoiDataArrivedStateMap.get(key);
        if (poiDataArrivedState == null) {
            poiDataArrivedState = new HashMap<>();
            cacheBean.mPoiDataArrivedStateMap.put(key, poiDataArrivedState);
        }
        // The page is marked as arrived before filtering, so a page whose items are all filtered
        // out still counts as loaded.
        poiDataArrivedState.put(String.valueOf(nextPage), "1");

        HashMap<String, List<HotelNearbyFacilityInformationViewModel>> poiMap = cacheBean.mPoiArrayMap.get(key);
        if (poiMap == null) {
            poiMap = new HashMap<>();
            cacheBean.mPoiArrayMap.put(key, poiMap);
        }
        ArrayList<HotelNearbyFacilityInformationViewModel> facilities = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(facilityList)) {
            for (HotelNearbyFacilityInformation facilityInformation : facilityList) {
                if (facilityInformation == null || StringUtil.emptyOrNull(facilityInformation.name))
                    continue;

                HotelNearbyFacilityInformationViewModel viewModel = HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(facilityInformation);

                // poi 分组
                if ((facilityInformation.flag & flag) == flag && isLocationLegal(viewModel)) {
                    facilities.add(viewModel);
                }
            }
        }

        // An empty result leaves poiMap untouched, so an existing entry for the same page is not
        // overwritten.
        if (!CollectionUtils.isListEmpty(facilities)) {
            poiMap.put(String.valueOf(nextPage), facilities);
        }
    }

    private boolean isLocationLegal(HotelNearbyFacilityInformationViewModel viewModel)  {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 5) != null) {
            return (Boolean)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 5).accessFunc(5, new Object[] { viewModel }, this);
        }

        // Passes longitude first, then latitude.
        return HotelUtil.isLegalLocation(viewModel.longitude, viewModel.latitude);
    }

    /**
     * Adds walk/drive distance client configurations to a list request, and does nothing if the
     * request or its clientConfigs is null. isFromUrl is unboxed, so it must be non-null. A URL
     * launch, or no single stored configuration, adds all configurations; otherwise only the
     * single one is added.
     */
    private static void applyWalkDriveConfig(HotelListSearchV2Request request, Boolean isFromUrl) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 6) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 6).accessFunc(6, new Object[] { request, isFromUrl }, null);
            return;
        }

        if (request == null || request.clientConfigs == null) {
            return;
        }
        HotelNeedShowWalkDriveDistance walkDriveDistance = HotelNeedShowWalkDriveDistance.getInstance();
        if (isFromUrl) {
            request.clientConfigs.addAll(walkDriveDistance.getHotelConfigurations());
        } else if (walkDriveDistance.getHotelConfiguration() == null) {
            request.clientConfigs.addAll(walkDriveDistance.getHotelConfigurations());
        } else {
            request.clientConfigs.add(walkDriveDistance.getHotelConfiguration());
        }
    }

    /**
     * A null cacheBean yields a bare request. Otherwise a nearby-hotel request is built around the
     * service coordinate. sort must be non-null because equals is called on it.
     */
    public HotelListSearchV2Request buildListSearchRequest(HotelMapPoiCacheBean2 cacheBean, String sort, AdditionCallback callback) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 7) != null) {
            return (HotelListSearchV2Request)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 7).accessFunc(7, new Object[] { cacheBean, sort, callback }, this);
        }

        if (cacheBean == null) {
            return new HotelListSearchV2Request();
        }
        BasicCoordinate baseCoordinate = cacheBean.getServicetLatLng();
        HotelListSearchV2Request request = HotelListMainSender.buildNearByHotelRequest(cacheBean.config.getCityId(),
                cacheBean.config.getCheckInDate(),
                cacheBean.config.getCheckOutDate(),
                cacheBean.config.getHotelId(),
                cacheBean.config.isOversea() ? CTCountryType.OVERSEA : CTCountryType.Domestic,
                cacheBean.config.isTodayBeforeDawn(),
                baseCoordinate.latitude,
                baseCoordinate.longitude,
                0, null, null,
                true);

        HotelCommonFilterData data = new HotelCommonFilterData();
        // Only "smart" selects filter "17|1"; every other value, "distance_asc" included, selects
        // the distance filter "17|5".
        if (sort.equals("smart")) {
            data.filterID = "17|1";
            data.type = "17";
            data.title = "欢迎度排序";
            data.value = "1";
            data.subType = "2";
            data.sceneBitMap = 0;
        } else {
            data.filterID = "17|5";
            data.type = "17";
            data.title = "距离近->远";
            data.value = "5";
            data.subType = "2";
            data.sceneBitMap = 0;
        }

        // Only "distance_asc" sets orderBy 4 ascending; anything else sets 0.
        // handleListSearchResponse maps 4 and 0 back to "distance_asc" and "smart" to rebuild the
        // cache key.
        if (sort.equals("distance_asc")) {
            request.sortingInfo.orderBy = 4;
            request.sortingInfo.direction = BasicDirectionTypeEnum.ASC;
        } else {
            request.sortingInfo.orderBy = 0;
        }

        request.queryFilter.add(data);
        request.controlBitMap = request.controlBitMap | 0x00000080;
        request.controlBitMapAddInfo = 7;
        applyWalkDriveConfig(request, cacheBean.isFromUrl);
        return request;
    }

    /**
     * Copies the response's show flag and configurations into the shared singleton that
     * applyWalkDriveConfig reads when building the next list request.
     */
    private void updateWalkDriveConfig(HotelListSearchV2Response response) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 8) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 8).accessFunc(8, new Object[] { response }, this);
            return;
        }

        HotelNeedShowWalkDriveDistance walkDriveDistance = HotelNeedShowWalkDriveDistance.getInstance();
        walkDriveDistance.setNeedShowWalkDriveDistance(response.needShowWalkDriveDistance);
        walkDriveDistance.updateHotelConfiguration(response.hotelConfigurations);
    }

    /**
     * Caches nearby hotels from a list search and replaces cacheBean's hotel list and current
     * position. It returns silently on null parts or a bean of another type.
     */
    public void handleListSearchResponse(HotelSOTPResult result, HotelMapPoiCacheBean2 cacheBean, AdditionCallback additionCallback) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 9) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 9).accessFunc(9, new Object[] { result, cacheBean, additionCallback }, this);
            return;
        } if (result == null)
            return;
        if (result.responseEntity == null) {
            return;
        }

        if (result.responseEntity.getResponseBean() == null) {
            return;
        }

        if (result.responseEntity.getResponseBean() instanceof HotelListSearchV2Response) {
            HotelListSearchV2Request request = (HotelListSearchV2Request) result.requestEntity.getRequestBean();
            HotelListSearchV2Response response = (HotelListSearchV2Response) result.responseEntity.getResponseBean();
            ArrayList<WiseHotelInfoViewModel> arrayList = new ArrayList<>();
            ArrayList responseList = response.hotelInfoList;
            int poiExStatus = response.poiExStatus;
            List<WiseHotelInfoViewModel> viewModelList = WiseHotelInfoViewModel.transResponseModelToViewModelList(responseList, false, "", poiExStatus);
            updateWalkDriveConfig(response);

            // The key is "0" plus the sort recovered from orderBy: 4 gives "0distance_asc", 0
            // gives "0smart", and any other value or a missing request gives "0". Hotels are
            // always stored as page "1".
            String key = String.valueOf(0);
            String sort = "";
            if (request != null && request.sortingInfo != null) {
                if (request.sortingInfo.orderBy == 4) {
                    sort = "distance_asc";
                }else if (request.sortingInfo.orderBy == 0){
                    sort = "smart";
                }
            }
            key +=  sort;
            HashMap<String, String> poiDataArrivedState = cacheBean.mPoiDataArrivedStateMap.get(key);
            if (poiDataArrivedState == null) {
                poiDataArrivedState = new HashMap<>();
                cacheBean.mPoiDataArrivedStateMap.put(key, poiDataArrivedState);
            }
            poiDataArrivedState.put("1", "1");
            HashMap<String, List<HotelNearbyFacilityInformationViewModel>> poiMap = cacheBean.mPoiArrayMap.get(key);
            if (poiMap == null) {
                poiMap = new HashMap<>();
                cacheBean.mPoiArrayMap.put(key, poiMap);
            }

            for (int i = 0; i < viewModelList.size(); i++) {
                WiseHotelInfoViewModel item = viewModelList.get(i);
                // Skips null items, the hotel currently being viewed (matched by hotelID), and
                // hotels with hotelPriceType 5.
                if (null != item && cacheBean.config.getHotelId() != item.hotelBasicInfo.hotelID && item.hotelBasicInfo.hotelPriceType != 5) {
                    arrayList.add(item);
                }
            }
            // Page "1" is overwritten on every response. mHotelList is cleared first, so it holds
            // only this response's filtered hotels, which buildIncentiveRequest sends.
            poiMap.put("1", PoiMapHelper.convertToNearbyModels(arrayList, cacheBean.config.getHotelDataType()));
            cacheBean.mHotelList.clear();
            cacheBean.mHotelList.addAll(arrayList);
            cacheBean.currentPosition = response.currentPosotion;
            if(null != additionCallback) {
                additionCallback.onResult(true);
            }
        }
    }

    /**
     * Leaves the cache unchanged and only reports false to the callback, if one is given.
     */
    public void handleListSearchFailure(HotelSOTPResult result, HotelMapPoiCacheBean2 cacheBean, AdditionCallback additionCallback)  {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 10) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 10).accessFunc(10, new Object[] { result, cacheBean, additionCallback }, this);
            return;
        }

        if(null != additionCallback) {
            additionCallback.onResult(false);
        }
    }

    /**
     * Reads mHotelList and currentPosition as left by the last handleListSearchResponse.
     * countryType is 1 for domestic and 2 for overseas, and mapType follows it: 0 for type 1 and 2
     * otherwise.
     */
    public HotelListIncentiveRequest buildIncentiveRequest(HotelMapPoiCacheBean2 cacheBean, AdditionCallback additionCallback) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 11) != null) {
            return (HotelListIncentiveRequest)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 11).accessFunc(11, new Object[] { cacheBean, additionCallback }, this);
        }

        HotelListIncentiveRequest request = new HotelListIncentiveRequest();
        request.cityId = cacheBean.config.getCityId();
        request.countryType = 1;
        if (cacheBean.config.isOversea()) {
            request.countryType = 2;
        }
        if (cacheBean.needShowWalkDriveDistance()) {
            // Bit 0x80000 is ORed in only when the cache says walk/drive distance should be shown;
            // other bits are kept.
            request.controlBitMap |= 0x80000;
        }
        request.hotelTotalCount = cacheBean.mHotelList.size();
        request.hotelInfoList = convertToHotelInfos(cacheBean.mHotelList, 0);
        request.currentPosition = cacheBean.currentPosition;
        // currentPosition is the same object cacheBean holds, so setting positionRemark also
        // changes the cached position.
        if (request.currentPosition != null) {
            request.currentPosition.positionRemark = "酒店";
        }
        request.pageIndex = 1;
        request.checkInDate = cacheBean.config.getCheckInDate();
        request.checkOutDate = cacheBean.config.getCheckOutDate();
        if (request.countryType == 1) {
            request.mapType = 0;
        } else {
            request.mapType = 2;
        }
        BusinessRequestEntity.getInstance().setRequestBean(request);
        return request;
    }

    /**
     * Stores the incentive response on cacheBean and reports true. It returns silently, without
     * calling back, on null parts or a bean of another type.
     */
    public void handleIncentiveResponse(HotelSOTPResult result, HotelMapPoiCacheBean2 cacheBean, AdditionCallback additionCallback) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 12) != null) {
            ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 12).accessFunc(12, new Object[] { result, cacheBean, additionCallback }, this);
            return;
        } if (result == null)
            return;
        if (result.responseEntity == null)
            return;
        if (result.responseEntity.getResponseBean() == null)
            return;
        if (result.responseEntity.getResponseBean() instanceof HotelListIncentiveResponse) {
            cacheBean.listAdditionResponse = (HotelListIncentiveResponse) result.responseEntity.getResponseBean();
            if(null != additionCallback) {
                additionCallback.onResult(true);
            }
        }
    }

    /**
     * Maps each hotel in order to a HotelInfo with masterHotelID 0. hotelBasicInfo, hotelAddInfo
     * and hotelActiveInfoModel must be non-null. starEType, coordinates and positionShowText are
     * copied only when present or non-empty, so otherwise the HotelInfo defaults stay.
     */
    private ArrayList<HotelInfo> convertToHotelInfos(List<WiseHotelInfoViewModel> hotelDataList, int masterHotelId) {
        if(ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 13) != null) {
            return (ArrayList<HotelInfo>)ASMUtils.getInterface("0b0afd02d5dfc33c32553c4385c64626", 13).accessFunc(13, new Object[] { hotelDataList, new Integer(masterHotelId) }, this);
        }

        ArrayList<HotelInfo> hotelInfos = new ArrayList();
        hotelInfos.clear();
        for (WiseHotelInfoViewModel hotel : hotelDataList) {
            HotelInfo hotelInfo = new HotelInfo();
            hotelInfo.hotelID = hotel.hotelBasicInfo.hotelID;
            hotelInfo.masterHotelID = 0;
            hotelInfo.status = hotel.hotelStatusBitMap;
            hotelInfo.customerPoint = hotel.hotelAddInfo.customerPoint;
            hotelInfo.openYear = hotel.hotelActiveInfoModel.openYear;
            hotelInfo.fitmentYear = hotel.hotelActiveInfoModel.fitmentYear;
            hotelInfo.isLicenseStar = hotel.hotelActiveInfoModel.isLicenseStar;
            if (hotel.hotelActiveInfoModel.starEType != null) {
                hotelInfo.starEType = hotel.hotelActiveInfoModel.starEType.getValue();
            }
            if (!CollectionUtils.isListEmpty(hotel.hotelActiveInfoModel.coordinateItemList)) {
                hotelInfo.coordinateItemList.clear();
                hotelInfo.coordinateItemList.addAll(hotel.hotelActiveInfoModel.coordinateItemList);
            }
            String distanceRemarkContent = HotelDetailViewUtils.getDistanceRemark(hotel);
            if (!StringUtil.emptyOrNull(distanceRemarkContent)) {
                hotelInfo.positionShowText = distanceRemarkContent;
            }
            hotelInfos.add(hotelInfo);
        }
        return hotelInfos;
    }
}
