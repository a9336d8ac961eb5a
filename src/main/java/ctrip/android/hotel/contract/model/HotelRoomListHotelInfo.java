package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server model: the hotel part of the room-list answer: its texts and switches. */
public class HotelRoomListHotelInfo extends CtripBusinessBean {
    public int hotelID;
    public ArrayList<HotelContentDictionaries> textDicts = new ArrayList<>();
    public HotelDetailPopUpInfo popUpInfo = new HotelDetailPopUpInfo();
    public boolean isJumpToReservationRN;
    public ArrayList<HotelRoomTagInfo> roomPromotionTags = new ArrayList<>();
}
