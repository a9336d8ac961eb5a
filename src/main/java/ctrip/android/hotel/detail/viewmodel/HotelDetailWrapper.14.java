package ctrip.android.hotel.detail.viewmodel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance;
import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelGroupArticleRequest;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.BasicDirectionTypeEnum;
import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelInfo;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.sender.hotel.HotelListMainSender;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelListIncentiveResponse awardHotelsAdditionResponse;
    private HotelListIncentiveResponse brightSpotHotelsAdditionResponse;
    private HotelDetailPageRequest pageRequest;
    private HotelListSearchV2Response listSearchResponse; // 同品牌
    private HotelListSearchV2Response nearbyListResponse;
    private List<WiseHotelInfoViewModel> wiseHotelInfoList;
    private HotelListSearchV2Response brightShotHotelResponse;
    private HotelListSearchV2Response awardHotelResponse;
    private final HotelDetailHelper detailHelper;
    public Set<Integer> serviceMap;

    public static class ResultHolder<T> {
        public T data;
        public Object extra;
        public int code;
        public String message = "";
    }

    // Orders settings by their numeric itemValue, largest first
    private static class ItemValueDescComparator implements Comparator {
        @Override
        public int compare(Object o, Object o1) {
            return compareSettings((HotelBasicItemSetting) o, (HotelBasicItemSetting) o1);
        }

        public int compareSettings(HotelBasicItemSetting setting, HotelBasicItemSetting setting1) {
            if (setting != null && setting1 != null) {
                int value = StringUtil.toInt(setting.itemValue);
                int value1 = StringUtil.toInt(setting1.itemValue);
                if (value > value1) {
                    return -1;
                }
                if (value < value1) {
                    return 1;
                }
            }
            return 0;
        }
    }

    public HotelListSearchV2Request getAroundHotelListRequest(DetailTagExtendServiceBasicInfo extendServiceBasicInfo) {
        HotelListSearchV2Request request = new HotelListSearchV2Request();
        // The map type set here is lost when serviceMap is 1, because that branch replaces the
        // request with one built by HotelListMainSender. It survives only on the other paths.
        if (isOverseaHotel()) request.mapType = 2;
        else request.mapType = 0;

        if (extendServiceBasicInfo.serviceType == 2) {
            if (extendServiceBasicInfo.serviceMap == 1) {
                // A cached coordinate of -180.0 is taken to mean there is no location fix. It is
                // sent as an empty string rather than as a number.
                double cachedLatitude = CTLocationUtil.getCachedLatitude();
                double cachedLongitude = CTLocationUtil.getCachedLongitude();
                request = HotelListMainSender.buildNearByHotelRequest(getHotelCityId(), getCheckInDate(),
                        getCheckOutDate(), getHotelId(), isOverseaHotel() ? CTCountryType.OVERSEA : CTCountryType.Domestic, isTodayBeforeDawn(),
                        cachedLatitude != -180.0 ? String.valueOf(cachedLatitude) : "", cachedLongitude != -180.0 ? String.valueOf(cachedLongitude) : "",
                        0, pageRequest.starFilter, null, false);
                // Ten is only the default page size. A positive hotelNum further down overrides it
                // on every path.
                request.sortingInfo.pageSize = 10;
                request.controlBitMapAddInfo = 3;
                // Room filters are appended only if the built request already has a non-empty
                // queryFilter. See appendMatchingRoomFilters.
                appendMatchingRoomFilters(request.queryFilter);
            } else if (extendServiceBasicInfo.serviceMap == 3) {
                HotelSearchSetting hotelListSearchTypeEntity = new HotelSearchSetting();
                hotelListSearchTypeEntity.cityID = getHotelCityId();
                hotelListSearchTypeEntity.checkInDate = getCheckInDate();
                hotelListSearchTypeEntity.checkOutDate = getCheckOutDate();
                request.searchSetting = hotelListSearchTypeEntity;
                request.hiddenHotelID = "" + getHotelId();

                List<HotelCommonFilterData> tempList = new ArrayList<>();
                HotelCommonFilterData regionFilter = new HotelCommonFilterData();
                // filterID is built as type and value joined by "|". For example, brand 123 gives
                // "38|123".
                regionFilter.type = "38";
                regionFilter.value = "" + getBrandId();
                regionFilter.filterID = "38|" + getBrandId();
                regionFilter.subType = "2";
                tempList.add(regionFilter);

                // Overseas hotels use GG coordinates and domestic ones use GD. If no coordinate of
                // that type exists, the position filter is left out and only the brand filter
                // remains.
                BasicCoordinate coordinate = HotelUtil.getLatLngByType(getCoordinateItemList(),
                    isOverseaHotel() ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
                if (coordinate != null) {
                    HotelCommonFilterData filter = new HotelCommonFilterData();
                    filter.filterID = "36";
                    filter.type = "36";
                    filter.title = "酒店";
                    // The value is latitude, longitude and the label joined by "|". For example,
                    // 31.2 and 121.4 give "31.2|121.4|酒店".
                    filter.value = coordinate.latitude + "|" + coordinate.longitude + "|酒店";
                    tempList.add(filter);
                }
                if (isOverseaHotel()) request.subBusinessType = 2;
                else request.subBusinessType = 1;

                BasicFilterSetting sortingInfo = new BasicFilterSetting();
                sortingInfo.pageIndex = 1;
                sortingInfo.pageSize = 10;
                sortingInfo.direction = BasicDirectionTypeEnum.ASC;
                request.sortingInfo = sortingInfo;

                request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

                // The cast holds because tempList was created as an ArrayList.
                request.queryFilter = (ArrayList<HotelCommonFilterData>) tempList;
                // tempList always holds the brand filter at this point, so matching room filters
                // are always considered here.
                appendMatchingRoomFilters(request.queryFilter);
                request.setRealServiceCode("17100601");
            }
        }
        // serviceExtendInfoModel must be non-null. request.sortingInfo must also be non-null,
        // which is only ensured on the two serviceMap branches above.
        if (extendServiceBasicInfo.serviceExtendInfoModel.hotelNum > 0) {
            request.sortingInfo.pageSize = extendServiceBasicInfo.serviceExtendInfoModel.hotelNum;
        }
        if (isOrderBeforeDawn()) {
            // The bit is ORed in so that bits already set on the request are kept.
            request.controlBitMap = request.controlBitMap | 0x10000;
        }
        if (HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId())) {
            HotelUtils.addTodayBeforeDawnDecorationAbResults(isOverseaHotel(), request.abtResults);
        }
        HotelUtils.bindClientConfiguration(request, isOverseaHotel(), isFromURLScheme());
        return request;
    }

    /**
     * Mutates the given list in place. Only room filters whose filterID is exactly "1|99999999"
     * are added. Nothing is added to an empty or null list, so room filters never start a filter
     * list on their own.
     */
    private void appendMatchingRoomFilters(ArrayList<HotelCommonFilterData> filters) {
        if (CollectionUtils.isEmpty(filters)) {
            return;
        }
        ArrayList<HotelCommonFilterData> roomFilters = getRoomFilters();
        if (CollectionUtils.isEmpty(roomFilters)) {
            return;
        }
        for (HotelCommonFilterData roomFilter : roomFilters) {
            if ("1|99999999".equals(roomFilter.filterID)) {
                filters.add(roomFilter);
            }
        }
    }

    public HotelAlbumPictureRequest getAlbumPictureRequest() {
        HotelAlbumPictureRequest pictureRequest = new HotelAlbumPictureRequest();
        pictureRequest.hotelID = getHotelId();
        pictureRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        pictureRequest.hotelDataType = getHotelDataType();
        pictureRequest.hotelSourceType = getSourceType();
        pictureRequest.notNeedVideo = getHotelInfoIsNeedVideo();
        // The list is cleared first, so the request carries only the child experiment (when it
        // applies) and the JXXC results.
        pictureRequest.abtResults.clear();
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), pictureRequest.abtResults);
        }
        HotelUtils.addJXXCAbResults(pictureRequest.abtResults);
        return pictureRequest;
    }

    public HotelGroupArticleRequest getAlbumGroupArticleRequest() {
        HotelGroupArticleRequest hotelGroupArticleRequest = new HotelGroupArticleRequest();
        hotelGroupArticleRequest.hotelID = getHotelId();
        hotelGroupArticleRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        hotelGroupArticleRequest.pageNum = 1;
        hotelGroupArticleRequest.pageSize = 20;
        hotelGroupArticleRequest.source = 1;
        return hotelGroupArticleRequest;
    }

    public HotelListIncentiveRequest getAroundHotelListAdditionRequest(DetailTagExtendServiceBasicInfo extendServiceBasicInfo) {
        HotelListIncentiveRequest request = new HotelListIncentiveRequest();
        request.cityId = getHotelCityId();
        request.countryType = 1;
        if (isOverseaHotel()) request.countryType = 2;
        // Here the walk/drive experiment is attached only when distances are shown.
        // makeListIncentiveRequest attaches it whenever one exists.
        if (needShowWalkDriveDistance()) {
            request.controlBitMap = request.controlBitMap | 0x80000;
            ABExperiment experiment = HotelNeedShowWalkDriveDistance.getInstance().getABExperiment();
            if (experiment != null) {
                request.abtResults.add(experiment);
            }
        }
        if (extendServiceBasicInfo.serviceType == 2) {
            if (extendServiceBasicInfo.serviceMap == 1) {
                request.hotelTotalCount = getSameTypeHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getNearSimilarTypeHotelList());
                if (nearbyListResponse != null && nearbyListResponse.currentPosotion != null) {
                    // The response's own position object is assigned, not a copy. Setting
                    // positionRemark therefore also changes the stored response.
                    request.currentPosition = nearbyListResponse.currentPosotion;
                    request.currentPosition.positionRemark = "酒店";
                }
            } else if (extendServiceBasicInfo.serviceMap == 3) {
                request.hotelTotalCount = getSameBrandHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getSameBrandHotelList());
                if (listSearchResponse != null && listSearchResponse.currentPosotion != null) {
                    request.currentPosition = this.listSearchResponse.currentPosotion;
                    request.currentPosition.positionRemark = "酒店";
                }
            } else if (extendServiceBasicInfo.serviceMap == 4) {
                request.businessType = 1;
                // For serviceMap 4 and 5, positionRemark is left as the response sent it.
                request.hotelTotalCount = getBrightShotHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getBrightShotHotelList());
                if (brightShotHotelResponse != null && brightShotHotelResponse.currentPosotion != null) {
                    request.currentPosition = this.brightShotHotelResponse.currentPosotion;
                }
            } else if (extendServiceBasicInfo.serviceMap == 5) {
                request.businessType = 1;
                // Each call to getHotelAwardList converts the response again. The count and the
                // list are two separate conversions of the same data.
                request.hotelTotalCount = getHotelAwardList().size();
                request.hotelInfoList = convertToHotelInfoList(getHotelAwardList());
                if (awardHotelResponse != null && awardHotelResponse.currentPosotion != null) {
                    request.currentPosition = this.awardHotelResponse.currentPosotion;
                }
            }
        }
        request.pageIndex = 1;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        // mapType follows countryType: 1 (domestic) maps to 0 and 2 (overseas) maps to 2.
        if (request.countryType == 1) request.mapType = 0;
        if (request.countryType == 2) request.mapType = 2;
        return request;
    }

    public boolean isUniversalCouponHotel() {
        String sourceTag = getSourceTag();
        // Exact match only. A null or different tag gives false.
        return "hotel_universal_coupon".equals(sourceTag);
    }

    /**
     * hotelInfoList and currentPosotion must be non-null. The caller's position object is modified
     * directly, because positionRemark is written onto it.
     */
    public HotelListIncentiveRequest makeListIncentiveRequest(List<WiseHotelInfoViewModel> hotelInfoList, CurrentPosotionEntity currentPosotion, int serviceMap) {
        HotelListIncentiveRequest request = new HotelListIncentiveRequest();
        request.cityId = getHotelCityId();
        request.countryType = 1;
        if (isOverseaHotel()) request.countryType = 2;
        if (needShowWalkDriveDistance()) {
            request.controlBitMap = request.controlBitMap | 0x80000;
        }
        ABExperiment experiment = HotelNeedShowWalkDriveDistance.getInstance().getABExperiment();
        if (experiment != null) {
            request.abtResults.add(experiment);
        }
        // The extra bit is set only for serviceMap 1.
        if (serviceMap == 1) {
            request.controlBitMap = request.controlBitMap | 0x200000;
        }

        // The total count is simply the size of the list passed in, not any count from a server
        // response.
        request.hotelTotalCount = hotelInfoList.size();
        request.hotelInfoList = convertToHotelInfoList(hotelInfoList);
        request.currentPosition = currentPosotion;
        request.currentPosition.positionRemark = "酒店";

        request.pageIndex = 1;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();

        if (request.countryType == 1) request.mapType = 0;
        if (request.countryType == 2) request.mapType = 2;
        return request;
    }

    /**
     * viewModels must be non-null. Every entry needs hotelBasicInfo, hotelActiveInfoModel and
     * hotelAddInfo set. The result has the same size and order as the input.
     */
    private ArrayList<HotelInfo> convertToHotelInfoList(List<WiseHotelInfoViewModel> viewModels) {
        ArrayList<HotelInfo> hotelInfoList = new ArrayList<>();
        hotelInfoList.clear();
        for (WiseHotelInfoViewModel viewModel : viewModels) {
            HotelInfo hotelInfo = new HotelInfo();
            hotelInfo.hotelID = viewModel.hotelBasicInfo.hotelID;
            // Room ID and group key are copied only for home stays. For other hotels they keep
            // their defaults.
            if (isHomeStay()) {
                hotelInfo.minPriceRoomID = viewModel.hotelActiveInfoModel.roomID;
                hotelInfo.homeStayGroupKey = viewModel.homeStayGroupKey;
            }
            // masterHotelID is always sent as 0.
            hotelInfo.masterHotelID = 0;
            hotelInfo.status = viewModel.hotelStatusBitMap;
            hotelInfo.customerPoint = viewModel.hotelAddInfo.customerPoint;
            hotelInfo.openYear = viewModel.hotelActiveInfoModel.openYear;
            hotelInfo.fitmentYear = viewModel.hotelActiveInfoModel.fitmentYear;
            hotelInfo.isLicenseStar = viewModel.hotelActiveInfoModel.isLicenseStar;
            if (viewModel.hotelActiveInfoModel.starEType != null) {
                hotelInfo.starEType = viewModel.hotelActiveInfoModel.starEType.getValue();
            }
            // Coordinates replace the defaults only when the view model has some. An empty source
            // list leaves hotelInfo's list untouched.
            if (!CollectionUtils.isListEmpty(viewModel.hotelActiveInfoModel.coordinateItemList)) {
                hotelInfo.coordinateItemList.clear();
                hotelInfo.coordinateItemList.addAll(viewModel.hotelActiveInfoModel.coordinateItemList);
            }
            String contentInfo = HotelListUtils.getLocationDistanceInfo(viewModel);
            // positionShowText is set only for a non-empty distance text.
            if (!StringUtil.emptyOrNull(contentInfo)) {
                hotelInfo.positionShowText = contentInfo;
            }
            hotelInfoList.add(hotelInfo);
        }
        return hotelInfoList;
    }

    public void refreshBrightSpotHotelsAdditionResponse(HotelListIncentiveResponse response) {
        this.brightSpotHotelsAdditionResponse = response;
    }

    public HotelListIncentiveResponse getBrightSpotHotelsAdditionResponse() {
        return this.brightSpotHotelsAdditionResponse;
    }

    public void setBrightSpotHotelsAdditionResponse(HotelListIncentiveResponse response) {
        // The response is not kept. Only its additional entries are applied to the bright-spot
        // view models. refreshBrightSpotHotelsAdditionResponse is what stores it.
        setWiseHotelAdditionalInfo(getBrightShotHotelList(), response.hotelAdditionalList);
    }

    public HotelListIncentiveResponse getAwardHotelsAdditionResponse() {
        return awardHotelsAdditionResponse;
    }

    public void setAwardHotelsAdditionResponse(HotelListIncentiveResponse response) {
        this.awardHotelsAdditionResponse = response;
    }

    /**
     * Both lists must be non-null. Every model is compared with every entry, so if several entries
     * share a hotelID, the last one wins. Models without a match keep their previous
     * hotelAdditionalModel.
     */
    public void setWiseHotelAdditionalInfo(List<WiseHotelInfoViewModel> models, ArrayList<HotelAdditional> hotelAdditionalList) {
        for (WiseHotelInfoViewModel viewModel : models) {
            int hotelId = viewModel.hotelBasicInfo.hotelID;
            for (HotelAdditional hotelAdditional : hotelAdditionalList) {
                if (hotelId == hotelAdditional.hotelID) {
                    viewModel.hotelAdditionalModel = hotelAdditional;
                }
            }
        }
    }

    public void setSameBrandHotelResponse(HotelListSearchV2Response response) {
        listSearchResponse = response;
    }

    public void setSameTypeHotelResponse(HotelListSearchV2Response response) {
        nearbyListResponse = response;
    }
    public void setHotelBrightShotListResponse(HotelListSearchV2Response response) {
        brightShotHotelResponse = response;
    }

    public void setHotelAwardListResponse(HotelListSearchV2Response response) {
        awardHotelResponse = response;
    }

    public List<WiseHotelInfoViewModel> getHotelAwardList() {
        // Returns a new empty list when there is no response, never null.
        if (awardHotelResponse == null) {
            return new ArrayList<>();
        } else {
            return WiseHotelInfoViewModel.transResponseModelToViewModelList(awardHotelResponse.hotelInfoList);
        }
    }

    public List<WiseHotelInfoViewModel> getBrightShotHotelList() {
        if (isBrightShotHotelEmpty()) {
            return new ArrayList<>();
        } else {
            return WiseHotelInfoViewModel.transResponseModelToViewModelList(brightShotHotelResponse.hotelInfoList);
        }
    }

    public int getBrightShotHotelCount() {
        int count = 0;
        // Reads the size straight from the response, so no view-model conversion is needed just to
        // count.
        if (!isBrightShotHotelEmpty()) count = brightShotHotelResponse.hotelInfoList.size();
        return count;
    }

}
