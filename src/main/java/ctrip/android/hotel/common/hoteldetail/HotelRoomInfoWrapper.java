package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.handle.PriceType;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import ctrip.android.hotel.contract.model.CalendarRoomModel;
import ctrip.android.hotel.contract.model.CouponDetailInfo;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.PPDiscountRules;
import ctrip.android.hotel.contract.model.SpecialPromotion;
import ctrip.android.hotel.contract.model.YouMayWantProductDetail;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;

/** Wraps one room of the room list and answers the page's questions about it. */
public class HotelRoomInfoWrapper implements Serializable, LastBookedRoomHolder {

    /** promotionType of a discount taken off the price. */
    private static final int PROMOTION_DISCOUNT = 1;
    /** promotionType of money paid back after the stay. */
    private static final int PROMOTION_REFUND = 2;

    private HotelRoomDataInfo roomInfo;
    /** The room booked together with this one (the "extra room" of a combined offer), or null. */
    private HotelRoomInfoWrapper extraRoomInfoWrapper;

    public HotelRoomInfoWrapper() {
        this(new HotelRoomDataInfo());
    }

    public HotelRoomInfoWrapper(HotelRoomDataInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new HotelRoomDataInfo() : roomInfo;
    }

    public HotelRoomDataInfo getRoomInfo() {
        return roomInfo;
    }

    /** The products bought along with the room, as the order page is sent them. */
    public transient org.json.JSONArray addBuyProducts = new org.json.JSONArray();

    public int getRoomId() {
        return roomInfo.roomID;
    }

    public String getRatePlanId() {
        return roomInfo.ratePlanID == null ? "" : roomInfo.ratePlanID;
    }

    public HotelRoomInfoWrapper getExtraRoomInfoWrapper() {
        return extraRoomInfoWrapper;
    }

    public void setExtraRoomInfoWrapper(HotelRoomInfoWrapper extraRoomInfoWrapper) {
        this.extraRoomInfoWrapper = extraRoomInfoWrapper;
    }

    /** The room's price for the stay in the hotel's own currency (the first price the server gives), or an empty one. */
    public HotelRoomPriceInfo getLocalPrice() {
        if (roomInfo.priceInfo == null || roomInfo.priceInfo.isEmpty() || roomInfo.priceInfo.get(0) == null) {
            return new HotelRoomPriceInfo();
        }
        return roomInfo.priceInfo.get(0);
    }

    /** The currency code of the room's price. */
    public String getCurrency() {
        return getLocalPrice().currencyCode;
    }

    /** What all the rooms cost for all the nights, after discounts. */
    public PriceType getMultiQtyMultiNightTotalAmount() {
        return multiQtyMultiNightTotalAmount == null ? new PriceType() : multiQtyMultiNightTotalAmount;
    }

    /** All discounts of the room added up (for the stay when showTotal), or null when none. */
    public HotelRoomCouponRefunds getDiscountTotalValueRefundModel(boolean showTotal) {
        return sumRefunds(PROMOTION_DISCOUNT, showTotal, "立减");
    }

    /** All refunds after the stay added up (for the stay when showTotal), or null when none. */
    public HotelRoomCouponRefunds getRefundTotalValueRefundModel(boolean showTotal) {
        return sumRefunds(PROMOTION_REFUND, showTotal, "可返");
    }

    private HotelRoomCouponRefunds sumRefunds(int promotionType, boolean showTotal, String defaultName) {
        if (roomInfo.roomCouponRefunds == null) {
            return null;
        }
        HotelRoomCouponRefunds sum = null;
        int count = 0;
        for (HotelRoomCouponRefunds refund : roomInfo.roomCouponRefunds) {
            if (refund == null || refund.promotionType != promotionType) {
                continue;
            }
            if (sum == null) {
                sum = new HotelRoomCouponRefunds();
                sum.promotionType = promotionType;
                sum.refundName = refund.refundName;
            }
            PriceType amount = showTotal ? refund.totalAmount : refund.amount;
            sum.amount.priceValue += amount == null ? 0 : amount.priceValue;
            sum.totalAmount.priceValue += refund.totalAmount == null ? 0 : refund.totalAmount.priceValue;
            count++;
        }
        if (sum == null || sum.amount.priceValue <= 0) {
            return null;
        }
        if (count > 1 || sum.refundName == null || sum.refundName.isEmpty()) {
            sum.refundName = defaultName;
        }
        sum.description = sum.refundName + HotelUtil.getFormatCurrency(getCurrency())
                + sum.amount.getPriceValueForDisplay();
        return sum;
    }

    /** The chat entrance of each hotel (by master hotel id), for the rooms' own chat buttons. */
    private static final java.util.Map<Integer, ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel> CHAT_URL_MODELS =
            java.util.Collections.synchronizedMap(new java.util.HashMap<>());  // a hotel without a chat entrance stores null

    /** Tag of a room that the user booked last time. */
    public static final int LAST_BOOKED_TAG_ID = 10021;
    /** Tag of a room that is sold out. */
    public static final int SOLD_OUT_TAG_ID = 10390;

    /** The kinds of a room's price items (HotelRoomCouponRefunds.refundType). */
    public static class DiscountKey {
        public static final int DISCOUNT = 1;
        public static final int REFUND = 2;
        public static final int TAX = 3;
        public static final int TAX_EXTRA_FIRST = 4;
        public static final int TAX_EXTRA_SECOND = 5;
        public static final int TAX_EXTRA_THIRD = 6;
        public static final int ORIGINAL_PRICE = 7;
        public static final int PRICE_FREE = 8;
        public static final int VEIL_DISCOUNT = 9;
        /** The price of one night of the stay (refundName holds its date). */
        public static final int EVERY_DAY = 10;

