/*
 * Carries the booking state the order page opens with as public fields, filled by the caller and
 * never checked here. The class is Serializable, so the whole object can be written and read back
 * by Java serialization. String fields start empty and list fields start as empty lists, so
 * readers can skip null checks on them; the room, policy, red packet and reward objects start null
 * until set.
 */
package ctrip.android.hotel.common;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelBookCheckRequest;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelStoreProductPost;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;

/** What the order (booking) page opens with: the hotel, the stay, the chosen room and the guests. */
public class HotelOrderPageRequest implements Serializable {
    public int hotelID;
    public String hotelName = "";
    public String hotelPhone = "";
    public String hotelThumbnailImage = "";
    public int hotelCityId;
    public String cityName = "";
    public int hotelDataType;
    public int hotelFeatureType;
    public int hotelCategoryType;
    public int starEType;
    public boolean isSaleHotel;
    public boolean isExpediaHotel;
    public boolean isInWhiteList;
    public boolean isTodayBeforeDawn;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String tupleCheckInDate = "";
    public String tupleCheckOutDate = "";
    /** The room to book, and how many of it. */
    public HotelRoomInfoWrapper selectRoomModel;
    public int quantity;
    public int roomQuantity;
    public int remainRoomQuantity;
    public int maxGuestCounts;
    public int minChildAge;
    public List<Integer> childAgeList = new ArrayList<>();
    public int vendorId = 0;
    public String protocolPayment = "";
    public boolean hasQuickPassTag;
    public boolean isCreditSwitcherOpened;
    /**
     * An int flag, not a boolean, so it keeps whatever number the caller stores; the default is 0.
     */
    public int isCouponReceivedSuccess;
    public int liveRoomID;
    /** 1 when the order changes an existing one (originOrderId). */
    public int operationType;
    /**
     * Read together with operationType: the default of 0 goes with an order that changes nothing.
     */
    public long originOrderId;
    public String rewardId = "";
    public String contactPhone = "";
    /** Guests of the order being modified, handed on from the detail page. */
    public ArrayList<String> passengers = new ArrayList<>();
    public String sourceTag = "";
    public String adHotelTrace = "";
    public String minPriceRoomTraceInfo = "";
    public String detailPriceTraceInfo = "";
    public int selectBedFilterType;
    public List<BasicCoordinate> coordinateItemList = new ArrayList<>();
    public ArrayList<HotelCommonFilterData> roomFilters = new ArrayList<>();
    public ArrayList<HotelContentDictionaries> aBDictionary = new ArrayList<>();
    /**
     * Transient, so Java serialization skips it: a copy read back from serialized form holds null
     * here even when the sent object had filters.
     */
    public transient HotelRoomFilterRoot filterRoot;
    public HotelPoliciesViewModel policyInformationModel;
    public FireflyRedPacketInfo fireflyRedPacketInfo;
    /** The check before booking that the order page sends first. */
    public HotelBookCheckRequest bookCheckRequest = new HotelBookCheckRequest();
    public ArrayList<HotelStoreProductPost> storeProductPost = new ArrayList<>();
    public HotelMemberPointReward memberPointReward;

    /**
     * Hands out the live field, not a copy, so changes made through it reach this request. The
     * result is non-null unless a caller has assigned null to the public field.
     */
    public HotelBookCheckRequest getBookCheckRequest() {
        return bookCheckRequest;
    }
}
