package ctrip.android.hotel.detail.viewmodel;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelGraphicShowImageInfo;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ImageBundle;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * HotelDetail 实体
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    /**
     * 大图加载
     */
    public ImageBundle mImageBundle;

    private int               loadingState;//加载状态
    private HotelListSearchV2Response brightShotHotelResponse;
    /**
     * 同品牌 响应
     */
    private HotelListSearchV2Response listSearchResponse;
    /**
     * 相似型  响应
     */
    private HotelListSearchV2Response nearbyListResponse;//附近同类型酒店列表
    /**
     * 民宿列表
     */
    public HotelListSearchV2Response innListResponse;
    public ArrayList<WiseHotelInfoViewModel> innHotelsList;

    /**
     * 亮点酒店信息是否为空
     */
    public boolean isBrightShotHotelEmpty() {
        // When a replacement is registered for this index, it handles the call and the body below
        // is skipped. Every method in this class starts with the same check, each with its own
        // index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 377) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 377).accessFunc(377, new Object[0], this)).booleanValue();
        }
        // Null and an empty hotel list both count as empty, so callers need no separate null
        // check.
        return brightShotHotelResponse == null || CollectionUtils.isListEmpty(brightShotHotelResponse.hotelInfoList);
    }

    /*************同类型添加交互*****************/
    private HotelListIncentiveResponse sameTypeAdditionResponse;

    public HotelListIncentiveResponse getSameTypeListAdditionResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 378) != null) {
            return (HotelListIncentiveResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 378).accessFunc(378, new Object[0], this);
        }
        return sameTypeAdditionResponse;
    }

    public void setSameTypeListAdditionResponse(HotelListIncentiveResponse responseModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 379) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 379).accessFunc(379, new Object[]{responseModel}, this);
            return;
        }
        sameTypeAdditionResponse = responseModel;

    }

    /*************同品牌添加交互*****************/

    private HotelListIncentiveResponse sameBrandAdditionResponse;

    public HotelListIncentiveResponse getSameBrandListAdditionResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 380) != null) {
            return (HotelListIncentiveResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 380).accessFunc(380, new Object[0], this);
        }
        return sameBrandAdditionResponse;
    }

    public void setSameBrandListAdditionResponse(HotelListIncentiveResponse responseModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 381) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 381).accessFunc(381, new Object[]{responseModel}, this);
            return;
        }
        sameBrandAdditionResponse = responseModel;

    }

    /**
     * 同品牌信息是否为空
     */
    public boolean isSameBrandHotelEmpty() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 382) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 382).accessFunc(382, new Object[0], this)).booleanValue();
        }
        return listSearchResponse == null || CollectionUtils.isListEmpty(listSearchResponse.hotelInfoList);
    }

    /**
     * 同品牌的model
     */
    private List<WiseHotelInfoViewModel> sameBrandHotelViewModels;

    public List<WiseHotelInfoViewModel> getSameBrandHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 383) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 383).accessFunc(383, new Object[0], this);
        }
        // Guards against a null response first, so the conversion below always has a non-null
        // hotel list.
        if (isSameBrandHotelEmpty()) {
            return new ArrayList<>();
        }
        // The converted list is cached and reused. A cached list that is empty counts as missing
        // and is rebuilt from the response. Callers get the cached instance itself, so changes
        // they make show up in later calls.
        if (sameBrandHotelViewModels != null && sameBrandHotelViewModels.size() > 0) {
            return sameBrandHotelViewModels;
        }
        sameBrandHotelViewModels = WiseHotelInfoViewModel.transResponseModelToViewModelList(listSearchResponse.hotelInfoList);
        return sameBrandHotelViewModels;
    }

    /**
     * 清除同品牌酒店list
     */
    public void clearSameBrandHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 384) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 384).accessFunc(384, new Object[0], this);
            return;
        }
        if (sameBrandHotelViewModels != null) {
            // Empties the cached list in place rather than dropping it. The next
            // getSameBrandHotelList call finds it empty and rebuilds it from the response. Lists
            // already handed out are emptied too.
            sameBrandHotelViewModels.clear();
        }
    }

    /**
     * 附近同类型酒店的model
     */
    private List<WiseHotelInfoViewModel> wiseHotelInfoList;

    /**
     * 清除同类型酒店list
     */
    public void clearSameTypeHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 385) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 385).accessFunc(385, new Object[0], this);
            return;
        }
        if (wiseHotelInfoList != null) {
            // Empties the cache in place, so getNearSimilarTypeHotelList rebuilds it from
            // nearbyListResponse on its next call.
            wiseHotelInfoList.clear();
        }
    }

    /**
     * 同品牌数目
     */
    public int getSameBrandHotelCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 386) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 386).accessFunc(386, new Object[0], this)).intValue();
        }
        // Both non-empty paths give the size of listSearchResponse.hotelInfoList. The count
        // therefore follows the response, not the cached view models, which may have been cleared.
        if (isSameBrandHotelEmpty()) {
            return 0;
        } else if (listSearchResponse != null && listSearchResponse.hotelInfoList != null && listSearchResponse.hotelInfoList.size() > 0) {
            return listSearchResponse.hotelInfoList.size();
        } else {
            return 0;
        }
    }

    /**
     * 附近相似酒店
     */
    public List<WiseHotelInfoViewModel> getNearSimilarTypeHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 387) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 387).accessFunc(387, new Object[0], this);
        }
        // Same caching rule as the same-brand list: null or empty response gives a new empty list,
        // a non-empty cache is reused, and otherwise the cache is rebuilt.
        if (isSameTypeHotelEmpty()) {
            return new ArrayList<>();
        } else if (wiseHotelInfoList != null && wiseHotelInfoList.size() > 0) {
            return wiseHotelInfoList;
        }
        wiseHotelInfoList = WiseHotelInfoViewModel.transResponseModelToViewModelList(nearbyListResponse.hotelInfoList);
        return wiseHotelInfoList;
    }

    /**
     * 去除的List,同类型
     */
    public List<HotelCommonFilterItem> getSameTypeHotelRemovedFilterList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 388) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 388).accessFunc(388, new Object[0], this);
        }
        if (nearbyListResponse == null || CollectionUtils.isListEmpty(nearbyListResponse.filters)) {
            return new ArrayList<>();
        }
        // Only the first filter group of type 6 is used. Its sub-items list is returned as it is,
        // not copied.
        for (HotelListFilter filters : nearbyListResponse.filters) {
            // type 6: 去除的筛选项
            if (filters.type == 6) {
                return filters.filter.subItems;
            }
        }
        return new ArrayList<>();
    }

    /**
     * @return 同品牌, 去除的List
     */
    public List<HotelCommonFilterItem> getSameBrandHotelRemovedFilterList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 389) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 389).accessFunc(389, new Object[0], this);
        }
        if (listSearchResponse == null || CollectionUtils.isListEmpty(listSearchResponse.filters)) {
            return new ArrayList<>();
        }
        for (HotelListFilter filters : listSearchResponse.filters) {
            // type 6: 去除的筛选项
            if (filters.type == 6) {
                return filters.filter.subItems;
            }
        }
        return new ArrayList<>();
    }

    /**
     * 同类型数目
     */
    public int getSameTypeHotelCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 390) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 390).accessFunc(390, new Object[0], this)).intValue();
        }
        // isSameTypeHotelEmpty has already ruled out a null response and list, so size() here is
        // reached only with a non-empty list.
        return !isSameTypeHotelEmpty() ? nearbyListResponse.hotelInfoList.size() : 0;
    }


    /**
     * 相似型hotel configuration
     */
    public ArrayList<HotelConfiguration> getSameTypeHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 391) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 391).accessFunc(391, new Object[0], this);
        }
        // Only a missing response falls back to a new empty list. Otherwise the response's
        // configuration list is returned as it is.
        if (nearbyListResponse == null) {
            return new ArrayList<>();
        }
        return nearbyListResponse.hotelConfigurations;
    }

    /**
     * 同品牌hotel configuration
     */
    public ArrayList<HotelConfiguration> getSameBrandHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 392) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 392).accessFunc(392, new Object[0], this);
        }
        if (listSearchResponse == null) {
            return new ArrayList<>();
        }
        return listSearchResponse.hotelConfigurations;
    }

    /**
     * 相似型是否为空
     */
    public boolean isSameTypeHotelEmpty() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 393) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 393).accessFunc(393, new Object[0], this)).booleanValue();
        }
        return nearbyListResponse == null || CollectionUtils.isListEmpty(nearbyListResponse.hotelInfoList);
    }

    /**
     * 民宿hotel configuration
     */
    public ArrayList<HotelConfiguration> getInnListHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 394) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 394).accessFunc(394, new Object[0], this);
        }
        if (innListResponse == null) {
            return new ArrayList<>();
        }
        return innListResponse.hotelConfigurations;
    }

    /**
     * 更新viewmodel中的交互信息
     */
    public void updateAdditionInfo(HotelListIncentiveResponse response, List<WiseHotelInfoViewModel> hotelViewModels) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 395) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 395).accessFunc(395, new Object[]{response, hotelViewModels}, this);
            return;
        }
        // A missing response or an empty model list leaves every model unchanged.
        if (response == null) {
            return;
        }

        if (hotelViewModels == null || hotelViewModels.isEmpty()) {
            return;
        }

        int hotelId;
        // The inner loop does not stop at a match. If the response holds the same hotel ID twice,
        // the last entry wins. Models with no matching ID keep their earlier additional info.
        for (WiseHotelInfoViewModel model : hotelViewModels) {
            hotelId = model.hotelBasicInfo.hotelID;
            for (HotelAdditional additional : response.hotelAdditionalList) {
                if (hotelId == additional.hotelID)
                    model.hotelAdditionalModel = additional;
            }
        }

    }

    /**
     * 获取民宿List
     */
    public List<WiseHotelInfoViewModel> getInnList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 396) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 396).accessFunc(396, new Object[0], this);
        }
        // Only a null response gives an empty list here; the hotel list inside it is not checked
        // first. A non-empty cache is reused, and an empty one is rebuilt.
        if (innListResponse == null) {
            return new ArrayList<>();
        } else if (innHotelsList != null && innHotelsList.size() > 0) {
            return innHotelsList;
        }
        innHotelsList = WiseHotelInfoViewModel.transResponseModelToViewModelList(innListResponse.hotelInfoList);
        return innHotelsList;
    }

    /**
     * 清除民宿list
     */
    public void clearInnHotelsList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 397) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 397).accessFunc(397, new Object[0], this);
            return;
        }
        if (innHotelsList != null) {
            // Empties the shared list in place, so the next getInnList call converts
            // innListResponse again.
            innHotelsList.clear();
        }
    }

    /**
     * 设置默认的detail image url
     */
    public void setDefaultHotelDetailImageUrl(String url) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 398) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 398).accessFunc(398, new Object[]{url}, this);
            return;
        }
        // An empty or null url leaves the preloaded large image url unchanged. Otherwise
        // mImageBundle must already be set.
        if (StringUtil.emptyOrNull(url)) {
            return;
        }
        mImageBundle.setPreLoadLargeImageUrl(url);
    }

    /**
     * 是否需要重新发送请求
     */
    public boolean shouldSendService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 399) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 399).accessFunc(399, new Object[0], this)).booleanValue();
        }
        // The room list check runs first. The room filter root is consulted only when the room
        // list does not already ask for a new request.
        if (roomViewModel.needResendRequest()) {
            return true;
        }
        return getRoomFilterRoot().shouldResendRequestToService();
    }

    /**
     * 获取加载状态
     */
    public int getLoadingState() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 400) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 400).accessFunc(400, new Object[0], this)).intValue();
        }
        return loadingState;
    }

    /**
     * Returns the value just stored, so a call can be used as an expression.
     */
    public int setLoadingState(int loadingState) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 401) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 401).accessFunc(401, new Object[]{new Integer(loadingState)}, this)).intValue();
        }
        return this.loadingState = loadingState;
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 402) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 402).accessFunc(402, new Object[0], this)).booleanValue();
        }
        // State 1 is the only value treated as loading.
        return this.loadingState == 1;
    }

    private HotelDetailSearchV2Response detailResponse;

    public String getTransportationInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 403) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 403).accessFunc(403, new Object[0], this);
        }
        // Gives "" when the detail response fails validation. Otherwise the field is returned as
        // it is and may still be null.
        if (!isDetailResponseValidate()) return "";
        return detailResponse.tranSportationInfo;
    }

    private HotelDetailPageRequest pageRequest;

    public String getMinPriceRoomTraceInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 404) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 404).accessFunc(404, new Object[0], this);
        }
        // Both trace getters give "" when no page request is held.
        if (pageRequest == null) return "";
        return pageRequest.minPriceRoomTraceInfo;
    }

    public String getMinPriceRoomTraceInfo2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 405) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 405).accessFunc(405, new Object[0], this);
        }
        if (pageRequest == null) return "";
        return pageRequest.minPriceRoomTraceInfo2;
    }

    private final HotelRoomListManager roomViewModel;

    public String getCreditPurchaseTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 406) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 406).accessFunc(406, new Object[0], this);
        }
        return roomViewModel.getCreditPurchaseTip();
    }

    public String getCreditPurchaseUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 407) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 407).accessFunc(407, new Object[0], this);
        }
        return roomViewModel.getCreditPurchaseUrl();
    }

    /**
     * 获取firefly request
     */
    public HotelFireflyRecommendRequest getFireFlyRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 408) != null) {
            return (HotelFireflyRecommendRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 408).accessFunc(408, new Object[0], this);
        }
        HotelFireflyRecommendRequest request = new HotelFireflyRecommendRequest();
        request.masterHotelId = getHotelMasterId();
        request.cityId = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.hotelZone = getZoneName();
        request.hotelStar = getHotelStar();

        // A coordinate object is always attached, even when no cached location exists. Its fields
        // then keep their defaults. For coordinate types other than GCJ02 and WGS84, the type is
        // left unset but latitude and longitude are still copied.
        BasicCoordinate coordinate = new BasicCoordinate();
        CTCoordinate2D cTCoordinate2D = CTLocationUtil.getCachedCoordinate();
        if (cTCoordinate2D != null) {
            // 坐标类型: GCJ02 -> 3, WGS84 -> 2
            if (cTCoordinate2D.coordinateType == CTCoordinateType.GCJ02) {
                coordinate.coordinateEType.setValue(3);
            } else if (cTCoordinate2D.coordinateType == CTCoordinateType.WGS84) {
                coordinate.coordinateEType.setValue(2);
            }
            //经纬度
            coordinate.latitude = String.valueOf(cTCoordinate2D.latitude);
            coordinate.longitude = String.valueOf(cTCoordinate2D.longitude);
        }

        request.userCoordinate = coordinate;
        request.pageId = getPageCode();
        return request;
    }


    public ArrayList<HotelTagInformation> getHotelInlandFloatFacilityTags() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 409) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 409).accessFunc(409, new Object[0], this);
        }
        ArrayList<HotelTagInformation> facilityTags = new ArrayList<>();
        ArrayList<HotelTagInformation> specialFilterTags = new ArrayList<>();
        // An invalid detail response gives an empty list.
        if (!isDetailResponseValidate()) return facilityTags;
        for (HotelTagInformation tagInformation : detailResponse.hotelFeatureTagList) {
            if (tagInformation == null) continue;
            // Tags at any position other than 20 or 30, and null entries, are dropped. The two
            // lists are never merged: any position-30 tag hides all position-20 tags.
            if (tagInformation.itemPosition == 20) {
                facilityTags.add(tagInformation);
            } else if (tagInformation.itemPosition == 30) {
                specialFilterTags.add(tagInformation);
            }
        }
        // 位置 30 的标签优先, 否则使用位置 20 的标签
        if (!CollectionUtils.isListEmpty(specialFilterTags)) {
            return specialFilterTags;
        }
        return facilityTags;
    }

    public List<String> getHotelOverseaFloatFacilityTags() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 410) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 410).accessFunc(410, new Object[0], this);
        }
        List<String> facilityTags = new ArrayList<>();
        if (!isDetailResponseValidate()) return facilityTags;
        // Splits the description on the full-width period and ends every piece with one. For
        // example, "设施齐全。交通便利" gives ["设施齐全。", "交通便利。"].
        String desc = detailResponse.hotelStaticInfo.hotelDesc;
        if (StringUtil.emptyOrNull(desc)) return facilityTags;
        String[] str = desc.split("。");
        // split never returns null. It returns an empty array when the text holds only periods,
        // for example "。。", since trailing empty strings are dropped.
        if (str == null || str.length <= 0) return facilityTags;
        for (String string : str) {
            if (!StringUtil.emptyOrNull(string)) {
                // Trimming comes after the empty check and before the period test, so a piece with
                // a space before its period still gets exactly one period.
                string = string.trim();
                if (!string.endsWith("。")) {
                    string = string + "。";
                }
                facilityTags.add(string);
            }
        }
        return facilityTags;
    }

    public boolean isShowHotelBrightSpotAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 411) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 411).accessFunc(411, new Object[0], this)).booleanValue();
        }
        // The anchor shows whenever either module has content, so it stays in line with the two
        // checks below.
        if (isShowHotelBrightSpotModule() || isShowHotelImageTextShowModule()) return true;
        return false;
    }

    public boolean isShowHotelBrightSpotModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 412) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 412).accessFunc(412, new Object[0], this)).booleanValue();
        }
        // Any one of the four content sources is enough to show the module.
        if (isShowHotelHotArticleModule() || isShowHotelBrandStoryModule()
                || isHasCharityProjectInfo() || hasBossRecommendationData())
            return true;
        return false;
    }

    public boolean isShowHotelImageTextShowModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 413) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 413).accessFunc(413, new Object[0], this)).booleanValue();
        }
        List<HotelGraphicShowImageInfo> hotelGraphicShowImageInfos = getTextImageShowImageUrlList();
        // A null list and an empty list both hide the image-text module.
        return hotelGraphicShowImageInfos != null && !hotelGraphicShowImageInfos.isEmpty();
    }
}