        public static boolean isDiscountType(int type) {
            return type == DISCOUNT || type == VEIL_DISCOUNT;
        }

        public static boolean isRefundType(int type) {
            return type == REFUND;
        }

        public static boolean isTaxType(int type) {
            return type == TAX;
        }

        public static boolean isTaxExtraInfoType(int type) {
            return type >= TAX_EXTRA_FIRST && type <= TAX_EXTRA_THIRD;
        }
    }

    /** Told when a chat-entrance model is stored for a hotel. */
    public interface ChatUrlModeAddListener {
        void onChatUrlModeAdded(int id, ChatEntranceURLParamsViewModel model);

        /** The chat entrance models were refreshed (isRefreshed false while a refresh is pending). */
        default void onChatUrlModeRefreshed(boolean isRefreshed) {
        }
    }
    private static final List<ChatUrlModeAddListener> CHAT_URL_LISTENERS = new ArrayList<>();

    /** The hotel's chat parameters; an empty model (no bu) for a hotel the server named none for. */
    public static ChatEntranceURLParamsViewModel getChatUrlModel(int hotelId) {
        ChatEntranceURLParamsViewModel model = CHAT_URL_MODELS.get(hotelId);
        return model != null ? model : new ChatEntranceURLParamsViewModel();
    }

    public static void addChatUrlModel(int hotelId, ChatEntranceURLParamsViewModel model) {
        CHAT_URL_MODELS.put(hotelId, model);
        for (ChatUrlModeAddListener listener : new ArrayList<>(CHAT_URL_LISTENERS)) {
            listener.onChatUrlModeAdded(hotelId, model);
        }
    }

    public static void addChatUrlModeListener(ChatUrlModeAddListener listener) {
        if (listener != null && !CHAT_URL_LISTENERS.contains(listener)) {
            CHAT_URL_LISTENERS.add(listener);
        }
    }

    public static void removeChatUrlModeListener(ChatUrlModeAddListener listener) {
        CHAT_URL_LISTENERS.remove(listener);
    }

    /** The tag that marks the room the user booked last time. */
    public static HotelRoomTagInfo generateLastBookedTag() {
        HotelRoomTagInfo tag = new HotelRoomTagInfo();
        tag.tagID = LAST_BOOKED_TAG_ID;
        tag.tagName = "上次预订";
        tag.title = "上次预订";
        return tag;
    }

    /** The view models of the given room tags (server tags or already built view models). */
    public static List<HotelTagViewModel> convertTags(List tags, PriceType price) {
        List<HotelTagViewModel> result = new ArrayList<>();
        if (tags == null) {
            return result;
        }
        for (Object o : tags) {
            if (o instanceof HotelTagViewModel) {
                result.add((HotelTagViewModel) o);
            } else if (o instanceof HotelRoomTagInfo) {
                HotelRoomTagInfo tag = (HotelRoomTagInfo) o;
                HotelTagViewModel vm = new HotelTagViewModel();
                vm.tagId = tag.tagID;
                vm.tagPosition = tag.tagPosition;
                vm.styleViewModel.mainTagViewModel.tagTitle = tag.title;
                vm.styleViewModel.mainTagViewModel.tagIcon = tag.tagIcon;
                vm.styleViewModel.tagDescription = tag.tagDesc;
                vm.tagDesc = tag.tagDesc;
                vm.agentQuestionAnswer = tag.agentQuestionAnswer;
                result.add(vm);
            }
        }
        return result;
    }
    private HotelBaseRoomDataInfo baseRoomInfo = new HotelBaseRoomDataInfo();
    private HotelRoomDataInfo extraPriceInfoRoomInfo;
    private int masterHotelId;
    private boolean selected;
    private boolean multiBooking;
    private boolean forceInvisibleInSpecialRoomList;
    private CharSequence cachedShowCtripSelfTag;
    private PriceType multiQtySingleNightTotalAmount = new PriceType();
    private PriceType multiQtyMultiNightTotalAmount = new PriceType();

    public String traceId = "";
    public boolean isOpened;
    public boolean isDoPriceRefresh;
    public boolean isLastBookedRoom;
    public boolean isChangeMultiNightRoom;
    public boolean isSendRoomCardType;
    public boolean isLongRentRoom;
    public boolean isShowLongRentTotalPrice;
    public boolean isCancelPolicyLoged;
    public boolean isSellingPoint1Exposed;
    public boolean isSellingPoint2Exposed;
    /** The chat addresses of the rooms' sub-room dialogs, by room id; cleared when a dialog opens. */
    public static final Map<Integer, String> urlModelMap = new HashMap<>();
    public boolean isMultiNightRecommendRoom;
    public boolean isMultiNightRecommendInTileRoom;
    public String multiNightCheckInDate = "";
    public String multiNightCheckOutDate = "";
    public int multiNightCheckNight;
    public String tupleCheckInDate = "";
    public String tupleCheckOutDate = "";
    /** The cancel-policy texts of this room, joined by spaces, for the trace log. */
    public StringBuilder cancelPolicyLogString = new StringBuilder();
    public ShoppingCartRoomInfoModel shoppingCartRoomInfoModel = new ShoppingCartRoomInfoModel();

    public void setRoomInfo(HotelRoomDataInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new HotelRoomDataInfo() : roomInfo;
    }

    public HotelBaseRoomDataInfo getBaseRoomInfo() {
        return baseRoomInfo;
    }

    /** The hotel of the room, as its room-list answer gives it. */
    private ctrip.android.hotel.contract.model.HotelRoomListHotelInfo hotelInfo = new ctrip.android.hotel.contract.model.HotelRoomListHotelInfo();

