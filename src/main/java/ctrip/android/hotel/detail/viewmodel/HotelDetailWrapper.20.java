package ctrip.android.hotel.detail.viewmodel;
import android.util.ArrayMap;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelStoreProductListRequest;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelFacilityImage;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.NeedPhotoItem;
import ctrip.android.hotel.contract.model.StoreExtendInfo;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.sender.hotel.HotelListMainSender;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelDetailSearchV2Response detailResponse;
    private boolean fromShopDecoration;

    private HotelDetailPageRequest pageRequest;
    HotelBottomBarData bottomBarData;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    private HotelCommentGroupSearchResponse commentGroupResponse;
    private HotelListSearchV2Response brightShotHotelResponse;
    private HotelStoreProductListResponse storeProductListResponse;
    public Set<Long> storedProductIdBlackSet;

    private final HotelRoomListManager roomViewModel;

    public boolean getIsFromShopDecoration() {
        return fromShopDecoration;
    }

    public void setIsFromShopDecoration(boolean isFromShopDecoration) {
        this.fromShopDecoration = isFromShopDecoration;
    }

    // 以儿童景点房的形式来展示房型信息
    public boolean isRoomInfoDisplayAsChildScenery() {
        return roomViewModel.isSpecialTypeEnabled();
    }

    // 获取儿童景点酒店的图片数据
    public ArrayList<NeedPhotoItem> getChildSceneryExposedImageList() {
        // Returns null when no detail response is loaded yet.
        HotelDetailSearchV2Response response = this.detailResponse;
        if (response == null) {
            return null;
        }
        return response.photos;
    }

    /**
     * A selected child count above zero wins; otherwise the page request flag decides, so
     * getPageRequest() must be non-null.
     */
    public boolean isChildScenery() {
        if (getRoomFilterRoot() != null && getRoomFilterRoot().getAdultChildFilterGroup() != null
                && getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0) {
            return true;
        }
        return getPageRequest().isChildSceneryHotel;
    }

    /**
     * Unlike isChildScenery, this ignores the page request flag and only looks at the selected
     * child count.
     */
    public boolean isChildSceneryEx() {
        return getRoomFilterRoot() != null && getRoomFilterRoot().getAdultChildFilterGroup() != null
                && getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0;
    }

    public boolean shouldShowAddPrice() {
        return roomViewModel != null && roomViewModel.isControl22On();
    }

    public void resetStudentFilter() {
        final HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return;
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            // Matches only when every bit of the student scene is set in the node's bitmap, not
            // just some of them.
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                node.requestSelect(false);
                // Only the first matching node is deselected; any later student node stays
                // selected.
                break;
            }
        }
    }

    /**
     * Callers must handle two empty results: a new FilterNode when there is no filter root, and
     * null when no selected node matches.
     */
    public FilterNode getStudentFilterData() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return new FilterNode();
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                return node;
            }
        }
        return null;
    }

    public boolean isSelectStudentFilter() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return false;
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                return true;
            }
        }
        return false;
    }

    public Map<String, String> getStudentInfo() {
        Map<String, String> map = new HashMap<>();
        // Any failure, such as a missing record or unparsable JSON, falls back to the built-in
        // texts. A parsed object missing a key gives "" for that key through optString, not the
        // fallback text.
        try {
            String jsonStudentInfo = HotelDBUtils.getCompatRemarkSpecialOfferByID("153500");
            JSONObject obj = new JSONObject(jsonStudentInfo);
            map.put("StudentWelfareTip", obj.optString("StudentWelfareTip"));
            map.put("Detail", obj.optString("Detail"));
            map.put("DetailUrl", obj.optString("DetailUrl"));
            map.put("NotStudentWelfare", obj.optString("NotStudentWelfare"));
        } catch (Exception e) {
            map.put("StudentWelfareTip", "预订学生福利价，前台办理入住请出示学生证，否则可能造成无法正常入住。");
            map.put("Detail", "详情");
            map.put("DetailUrl", "DetailUrl");
            map.put("NotStudentWelfare", "我不是学生，重新计算房价");
        }
        return map;
    }

    public HotelListSearchV2Request getRoomRecommendHotelSearchRequest() {
        int cityId = getHotelCityId();
        String checkIn = getCheckInDate();
        String checkOut = getCheckOutDate();
        int hotelID = getHotelId();
        CTCountryType countryType = CTCountryType.Domestic;// 国内
        if (isOverseaHotel()) {
            countryType = CTCountryType.OVERSEA;
        }

        double latitude = CTLocationUtil.getCachedLatitude();
        double longitude = CTLocationUtil.getCachedLongitude();
        // A cached coordinate of -180 is treated as no location and sent as an empty string.
        String lat = latitude != -180 ? String.valueOf(latitude) : "";
        String lng = longitude != -180 ? String.valueOf(longitude) : "";
        List<String> requirenments = pageRequest.starFilter;

        HotelListSearchV2Request request = HotelListMainSender
                .buildNearByHotelRequest(cityId,
                        checkIn, checkOut, 0,
                        countryType,
                        isTodayBeforeDawn(),
                        lat, lng, 0, requirenments, null, false);
        ArrayList<HotelCommonFilterData> queryFilter = getDetailQueryFilters();
        if (queryFilter != null && queryFilter.size() > 0) {
            request.queryFilter.addAll(queryFilter);
        }
        boolean hasRoomFilter = false;

        ArrayList<HotelCommonFilterData> roomFilter = getRoomFilters();
        if (roomFilter != null && roomFilter.size() > 0) {
            for (HotelCommonFilterData item : roomFilter) {
                // Filters of type "29" never count as room filters here, but they are still added
                // to the query below.
                if (!"29".equals(item.type)) {
                    hasRoomFilter = true;
                }
            }
            request.queryFilter.addAll(roomFilter);
        }
        // A page size of 0 is sent with this room recommendation request.
        request.sortingInfo.pageSize = 0;
        // Sets bits 0 and 1, giving 1 + 2 = 3.
        request.controlBitMapAddInfo = 1 + (1 << 1);
        request.hotelRoomRecommend.hotelID = hotelID; // 当前酒店
        request.hotelRoomRecommend.isOversea = (countryType == CTCountryType.OVERSEA);// 是否海外
        HotelRoomInfoWrapper infoWrapper = getStartRoomInfo();
        if (infoWrapper != null && infoWrapper.isBookable()) {
            request.hotelRoomRecommend.totalPriceAfterDiscountIncludeTax = infoWrapper.getTotalPriceAfterDiscountIncludeTax();
            request.hotelRoomRecommend.scene = 0;
        } else {
            // With no bookable start room, any selected room filter other than type "29" means no
            // recommendation request is built and callers get null.
            if (hasRoomFilter) return null;
            request.hotelRoomRecommend.scene = 1;
        }
        if (HotelUtils.isNewAdultChild(isOverseaHotel())) {
            // OR keeps the bits already set by the request builder and only adds 0x20000.
            request.controlBitMap |= 0x20000;
        }
        request.setRealServiceCode("17103101");
        return request;
    }

    public String getOrderFlagshipUrl() {
        // An invalid response gives "", but a valid one can still return a null orderFlagshipUrl.
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.orderFlagshipUrl;
    }

    public ArrayList<HotelFacilityImage> getHotelFacilityImage() {
        // A valid response can still return null here, while an invalid one returns an empty list.
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.hotelFacilityImage;
    }


    public void resetUrlFilterNode() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return;
        }
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            // The id is compared ignoring case, and only the first matching node is cleared, both
            // its forced and its requested selection.
            if ("999".equalsIgnoreCase(node.getFilterId())) {
                node.forceSelect(false);
                node.requestSelect(false);
                break;
            }
        }
    }

    public HotelStoreProductListRequest createHotelStoreProductListSearchRequest() {
        HotelStoreProductListRequest request = new HotelStoreProductListRequest();
        request.hotelID = getHotelMasterId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.source = "hotelRoomDetail";
        request.planetId = pageRequest.mStarPlanetId;
        // The blacklist is copied only when the store service depends on the room list service and
        // the set has entries. Clearing first leaves the request holding exactly the set's ids.
        if (HotelUtils.storeServiceDepdenceRoomListService() && CollectionUtils.isNotEmpty(storedProductIdBlackSet)) {
            request.storedProductIdBlackList.clear();
            request.storedProductIdBlackList.addAll(storedProductIdBlackSet);
        }
        // addRedPacketAbResult appends into this list, so it must exist first.
        if (request.abtResults == null) {
            request.abtResults = new ArrayList<>();
        }
        addRedPacketAbResult(isOverseaHotel(), request.abtResults);
        return request;
    }

    public void resetHotelStoreProductList() {
        // Empties the products and extend info but keeps the response object, so the getter stays
        // non-null once a response was set.
        if (storeProductListResponse != null && storeProductListResponse.productList != null) {
            storeProductListResponse.productList = new ArrayList<>();
            storeProductListResponse.extendInfo = new StoreExtendInfo();
        }
    }

    public HotelStoreProductListResponse getHotelStoreProductListResponse() {
        return storeProductListResponse;
    }

    public void setHotelStoreProductListResponse(HotelStoreProductListResponse hotelStoreProductListResponse) {
        this.storeProductListResponse = hotelStoreProductListResponse;
    }

    /**
     * Sorts by numeric itemValue in descending order. A null entry compares equal to everything,
     * and a non-HotelBasicItemSetting element throws ClassCastException.
     */
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItemValue(((HotelBasicItemSetting) o1), ((HotelBasicItemSetting) o2));
        }

        public int compareItemValue(HotelBasicItemSetting hotelBasicItemSetting1, HotelBasicItemSetting hotelBasicItemSetting2) {
            if (hotelBasicItemSetting1 == null || hotelBasicItemSetting2 == null) {
                return 0;
            }
            int value1 = StringUtil.toInt(hotelBasicItemSetting1.itemValue);
            int value2 = StringUtil.toInt(hotelBasicItemSetting2.itemValue);
            if (value1 > value2) {
                return -1;
            } else if (value1 < value2) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * countByIdMap is final and created per instance, so it is cleared or filled in place, never
     * reassigned.
     */
    public static class RoomExtraInfo {
        public HotelRoomInfoWrapper roomInfoWrapper;
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public HotelMemberPointReward memberPointReward;
        public CouponReceiveInfo couponReceiveInfo;
        public boolean selected;
    }

    /**
     * Returns true also when there are no room groups or every group's subRoomList is empty. Each
     * subRoomList must be non-null.
     */
    public boolean isRoomAllUnBookable() {
        for (HotelBasicRoomViewModel roomViewModel : getGroupStyleRoomList()) {
            List<HotelRoomInfoWrapper> roomList = roomViewModel.subRoomList;
            int listSize = roomList.size();
            for (int i = 0; i < listSize; i ++) {
                if (roomList.get(i).isGeneralBookable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * bottombar start
     **/

    public HotelBottomBarData getBottomBarViewData() {
        // Built once and then cached. Call initBottomBarViewData directly to rebuild it after the
        // detail or room data changes.
        if (bottomBarData == null) {
            initBottomBarViewData();
        }
        return bottomBarData;
    }

    /**
     * Always replaces bottomBarData with a fresh instance built from the current state.
     */
    public HotelBottomBarData initBottomBarViewData() {
        bottomBarData = new HotelBottomBarData();
        bottomBarData.setOversea(isOverseaHotel());
        // getRoomInfoList() must not return null here.
        bottomBarData.setEmptyRooms(getRoomInfoList().isEmpty());
        bottomBarData.setRoomAllFull(isRoomAllUnBookable());
        bottomBarData.setFlagShipStoreHotel(isFlagShipStoreHotel());
        bottomBarData.setCollectedHotel(isCollectedHotel());
        bottomBarData.setHotelMasterId(getHotelMasterId());
        bottomBarData.setOrderFlagshipUrl(getOrderFlagshipUrl());
        bottomBarData.setBasicRoomViewModel(HotelDetailViewUtils.getFirstAvailableGroupRoom(this));
        bottomBarData.setViewTotalPrice(isViewTotalPrice());
        bottomBarData.setChatEntranceModel(getEntranceUrl());
        bottomBarData.setInEBKWhiteList(isInEBKList());
        bottomBarData.setHotelId(getHotelId());
        bottomBarData.setRecentBookingInfo(getRecentBookingInfo());
        if (isLongRent() && isLongShortRentSpecialEnter()) {
            bottomBarData.setCheckIn(getCheckInDate());
            // Calendar field 5 is the day of month, so the long-rent check-out is one day after
            // check-in.
            String longCheckOutDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(getCheckInDate()), 5, 1), 6);
            bottomBarData.setCheckOut(longCheckOutDate);
        } else {
            bottomBarData.setCheckIn(getCheckInDate());
            bottomBarData.setCheckOut(getCheckOutDate());
        }
        bottomBarData.setTodayBeforeDawn(isTodayBeforeDawn());
        bottomBarData.setHotelCityId(getHotelCityId());
        bottomBarData.setHomeStay(isHomeStay());
        bottomBarData.setHotelPhoneDisplayForNoRoomSuggestion(getHotelPhoneDisplayForNoRoomSuggestion());
        bottomBarData.setHotelPhoneRealCallForNoRoomSuggestion(getHotelPhoneRealCallForNoRoomSuggestion());
        bottomBarData.canRequestDidPhoneNum(canRequestDidPhoneNum());
        bottomBarData.canShowHotelPhoneNum(canShowHotelPhoneNum());
        bottomBarData.setMinPriceTraceInfo(getHotelMinPrice());
        bottomBarData.setShowSimpleDetailStyle(isShowSimpleDetailStyle());
        bottomBarData.setHotelBottomBarPriceInfoData(getHotelBottomBarPriceInfoData());
        bottomBarData.setLiveRoom(isLiveCalendarRoom() || isChimelongProduct());
        // Hidden unless the helper is not flagged hidden and search-at-bottom is enabled, so this
        // equals isBookHelperShouldBeHidden() || !isSearchInHotelAtBottomEnabled(...).
        bottomBarData.setBottomBookHelperShouldBeHidden(!isBookHelperShouldBeHidden() && HotelUtils.isSearchInHotelAtBottomEnabled(isOverseaHotel()) ? false : true);
        return bottomBarData;
    }

}
