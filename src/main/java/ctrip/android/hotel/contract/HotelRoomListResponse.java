package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelBusinessAdditionalData;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelMultiQtyCombineData;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomListHotelInfo;
import ctrip.android.hotel.contract.model.ResponseHead;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * The rooms of one hotel priced for the requested stay: the kinds of room and their bookable rate plans.
 */
public class HotelRoomListResponse extends CtripBusinessBean {
    public ResponseHead head = new ResponseHead();
    /** 0: answered. */
    public int result = 0;
    public String resultMessage = "";
    public String traceLogId = "";
    public HotelBasicInformation hotelBasicInfo = new HotelBasicInformation();
    public ArrayList<HotelBaseRoomDataInfo> baseRoomList = new ArrayList<>();
    public ArrayList<HotelRoomDataInfo> roomList = new ArrayList<>();
    public ArrayList<HotelRoomDataInfo> hourRoomList = new ArrayList<>();
    public HotelRoomListHotelInfo hotelInfo = new HotelRoomListHotelInfo();
    public HotelBusinessAdditionalData additionalData = new HotelBusinessAdditionalData();
    public HotelMultiQtyCombineData multiQtyCombineData = new HotelMultiQtyCombineData();
    public ArrayList<HotelListFilter> allRoomFilterList = new ArrayList<>();
    public ArrayList<HotelDisplayControl> displayControlList = new ArrayList<>();
    /** Ids of the filters that match no room of this answer. */
    public ArrayList<String> unusableFilters = new ArrayList<>();
    /** 1 when the list is split into parts loaded one after another, under roomSplitKey. */
    public int roomSplitFlag = 0;
    public String roomSplitKey = "";
    public boolean isCrawler = false;
    public String dispatchid = "";
    public int filterRelation = 0;
    public boolean isMinPriceRoomHasPrimeDiscount = false;
}
