package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;

public class WiseHotelInfoViewModel {
    public ctrip.android.hotel.contract.model.HotelBasicInformation hotelBasicInfo = new ctrip.android.hotel.contract.model.HotelBasicInformation();
    public ctrip.android.hotel.contract.model.HotelAddInformation hotelAddInfo = new ctrip.android.hotel.contract.model.HotelAddInformation();
    public ctrip.android.hotel.contract.model.HotelActiveInformation hotelActiveInfoModel = new ctrip.android.hotel.contract.model.HotelActiveInformation();
    public ctrip.android.hotel.contract.flutter.FavoriteHotelInfo favoriteHotelInfo = new ctrip.android.hotel.contract.flutter.FavoriteHotelInfo();
    public ctrip.android.hotel.contract.RecommendRoomListResponse multiNightRecommendRoomListResponse;
    public boolean isFullRoom = false;
    public boolean isHotelCollected = false;
    public boolean isOversea = false;
    public boolean isNonStandardHotel = false;
    public boolean isHitlbgfg = false;
    public long hotelStatusBitMap = 0;
    public String adHotelTraceInfo = "";
    public ArrayList<String> commentLabelList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelOnTheImageTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> belowImageHotelTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelOneSentenceTagList = new ArrayList<>();
    public ArrayList<String> VRHotelPlayerList = new ArrayList<>();
}
