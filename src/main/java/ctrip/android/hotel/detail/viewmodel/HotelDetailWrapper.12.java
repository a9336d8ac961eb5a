package ctrip.android.hotel.detail.viewmodel;

import android.util.ArrayMap;
import android.util.Log;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse;
import ctrip.android.hotel.contract.HotelBookCheckRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelOriOrderInformation;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPost;
import ctrip.android.hotel.contract.model.InvoiceDetailInformationOfRead;
import ctrip.android.hotel.contract.model.YouMayWantProductDetail;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.HotelLocationUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Detail page cache that turns the chosen room into the order page request and the book-check
 * request sent before ordering.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelDetailPageRequest pageRequest;
    private HotelQuestionAndAnswerInfoServiceSearchResponse qaResponse;
    private HotelCommentGroupSearchResponse commentGroupResponse;
    private ClientHotelOneCommentResponse hotelOneCommentResponse;
    private HotelGroupArticleResponse groupArticleResponse;
    HotelBottomBarData bottomBarData;

    private static class PromotionTipInfo {
        public final HotelUtils.PromotionsTipStyle tipStyle = new HotelUtils.PromotionsTipStyle();
        public String text = "";

        /**
         * A null object leaves earlier values. Otherwise every field is overwritten, and missing
         * keys become empty strings.
         */
        public void parse(JSONObject object) {
            if (object == null) {
                return;
            }
            text = object.optString("text", "");
            tipStyle.fontColor = object.optString("fontColor", "");
            tipStyle.bgColor = object.optString("bgColor", "");
            tipStyle.bgUrl = object.optString("bgUrl", "");
            tipStyle.iconUrl = object.optString("iconUrl", "");
        }
    }

    /**
     * Per-room selection state passed into getHotelOrderPageRequest. When selected is set, the
     * coupon option is chosen, which changes the room count and where store products are looked
     * up.
     */
    public static class RoomExtraInfo {
        public HotelRoomInfoWrapper roomInfoWrapper;
        public boolean selected;
        public HotelMemberPointReward memberPointReward;
        public CouponReceiveInfo couponReceiveInfo;
        // 附加商品 id -> 购买数量
        public final ArrayMap<Long, Integer> storeProductCounts = new ArrayMap<>();
    }

    /**
     * Raw comparator: elements that are not HotelBasicItemSetting throw ClassCastException, and a
     * null on either side compares as equal.
     */
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object o, Object o1) {
            return compareSettings((HotelBasicItemSetting) o, (HotelBasicItemSetting) o1);
        }

        // 按 itemValue 的数值降序排列
        public int compareSettings(HotelBasicItemSetting setting, HotelBasicItemSetting otherSetting) {
            if (setting != null && otherSetting != null) {
                int value = StringUtil.toInt(setting.itemValue);
                int otherValue = StringUtil.toInt(otherSetting.itemValue);
                if (value > otherValue) {
                    return -1;
                }
                if (value < otherValue) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * selectedRoomInfo, its roomInfoWrapper and pageRequest are dereferenced without checks, so
     * none may be null. The coupon-selected flag decides both the booking quantity here and the
     * room count in the check request.
     */
    public HotelOrderPageRequest getHotelOrderPageRequest(RoomExtraInfo selectedRoomInfo) {
        HotelRoomInfoWrapper roomInfoWrapper = selectedRoomInfo.roomInfoWrapper;
        boolean isCouponSelected = selectedRoomInfo.selected;
        HotelOrderPageRequest hotelOrderPageRequest = new HotelOrderPageRequest();
        hotelOrderPageRequest.bookCheckRequest = buildBookCheckRequest(pageRequest, roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.hotelName = getHotelName();
        hotelOrderPageRequest.hotelID = getHotelId();
        hotelOrderPageRequest.hotelCityId = getHotelCityId();
        hotelOrderPageRequest.hotelDataType = getHotelDataType();
        // roomQuantity and quantity come from the same call, so both always hold the same number.
        hotelOrderPageRequest.roomQuantity = getQuantityForBooking(roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.quantity = getQuantityForBooking(roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.filterRoot = getRoomFilterRoot();
        hotelOrderPageRequest.starEType = getHotelStar();
        hotelOrderPageRequest.cityName = getCityName();
        hotelOrderPageRequest.coordinateItemList = getCoordinateItemList();
        hotelOrderPageRequest.liveRoomID = getLiveCalendarPromotionId();
        if (roomInfoWrapper.isLongRentRoom) {
            hotelOrderPageRequest.sourceTag = "hotelDetail_long_rent";
            hotelOrderPageRequest.checkInDate = getCheckInDate();
            // 入住天数不足长短租天数时，离店日期按入住日期加长短租天数计算
            int dayOfDiff = HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isTodayBeforeDawn);
            // For example, a 3-night stay with getLongShortRentDays() returning 7 books check-out
            // 7 days after check-in, formatted with pattern 6. Stays at least that long keep the
            // chosen check-out date.
            if (dayOfDiff < HotelUtil.getLongShortRentDays())
                hotelOrderPageRequest.checkOutDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(getCheckInDate()), Calendar.DATE, HotelUtil.getLongShortRentDays()), 6);
            else hotelOrderPageRequest.checkOutDate = getCheckOutDate();
        } else {
            hotelOrderPageRequest.sourceTag = getSourceTag();
            // A multi-night recommended room carries its own stay dates, which replace the page
            // dates in the order request.
            hotelOrderPageRequest.checkInDate = roomInfoWrapper.isMultiNightRecommendRoom ? roomInfoWrapper.multiNightCheckInDate : getCheckInDate();
            hotelOrderPageRequest.checkOutDate = roomInfoWrapper.isMultiNightRecommendRoom ? roomInfoWrapper.multiNightCheckOutDate : getCheckOutDate();
        }
        hotelOrderPageRequest.isTodayBeforeDawn = isTodayBeforeDawn();
        hotelOrderPageRequest.selectRoomModel = roomInfoWrapper;
        hotelOrderPageRequest.hotelCategoryType = pageRequest.hotelCategoryType;
        hotelOrderPageRequest.fireflyRedPacketInfo = getFireflyRedPacketInfo();
        hotelOrderPageRequest.isExpediaHotel = pageRequest.isExpediaHotel;
        hotelOrderPageRequest.isSaleHotel = isSaleHotel();
        hotelOrderPageRequest.hasQuickPassTag = roomInfoWrapper.hasQuickPass();
        hotelOrderPageRequest.isCreditSwitcherOpened = SharedUtils.getQuickPassSwitchStatus();
        hotelOrderPageRequest.minChildAge = getMinChildAge();
        hotelOrderPageRequest.policyInformationModel = getHotelPoliciesViewModel();
        hotelOrderPageRequest.minPriceRoomTraceInfo = getMinPriceRoomTraceInfo();
        hotelOrderPageRequest.aBDictionary = roomInfoWrapper.getABDictionary();
        hotelOrderPageRequest.maxGuestCounts = roomInfoWrapper.getMaxGuestCount();
        hotelOrderPageRequest.vendorId = roomInfoWrapper.getVendorCode();
        hotelOrderPageRequest.selectBedFilterType = getSelectBedFilterType();
        hotelOrderPageRequest.hotelFeatureType = getFeatureHotelType();
        hotelOrderPageRequest.protocolPayment = roomInfoWrapper.getProtocolPayment();
        hotelOrderPageRequest.detailPriceTraceInfo = getRoomListStartPriceInfo(roomInfoWrapper.isBookable(), roomInfoWrapper).toString();
        hotelOrderPageRequest.contactPhone = pageRequest.contactPhone;
        hotelOrderPageRequest.passengers = pageRequest.passengers;
        hotelOrderPageRequest.originOrderId = pageRequest.originalOrderID;
        hotelOrderPageRequest.roomFilters = getRoomFilters();
        hotelOrderPageRequest.remainRoomQuantity = roomInfoWrapper.getRemainRoomQuantity();
        hotelOrderPageRequest.operationType = pageRequest.operationType;
        hotelOrderPageRequest.rewardId = pageRequest.rewardId;
        hotelOrderPageRequest.isInWhiteList = isInEBKLike();
        hotelOrderPageRequest.hotelPhone = getHotelPhone();
        hotelOrderPageRequest.adHotelTrace = getPageRequest().adHotelTrace;
        hotelOrderPageRequest.hotelThumbnailImage = getFirstImageUrl();
        hotelOrderPageRequest.tupleCheckInDate = getTupleDate("IN", roomInfoWrapper);
        hotelOrderPageRequest.tupleCheckOutDate = getTupleDate("OUT", roomInfoWrapper);
        fillStoreProductPosts(hotelOrderPageRequest, selectedRoomInfo);
        fillMemberPointReward(hotelOrderPageRequest, selectedRoomInfo);
        fillChildAgeList(hotelOrderPageRequest);
        hotelOrderPageRequest.isCouponReceivedSuccess = getIsCouponReceivedSuccess();
        hotelOrderPageRequest.liveRoomID = getLiveCalendarPromotionId();

        return hotelOrderPageRequest;
    }

    /**
     * Only non-null ages of zero or above are appended. A missing filter root, adult-child group
     * or age list, or an exception from getRoomFilterRoot, leaves the list as it was.
     */
    private void fillChildAgeList(HotelOrderPageRequest request) {
        if (request == null) {
            return;
        }
        HotelRoomFilterRoot root = null;
        try {
            root = getRoomFilterRoot();
        } catch (Exception e) {
            // 取不到筛选根节点时不填儿童年龄
        }
        if (root == null) {
            return;
        }
        HotelAdultChildFilterRoot adultChildFilterGroup = root.getAdultChildFilterGroup();
        if (adultChildFilterGroup == null) {
            return;
        }
        List<Integer> childAgeList = adultChildFilterGroup.getChildAgeList();
        if (childAgeList == null) {
            return;
        }
        for (Integer age : childAgeList) {
            if (age != null && age.intValue() >= 0) {
                request.childAgeList.add(age);
            }
        }
    }

    /**
     * True only for hotels of additional type 4 opened from the wise-hotel entry; a null page
     * request gives false.
     */
    public boolean isSaleHotel() {
        if (getHotelAdditionalType() == 4) {
            return pageRequest != null && pageRequest.isFromWiseHotel;
        }
        return false;
    }

    /**
     * Any type other than "IN", ignoring case, is treated as check-out, and a null type throws.
     * The room's own tuple date wins over the page's. With neither multi-night source the result
     * is an empty string.
     */
    private String getTupleDate(String type, HotelRoomInfoWrapper roomInfoWrapper) {
        if (type.equalsIgnoreCase("IN")) {
            if (roomInfoWrapper.isMultiNightRecommendRoom) {
                return roomInfoWrapper.tupleCheckInDate;
            }
            if (isMultiNightRecommend()) {
                return pageRequest.tupleCheckInDate;
            }
            return "";
        }
        if (roomInfoWrapper.isMultiNightRecommendRoom) {
            return roomInfoWrapper.tupleCheckOutDate;
        }
        if (isMultiNightRecommend()) {
            return pageRequest.tupleCheckOutDate;
        }
        return "";
    }

    private void fillStoreProductPosts(HotelOrderPageRequest request, RoomExtraInfo selectedRoomInfo) {
        if (request != null && selectedRoomInfo != null && selectedRoomInfo.storeProductCounts != null && !selectedRoomInfo.storeProductCounts.isEmpty()) {
            for (Map.Entry<Long, Integer> entry : selectedRoomInfo.storeProductCounts.entrySet()) {
                // Counts of zero or below are skipped. Ids with no matching product in the room's
                // list are dropped without error.
                if (entry != null && entry.getValue().intValue() > 0) {
                    HotelStoreProduct product = findStoreProduct(entry.getKey().longValue(), selectedRoomInfo);
                    if (product == null) {
                        continue;
                    }
                    HotelStoreProductPost post = new HotelStoreProductPost();
                    post.productId = product.productId;
                    post.quantity = entry.getValue().intValue();
                    // The price comes from getStoreProductRMBPrice for the product; the map only
                    // supplies the quantity.
                    post.cnySalePrice = getStoreProductRMBPrice(product).price;
                    request.storeProductPost.add(post);
                }
            }
        }
    }

    private void fillMemberPointReward(HotelOrderPageRequest request, RoomExtraInfo selectedRoomInfo) {
        if (request != null && selectedRoomInfo != null && selectedRoomInfo.memberPointReward != null) {
            request.memberPointReward = selectedRoomInfo.memberPointReward;
        }
    }

    private HotelStoreProduct findStoreProduct(long productId, RoomExtraInfo selectedRoomInfo) {
        if (selectedRoomInfo != null && selectedRoomInfo.roomInfoWrapper != null) {
            YouMayWantProductDetail storeProductDetail;
            // When the room's coupon option is selected and an extra room wrapper exists, products
            // come from that wrapper; otherwise from the base room.
            if (selectedRoomInfo.selected && selectedRoomInfo.roomInfoWrapper.getExtraRoomInfoWrapper() != null) {
                storeProductDetail = selectedRoomInfo.roomInfoWrapper.getExtraRoomInfoWrapper().getStoreProductDetail();
            } else {
                storeProductDetail = selectedRoomInfo.roomInfoWrapper.getStoreProductDetail();
            }
            // Only a detail with wantType 1 is searched. The first product with a matching id is
            // returned, and null means no match.
            if (storeProductDetail != null && storeProductDetail.wantType == 1) {
                for (HotelStoreProduct product : (ArrayList<HotelStoreProduct>) (ArrayList) storeProductDetail.productList) {
                    if (product != null && product.productId == productId) {
                        return product;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 下单前信息接口
     *
     * @param request            请求基础数据
     * @param roomInfoWrapper    选定的房型信息
     * @return 返送给下单前信息接口的请求对象
     */
    public HotelBookCheckRequest buildBookCheckRequest(final HotelDetailPageRequest request, final HotelRoomInfoWrapper roomInfoWrapper, final boolean isCouponSelected) {
        HotelBookCheckRequest checkRequest = new HotelBookCheckRequest();
        // The service code depends only on whether the hotel is inland.
        checkRequest.setRealServiceCode(isInland() ? "17020104" : "15020104");
        checkRequest.hotelID = getHotelId();
        checkRequest.currentCityId = getUserCityId();
        checkRequest.roomID = roomInfoWrapper.getRoomId();
        checkRequest.checkAVID = roomInfoWrapper.getCheckAVID();
        checkRequest.ratePlanID = roomInfoWrapper.getRatePlanId();
        checkRequest.checkInDate = getCheckInDate();
        checkRequest.checkOutDate = getCheckOutDate();
        checkRequest.payEType = roomInfoWrapper.getPayType();
        checkRequest.subPayType = roomInfoWrapper.getSubPayType();
        checkRequest.roomCount = getRoomCount2(roomInfoWrapper, isCouponSelected);

        // The flags are OR-ed in so bits already set on the new request stay set.
        checkRequest.controlBitMap |= buildRoomFlags(roomInfoWrapper);
        checkRequest.aBDictionary = roomInfoWrapper.getABDictionary();
        checkRequest.roomPriceList = roomInfoWrapper.getRoomPriceList();
        // Same as above: existing check-info bits are kept and room-state bits are added.
        checkRequest.checkInfo.controlBitMap |= buildRoomStateFlags(roomInfoWrapper);
        checkRequest.checkInfo.latestArrivalTime = request.latestArrivalTime;
        checkRequest.originalOrderID = request.originalOrderID;
        checkRequest.shadowID = roomInfoWrapper.getShadowId();
        checkRequest.isHourRoom = roomInfoWrapper.isHourRoom();
        checkRequest.hotelUserInfo = SharedUtils.getHotelUserInfoModel();
        checkRequest.specialPromotions = roomInfoWrapper.getSpecialPromotions();
        checkRequest.isCouponRefund = isCouponRefund(roomInfoWrapper);
        checkRequest.supplierCtx = roomInfoWrapper.getSupplierCtx();
        checkRequest.isHourRoom = roomInfoWrapper.isHourRoom();
        checkRequest.rewardId = request.rewardId;
        checkRequest.positionIdentifier = getPositionIdentifier();
        checkRequest.minChildAge = getMinChildAge();
        checkRequest.minPriceRoomTraceInfo = getMinPriceRoomTraceInfo();
        checkRequest.detailPriceTraceInfo = getRoomListStartPriceInfo(roomInfoWrapper.isBookable(), roomInfoWrapper).toString();
        Log.e("roompriceinfo", checkRequest.detailPriceTraceInfo);
        checkRequest.remainRoomQuantity = roomInfoWrapper.getRemainRoomQuantity();
        checkRequest.originalOrderInfo = getOriginalOrderInfo();
        checkRequest.invoice = getInvoiceInfo();
        checkRequest.protocolPayment = roomInfoWrapper.getProtocolPayment();
        checkRequest.isJumpToOrderInfo = true;
        checkRequest.roomFilters = getRoomFilters();
        checkRequest.sourceFromTag = getSourceTag();
        checkRequest.scene = 0;
        checkRequest.pPDiscountRules = roomInfoWrapper.getPPDiscountRules();
        checkRequest.passToOrderInput = roomInfoWrapper.getPassToOrderInput();
        return checkRequest;
    }

    private int getRoomCount2(final HotelRoomInfoWrapper roomInfoWrapper, final boolean isCouponSelected) {
        int finalRoomCount = 1;
        // Pick mode for a non-inland hotel keeps the count at 1 before the floor below is applied.
        if (isPickMode() && !isInland()) {
            final String checkinDate = getCheckInDate();
            final String checkoutDate = getCheckOutDate();
            if (DateUtil.compareDateStringByLevel(checkinDate, pageRequest.checkInDate, 2) >= 0
                    && DateUtil.compareDateStringByLevel(checkoutDate, pageRequest.checkOutDate, 2) <= 0) {
                // 比对结果未被使用，房间数仍按 1 计
                HotelDetailViewUtils.isSameRoomRate(getSelectedRoom().getRoomInfo(), pageRequest.originalRoom.getRoomInfo());
            }
        } else if (isShowNotConsideredCheckInConditionTip() && !isCouponSelected) {
            // Without a selected coupon the room's minimum quantity is used, but never fewer than
            // 1 room.
            finalRoomCount = Math.max(1, roomInfoWrapper.getMinQuality());
        } else {
            finalRoomCount = getQuantity();
        }
        // Every branch is floored at the rate's minimum room quantity. For example, a quantity of
        // 1 with getMinQuality() of 2 sends 2 rooms.
        return Math.max(finalRoomCount, roomInfoWrapper.getMinQuality());
    }

    private String getPositionIdentifier() {
        CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
        if (CTLocationUtil.isValidLocation(coordinate2D)) {
            // Output has the form latitude|longitude|coordinate type|oversea flag, with "1" for an
            // oversea location and "0" otherwise. Without a valid cached coordinate the result is
            // an empty string.
            return String.format("%s|%s|%s|%s", coordinate2D.latitude, coordinate2D.longitude, coordinate2D.coordinateType.getValue(), HotelLocationUtils.isOverseaLocation(coordinate2D) ? "1" : "0");
        }
        return "";
    }

    /**
     * Always returns a new object. Its fields stay at their defaults when the page has no original
     * order, and pageRequest must not be null.
     */
    private HotelOriOrderInformation getOriginalOrderInfo() {
        HotelOriOrderInformation info = new HotelOriOrderInformation();
        if (pageRequest.originOrderInfo != null) {
            info.payType = pageRequest.originOrderInfo.payType;
            info.subPayType = pageRequest.originOrderInfo.subPayType;
            info.guaranteeInfo = pageRequest.originOrderInfo.guaranteeInfo;
        }
        return info;
    }

    /**
     * Always returns a new object. Its fields stay at their defaults when the page has no original
     * invoice, and pageRequest must not be null.
     */
    private InvoiceDetailInformationOfRead getInvoiceInfo() {
        InvoiceDetailInformationOfRead information = new InvoiceDetailInformationOfRead();
        if (pageRequest.originInvoice != null) {
            information.deliveryTypeName = pageRequest.originInvoice.deliveryTypeName;
            information.deliveryFee = pageRequest.originInvoice.deliveryFee;
            information.postType = pageRequest.originInvoice.postType;
            information.postPayType = pageRequest.originInvoice.postPayType;
            information.referenceOrderID = pageRequest.originInvoice.referenceOrderID;
        }
        return information;
    }

    /**
     * In pick mode the answer depends only on member login; otherwise it depends on whether the
     * room has a benefit.
     */
    private boolean isCouponRefund(final HotelRoomInfoWrapper roomInfoWrapper) {
        if (isPickMode()) {
            return CtripLoginManager.isMemberLogin();
        } else {
            return hasRoomBenefit(roomInfoWrapper);
        }
    }

    /**
     * Example: gift card support, operationType 4 and non-pick mode give 0x8 | 0x2800 | 0x200 =
     * 0x2A08. operationType 4 also sets 0x800, the bit operationType 1 sets. Unlike
     * fillChildAgeList, getRoomFilterRoot() is used here without a null check.
     */
    private int getRequestControlBits(final HotelDetailPageRequest request) {
        int flag = 0;
        if (request.supportGiftCard) {
            flag |= 0x8;
        }
        if (request.operationType == 2) {
            flag |= 0x10;
        }
        if (request.isRandomHotel)
            flag |= 0x80;
        if (!isPickMode()) {
            flag |= 0x200;
        }

        if (request.operationType == 1) {
            flag |= 0x800;
        }

        if (request.operationType == 4) {
            flag |= 0x2800;
        }

        if (getRoomFilterRoot().shouldResendRequestToService() ||
                getRoomFilterRoot().isSelectedExcludeAdultChildFilter()) {
            Log.d("UIHandler", "disable split");
        }

        if (hasSecondSplit()) {
            flag &= ~(0x1000);
        }
        return flag;
    }

    /**
     * Never returns null. Without a red packet, for live-calendar rooms, or when
     * isChimelongProduct() holds, an empty info object is returned.
     */
    private HotelFireflyRedPacketInfo buildFireflyRedPacketInfo() {
        final FireflyRedPacketInfo redPacketInfo = getFireflyRedPacketInfo();
        if (redPacketInfo == null || isLiveCalendarRoom() || isChimelongProduct()) {
            return new HotelFireflyRedPacketInfo();
        }

        final HotelFireflyRedPacketInfo result = new HotelFireflyRedPacketInfo();
        result.redPacketInfo = redPacketInfo;
        result.cityId = getHotelCityId();
        // The page id follows whether the hotel is overseas.
        result.pageId = isOverseaHotel() ? "hotel_oversea_detail" : "hotel_inland_detail";
        result.masterHotelID = getHotelMasterId();
        return result;
    }
}
