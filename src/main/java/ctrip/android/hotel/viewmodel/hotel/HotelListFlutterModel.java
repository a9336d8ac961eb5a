package ctrip.android.hotel.viewmodel.hotel;

import java.util.ArrayList;

import ctrip.android.hotel.detail.flutter.contract.HotelNoticeTips;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** The hotels of the last answers that the Flutter list has still to show, by kind. */
public class HotelListFlutterModel {
    public ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> localRelateHotelList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> portionRefreshHotelList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> nearByList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> priceRefreshHotelList = new ArrayList<>();
    /** Up to three groups of expanded recommendations, with their descriptions in the same order. */
    public ArrayList<ArrayList<WiseHotelInfoViewModel>> expandRecommendList = new ArrayList<>();
    public ArrayList<String> expandRecommendDescList = new ArrayList<>();
    public HotelNoticeTips emergencyNoticeViewModel;
}
