package ctrip.android.hotel.common;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Locale;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.CombineZoneModel;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.HotelNearbyPoi;
import ctrip.android.hotel.contract.model.HotelOriOrderInformation;
import ctrip.android.hotel.contract.model.InvoiceDetailInformationOfRead;
import ctrip.android.hotel.contract.model.KeywordTypeInfo;
import ctrip.android.hotel.contract.model.ZoneMapModel;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * What the detail page is opened for: the hotel, the stay (check-in and check-out, yyyyMMdd), the
 * number of rooms and guests, and where the user came from. Other screens pass it whole under
 * {@link #EXTRA_KEY}; a caller may instead give the plain extras named below.
 */
public class HotelDetailPageRequest implements Serializable {

    public static final String EXTRA_KEY = "hotel_detail_page_request";
    public static final String EXTRA_HOTEL_ID = "hotel_id";
    public static final String EXTRA_HOTEL_CITY_ID = "hotel_city_id";
    public static final String EXTRA_HOTEL_DATA_TYPE = "hotel_data_type";
    public static final String EXTRA_CHECK_IN = "check_in_date";
    public static final String EXTRA_CHECK_OUT = "check_out_date";
    public static final String EXTRA_ROOM_QUANTITY = "room_quantity";
    public static final String EXTRA_ADULT_NUM = "adult_num";
    public static final String EXTRA_CHILD_NUM = "child_num";
    public static final String EXTRA_FROM_LIST = "is_from_list";

    public int hotelId = 0;
    public int hotelCityId = 0;
    /** 1: a hotel at home, 2: a hotel abroad. */
    public int hotelDataType = 1;
    public String hotelName = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    /** Number of rooms. */
    public int quantity = 1;
    public int adultNum = 1;
    public int childNum = 0;
    public boolean isFromList = false;
    public boolean isFlutter = false;
    public int activityRequestCode = 0;
    public boolean isShowPageTransitionAnimation = false;
    public String mStarPlanetId = "";
    public boolean isNewOrderModificationMode = false;
    // Where the user came from and what the opener asked for.
    public String sourceTag = "";
    public String fromAction = "";
    public String activityComeFrom = "";
    public int hotelStar = -1;
    public String hotelENName = "";
    public int hotelCategoryType = 0;
    public int hotelAdditionalType = 0;
    public int selectHotelSourceType = 0;
    public int hotelPosition = 0;
    public int hotelRankingId = 0;
    public int flagShipStoreId = 0;
    public int operationType = 0;
    public int showKidsGuideValue = 0;
    /** 2: prices are shown for the whole stay. */
    public int viewTotalPriceType = 0;
    public boolean viewMultiNightTotalPrice = false;
    public int simpleFlutterDetailType = 0;
    public int liveRoomPromotionId = 0;
    public int hotSaleType = 0;
    public int hotSaleId = 0;
    public int presaleProductType = 0;
    public int presaleProductId = 0;
    public int universalCouponCount = 0;
    public int universalCouponListType = 0;
    public String universalCouponProductId = "";
    public String couponAdditionText = "";
    public String calendarRegionLeft = "";
    public String calendarRegionRight = "";
    public String listDispatchId = "";
    public String listBillboardTitle = "";
    public String listPriceRoomID = "";
    public String minPriceRoomTraceInfo = "";
    public String minPriceRoomTraceInfo2 = "";
    public String sourceStartPriceKey = "";
    public String starPlanetProductBatchCode = "";
    public String startPriceRoomInfo = "";
    public String adHotelTrace = "";
    public String defaultImageUrl = "";
    public String freeRoomId = "";
    public String poiType = "";
    public String poiLocation = "";
    public String landmark = "";
    public String positionRemark = "";
    public String isPrime = "0";
    // An order being changed: its id, room, stay and pay type.
    public long originalOrderID = 0;
    public int originalPayType = 0;
    public HotelRoomInfoWrapper originalRoom = null;
    public int shadowID = 0;
    public String ratePlanID = "";
    public long checkAvID = 0;
    public String rewardId = "";
    public String contactPhone = "";
    public String latestArrivalTime = "";
    public String modifyRoomId = "";
    public String modifyRoomCode = "";
    public String multiNightTitle = "";
    public String multiNightOrderId = "";
    public String multiNightOriginCheckInDate = "";
    public String multiNightOriginCheckOutDate = "";
    public String multiNightChangeRoomCheckIn = "";
    public String multiNightChangeRoomCheckOut = "";
    public String rentCheckInDate = "";
    public String rentCheckOutDate = "";
    public String tupleCheckInDate = "";
    public String tupleCheckOutDate = "";
    public Map<String, String> holdData = new HashMap<>();
    public Set<String> unsuitableSet = new HashSet<>();
    public ArrayList<String> starFilter = new ArrayList<>();
    public FilterNode urlFilterNode = null;
    /** The room filter of the page; made on first use by the detail wrapper. */
    public HotelRoomFilterRoot roomFilterRoot = null;
    /** The room filter as last recorded, kept apart from the live one. */
    public HotelRoomFilterRoot RoomFilterRootRecord = null;
    /** Keyword types the list searched with (business districts and the like). */
    public ArrayList<KeywordTypeInfo> keywordTypeInfos = new ArrayList<>();
    /** The list page's advanced filter (guests, children's ages …); null when the page came without one. */
    public HotelCommonAdvancedFilterRoot advancedFilterRoot = null;
    /** Zone filters the list had chosen. */
    public ArrayList<FilterNode> zoneFilters = new ArrayList<>();
    /** Zones the list searched in, drawn on the map. */
    public ArrayList<ZoneMapModel> zoneInfo = new ArrayList<>();
    /** The user's position as the list had it; null when not known. */
    public CurrentPosotionEntity currentPosotionEntity = null;
    /** The POI near the hotel that the list showed (not kept in saved state). */
    public transient HotelNearbyPoi nearbyPoi = null;
    /** Order, invoice and guests of the order being modified; null/empty outside order modification. */
    public HotelOriOrderInformation originOrderInfo = null;
    public InvoiceDetailInformationOfRead originInvoice = null;
    public ArrayList<String> passengers = new ArrayList<>();
    public WiseHotelInfoViewModel hotel = null;
    public HotelAddInfoViewModel hotelAddInfoViewModel = null;
    public ArrayList<HotelTagInformation> hotelFeatureTagList = new ArrayList<>();
    public BasicCoordinate position = null;
    public ArrayList<CombineZoneModel> combineZones = new ArrayList<>();
    public ctrip.android.hotel.detail.flutter.contract.DetailBannerPlaceholder detailBannerPlaceholder = null;
    // Page switches.
    public boolean supportGiftCard = false;
    public boolean isOnPeacockVersion = true;
    public boolean isShowProp = false;
    public boolean isHotelNoPrice = false;
    public boolean isRandomHotel = false;
    public boolean comeFromNearbyHotel = false;
    public boolean isSetLocation = false;
    public boolean isFromPositionLocation = false;
    public boolean isTodayBeforeDawn = false;
    public boolean isEmptySearch = false;
    public boolean isDirectSearch = false;
    public boolean isHotelInnFromH5ListPage = false;
    public boolean isExpediaHotel = false;
    public boolean isAffectWhole = false;
    public boolean isFromUrl = false;
    public boolean isPickMode = false;
    public boolean isShowTab = false;
    public boolean isFromWiseHotel = false;
    public boolean isFromListForCouponPrice = false;
    /** The coupon price-change dialog may still show (once; cleared after it shows). */
    public boolean isShowDialogForCouponPrice = true;
    public boolean isHotelListMapStyle = false;
    public boolean isToAnchorFirstRoom = false;
    public boolean isSimpleDetailType = false;
    public boolean isSendRoomCardType = false;
    public boolean isStartBookPage = true;
    public boolean isSplitModifyType = false;
    /** A long-rent stay changed from a page address. */
    public boolean isChangLongFromUrl = false;
    /** How the opener drew the hotel (for the page's opening animation); null when it gave none. */
    public HashMap<String, String> viewAttrs = null;
    public boolean isLongShortRentModifyPage = false;
    public boolean isLongShortRentSpecialEnter = false;
    public boolean isMultiNightRecommend = false;
    public boolean isChangeMultiNightRoom = false;
    public boolean isChildSceneryHotel = false;
    public boolean isChimelongProduct = false;
    public boolean isNeedSaveCityData = true;
    public boolean isNewAdultChild = false;
    public boolean isSelectParent = false;
    public boolean isShowSimilarCommentStyle = false;
    public boolean needShowWalkDriveDistance = false;
    /** The detail and room-list requests of the page, filled before each send. */
    public HotelDetailSearchV2Request detailRequest = new HotelDetailSearchV2Request();
    public HotelRoomListRequest roomListRequest = new HotelRoomListRequest();

    public int getHotelStar() {
        return hotelStar;
    }

    /** Whether the hotel of the page is a prime hotel (either of its two prime bits is set). */
    public boolean isPrimeView() {
        return hotel != null && ((hotel.hotelStatusBitMap & 0x20000) == 0x20000 || (hotel.hotelStatusBitMap & 0x80000) == 0x80000);
    }

    /** Extra under which the map page hands its room filters to the detail page. */
    public static final String EXTRA_MAP_ROOM_FILTER = "map_room_filter_root";

    /** Takes the room filters that the map page handed over with the intent, if any. */
    public void parseMapRoomFilterRootData(Intent intent) {
        if (intent != null && intent.getSerializableExtra(EXTRA_MAP_ROOM_FILTER) instanceof HotelRoomFilterRoot) {
            roomFilterRoot = (HotelRoomFilterRoot) intent.getSerializableExtra(EXTRA_MAP_ROOM_FILTER);
        }
    }

    /** Keeps the request in the saved state, where readPageRequest finds it again. */
    public void saveToBundle(Bundle outState) {
        if (outState != null) {
            outState.putSerializable(EXTRA_KEY, this);
        }
    }

    public boolean isOverseaHotel() {
        return hotelDataType == 2;
    }

    public void setNewOrderModificationMode(boolean newOrderModificationMode) {
        isNewOrderModificationMode = newOrderModificationMode;
    }

    /**
     * The page request kept in the saved state, else the one the intent carries, else one built
     * from the intent's plain extras. Without dates the stay is tonight (today to tomorrow); rooms
     * and adults are at least 1.
     */
    public static HotelDetailPageRequest readPageRequest(Intent intent, Bundle savedState) {
        HotelDetailPageRequest request = null;
        if (savedState != null && savedState.getSerializable(EXTRA_KEY) instanceof HotelDetailPageRequest) {
            request = (HotelDetailPageRequest) savedState.getSerializable(EXTRA_KEY);
        } else if (intent != null && intent.getSerializableExtra(EXTRA_KEY) instanceof HotelDetailPageRequest) {
            request = (HotelDetailPageRequest) intent.getSerializableExtra(EXTRA_KEY);
        }
        if (request == null) {
            request = new HotelDetailPageRequest();
            if (intent != null) {
                request.hotelId = intent.getIntExtra(EXTRA_HOTEL_ID, 0);
                request.hotelCityId = intent.getIntExtra(EXTRA_HOTEL_CITY_ID, 0);
                request.hotelDataType = intent.getIntExtra(EXTRA_HOTEL_DATA_TYPE, 1);
                request.checkInDate = nonNull(intent.getStringExtra(EXTRA_CHECK_IN));
                request.checkOutDate = nonNull(intent.getStringExtra(EXTRA_CHECK_OUT));
                request.quantity = intent.getIntExtra(EXTRA_ROOM_QUANTITY, 1);
                request.adultNum = intent.getIntExtra(EXTRA_ADULT_NUM, request.quantity);
                request.childNum = intent.getIntExtra(EXTRA_CHILD_NUM, 0);
                request.isFromList = intent.getBooleanExtra(EXTRA_FROM_LIST, false);
            }
        }
        if (request.checkInDate == null || request.checkInDate.isEmpty()) {
            Calendar today = Calendar.getInstance();
            request.checkInDate = format(today);
            today.add(Calendar.DATE, 1);
            request.checkOutDate = format(today);
        } else if (request.checkOutDate == null || request.checkOutDate.isEmpty()) {
            try {
                Calendar day = Calendar.getInstance();
                day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(request.checkInDate));
                day.add(Calendar.DATE, 1);
                request.checkOutDate = format(day);
            } catch (ParseException ignored) {
            }
        }
        request.quantity = Math.max(1, request.quantity);
        request.adultNum = Math.max(1, request.adultNum);
        request.childNum = Math.max(0, request.childNum);
        return request;
    }

    /** The request the intent carries (no saved state). */
    public static HotelDetailPageRequest readPageRequest(Intent intent) {
        return readPageRequest(intent, null);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
