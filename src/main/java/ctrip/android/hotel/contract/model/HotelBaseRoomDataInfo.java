package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * A kind of room of the hotel (the rooms of the list are its rate plans): name, area, bed, how many guests, pictures.
 */
public class HotelBaseRoomDataInfo extends CtripBusinessBean implements Cloneable {
    public ArrayList<ABTestResultModel> aBTestResult = new ArrayList<>();
    public int baseRoomID = 0;
    public String baseRoomName = "";
    public String baseRoomCoverUrl = "";
    public int commentCount = 0;
    public String floor = "";
    public String windowDescription = "";
    public ArrayList<BaseRoomVideoItem> videoList = new ArrayList<>();
    public ArrayList<HotelFacilityDicItem> facilityList = new ArrayList<>();
    public String area = "";
    public String bedName = "";
    public int maxGuestCount = 0;
    public ArrayList<HotelBasicImage> pictureList = new ArrayList<>();
    public ArrayList<HotelContentDictionaries> textDicts = new ArrayList<>();
    public ArrayList<String> facilityTags = new ArrayList<>();
    public String atmosphereImage = "";
    public ArrayList<HotelFacilityDicItem> specialRoomFacilities = new ArrayList<>();
}
