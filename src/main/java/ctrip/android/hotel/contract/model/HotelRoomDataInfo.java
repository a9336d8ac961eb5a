package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/**
 * A room of the room-list response.
 */
public class HotelRoomDataInfo extends CtripBusinessBean implements Cloneable {
    public int roomID;
    public String ratePlanID = "";
    public ArrayList<HotelRoomTagInfo> roomTagList = new ArrayList<>();
    public int baseRoomID = 0;
    public String uniqueRoomCode = "";
    public String personPlanID = "";
    public String roomName = "";
    /** 1: pay at the hotel, 2: pay online. */
    public int payType = 0;
    /** Until when the room can be cancelled free ("yyyy-MM-dd HH:mm"); empty when it cannot. */
    public String lastCancelTime = "";
    public ArrayList<HotelRoomPriceInfo> priceInfo = new ArrayList<>();
    /** How the price is shown (labels, the floating price detail). */
    public PriceInfoDisplay priceInfoDisplay = new PriceInfoDisplay();
    /** Discounts (promotionType 1) and refunds after the stay (promotionType 2) of this room. */
    public ArrayList<HotelRoomCouponRefunds> roomCouponRefunds = new ArrayList<>();
    /** Rewards the member can take for points with this room; null when it offers none. */
    public HotelMemberPointReward memberPointReward;
    public static final int ROOM_TYPE_HOUR = 1;
    public int hotelID = 0;
    /** 1: hour room; 0: a room for the night. */
    public int roomType = 0;
    /** Bit 2: sold out; bit 4: closed (its price changed). */
    public int roomStatus = 0;
    /** Bit 0x400: the shown price may be booked. */
    public int roomProperty = 0;
    public int subPayType = 0;
    public int balanceType = 0;
    public long checkAvID = 0;
    public Integer bestPromotionId = null;
    public int remainRoomQuantity = 0;
    public int minQuantity = 1;
    public int manyRoomThreshould = 0;
    public long orderByRank = 0;
    public int guaranteeType = 0;
    public boolean isRecommendRoom = false;
    public int isSpecialRecommendRoom = 0;
    public MealDetailInfo mealDetailInfo = new MealDetailInfo();
    public RoomPicturePre roomPicturePre = new RoomPicturePre();
    public ArrayList<AddBuyProductModuleInfo> addBuyProductModuleInfoList = new ArrayList<>();
    /** The room answers the guest's in-hotel search (IIQA). */
    public boolean iiqaRoom = false;
    /** Ids of the meal options (RoomFoodOptionInfo.optionId) that can be added to this room. */
    public ArrayList<Integer> foodOptionIds = new ArrayList<>();
    /** 0 for a plain cancellation policy; other values mark a stepped (ladder) one. */
    public int ladderType = 0;
    public ArrayList<LadderCancelPolicyTableItem> ladderCancelPolicyList = new ArrayList<>();
    public boolean isNewRoomName = false;
    public boolean canApplyFullRoom = false;
    public boolean canApplyLongRentCover = false;
    public boolean jumpLayer = false;
    public String vestInfo = "";
    public String transUrl = "";
    public String encryptedRoomId = "";
    public String hiddenPriceText = "";
    public int vendorCode = 0;
    public String supplierCtx = "";
    public String passToOrderInput = "";
    public String protocolPayment = "";
    public String traceLogBitMap = "";
    public String dispatchid = "";
    public String postTraceData = "";
    public String rewardIds = "";
    public String roomGiftSP = "";
    public String roomCouponRefundsImg = "";
    public String roomCouponRefundsText = "";
    public int roomCouponRefundsType = 0;
    public RoomShadowInfo shadow = new RoomShadowInfo();
    public RoomBookingRule bookingRule = new RoomBookingRule();
    public CalendarRoomModel calendarRoom = new CalendarRoomModel();
    public CouponDetailInfo couponDetailInfo = new CouponDetailInfo();
    public YouMayWantProductDetail storeProductDetail = null;
    public ArrayList<HotelRoomTagInfo> price5RoomTagList = new ArrayList<>();
    /** Texts of the room by key (e.g. 702 the check-in date text, 803 the price encouragement tip). */
    public ArrayList<HotelContentDictionaries> propertyValueList = new ArrayList<>();
    public ArrayList<HotelContentDictionaries> aBDictionary = new ArrayList<>();
    public ArrayList<PPDiscountRules> pPDiscountRules = new ArrayList<>();
    public ArrayList<SpecialPromotion> specialPromotions = new ArrayList<>();
    /** The room filters the room matches, as "type|value" (e.g. "23|10"). */
    public ArrayList<String> roomFilters = new ArrayList<>();
    public ComplicatedBedInfo complicatedBedInfo = new ComplicatedBedInfo();
    public ArrayList<HouseTypeInfo> houseTypeInfoList = new ArrayList<>();
    public ParentChildInfo parentChildInfo = new ParentChildInfo();
    public RoomPopBanner roomPopBanner = new RoomPopBanner();
    /** The easy-fare tags of the room. */
    public ArrayList<HotelRoomTagInfo> easyTagList = new ArrayList<>();
    public ProtocolPaymentInfo protocolPaymentInfo = new ProtocolPaymentInfo();
    /** The A/B experiments this room was priced under. */
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    /** The price compared with (e.g. another channel's), null when there is none. */
    public ContrastPriceModel contrastPriceInfo = null;
    /** The incentive text of the room (shown as the sold-out tip of a full base room). */
    public String incentiveText = "";
}
