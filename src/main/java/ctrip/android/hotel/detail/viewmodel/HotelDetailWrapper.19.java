package ctrip.android.hotel.detail.viewmodel;

import android.text.TextUtils;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupResponse;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.FestivalConfigModel;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchResponseConfigSettingInformation;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the detail page request and the detail, comment, album, nearby facility, recommend room
 * and mall responses, and returns defaults from most getters when a response has not arrived.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private HotelCommentGroupSearchResponse commentGroupResponse;

    private HotelAlbumPictureResponse albumPictureResponse;
    private NearbyFacilitySearchV2Response entertainmentFoodResponse;
    private NearbyFacilitySearchV2Response entertainmentTravelSiteResponse;
    private NearbyFacilitySearchV2Response entertainmentShoppingResponse;
    private NearbyFacilitySearchV2Response entertainmentTrafficResponse;

    public String moreUrlForEntertainmentFood;
    public String moreUrlForEntertainmentTravelSite;
    public String moreUrlForEntertainmentShopping;
    private String firstImageUrl;
    private FestivalConfigModel festivalConfigModel;
    private RecommendRoomListResponse recommendRoomListResponse;
    private GetMallProductInfosByGroupResponse mallProductInfos;
    private boolean recommendRoomListServiceLoading;
    private boolean hitUserFavorite;
    private boolean hotelDetailServiceProcessing;

    public boolean isHitUserFavorite() {
        return hitUserFavorite;
    }

    public HotelCommentGroupSearchResponseConfigSettingInformation getConfigSettingInfoModel() {
        if (commentGroupResponse == null) {
            // Without a comment response a new default object is returned; with one,
            // configSettingInfo is returned as is, even when it is null.
            return new HotelCommentGroupSearchResponseConfigSettingInformation();
        } else {
            return commentGroupResponse.configSettingInfo;
        }
    }

    public HotelCommentGroupSearchResponseConfigSettingInformation getSimilarPeopleConfigSettingInfoModel() {
        if (commentGroupResponse == null) {
            return new HotelCommentGroupSearchResponseConfigSettingInformation();
        } else {
            return commentGroupResponse.similarPeopleConfigSettingInfo;
        }
    }

    public String getFirstImageUrl() {
        // Never returns null; an unset URL reads as an empty string.
        return firstImageUrl == null ? "" : firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public ArrayList<String> getVideoBarrageData() {
        // An empty list is returned unless the detail response passes validation; otherwise the
        // response's own list is returned, not a copy.
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.videoCaptionEntityList;
    }

    public ArrayList<String> getVideoCaptionData() {
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.videoCaptions;
    }

    public FestivalConfigModel getFestivalConfigModel() {
        return festivalConfigModel;
    }

    public void setFestivalConfigModel(FestivalConfigModel festivalConfigModel) {
        this.festivalConfigModel = festivalConfigModel;
    }

    public boolean getIsShowVr() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasVr;
        }
    }

    public boolean getIsShowPic() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasPicture;
        }
    }

    // Counts group articles when the album group article scenario is hit, otherwise pictures
    public int getIsShowImageCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            if (this.isHitAlbumGroupArticleScenario()) {
                return albumPictureResponse.pictureGroupArticleCount;
            } else {
                return albumPictureResponse.pictureCount;
            }
        }
    }

    public boolean getIsShowVideo() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasVideo;
        }
    }

    public boolean getIsCanUpload() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.canUpload;
        }
    }

    /**
     * Reads showNum, not pictureCount or pictureGroupArticleCount; returns 0 without an album
     * response.
     */
    public int getImageCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.showNum;
        }
    }

    public List<AlbumCategory> getAlbumCategoryList() {
        if (albumPictureResponse == null) {
            // A new empty list is returned on each call without a response, so adding to it does
            // not change the wrapper.
            return new ArrayList<>();
        } else {
            return albumPictureResponse.albumCategoryList;
        }
    }

    public int getAlbumResponseResult() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.result;
        }
    }

    public int getPictureGroupArticleCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.pictureGroupArticleCount;
        }
    }

    /**
     * Builds the nearby facility request for the hotel
     *
     * @param type       facility flag
     * @param sourceFrom request source
     * @return the request
     */
    public NearbyFacilitySearchV2Request getHotelDetailAroundEntertainmentRequest(int type, int sourceFrom) {
        NearbyFacilitySearchV2Request request = new NearbyFacilitySearchV2Request();
        List<BasicCoordinate> coordinateList = getCoordinateItemList();
        CtripLatLng ctripLatLng = getHotelLatLng(isOverseaHotel(), coordinateList);
        // Cleared before adding so the request carries exactly the hotel's coordinates and nothing
        // the new request started with.
        request.coordinateList.clear();
        request.coordinateList.addAll(coordinateList);
        // Coordinates are sent as decimal strings by concatenation, e.g. 31.23 becomes "31.23".
        request.latitude = ctripLatLng.latitude + "";
        request.longitude = ctripLatLng.longitude + "";
        request.cityID = getHotelCityId();
        request.hotelID = getHotelId();
        // Always asks for the first page.
        request.requestPageIndex = 1;
        // pageRequest must be set before this is called; a null pageRequest throws
        // NullPointerException here.
        request.hotelDataType = pageRequest.hotelDataType;
        request.orderBy = "smart";
        request.moduleSourceType = 0;
        // hotelDataType 1 selects mapType 0; every other value, including 0, selects mapType 2.
        if (request.hotelDataType == 1) {
            request.mapType = 0;
        } else {
            request.mapType = 2;
        }
        request.flag = type;
        request.checkInTime = getCheckInDate();
        request.checkOutTime = getCheckOutDate();
        request.hotelDetailAddress = getHotelAddress();
        request.telphone = getHotelPhone();
        request.isOrderDetail = false;
        request.cityName = getCityName();
        request.hotelName = getHotelName();
        request.imageSize = "C_300_300";
        request.sourceFrom = sourceFrom;

        //price
        String hotelPriceStr = getHotelMinPrice();
        // hotelPrice keeps its default when there is no minimum price string; otherwise the string
        // is converted with StringUtil.toInt.
        if (!TextUtils.isEmpty(hotelPriceStr)) {
            int hotelPrice = StringUtil.toInt(hotelPriceStr);
            request.hotelPrice = hotelPrice;
        }
        return request;
    }


    public void setEntertainmentFoodResponse(NearbyFacilitySearchV2Response entertainmentFoodResponse) {
        this.entertainmentFoodResponse = entertainmentFoodResponse;
    }

    public void setEntertainmentTravelSiteResponse(NearbyFacilitySearchV2Response entertainmentTravelSiteResponse) {
        this.entertainmentTravelSiteResponse = entertainmentTravelSiteResponse;
    }

    public void setEntertainmentShoppingResponse(NearbyFacilitySearchV2Response entertainmentShoppingResponse) {
        this.entertainmentShoppingResponse = entertainmentShoppingResponse;
    }

    public void setEntertainmentTrafficResponse(NearbyFacilitySearchV2Response entertainmentTrafficResponse) {
        this.entertainmentTrafficResponse = entertainmentTrafficResponse;
    }

    public HotelAlbumPictureResponse getAlbumPictureResponse() {
        return albumPictureResponse;
    }

    public void setAlbumPictureResponse(HotelAlbumPictureResponse albumPictureResponse) {
        this.albumPictureResponse = albumPictureResponse;
    }

    // Orders settings by descending numeric item value
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments must be HotelBasicItemSetting or null; any other type throws
            // ClassCastException.
            return compareItemValue((HotelBasicItemSetting) o1, (HotelBasicItemSetting) o2);
        }

        public int compareItemValue(HotelBasicItemSetting basicItemSetting0, HotelBasicItemSetting basicItemSetting1) {
            // If either setting is null, the pair compares as equal. Higher values sort first:
            // item values 5 and 2 give -1, putting 5 ahead.
            if (basicItemSetting0 != null && basicItemSetting1 != null) {
                int itemValue0 = StringUtil.toInt(basicItemSetting0.itemValue);
                int itemValue1 = StringUtil.toInt(basicItemSetting1.itemValue);

                if (itemValue0 > itemValue1) {
                    return -1;
                } else if (itemValue0 < itemValue1) {
                    return 1;
                }
            }
            return 0;
        }
    }

    public RecommendRoomListResponse getRecommendRoomListResponse() {
        return recommendRoomListResponse;
    }

    public void setRecommendRoomListResponse(RecommendRoomListResponse recommendRoomListResponse) {
        this.recommendRoomListResponse = recommendRoomListResponse;
    }

    public GetMallProductInfosByGroupResponse getMallProductInfosResponse() {
        return mallProductInfos;
    }

    public void setMallProductInfosResponse(GetMallProductInfosByGroupResponse mallProductInfos) {
        this.mallProductInfos = mallProductInfos;
    }

    public void clearRecommendRoomListResponse() {
        // After this, getRecommendRoomListResponse returns null until a new response is set.
        this.recommendRoomListResponse = null;
    }

    public boolean getIsRecommendRoomListServiceLoading() {
        return recommendRoomListServiceLoading;
    }

    public void setIsRecommendRoomListServiceLoading(boolean isServiceLoading) {
        this.recommendRoomListServiceLoading = isServiceLoading;
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentFoodList() {
        // moreUrlForEntertainmentFood is set only when the list is non-empty. On a null or empty
        // response it keeps its earlier value, so read it after calling this method.
        if (entertainmentFoodResponse == null || entertainmentFoodResponse.facilityList == null || entertainmentFoodResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentFoodResponse.facilityList) {
                // Entries that are null or have an empty name are dropped, so the result can be
                // empty even when facilityList is not.
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentFood = entertainmentFoodResponse.moreUrl;
            return list;
        }
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentTravelSiteList() {
        // moreUrlForEntertainmentTravelSite is set only past this check, so an empty response
        // leaves its earlier value in place.
        if (entertainmentTravelSiteResponse == null || entertainmentTravelSiteResponse.facilityList == null || entertainmentTravelSiteResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentTravelSiteResponse.facilityList) {
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentTravelSite = entertainmentTravelSiteResponse.moreUrl;
            return list;
        }
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentShoppingList() {
        // moreUrlForEntertainmentShopping is set only past this check, so an empty response leaves
        // its earlier value in place.
        if (entertainmentShoppingResponse == null || entertainmentShoppingResponse.facilityList == null || entertainmentShoppingResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentShoppingResponse.facilityList) {
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentShopping = entertainmentShoppingResponse.moreUrl;
            return list;
        }
    }

    public boolean getIsShowComment() {
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.isShowComment;
    }

    public long getWaitCommentOrderId() {
        if (!isDetailResponseValidate()) {
            // -1 means there is no valid detail response; otherwise this is the response's
            // orderID.
            return -1;
        }
        return detailResponse.orderID;
    }


    public void setIsHotelDetailServiceProcessing(boolean isServiceLoading) {
        this.hotelDetailServiceProcessing = isServiceLoading;
    }

    public boolean isMinSuHotel() {
        // When ASMUtils supplies an interface for this key and index 549, its result is returned
        // instead, so the detailResponse check below only runs when none is supplied.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 549) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 549).accessFunc(549, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.isMinSuHotel) {
            return true;
        }
        return false;
    }
}
