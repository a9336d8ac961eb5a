package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.framework.model.HotelTagViewModel;
import java.util.ArrayList;
import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelNearbyPoi;
import ctrip.android.hotel.contract.model.HotelPriceInfoEntity;
import ctrip.android.hotel.contract.model.HotelTinyPrice;

/**
 * One hotel of a hotel list, as the list cells show it.
 */
public class WiseHotelInfoViewModel {
    public HotelBasicInformation hotelBasicInfo = new HotelBasicInformation();
    public HotelAddInfoViewModel hotelAddInfo = new HotelAddInfoViewModel();
    public HotelActiveInformation hotelActiveInfoModel = new HotelActiveInformation();
    public HotelAdditional hotelAdditionalModel = new HotelAdditional();
    public HotelNearbyPoi nearbyPoi = new HotelNearbyPoi();
    public HotelPriceInfoEntity priceInfoEntity = new HotelPriceInfoEntity();
    public HotelTinyPrice avgPrice = new HotelTinyPrice();
    /** The average price as shown, e.g. "300"; empty when there is none. */
    public String avgPriceValueForDisplay = "";
    /** Status bits of the hotel; 0x1000 marks a hotel shown in the low (grey) style. */
    public int hotelStatusBitMap;
    public ArrayList<String> commentLabelList = new ArrayList<>();
    public ctrip.android.hotel.contract.flutter.FavoriteHotelInfo favoriteHotelInfo = new ctrip.android.hotel.contract.flutter.FavoriteHotelInfo();
    public ctrip.android.hotel.contract.RecommendRoomListResponse multiNightRecommendRoomListResponse;
    public boolean isFullRoom = false;
    public boolean isHotelCollected = false;
    public boolean isOversea = false;
    public boolean isNonStandardHotel = false;
    public boolean isHitlbgfg = false;
    public String adHotelTraceInfo = "";
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelOnTheImageTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> belowImageHotelTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelOneSentenceTagList = new ArrayList<>();
    public ArrayList<String> VRHotelPlayerList = new ArrayList<>();
    public String homeStayGroupKey = "";
    public boolean isHotelNoPriceList = false;
    public String minPriceRoomTraceInfo = "";
    public String minPriceRoomTraceInfo2 = "";
    public String roomListPreLoadCacheKey = "";
    public String topPreLoadImageUrl = "";
    public String hotelInfoTraceInfo = "";
    public boolean hotelPriceIsChanged = false;
    public String poiLocationDistance = "";
    public int searchHotelPosition = 0;
    public String hotelName = "";
    public ArrayList<HotelTagViewModel> bizTagList = new ArrayList<>();
    public ArrayList<HotelTagViewModel> tagListAfterHotelName = new ArrayList<>();
    /** The hotel carries the Huazhu (hotel group) tag. */
    public boolean isHasHuaTag = false;
    
    public boolean isHasHuaTag() {
        return isHasHuaTag;
    }
    
    public boolean isOversea() {
        return isOversea;
    }
}
