package ctrip.android.hotel.detail.viewmodel;
import android.text.TextUtils;
import android.util.ArrayMap;
import androidx.annotation.Nullable;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotelDetailWrapper extends HotelPageCacheBean {

    /**
     * This is static, so it is shared by every wrapper instance.
     */
    public static boolean sIsCheckHotelDetailHeadStyleByMock = true;
    /**
     * 详情页头部样式，非正式包可由Mock配置覆盖
     */
    private int hotelDetailHeadStyle = 0;

    private List<HotelTagViewModel> featureTagCache;
    private List<HotelTagInformation> exposedFacilityTags;

    public boolean isStartBookPage() {
        // With no page request, this defaults to true.
        return pageRequest == null ? true : pageRequest.isStartBookPage;
    }

    public boolean isShowSimpleDetailStyle() {
        return isPickMode()
                || isNewOrderModificationMode()
                || isMultiNightRecommend()
                || isChangeMultiNightRoom()
                || isSimpleDetailType()
                || isSendRoomCardType();
    }

    public boolean isOrderModifyPageScene() {
        return isPickMode() || isNewOrderModificationMode();
    }

    /**
     * 根据详情的secondFloor.enable和本地开关 判断是否支持上楼
     */
    public boolean isShowUpstairsPage() {
        // Simplified detail pages never offer the upstairs page, whatever the server or local
        // switch says.
        if (isShowSimpleDetailStyle()) {
            return false;
        }

        boolean hotelDetailSwitch = detailResponse != null
                && detailResponse.secondFloor != null
                && detailResponse.secondFloor.enable;

        // Either the server flag or the local switch is enough to enable it.
        return hotelDetailSwitch || HotelDetailViewUtils.isSecondFloorSwitchOn();
    }

    /**
     * 获取2-10间免订是否打开
     */
    public boolean is2To10ManyRoomSwitcherOn(){
        if (detailResponse == null) return false;

        return detailResponse.manyRoomUnlimited;
    }

    /**
     * 获取详情页头部样式
     */
    public int getHotelDetailHeadStyle() {
        return hotelDetailHeadStyle;
    }

    private void loadHeadStyleConfig() {
        // The mock override runs only while this static flag is on and never in a production
        // build. If nothing applies, the style stays 0.
        if (sIsCheckHotelDetailHeadStyleByMock == false) return;
        try {
            if (HotelUtils.isProductAPK()) return;

            // Only a HashMap result with "open" equal to 1 and a non-null "type" changes the
            // style. Any other shape is ignored.
            Object o = Bus.callData(CtripBaseApplication.getInstance(), "hotel_tool/HOTEL_DETAIL_HEADER_UI_CONFIGURE", new Object[]{});
            if (o instanceof HashMap) {
                // The cast is unchecked. A non-Integer value throws ClassCastException when it is
                // read, and the catch below swallows it.
                HashMap<String, Integer> map = (HashMap) o;
                Integer open = map.get("open");
                if (open != null) {
                    if (open == 1) {
                        Integer type = map.get("type");
                        if (type != null) {
                            hotelDetailHeadStyle = type;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public String getListDispatchId() {
        return pageRequest != null ? pageRequest.listDispatchId : "";
    }

    /**
     * 根据当前房型筛选生成一份独立的副本
     */
    public HotelRoomFilterRoot getClonedRoomFilterRoot() {
        // getRoomFilterRoot() must not return null here, since it is dereferenced without a check.
        HotelRoomFilterRoot roomFilterRoot = getRoomFilterRoot();
        HotelRoomFilterRoot filterRoot = new HotelRoomFilterRoot();
        // Overseas hotels use type 2 and all others use type 1.
        filterRoot.setHotelType(isOverseaHotel() ? 2 : 1);
        if (isDisplayTotalRoomPrice()) {
            HotelRoomFilterRoot ghostRoot = new HotelRoomFilterRoot();
            if (roomFilterRoot.getCityModel() == null) {
                // This fills the city model on the live filter root, not on the copy, so it also
                // changes the current page's filter.
                roomFilterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(getHotelCityId()));
            }

            // In total-price mode, price nodes are rebuilt as city prices for the whole stay. For
            // example, a 3-night stay passes dayCount 3.
            int dayCount = HotelUtil.getDayCount(checkInDate, checkOutDate, isTodayBeforeDawn);
            FilterUtils.resetToCityPrice(roomFilterRoot, ghostRoot, isOverseaHotel(), dayCount);
            List filterNodes = roomFilterRoot.getSelectedLeafNodes();
            //移除nodeType = 15的节点
            FilterUtils.removeNodeByType(filterNodes, "15");
            // The ghost root's nodes are added after the type-15 nodes are removed, so the copy
            // gets the converted price nodes in their place.
            filterNodes.addAll(ghostRoot.getSelectedLeafNodes());
            filterRoot.saveListFiltersToRoomFilter(filterNodes);
        } else {
            filterRoot.saveListFiltersToRoomFilter(roomFilterRoot.getSelectedLeafNodes());
        }

        return filterRoot;
    }

    /**
     * pageRequest must be non-null, or this throws. Almost every field is copied by reference, so
     * the clone shares those objects with the original request.
     */
    public HotelDetailPageRequest duplicatePageRequest() {
        HotelDetailPageRequest clone = new HotelDetailPageRequest();
        clone.roomListRequest = pageRequest.roomListRequest;
        clone.detailRequest = pageRequest.detailRequest;
        if (clone.detailRequest != null) {
            // clone.detailRequest is the same object as pageRequest.detailRequest, so clearing the
            // ad picture here also clears it on the original request.
            clone.detailRequest.adHeadPictureUrl = "";
        }
        clone.hotelId = pageRequest.hotelId;
        clone.hotelDataType = pageRequest.hotelDataType;
        clone.hotelCategoryType = pageRequest.hotelCategoryType;
        clone.hotelAdditionalType = pageRequest.hotelAdditionalType;
        // Dates and quantity come from this wrapper's getters, not from pageRequest, so the clone
        // follows the current selection rather than the values the page was opened with.
        clone.checkInDate = getCheckInDate();
        clone.checkOutDate = getCheckOutDate();
        clone.quantity = getQuantity();

        clone.hotelCityId = pageRequest.hotelCityId;
        clone.supportGiftCard = pageRequest.supportGiftCard;
        clone.selectHotelSourceType = pageRequest.selectHotelSourceType;
        clone.isOnPeacockVersion = pageRequest.isOnPeacockVersion;
        clone.isShowProp = pageRequest.isShowProp;
        clone.isHotelNoPrice = pageRequest.isHotelNoPrice;
        clone.isRandomHotel = pageRequest.isRandomHotel;
        clone.minPriceRoomTraceInfo = pageRequest.minPriceRoomTraceInfo;
        clone.minPriceRoomTraceInfo2 = pageRequest.minPriceRoomTraceInfo2;
        clone.hotelAddInfoViewModel = pageRequest.hotelAddInfoViewModel;
        clone.nearbyPoi = pageRequest.nearbyPoi;
        clone.sourceTag = pageRequest.sourceTag;
        clone.listPriceRoomID = pageRequest.listPriceRoomID;
        clone.viewTotalPriceType = pageRequest.viewTotalPriceType;
        clone.comeFromNearbyHotel = pageRequest.comeFromNearbyHotel;
        clone.position = pageRequest.position;
        clone.currentPosotionEntity = pageRequest.currentPosotionEntity;
        clone.landmark = pageRequest.landmark;
        clone.positionRemark = pageRequest.positionRemark;
        clone.isSetLocation = pageRequest.isSetLocation;
        clone.hotelPosition = pageRequest.hotelPosition;
        clone.isFromPositionLocation = pageRequest.isFromPositionLocation;
        clone.isTodayBeforeDawn = pageRequest.isTodayBeforeDawn;
        clone.startPriceRoomInfo = pageRequest.startPriceRoomInfo;
        clone.poiLocation = pageRequest.poiLocation;
        clone.isEmptySearch = pageRequest.isEmptySearch;
        // The room filter is rebuilt as a separate copy instead of sharing pageRequest's filter
        // object, so filter changes on one page do not leak into the other.
        clone.roomFilterRoot = getClonedRoomFilterRoot();
        clone.RoomFilterRootRecord = pageRequest.RoomFilterRootRecord;
        clone.showKidsGuideValue = pageRequest.showKidsGuideValue;
        clone.activityComeFrom = pageRequest.activityComeFrom;
        clone.defaultImageUrl = "";
        clone.fromAction = pageRequest.fromAction;
        clone.originalOrderID = pageRequest.originalOrderID;
        clone.operationType = pageRequest.operationType;
        clone.originalRoom = pageRequest.originalRoom;
        clone.originalPayType = pageRequest.originalPayType;

        clone.checkAvID = pageRequest.checkAvID;
        clone.ratePlanID = pageRequest.ratePlanID;
        clone.shadowID = pageRequest.shadowID;
        clone.rewardId = pageRequest.rewardId;
        clone.latestArrivalTime = pageRequest.latestArrivalTime;
        clone.originOrderInfo = pageRequest.originOrderInfo;
        clone.originInvoice = pageRequest.originInvoice;
        clone.isHotelInnFromH5ListPage = pageRequest.isHotelInnFromH5ListPage;
        clone.hotelFeatureTagList = pageRequest.hotelFeatureTagList;
        clone.isExpediaHotel = pageRequest.isExpediaHotel;
        clone.isAffectWhole = pageRequest.isAffectWhole;
        clone.isFromUrl = pageRequest.isFromUrl;
        clone.isPickMode = pageRequest.isPickMode;
        clone.starFilter = pageRequest.starFilter;
        clone.hotel = pageRequest.hotel;
        return clone;
    }


    public static class RoomExtraInfo {
        /**
         * Each instance gets its own map. The reference is final, but the contents can still
         * change.
         */
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public boolean selected;
        public HotelRoomInfoWrapper roomInfoWrapper;
        public CouponReceiveInfo couponReceiveInfo;
        public HotelMemberPointReward memberPointReward;
    }


    private HotelDetailSearchV2Response detailResponse;
    private HotelDetailTravelTimeResponse travelTimeResponse;
    private HotelDetailPageRequest pageRequest;
    private HotelCommentGroupSearchResponse commentGroupResponse;
    private ClientHotelOneCommentResponse hotelOneCommentResponse;
    private HotelQuestionAndAnswerInfoServiceSearchResponse qaResponse;
    private HotelGroupArticleResponse groupArticleResponse;

    private InHotelFoodResponse foodResponse;

    private final HotelRoomListManager roomViewModel;
    HotelBottomBarData bottomBarData;


    private HotelDetailTravelTimeResponse getTravelTimeResponse() {
        return travelTimeResponse;
    }

    public void setTravelTimeResponse(HotelDetailTravelTimeResponse travelTimeResponse) {
        this.travelTimeResponse = travelTimeResponse;
    }

    public HotelDetailPageRequest getPageRequest() {
        return pageRequest;
    }

    @Nullable
    public HotelCommentGroupSearchResponse getCommentGroupSearchResponse() {
        return commentGroupResponse;
    }

    public void setCommentGroupSearchResponse(HotelCommentGroupSearchResponse commentGroupResponse) {
        this.commentGroupResponse = commentGroupResponse;
    }

    @Nullable
    public ClientHotelOneCommentResponse getHotelOneCommentResponse() {
        return hotelOneCommentResponse;
    }

    public void setHotelOneCommentResponse(ClientHotelOneCommentResponse hotelOneCommentResponse) {
        this.hotelOneCommentResponse = hotelOneCommentResponse;
    }

    public void setHotelGroupArticleResponse(HotelGroupArticleResponse hotelGroupArticleResponse) {
        this.groupArticleResponse = hotelGroupArticleResponse;
    }

    public void setHotelDetailResponse(HotelDetailSearchV2Response response) {
        this.detailResponse = response;
        // Cached tag lists are emptied so they are rebuilt from the new response instead of
        // showing the previous hotel's tags.
        clearTagLists();
        if (bottomBarData != null) {
            // Keeps the bottom bar's whitelist flag in step with the newly set response.
            bottomBarData.setInEBKWhiteList(isInEBKList());
        }
    }

    private void clearTagLists() {
        if (exposedFacilityTags != null) {
            exposedFacilityTags.clear();
        }
        if (this.featureTagCache != null) {
            this.featureTagCache.clear();
        }
    }

    public HotelDetailSearchV2Response getDetailResponse() {
        return detailResponse;
    }

    public void setHotelDetailPageRequest(HotelDetailPageRequest pageRequest) {
        this.pageRequest = pageRequest;
        // Captured before the dates below are overwritten, so the check further down can tell
        // whether this wrapper already had a check-in date before this request arrived.
        String oldLastCheckInDate = checkInDate;
        if (this.pageRequest != null) {
            /**
             * 修改单如果页面入参传递入住离店日期，直接取该日期为入住离店日期
             */
            if (TextUtils.isEmpty(this.checkInDate) || (isPickMode() && !TextUtils.isEmpty(this.pageRequest.checkInDate))) {
                this.checkInDate = this.pageRequest.checkInDate;
            }
            if (TextUtils.isEmpty(checkOutDate) || (isPickMode() && !TextUtils.isEmpty(this.pageRequest.checkInDate))) {
                checkOutDate = this.pageRequest.checkOutDate;
            }
            // The global date cache is refreshed only when there was no earlier check-in date or
            // the page is in pick mode. Otherwise a date the user already chose on this page stays
            // as it is.
            if (TextUtils.isEmpty(oldLastCheckInDate) || isPickMode()) {
                HotelGlobalDateCache.getInstance().update(this, "详情页修改日期后，改变了全局日期，修改单初次进来会使用前面保存的日期，因此此处要更新一下");
            }
        }
    }

    public void setQAResponse(HotelQuestionAndAnswerInfoServiceSearchResponse response) {
        this.qaResponse = response;
    }

    public void setMultiRoomDiscountRoomListResponse(HotelRoomListResponse response) {
        roomViewModel.setMultiBookingResponse(response);
    }

    public void resetMultiRoomDiscountRoomList() {
        roomViewModel.clearMultiBookingLists();
    }

    public ArrayList<HotelRoomTagInfo> getHotelRoomTagInfoList() {
        // This never returns null. When there are no tags, a new empty list is returned.
        if (roomViewModel.getRoomPromotionTags() == null) {
            return new ArrayList<>();
        }
        return roomViewModel.getRoomPromotionTags();
    }

    /**
     * Returns a new list that leaves out null tags and tags at position 201. The manager's list is
     * not modified.
     */
    public ArrayList<HotelRoomTagInfo> getHotelBestPromotionnfoList() {
        ArrayList<HotelRoomTagInfo> result = new ArrayList<>();
        if (roomViewModel != null && !CollectionUtils.isListEmpty(roomViewModel.getRoomPromotionTags())) {
            for (HotelRoomTagInfo tag : roomViewModel.getRoomPromotionTags()) {
                if (tag != null && tag.tagPosition != 201) {
                    result.add(tag);
                }
            }
        }
        return result;
    }


    private static class ItemValueComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItemValue((HotelBasicItemSetting) lhs, (HotelBasicItemSetting) rhs);
        }

        // 按itemValue数值降序排列
        public int compareItemValue(HotelBasicItemSetting lhs, HotelBasicItemSetting rhs) {
            // A null entry compares equal to anything, so nulls stay where the sort leaves them.
            if (lhs == null || rhs == null) {
                return 0;
            }
            // Values are compared as numbers, not strings. For example, "10" sorts before "3"
            // because 10 > 3.
            int v1 = StringUtil.toInt(lhs.itemValue);
            int v2 = StringUtil.toInt(rhs.itemValue);
            if (v1 > v2) {
                return -1;
            }
            if (v1 < v2) {
                return 1;
            }
            return 0;

        }
    }

    private static class PromotionTip {
        public final HotelUtils.PromotionsTipStyle style;
        public String text;

        public PromotionTip() {
            style = new HotelUtils.PromotionsTipStyle();
            text = "";
        }

        public void parseFromJson(JSONObject jo) {
            if (jo == null) {
                return;
            }
            // Missing keys become empty strings. A null object leaves every field at its empty
            // default.
            text = jo.optString("text", "");
            style.fontColor = jo.optString("fontColor", "");
            style.bgColor = jo.optString("bgColor", "");
            style.bgUrl = jo.optString("bgUrl", "");
            style.iconUrl = jo.optString("iconUrl", "");
        }
    }
}
