package ctrip.android.hotel.detail.viewmodel;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.ChineseHotelInformation;
import ctrip.android.hotel.contract.model.FacilityEntity;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentStatGroupItem;
import ctrip.android.hotel.contract.model.HotelCommentTagInfo;
import ctrip.android.hotel.contract.model.HotelFlagShipHeadInformation;
import ctrip.android.hotel.contract.model.HotelFlagShipQuickEntranceEntity;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
import ctrip.android.hotel.detail.view.businessModule.state.ModuleState;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelDetailWrapper extends HotelPageCacheBean {

    //    请求基础信息
    private HotelDetailPageRequest pageRequest;
    //    详情服务Response
    private HotelDetailSearchV2Response detailResponse;

    public static class ResultHolder<T> {

        public int code;
        /**
         * Defaults to an empty string rather than null.
         */
        public String label = "";
        public T value;
        public Object extra;

    }

    //    保存点评入口数据
    private HotelCommentGroupSearchResponse commentGroupResponse;

    public boolean isFlagShipStoreHotel() {
        // When a handler is registered under this key and index, it runs in place of this method
        // and the body below is skipped. Every method in this class starts with the same check,
        // each with its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 473) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 473).accessFunc(473, new Object[0], this);
        }
        return flagShipStoreHotel;
    }

    private boolean flagShipStoreHotel;  // 是否是旗舰门店
    private boolean multiNightRecommend; // 是否是多晚推荐
    private boolean pendingFlag;
    private HotelCommentTagInfo commentTagInfo;
    private String competitorAppName;
    public String serviceTraceLogId;

    private final HotelRoomListManager roomViewModel;

    public boolean isShowTabFromUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 474) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 474).accessFunc(474, new Object[0], this);
        }
        // With no request at all, the tab is treated as shown.
        return pageRequest == null || (pageRequest.isFromUrl && pageRequest.isShowTab);
    }

    public void setIsFlagShipStoreHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 475) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 475).accessFunc(475, new Object[0], this);
            return;
        }
        // Requires pageRequest to be set. The flag is true only for URL entry with a positive
        // store id.
        flagShipStoreHotel = pageRequest.isFromUrl && pageRequest.flagShipStoreId > 0;
    }

    public void setIsMultiNightRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 476) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 476).accessFunc(476, new Object[0], this);
            return;
        }
        // Requires pageRequest to be set; isMultiNightRecommend reads the value copied here, not
        // the request.
        multiNightRecommend = pageRequest.isMultiNightRecommend;
    }

    public boolean isMultiNightRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 477) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 477).accessFunc(477, new Object[0], this);
        }
        return multiNightRecommend;
    }

    public boolean isChangeMultiNightRoom() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 478) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 478).accessFunc(478, new Object[0], this);
        }
        return pageRequest == null ? false : pageRequest.isChangeMultiNightRoom;
    }

    public boolean isLongShortRentSpecialEnter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 479) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 479).accessFunc(479, new Object[0], this);
        }
        return pageRequest == null ? false : pageRequest.isLongShortRentSpecialEnter;
    }

    public boolean isLongRent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 480) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 480).accessFunc(480, new Object[0], this);
        }
        // Requires pageRequest to be set, unlike the null-checked getters above.
        return "hotel_long_short_rent".equals(pageRequest.sourceTag);
    }

    public String getMultiNightRecommendTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 481) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 481).accessFunc(481, new Object[0], this);
        }
        if (getPageRequest() != null) {
            return getPageRequest().multiNightTitle;
        }
        return "";
    }

    public boolean isHasChineseHotelTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 482) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 482).accessFunc(482, new Object[0], this);
        }
        ChineseHotelInformation model = getChineseHotelInfoModel();
        if (model == null) return false;
        // Any one of description, title or a non-empty facility list is enough.
        return !StringUtil.emptyOrNull(model.hotelDescription)
                || !StringUtil.emptyOrNull(model.hotelTitle) ||
                (model.hotelFacilityList != null && !model.hotelFacilityList.isEmpty());
    }

    public boolean isNoNormalRoomDataShow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 483) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 483).accessFunc(483, new Object[0], this);
        }
        // Checks the list that matches the current display mode; null and empty both count as no
        // data.
        return isShowAsGroup() ? getGroupStyleRoomList() == null || getGroupStyleRoomList().isEmpty() :
                getTileRoomList() == null || getTileRoomList().isEmpty();
    }

    public boolean isShowNotConsideredCheckInConditionTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 484) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 484).accessFunc(484, new Object[0], this);
        }
        // Covers the multi-room case (quantity over 1) that isShowIneligibleRoomList leaves out,
        // under the same pick mode and adult and child conditions.
        return !isPickMode() && isNewAdultChild() && getQuantity() > 1;
    }

    public boolean isShowNotMatchRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 485) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 485).accessFunc(485, new Object[0], this);
        }

        if (getQuantity() > 1) {
            return false;
        }
        for (FilterNode filterNode : (List<FilterNode>) (List) getRoomFilterRoot().getSelectedLeafNodes()) {
            if (!filterNode.getFilterViewModelRealData().operation.isLocalFilter) {
                if (filterNode.getCommonFilterDataFilterType().equals("29")) {
                    continue;
                }
                return false;
            }
        }
        return false;
    }

    public boolean isShowIneligibleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 486) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 486).accessFunc(486, new Object[0], this);
        }

        // Only applies outside pick mode, with the new adult and child filter and at most one
        // room. It is true whenever the selection is anything but exactly one adult and no
        // children. For example, 2 adults gives true, 1 adult with 1 child gives true, and 1 adult
        // alone gives false.
        if (isNewAdultChild() && !isPickMode() && getQuantity() <= 1) {
            if(getRoomFilterRoot()!=null && getRoomFilterRoot().getAdultChildFilterGroup() != null) {
                int adultSelectCount = getRoomFilterRoot().getAdultChildFilterGroup().adultSelectCount();
                int childSelectCount = getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount();
                return adultSelectCount != 1 || childSelectCount > 0;
            }
            
        }
        return false;
    }

    public boolean isShouldSendRoomListPriceRefreshService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 487) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 487).accessFunc(487, new Object[0], this);
        }
        // Each guard returns false, so the refresh is sent only outside pick mode, when a
        // multi-quantity price version is enabled, when the total price is shown for the current
        // quantity and nights, and while no recommend bubble is set.
        if (isPickMode())
            return false;
        if (!HotelUtils.isMultiQtySingleNightVersion(isOverseaHotel()) && !HotelUtils.isMultiQtyMultiNightVersion(isOverseaHotel()))
            return false;
        if (!isShowRoomMultiRoomQuantityMultiNightTotalPrice(getQuantity(), getNight()))
            return false;
        if (shoppingCartViewModel.getRecommendModel().isSetBubble())
            return false;
        return true;
    }

    /**
     * 只保留在普通房型列表和不符合条件房型列表中都被禁用的过滤项，再更新动态过滤器的数据
     */
    public void updateNormalUnusableFiltersByIneligibleRoomListResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 488) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 488).accessFunc(488, new Object[0], this);
            return;
        }

        HotelRoomFilterRoot filterRoot = getRoomFilterRoot();
        // Both lists must be present, or the filter state is left as it is. The union below is
        // narrowed to ids found in both sets, so the result is their intersection; for example {a,
        // b} and {b, c} give [b]. Empty ids are dropped.
        if (filterRoot == null || roomViewModel.getDisableFilterIdSet() == null || detailViewModel.getDisableFilterIdSet() == null)
            return;

        Set<String> totalRoomFilterIdSet = new HashSet<>();
        totalRoomFilterIdSet.addAll(roomViewModel.getDisableFilterIdSet());
        totalRoomFilterIdSet.addAll(detailViewModel.getDisableFilterIdSet());

        ArrayList<String> newDisableFilterIdSet = new ArrayList<>();
        for (String id : totalRoomFilterIdSet) {
            if (StringUtil.emptyOrNull(id)) continue;
            if (!roomViewModel.getDisableFilterIdSet().contains(id)) continue;
            if (!detailViewModel.getDisableFilterIdSet().contains(id)) continue;
            newDisableFilterIdSet.add(id);
        }
        // filterRoot is updated from roomViewModel after this call, so the two stay in step.
        // Reversing these two lines would give filterRoot the old set.
        roomViewModel.setDisableFilterIdList(newDisableFilterIdSet);
        filterRoot.setDisableFilterIdSet(roomViewModel.getDisableFilterIdSet());
    }

    public HotelRoomListManager getIneligibleRoomListHelper() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 489) != null) {
            return (HotelRoomListManager) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 489).accessFunc(489, new Object[0], this);
        }
        // Ineligible-list state lives in detailViewModel and normal-list state in roomViewModel.
        // Keep these getters and the intersection above consistent with that split.
        return detailViewModel;
    }

    public HotelRoomListManager getNormalRoomListHelper() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 490) != null) {
            return (HotelRoomListManager) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 490).accessFunc(490, new Object[0], this);
        }
        return roomViewModel;
    }

    public void handlePriceRefreshRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 491) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 491).accessFunc(491, new Object[]{response}, this);
            return;
        }
        roomViewModel.handlePriceRefreshResponse(response);
        // response and response.head must be non-null; neither is checked here.
        serviceTraceLogId = response.head.traceId;
    }

    public void handleShoppingCartRecommendRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 492) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 492).accessFunc(492, new Object[]{response}, this);
            return;
        }
        shoppingCartViewModel.getRecommendModel().handleRecommendRoomListResponse(response);
        serviceTraceLogId = response.head.traceId;
    }

    public void handleRoomListForShoppingCartFreeStyleSuccess(HotelRoomListResponse response, HotelRoomInfoHolder clickHolder) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 493) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 493).accessFunc(493, new Object[]{response, clickHolder}, this);
            return;
        }
        if (response == null) return;
        // A null response is ignored, but response.head must still be non-null.
        serviceTraceLogId = response.head.traceId;
        shoppingCartViewModel.getRoomRecordModel().handleFreeStyleRoomListResponse(response, clickHolder);
    }

    public void handleRoomListForShoppingCartRecordSuccess(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 494) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 494).accessFunc(494, new Object[]{response}, this);
            return;
        }
        if (response == null) return;
        // Unlike the free-style handler, this handler leaves serviceTraceLogId unchanged.
        shoppingCartViewModel.getRoomRecordModel().handleRecordRoomListResponse(response);
    }

    public void handlePriceRefreshRoomListFail() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 495) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 495).accessFunc(495, new Object[0], this);
            return;
        }
        roomViewModel.handlePriceRefreshFail();
    }

    public boolean isSeparateRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 496) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 496).accessFunc(496, new Object[0], this);
        }
        // Lists are separate only for overseas hotels outside pick mode.
        return !isPickMode() && isOverseaHotel();
    }

    public void setShowCompetitorAppTip(boolean pendingFlag) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 497) != null) {
            // The boolean is passed to the handler as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 497).accessFunc(497, new Object[]{new Byte(pendingFlag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Stored in pendingFlag; no separate show-tip field exists.
        this.pendingFlag = pendingFlag;
    }

    public void setCompetitorAppTip(String competitorAppTip) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 498) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 498).accessFunc(498, new Object[]{competitorAppTip}, this);
            return;
        }
        this.competitorAppTip = competitorAppTip;
    }

    public void setCompetitorAppUrl(String competitorAppUrl) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 499) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 499).accessFunc(499, new Object[]{competitorAppUrl}, this);
            return;
        }
        this.competitorAppUrl = competitorAppUrl;
    }

    public HotelFlagShipHeadInformation getFlagShipHeadInformation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 500) != null) {
            return (HotelFlagShipHeadInformation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 500).accessFunc(500, new Object[0], this);
        }
        // An empty object is returned when the response is invalid, so callers need no null check
        // on that path.
        if (!isDetailResponseValidate()) return new HotelFlagShipHeadInformation();
        return detailResponse.addHeadInfo;
    }

    public ArrayList<FacilityEntity> getLongRentFacilityList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 501) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 501).accessFunc(501, new Object[0], this);
        }
        if (!isDetailResponseValidate()) return new ArrayList<FacilityEntity>();
        return detailResponse.longShortFacilityList;
    }

    public ArrayList<HotelPolicyInformation> getLongRentPolicyList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 502) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 502).accessFunc(502, new Object[0], this);
        }
        if (!isDetailResponseValidate()) return new ArrayList<HotelPolicyInformation>();
        return detailResponse.longshortHotelPolicies;
    }

    public HotelFlagShipQuickEntranceEntity getFlagShipQuickEntrance() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 503) != null) {
            return (HotelFlagShipQuickEntranceEntity) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 503).accessFunc(503, new Object[0], this);
        }
        // Unlike the getters above, this one returns null when the response is invalid.
        if (!isDetailResponseValidate()) return null;
        return detailResponse.flagshipEntrance;
    }

    public boolean needShowWalkDriveDistance() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 504) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 504).accessFunc(504, new Object[0], this);
        }
        // URL scheme entry is decided by the AB test alone, and the request flag is ignored.
        if(isFromURLScheme()){
            return HotelUtil.isYBJNAbTestCode(isOverseaHotel());
        }else{
            return pageRequest != null && pageRequest.needShowWalkDriveDistance;
        }
    }

    public HotelCommentTagInfo getDetailMapCommentModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 505) != null) {
            return (HotelCommentTagInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 505).accessFunc(505, new Object[0], this);
        }
        // This check runs before the cache, so an empty object is returned whenever these inputs
        // are missing, even if a value was cached earlier. The empty object is not cached.
        if (detailResponse == null || roomViewModel.isRoomListUnavailable() || commentGroupResponse == null) {
            return new HotelCommentTagInfo();
        }
        if (commentTagInfo != null) {
            return commentTagInfo;
        }
        if (CollectionUtils.isListEmpty(detailResponse.hotelCommentTagInfoList)) {
            return new HotelCommentTagInfo();
        }
        HotelCommentTagInfo tagInfo = (HotelCommentTagInfo) detailResponse.hotelCommentTagInfoList.get(0);
        // The first tag is cached and returned on later calls, so the count lookup below runs only
        // once. It also holds the same object as the response list entry, so filling commentCount
        // changes that entry too.
        commentTagInfo = tagInfo;
        // 点评描述和数量都为空时，从点评统计项中取同名标签的数值
        if (StringUtil.emptyOrNull(tagInfo.commentDesc) && StringUtil.emptyOrNull(tagInfo.commentCount)) {
            HotelCommentStatGroupItem model = getHotelCommentStatGroupItemModel();
            if (model != null) {
                ArrayList<HotelBasicItemSetting> settings = model.items;
                if (CollectionUtils.isListEmpty(settings)) {
                    return commentTagInfo;
                }
                // Only the first stat item whose name equals the tag name and whose value is
                // non-empty is used.
                for (HotelBasicItemSetting setting : settings) {
                    if (setting == null ||
                            StringUtil.emptyOrNull(setting.itemName) ||
                            !setting.itemName.equals(tagInfo.tagName) ||
                            StringUtil.emptyOrNull(setting.itemValue))
                        continue;
                    commentTagInfo.commentCount = setting.itemValue;
                    break;
                }
            }
        }

        return commentTagInfo;

    }

    private boolean loadingIneligibleRoomList;

    public boolean isLoadingIneligibleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 506) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 506).accessFunc(506, new Object[0], this);
        }
        return loadingIneligibleRoomList;
    }

    public void setIsLoadingIneligibleRoomList(boolean isLoadingIneligibleRoomList) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 507) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 507).accessFunc(507, new Object[]{new Byte(isLoadingIneligibleRoomList ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.loadingIneligibleRoomList = isLoadingIneligibleRoomList;
    }

    public boolean isShowTitleBarDetailAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 508) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 508).accessFunc(508, new Object[0], this);
        }
        return isShowHotelBrightSpotAnchor();
    }

    public boolean isShowTitleBarImportantTipAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 509) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 509).accessFunc(509, new Object[0], this);
        }
        // Shown once the lazy-load state reaches stage three.
        return lazyLoadStateModel.isStageThree();
    }

    public boolean isShowAroundRecommendAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 510) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 510).accessFunc(510, new Object[0], this);
        }
        // Hidden for long rent, even once the fifth lazy-load stage is reached.
        return lazyLoadStateModel.isStageFive() && !isLongRent();
    }

    public final ModuleState lazyLoadStateModel = new ModuleState();

    private List<WiseHotelInfoViewModel> wiseHotelInfoList;

    public final ShoppingCartViewModel shoppingCartViewModel;

    private final HotelRoomListManager detailViewModel;

    private String competitorAppTip;
    private String competitorAppUrl;

}
