/*
 * Carries the booking check as public fields that the caller fills before sending; nothing here
 * validates them. Object and list fields start as new empty instances, so callers can add to them
 * without a null check. checkAVID and originalOrderID are long while the other ids are int.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelBookCheckInformation;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelOriOrderInformation;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelUserInformation;
import ctrip.android.hotel.contract.model.InvoiceDetailInformationOfRead;
import ctrip.android.hotel.contract.model.PPDiscountRules;
import ctrip.android.hotel.contract.model.SpecialPromotion;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: the check before booking the chosen room (room, dates, payment, original order, invoice). */
public class HotelBookCheckRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int currentCityId = 0;
    public int roomID = 0;
    public long checkAVID = 0;
    public String ratePlanID = "";
    /**
     * Dates travel as plain strings; this class checks neither their format nor that checkOutDate
     * follows checkInDate.
     */
    public String checkInDate = "";
    public String checkOutDate = "";
    public int payEType = 0;
    public int subPayType = 0;
    /**
     * roomCount starts at 0, so a caller that does not set it sends zero rooms.
     */
    public int roomCount = 0;
    public int controlBitMap = 0;
    public ArrayList<HotelContentDictionaries> aBDictionary = new ArrayList<>();
    public ArrayList<HotelRoomPriceInfo> roomPriceList = new ArrayList<>();
    public HotelBookCheckInformation checkInfo = new HotelBookCheckInformation();
    /**
     * Stays 0 unless set; originalOrderInfo below carries the original order's details separately,
     * and nothing here keeps the two consistent.
     */
    public long originalOrderID = 0;
    public int shadowID = 0;
    public boolean isHourRoom = false;
    public HotelUserInformation hotelUserInfo = new HotelUserInformation();
    public ArrayList<SpecialPromotion> specialPromotions = new ArrayList<>();
    public boolean isCouponRefund = false;
    public String supplierCtx = "";
    public String rewardId = "";
    public String positionIdentifier = "";
    public int minChildAge = 0;
    public String minPriceRoomTraceInfo = "";
    public String detailPriceTraceInfo = "";
    public int remainRoomQuantity = 0;
    /**
     * originalOrderInfo and invoice start as empty objects, so they are sent even when there is no
     * original order or invoice.
     */
    public HotelOriOrderInformation originalOrderInfo = new HotelOriOrderInformation();
    public InvoiceDetailInformationOfRead invoice = new InvoiceDetailInformationOfRead();
    public String protocolPayment = "";
    public boolean isJumpToOrderInfo = false;
    public ArrayList<HotelCommonFilterData> roomFilters = new ArrayList<>();
    public String sourceFromTag = "";
    public int scene = 0;
    public ArrayList<PPDiscountRules> pPDiscountRules = new ArrayList<>();
    public String passToOrderInput = "";
}