    public ctrip.android.hotel.contract.model.HotelRoomListHotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(ctrip.android.hotel.contract.model.HotelRoomListHotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo == null ? new ctrip.android.hotel.contract.model.HotelRoomListHotelInfo() : hotelInfo;
    }

    public void setBaseRoomInfo(HotelBaseRoomDataInfo baseRoomInfo) {
        this.baseRoomInfo = baseRoomInfo == null ? new HotelBaseRoomDataInfo() : baseRoomInfo;
    }

    public int getBaseRoomId() {
        return roomInfo.baseRoomID;
    }

    public String getBaseRoomName() {
        return baseRoomInfo.baseRoomName.isEmpty() ? roomInfo.roomName : baseRoomInfo.baseRoomName;
    }

    public String getRoomName() {
        return roomInfo.roomName;
    }

    public int getHotelId() {
        return roomInfo.hotelID;
    }

    public int getMasterHotelId() {
        return masterHotelId;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public String getEncryptedRoomId() {
        return roomInfo.encryptedRoomId;
    }

    public String getUniqueRoomCode() {
        return roomInfo.uniqueRoomCode;
    }

    public int getShadowId() {
        return roomInfo.shadow == null ? 0 : roomInfo.shadow.shadowID;
    }

    public String getAgentName() {
        return roomInfo.shadow == null ? "" : roomInfo.shadow.agentName;
    }

    public long getCheckAVID() {
        return roomInfo.checkAvID;
    }

    public int getPayType() {
        return roomInfo.payType;
    }

    public int getSubPayType() {
        return roomInfo.subPayType;
    }

    public int getVendorCode() {
        return roomInfo.vendorCode;
    }

    public String getSupplierCtx() {
        return roomInfo.supplierCtx;
    }

    public String getPassToOrderInput() {
        return roomInfo.passToOrderInput;
    }

    public String getProtocolPayment() {
        return roomInfo.protocolPayment;
    }

    public String getTraceLogBitMap() {
        return roomInfo.traceLogBitMap;
    }

    public int getPromotionId() {
        return roomInfo.bestPromotionId == null ? 0 : roomInfo.bestPromotionId;
    }

    public long getOrderByRank() {
        return roomInfo.orderByRank;
    }

    public int getRemainRoomQuantity() {
        return roomInfo.remainRoomQuantity;
    }

    public int getMinQuality() {
        return roomInfo.minQuantity;
    }

    public int getMaxGuestCount() {
        return baseRoomInfo.maxGuestCount;
    }

    public String getImageUrl() {
        return baseRoomInfo.pictureList.isEmpty() ? "" : baseRoomInfo.pictureList.get(0).smallUrl;
    }

    public int getRoomImageCount() {
        return baseRoomInfo.pictureList.size();
    }

    public ArrayList<HotelContentDictionaries> getABDictionary() {
        return roomInfo.aBDictionary;
    }

    public ArrayList<PPDiscountRules> getPPDiscountRules() {
        return roomInfo.pPDiscountRules;
    }

    public ArrayList<SpecialPromotion> getSpecialPromotions() {
        return roomInfo.specialPromotions;
    }

    public YouMayWantProductDetail getStoreProductDetail() {
        return roomInfo.storeProductDetail;
    }

    public CalendarRoomModel getCalendarRoomInfo() {
        return roomInfo.calendarRoom;
    }

    /** The product name of a calendar room, empty for other rooms. */
    public String getCalendarRoomProductName() {
        return isCalendarRoom() ? roomInfo.calendarRoom.roomTitle : "";
    }

    public boolean isCalendarRoom() {
        return roomInfo.calendarRoom != null && roomInfo.calendarRoom.roomTitle != null && !roomInfo.calendarRoom.roomTitle.isEmpty();
    }

    // ---- state ----

    /** Bit 1 of roomStatus: the room is bookable; bit 2: it is sold out; bit 4: closed (its price changed). */
    public boolean isBookable() {
        return (roomInfo.roomStatus & 4) == 0;
    }

    public boolean isFull() {
        return (roomInfo.roomStatus & 2) != 0;
    }

    public boolean isGeneralBookable() {
        return isBookable() && !isFull();
    }

    public boolean isFullRoomApply() {
        return isFull() && roomInfo.canApplyFullRoom;
    }

    public boolean isLongRentAutoCoveredRoomApply() {
        return isFull() && roomInfo.canApplyLongRentCover;
    }

    public boolean isDisabled() {
        return !isGeneralBookable();
    }

    public boolean isWillBeSoldOut() {
        return isGeneralBookable() && roomInfo.remainRoomQuantity > 0 && roomInfo.remainRoomQuantity <= 3;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void select() {
        selected = true;
    }

    public void deSelected() {
        selected = false;
    }

    public boolean isMultiBooking() {
        return multiBooking;
    }

    public void setMultiBooking(boolean multiBooking) {
        this.multiBooking = multiBooking;
    }

    public boolean isForceInvisiableInSpecialRoomList() {
        return forceInvisibleInSpecialRoomList;
    }

    public void setIsForceInvisiableInSpecialRoomList(boolean invisible) {
        this.forceInvisibleInSpecialRoomList = invisible;
    }

    public boolean isSame(HotelRoomInfoWrapper other) {
        return other != null && other.getRoomId() == getRoomId() && other.getShadowId() == getShadowId()
                && other.getRatePlanId().equals(getRatePlanId());
    }

    public java.util.ArrayList<ctrip.android.hotel.contract.model.AddBuyProductModuleInfo> getAddBuyProductModuleInfoList() {
        return roomInfo.addBuyProductModuleInfoList;
    }

    /** 1 when the server marks the room as a special recommended room. */
    public int getIsSpecialRecommendRoom() {
        return roomInfo.isSpecialRecommendRoom;
    }

    public boolean isRecommendRoom() {
        return roomInfo.isRecommendRoom;
    }

    public boolean isHourRoom() {
        return roomInfo.roomType == HotelRoomDataInfo.ROOM_TYPE_HOUR;
    }

    public boolean isHiddenPrice() {
        return isHidden();
    }

    public String getHiddenPriceText() {
        return roomInfo.hiddenPriceText;
    }

    public boolean isGuarantee() {
        return roomInfo.guaranteeType > 0;
    }

    public boolean isPrimeUser() {
        return hasTag(10160);
    }

    public boolean hasQuickPass() {
        return hasTag(10130);
    }

    public boolean isBotao() {
        return hasTag(10510);
    }

    public boolean isHuazhuSaleRoom() {
        return hasTag(10520);
    }

    public boolean isFirefly() {
        return hasTag(10600);
    }

    public boolean isVest() {
        return roomInfo.vestInfo != null && !roomInfo.vestInfo.isEmpty();
    }

    public boolean isJumpLayer() {
        return roomInfo.jumpLayer;
    }

    public boolean isMemberShipExclusiveAble() {
        return roomInfo.roomCouponRefundsType > 0;
    }

    public boolean isCouponReceiveAndBook() {
        return hasTag(11600);
    }

    public boolean isSuperValueLowPriceRoom() {
        return hasTag(10580);
    }

    public boolean isHideRoomTip() {
        return isFull();
    }

    public boolean isHasExtraPriceInfoRoomInfo() {
        return extraPriceInfoRoomInfo != null;
    }

    public HotelRoomDataInfo getExtraPriceInfoRoomInfo() {
        return extraPriceInfoRoomInfo;
    }

    public void setExtraPriceInfoRoomInfo(HotelRoomDataInfo info) {
        this.extraPriceInfoRoomInfo = info;
        this.extraRoomInfoWrapper = info == null ? null : new HotelRoomInfoWrapper(info);
    }

    public boolean isBreakfastNoneString(CharSequence text) {
        return text != null && (text.toString().contains("无早") || text.toString().contains("不含早"));
    }

    public CharSequence getCachedShowCtripSelfTag() {
        return cachedShowCtripSelfTag;
    }

    public void cachedShowCtripSelfTag(CharSequence tag) {
        this.cachedShowCtripSelfTag = tag;
    }

    // ---- tags ----

    private boolean hasTag(int id) {
        for (HotelRoomTagInfo tag : roomInfo.roomTagList) {
            if (tag.tagID == id) {
                return true;
            }
        }
        return false;
    }

    private String tagTitle(int type) {
        for (HotelRoomTagInfo tag : roomInfo.roomTagList) {
            if (tag.tagID == type && !tag.title.isEmpty()) {
                return tag.title;
            }
        }
        return "";
    }

    public List<HotelTagViewModel> getTags() {
        return convertTags(roomInfo.roomTagList, getLocalPrice().avgPriceAfterDiscount);
    }

    public HotelTagViewModel getTagById(int id) {
        for (HotelTagViewModel tag : getTags()) {
            if (tag.tagId == id) {
                return tag;
            }
        }
        return null;
    }

    public List<HotelTagViewModel> getMarketTagsByPosition(int position) {
        List<HotelTagViewModel> result = new ArrayList<>();
        for (HotelTagViewModel tag : getTags()) {
            if (tag.tagPosition == position) {
                result.add(tag);
            }
        }
        return result;
    }

    /** Marks the room as sold out with its tag (once). */
    public void addSoldOutTag() {
        if (!hasTag(SOLD_OUT_TAG_ID)) {
            HotelRoomTagInfo tag = new HotelRoomTagInfo();
            tag.tagID = SOLD_OUT_TAG_ID;
            tag.title = "已订完";
            roomInfo.roomTagList.add(tag);
        }
    }

    /** Puts the last-booked tag where the guess-you-like tag stood (or first). */
    public void substituteGuessYouLikeWithLastBookedTag() {
        ArrayList<HotelRoomTagInfo> tags = roomInfo.roomTagList;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).tagID == LAST_BOOKED_TAG_ID) {
                return;
            }
        }
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).tagID == 10020) {
                tags.set(i, generateLastBookedTag());
                return;
            }
        }
        tags.add(0, generateLastBookedTag());
    }

    // ---- texts ----

    public ctrip.android.hotel.contract.model.MealDetailInfo getMealDetailInfo() {
        return roomInfo.mealDetailInfo;
    }

    public String getPropertyValueText(int key) {
        HotelContentDictionaries d = getProperty(key);
        return d == null ? "" : d.value;
    }

    /** The room's property text of this key, or null when the room has none. */
    public HotelContentDictionaries getProperty(int key) {
        for (HotelContentDictionaries d : roomInfo.propertyValueList) {
            if (d.key == key) {
                return d;
            }
        }
        return null;
    }

    public CharSequence getBreakfastInfo() {
        return tagTitle(5);
    }

    public CharSequence getAddBreakfast() {
        return getPropertyValueText(501);
    }

    public CharSequence getBedInfo() {
        return baseRoomInfo.bedName.isEmpty() ? tagTitle(4) : baseRoomInfo.bedName;
    }

    public CharSequence getAddBedNew() {
        return getPropertyValueText(502);
    }

    public CharSequence getAreaInfo() {
        return baseRoomInfo.area;
    }

    public CharSequence getLiveInfo() {
        return baseRoomInfo.maxGuestCount > 0 ? baseRoomInfo.maxGuestCount + "人入住" : "";
    }

    public CharSequence getNoSmokeExInfo() {
        return getPropertyValueText(503);
    }

    public CharSequence getChummageTypeCharSequence() {
        return getPropertyValueText(504);
    }

    public CharSequence getHouseTypeCharSequence() {
        return getPropertyValueText(505);
    }

    public CharSequence getKitchenCharSequence() {
        return getPropertyValueText(506);
    }

    public CharSequence getWindowDescriptionCharSequenceForRoomTile() {
        return getPropertyValueText(507);
    }

    public String getWindowDefectValue() {
        return getWindowDescriptionCharSequenceForRoomTile().toString();
    }

    public String getNoSmokeDefectValue() {
        return getNoSmokeExInfo().toString();
    }

    /** The room's special facilities as one text, empty when it has none. */
    public CharSequence getSpecialRoomFacilities() {
        return getPropertyValueText(508);
    }

    /** The free-style cart's note that this room's price changed; empty when it did not. */
    public String getPriceChangeTipForShoppingCartFreeStyleRoom() {
        return shoppingCartRoomInfoModel.priceChangeTip;
    }

    public CharSequence getRoomNameTextTile() {
        return roomInfo.roomName;
    }

    public android.text.SpannableStringBuilder getDisplayNameForGroupStyleSubRoom() {
        return new android.text.SpannableStringBuilder(roomInfo.roomName);
    }

    /** The text that lets the user ask for a full room. */
    public String getAskFullRoomInfo() {
        return getPropertyValueText(601);
    }

    /** What the hotel asks as guarantee for the room, empty when none. */
    public String getGuaranteeTip() {
        return isGuarantee() ? getPropertyValueText(602) : "";
    }

    public CharSequence getAskFullRoomInfoValue() {
        return isFullRoomApply() ? getAskFullRoomInfo() : "";
    }

    public CharSequence getPriceDescription() {
        return getPropertyValueText(801);
    }

    public CharSequence getRoomPriceEncourageTip(boolean hideWhenAskFull) {
        return hideWhenAskFull && isFullRoomApply() ? "" : getPropertyValueText(803);
    }

    public CharSequence getRoomPriceEncourageTip(boolean hideWhenAskFull, String status) {
        return getRoomPriceEncourageTip(hideWhenAskFull);
    }

    public String getRoomPriceEncourageTipIcon(boolean hideWhenAskFull) {
        return hideWhenAskFull && isFullRoomApply() ? "" : getPropertyValueText(804);
    }

    public String getRoomPriceEncourageTipIcon(boolean hideWhenAskFull, String status) {
        return getRoomPriceEncourageTipIcon(hideWhenAskFull);
    }

    public boolean hasTodayBeforeDawnEncourageTip() {
        return !getPropertyValueText(805).isEmpty();
    }

    public String getRoomAdditionalTipColor() {
        return getPropertyValueText(806);
    }

    public String getRobRoomSuccessRateTip() {
        return getPropertyValueText(807);
    }

    public String getLowPriceTip() {
        return getPropertyValueText(808);
    }

    /** The low-price tip above the price; universal-coupon hotels show none. */
    public String buildLowPriceTipViewModel(boolean isUniversalCouponHotel) {
        return isUniversalCouponHotel ? "" : getLowPriceTip();
    }

    public String getSellPoint() {
        return getPropertyValueText(809);
    }

    public String getTaxDescBelowPrice() {
        return getPropertyValueText(810);
    }

    public String getHourRoomTipAboveRoomPrice() {
        return isHourRoom() ? getPropertyValueText(811) : "";
    }

    public String getHourRoomTipBelowRoomName() {
        return isHourRoom() ? getPropertyValueText(812) : "";
    }

    public String getCouponDescription() {
        return tagTitle(11600);
    }

    public String getDefectValue(boolean withTax) {
        return getPropertyValueText(withTax ? 702 : 701);
    }

    /** The start,end indexes of the defect text to underline, if the server gives them ("3,7"). */
    public String[] getDefectInfoUnderlineIndex() {
        String value = getPropertyValueText(703);
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    public HotelContentDictionaries getSaleTimerInfo() {
        return getProperty(901);
    }

    public String getPayButtonText(boolean clickable) {
        if (!clickable || !isGeneralBookable()) {
            return "订完";
        }
        return roomInfo.payType == 1 ? "到店付" : "预订";
    }

    public String getPayButtonTextAsBrandUpgradeUIStyle() {
        return isGeneralBookable() ? "订" : "满";
    }

    public boolean getIsParentChildIcon() {
        return hasTag(10700);
    }

    // ---- underline flags: a text is underlined when the server gives an explanation of it ----

    public boolean isBreakfastInfoShowUnderline() {
        return !getPropertyValueText(1501).isEmpty();
    }

    public boolean isBedInfoShowUnderline() {
        return !getPropertyValueText(1502).isEmpty();
    }

    public boolean isAddBedNewShowUnderline() {
        return !getPropertyValueText(1503).isEmpty();
    }

    public boolean isLiveInfoShowUnderline() {
        return !getPropertyValueText(1504).isEmpty();
    }

    public boolean isAreaShowUnderLine() {
        return !getPropertyValueText(1505).isEmpty();
    }

    public boolean isNoSmokeExInfoShowUnderLine() {
        return !getPropertyValueText(1506).isEmpty();
    }

    public boolean isChummageTypeShowUnderline() {
        return !getPropertyValueText(1507).isEmpty();
    }

    public boolean isHouseTypeShowUnderline() {
        return !getPropertyValueText(1508).isEmpty();
    }

    public boolean isKitchenShowUnderLine() {
        return !getPropertyValueText(1509).isEmpty();
    }

    public boolean isShowWindowInfoUnderLineSecond() {
        return !getPropertyValueText(1510).isEmpty();
    }

    public boolean isRoomNameTextTileShowUnderline() {
        return !getPropertyValueText(1511).isEmpty();
    }

    public ArrayList<HotelRoomPriceInfo> getRoomPriceList() {
        return roomInfo.priceInfo;
    }

    public PriceType getAvgPriceAfterDiscount() {
        return getLocalPrice().avgPriceAfterDiscount;
    }

    public PriceType getTotalPriceAfterDiscountIncludeTax() {
        return getLocalPrice().totalPriceAfterDiscountIncludeTax;
    }

    /** The tax of one night. */
    public PriceType getAverageTaxPrice() {
        return getLocalPrice().avgTax;
    }

    /** The sale text that the map shows with the room's price (key 902), or null. */
    public HotelContentDictionaries getMapPriceSaleDict() {
        return getProperty(902);
    }

    public PriceType getTotalTaxPrice() {
        HotelRoomPriceInfo p = getLocalPrice();
        return new PriceType(p.totalPriceIncludeTax.priceValue - p.totalPriceAfterDiscount.priceValue);
    }

    public PriceType getMultiQtySingleNightTotalAmount() {
        return multiQtySingleNightTotalAmount;
    }

    public void setMultiQtySingleNightTotalAmount(HotelRoomDataInfo combined) {
        multiQtySingleNightTotalAmount = combined == null || combined.priceInfo.isEmpty()
                ? new PriceType() : combined.priceInfo.get(0).avgPriceAfterDiscount;
    }

    public void setMultiQtyMultiNightTotalAmount(HotelRoomDataInfo combined) {
        multiQtyMultiNightTotalAmount = combined == null || combined.priceInfo.isEmpty()
                ? new PriceType() : combined.priceInfo.get(0).totalPriceAfterDiscount;
    }

    private HotelRoomCouponRefunds refundOfType(int type) {
        for (HotelRoomCouponRefunds r : roomInfo.roomCouponRefunds) {
            if (r.refundType == type) {
                return r;
            }
        }
        return null;
    }

    private HotelRoomCouponRefunds priceItem(String name, PriceType amount) {
        HotelRoomCouponRefunds r = new HotelRoomCouponRefunds();
        r.refundName = name;
        r.amount = amount;
        return r;
    }

    private long sumOf(int type) {
        long sum = 0;
        for (HotelRoomCouponRefunds r : roomInfo.roomCouponRefunds) {
            if (r.refundType == type) {
                sum += r.amount.priceValue;
            }
        }
        return sum;
    }

    public HotelRoomCouponRefunds getAllCheckNightsTotalPrice() {
        return priceItem("总价", getLocalPrice().totalPriceAfterDiscount);
    }

    public HotelRoomCouponRefunds getAllCheckNightsTotalPriceIncludeTax() {
        return priceItem("含税总价", getLocalPrice().totalPriceIncludeTax);
    }

    public HotelRoomCouponRefunds getAllCheckNightsAveragePrice() {
        return priceItem("均价", getLocalPrice().avgPriceAfterDiscount);
    }

    public HotelRoomCouponRefunds getTaxRefundModel(boolean withTax) {
        return priceItem("税/费", withTax ? getTotalTaxPrice() : getLocalPrice().avgTax);
    }

    public HotelRoomCouponRefunds getOriginalPriceInfoModel(boolean withTax) {
        return refundOfType(DiscountKey.ORIGINAL_PRICE);
    }

    /** The original price item for the price dialog: for one night, or for the whole stay when showTotal. */
    public HotelRoomCouponRefunds getOriginalPriceRefundModelForPriceDetailDialog(boolean showTotal) {
        HotelRoomCouponRefunds r = getOriginalPriceInfoModel(false);
        if (r == null || !showTotal) {
            return r;
        }
        return priceItem(r.refundName, r.totalAmount);
    }

    /** The discounted price item for the price dialog: the night average, or the stay total when showTotal. */
    public HotelRoomCouponRefunds getDiscountPriceRefundModelForPriceDetailDialog(boolean showTotal) {
        return showTotal ? getAllCheckNightsTotalPrice() : getAllCheckNightsAveragePrice();
    }

    public String getOriginalPriceAmount(boolean withTax) {
        HotelRoomCouponRefunds r = getOriginalPriceInfoModel(withTax);
        return r == null ? "" : r.amount.getPriceValueForDisplay();
    }

    public HotelRoomCouponRefunds getPriceFreeRoomModel(boolean withTax) {
        return refundOfType(DiscountKey.PRICE_FREE);
    }

    public HotelRoomCouponRefunds getVeilDiscountInfoModel(boolean withTax) {
        return refundOfType(DiscountKey.VEIL_DISCOUNT);
    }

    public HotelRoomCouponRefunds getTaxExtraInfoTypeFirstModel(boolean withTax) {
        return refundOfType(DiscountKey.TAX_EXTRA_FIRST);
    }

    public HotelRoomCouponRefunds getTaxExtraInfoTypeSecondModel(boolean withTax) {
        return refundOfType(DiscountKey.TAX_EXTRA_SECOND);
    }

    public HotelRoomCouponRefunds getTaxExtraInfoTypeThirdModel(boolean withTax) {
        return refundOfType(DiscountKey.TAX_EXTRA_THIRD);
    }

    /** The discount and refund items that the price dialog lists. */
    public ArrayList<HotelRoomCouponRefunds> getDiscountListShowOnDialog(boolean withTax) {
        ArrayList<HotelRoomCouponRefunds> list = new ArrayList<>();
        for (HotelRoomCouponRefunds r : roomInfo.roomCouponRefunds) {
            if (DiscountKey.isDiscountType(r.refundType) || DiscountKey.isRefundType(r.refundType)
                    || (withTax && (DiscountKey.isTaxType(r.refundType) || DiscountKey.isTaxExtraInfoType(r.refundType)))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The price of each night, for the price dialog. */
    public ArrayList<HotelRoomCouponRefunds> getEveryDayDetailItemListShowOnDialog() {
        ArrayList<HotelRoomCouponRefunds> list = new ArrayList<>();
        for (HotelRoomCouponRefunds r : roomInfo.roomCouponRefunds) {
            if (r.refundType == DiscountKey.EVERY_DAY) {
                list.add(r);
            }
        }
        return list;
    }

    public String getPricePrefixTextRefundModel(boolean withTax, boolean forDialog) {
        return getLocalPrice().totalDays > 1 ? "均" : "";
    }

    public String getPricePrefixTextRefundModel(Boolean withTax, boolean forDialog) {
        return getPricePrefixTextRefundModel(withTax != null && withTax, forDialog);
    }

    /** The prefix before the room's price in the room list ("均" for an average over several nights). */
    public String getPricePrefixText(boolean withTax) {
        return getPricePrefixTextRefundModel(withTax, false);
    }

    /** The long-rent room's average night price as text ("均¥123"), tax-inclusive when asked. */
    public String getLongRentAvgPriceText(boolean withTax) {
        PriceType avg = withTax ? getLocalPrice().avgPriceIncludeTax : getLocalPrice().avgPriceAfterDiscount;
        return "均" + getCurrency() + avg.getPriceValueForDisplay();
    }

    /** The text before the tax/fee paid on top of the shown price. */
    public String getTaxFeePreText() {
        return "另付税/费";
    }

    /** The tax/fee paid on top of one night's price ("0" when there is none). */
    public String getTaxFeePrice() {
        return new PriceType(getLocalPrice().avgTax.priceValue).getPriceValueForDisplay();
    }

    public String getTaxFeeCurrency() {
        return getCurrency();
    }

    public CharSequence getTaxFeeAddInDisplayPrice(Context context) {
        long tax = getLocalPrice().avgTax.priceValue;
        return tax > 0 ? "另付税/费" + getCurrency() + new PriceType(tax).getPriceValueForDisplay() : "";
    }

    public long getBackAmountValue() {
        return sumOf(DiscountKey.REFUND);
    }

    public CharSequence getBackAmountStrV2() {
        long back = getBackAmountValue();
        return back > 0 ? "返" + new PriceType(back).getPriceValueForDisplay() : "";
    }

    public CouponDetailInfo getCouponDetailInfo() {
        return roomInfo.couponDetailInfo;
    }

    /** The address that books this room elsewhere (a vendor's page), empty when it books here. */
    public String getTransUrl() {
        return roomInfo.transUrl;
    }

    private transient RoomDialogWrapper roomDialogWrapper;

    /** The lines of the room's detail dialog, built on first use. */
    public RoomDialogWrapper getRoomDialogWrapper() {
        if (roomDialogWrapper == null) {
            roomDialogWrapper = new RoomDialogWrapper(this);
        }
        return roomDialogWrapper;
    }

    public CharSequence getSubRoomNameForDialog() {
        return roomInfo.roomName == null ? "" : roomInfo.roomName;
    }

    /** The base room's pictures as the room dialog lists them. */
    public List<ctrip.android.hotel.contract.model.BaseRoomImageItem> getImageItemList() {
        List<ctrip.android.hotel.contract.model.BaseRoomImageItem> list = new ArrayList<>();
        for (ctrip.android.hotel.contract.model.HotelBasicImage image : baseRoomInfo.pictureList) {
            ctrip.android.hotel.contract.model.BaseRoomImageItem item = new ctrip.android.hotel.contract.model.BaseRoomImageItem();
            item.smallUrl = image.smallUrl;
            item.largeUrl = image.largeUrl;
            item.title = image.imageTitle;
            list.add(item);
        }
        return list;
    }

    public List<ctrip.android.hotel.contract.model.BaseRoomVideoItem> getRoomVideoItemList() {
        return baseRoomInfo.videoList;
    }

    public int getBaseRoomCommentNum() {
        return baseRoomInfo.commentCount;
    }

    public String getHotelRoomVestAgentRemark() {
        return roomInfo.vestInfo;
    }

    /** A room whose price the server hides (it sends a text in its place). */
    public boolean isHidden() {
        return roomInfo.hiddenPriceText != null && !roomInfo.hiddenPriceText.isEmpty();
    }

    public List<HotelRoomCouponRefunds> getRoomCouponRefunds() {
        return roomInfo.roomCouponRefunds;
    }

    /** The note of a pay-at-hotel room that needs a guarantee; empty otherwise. */
    public CharSequence getGuaranteeMessage() {
        return isGuarantee() ? "到店付需担保" : "";
    }

    public CharSequence getHotelRoomGuranteeInfo() {
        return getGuaranteeMessage();
    }

    public List<Integer> getFoodOptionId() {
        return roomInfo.foodOptionIds;
    }

    public int getLadderType() {
        return roomInfo.ladderType;
    }

    public List<ctrip.android.hotel.contract.model.LadderCancelPolicyTableItem> getLadderCancelPolicy() {
        return roomInfo.ladderCancelPolicyList;
    }

    // ---- last booked room (LastBookedRoomHolder) ----

    private ctrip.android.hotel.contract.model.LastBookedRoomInfo lastBookedRoomInfo;

    @Override
    public ctrip.android.hotel.contract.model.LastBookedRoomInfo getLastBookedRoomInfo() {
        return lastBookedRoomInfo;
    }

    @Override
    public void setLastBookedInfo(ctrip.android.hotel.contract.model.LastBookedRoomInfo info) {
        lastBookedRoomInfo = info;
    }

    /** The room's unique code, which a last booked entry is matched by. */
    @Override
    public String getRoomUnicode() {
        return getUniqueRoomCode();
    }

    /** The average price per night after discount, as shown. */
    @Override
    public String getRoomBookedPrice() {
        return getLocalPrice().avgPriceAfterDiscount.getPriceValueForDisplay();
    }
    /** The room filters the room matches, as "type|value". */
    public List<String> getRoomFilters() {
        return roomInfo.roomFilters;
    }

    // ---- room layer (float) ----

    /** The house-type line of the room layer. */
    public ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel getHouseTypeInfoViewModel() {
        ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel line = new ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel();
        line.itemTitle = "房型";
        line.itemValue = getHouseTypeCharSequence().toString();
        return line;
    }

    /** The bedrooms of a house-type room, each with its beds and bathrooms. */
    public ArrayList<ctrip.android.hotel.contract.model.HouseTypeInfo> getHouseTypeInfo() {
        return roomInfo.houseTypeInfoList;
    }

    /** The check-in time tip of an hour room in the room layer; empty for other rooms. */
    public String getHourRoomTipInRoomDialog() {
        return isHourRoom() ? getPropertyValueText(813) : "";
    }

    /** How an hour room is used; empty for other rooms. */
    public String getHourRoomDesc() {
        return isHourRoom() ? getPropertyValueText(814) : "";
    }

    public ctrip.android.hotel.contract.model.ParentChildInfo getParentChildInfo() {
        return roomInfo.parentChildInfo;
    }

    public List<HotelTagViewModel> getEasyTagList() {
        return convertTags(roomInfo.easyTagList, getLocalPrice().avgPriceAfterDiscount);
    }

    public ctrip.android.hotel.contract.model.RoomPopBanner getRoomPopBanner() {
        return roomInfo.roomPopBanner;
    }

    /** The tags the room layer reads: all the room's tags. */
    public List<HotelTagViewModel> getRoomDialogTags() {
        return getTags();
    }

    public String getInvoicePolicy() {
        return getPropertyValueText(815);
    }

    public String getPointsPolicy() {
        return getPropertyValueText(816);
    }

    /** An online-paid room whose fee the hotel itself collects (sub pay type 2). */
    public boolean isBookingPHRoom() {
        return roomInfo.payType == ctrip.android.hotel.contract.model.HotelPayTypeEnum.PP.getValue() && roomInfo.subPayType == 2;
    }

    /** Whether the price dialog lists a discount or refund (or, withTax, a tax) item. */
    public boolean isHasPromotionTypeActivity(boolean withTax) {
        return !getDiscountListShowOnDialog(withTax).isEmpty();
    }

    /** Whether the room has a tax extra item of any of the three types. */
    public boolean isHasTaxExtraInfo(boolean withTax) {
        return getTaxExtraInfoTypeFirstModel(withTax) != null || getTaxExtraInfoTypeSecondModel(withTax) != null
                || getTaxExtraInfoTypeThirdModel(withTax) != null;
    }

    /** The text telling that the price covers several nights; empty when the server gives none. */
    public String getPriceContainsPriceMutiNightText() {
        return getPropertyValueText(817);
    }

    /** The tax item charged apart from the shown price, or null. */
    public HotelRoomCouponRefunds getTaxSeparateRefundModel() {
        return refundOfType(DiscountKey.TAX);
    }

    /** The name of the tax-included night price (D version of the price display). */
    public HotelRoomCouponRefunds getRoomCouponRefundForTaxPriceVerD() {
        return priceItem("含税价", getLocalPrice().avgPriceIncludeTax);
    }

    /** The tax-included night price with its currency (D version of the price display). */
    public ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel getHotelTinyPriceForTaxPriceVerD() {
        ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel tiny = new ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel();
        tiny.price = getLocalPrice().avgPriceIncludeTax;
        tiny.currency = getLocalPrice().currencyCode;
        return tiny;
    }

    /** The total price of the stay after discounts, without tax. */
    public PriceType getTotalPriceAfterDiscount() {
        return getLocalPrice().totalPriceAfterDiscount;
    }

    /** Whether a Flutter room attribute names this room: same room, shadow and rate plan ids. */
    public boolean isSame(ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel attribute) {
        return attribute != null && Integer.valueOf(getRoomId()).equals(attribute.getRoomID())
                && Integer.valueOf(getShadowId()).equals(attribute.getShadowID()) && getRatePlanId().equals(attribute.getRatePlanID());
    }

    /**
     * The room's sale tip of this kind ("totalPrice" for total prices, "avgPriceWithoutTax" for night
     * prices): its property entry 818 of that name; empty when the room has none.
     */
    public String getBasicRoomSaleTips(String kind) {
        for (HotelContentDictionaries d : roomInfo.propertyValueList) {
            if (d.key == 818 && d.name.equals(kind)) {
                return d.value;
            }
        }
        return "";
    }

    /** The state of the physical room (e.g. how many are left), empty when the server gives none. */
    public CharSequence getPhysicalRoomStatus() {
        return getPropertyValueText(819);
    }
}
