package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelImageSellerShow;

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
    public ArrayList<ctrip.android.hotel.contract.model.BasicCoordinate> searchHotelPosition = new ArrayList<>();
    public String hotelName = "";
    public ArrayList<HotelTagViewModel> bizTagList = new ArrayList<>();
    public ArrayList<HotelTagViewModel> tagListAfterHotelName = new ArrayList<>();
    /** The hotel carries the Huazhu (hotel group) tag. */
    public boolean isHasHuaTag = false;
    /** What a GHI hotel lets the list show. */
    public ctrip.android.hotel.contract.model.HotelGHIInfoModel ghiInfoModel = new ctrip.android.hotel.contract.model.HotelGHIInfoModel();
    /** The ad tag of an advertised hotel; null for the others. */
    public HotelTagViewModel adTagViewModel;
    /** Set once the hotel has been reported in an exposure trace. */
    public boolean isTracedInfo = false;
    
    public boolean isHasHuaTag() {
        return isHasHuaTag;
    }
    
    public boolean isOversea() {
        return isOversea;
    }
    /** The price summary of the cheapest room, with the price float (taxes, fees, discounts). */
    public ctrip.android.hotel.contract.model.HotelPriceSummary priceSummary = new ctrip.android.hotel.contract.model.HotelPriceSummary();
    /** The discounts, taxes and day prices behind the shown price; a null model is absent. */
    public ArrayList<ctrip.android.hotel.contract.model.PromotionInfoModel> discountInfoDetailList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.contract.model.PromotionInfoModel> everyDayDetailItemList = new ArrayList<>();
    public ctrip.android.hotel.contract.model.PromotionInfoModel priceLeftPromotionInfoModel;
    public ctrip.android.hotel.contract.model.PromotionInfoModel originalPriceInfoTextList;
    public ctrip.android.hotel.contract.model.PromotionInfoModel discountInfoForTag;
    public ctrip.android.hotel.contract.model.PromotionInfoModel allCheckNightAveragePriceModel;
    public ctrip.android.hotel.contract.model.PromotionInfoModel allCheckNightTotalPriceModel;
    public ctrip.android.hotel.contract.model.PromotionInfoModel allCheckNightTotalPriceIncludeTaxModel;
    public ctrip.android.hotel.contract.model.PromotionInfoModel averageOriginalPriceForPriceDetailDialog;
    public ctrip.android.hotel.contract.model.PromotionInfoModel totalOriginalPriceForPriceDetailDialog;
    public ctrip.android.hotel.contract.model.PromotionInfoModel averageDiscountForPriceDetailDialog;
    public ctrip.android.hotel.contract.model.PromotionInfoModel totalDiscountForPriceDetailDialog;
    /** The price with taxes and fees added, for the price float. */
    public ctrip.android.hotel.contract.model.HotelPriceInfoEntity taxtPriceInfoEntity = new ctrip.android.hotel.contract.model.HotelPriceInfoEntity();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> price5HotelTagList = new ArrayList<>();
    public boolean isHotelNoPrice = false;
    /** The price of several nights, as shown; "" when there is none. */
    public String severalPriceValueForDisplay = "";
    /** The price of several nights (the whole stay). */
    public ctrip.android.hotel.contract.model.HotelTinyPrice severalPrice = new ctrip.android.hotel.contract.model.HotelTinyPrice();
    public String baseRoomName = "";
    public ArrayList<ctrip.android.hotel.contract.model.DescriptionInfo> descriptionInfos = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> preferentialHotelTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelOnSaleTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelServiceTagList = new ArrayList<>();

    public boolean isFullRoom() {
        return isFullRoom;
    }

    public ctrip.android.hotel.contract.model.PromotionInfoModel getPriceLeftPromotionInfoModel() {
        return priceLeftPromotionInfoModel;
    }
    /** The list shows the hotel's Chinese resource name (test "Zhong"). */
    public boolean isZhongTest = false;
    /** The English sub-name is hidden for this hotel. */
    public boolean isHiddenHotelSubName = false;
    /** Tags drawn after the name: the last ones, the quick-pass ones, and rank and medal icons. */
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> tagListLastTags = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelQuickPassTagList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.framework.model.HotelTagViewModel> hotelRankAndMedalTagList = new ArrayList<>();

    /** The "广告" tag of a hotel shown as an advertisement; null for other hotels. */
    public ctrip.android.hotel.framework.model.HotelTagViewModel createAdTag() {
        if (adHotelTraceInfo == null || adHotelTraceInfo.isEmpty()) {
            return null;
        }
        ctrip.android.hotel.framework.model.HotelTagViewModel tag = new ctrip.android.hotel.framework.model.HotelTagViewModel();
        tag.styleViewModel.mainTagViewModel.tagTitle = "广告";
        return tag;
    }

    /** A tag after the name that marks a non-standard hotel (homestay, apartment …): it carries an icon. */
    public boolean isNonStandardTag(ctrip.android.hotel.framework.model.HotelTagViewModel tag) {
        return isNonStandardHotel && tag != null && tag.imageUrlId > 0;
    }

    /** Another special tag after the name: an icon without a title. */
    public boolean isOtherSpecail(ctrip.android.hotel.framework.model.HotelTagViewModel tag) {
        return tag != null && tag.imageUrlId > 0
                && (tag.styleViewModel.mainTagViewModel.tagTitle == null || tag.styleViewModel.mainTagViewModel.tagTitle.isEmpty());
    }
    public HotelImageSellerShow hotelVideo = new HotelImageSellerShow();
    public String couponDetail = "";

    /**
     * The hotels of a list response as view models: a view model item is taken as it is, a basic
     * hotel information item is wrapped (its name shown); other items are left out.
     */
    public static ArrayList<WiseHotelInfoViewModel> transResponseModelToViewModelList(ArrayList<?> hotelList) {
        ArrayList<WiseHotelInfoViewModel> viewModels = new ArrayList<>();
        if (hotelList == null) {
            return viewModels;
        }
        for (Object item : hotelList) {
            if (item instanceof WiseHotelInfoViewModel) {
                viewModels.add((WiseHotelInfoViewModel) item);
            } else if (item instanceof HotelBasicInformation) {
                WiseHotelInfoViewModel viewModel = new WiseHotelInfoViewModel();
                viewModel.hotelBasicInfo = (HotelBasicInformation) item;
                viewModel.hotelName = viewModel.hotelBasicInfo.hotelName;
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }

    /** As above; the list's map flag, keyword and POI state (poiExStatus) change nothing in the items. */
    public static java.util.List<WiseHotelInfoViewModel> transResponseModelToViewModelList(ArrayList<?> hotelList, boolean fromMap,
                                                                                       String keyword, int poiExStatus) {
        return transResponseModelToViewModelList(hotelList);
    }
    /** When the hotel's normal price was last fetched (ms). */
    public long lastNormalPriceUpdateTime = 0;
}
