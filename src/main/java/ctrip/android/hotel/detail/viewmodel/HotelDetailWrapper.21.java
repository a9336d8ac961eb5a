package ctrip.android.hotel.detail.viewmodel;
import android.text.TextUtils;
import android.util.ArrayMap;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelPriceCalendarRequest;
import ctrip.android.hotel.contract.HotelPriceCalendarResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.ContactSimpleEntity;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelGraphicShowImageInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private HotelQuestionAndAnswerInfoServiceSearchResponse qaResponse;
    private String checkInDate;
    private String checkOutDate;
    private HotelPriceCalendarResponse priceCalendarResponse;
    private boolean hasTracedCombinationBarShow;
    HotelBottomBarData bottomBarData;
    private boolean multiNightTileStyleIsOpen;
    private boolean isFromRoomRecommend;

    public static class RoomExtraInfo {
        public boolean selected;
        /**
         * The map reference is final and made with each instance, so it is only ever filled or
         * cleared, never replaced.
         */
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public HotelRoomInfoWrapper roomInfoWrapper;
        public CouponReceiveInfo couponReceiveInfo;
        public HotelMemberPointReward memberPointReward;
    }
    public void refreshBottomBarViewData() {
        // When a patch interface is registered for this index, the call goes to it and the body
        // below is skipped; every method here starts with the same check.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 572) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 572).accessFunc(572, new Object[0], this);
            return;
        }
        HotelBottomBarData barData = bottomBarData;
        // Without bottom bar data the refresh does nothing; the price info is rebuilt on each
        // call.
        if (barData != null) {
            barData.setHotelBottomBarPriceInfoData(getHotelBottomBarPriceInfoData());
        }
    }
    public HotelPriceCalendarRequest buildPriceCalendarRequest(int sceneType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 573) != null) {
            return (HotelPriceCalendarRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 573)
                    .accessFunc(573, new Object[]{new Integer(sceneType)}, this);
        }
        HotelPriceCalendarRequest request = new HotelPriceCalendarRequest();
        int id = getHotelId();
        // A hotel id of zero or below falls back to the id in the detail response's basic info,
        // only when that id is positive; otherwise the non-positive id goes into the request as it
        // is.
        if (id <= 0 && detailResponse != null && detailResponse.hotelBasicInfo != null && detailResponse.hotelBasicInfo.hotelID > 0) {
            id = detailResponse.hotelBasicInfo.hotelID;
        }
        request.hotelId = id;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.hotelCityId = getHotelCityId();
        request.isOversea = isOverseaHotel();
        request.sceneType = sceneType;
        // The calendar request is always built as a non user-selected sort.
        request.isUserSelectSort = false;
        request.hotelPrice = HotelDetailViewUtils.getRoomDisplayPrice(this);
        if (pageRequest != null && pageRequest.advancedFilterRoot != null) {
            // Only the selected leaf nodes of the advanced filter tree are sent, each turned into
            // its common filter data. Nothing is added when there is no page request or no filter
            // root.
            for (FilterNode filterNode : (List<FilterNode>) (List) pageRequest.advancedFilterRoot.getSelectedLeafNodes()) {
                request.queryFilter.add(filterNode.getHotelCommonFilterData());
            }
        }
        // Room filters are appended after the query filters, and the room quantity goes last.
        request.roomFilter.addAll(getRoomFilters());
        request.roomQuantity = getQuantity();
        return request;
    }

    public void setHotelPriceCalendarResponse(HotelPriceCalendarResponse priceCalendarResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 574) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 574).accessFunc(574, new Object[]{priceCalendarResponse}, this);
            return;
        }
        this.priceCalendarResponse = priceCalendarResponse;
    }

    public void clearHotelPriceCalendarResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 575) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 575).accessFunc(575, new Object[0], this);
            return;
        }
        // Dropping the response makes needShowLowPriceCalendarTip return false until a new
        // response is set.
        priceCalendarResponse = null;
    }

    public boolean needShowLowPriceCalendarTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 576) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 576)
                    .accessFunc(576, new Object[0], this);
        }
        // A missing calendar response or an empty message both hide the tip;
        // clearHotelPriceCalendarResponse therefore hides it too.
        if (priceCalendarResponse == null) {
            return false;
        }
        return !StringUtil.emptyOrNull(priceCalendarResponse.priceCalendarMessage);
    }

    public boolean isHomeStay() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 577) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 577)
                    .accessFunc(577, new Object[0], this);
        }
        // No detail response counts as not a home stay.
        return detailResponse != null ? detailResponse.isHomeStay : false;
    }

    public RecommendRoomModel getMulitNightRecomRoomData(boolean sameBaseRoomFlag) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 578) != null) {
            return (RecommendRoomModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 578)
                    .accessFunc(578, new Object[]{new Byte(sameBaseRoomFlag ? (byte) 1 : (byte) 0)}, this);
        }
        if (getRoomFilterRoot() == null) return null;
        RecommendRoomListResponse response = getRecommendRoomListResponse();
        if(response == null) return null;
        if(response.recomRoomModelList == null || response.recomRoomModelList.size() == 0) return null;
        for (RecommendRoomModel recommendRoomModel : (ArrayList<RecommendRoomModel>) (ArrayList) response.recomRoomModelList) {
            // Returns the first model whose flag matches and which holds at least two rooms; a
            // model with one room is skipped.
            if (recommendRoomModel.sameBaseRoomFlag == sameBaseRoomFlag && recommendRoomModel.recommendRoomList != null && recommendRoomModel.recommendRoomList.size() > 1) {
                return recommendRoomModel;
            }
        }
        return null;
    }

    /**
     * 新版客户环凑单推数据是否有效
     *
     * @return true时有效
     */
    public boolean isRoomRecommendDataValidVersionC() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 579) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 579)
                    .accessFunc(579, new Object[0], this);
        }
        if (getRoomFilterRoot() == null) return false;
        //接口数据必须有
        RecommendRoomListResponse response = getRecommendRoomListResponse();
        if(response == null) return false;
        //接口数据recommendRoomList列表必须大于1
        if (response.recommendRoomList.size() < 2) {
            return false;
        }
        // A multi-night room change blocks the recommendation even when the list is long enough.
        if (isChangeMultiNightRoom()) {
            //多晚房型不推
            return false;
        }
        return true;
    }

    public List<HotelGraphicShowImageInfo> getTextImageShowImageUrlList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 580) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 580)
                    .accessFunc(580, new Object[0], this);
        }
        if (detailResponse != null && detailResponse.hotelGraphicShowModel != null) {
            // Returns null rather than an empty list when there is no response or no graphic
            // model.
            return detailResponse.hotelGraphicShowModel.imageList;
        } else
            return null;
    }

    public boolean getMultiNightTileStyleIsOpen() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 581) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 581)
                    .accessFunc(581, new Object[0], this);
        }
        return multiNightTileStyleIsOpen;
    }

    public boolean isSpecialRoomListMinPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 582) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 582)
                    .accessFunc(582, new Object[0], this);
        }
        HotelRoomInfoWrapper specialLowestRoom = getLowestBookableRoom(getSpecialRoomList());
        HotelRoomInfoWrapper tileLowestRoom = getLowestBookableRoom(getTileRoomList());
        if (specialLowestRoom == null) return false;
        if (tileLowestRoom == null) return true;
        // Ties go to the special list: 199 against 199 returns true. No bookable special room
        // gives false; a bookable special room with no bookable tile room gives true.
        return specialLowestRoom.getTotalPriceAfterDiscountIncludeTax().priceValue <= tileLowestRoom.getTotalPriceAfterDiscountIncludeTax().priceValue;
    }

    private HotelRoomInfoWrapper getLowestBookableRoom(List<HotelRoomInfoWrapper> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 583) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 583)
                    .accessFunc(583, new Object[]{list}, this);
        }
        if (CollectionUtils.isListEmpty(list)) {
            return null;
        }

        HotelRoomInfoWrapper lowestBookableRoom = null;
        for (int i = 0; i < list.size(); i++) {
            HotelRoomInfoWrapper hotelRoomListPriceInfo = list.get(i);
            // The first bookable room seeds the minimum; rooms before it are skipped whatever
            // their price.
            if (lowestBookableRoom == null && hotelRoomListPriceInfo.isBookable()) {
                lowestBookableRoom = hotelRoomListPriceInfo;
            }
            // Strict less-than keeps the earliest of equally priced rooms: bookable prices 200,
            // 200, 150 give 150, while 200, 200 keep the first 200. Unbookable rooms never count,
            // so a list with none bookable gives null.
            if (hotelRoomListPriceInfo.isBookable() && lowestBookableRoom != null && hotelRoomListPriceInfo.getTotalPriceAfterDiscountIncludeTax().priceValue < lowestBookableRoom.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                lowestBookableRoom = hotelRoomListPriceInfo;
            }
        }

        return lowestBookableRoom;
    }

    public boolean getIsWithoutCooperationHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 584) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 584)
                    .accessFunc(584, new Object[0], this);
        }
        // hotelStaticInfo is only read after isDetailResponseValidate passes.
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.hotelStaticInfo.isWithoutCooperation;
    }

    public ArrayList<ContactSimpleEntity> getCooperationList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 585) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 585)
                    .accessFunc(585, new Object[0], this);
        }
        // An invalid detail response gives a new empty list on each call, so callers can iterate
        // without a null check; a valid one returns the response's own list.
        if (!isDetailResponseValidate()) {
            return new ArrayList<ContactSimpleEntity>();
        }
        return detailResponse.hotelStaticInfo.contactList;
    }

    public boolean getHasTracedCombinationBarShow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 586) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 586)
                    .accessFunc(586, new Object[0], this);
        }
        return hasTracedCombinationBarShow;
    }

    public void setHasTracedCombinationBarShow(boolean hasTracedCombinationBarShow) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 587) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 587)
                    .accessFunc(587, new Object[]{new Byte(hasTracedCombinationBarShow ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.hasTracedCombinationBarShow = hasTracedCombinationBarShow;
    }

    /** 按itemValue数值从大到小排序 */
    private static class ItemValueComparator implements Comparator<HotelBasicItemSetting> {

        public int compareItemValue(HotelBasicItemSetting obj1, HotelBasicItemSetting obj2) {
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (Integer) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1)
                        .accessFunc(1, new Object[]{obj1, obj2}, this);
            }
            if (obj1 != null && obj2 != null) {
                int value1 = StringUtil.toInt(obj1.itemValue);
                int value2 = StringUtil.toInt(obj2.itemValue);
                if (value1 > value2) {
                    return -1;
                } else {
                    // Sorts by itemValue as integers, largest first: "5" against "3" gives -1, so
                    // "5" comes first. A null on either side compares as equal to anything.
                    return value1 < value2 ? 1 : 0;
                }
            } else {
                return 0;
            }
        }

        @Override
        public int compare(HotelBasicItemSetting object1, HotelBasicItemSetting object2) {
            return this.compareItemValue(object1, object2);
        }
    }

    public boolean isShowHotelPolicyInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 588) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 588)
                    .accessFunc(588, new Object[0], this);
        }
        HotelPoliciesViewModel policiesViewModel = getHotelPoliciesViewModel();
        if (policiesViewModel == null) return false;
        SinglePoliciesViewModel infoPolicy = findPolicyByItemType(4, policiesViewModel);
        boolean hasCertificatePart = infoPolicy != null && !StringUtil.isEmpty(infoPolicy.itemValue) && !StringUtil.isEmpty(infoPolicy.itemTitle);
        // The first gate hides the block when check-in and out text, arrival description and
        // policy list are all empty and the item type 4 entry lacks a value or title.
        if(StringUtil.emptyOrNull(policiesViewModel.checkInOutDes) && StringUtil.emptyOrNull(policiesViewModel.policyCheckViewModel.getArrivalFromDesc()) && policiesViewModel.hotelPolicyViewModels.isEmpty() && !hasCertificatePart){
            return false;
        }
        // The second gate also needs a warning, another policy or check-in and out text; both
        // gates must pass for true.
        if(CollectionUtils.isListEmpty(policiesViewModel.hotelWarningList)
                && CollectionUtils.isListEmpty(policiesViewModel.otherHotelPolicies)
                && TextUtils.isEmpty(policiesViewModel.checkInOutDes)){
            return false;
        }
        return true;
    }
    private SinglePoliciesViewModel findPolicyByItemType(int itemType, HotelPoliciesViewModel policiesViewModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 589) != null) {
            return (SinglePoliciesViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 589)
                    .accessFunc(589, new Object[]{new Integer(itemType), policiesViewModel}, this);
        }
        if (policiesViewModel != null) {
            // Returns the first policy in otherHotelPolicies with the given item type, or null
            // when none matches.
            for (SinglePoliciesViewModel policiesViewModel1 : (ArrayList<SinglePoliciesViewModel>) (ArrayList) policiesViewModel.otherHotelPolicies) {
                if (policiesViewModel1.itemType == itemType) {
                    return policiesViewModel1;
                }
            }
        }
        return null;
    }
    /**是否显示顶部点评模块 (无评论时显示曝光信息)**/
    public boolean isShowExposedCommentModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 590) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 590)
                    .accessFunc(590, new Object[0], this);
        }
        //评论未开启且没有曝光信息的情况下隐藏评论模块
        return hasCommentContent() || isExposedInfoShown();
    }
    /**有点评*/
    private boolean hasCommentContent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 591) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 591)
                    .accessFunc(591, new Object[0], this);
        }
        //评论数据
        return getIsShowComment() ||
                (getCommentItemModel() != null && !CollectionUtils.isListEmpty(getCommentItemModel().commentDetailList));
    }
    /**无点评时顶部显示曝光信息时*/
    private boolean isExposedInfoShown() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 592) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 592)
                    .accessFunc(592, new Object[0], this);
        }
        return HotelDetailViewUtils.isDefaultDisabled(this);
    }
    /** 是否显示hotel问答 */
    public boolean isShowHotelQuestionAndAnswerModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 593) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 593)
                    .accessFunc(593, new Object[0], this);
        }
        // Any question and answer response, even an empty one, shows the module.
        return qaResponse != null;
    }
    /**是否显示吃家附近*/
    public boolean isShowHotelDetailAroundEntertainmentFoodModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 594) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 594)
                    .accessFunc(594, new Object[0], this);
        }
        // Shown only when the food list has at least one entry.
        return !CollectionUtils.isListEmpty(getEntertainmentFoodList());
    }
    /**是否显示旅拍附近*/
    public boolean isShowHotelDetailAroundEntertainmentTravelSiteModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 595) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 595)
                    .accessFunc(595, new Object[0], this);
        }
        return !CollectionUtils.isListEmpty(getEntertainmentTravelSiteList());
    }
    /**是否显示买家附近*/
    public boolean isShowHotelDetailAroundEntertainmentShoppingModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 596) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 596)
                    .accessFunc(596, new Object[0], this);
        }
        return !CollectionUtils.isListEmpty(getEntertainmentShoppingList());
    }
    /**是否显示酒店玩乐（吃、游、购）附近，三者都有时才显示*/
    public boolean isShowAroundInfoModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 597) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 597)
                    .accessFunc(597, new Object[0], this);
        }
        // All three nearby lists (food, sights, shopping) must be non-empty; any empty one hides
        // the whole module.
        return isShowHotelDetailAroundEntertainmentFoodModule()
                && isShowHotelDetailAroundEntertainmentTravelSiteModule()
                && isShowHotelDetailAroundEntertainmentShoppingModule();
    }
    /**是否显示同类型附近*/
    public boolean isShowAroundSameTypeModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 598) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 598)
                    .accessFunc(598, new Object[0], this);
        }
        // Hotels without cooperation never show the same type module, even if the list has
        // entries.
        if (getIsWithoutCooperationHotel()) {
            return false;
        } else {
            return !isSameTypeHotelEmpty();
        }
    }
    /**是否显示同品牌附近*/
    public boolean isAroundSameBrandModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 599) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 599)
                    .accessFunc(599, new Object[0], this);
        }
        // Shown whenever the same brand list is not empty; cooperation status is not checked here.
        return !isSameBrandHotelEmpty();
    }
    public boolean isShowAroundModules() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 600) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 600)
                    .accessFunc(600, new Object[0], this);
        }
        // When around hotels change position this returns false, whatever the same type and same
        // brand lists hold.
        if (getChangeAroundHotelsPos()) {
            return false;
        }
        return isShowAroundSameTypeModule() || isAroundSameBrandModule();
    }
    /**
     * 是否显示同类型、同品牌酒店附近（长租不显示）
     *
     * @return "附近有什么"是否露出
     */
    public boolean isShowAroundModuleAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 601) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 601)
                    .accessFunc(601, new Object[0], this);
        }
        // Long rent hides the anchor even when the around modules show.
        return isShowAroundModules() && !isLongRent();
    }
    /**
     * 是否显示点评、问答
     *
     * @return "关于酒店"是否露出
     */
    public boolean isShowCommentModuleAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 602) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 602)
                    .accessFunc(602, new Object[0], this);
        }
        // This anchor looks only at comment details and the question and answer response; unlike
        // isShowExposedCommentModule it ignores getIsShowComment and the exposed info.
        boolean showExposedCommentModule = getCommentItemModel() != null && !CollectionUtils.isListEmpty(getCommentItemModel().commentDetailList);
        boolean showHotelQuestionAndAnswerModule = qaResponse != null;
        return showExposedCommentModule || showHotelQuestionAndAnswerModule;
    }

    /** 读取后即重置标记 */
    public boolean getIsFromRoomRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 603) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 603)
                    .accessFunc(603, new Object[0], this);
        }
        // The flag is cleared on read, so only the first call after setIsFromRoomRecommend(true)
        // returns true; later calls return false until it is set again.
        if (isFromRoomRecommend) {
            isFromRoomRecommend = false;
            return true;
        } else
            return false;
    }
    public void setIsFromRoomRecommend(boolean from) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 604) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 604)
                    .accessFunc(604, new Object[]{new Byte(from ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isFromRoomRecommend = from;
    }
    /** 前置同类城市推荐场景判断 */
    public boolean isFrontSameTypeHotelScene(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 605) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 605)
                    .accessFunc(605, new Object[0], this);
        }
        // Either a hotel without cooperation or every room unbookable is enough for this scene.
        return getIsWithoutCooperationHotel() || isRoomAllUnBookable();
    }
}
