package ctrip.android.hotel.viewmodel.hotel;

import java.util.HashMap;
import ctrip.android.hotel.view.UI.list.insertModule.ViewModel.HotelScenarioViewModel;

import ctrip.android.hotel.contract.model.LocationMapModel;

import ctrip.android.hotel.contract.model.ZoneMapModel;

import ctrip.android.hotel.contract.model.KeywordTypeInfo;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.model.DescriptionInfo;
import ctrip.android.hotel.contract.model.GlobalDestInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelScenarioModel;
import ctrip.android.hotel.contract.model.NavigationInfoSortModel;
import ctrip.android.hotel.contract.model.NoviceGuildeInfo;
import ctrip.android.hotel.contract.model.RelatedCityInfoModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import ctrip.android.hotel.framework.filter.FilterGroup;

import java.util.ArrayList;

/** What the hotel list page leaves for the pages it opens. */
public class HotelListCacheBean {
    /** Trace id of the last list service answer. */
    public static String listServiceTraceId = "";

    /** The list's filter tree; its selected leaves are the filters in force. */
    public ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot hotelCommonFilterRoot = new ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot(new ctrip.android.hotel.framework.model.citylist.HotelCity());
    /** The keyword searched for directly (a zone, a landmark …), or null. */
    public KeywordTypeInfo directSearchKeywordTypeInfo;
    /** The city's business zones and landmarks, with their centres. */
    public ArrayList<ZoneMapModel> zoneInfos = new ArrayList<>();
    public ArrayList<LocationMapModel> locationInfos = new ArrayList<>();
    /** The list shows on the map. */
    public boolean listMapMode = false;
    public boolean isOverseas = false;

    public boolean isOverseasHotel() {
        return isOverseas;
    }
    /** The modules inserted into the list (banners, pop-ups …), by position. */
    public HashMap<Integer, ArrayList<HotelScenarioViewModel>> insertModuleMap = new HashMap<>();

    /** The search: city, stay (rent dates for long/short rent), source and page. */
    public ctrip.android.hotel.framework.model.citylist.HotelCity cityModel = new ctrip.android.hotel.framework.model.citylist.HotelCity();
    public int cityId = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String rentCheckInDate = "";
    public String rentCheckOutDate = "";
    public boolean isTodayBeforeDawn = false;
    public int roomQuantity = 1;
    public String pageCode = "";
    public String sourceTag = "";
    public String cityGuideJumpUrl = "";
    public boolean isFromLocation = false;
    public boolean isLongShortRent = false;
    public boolean isUniversalCouponMode = false;
    public boolean isUniversalCouponHotel = false;
    public boolean isFlutter = false;
    public boolean isSelectedByUser = false;
    public boolean isChimelongProduct = false;
    public boolean isShowHotelId = false;
    public boolean needShowWalkDriveDistance = false;
    public ctrip.android.location.CTGeoAddress mapCenterGeoAddress;
    public GlobalDestInfo globalDestInfo = new GlobalDestInfo();
    public ArrayList<KeywordTypeInfo> keywordTypeInfos = new ArrayList<>();
    public ctrip.android.hotel.view.UI.filter.HotelFilterPrepositionHelper hotelFilterPrepositionHelper = new ctrip.android.hotel.view.UI.filter.HotelFilterPrepositionHelper();
    /** 2: prices are shown as totals of the stay. */
    public int viewTotalPriceType = 0;
    /** 9 or 11 pick the smart sort shown (C or B); other values show neither. */
    public int smartSort = 0;
    public int poiExStatus = 0;
    public ArrayList<NavigationInfoSortModel> navigationInfoSortList = new ArrayList<>();
    public boolean isHourRoomOutsidePrice = false;
    public String expStatusForHourRoom = "";
    public ArrayList<HotelConfiguration> hotelConfigurations = new ArrayList<>();

    /** The requests last answered, and the list they gave. */
    public HotelListSearchV2Request lastSuccessRequest = new HotelListSearchV2Request();
    public HotelListSearchV2Request lastNearByHotelsRequest = new HotelListSearchV2Request();
    public HotelListSearchV2Request lastMoreRecommendHotelRequest = new HotelListSearchV2Request();
    public ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> currentPageData = new ArrayList<>();
    public HotelListFlutterModel flutterModel = new HotelListFlutterModel();
    public int currentpageIndex = 0;
    public boolean hasMoreHotel = false;
    public boolean hasMoreRecommentHotel = false;
    public boolean isListEmpty = false;
    public boolean isInterestedHotel = false;
    public boolean isBottomListCollapse = false;
    public boolean needOnlyHotelRecommend = false;
    public String recommendInfo = "";
    public String recommendKeyWord = "";
    public boolean recommendKeyWordShowTry = false;
    public ArrayList<DescriptionInfo> descriptionInfo = new ArrayList<>();
    public RelatedCityInfoModel relatedCityInfoModel = new RelatedCityInfoModel();
    public boolean hasReleatedCity = false;
    public ArrayList<HotelCommonFilterItem> zoneOutFilters = new ArrayList<>();
    public int zoneOutFiltersInsertIndex = -1;
    public int zoneInfoCityId = 0;
    public int fullRoomFoldIndex = 0;
    public boolean isFullRoomFolded = false;
    public NoviceGuildeInfo noviceGuildeInfo = new NoviceGuildeInfo();
    public ArrayList<HotelScenarioModel> hotelScenarioBannerList = new ArrayList<>();
    public boolean isFlutterListCouponServiceAfterBannerSent = false;
    public boolean topSmallMapFlag = false;
    /** Hotels browsed before, abroad and at home. */
    public ArrayList<String> mBrowseHistoryList = new ArrayList<>();
    public ArrayList<String> mInlandBrowseHistoryList = new ArrayList<>();
    /** When the last normal list answer came (ms), and the trigger of the last price refresh. */
    public long lastNormalListTime = 0;
    public String logMetricName = "";

    /** The task (count-down) the list was opened for. */
    public int gTask = 0;
    public int gAction = 0;
    public int gTime = 0;
    public String gScene = "";
    public boolean isClearTime = false;
    public boolean isDirectlyCountDown = false;
    public String backUrl = "";
    public int backType = 0;

    private String sessionId = "";
    private String preSessionId = "";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    public void setPreSessionId(String preSessionId) {
        this.preSessionId = preSessionId == null ? "" : preSessionId;
    }
}
