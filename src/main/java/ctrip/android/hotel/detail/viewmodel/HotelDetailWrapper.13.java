package ctrip.android.hotel.detail.viewmodel;
import android.util.ArrayMap;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.ClientHotelOneCommentRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.BasicDirectionTypeEnum;
import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchInformation;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotelDetailWrapper extends HotelPageCacheBean {

    private HotelDetailPageRequest pageRequest;

    public static class ResultHolder<T> {
        /**
         * Defaults to "" so callers can use the label without a null check.
         */
        public String label = "";
        public int code;
        public T value;
        public Object extra;
    }

    private static class PromotionTip {
        public final HotelUtils.PromotionsTipStyle style = new HotelUtils.PromotionsTipStyle();
        public String text = "";

        public void parseFromJson(JSONObject jsonObject) {
            // When a handler is registered for this id and index, it takes over the call and the
            // body below is skipped. The same guard opens every method in this file.
            if (ASMUtils.getInterface("293058e4de87716742360266b3681871", 1) != null) {
                ASMUtils.getInterface("293058e4de87716742360266b3681871", 1).accessFunc(1, new Object[]{jsonObject}, this);
                return;
            }
            // A null object leaves text and style untouched. Otherwise every field is overwritten,
            // and a missing key becomes "" rather than keeping its earlier value.
            if (jsonObject == null) {
                return;
            }
            text = jsonObject.optString("text", "");

            style.fontColor = jsonObject.optString("fontColor", "");
            style.bgColor = jsonObject.optString("bgColor", "");
            style.bgUrl = jsonObject.optString("bgUrl", "");
            style.iconUrl = jsonObject.optString("iconUrl", "");
        }
    }

    HotelBottomBarData bottomBarData;

    private final HotelRoomListManager detailViewModel;

    public static class RoomExtraInfo {
        /**
         * Final and created per instance, so each room keeps its own map and the reference never
         * changes.
         */
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public boolean selected;
        public HotelRoomInfoWrapper roomInfoWrapper;
        public CouponReceiveInfo couponReceiveInfo;
        public HotelMemberPointReward memberPointReward;
    }

    /**
     * Builds a bit mask for the page request. Bits are ORed, so the order of checks does not
     * matter. Pick mode short-circuits to 0 before any other bit, including the 0x4000 bit that
     * every other path sets.
     */
    private int buildRequestFlags(HotelDetailPageRequest pageRequest) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 334) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 334).accessFunc(334, new Object[]{pageRequest}, this);
        }
        if (isPickMode()) {
            return 0;
        }
        int flag = 0;
        if (isWise()) {
            flag |= 0x1;
        }

        if (isOverseaHotel()) {
            flag |= 0x2;
        }

        if (isTodayBeforeDawn()) {
            flag |= 0x10000;
        }

        if (isInland()) {
            flag |= 0x8;
        }
        // These checks read the pageRequest parameter, not the field of the same name.
        if (pageRequest.hotelCategoryType == 1) {
            flag |= 0x20;
        }

        if ("h5_kezhan".equalsIgnoreCase(getSourceTag())) {
            flag |= 0x80;
        }
        if (getFireflyRedPacketInfo() != null) {
            flag |= 0x100;
        }

        if (pageRequest.isExpediaHotel) {
            flag |= 0x200;
        }

        if (CtripLoginManager.isMemberLogin()) {
            flag |= 0x400;
        }

        // hotelPriceIsChanged is read only after hasHotelInfo() passes.
        if (hasHotelInfo() && pageRequest.hotel.hotelPriceIsChanged) {
            flag |= 0x2000;
        }

        flag |= 0x4000;

        return flag;
    }

    /**
     * Uses the same bit values 0x1 and 0x10000 as buildRequestFlags for the wise and before-dawn
     * checks. Here the pageRequest field must be non-null.
     */
    private int buildRoomFlags(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 335) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 335).accessFunc(335, new Object[]{roomInfoWrapper}, this);
        }
        int flag = 0;
        if (isWise()) {
            flag |= 0x1;
        }
        if (isTodayBeforeDawn()) {
            flag |= 0x10000;
        }
        // 0x10 needs both operationType 1 and pick mode. Types 2 and 3 set their bits whatever the
        // mode.
        if (pageRequest.operationType == 1 && isPickMode()) {
            flag |= 0x10;
        }
        if (pageRequest.operationType == 3) {
            flag |= 0x20;
        }
        if (isSale()) {
            flag |= 0x40;
        }
        if (roomInfoWrapper.isHuazhuSaleRoom()) {
            flag |= 0x80;
        }
        if (roomInfoWrapper.isBotao()) {
            flag |= 0x100;
        }
        if (pageRequest.isExpediaHotel) {
            flag |= 0x200;
        }

        if (pageRequest.operationType == 2) {
            flag |= 0x800;
        }
        return flag;
    }

    /**
     * ORs together the per-room state bits. getPickModeRoomFlag and getPickModeDateFlag can both
     * yield 0x400000; OR makes the duplicate harmless. A changed room gives 0x200000 and a changed
     * date still adds 0x400000, so both bits can be set at once.
     */
    private int buildRoomStateFlags(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 336) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 336).accessFunc(336, new Object[]{roomInfoWrapper}, this);
        }
        int flag = 0;
        flag |= getQuickPassFlag(roomInfoWrapper);
        flag |= getCurrentDateFlag();
        flag |= getCheckInTodayFlag();
        flag |= getSubPayFlag(roomInfoWrapper);
        flag |= HotelUtils.readLocalInsuranceWhetherOpenFlag(getHotelDataType(), getCheckInDate(), getHotelCityId());
        flag |= HotelUtils.readLocalTravelInsuranceWhetherOpenFlag(getHotelDataType());
        flag |= getNewCustomerFlag();
        // The 0x400 bit from evaluateFireflyFlag is added only for firefly rooms, and only when
        // red packet info exists.
        if (roomInfoWrapper.isFirefly()) {
            flag |= evaluateFireflyFlag();
        }
        flag |= getPickModeRoomFlag(roomInfoWrapper);
        flag |= getPickModeDateFlag();
        return flag;
    }

    private boolean isRoomChanged(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 337) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 337).accessFunc(337, new Object[]{roomInfoWrapper}, this);
        }
        // pageRequest.originalRoom is dereferenced, so it must be non-null wherever this runs.
        // Here that is only under pick mode.
        return roomInfoWrapper.getRoomId() != pageRequest.originalRoom.getRoomId();
    }

    private boolean isDateChanged() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 338) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 338).accessFunc(338, new Object[0], this);
        }
        // getCheckInDate() and getCheckOutDate() are dereferenced, so both must be non-null.
        // Either date differing counts as a change.
        return !getCheckInDate().equals(pageRequest.checkInDate) || !getCheckOutDate().equals(pageRequest.checkOutDate);
    }

    private int getPickModeRoomFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 339) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 339).accessFunc(339, new Object[]{roomInfoWrapper}, this);
        }
        // Room change wins over date change here. The date bit is still added separately by
        // getPickModeDateFlag.
        if (!isPickMode()) {
            return 0;
        } else if (isRoomChanged(roomInfoWrapper)) {
            return 0x200000;
        } else if (isDateChanged()) {
            return 0x400000;
        }
        return 0;
    }

    private int getPickModeDateFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 340) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 340).accessFunc(340, new Object[0], this);
        }
        if (!isPickMode()) {
            return 0;
        } else if (isDateChanged()) {
            return 0x400000;
        } else {
            return 0;
        }
    }

    /**
     * Order matters. A URL-sourced request counts as a benefit even without login. Non-members get
     * false before the room is inspected. After that, a positive back amount or the presence of
     * tag 10000 qualifies.
     */
    private boolean hasRoomBenefit(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 341) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 341).accessFunc(341, new Object[]{roomInfoWrapper}, this);
        }
        if (pageRequest.isFromUrl) {
            return true;
        }

        if (!CtripLoginManager.isMemberLogin()) {
            return false;
        }

        long redPacketPrice = roomInfoWrapper.getBackAmountValue();
        if (redPacketPrice > 0) {
            return true;
        }
        boolean hasPointBenefit = roomInfoWrapper.getTagById(10000) != null;
        return hasPointBenefit;
    }

    public int getMinChildAge() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 342) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 342).accessFunc(342, new Object[0], this);
        }
        // getRoomFilterRoot() must be non-null. Returns -1 when there is no adult/child filter
        // group.
        HotelAdultChildFilterRoot child = getRoomFilterRoot().getAdultChildFilterGroup();
        if (child != null) {
            return child.minChildAge();
        } else {
            return -1;
        }
    }

    private int getQuickPassFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 343) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 343).accessFunc(343, new Object[]{roomInfoWrapper}, this);
        }
        // A room with quick pass always gets exactly one of the two bits, chosen by the switch
        // status. Otherwise it gets 0.
        if (roomInfoWrapper.hasQuickPass()) {
            if (SharedUtils.getQuickPassSwitchStatus()) {
                return 0x10000;
            } else {
                return 0x20000;
            }
        }
        return 0;
    }

    private int getCurrentDateFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 344) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 344).accessFunc(344, new Object[0], this);
        }
        String currentDate = DateUtil.getCalendarStrBySimpleDateFormat(HotelCacheableDB.instance().getCurrentDateForHotel(getHotelCityId(),"",""), 6);
        // A null or empty check-in date is replaced with "" so that equals cannot throw.
        String checkInDate = StringUtil.emptyOrNull(getCheckInDate()) ? "" : getCheckInDate();
        if (checkInDate.equals(currentDate)) {
            return 0x100000;
        }
        return 0;
    }

    private int getCheckInTodayFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 345) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 345).accessFunc(345, new Object[0], this);
        }
        if (HotelUtils.isCheckInDateIsToday(getCheckInDate(), getHotelCityId())) {
            return 0x80;
        }
        return 0;
    }

    private int getSubPayFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 346) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 346).accessFunc(346, new Object[]{roomInfoWrapper}, this);
        }
        if (roomInfoWrapper.getSubPayType() == 3) {
            return 0x8000;
        } else {
            return 0;
        }
    }

    private int getNewCustomerFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 347) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 347).accessFunc(347, new Object[0], this);
        }
        // Both conditions are required; an oversea hotel never gets this bit even with the cookie.
        if (HotelCookieBusiness.isNewCustomerCookie() && isInland()) {
            return 0x800000;
        }
        return 0;
    }

    public int evaluateFireflyFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 348) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 348).accessFunc(348, new Object[0], this);
        }
        // 0 when there is no red packet info, otherwise the single bit 0x400.
        if (getFireflyRedPacketInfo() == null) {
            return 0;
        }
        return 0x400;

    }

    public HotelCommentGroupSearchRequest getHotelCommentRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 349) != null) {
            return (HotelCommentGroupSearchRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 349).accessFunc(349, new Object[0], this);
        }
        // Builds a fresh request on every call; nothing is cached.
        HotelCommentGroupSearchRequest request = new HotelCommentGroupSearchRequest();
        BasicFilterSetting sortingInfo = new BasicFilterSetting();
        sortingInfo.pageIndex = 1;
        sortingInfo.pageSize = 0;
        sortingInfo.orderBy = 2;
        sortingInfo.direction = BasicDirectionTypeEnum.DESC;
        sortingInfo.isSelectedByUser = false;
        request.sortingInfo = sortingInfo;

        request.hotelId = getHotelId();
        request.hotelType = getHotelDataType();
        HotelCommentGroupSearchInformation searchInfo = new HotelCommentGroupSearchInformation();
        searchInfo.controlBitMap = 16544;

        // The four bits ORed together give 2 | 8 | 32 | 16 = 58.
        int getTypeBitMap = 0;
        getTypeBitMap |= 2;
        getTypeBitMap |= 8;
        getTypeBitMap |= 32;
        getTypeBitMap |= 16;
        searchInfo.getTypeBitMap = getTypeBitMap;
        request.searchInfo = searchInfo;

        // Only non-member login sets bit 0x1; any other bits already in the flag are kept.
        if (CtripLoginManager.isNonMemberLogin()) {
            request.hotelUserInfo.flag = request.hotelUserInfo.flag | 0x1;
        }

        request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        return request;
    }

    public ClientHotelOneCommentRequest getHotelOneCommentRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 350) != null) {
            return (ClientHotelOneCommentRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 350).accessFunc(350, new Object[0], this);
        }
        ClientHotelOneCommentRequest request = new ClientHotelOneCommentRequest();
        // Qinzi results take precedence; at most one of the two groups is added. When neither test
        // applies, an empty list, never null, is sent.
        ArrayList<ABExperiment> abtResults = new ArrayList<>();
        if (isCanHitQinziAbTest()) {
            addQinziAbResults(isOverseaHotel(), abtResults);
        } else if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), abtResults);
        }
        request.abtResults = abtResults;
        request.hotelId = getHotelId();
        return request;
    }


    private CommentItem cachedCommentItem;
    /**
     * Caches the first group item with dataType 7. getGroupList() must be non-null. If no such
     * item exists the cache stays null and the list is rescanned on every call. Once cached, later
     * changes to the group list are not seen.
     */
    public CommentItem getCommentItemModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 351) != null) {
            return (CommentItem) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 351).accessFunc(351, new Object[0], this);
        }

        if (cachedCommentItem != null) {
            return cachedCommentItem;
        }

        List<CommentItem> groups = getGroupList();
        for (CommentItem dto : groups) {
            if (dto.dataType == 7) {
                cachedCommentItem = dto;
                break;
            }
        }

        return cachedCommentItem;
    }

    public ArrayList<CommentDetail> getCommentItems() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 352) != null) {
            return (ArrayList<CommentDetail>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 352).accessFunc(352, new Object[0], this);
        }
        CommentItem commentItemModel = getCommentItemModel();

        // A fresh empty list when there is no comment item. Otherwise the item's own list is
        // returned, so changes by the caller alter the cached item.
        if (commentItemModel == null) {
            return new ArrayList<>();
        } else {
            return commentItemModel.commentDetailList;
        }
    }

    private final List<String> commentLabelList;

    private List<WiseHotelInfoViewModel> wiseHotelInfoList;




    public DetailTagExtendServiceBasicInfo getSameBrandTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 353) != null) {
            return (DetailTagExtendServiceBasicInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 353).accessFunc(353, new Object[0], this);
        }
        // A new instance per call, so callers may modify it freely.
        DetailTagExtendServiceBasicInfo sameBrandTag = new DetailTagExtendServiceBasicInfo();
        sameBrandTag.serviceDisplayName = "同品牌酒店";
        sameBrandTag.serviceMap = 3;
        sameBrandTag.serviceType = 2;
        return sameBrandTag;
    }

    public DetailTagExtendServiceBasicInfo getSameTypeTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 354) != null) {
            return (DetailTagExtendServiceBasicInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 354).accessFunc(354, new Object[0], this);
        }
        DetailTagExtendServiceBasicInfo sameTypeTag = new DetailTagExtendServiceBasicInfo();
        // The display name follows the hour-room cookie at call time.
        sameTypeTag.serviceDisplayName = HotelCookieBusiness.isHourRoomCookie() ? "附近钟点房酒店" : "附近同类型酒店";
        sameTypeTag.serviceMap = 1;
        sameTypeTag.serviceType = 2;
        return sameTypeTag;
    }

    private HotelListSearchV2Response sameBrandHotelResult;
    private List<WiseHotelInfoViewModel> sameBrandHotelViewModels;

    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    private HotelListSearchV2Response listSearchResponse;

    private InHotelFoodResponse foodResponse;
    private HotelListSearchV2Response nearbyListResponse;

    /**
     * Never returns null. The result is empty when there is no request, no advanced filter root or
     * no selected leaf.
     */
    private ArrayList<HotelCommonFilterData> getSelectedHotelFilterDataList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 355) != null) {
            return (ArrayList<HotelCommonFilterData>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 355).accessFunc(355, new Object[0], this);
        }
        ArrayList<HotelCommonFilterData> result = new ArrayList<>();
        HotelCommonAdvancedFilterRoot root = null;
        if (getPageRequest() != null && getPageRequest().advancedFilterRoot != null) {
            root = getPageRequest().advancedFilterRoot;
            List<FilterNode> filterNodeList = root.getSelectedLeafNodes();
            if (filterNodeList != null && filterNodeList.size() > 0) {
                for (FilterNode currentNode : filterNodeList) {
                    HotelCommonFilterItem item = currentNode.getFilterViewModelRealData();
                    // only hotel filters with data are collected, room filters are skipped
                    if (item == null || item.operation == null || item.operation.isRoomFilter || item.data == null) {
                        continue;
                    }
                    result.add(item.data);
                }
            }
        }
        return result;
    }

}
