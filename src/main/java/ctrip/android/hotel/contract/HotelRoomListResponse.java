package ctrip.android.hotel.contract;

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
    /** The hotel of the rooms, with the texts the room list shows. */
    public ctrip.android.hotel.contract.model.HotelRoomListHotelInfo hotelInfo = new ctrip.android.hotel.contract.model.HotelRoomListHotelInfo();
}
