package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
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
    public ArrayList<HotelListFilter> allRoomFilterList = new ArrayList<>();
    public String dispatchid = "";
    public ArrayList<HotelDisplayControl> displayControlList = new ArrayList<>();
    public int filterRelation = 0;
    public ArrayList<HotelRoomDataInfo> hourRoomList = new ArrayList<>();
    public boolean isCrawler = false;
    public boolean isMinPriceRoomHasPrimeDiscount = false;
    public int roomSplitFlag = 0;
    public String roomSplitKey = "";
    public ArrayList<String> unusableFilters = new ArrayList<>();
}
