package ctrip.android.hotel.detail.viewmodel;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSONArray;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.LastBookedRoomHolder;
import ctrip.android.hotel.contract.ClientCompetitorAppResponse;
import ctrip.android.hotel.contract.HotelMeetingRoomRequest;
import ctrip.android.hotel.contract.HotelMeetingRoomResponse;
import ctrip.android.hotel.contract.HotelSpecialInfoRequest;
import ctrip.android.hotel.contract.HotelSpecialInfoResponse;
import ctrip.android.hotel.contract.InsideFlagshipStoreSearchRequest;
import ctrip.android.hotel.contract.InsideFlagshipStoreSearchResponse;
import ctrip.android.hotel.contract.RecommendProductForBUSearchRequest;
import ctrip.android.hotel.contract.RecommendProductForBUSearchResponse;
import ctrip.android.hotel.contract.SameZoneHotelSearchResponse;
import ctrip.android.hotel.contract.model.RoomFoodOptionInfo;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchRequest;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.detail.model.model.HotelEncourageUserInfoModel;
import ctrip.android.hotel.detail.model.ClearRoomBrowseRequest;
import ctrip.android.hotel.contract.ClientHotelOneCommentRequest;
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupRequest;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupResponse;
import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelBookCheckRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailBannerResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendRequest;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelGroupArticleRequest;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelPriceCalendarRequest;
import ctrip.android.hotel.contract.HotelPriceCalendarResponse;
import ctrip.android.hotel.contract.HotelPyramidEventTrackingRequest;
import ctrip.android.hotel.contract.HotelPyramidExposureRequest;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.HotelStoreProductListRequest;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.InHotelFoodRequest;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.OpRedQuestionListRequest;
import ctrip.android.hotel.contract.OpRedQuestionListResponse;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.ABTestResultModel;
import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.BasicDirectionTypeEnum;
import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.BasicItemSetting;
import ctrip.android.hotel.contract.model.BossRecommendInfo;
import ctrip.android.hotel.contract.model.CharityProjectInfo;
import ctrip.android.hotel.contract.model.ChineseHotelInformation;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.ContactSimpleEntity;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfoAQ;
import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.FacilityEntity;
import ctrip.android.hotel.contract.model.FestivalConfigModel;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBasicRoomEntity;
import ctrip.android.hotel.contract.model.HotelBrandInfo;
import ctrip.android.hotel.contract.model.HotelBulletScreenItem;
import ctrip.android.hotel.contract.model.HotelBusinessAdditionalData;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchInformation;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchResponseConfigSettingInformation;
import ctrip.android.hotel.contract.model.HotelCommentStatGroupItem;
import ctrip.android.hotel.contract.model.HotelCommentTagInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.contract.model.HotelDetailMapInfo;
import ctrip.android.hotel.contract.model.HotelDetailPopUpInfo;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelEncorageInfo;
import ctrip.android.hotel.contract.model.HotelFacilityImage;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelFlagShipHeadInformation;
import ctrip.android.hotel.contract.model.HotelFlagShipQuickEntranceEntity;
import ctrip.android.hotel.contract.model.HotelGraphicShowImageInfo;
import ctrip.android.hotel.contract.model.HotelImageSellerShow;
import ctrip.android.hotel.contract.model.HotelImageUploadSwitchInfomation;
import ctrip.android.hotel.contract.model.HotelInfo;
import ctrip.android.hotel.contract.model.HotelInterstellarInfo;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelMemberBenefitInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.HotelOriOrderInformation;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.android.hotel.contract.model.HotelServiceItem;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPost;
import ctrip.android.hotel.contract.model.HotelStoreProductSalePrice;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.contract.model.HotelToOneEndItem;
import ctrip.android.hotel.contract.model.HotelXproductList;
import ctrip.android.hotel.contract.model.HotelpPlaceInformation;
import ctrip.android.hotel.contract.model.InvoiceDetailInformationOfRead;
import ctrip.android.hotel.contract.model.LastBookedRoomInfo;
import ctrip.android.hotel.contract.model.MultiRoomListQueryRecord;
import ctrip.android.hotel.contract.model.NeedPhotoItem;
import ctrip.android.hotel.contract.model.PPDiscountRules;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.contract.model.RewardReceival;
import ctrip.android.hotel.contract.model.RoomListExtraInfo;
import ctrip.android.hotel.contract.model.ScenarioViewModel;
import ctrip.android.hotel.contract.model.SequenceInfo;
import ctrip.android.hotel.contract.model.StoreExtendInfo;
import ctrip.android.hotel.contract.model.TelephoneInformation;
import ctrip.android.hotel.contract.model.YouMayWantProductDetail;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.flutter.launch.FlutterDetailLauncher;
import ctrip.android.hotel.detail.poi.HotelDetailRequests;
import ctrip.android.hotel.detail.poi.HotelImageCategorizer;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.state.ModuleState;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.view.room2.LastBookedRoomCache;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.view.common.hotelcookie.HotelCookieManager;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.model.citylist.CtripCityModelUtil;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.storage.cache.HotelFavNumCache;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.framework.utils.HotelIncrementUtils;
import ctrip.android.hotel.framework.utils.HotelLocationUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.framework.utils.SpliderKeyUtils;
import ctrip.android.hotel.sender.hotel.HotelListMainSender;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.HotelPyramidManager;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ImageBundle;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.Cloner;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Page-level state for the hotel detail screen. Instance fields with initializers run before the
 * constructor body, so the helpers built with this (cart, room list managers, filter state) see
 * pageToken still null and the head-style config not yet loaded.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    public static final int LOADING_STATE_LOADING = 1;
    public static final int LOADING_STATE_SUCCESS = 2;
    public static final int LOADING_STATE_ERROR = 3;

    /**
     * Shared by every instance. It must stay declared above the static block that loads it,
     * because static initializers run in source order and the block would otherwise find it null.
     */
    private static final SpecialOfferRemarks specialOfferRemarks = new SpecialOfferRemarks();

    /**
     * Static, so a change here affects every detail page in the process, not just this instance.
     */
    public static boolean sIsCheckHotelDetailHeadStyleByMock = true;

    private boolean loadingIneligibleRoomList;
    private HotelListIncentiveResponse sameBrandAdditionResponse;
    private HotelListIncentiveResponse sameTypeAdditionResponse;
    private HotelListIncentiveResponse awardHotelsAdditionResponse;
    private HotelListIncentiveResponse brightSpotHotelsAdditionResponse;
    private NearbyFacilitySearchV2Response entertainmentFoodResponse;
    private NearbyFacilitySearchV2Response entertainmentTravelSiteResponse;
    private NearbyFacilitySearchV2Response entertainmentShoppingResponse;
    private NearbyFacilitySearchV2Response entertainmentTrafficResponse;
    private HotelAlbumPictureResponse albumPictureResponse;
    private RecommendRoomListResponse recommendRoomListResponse;
    private GetMallProductInfosByGroupResponse mallProductInfos;
    private HotelPriceCalendarResponse priceCalendarResponse;
    private int roomExpandState;
    private int hotelDetailHeadStyle;
    private List<HotelBasicImageViewModel> imageModelList;
    private List<HotelBasicImageViewModel> outlineModels;
    private CharSequence preferentialPriceTipText;
    private boolean firstTraceMinPriceInfo;
    private String traceId;
    private boolean flagShipStoreHotel;
    private boolean multiNightRecommend;
    private boolean roomListServiceLoading;
    private boolean detailServiceLoading;
    private String selectedRoomKey;
    private HotelRoomInfoWrapper selectedRoom;
    private HotelRoomInfoWrapper previousSelectedRoom;
    private HotelCommentStatGroupItem commentStatGroupItem;
    private boolean commentTagSelected;
    private SpannableStringBuilder styledTitle;
    private HotelDetailPageRequest pageRequest;
    public OpRedQuestionListResponse generalResponse;
    private HotelDetailSearchV2Response detailResponse;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    public boolean isPageEnterAnimationFinish;
    private HotelDetailTravelTimeResponse travelTimeResponse;
    private HotelQuestionAndAnswerInfoServiceSearchResponse qaResponse;
    private HotelCommentGroupSearchResponse commentGroupResponse;
    public HotelRoomInfoWrapper lastBookedSubRoomInfo;
    private ClientHotelOneCommentResponse hotelOneCommentResponse;
    public HotelDetailBannerResponse mHotelDetailBannerResponse;
    public String moreUrlForEntertainmentFood;
    public String moreUrlForEntertainmentShopping;
    public String moreUrlForEntertainmentTravelSite;
    private HotelGroupArticleResponse groupArticleResponse;
    private InHotelFoodResponse foodResponse;
    private HotelListSearchV2Response listSearchResponse;
    public BasicCoordinate poiPosition;
    private List<WiseHotelInfoViewModel> sameBrandHotelViewModels;
    private HotelListSearchV2Response nearbyHotelListResponse;
    private List<WiseHotelInfoViewModel> wiseHotelInfoList;
    public String sessionId;
    public HotelDetailAttributeViewModel shoppingCartAttributeViewModelFromOrder;
    private HotelListSearchV2Response similarHotelListResponse;
    private HotelListSearchV2Response recommendHotelListResponse;
    private HotelReceiveCouponCenterResponse couponCenterResponse;
    /**
     * Final, so the instance is fixed for the page's lifetime; only its contents change.
     */
    public final ModuleState lazyLoadStateModel = new ModuleState();

    public HotelDetailWrapper() {
        loadHeadStyleConfig();
        // Gives each page instance a token such as "83412345678:19273645", joining the nanosecond
        // clock and the identity hash. Two instances created in the same nanosecond are still told
        // apart by the hash part.
        this.pageToken = System.nanoTime() + ":" + hashCode();
    }

    public final boolean mIsJumpNewMultiNightDiscountPage = true;

    public final ShoppingCartViewModel shoppingCartViewModel = new ShoppingCartViewModel(this);

    /**
     * Three separate managers, each bound to this wrapper; they do not share state with one
     * another.
     */
    private final HotelRoomListManager roomViewModel = HotelRoomListManager.create(this);
    private final HotelRoomListManager detailViewModel = HotelRoomListManager.create(this);
    public final HotelRoomListManager mSearchRoomListHelper = HotelRoomListManager.create(this);

    private final List<String> commentLabelList = new ArrayList<>();

    public int isShowRoomQuantityToast = -1;
    public boolean anchorParentFilterInAlbum = false;

    public ArrayList<LastBookedRoomInfo> lastBookedRoomInfoList = new ArrayList<>();

    public int sourceLastBookedRoomInfoListCount = 0;

    public boolean mShouldRead = true;
    public boolean mShouldCompare = true;
    /**
     * Initial capacity 64 only presizes the set; it is not a limit on entries.
     */
    public Set<Integer> serviceMap = new HashSet<>(64);

    public String serviceTraceLogId = "";

    public HotelListSearchV2Response innListResponse = new HotelListSearchV2Response();
    public ArrayList<WiseHotelInfoViewModel> innHotelsList = new ArrayList<>();

    public RoomFilterStateManager roomSelfSortFilterBusinessHelper = new RoomFilterStateManager(this);

    public boolean encourageServiceDone = false;

    public boolean receiveCouponServiceDone = false;


    public int lastBookedBaseRoomId= 0;

    public String lastBookedRoomCode = "";

    public boolean isHideHistoryTips = false;

    public String universalCouponCampaignId = "";

    public String universalCouponTagId = "";

    public String universalCouponOrderId = "";

    public boolean mIsSendMuliRecommendNightService = false;

    public boolean mMulitNightDiffRoom = false;

    public boolean mMulitNightSameRoom = false;

    public ImageBundle mImageBundle = new ImageBundle();
    /**
     * 访问时间
     */
    public String visitedDate = "";

    public boolean isFromFavouriteList = false;

    public boolean isFromHourRoomList = false;

    public String childPolicyIconId = "";

    public Set<Long> storedProductIdBlackSet =new HashSet<>();
    ChatEntranceURLParamsViewModel entranceUrlParams = new ChatEntranceURLParamsViewModel();
    HotelBottomBarData bottomBarData = null;

    private boolean pendingFlag = false;

    private String competitorAppName = "";

    private boolean hitUserFavorite = false;

    private boolean hotelDetailServiceProcessing = false;
    private HotelStoreProductListResponse storeProductListResponse =
            new HotelStoreProductListResponse();
    private FestivalConfigModel festivalConfigModel = new FestivalConfigModel();

    private boolean expandHourRoom = false;

    private boolean expandManyRoom = false;

    private boolean expandLongRentRoom = false;

    /**
     * Starts at SUCCESS rather than LOADING, so nothing reads as loading until a load explicitly
     * sets it.
     */
    private int loadingState = LOADING_STATE_SUCCESS;

    private List<HotelTagViewModel> featureTagCache = new ArrayList<>();
    private List<HotelTagViewModel> highLightTagViewModels = new ArrayList<>();
    private List<HotelTagViewModel> shaTagCache = new ArrayList<>();

    private List<HotelTagInformation> exposedFacilityTags = new ArrayList<>();

    private List<HotelTagInformation> featureTagInfo = new ArrayList<>();

    private List<HotelTagInformation> hotelExposedTagInfo = new ArrayList<>();

    private List<HotelTagInformation> featureTagInfoRed = new ArrayList<>();

    private CommentItem cachedCommentItem = null;

    private boolean firstSendRoomListService = true;

    private HotelCommentTagInfo commentTagInfo = null;

    private boolean recommendRoomListServiceLoading = false;

    private boolean fromShopDecoration = false;

    private boolean multiNightTileStyleIsOpen = false;

    private boolean hasTracedCombinationBarShow = false;

    private boolean fullRoomSortFlag = false;

    private boolean hasPoiInfo = false;

    public boolean isFlagshipRNPageLoginCallBack = false;

    public boolean isRoomPackageFirstIn = true;
    public boolean isForceLoginRefrshUI = false;

    public String flutterSearchRoomKeywordsResult = "";

    public boolean isSameCity = false;


    public boolean isPOIRegion = false;
    public String poiName = "";
    public boolean isAdministrativeRegion = false;
    public List<String> businessDistricts = new ArrayList<>();
    public HotelDetailMapInitConfig.MapInquireType mapInquireType = HotelDetailMapInitConfig.MapInquireType.Scene;

    public enum InquireFilterType {
        EmptySearch,
        POI,
        AdministrativeRegion,
        BusinessOne,
        BusinessMulti;
    }

    public InquireFilterType inquireFilterType = InquireFilterType.EmptySearch;


    public static class RoomExtraInfo {
        public boolean selected;
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public HotelMemberPointReward memberPointReward;

        public HotelRoomInfoWrapper roomInfoWrapper;

        public CouponReceiveInfo couponReceiveStatus;
    }

    /**
     * 促销提示的文案与样式
     */
    private static class PromotionTipConfig {
        public final HotelUtils.PromotionsTipStyle tipStyle = new HotelUtils.PromotionsTipStyle();
        public String text = "";

        /**
         * Every call overwrites all five fields, so a key absent from the JSON resets that field
         * to an empty string rather than keeping the earlier value. A null object leaves
         * everything as it was.
         */
        public void parse(JSONObject object) {
            // When a hotfix patch is registered for this method, the call is forwarded to it and
            // the body below is skipped. The same pattern opens each method in this file.
            if (ASMUtils.getInterface("293058e4de87716742360266b3681871", 1) != null) {
                ASMUtils.getInterface("293058e4de87716742360266b3681871", 1).accessFunc(1, new Object[]{object}, this);
                return;
            }
            if (object == null) {
                return;
            }
            text = object.optString("text", "");
            tipStyle.fontColor = object.optString("fontColor", "");
            tipStyle.bgColor = object.optString("bgColor", "");
            tipStyle.bgUrl = object.optString("bgUrl", "");
            tipStyle.iconUrl = object.optString("iconUrl", "");
        }
    }

    /**
     * 按itemValue数值从大到小排序
     */
    private static class ItemValueDescComparator implements Comparator {
        @Override
        public int compare(Object o, Object other) {
            return compareSettings((HotelBasicItemSetting) o, (HotelBasicItemSetting) other);
        }

        /**
         * Values are compared as integers, not strings. For example "10" against "3" gives -1, so
         * "10" sorts first, where a text comparison would put "3" first. If either setting is null
         * the pair counts as equal.
         */
        public int compareSettings(HotelBasicItemSetting setting, HotelBasicItemSetting otherSetting) {
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (Integer) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1).accessFunc(1, new Object[]{setting, otherSetting}, this);
            }
            if (setting != null && otherSetting != null) {
                int value = StringUtil.toInt(setting.itemValue);
                int otherValue = StringUtil.toInt(otherSetting.itemValue);
                if (value > otherValue) {
                    return -1;
                }
                if (value < otherValue) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Lazily parsed promotion tips from the cached remark text. Type "4" entries fill firstTip and
     * secondTip, and type "7" entries append to tipList.
     */
    private static class SpecialOfferRemarks {
        public final PromotionTipConfig firstTip = new PromotionTipConfig();
        public final PromotionTipConfig secondTip = new PromotionTipConfig();
        public final List<PromotionTipConfig> tipList = new ArrayList<>();
        public boolean loaded = false;

        public void loadSpecialOfferRemarks() {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 1) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Parsing runs at most once after a successful load.
            if (loaded) {
                return;
            }
            String spResult = HotelCacheableDB.instance().getRemarkSpecialOfferByID(154000);
            // An empty cache leaves loaded false, so a later call tries again.
            if (StringUtil.emptyOrNull(spResult)) {
                return;
            }

            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray(spResult);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element throws here and ends the loop in the catch below. Tips
                    // parsed before that point are kept.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String type = jsonObject.optString("type", "");
                    if ("4".equals(type)) {
                        parseTipPair(jsonObject.optJSONArray("list"));
                    } else if ("7".equals(type)) {
                        parseTipList(jsonObject.optJSONArray("list"));
                    }
                }
                // Set only after the whole array is walked.
                loaded = true;
            } catch (Exception e) {
                loaded = false;
            }
        }

        private void parseTipPair(org.json.JSONArray array) {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 2) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 2).accessFunc(2, new Object[]{array}, this);
                return;
            }
            if (array == null || array.length() == 0) {
                return;
            }
            try {
                for (int i = 0; i < array.length(); i++) {
                    // Non-object entries are skipped but still use up their index. If entry 0 is
                    // not an object, firstTip keeps its previous values. Entries after index 1 are
                    // ignored.
                    if (array.get(i) instanceof JSONObject) {
                        JSONObject object = (JSONObject) array.get(i);
                        if (i == 0) {
                            firstTip.parse(object);
                        } else if (i == 1) {
                            secondTip.parse(object);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }

        private void parseTipList(org.json.JSONArray array) {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 3) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 3).accessFunc(3, new Object[]{array}, this);
                return;
            }
            if (array == null || array.length() == 0) {
                return;
            }
            try {
                // Each object entry appends a new tip. Repeated calls add to tipList without
                // clearing it.
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) instanceof JSONObject) {
                        JSONObject object = (JSONObject) array.get(i);
                        PromotionTipConfig tip = new PromotionTipConfig();
                        tip.parse(object);
                        tipList.add(tip);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }



    public boolean isCanHitRoomListRedV2ABTest = false;
    public boolean isRoomListDataSuccess = false;
    public boolean isCouponServiceDataSuccess = false;

    public boolean isInTileRoomListOptimization = false;
    public boolean isInFolderRoomListOptimization = false;
    public boolean isFlutterRoomListSendService = false;
    public int shoppingCartAnchorBaseRoomId = 0, shoppingCartAnchorRoomId = 0;
    public String shoppingCartTipFromOrder = "";

    public boolean isCartBtnFloat = false;

    /**
     * 详情页接口耗时监控
     */
    public boolean isDetailMetric = false;
    public long detailStartSendServiceTime = 0L;
    public long detailEndSendServiceTime = 0L;
    public long detailEndNativeLogicTime = 0L;
    public long detailStartSerializedTime = 0L;
    public long detailEndSerializedTime = 0L;

    public List<String> memberStrengthenIds = new ArrayList<>();

    private String pageToken;

    private static final int HOTEL_DATA_TYPE_WISE = 4;
    private boolean displayTotalRoomPrice;
    private boolean hasPreferentialSubRoom;
    private boolean showRoomId = false; // 是否显示roomid
    private HotelListSearchV2Response nearbyListResponse;
    private HotelListSearchV2Response brightShotHotelResponse;
    private HotelListSearchV2Response awardHotelResponse;
    private SpannableStringBuilder trafficInfo;
    private String competitorAppTip;
    private String competitorAppUrl;
    private String firstImageUrl;
    private boolean isFromRoomRecommend;
    //===================================普通房型数据UI缓存=========================================

    private int couponReceivedSuccess;
    private static final String HOTEL_ROOM_NEWCUSTOMER_SP_FOLD = "HOTEL_DETAIL_ROOM_NEWCUSTOMER_FOLD_TIP";
    private static final String HOTEL_ROOM_NEWCUSTOMER_SP_TILE = "HOTEL_DETAIL_ROOM_NEWCUSTOMER_TILE_TIP";

    static {
        specialOfferRemarks.loadSpecialOfferRemarks();
    }

    /**
     * label starts as an empty string rather than null, and code starts at 0 until a caller sets
     * it.
     */
    public static class ResultHolder<T> {

        // 结果
        public T value;
        // 标签
        public String label = "";
        // 一些其他额外信息
        public Object extra;
        public int code;
    }



    // 取出类型为1（人民币）的售价
    public static HotelStoreProductSalePrice getStoreProductRMBPrice(HotelStoreProduct product) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 1) != null) {
            return (HotelStoreProductSalePrice) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 1).accessFunc(1, new Object[]{product}, null);
        }

        if (product == null) {
            return null;
        }

        // Returns the first non-null entry with type 1 and ignores any later ones. A null product,
        // or a list with no such entry, gives null.
        for (HotelStoreProductSalePrice value : product.salePriceList) {
            if (value == null) {
                continue;
            }
            if (value.type == 1) {
                return value;
            }
        }
        return null;
    }


    /**
     * Replaces the whole list object instead of filling the existing one, so a caller holding the
     * old list will not see the new ids.
     */
    public void getMemberStrengthenStyleIds() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 2) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 2).accessFunc(2, new Object[0], this);
            return;
        }
        memberStrengthenIds = HotelUtils.getMemberStrengthenIds();
    }

    public boolean isHotelListMapStyle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 5) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 5).accessFunc(5, new Object[0], this);
        }
        // A missing page request counts as false. The other pageRequest accessors below follow the
        // same rule.
        if (pageRequest == null) {
            return false;
        }
        return pageRequest.isHotelListMapStyle;
    }

    public boolean isToAnchorRoomFirstBasicRoom() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 6) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 6).accessFunc(6, new Object[0], this);
        }

        if (pageRequest == null) {
            return false;
        }
        return pageRequest.isToAnchorFirstRoom;
    }

    /**
     * Builds a single point from a list of coordinates. With isOnlyGG it takes the first GG entry,
     * tags it COMMON and stops, without checking whether the location is valid.
     */
    private static CtripLatLng toCtripLatLng(boolean isOnlyGG, List<BasicCoordinate> coordinateList) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 4) != null) {
            // The boolean is passed to the patch as a Byte, 1 for true and 0 for false, because
            // the argument array holds objects.
            return (CtripLatLng) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 4).accessFunc(4, new Object[]{new Byte(isOnlyGG ? (byte) 1 : 0), coordinateList}, null);
        }

        String latitude = "";  //纬度
        String longitude = "";  //经度
        CtripLatLng.CTLatLngType type = CtripLatLng.CTLatLngType.COMMON;

        // A null or empty list, or no matching entry, leaves both strings empty and the type
        // COMMON.
        if (!CollectionUtils.isListEmpty(coordinateList)) {
            for (BasicCoordinate coordinate : coordinateList) {
                if (isOnlyGG) {
                    if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
                        latitude = coordinate.latitude;
                        longitude = coordinate.longitude;
                        type = CtripLatLng.CTLatLngType.COMMON;
                        break;
                    }
                } else {
                    // Coordinates that fail the validity check are skipped in this mode.
                    if (CTLocationUtil.isValidLocation(coordinate.latitude, coordinate.longitude)) {
                        // There is no break out of the loop here, so the last valid GD, GG or BD
                        // entry in the list wins. Each of those types maps to its own CtripLatLng
                        // type. Entries of any other type are ignored.
                        switch (coordinate.coordinateEType) {
                            case GD:
                                latitude = coordinate.latitude;
                                longitude = coordinate.longitude;
                                type = CtripLatLng.CTLatLngType.COMMON;
                                break;
                            case GG:
                                latitude = coordinate.latitude;
                                longitude = coordinate.longitude;
                                type = CtripLatLng.CTLatLngType.GPS;
                                break;
                            case BD:
                                latitude = coordinate.latitude;
                                longitude = coordinate.longitude;
                                type = CtripLatLng.CTLatLngType.BAIDU;
                                break;
                        }
                    }
                }
            }
        }
        // Latitude and longitude are kept as strings until this point and converted only once,
        // after a coordinate has been chosen.
        return new CtripLatLng(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude), type);
    }

    public boolean isFullRoomSort() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 7) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 7).accessFunc(7, new Object[0], this);
        }
        return fullRoomSortFlag;
    }

    public void setIsFullRoomSort(boolean isFullRoomSort) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 8) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 8).accessFunc(8, new Object[]{new Byte(isFullRoomSort ? (byte) 1 : 0)}, this);
            return;
        }
        this.fullRoomSortFlag = isFullRoomSort;
    }

    public void setUnavailableRoomInfo(String unAvailableAppName) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 9) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 9).accessFunc(9, new Object[]{unAvailableAppName}, this);
            return;
        }
        this.competitorAppName = unAvailableAppName;
    }

    /**
     * True only when both services have reported done. Each flag is set separately, so the order
     * in which they finish does not matter.
     */
    public boolean isEncourageAndReceiveCouponBothDone() {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 10);
        if (dispatcher != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 10).accessFunc(10, new Object[0], this);
        }

        return encourageServiceDone && receiveCouponServiceDone;
    }

    public boolean isSimpleDetailType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 11) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 11).accessFunc(11, new Object[0], this);
        }
        if (pageRequest == null) {
            return false;
        }
        return pageRequest.isSimpleDetailType;
    }

    public boolean isSendRoomCardType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 12) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 12).accessFunc(12, new Object[0], this);
        }
        if (pageRequest == null) {
            return false;
        }
        return pageRequest.isSendRoomCardType;
    }

    public boolean isStartBookPage() {
        // With no page request, this defaults to true.
        return pageRequest == null ? true : pageRequest.isStartBookPage;
    }

    public boolean isShowSimpleDetailStyle() {
        return isPickMode()
                || isNewOrderModificationMode()
                || isMultiNightRecommend()
                || isChangeMultiNightRoom()
                || isSimpleDetailType()
                || isSendRoomCardType();
    }

    public boolean isOrderModifyPageScene() {
        return isPickMode() || isNewOrderModificationMode();
    }

    /**
     * 根据详情的secondFloor.enable和本地开关 判断是否支持上楼
     */
    public boolean isShowUpstairsPage() {
        // Simplified detail pages never offer the upstairs page, whatever the server or local
        // switch says.
        if (isShowSimpleDetailStyle()) {
            return false;
        }

        boolean hotelDetailSwitch = detailResponse != null
                && detailResponse.secondFloor != null
                && detailResponse.secondFloor.enable;

        // Either the server flag or the local switch is enough to enable it.
        return hotelDetailSwitch || HotelDetailViewUtils.isSecondFloorSwitchOn();
    }

    /**
     * 获取2-10间免订是否打开
     */
    public boolean is2To10ManyRoomSwitcherOn(){
        if (detailResponse == null) return false;

        return detailResponse.manyRoomUnlimited;
    }

    /**
     * 获取详情页头部样式
     */
    public int getHotelDetailHeadStyle() {
        return hotelDetailHeadStyle;
    }

    private void loadHeadStyleConfig() {
        // The mock override runs only while this static flag is on and never in a production
        // build. If nothing applies, the style stays 0.
        if (sIsCheckHotelDetailHeadStyleByMock == false) return;
        try {
            if (HotelUtils.isProductAPK()) return;

            // Only a HashMap result with "open" equal to 1 and a non-null "type" changes the
            // style. Any other shape is ignored.
            Object o = Bus.callData(CtripBaseApplication.getInstance(), "hotel_tool/HOTEL_DETAIL_HEADER_UI_CONFIGURE", new Object[]{});
            if (o instanceof HashMap) {
                // The cast is unchecked. A non-Integer value throws ClassCastException when it is
                // read, and the catch below swallows it.
                HashMap<String, Integer> map = (HashMap) o;
                Integer open = map.get("open");
                if (open != null) {
                    if (open == 1) {
                        Integer type = map.get("type");
                        if (type != null) {
                            hotelDetailHeadStyle = type;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public String getListDispatchId() {
        return pageRequest != null ? pageRequest.listDispatchId : "";
    }

    /**
     * 根据当前房型筛选生成一份独立的副本
     */
    public HotelRoomFilterRoot getClonedRoomFilterRoot() {
        // getRoomFilterRoot() must not return null here, since it is dereferenced without a check.
        HotelRoomFilterRoot roomFilterRoot = getRoomFilterRoot();
        HotelRoomFilterRoot filterRoot = new HotelRoomFilterRoot();
        // Overseas hotels use type 2 and all others use type 1.
        filterRoot.setHotelType(isOverseaHotel() ? 2 : 1);
        if (isDisplayTotalRoomPrice()) {
            HotelRoomFilterRoot ghostRoot = new HotelRoomFilterRoot();
            if (roomFilterRoot.getCityModel() == null) {
                // This fills the city model on the live filter root, not on the copy, so it also
                // changes the current page's filter.
                roomFilterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(getHotelCityId()));
            }

            // In total-price mode, price nodes are rebuilt as city prices for the whole stay. For
            // example, a 3-night stay passes dayCount 3.
            int dayCount = HotelUtil.getDayCount(checkInDate, checkOutDate, isTodayBeforeDawn);
            FilterUtils.resetToCityPrice(roomFilterRoot, ghostRoot, isOverseaHotel(), dayCount);
            List filterNodes = roomFilterRoot.getSelectedLeafNodes();
            //移除nodeType = 15的节点
            FilterUtils.removeNodeByType(filterNodes, "15");
            // The ghost root's nodes are added after the type-15 nodes are removed, so the copy
            // gets the converted price nodes in their place.
            filterNodes.addAll(ghostRoot.getSelectedLeafNodes());
            filterRoot.saveListFiltersToRoomFilter(filterNodes);
        } else {
            filterRoot.saveListFiltersToRoomFilter(roomFilterRoot.getSelectedLeafNodes());
        }

        return filterRoot;
    }

    /**
     * pageRequest must be non-null, or this throws. Almost every field is copied by reference, so
     * the clone shares those objects with the original request.
     */
    public HotelDetailPageRequest duplicatePageRequest() {
        HotelDetailPageRequest clone = new HotelDetailPageRequest();
        clone.roomListRequest = pageRequest.roomListRequest;
        clone.detailRequest = pageRequest.detailRequest;
        if (clone.detailRequest != null) {
            // clone.detailRequest is the same object as pageRequest.detailRequest, so clearing the
            // ad picture here also clears it on the original request.
            clone.detailRequest.adHeadPictureUrl = "";
        }
        clone.hotelId = pageRequest.hotelId;
        clone.hotelDataType = pageRequest.hotelDataType;
        clone.hotelCategoryType = pageRequest.hotelCategoryType;
        clone.hotelAdditionalType = pageRequest.hotelAdditionalType;
        // Dates and quantity come from this wrapper's getters, not from pageRequest, so the clone
        // follows the current selection rather than the values the page was opened with.
        clone.checkInDate = getCheckInDate();
        clone.checkOutDate = getCheckOutDate();
        clone.quantity = getQuantity();

        clone.hotelCityId = pageRequest.hotelCityId;
        clone.supportGiftCard = pageRequest.supportGiftCard;
        clone.selectHotelSourceType = pageRequest.selectHotelSourceType;
        clone.isOnPeacockVersion = pageRequest.isOnPeacockVersion;
        clone.isShowProp = pageRequest.isShowProp;
        clone.isHotelNoPrice = pageRequest.isHotelNoPrice;
        clone.isRandomHotel = pageRequest.isRandomHotel;
        clone.minPriceRoomTraceInfo = pageRequest.minPriceRoomTraceInfo;
        clone.minPriceRoomTraceInfo2 = pageRequest.minPriceRoomTraceInfo2;
        clone.hotelAddInfoViewModel = pageRequest.hotelAddInfoViewModel;
        clone.nearbyPoi = pageRequest.nearbyPoi;
        clone.sourceTag = pageRequest.sourceTag;
        clone.listPriceRoomID = pageRequest.listPriceRoomID;
        clone.viewTotalPriceType = pageRequest.viewTotalPriceType;
        clone.comeFromNearbyHotel = pageRequest.comeFromNearbyHotel;
        clone.position = pageRequest.position;
        clone.currentPosotionEntity = pageRequest.currentPosotionEntity;
        clone.landmark = pageRequest.landmark;
        clone.positionRemark = pageRequest.positionRemark;
        clone.isSetLocation = pageRequest.isSetLocation;
        clone.hotelPosition = pageRequest.hotelPosition;
        clone.isFromPositionLocation = pageRequest.isFromPositionLocation;
        clone.isTodayBeforeDawn = pageRequest.isTodayBeforeDawn;
        clone.startPriceRoomInfo = pageRequest.startPriceRoomInfo;
        clone.poiLocation = pageRequest.poiLocation;
        clone.isEmptySearch = pageRequest.isEmptySearch;
        // The room filter is rebuilt as a separate copy instead of sharing pageRequest's filter
        // object, so filter changes on one page do not leak into the other.
        clone.roomFilterRoot = getClonedRoomFilterRoot();
        clone.RoomFilterRootRecord = pageRequest.RoomFilterRootRecord;
        clone.showKidsGuideValue = pageRequest.showKidsGuideValue;
        clone.activityComeFrom = pageRequest.activityComeFrom;
        clone.defaultImageUrl = "";
        clone.fromAction = pageRequest.fromAction;
        clone.originalOrderID = pageRequest.originalOrderID;
        clone.operationType = pageRequest.operationType;
        clone.originalRoom = pageRequest.originalRoom;
        clone.originalPayType = pageRequest.originalPayType;

        clone.checkAvID = pageRequest.checkAvID;
        clone.ratePlanID = pageRequest.ratePlanID;
        clone.shadowID = pageRequest.shadowID;
        clone.rewardId = pageRequest.rewardId;
        clone.latestArrivalTime = pageRequest.latestArrivalTime;
        clone.originOrderInfo = pageRequest.originOrderInfo;
        clone.originInvoice = pageRequest.originInvoice;
        clone.isHotelInnFromH5ListPage = pageRequest.isHotelInnFromH5ListPage;
        clone.hotelFeatureTagList = pageRequest.hotelFeatureTagList;
        clone.isExpediaHotel = pageRequest.isExpediaHotel;
        clone.isAffectWhole = pageRequest.isAffectWhole;
        clone.isFromUrl = pageRequest.isFromUrl;
        clone.isPickMode = pageRequest.isPickMode;
        clone.starFilter = pageRequest.starFilter;
        clone.hotel = pageRequest.hotel;
        return clone;
    }

    private HotelDetailTravelTimeResponse getTravelTimeResponse() {
        return travelTimeResponse;
    }

    public void setTravelTimeResponse(HotelDetailTravelTimeResponse travelTimeResponse) {
        this.travelTimeResponse = travelTimeResponse;
    }

    public HotelDetailPageRequest getPageRequest() {
        return pageRequest;
    }

    @Nullable
    public HotelCommentGroupSearchResponse getCommentGroupSearchResponse() {
        return commentGroupResponse;
    }

    public void setCommentGroupSearchResponse(HotelCommentGroupSearchResponse commentGroupResponse) {
        this.commentGroupResponse = commentGroupResponse;
    }

    @Nullable
    public ClientHotelOneCommentResponse getHotelOneCommentResponse() {
        return hotelOneCommentResponse;
    }

    public void setHotelOneCommentResponse(ClientHotelOneCommentResponse hotelOneCommentResponse) {
        this.hotelOneCommentResponse = hotelOneCommentResponse;
    }

    public void setHotelGroupArticleResponse(HotelGroupArticleResponse hotelGroupArticleResponse) {
        this.groupArticleResponse = hotelGroupArticleResponse;
    }

    public void setHotelDetailResponse(HotelDetailSearchV2Response response) {
        this.detailResponse = response;
        // Cached tag lists are emptied so they are rebuilt from the new response instead of
        // showing the previous hotel's tags.
        clearTagLists();
        if (bottomBarData != null) {
            // Keeps the bottom bar's whitelist flag in step with the newly set response.
            bottomBarData.setInEBKWhiteList(isInEBKList());
        }
    }

    private void clearTagLists() {
        if (exposedFacilityTags != null) {
            exposedFacilityTags.clear();
        }
        if (this.featureTagCache != null) {
            this.featureTagCache.clear();
        }
    }

    public HotelDetailSearchV2Response getDetailResponse() {
        return detailResponse;
    }

    public void setHotelDetailPageRequest(HotelDetailPageRequest pageRequest) {
        this.pageRequest = pageRequest;
        // Captured before the dates below are overwritten, so the check further down can tell
        // whether this wrapper already had a check-in date before this request arrived.
        String oldLastCheckInDate = checkInDate;
        if (this.pageRequest != null) {
            /**
             * 修改单如果页面入参传递入住离店日期，直接取该日期为入住离店日期
             */
            if (TextUtils.isEmpty(this.checkInDate) || (isPickMode() && !TextUtils.isEmpty(this.pageRequest.checkInDate))) {
                this.checkInDate = this.pageRequest.checkInDate;
            }
            if (TextUtils.isEmpty(checkOutDate) || (isPickMode() && !TextUtils.isEmpty(this.pageRequest.checkInDate))) {
                checkOutDate = this.pageRequest.checkOutDate;
            }
            // The global date cache is refreshed only when there was no earlier check-in date or
            // the page is in pick mode. Otherwise a date the user already chose on this page stays
            // as it is.
            if (TextUtils.isEmpty(oldLastCheckInDate) || isPickMode()) {
                HotelGlobalDateCache.getInstance().update(this, "详情页修改日期后，改变了全局日期，修改单初次进来会使用前面保存的日期，因此此处要更新一下");
            }
        }
    }

    public void setQAResponse(HotelQuestionAndAnswerInfoServiceSearchResponse response) {
        this.qaResponse = response;
    }

    public void setMultiRoomDiscountRoomListResponse(HotelRoomListResponse response) {
        roomViewModel.setMultiBookingResponse(response);
    }

    public void resetMultiRoomDiscountRoomList() {
        roomViewModel.clearMultiBookingLists();
    }

    public ArrayList<HotelRoomTagInfo> getHotelRoomTagInfoList() {
        // This never returns null. When there are no tags, a new empty list is returned.
        if (roomViewModel.getRoomPromotionTags() == null) {
            return new ArrayList<>();
        }
        return roomViewModel.getRoomPromotionTags();
    }

    /**
     * Returns a new list that leaves out null tags and tags at position 201. The manager's list is
     * not modified.
     */
    public ArrayList<HotelRoomTagInfo> getHotelBestPromotionnfoList() {
        ArrayList<HotelRoomTagInfo> result = new ArrayList<>();
        if (roomViewModel != null && !CollectionUtils.isListEmpty(roomViewModel.getRoomPromotionTags())) {
            for (HotelRoomTagInfo tag : roomViewModel.getRoomPromotionTags()) {
                if (tag != null && tag.tagPosition != 201) {
                    result.add(tag);
                }
            }
        }
        return result;
    }

    public HotelRoomListResponse getRoomListResponse() {
        // Every method starts with this check: when an implementation is registered for the
        // method's index, it runs with the arguments and this instance and the body below is
        // skipped. Each method uses its own index, 40 to 73 in this class.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 40) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 40).accessFunc(40, new Object[0], this);
        }
        return roomViewModel.getRoomListResponse();
    }

    public void setRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 41) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 41).accessFunc(41, new Object[]{response}, this);
            return;
        }
        // Order matters: the old response and selected room are dropped first, then the new
        // response is set, then filters are synced, since syncRoomFilter returns early while no
        // response is held. The response and its head must be non-null or reading traceId throws.
        long d0 = System.currentTimeMillis();
        this.selectedRoom = null;
        roomViewModel.clearResponse();

        roomViewModel.setRoomListResponse(response);
        serviceTraceLogId = response.head.traceId;
        syncRoomFilter();

        //同步住过信息(放在房型列表加载完毕之前)
        LastBookedRoomCache.getInstance().loadLastBooked(this);
        // Builds the basic room models between loading and syncing the last booked room, so
        // syncLastBooked runs against the rooms of this response.
        roomViewModel.getBasicRoomModels();
        LastBookedRoomCache.getInstance().syncLastBooked(this);

        Log.d("performance", "getGroupStyleRoomList:" + (System.currentTimeMillis() - d0));
    }

    public String getExtraPriceInfoResponseTraceId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 42) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 42).accessFunc(42, new Object[0], this);
        }

        // The trace id reported here is the session key of the room list.
        return roomViewModel.getSessionKey();
    }

    public HotelRoomListResponse getLongRentRoomListResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 43) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 43).accessFunc(43, new Object[0], this);
        }
        return roomViewModel.getExtraResponse();
    }

    public void setLongRentRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 44) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 44).accessFunc(44, new Object[]{response}, this);
            return;
        }
        // The long rent list is kept as the extra response of roomViewModel, so a later
        // getLongRentRoomListResponse returns it.
        roomViewModel.setExtraResponse(response);
    }

    public HotelRoomListResponse getRoomListResponseForTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 45) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 45).accessFunc(45, new Object[0], this);
        }
        // A pending response, when present, takes precedence over the current room list response.
        if (roomViewModel.getPendingResponse() != null) {
            return roomViewModel.getPendingResponse();
        }

        return roomViewModel.getRoomListResponse();
    }

    public void resetIneligibleRoomListRoomData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 46) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 46).accessFunc(46, new Object[0], this);
            return;
        }
        // Only the ineligible list held by detailViewModel is cleared, and only when
        // isNewAdultChild is true.
        if (!isNewAdultChild()) return;

        detailViewModel.clearResponse();
    }

    private void syncRoomFilter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 47) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 47).accessFunc(47, new Object[0], this);
            return;
        }
        if (roomViewModel.hasNoResponse()) {
            return;
        }

        HotelRoomFilterRoot root = getRoomFilterRoot();
        // 2 for oversea hotels and 1 otherwise, matching the values of getHotelDataType.
        root.setHotelType(isOverseaHotel() ? 2 : 1);
        // The root is opened before the filter groups, the selected nodes and the disabled filter
        // ids are applied.
        root.open(null);

        root.updateRoomFastFilterGroup(roomViewModel.getFilterItem51());
        root.updateRoomNormalFilterGroup(roomViewModel.getFilterItem52());
        root.updateSelectNodes(roomViewModel.getFilterItem53());

        root.setDisableFilterIdSet(roomViewModel.getUnusableFilters());
    }

    //更新房型列表，主要用于本地过滤时
    public void updateRoomListForLocalFilterChange() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 48) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 48).accessFunc(48, new Object[0], this);
            return;
        }

        // Collected before the caches are cleared so the extra prices already attached to the
        // current rooms can be reapplied to the rebuilt room models below.
        List<HotelRoomDataInfo> dataCache = collectExtraPriceRoomInfos();
        roomViewModel.clearRoomCaches();
        roomViewModel.getBasicRoomModels();
        roomViewModel.updateRoomPrices(dataCache);
    }

    private List<HotelRoomDataInfo> collectExtraPriceRoomInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 49) != null) {
            return (List<HotelRoomDataInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 49).accessFunc(49, new Object[0], this);
        }

        // Never returns null: a null or empty room list gives an empty result, and null wrappers
        // are skipped.
        List<HotelRoomDataInfo> dataCache = new ArrayList<>();
        List<HotelRoomInfoWrapper> familyRooms = this.getRoomInfoList();
        if (familyRooms != null && !familyRooms.isEmpty()) {
            for (HotelRoomInfoWrapper wrapper : familyRooms) {
                if (wrapper != null && wrapper.isHasExtraPriceInfoRoomInfo()) {
                    dataCache.add(wrapper.getExtraPriceInfoRoomInfo());
                }
            }
        }
        return dataCache;
    }

    public void updateIneligibleRoomListForLocalFilterChange() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 50) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 50).accessFunc(50, new Object[0], this);
            return;
        }

        // Rebuilds the ineligible list without carrying over extra prices, unlike the main list.
        detailViewModel.clearRoomCaches();
        detailViewModel.getBasicRoomModels();
    }

    public void setRoomListSplit2Response(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 51) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 51).accessFunc(51, new Object[]{response}, this);
            return;
        }

        // Caches are cleared even when no first response is held; in that case this second part is
        // dropped, not appended.
        roomViewModel.clearRoomCaches();
        if (roomViewModel.hasNoResponse()) {
            return;
        }

        roomViewModel.appendRoomListResponse(response);

        long time = System.currentTimeMillis();
        roomViewModel.getBasicRoomModels();
        LastBookedRoomCache.getInstance().syncLastBooked(this);
        Log.d("performance", "setRoomListSplit2Response:" + (System.currentTimeMillis() - time));

        // getBasicRoomModels is called again here only for the log line.
        Log.d("UIHandler", "sub  rooms::" + roomViewModel.getAllRoomWrappers().size());
        Log.d("UIHandler", "base rooms::" + roomViewModel.getBasicRoomModels().size());
    }

    public void setFireflyRecommendResponse(HotelFireflyRecommendResponse resp) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 52) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 52).accessFunc(52, new Object[]{resp}, this);
            return;
        }
        fireflyRecommendResponse = resp;
    }

    public void setCouponReceiveResponse(HotelReceiveCouponCenterResponse couponReceiveResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 53) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 53).accessFunc(53, new Object[]{couponReceiveResponse}, this);
            return;
        }
        this.couponCenterResponse = couponReceiveResponse;
    }

    public ArrayList<HotelCouponEntity> getCouponList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 54) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 54).accessFunc(54, new Object[0], this);
        }
        // Returns null when there is no coupon data, while getRewardReceivalTitle returns an empty
        // string in the same case.
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return null;
        }
        return couponCenterResponse.hotelCouponsFlow.hotelCouponList;
    }

    public RewardReceival getRewardReceival() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 55) != null) {
            return (RewardReceival) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 55).accessFunc(55, new Object[0], this);
        }
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return null;
        }
        return couponCenterResponse.hotelCouponsFlow.rewardReceival;
    }

    public String getRewardReceivalTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 56) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 56).accessFunc(56, new Object[0], this);
        }
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return "";
        }
        return couponCenterResponse.hotelCouponsFlow.receiveTitle;
    }

    public HotelCouponsFlowEntity getHotelCouponsFlow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 57) != null) {
            return (HotelCouponsFlowEntity) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 57).accessFunc(57, new Object[0], this);
        }
        // A new empty entity is returned only when no coupon response is set; a set response
        // without a flow returns null.
        return couponCenterResponse != null ? couponCenterResponse.hotelCouponsFlow : new HotelCouponsFlowEntity();
    }

    public boolean isPrimeView() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 58) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 58).accessFunc(58, new Object[0], this);
        }
        // True when either of the two bits is set in hotelStatusBitMap; false when the page
        // request or its hotel is null.
        return this.pageRequest != null && this.pageRequest.hotel != null
                && (((pageRequest.hotel.hotelStatusBitMap & 0x20000) == 0x20000) || ((pageRequest.hotel.hotelStatusBitMap & 0x80000) == 0x80000));
    }

    public boolean isPrimeView2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 59) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 59).accessFunc(59, new Object[0], this);
        }
        // Needs a valid detail response with basic info and a room list response, and is false for
        // a disadvantage hotel.
        return isDetailResponseValidate() && detailResponse.hotelBasicInfo != null
                && getRoomListResponse() != null && !detailResponse.isDisadvantageHotel &&
                getRoomListResponse().isMinPriceRoomHasPrimeDiscount;
    }

    public boolean isMinPriceRoomHasPrimeDiscount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 60) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 60).accessFunc(60, new Object[0], this);
        }
        if (!isRoomListResponseValidate()) {
            return false;
        }

        return getRoomListResponse().isMinPriceRoomHasPrimeDiscount;
    }

    public boolean isDisadvantageHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 61) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 61).accessFunc(61, new Object[0], this);
        }
        if (isDetailResponseValidate() && detailResponse.isDisadvantageHotel) {
            return true;
        } else {
            return false;
        }
    }

    public int getSuperStar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 62) != null) {
            return (Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 62).accessFunc(62, new Object[0], this);
        }
        // The detail response takes precedence over the page request; 0 when neither is available.
        // Whichever source is used, its active info must be non-null.
        if (isDetailResponseValidate()) {
            return detailResponse.hotelActiveInfo.superStar;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            return pageRequest.hotel.hotelActiveInfoModel.superStar;
        }
        return 0;
    }

    public boolean isOverseaLatLonValid() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 63) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 63).accessFunc(63, new Object[0], this);
        }
        HotelActiveInformation information = null;
        if (isDetailResponseValidate()) {
            information = detailResponse.hotelActiveInfo;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            information = pageRequest.hotel.hotelActiveInfoModel;
        }
        if (information == null) {
            return false;
        }
        if (information.coordinateItemList != null) {
            // Only the first GG coordinate decides; if it is not a legal location the result is
            // false even when a later GG entry would be legal. No GG entry, or no list, gives
            // false.
            for (BasicCoordinate coordinate : information.coordinateItemList) {
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
                    return HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude);
                }
            }
        }
        return false;
    }

    public boolean isInlandLatLonValid() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 64) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 64).accessFunc(64, new Object[0], this);
        }
        HotelActiveInformation information = null;
        if (isDetailResponseValidate()) {
            information = detailResponse.hotelActiveInfo;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            information = pageRequest.hotel.hotelActiveInfoModel;
        }
        if (information == null) {
            return false;
        }
        if (information.coordinateItemList != null) {
            // Unlike the oversea check, any legal GD or GG entry gives true, and an illegal entry
            // does not stop the search.
            for (BasicCoordinate coordinate : information.coordinateItemList) {
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GD && HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude)) {
                    return true;
                }
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG && HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<HotelTagInformation> getExposedFacility() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 65) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 65).accessFunc(65, new Object[0], this);
        }
        // Only a non-empty result is kept. Once kept, it is returned even if detailResponse
        // changes later; an empty result is rebuilt on every call. When the detail response is
        // valid, hotelFeatureTagList must be non-null.
        if (exposedFacilityTags != null && exposedFacilityTags.size() > 0) return exposedFacilityTags;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelFeatureTagList) {
            if (tag != null) {
                if (tag.itemPosition == 10) {
                    models.add(tag);
                }
            }
        }
        exposedFacilityTags = models;
        return exposedFacilityTags;
    }

    public List<HotelTagInformation> getHotelExposedTagInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 66) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 66).accessFunc(66, new Object[0], this);
        }
        // Same caching as getExposedFacility: a non-empty list sticks, an empty one is rebuilt on
        // each call. Tags with position 10 or 234 are kept in list order.
        if (hotelExposedTagInfo != null && hotelExposedTagInfo.size() > 0) return hotelExposedTagInfo;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null) {
                if (tag.itemPosition == 10) {
                    models.add(tag);
                } else if (tag.itemPosition == 234) {
                    models.add(tag);
                }
            }
        }
        hotelExposedTagInfo = models;
        return hotelExposedTagInfo;
    }

    public List<HotelTagInformation> getHotelFeatureTagInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 67) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 67).accessFunc(67, new Object[0], this);
        }
        if (featureTagInfo != null && featureTagInfo.size() > 0) return featureTagInfo;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null && tag.itemPosition == 235) {
                models.add(tag);
            }
        }
        featureTagInfo = models;
        return featureTagInfo;
    }

    public List<HotelTagInformation> getHotelFeatureTagInfoRed() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 68) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 68).accessFunc(68, new Object[0], this);
        }
        // Positions 235 and 236, so this list always contains every tag that
        // getHotelFeatureTagInfo returns.
        if (featureTagInfoRed != null && featureTagInfoRed.size() > 0) return featureTagInfoRed;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null) {
                if (tag.itemPosition == 235 || tag.itemPosition == 236) {
                    models.add(tag);
                }
            }
        }
        featureTagInfoRed = models;
        return featureTagInfoRed;
    }

    public boolean isOverseaHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 69) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 69).accessFunc(69, new Object[0], this);
        }
        return getHotelDataType() == 2;
    }

    public boolean isInland() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 70) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 70).accessFunc(70, new Object[0], this);
        }
        return !isOverseaHotel();
    }

    public int getHotelDataType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 71) != null) {
            return (Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 71).accessFunc(71, new Object[0], this);
        }
        // The detail response takes precedence; 1 when neither it nor the page request is
        // available, so a missing request counts as not oversea.
        if (isDetailResponseValidate()) {
            return detailResponse.hotelBasicInfo.hotelDataType;
        }
        if (pageRequest == null) return 1;
        return pageRequest.hotelDataType;
    }

    public boolean isDetailResponseValidate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 72) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 72).accessFunc(72, new Object[0], this);
        }
        // Only a result of 200 counts as valid; the getters above check this before reading fields
        // of detailResponse.
        return detailResponse != null && detailResponse.result == 200;
    }

    public boolean isQAResponseValidate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 73) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 73).accessFunc(73, new Object[0], this);
        }
        // Only a result of 200 counts as valid.
        return qaResponse != null && qaResponse.result == 200;
    }

    public boolean isRoomListResponseValidate() {
        // When ASMUtils supplies a handler for this index, the handler's result replaces the body
        // below. The same pattern repeats in each method, each with its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 74) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 74).accessFunc(74, new Object[0], this);
        }
        HotelRoomListResponse response = getRoomListResponse();
        // Only a result of 200 counts as valid. A missing response is invalid.
        return (response != null && response.result == 200);
    }

    public HotelPoliciesViewModel getChangedPoliciesViewModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 75) != null) {
            return (HotelPoliciesViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 75).accessFunc(75, new Object[0], this);
        }
        return HotelPoliciesViewModel.changeToViewModel(detailResponse);
    }

    public boolean isWise() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 76) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 76).accessFunc(76, new Object[0], this);
        }
        // A data type of 4 marks a Wise hotel.
        return getHotelDataType() == HOTEL_DATA_TYPE_WISE;
    }

    public boolean isSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 77) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 77).accessFunc(77, new Object[0], this);
        }
        // A hotelCategoryType of 1 marks a sale hotel.
        return pageRequest.hotelCategoryType == 1;
    }

    public boolean isSetLocation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 78) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 78).accessFunc(78, new Object[0], this);
        }
        return pageRequest.isSetLocation;
    }

    public boolean isDirectSearch() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 79) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 79).accessFunc(79, new Object[0], this);
        }
        return pageRequest.isDirectSearch;
    }

    public List<String> getCommentLabelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 80) != null) {
            return (List<String>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 80).accessFunc(80, new Object[0], this);
        }
        // Without hotel info, returns a new empty list on each call, so adding to it does not
        // persist.
        return hasHotelInfo() ? pageRequest.hotel.commentLabelList : new ArrayList<>();
    }

    public String getPoiCommentLabel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 81) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 81).accessFunc(81, new Object[0], this);
        }
        // The text is returned only when poiGreenTwoPriority is exactly 1. Otherwise it is "".
        if (hasHotelInfo() && pageRequest.hotel.hotelAdditionalModel != null && pageRequest.hotel.hotelAdditionalModel.poiGreenTwoPriority == 1) {
            return pageRequest.hotel.hotelAdditionalModel.greenAdditionalText;
        }
        return "";
    }

    public List<HotelRoomInfoWrapper> getRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 82) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 82).accessFunc(82, new Object[0], this);
        }
        return roomViewModel.getAllRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getNotMatchFilterRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 83) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 83).accessFunc(83, new Object[0], this);
        }
        return roomViewModel.getBookableRooms();
    }

    public List<HotelBasicRoomViewModel> getGroupStyleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 84) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 84).accessFunc(84, new Object[0], this);
        }
        // Same as getGroupStyleRoomList(false).
        return roomViewModel.getBasicRoomModelsOrdered(false);
    }

    public List<HotelBasicRoomViewModel> getGroupStyleCompensationRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 85) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 85).accessFunc(85, new Object[0], this);
        }
        // Rooms from roomViewModel come first, then those from detailViewModel. The result is a
        // new list, so adding to it does not change either manager's list.
        List<HotelBasicRoomViewModel> arrayList = new ArrayList<>(roomViewModel.getBasicRoomModelsFromRooms());
        arrayList.addAll(detailViewModel.getBasicRoomModelsFromRooms());
        return arrayList;
    }

    public List<HotelRoomInfoWrapper> getTileCompensationRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 86) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 86).accessFunc(86, new Object[0], this);
        }
        // Same ordering as getGroupStyleCompensationRoomList: roomViewModel first, then
        // detailViewModel.
        List<HotelRoomInfoWrapper> arrayList = new ArrayList<>(roomViewModel.getClonedSortedRooms());
        arrayList.addAll(detailViewModel.getClonedSortedRooms());
        return arrayList;
    }

    public List<HotelBasicRoomViewModel> getGroupStyleRoomList(boolean isMember) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 87) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 87).accessFunc(87, new Object[]{new Byte(isMember ? (byte) 1 : (byte) 0)}, this);
        }
        return roomViewModel.getBasicRoomModelsOrdered(isMember);
    }

    /**
     * 分组列表样式 -- 不满足筛选条件房间类型
     */
    public List<HotelBasicRoomViewModel> getNotMatchFilterGroupStyleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 88) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 88).accessFunc(88, new Object[0], this);
        }
        return roomViewModel.getSpecialRoomModels();
    }

    /**
     * 获取评论列表 -- 所有房型数据源
     */
    public List<HotelBasicRoomViewModel> getCommentListAllRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 89) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 89).accessFunc(89, new Object[0], this);
        }
        return roomViewModel.buildBasicRoomModels();
    }

    public HotelMemberBenefitInfo getHotelMemberBenefitInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 90) != null) {
            return (HotelMemberBenefitInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 90).accessFunc(90, new Object[0], this);
        }
        return roomViewModel.getMemberBenefit();
    }

    //获取主题icon信息
    public int getSuperStarLevelImageId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 91) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 91).accessFunc(91, new Object[0], this);
        }
        // Returns 0 for an unusable detail response and -1 for an unknown superStar value, so
        // callers can tell the two cases apart.
        if (!isDetailResponseValidate()) {
            return 0;
        }
        // Only superStar values 1 and 2 have an image id.
        switch (detailResponse.hotelActiveInfo.superStar) {
            case 1:
                return 906101353;
            case 2:
                return 906101287;
            default:
                return -1;
        }
    }

    public String getFamilyRecoPercent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 92) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 92).accessFunc(92, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelActiveInfo.familyRecoPercent;
    }

    public String getFamilyRecoPercentTwo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 93) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 93).accessFunc(93, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelActiveInfo.familyRecoPercentTwo;
    }

    public String getNear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 94) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 94).accessFunc(94, new Object[0], this);
        }
        String near = "";
        // A landmark on the page request takes precedence. The detail response is used only when
        // the request has none.
        if (hasHotelInfo() && !StringUtil.emptyOrNull(pageRequest.hotel.hotelBasicInfo.nearLandmark)) {
            near = pageRequest.hotel.hotelBasicInfo.nearLandmark;
        } else if (isDetailResponseValidate()) {
            near = detailResponse.nearLandmark;
        }
        //  去除尾部标点符号
        if (!StringUtil.emptyOrNull(near)) {
            int textLength = near.length();
            String lastChar = near.substring(textLength - 1, textLength);
            if (Pattern.compile("\\p{P}").matcher(lastChar).find()) {
                near = near.substring(0, textLength - 1);
            }
        }
        return near;
    }

    public boolean isEmptySearch() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 95) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 95).accessFunc(95, new Object[0], this);
        }
        return pageRequest.isEmptySearch;
    }

    public HotelAddInfoViewModel getHotelAddInfoViewModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 96) != null) {
            return (HotelAddInfoViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 96).accessFunc(96, new Object[0], this);
        }
        // Checks only that hotel is non-null, not hasHotelInfo. Without a hotel, returns a new
        // empty model on every call.
        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo;
        } else {
            return new HotelAddInfoViewModel();
        }
    }

    /**
     * 获取本主订信息
     */
    public ArrayList<LastBookedRoomInfo> getLastBookedRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 97) != null) {
            return (ArrayList<LastBookedRoomInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 97).accessFunc(97, new Object[0], this);
        }
        return lastBookedRoomInfoList;
    }

    public String getPoiLocation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 98) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 98).accessFunc(98, new Object[0], this);
        }
        return pageRequest.poiLocation;
    }

    public boolean isTodayBeforeDawn() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 99) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 99).accessFunc(99, new Object[0], this);
        }
        // Falls back to the inherited field only when no page request is set.
        if (pageRequest != null) {
            return pageRequest.isTodayBeforeDawn;
        }
        return this.isTodayBeforeDawn;
    }

    /**
     * 获取最低价
     */
    public String getHotelMinPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 100) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 100).accessFunc(100, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            HotelRoomInfoWrapper infoWrapper = basicRoomViewModel.getRepresentSubRoom();
            if (infoWrapper != null) {
                //当前展示总价还是均价
                return (isViewTotalPrice() ?
                        infoWrapper.getTotalPriceAfterDiscountIncludeTax() : infoWrapper.getAvgPriceAfterDiscount()).getPriceValueForDisplay();
            }
        }
        return "";
    }

    public HotelRoomInfoWrapper getHotelMinPriceInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 101) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 101).accessFunc(101, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            return basicRoomViewModel.getRepresentSubRoom();
        }
        return null;
    }

    public HotelContentDictionaries getHotelMinPriceSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 102) != null) {
            return (HotelContentDictionaries) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 102).accessFunc(102, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            HotelContentDictionaries dict = basicRoomViewModel.getRepresentSubRoom().getMapPriceSaleDict();
            // A dictionary with an empty name counts as absent and gives null.
            if (dict != null && !TextUtils.isEmpty(dict.name)) {
                return dict;
            }
        }
        return null;
    }

    /**
     * 获取起价
     */
    public HotelTinyPrice getStartPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 103) != null) {
            return (HotelTinyPrice) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 103).accessFunc(103, new Object[0], this);
        }
        // The start price comes from the first grouped room in member-off order and uses its
        // average price after discount, not the total price that getStartRoomInfo compares. An
        // empty list yields a HotelTinyPrice with no fields set.
        List<HotelBasicRoomViewModel> list = getGroupStyleRoomList();
        if (list.size() > 0) {
            HotelBasicRoomViewModel roomViewModel = list.get(0);
            HotelTinyPrice startPrice = new HotelTinyPrice();
            HotelRoomPriceInfo price = roomViewModel.getRepresentSubRoom().getLocalPrice();
            startPrice.price = price.avgPriceAfterDiscount;
            startPrice.currency = price.currencyCode;
            return startPrice;
        }
        return new HotelTinyPrice();
    }

    /**
     * 获取起价房型
     */
    @Nullable
    public HotelRoomInfoWrapper getStartRoomInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 104) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 104).accessFunc(104, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = getRoomInfoList();
        HotelRoomInfoWrapper roomViewModel = null;
        // Picks the cheapest bookable room by total price after discount including tax. A room
        // replaces the current pick only on a strictly lower price, so ties keep the earlier room.
        // Example: prices 300 (not bookable), 280, 260, 260 give the third item. Returns null when
        // no room is bookable.
        for (HotelRoomInfoWrapper item : list) {
            if (roomViewModel == null && item.isBookable()) {
                roomViewModel = item;
            }
            if (item.isBookable() && roomViewModel != null
                    && item.getTotalPriceAfterDiscountIncludeTax().priceValue < roomViewModel.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                roomViewModel = item;
            }
        }
        return roomViewModel;
    }

    public int getTileStartRoomIndex() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 105) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 105).accessFunc(105, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = getTileRoomList();
        HotelRoomInfoWrapper hotelRoom = null;
        // Same rule as getStartRoomInfo but over the tile list, returning a position. With the
        // prices 300 (not bookable), 280, 260, 260 it returns 2. It stays -1 when nothing is
        // bookable.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            HotelRoomInfoWrapper item = list.get(i);
            if (hotelRoom == null && item.isBookable()) {
                hotelRoom = item;
                index = i;
            }
            if (item.isBookable() && hotelRoom != null
                    && item.getTotalPriceAfterDiscountIncludeTax().priceValue < hotelRoom.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                hotelRoom = item;
                index = i;
            }
        }
        return index;
    }

    public int getRoomCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 106) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 106).accessFunc(106, new Object[0], this);
        }
        return roomViewModel.getRoomListCount();
    }

    public boolean getChangeAroundHotelsPos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 107) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 107).accessFunc(107, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = roomViewModel.getAllRoomWrappers();
        if (!CollectionUtils.isListEmpty(list)) {
            // True only when the first room in the full list is disabled. An empty list gives
            // false.
            return list.get(0).isDisabled();
        }
        return false;
    }

    public void setLastBookedInfo(LastBookedRoomHolder viewHolder) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 108) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 108).accessFunc(108, new Object[]{viewHolder}, this);
            return;
        }
        // Does nothing when there are no entries or when mShouldCompare is off, so the holder
        // keeps whatever booked info it had.
        if (lastBookedRoomInfoList == null || lastBookedRoomInfoList.size() == 0 || !mShouldCompare) {
            return;
        }
        // The scan works on a copy that then replaces the field, so a list handed out earlier by
        // getLastBookedRoomInfoList keeps all its entries.
        ArrayList<LastBookedRoomInfo> tempList = new ArrayList<>(lastBookedRoomInfoList);
        for (int i = tempList.size() - 1; i >= 0; i--) {
            LastBookedRoomInfo bookedInfo = tempList.get(i);
            // Entries are matched from the end of the list, so when several share a room code, the
            // last one wins. Without a second split, the matched entry is dropped so it can tag
            // only one room. With a second split, it stays and can tag later rooms with the same
            // code.
            if (bookedInfo.roomUniCode.equals(viewHolder.getRoomUnicode())) {
                viewHolder.setLastBookedInfo(bookedInfo);
                if (!hasSecondSplit()) {
                    tempList.remove(bookedInfo);
                }
                break;
            }
        }
        lastBookedRoomInfoList = tempList;
    }

    public List<HotelRoomInfoWrapper> getTileRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 109) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 109).accessFunc(109, new Object[0], this);
        }
        //平铺加载样式
        return roomViewModel.getVisibleRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getTileRoomListForRoomPackage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 110) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 110).accessFunc(110, new Object[0], this);
        }
        return roomViewModel.getOpenRoomWrappers();
    }

    public boolean isFromList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 111) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 111).accessFunc(111, new Object[0], this);
        }
        // Null-safe for pageRequest, unlike most getters here, which need pageRequest set and
        // throw NullPointerException otherwise.
        return this.pageRequest != null && this.pageRequest.isFromList;
    }

    public boolean isFromFirefly() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 112) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 112).accessFunc(112, new Object[0], this);
        }
        // The constant goes first so that a null fromAction gives false.
        return "firefly".equals(this.pageRequest.fromAction);
    }

  public boolean hasChinese() {
    // In every method, when ASMUtils returns an interface for the method's own index, the whole
    // call is delegated to it and the body is skipped. Boolean arguments are passed as a Byte of 1
    // or 0, and int arguments as an Integer.
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 113) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 113).accessFunc(113,
          new Object[0], this);
    }
    return hasHotelInfo() && pageRequest.hotel.isHasHuaTag();
  }

  public boolean isCollectedHotel() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 114) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 114).accessFunc(114,
          new Object[0], this);
    }
    // Reports false whenever the response has not validated.
    if (!isDetailResponseValidate())
      return false;
    return detailResponse.hotelStaticInfo.isCollectedHotel;
  }

  public void setCollectedStatus(boolean bl) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 115) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 115).accessFunc(115,
          new Object[] { new Byte(bl ? (byte) 1 : (byte) 0) }, this);
      return;
    }
    // When the response is not valid, nothing is updated, including the bottom bar.
    if (!isDetailResponseValidate())
      return;
    if (bottomBarData != null)
      bottomBarData.setCollectedHotel(bl);
    detailResponse.hotelStaticInfo.isCollectedHotel = bl;
  }

  public int getHotelCollectCount() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 116) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 116).accessFunc(116,
          new Object[0], this);
    }
    if (!isDetailResponseValidate())
      return 0;
    int favCount = detailResponse.hotelStaticInfo.favoriteCount;
    // Counts of 0 or 1 are reported as 0, the same as a missing response.
    if (favCount <= 1)
      return 0;
    int count = HotelFavNumCache.INSTANCE.fetchFavNum(getHotelId());
    // A negative cache result means nothing is cached, so the server count is stored. Otherwise
    // the cached count replaces the server count, e.g. server 10 and cache 12 return 12 and set
    // the response to 12.
    if (count < 0) {
      HotelFavNumCache.INSTANCE.cache(getHotelId(), favCount);
    } else {
      detailResponse.hotelStaticInfo.favoriteCount = count;
      favCount = count;
    }

    return favCount;
  }

  public void updateHotelCollectCount(int num) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 117) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 117).accessFunc(117,
          new Object[] { new Integer(num) }, this);
      return;
    }
    // This also syncs the count with the cache. A result of 0 covers an invalid response, so the
    // dereference below only runs once the response has validated. Changes to counts of 1 or less
    // are dropped.
    if (getHotelCollectCount() == 0)
      return;
    detailResponse.hotelStaticInfo.favoriteCount += num;
    // Example: a count of 12 with num -1 stores 11 both in the response and in the cache.
    HotelFavNumCache.INSTANCE.cache(getHotelId(), detailResponse.hotelStaticInfo.favoriteCount);
  }

  public String getCheckInDate() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 118) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 118).accessFunc(118,
          new Object[0], this);
    }
    // A multi-night room change date from the request takes priority over both stored dates and is
    // unaffected by setCheckInDate.
    if (isChangeMultiNightRoom() && pageRequest != null
        && StringUtils.isNotEmpty(pageRequest.multiNightChangeRoomCheckIn)) {
      return pageRequest.multiNightChangeRoomCheckIn;
    }
    // Long-rent special entries keep a separate date field. Each field is seeded lazily from the
    // request the first time it is found empty.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      if (TextUtils.isEmpty(rentCheckInDate)) {
        rentCheckInDate = pageRequest.rentCheckInDate;
      }
      return rentCheckInDate;
    }
    if (TextUtils.isEmpty(checkInDate)) {
      checkInDate = pageRequest.checkInDate;
    }

    return checkInDate;
  }

  public void setCheckInDate(String checkInDate) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 119) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 119).accessFunc(119,
          new Object[] { checkInDate }, this);
      return;
    }
    // Writes to the same field the getter reads under the current mode. If the mode changes
    // afterwards, the other field is read.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      this.rentCheckInDate = checkInDate;
    } else {
      this.checkInDate = checkInDate;
    }
  }

  public String getCheckOutDate() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 120) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 120).accessFunc(120,
          new Object[0], this);
    }
    if (isChangeMultiNightRoom() && pageRequest != null
        && StringUtils.isNotEmpty(pageRequest.multiNightChangeRoomCheckOut)) {
      return pageRequest.multiNightChangeRoomCheckOut;
    }
    // Mirrors getCheckInDate: long-rent special entries read rentCheckOutDate, seeded lazily from
    // the request.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      if (TextUtils.isEmpty(rentCheckOutDate)) {
        rentCheckOutDate = pageRequest.rentCheckOutDate;
      }
      return rentCheckOutDate;
    }
    if (TextUtils.isEmpty(checkOutDate)) {
      checkOutDate = pageRequest.checkOutDate;
    }

    return checkOutDate;
  }

  public void setCheckOutDate(String checkOutDate) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 121) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 121).accessFunc(121,
          new Object[] { checkOutDate }, this);
      return;
    }
    // Must pick the same field as getCheckOutDate.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      this.rentCheckOutDate = checkOutDate;
    } else {
      this.checkOutDate = checkOutDate;
    }
  }

  public int getUniversalCouponCount() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 122) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 122).accessFunc(122,
          new Object[0], this);
    }
    // Negative counts are clamped to 0.
    return pageRequest != null && pageRequest.universalCouponCount > 0
        ? pageRequest.universalCouponCount : 0;
  }

  public String getCalendarRegionLeft() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 123) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 123).accessFunc(123,
          new Object[0], this);
    }
    return pageRequest != null && StringUtil.isNotEmpty(pageRequest.calendarRegionLeft)
        ? pageRequest.calendarRegionLeft : "";
  }

  public String getCalendarRegionRight() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 124) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 124).accessFunc(124,
          new Object[0], this);
    }
    return pageRequest != null && StringUtil.isNotEmpty(pageRequest.calendarRegionRight)
        ? pageRequest.calendarRegionRight : "";
  }

  public Set<String> getUnsuitableSet() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 125) != null) {
      return (Set) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 125).accessFunc(125,
          new Object[0], this);
    }
    // Returns null, not an empty set, when there is no request.
    return pageRequest != null ? pageRequest.unsuitableSet : null;
  }

  public String getCouponAdditionText() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 126) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 126).accessFunc(126,
          new Object[0], this);
    }
    // Only a missing request yields "". Otherwise the request field is returned as it is.
    return pageRequest != null ? pageRequest.couponAdditionText : "";
  }

  public int getUniversalCouponListType() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 127) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 127).accessFunc(127,
          new Object[0], this);
    }
    return pageRequest != null ? pageRequest.universalCouponListType : 0;
  }

  public String getRecommendPercentTips() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 128) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 128).accessFunc(128,
          new Object[0], this);
    }
    // A validated response always wins, even with an empty percentage. The green text is used only
    // when there is no valid response and poiGreenTwoPriority is 1.
    if (isDetailResponseValidate()) {
      return detailResponse.hotelActiveInfo.familyRecoPercent;
    } else if (hasHotelInfo() && pageRequest.hotel.hotelAdditionalModel.poiGreenTwoPriority == 1) {
      return pageRequest.hotel.hotelAdditionalModel.greenAdditionalText;
    }
    return "";
  }

  private boolean hasHotelInfo() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 129) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 129).accessFunc(
          129, new Object[0], this);
    }
    return pageRequest != null && pageRequest.hotel != null;
  }

  @Nullable
  public FireflyRedPacketInfo getFireflyRedPacketInfo() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 130) != null) {
      return (FireflyRedPacketInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 130)
          .accessFunc(130, new Object[0], this);
    }
    // Live calendar rooms and Chimelong products never show the red packet. The lookup key is the
    // hotel id as a string, which is "0" without a request.
    if (isLiveCalendarRoom() || isChimelongProduct()) {
      return null;
    }
    return HotelUtils.getFireflyHotel(String.valueOf(getHotelId()));
  }

  public boolean isOrderBeforeDawn() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 131) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 131).accessFunc(
          131, new Object[0], this);
    }
    return isTodayBeforeDawn();
  }

  public boolean isShowPreferentialTipOnSubRoom() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 132) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 132).accessFunc(
          132, new Object[0], this);
    }
    return roomViewModel.isOptionEightEnabled();
  }

  public boolean isShowRoomDialogPriceInfoByService() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 133) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 133).accessFunc(
          133, new Object[0], this);
    }
    return roomViewModel.isRoomCountShown();
  }

  public int getQuantity() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 134) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 134).accessFunc(134,
          new Object[0], this);
    }
    return pageRequest.quantity;
  }

  public int getQuantityForBooking(HotelRoomInfoWrapper roomInfoWrapper, boolean isUrgeCall) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 135) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 135).accessFunc(135,
          new Object[] { roomInfoWrapper, new Byte(isUrgeCall ? (byte) 1 : (byte) 0) }, this);
    }
    // Without room info the threshold is 0, so the many-room branch then depends only on the
    // switcher and multi-booking.
    int manyRootThreshold =
        roomInfoWrapper.getRoomInfo() == null ? 0 : roomInfoWrapper.getRoomInfo().manyRoomThreshould;

    int userQuantity = Math.max(1, getQuantity());
    // Branch order matters. Cart values are returned as they are, without the minimum of 1 applied
    // below.
    if (roomInfoWrapper.shoppingCartRoomInfoModel.isRecommendRoom()) {
      return roomInfoWrapper.shoppingCartRoomInfoModel.getDefaultSelectQuantityForRecommend();
    } else if (roomInfoWrapper.shoppingCartRoomInfoModel.isShoppingCartScene()) {
      return roomInfoWrapper.shoppingCartRoomInfoModel.getSelectRoomQuantity();
    } else if (isUniversalCouponHotel()) {
      // 通用券酒店直接返回用户选择的房间数
      return userQuantity;
    } else if (roomInfoWrapper.isHourRoom() || roomInfoWrapper.isLongRentRoom) {
      // 钟点房和长租房按房型最小可订数量计算
      return Math.max(1, roomInfoWrapper.getMinQuality());
    } else if (manyRootThreshold > 0 || (!is2To10ManyRoomSwitcherOn() && roomInfoWrapper.isMultiBooking())) {
      // With the switcher off, the threshold is always 5, whatever the server sent. Example: user
      // 2, min 1 gives 5, and user 7 gives 7.
      if (!is2To10ManyRoomSwitcherOn()) {
        manyRootThreshold = 5;
      }
      return Math.max(userQuantity, Math.max(Math.max(1, roomInfoWrapper.getMinQuality()),
          manyRootThreshold));
    } else if (isUrgeCall) {
      return userQuantity;
    } else {
      return Math.max(1, roomInfoWrapper.getMinQuality());
    }
  }

  public int getRoomListSize() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 136) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 136).accessFunc(136,
          new Object[0], this);
    }
    return roomViewModel.getRoomListSize();
  }

  public int getNight() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 137) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 137).accessFunc(137,
          new Object[0], this);
    }
    // Uses the mode-dependent dates from the getters, so the override and long-rent rules also
    // apply to the night count.
    return HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isOrderBeforeDawn());
  }

  public int getHotelId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 138) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 138).accessFunc(138,
          new Object[0], this);
    }
    return pageRequest == null ? 0 : pageRequest.hotelId;
  }

  public boolean hasDetailHeader() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 139) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 139).accessFunc(
          139, new Object[0], this);
    }
    // Pick mode has no detail header.
    return !isPickMode();
  }

  public boolean isViewTotalPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 140) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 140).accessFunc(
          140, new Object[0], this);
    }
    // The default comes from the request type (2 means total). A "viewtotal" flag in the trace
    // JSON overrides it.
    boolean viewtotal = pageRequest.viewTotalPriceType == 2;
    try {
      final String traceInfo = pageRequest.minPriceRoomTraceInfo2;
      if (!TextUtils.isEmpty(traceInfo)) {
        final JSONObject jsonObject = new JSONObject(traceInfo);
        // A missing key, malformed JSON or a non-Boolean value throws, and the catch keeps the
        // default.
        viewtotal = (boolean) jsonObject.get("viewtotal");
      }
    } catch (Exception e) {
      // 解析失败时沿用默认值
    }

    return viewtotal;
  }

  public int getViewTotalPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 141) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 141).accessFunc(141,
          new Object[0], this);
    }
    // Multi-night recommendations return the raw type.
    if (isMultiNightRecommend()) {
      return pageRequest.viewTotalPriceType;
    }
    // Any positive type is normalised to 2 (total) or 1 according to isViewTotalPrice. For
    // example, type 3 with trace viewtotal true gives 2. Values of 0 or less pass through
    // unchanged.
    if (pageRequest.viewTotalPriceType > 0) {
      return isViewTotalPrice() ? 2 : 1;
    }
    return pageRequest.viewTotalPriceType;
  }

  public boolean isDisplayTotalRoomPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 142) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 142).accessFunc(
          142, new Object[0], this);
    }
    return displayTotalRoomPrice;
  }

  public void setDisplayTotalRoomPrice(boolean displayTotalRoomPrice) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 143) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 143).accessFunc(143,
          new Object[] { new Byte(displayTotalRoomPrice ? (byte) 1 : (byte) 0) }, this);
      return;
    }
    this.displayTotalRoomPrice = displayTotalRoomPrice;
  }

  public boolean isMINJU() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 144) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 144).accessFunc(
          144, new Object[0], this);
    }
    // Feature id 254 is checked in the response tags when the response has validated, and
    // otherwise in the request's tags after the hotel name, where null entries are skipped.
    if (!isDetailResponseValidate()) {
      if (pageRequest != null && pageRequest.hotel != null && pageRequest.hotel.tagListAfterHotelName
              != null) {
        for(HotelTagViewModel model : pageRequest.hotel.tagListAfterHotelName) {
          if (model != null && model.featureType == 254) {
            return true;
          }
        }
      }
    } else {
      for(HotelTagInformation information : detailResponse.hotelFeatureTagList) {
        if (information.featureID == 254) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isShowMINJUUI() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 145) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 145).accessFunc(145,
          new Object[0], this);
    }
    //此处逻辑和isMINJU一致
    return isMINJU();
  }

  public boolean isFromPositionLocation() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 146) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 146).accessFunc(
          146, new Object[0], this);
    }
    return pageRequest.isFromPositionLocation;
  }

  public String getPositionRemark() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 147) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 147).accessFunc(
          147, new Object[0], this);
    }
    return hasHotelInfo() ? pageRequest.hotel.poiLocationDistance : "";
  }

  public String getPoiId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 148) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 148).accessFunc(
          148, new Object[0], this);
    }
    return pageRequest.detailRequest.poiId;
  }

  public int getHotelCityId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 149) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 149).accessFunc(149,
          new Object[0], this);
    }
    // A response city id always wins. A request city of 0 or -1 counts as unset and falls back to
    // the request hotel's basic info, when that exists.
    if (detailResponse != null && detailResponse.hotelBasicInfo != null) {
      return detailResponse.hotelBasicInfo.cityID;
    } else if (pageRequest != null
        && (pageRequest.hotelCityId == 0 || pageRequest.hotelCityId == -1)
        && pageRequest.hotel != null && pageRequest.hotel.hotelBasicInfo != null) {
      return pageRequest.hotel.hotelBasicInfo.cityID;
    }
    // This may still return 0 or -1 when no fallback was available.
    return pageRequest.hotelCityId;
  }

	public int getUserCityId() {
		// When a dispatcher is registered for this index, it handles the call and its result is
		// returned; the body below runs only when none is registered. Every method here follows
		// this pattern with its own index.
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 150);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(150, new Object[0], this);
		}
		// Uses only the first cached city entity. If there is no cached city, the entity list is
		// empty, or CityID does not parse as an int, the result is 0.
		CTCtripCity currentCity = CTLocationUtil.getCachedCtripCity();
		if (currentCity != null && currentCity.CityEntities.size() > 0) {
			return StringUtil.toInt(currentCity.CityEntities.get(0).CityID, 0);
		}
		return 0;
	}

	public int getRecentCityId() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 151);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(151, new Object[0], this);
		}
		// Returns 0 until a valid detail response is present.
		if (!isDetailResponseValidate()) {
			return 0;
		}
		return detailResponse.userPermanentResidenceCityId;
	}

	public boolean isSupportLongRentCity() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 152);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(152, new Object[0], this);
		}
		// Checks only for null, not isDetailResponseValidate, so a present but incomplete response
		// can still return true.
		return detailResponse != null && detailResponse.isLongRentCity;
	}

	public HotelRoomFilterRoot getRoomFilterRoot() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 153);
		if (dispatcher != null) {
			return (HotelRoomFilterRoot) dispatcher.accessFunc(153, new Object[0], this);
		}
		// The filter root is created lazily and stored on the request, so every caller shares and
		// edits one instance. getOriginRoomFilterRoot keeps a separate record object.
		if (pageRequest.roomFilterRoot == null) {
			pageRequest.roomFilterRoot = new HotelRoomFilterRoot();
		}
		return pageRequest.roomFilterRoot;
	}

	public HotelRoomFilterRoot getOriginRoomFilterRoot() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 154);
		if (dispatcher != null) {
			return (HotelRoomFilterRoot) dispatcher.accessFunc(154, new Object[0], this);
		}
		if (pageRequest.RoomFilterRootRecord == null) {
			pageRequest.RoomFilterRootRecord = new HotelRoomFilterRoot();
		}
		return pageRequest.RoomFilterRootRecord;
	}

	public boolean getHotelInfoIsNeedVideo() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 155);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(155, new Object[0], this);
		}

		// This getter has a side effect: it creates and stores an empty hotel model on the request
		// when none is set.
		if ( pageRequest.hotel == null) {
			pageRequest.hotel = new WiseHotelInfoViewModel();
		}
		return pageRequest.hotel.hotelVideo.notNeedVideo;
	}

    public void setQuality(final int quality) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 156);
		if (dispatcher != null) {
			dispatcher.accessFunc(156, new Object[]{Integer.valueOf(quality)}, this);
			return;
		}
        this.pageRequest.quantity = quality;
    }

	public boolean isShowAsGroup() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 157);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(157, new Object[0], this);
		}
		return roomViewModel.isSpecialModeEnabled();
	}

	public int getMinCountForGroupStyle() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 158);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(158, new Object[0], this);
		}
		return roomViewModel.getRoomDisplayLimit();
	}

    public boolean isGHI() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 159);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(159, new Object[0], this);
		}
        if (!isDetailResponseValidate()) {
            return false;
        }
        return HotelUtils.isGHIHotel(detailResponse.hotelBasicInfo);
    }

    public HotelBasicInformation getHotelBasicInfoEntity() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 160);
		if (dispatcher != null) {
			return (HotelBasicInformation) dispatcher.accessFunc(160, new Object[0], this);
		}
        // Returns a new empty entity that is not stored, so changes made to it are lost.
        if (!isDetailResponseValidate()) {
            return new HotelBasicInformation();
        }
        return detailResponse.hotelBasicInfo;
    }

    public boolean showKidsGuide() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 161);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(161, new Object[0], this);
		}
		// Only the value 2 turns the guide on; any other value means off.
		return pageRequest.showKidsGuideValue == 2;
	}

	public String getHotelName() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 162);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(162, new Object[0], this);
		}
		// Name source order: the response's basic info, then the request's hotel, then the
		// request's plain name field.
		if (isDetailResponseValidate()) {
			return detailResponse.hotelBasicInfo.hotelName;
		}
		if (hasHotelInfo()) {
			return pageRequest.hotel.hotelName;
		}
		return pageRequest.hotelName;
	}

    public boolean isAffectWhole() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 163);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(163, new Object[0], this);
		}
		return this.pageRequest.isAffectWhole;
	}

    public boolean isNewAdultChild()  {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 164);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(164, new Object[0], this);
		}
		return this.pageRequest.isNewAdultChild;
	}

    public void setIsOrderBeforeDawn(boolean isOrderBeforeDawn) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 165);
		if (dispatcher != null) {
			// The boolean is passed to the dispatcher as a Byte, 1 or 0.
			dispatcher.accessFunc(165, new Object[]{Byte.valueOf(isOrderBeforeDawn ? (byte) 1 : (byte) 0)}, this);
			return;
		}
        if (this.pageRequest != null) {
            this.pageRequest.isTodayBeforeDawn = isOrderBeforeDawn;
        }
		// Writes both copies of the flag so they stay equal. The request may be null and is
		// guarded; the bean's own field is always written.
		this.isTodayBeforeDawn = isOrderBeforeDawn;
	}

	public String getBusinessCodeTraceLog() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 166);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(166, new Object[0], this);
		}
		return getHotelDetailRequest().getRealServiceCode();
	}

    public String getTraceIDTraceLog() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 167);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(167, new Object[0], this);
		}
        return traceId;
    }

    public void setTraceId(String traceId) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 168);
		if (dispatcher != null) {
			dispatcher.accessFunc(168, new Object[]{traceId}, this);
			return;
		}
        this.traceId = traceId;
    }

	public BasicCoordinate getCurrentPosition() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 169);
		if (dispatcher != null) {
			return (BasicCoordinate) dispatcher.accessFunc(169, new Object[0], this);
		}
		// Returns a new empty coordinate when none is set; it is not stored on the request.
		if (this.pageRequest.position == null) {
			return new BasicCoordinate();
		}
		return this.pageRequest.position;
	}

	public CurrentPosotionEntity getCurrentPositionInfo() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 170);
		if (dispatcher != null) {
			return (CurrentPosotionEntity) dispatcher.accessFunc(170, new Object[0], this);
		}
		// Returns a new empty entity when none is set; it is not stored on the request.
		if (this.pageRequest.currentPosotionEntity == null) {
			return new CurrentPosotionEntity();
		}
		return this.pageRequest.currentPosotionEntity;
	}

   	public String getCommentInfoAsJSON() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 171);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(171, new Object[0], this);
		}
   		// Returns an empty string, not JSON, when there is no valid response.
   		if (!isDetailResponseValidate()) {
   			return "";
   		}
   		return com.alibaba.fastjson.JSONObject.toJSON(detailResponse.hotelCommentInfo).toString();
   	}

	public boolean isShowProp() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 172);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(172, new Object[0], this);
		}
		return this.pageRequest.isShowProp;
	}

	public void invalidate() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 173);
		if (dispatcher != null) {
			dispatcher.accessFunc(173, new Object[0], this);
			return;
		}
		// Clears the room and detail lists, the cart selection and state, the recommended list,
		// the shared room info manager and the sort/filter helper state. Other users of the shared
		// manager see it emptied as well.
		roomViewModel.clearResponse();
		shoppingCartViewModel.getShoppingCart().clearCart();
		shoppingCartViewModel.getCartState().reset();
		detailViewModel.clearResponse();
		setRecommendRoomListResponse(null);
		HotelRoomInfoManager.getInstance().clearRoomInfos();
		roomSelfSortFilterBusinessHelper.clearState();
	}

    public List<HotelRoomInfoWrapper> getSpecialRoomList() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 174);
		if (dispatcher != null) {
			return (List) dispatcher.accessFunc(174, new Object[0], this);
		}
		// When room selection is enabled, its room list takes precedence over the recommended
		// rooms.
		if (shoppingCartViewModel.getShoppingCartRoomModel().isRecommendRoom()) {
			return shoppingCartViewModel.getShoppingCartRoomModel().collectRecommendRooms();
		}
        return roomViewModel.getRecommendRoomWrappers();
    }

    public List<HotelRoomDataInfo> getOriginRoomList() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 175);
		if (dispatcher != null) {
			return (List) dispatcher.accessFunc(175, new Object[0], this);
		}
		return roomViewModel.getRoomList();
    }

	public String getSuperStarLevelImageUrl() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 176);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(176, new Object[0], this);
		}
		if (!isDetailResponseValidate()) {
			return "";
		}
		String superStarLevelImageUrl = "";
		// Only superStar values 1 and 2 look up a stored value by id; any other value yields an
		// empty string.
		switch (detailResponse.hotelActiveInfo.superStar) {
			case 1:
				superStarLevelImageUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151943));
				break;
			case 2:
				superStarLevelImageUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151945));
				break;
		}
		return superStarLevelImageUrl;
	}

	public HotelRoomInfoWrapper getSelectedRoom() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 177);
		if (dispatcher != null) {
			return (HotelRoomInfoWrapper) dispatcher.accessFunc(177, new Object[0], this);
		}
		// Returns null unless the simple detail style is shown. Once a match is found it is cached
		// in selectedRoom and returned on later calls without searching again.
		if (!isShowSimpleDetailStyle()) {
			return null;
		}

		if (selectedRoom != null) {
			return selectedRoom;
		}
		boolean findOneValidate = false;
        for (final HotelRoomInfoWrapper info : roomViewModel.getAllRoomWrappers()) {
			HotelRoomDataInfo hotelRoomDataInfo = info.getRoomInfo();
			HotelRoomDataInfo hotelRoomDataInfo2 = pageRequest.originalRoom.getRoomInfo();
			if (hotelRoomDataInfo == null || hotelRoomDataInfo2 == null) {
				continue;
			}
			// A match needs the same room type, room id and shadow id as the request's original
			// room, plus the request's rate plan id.
			if (hotelRoomDataInfo.roomType == hotelRoomDataInfo2.roomType
					&& info.getRoomId() == pageRequest.originalRoom.getRoomId()
					&& info.getShadowId() == pageRequest.originalRoom.getShadowId()
					&& isEqualInRatePlanId(info, pageRequest.ratePlanID)) {
				findOneValidate = true;
                selectedRoom = info;
				break;
			}
		}
		// With no match, the original room is returned but not cached, so the next call searches
		// the list again.
		if (!findOneValidate) {
			return pageRequest.originalRoom;
		}
		return selectedRoom;
	}

	public void setSelectedRoom(HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 178);
		if (dispatcher != null) {
			dispatcher.accessFunc(178, new Object[]{room}, this);
			return;
		}
		// Keeps one step of history for resetSelectedRoom. Only wrappers from the room list are
		// deselected. room must not be null, because select() is called on it.
		previousSelectedRoom = selectedRoom;
		selectedRoom = room;
		for (final HotelRoomInfoWrapper info : roomViewModel.getAllRoomWrappers()) {
			info.deSelected();
		}
		room.select();
	}

	public int getRoomItemPriceModuleUIVersion() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 179);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(179, new Object[0], this);
		}
		int priceTaxType = getPriceTaxType();
		// Price tax types 1, 5 and 6 give version 1; every other value, including 0, gives 0.
		return priceTaxType == 5
				|| priceTaxType == 6
				|| priceTaxType == 1 ? 1 : 0;
	}

	public int getRoomItemTaxUIVersion() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 180);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(180, new Object[0], this);
		}
		int priceTaxType = getPriceTaxType();
		return priceTaxType == 5
				|| priceTaxType == 6
				|| priceTaxType == 1 ? 1 : 0;
	}

	public int getPriceTaxType() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 181);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(181, new Object[0], this);
		}
		// The tax type is read from the room list view model's control value.
		return roomViewModel.getControl11Value();
	}

	public void resetSelectedRoom() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 182);
		if (dispatcher != null) {
			dispatcher.accessFunc(182, new Object[0], this);
			return;
		}
		if (previousSelectedRoom == null) {
			return;
		}
		// Because setSelectedRoom records the room being replaced, repeated resets toggle. For
		// example, select A then B (previous A, selected B); reset gives selected A, previous B; a
		// second reset gives B again.
		setSelectedRoom(previousSelectedRoom);
	}

	public String getCityName() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 183);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(183, new Object[0], this);
		}
		// Returns the response city, then the request hotel's city, otherwise an empty string.
		if (isDetailResponseValidate()) {
			return detailResponse.cityName;
		}
		if (hasHotelInfo()) {
			return pageRequest.hotel.hotelBasicInfo.cityName;
		}
		return "";
	}

    public String getSourceTag() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 184);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(184, new Object[0], this);
		}
        return pageRequest.sourceTag;
    }

    public void setSourceTag(String sourceTag) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 185);
		if (dispatcher != null) {
			dispatcher.accessFunc(185, new Object[]{sourceTag}, this);
			return;
		}
        // Does nothing when there is no page request.
        if (this.pageRequest != null) {
            this.pageRequest.sourceTag = sourceTag;
        }
    }

    public HotelFireflyRedPacketDescription getFireflyRedPacketDescriptionModel() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 186);
		if (dispatcher != null) {
			return (HotelFireflyRedPacketDescription) dispatcher.accessFunc(186, new Object[0], this);
		}
        return roomViewModel.getFireflyRedPacket();
    }

    public int getDefaultShowCount() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 187);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(187, new Object[0], this);
		}
        return roomViewModel.getEffectiveDisplayLimit();
    }

	public boolean isPickMode() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 188);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(188, new Object[0], this);
		}
		return pageRequest.isPickMode;
	}

	public boolean isNewOrderModificationMode() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 189);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(189, new Object[0], this);
		}
		return pageRequest.isNewOrderModificationMode;
	}

	public boolean isSplitModifyType() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 190);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(190, new Object[0], this);
		}
		return pageRequest.isSplitModifyType;
	}

	public boolean isLongShortRentModifyPage() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 191);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(191, new Object[0], this);
		}
		return pageRequest.isLongShortRentModifyPage;
	}

	public String getLandmark() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 192);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(192, new Object[0], this);
		}
		return pageRequest.landmark;
	}

	public boolean isFromURLScheme() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 193);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(193, new Object[0], this);
		}
		return pageRequest.isFromUrl;
	}

	public int getRoomCountAfterFilter() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 194);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(194, new Object[0], this);
		}
		// Counts wrappers in both the room list and the detail list after filtering.
		return roomViewModel.getAllRoomWrappers().size() + detailViewModel.getAllRoomWrappers().size();
	}

    public boolean isNoRoomShow() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",195)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",195).accessFunc(195,new Object[0],this))).booleanValue();
        } else {
               
               
               List<HotelRoomInfoWrapper> hourRoomList = getHourRoomRoomList();
               // True only when the filtered room count is 0 or less and there are no hour rooms.
               // A null hour-room list counts as none.
               return getRoomCountAfterFilter() <= 0 && (hourRoomList == null || hourRoomList.isEmpty());
        }
    }

    public boolean isHotelNoPrice() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",196)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",196).accessFunc(196,new Object[0],this))).booleanValue();
        } else {
               
               
               // pageRequest must be set before this is called because there is no null
               // check.
               return this.pageRequest.isHotelNoPrice;
        }
    }

    public boolean isShowRoomTotalPriceSwitcherBtn() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",197)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",197).accessFunc(197,new Object[0],this))).booleanValue();
        } else {
               
               
               int priceTaxType = getPriceTaxType();
               // Only price tax types 5 and 6 show the switcher. Every other value hides it.
               if (priceTaxType == 5 || priceTaxType == 6) {
                        return true;
               }
               return false;
        }
    }

    public DetailTagExtendServiceBasicInfoAQ getQAInfoList() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",198)!=null){
           return (DetailTagExtendServiceBasicInfoAQ)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",198).accessFunc(198,new Object[0],this));
        } else {
               
               
               // An empty object is returned rather than null when there is no Q&A response. A
               // response that is present may still carry a null tabBasicInfo.
               if (this.qaResponse == null) {
                   return new DetailTagExtendServiceBasicInfoAQ();
               }
               return this.qaResponse.tabBasicInfo;
        }
    }

    public String getReplyRateMessage() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",199)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",199).accessFunc(199,new Object[0],this));
        } else {
               
               
               if (this.qaResponse == null)
                   return "";
               return this.qaResponse.replyRateMessage;
        }
    }

    public HotelServiceItem getHotelServiceInfo() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",200)!=null){
           return (HotelServiceItem)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",200).accessFunc(200,new Object[0],this));
        } else {
               
               
               // Unlike getReplyRateMessage, which returns "", this returns null without a Q&A
               // response, so callers must check.
               if (this.qaResponse == null)
                   return null;
               return this.qaResponse.hotelServiceInfo;
        }
    }

    public List<CommentItem> getGroupList() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",201)!=null){
           return (List<CommentItem>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",201).accessFunc(201,new Object[0],this));
        } else {
               
               
               // A new empty list is created on each call when there is no response, so additions
               // to it are not kept.
               if (this.commentGroupResponse == null) {
                   return new ArrayList<>();
               }
               return this.commentGroupResponse.groupList;
        }
    }

    public HotelCommentStatGroupItem getHotelCommentStatGroupItemModel() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",202)!=null){
           return (HotelCommentStatGroupItem)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",202).accessFunc(202,new Object[0],this));
        } else {
               
               
               // Without a comment response, a new empty item is returned and nothing is cached.
               // Once a response exists, the first lookup is stored in commentStatGroupItem. Later
               // calls return it without rescanning, including the empty placeholder stored when
               // no type-4 group exists.
               if (commentGroupResponse == null) {
                   return new HotelCommentStatGroupItem();
               }
               if (commentStatGroupItem != null) {
                   return commentStatGroupItem;
               }
               // There is no break, so the last type-4 group wins. Example: types [4, 2, 4] select
               // the third element.
               for (HotelCommentStatGroupItem element : commentGroupResponse.configSettingInfo.hotelCommentStatGroupList) {
                   if (element.type == 4) {
                       commentStatGroupItem = element;
                   }
               }
               if (commentStatGroupItem == null) {
                   commentStatGroupItem = new HotelCommentStatGroupItem();
               }
               return commentStatGroupItem;
        }
    }

    /**
     * Builds up to three comment labels for display. commentGroupResponse must be non-null here
     * because it is read without a check. All type-4 groups are scanned, and items with itemType 2
     * are skipped. Items whose name matches a comment label come first and the rest follow. Only
     * the first three of that order are kept, and those are then re-sorted by itemValue. Example:
     * matched [A(5)] and unmatched [B(9), C(1), D(20)] keep A, B and C, which return as B, A, C; D
     * is dropped despite the highest value.
     */
    public List<HotelBasicItemSetting> getHotelExposeCommentLabels() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",203)!=null){
           return (List<HotelBasicItemSetting>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",203).accessFunc(203,new Object[0],this));
        } else {
               
               
               List<HotelBasicItemSetting> itemLst = new ArrayList<>();
               List<HotelBasicItemSetting> itemLst1 = new ArrayList<>();
               List<HotelBasicItemSetting> dstLst = new ArrayList<>();
               List<String> commentList = this.getCommentLabelList();
               for (HotelCommentStatGroupItem group : commentGroupResponse.configSettingInfo.hotelCommentStatGroupList) {
                   if (group.type == 4) {
                       // 集合中筛选标签
                       int listSize = group.items.size();
                       HotelBasicItemSetting basicInfo = null;
                       for(int i = 0; i < listSize; i++){
                           basicInfo = group.items.get(i);
                           if(basicInfo.itemType == 2){
                               continue;
                           }
                           boolean isInCommentList = false;
                           if (!CollectionUtils.isListEmpty(commentList)) {
                               for (String comment : commentList) {
                                   // Matching is by substring, so a label matches any item name
                                   // that contains it, not only an equal name.
                                   if (basicInfo.itemName.contains(comment)) {
                                       isInCommentList = true;
                                       break;
                                   }
                               }
                           }
                           if (isInCommentList) itemLst.add(basicInfo); else itemLst1.add(basicInfo);
                       }
                   }
               }
               // 合并为一个集合
               if(!CollectionUtils.isListEmpty(itemLst)) dstLst.addAll(itemLst);
               if(!CollectionUtils.isListEmpty(itemLst1)) dstLst.addAll(itemLst1);
               // subList is a view backed by dstLst, so the sort below reorders the first three
               // entries of the local list. In both branches the result is a list that
               // Collections.sort may modify.
               if (dstLst.size() > 3) {
                   dstLst = dstLst.subList(0, 3);
               } else {
                   List<HotelBasicItemSetting> newAry = new ArrayList<>(dstLst);
                   dstLst = newAry;
               }
               
               // 集合中元素排序
               Collections.sort(dstLst, new ItemValueDescComparator());
               return dstLst;
        }
    }

    public String getHotelSimilarPeopleConfigSettingInfoModelAsJSON() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",204)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",204).accessFunc(204,new Object[0],this));
        } else {
               
               
               if (this.commentGroupResponse == null)
                   return "";
               return com.alibaba.fastjson.JSONObject.toJSON(this.commentGroupResponse.similarPeopleConfigSettingInfo).toString();
        }
    }

    public HotelPoliciesViewModel getHotelPoliciesViewModel() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",205)!=null){
           return (HotelPoliciesViewModel)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",205).accessFunc(205,new Object[0],this));
        } else {
               
               
               return roomViewModel.getPoliciesViewModel();
        }
    }

    public String getPageCode() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",206)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",206).accessFunc(206,new Object[0],this));
        } else {
               
               
               if (isInland()) {
                   return "hotel_inland_detail";
               } else {
                   return "hotel_oversea_detail";
               }
        }
    }

    public String getSellingPointUrl() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",207)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",207).accessFunc(207,new Object[0],this));
        } else {
               
               
               // Returns "" when the detail response fails validation, so callers never get null
               // from that path.
               if (!isDetailResponseValidate()) return "";
               return this.detailResponse.hotelDetailUrl;
        }
    }

    public boolean isShowRoomId() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",208)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",208).accessFunc(208,new Object[0],this))).booleanValue();
        } else {
               
               
               return showRoomId;
        }
    }

    public void setIsShowRoomId(boolean isShow) {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",209)!=null){
           // The boolean argument is passed to the dispatched function as a Byte, 1 for true and 0
           // for false.
           ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",209).accessFunc(209,new Object[]{new Byte(isShow?(byte)1:(byte)0)},this);
        } else {
               
               
               this.showRoomId = isShow;
        }
    }

    public boolean isShowGroupStyle() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",210)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",210).accessFunc(210,new Object[0],this))).booleanValue();
        } else {
               
               
               return roomViewModel.isFlagEnabled();
        }
    }

    public void setIsShowGroupStyle(boolean isGroupStyle) {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",211)!=null){
           // Same Byte encoding as setIsShowRoomId. The flag is stored in roomViewModel, not in
           // this object.
           ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",211).accessFunc(211,new Object[]{new Byte(isGroupStyle?(byte)1:(byte)0)},this);
        } else {
               
               
               roomViewModel.setFlagEnabled(isGroupStyle);
        }
    }

    public String getPriceOfTotalNightDescription() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",212)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",212).accessFunc(212,new Object[0],this));
        } else {
               
               
               // Text key 106 is shown only when total room price is displayed and the view total
               // price is exactly 0. Otherwise this returns "".
               return isDisplayTotalRoomPrice() && getViewTotalPrice() == 0 ? getTextByKey(106) : "";
        }
    }

    public HotelGroupArticleResponse getHotelGroupArticleResponse() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",213)!=null){
           return (HotelGroupArticleResponse)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",213).accessFunc(213,new Object[0],this));
        } else {
               
               
               return this.groupArticleResponse;
        }
    }

    public ArrayList<String> getAdultChildPolicies() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",214)!=null){
           return (ArrayList<String>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",214).accessFunc(214,new Object[0],this));
        } else {
               
               
               // The policy text and dictionary entry both use key 103. additionalInfo is the
               // separator, and String.split treats it as a regular expression. Empty pieces are
               // dropped. Example: "a;b;;c" with ";" gives [a, b, c].
               ArrayList<String> tmp = new ArrayList<>();
               String childPolicy = adultChildPolicy();
               if (StringUtils.isEmpty(childPolicy)) {
                   return tmp;
               }
               HotelContentDictionaries hotelContentDictionaries = getHotelDictionary(103);
               //保存
               childPolicyIconId = hotelContentDictionaries.iConId;
               if (StringUtil.emptyOrNull(hotelContentDictionaries.additionalInfo)) {
                   tmp.add(childPolicy);
                   return tmp;
               }
               String[] temp = childPolicy.split(hotelContentDictionaries.additionalInfo);
               // split drops trailing empty strings. A policy made only of separators, such as
               // ";;" with ";", gives a zero-length array, and the whole text is then returned as
               // one entry.
               if (temp == null || temp.length == 0) {
                   tmp.add(childPolicy);
                   return tmp;
               }
               for (String s : temp) {
                   if (!StringUtil.isEmpty(s)) {
                       tmp.add(s);
                   }
               }
               return tmp;
        }
    }

    public String adultChildPolicy() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",215)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",215).accessFunc(215,new Object[0],this));
        } else {
               
               
               return getTextByKey(103);
        }
    }

    public boolean isShowAdultChildPolicyDetail() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",216)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",216).accessFunc(216,new Object[0],this))).booleanValue();
        } else {
               
               
               // The V1 check tests the dictionary entry's name, while V2 below tests its icon id.
               // Both use key 103.
               return !StringUtil.emptyOrNull(getHotelDictionary(103).name);
        }
    }

    public boolean isShowAdultChildPolicyDetailV2() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",217)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",217).accessFunc(217,new Object[0],this))).booleanValue();
        } else {
               
               
               return !StringUtil.emptyOrNull(getHotelDictionary(103).iConId);
        }
    }

    public CharSequence getPreferentialPriceTipText() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",218)!=null){
           return (CharSequence)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",218).accessFunc(218,new Object[0],this));
        } else {
               
               
               return preferentialPriceTipText;
        }
    }

    public boolean isShowPreferentialPriceTipBar() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",219)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",219).accessFunc(219,new Object[0],this))).booleanValue();
        } else {
               
               
               return roomViewModel.isDisplayModeTwo();
        }
    }

    public boolean isHasPreferentialSubRoom() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",220)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",220).accessFunc(220,new Object[0],this))).booleanValue();
        } else {
               
               
               return hasPreferentialSubRoom;
        }
    }

    public int getHotelMasterId() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",221)!=null){
           return ((Integer)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",221).accessFunc(221,new Object[0],this))).intValue();
        } else {
               
               
               // Fallback order: response masterHotelID, then 0 if there is no request, then the
               // request hotel's hotelID, then the request hotelId. Only the first source is a
               // master id.
               if (isDetailResponseValidate() && detailResponse.hotelBasicInfo != null) return detailResponse.hotelBasicInfo.masterHotelID;
               if (pageRequest == null) return 0;
               if (pageRequest.hotel != null && pageRequest.hotel.hotelBasicInfo != null)
                   return pageRequest.hotel.hotelBasicInfo.hotelID;
               return pageRequest.hotelId;
        }
    }

    public String getZoneName() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",222)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",222).accessFunc(222,new Object[0],this));
        } else {
               
               
               // Precedence is the reverse of getHotelMasterId. A non-empty zone name from the
               // request wins over the response.
               if (hasHotelInfo() && !StringUtil.emptyOrNull(pageRequest.hotel.hotelBasicInfo.zoneName))
                   return pageRequest.hotel.hotelBasicInfo.zoneName;
               else if (isDetailResponseValidate())
                   return detailResponse.hotelBasicInfo.zoneName;
               return "";
        }
    }

    public int getHotelStar() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",223)!=null){
           return ((Integer)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",223).accessFunc(223,new Object[0],this))).intValue();
        } else {
               
               
               // The response star wins. Otherwise the request hotel's star is used, unless it is
               // negative. In that case the request's hotelStar is used when it is 0 or more, else
               // 5. Example: star value -1 with hotelStar 3 gives 3, and with hotelStar -1 gives
               // 5. With neither source, the result is 0.
               if (isDetailResponseValidate()) return detailResponse.hotelActiveInfo.starEType.getValue();
               else if (hasHotelInfo()) {
                   return pageRequest.hotel.hotelActiveInfoModel.starEType.getValue() < 0 ?
                           -1 < pageRequest.hotelStar ? pageRequest.hotelStar : 5 :
                           pageRequest.hotel.hotelActiveInfoModel.starEType.getValue();
               }
               return 0;
        }
    }

    public ArrayList<HotelTagInformation> getHighLightHotelTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",224)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",224).accessFunc(224,new Object[0],this));
        } else {
               
               
               // Only a missing response yields a new empty list. When a response exists, its
               // highLightHotelTags field is returned as is.
               if (this.detailResponse == null) {
                   return new ArrayList<HotelTagInformation>();
               }
               return this.detailResponse.highLightHotelTags;
        }
    }

    public ArrayList<HotelTagInformation> getHotelAllTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",225)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",225).accessFunc(225,new Object[0],this));
        } else {
               
               
               if (this.detailResponse == null) {
                   return new ArrayList<HotelTagInformation>();
               }
               return this.detailResponse.hotelTags;
        }
    }

    public ArrayList<HotelTagInformation> getSellingPointHighLightHotelTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",226)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",226).accessFunc(226,new Object[0],this));
        } else {
               
               
               if (this.detailResponse == null) return new ArrayList<HotelTagInformation>();
               return this.detailResponse.sellingPointHighLightHotelTags;
        }
    }

    public BossRecommendInfo getBossRecommendInfo() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",227)!=null){
           return (BossRecommendInfo)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",227).accessFunc(227,new Object[0],this));
        } else {
               
               
               if (detailResponse != null) {
                   return detailResponse.bossRecommendInfo;
               }
               return null;
        }
    }

    public List<HotelTagViewModel> getHighLightHotelTagViewModels() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",228)!=null){
           return (List<HotelTagViewModel>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",228).accessFunc(228,new Object[0],this));
        } else {
               
               
               // The cached list is reused only when it is non-empty. If no tag has tagId 109901,
               // it stays empty and every call rebuilds it. The returned list is the cached field
               // itself, so callers that change it change the cache.
               if (this.highLightTagViewModels != null && this.highLightTagViewModels.size() > 0) return this.highLightTagViewModels;
               if (isDetailResponseValidate()) {
                   ArrayList<HotelTagViewModel> hightlightTags = HotelDetailViewUtils.buildMarketTagViewModels(getHighLightHotelTags());
                   highLightTagViewModels.clear();
                   for (HotelTagViewModel hotelTagViewModel : hightlightTags) {
                       if (109901 == hotelTagViewModel.tagId) {
                           highLightTagViewModels.add(hotelTagViewModel);
                       }
                   }
                   return highLightTagViewModels;
               }
               return new ArrayList<HotelTagViewModel>();
        }
    }

    public List<HotelTagViewModel> getHotelSHATagList() {
        // When ASMUtils returns a handler for this class key and index 229, its accessFunc result
        // replaces the whole method body. Each getter here uses its own index, 229 through 268 in
        // order, and casts the handler's result to the getter's return type, so a handler must
        // return that exact type.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 229) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 229).accessFunc(229, new Object[0], this);
        }
        // A null or empty cache counts as not built. A hotel with no matching tags therefore
        // rebuilds and re-filters on every call.
        if (this.shaTagCache == null || this.shaTagCache.size() <= 0) {
            if (isDetailResponseValidate()) {
                ArrayList<HotelTagViewModel> viewModels = HotelDetailViewUtils.buildMarketTagViewModels(getHotelAllTags());
                // Cleared before refilling so that a rebuild never leaves duplicate tags behind.
                this.shaTagCache.clear();
                Iterator it = viewModels.iterator();
                while (it.hasNext()) {
                    HotelTagViewModel tag = (HotelTagViewModel) it.next();
                    // Only tags whose tagId is 30020 go into this list. All other market tags are
                    // dropped.
                    if (tag.tagId == 30020) {
                        this.shaTagCache.add(tag);
                    }
                }
                return this.shaTagCache;
            }
            // When the response is invalid, a fresh empty list is returned and the cache is left
            // alone, so callers can change the result without touching cached state.
            return new ArrayList<>();
        }
        return this.shaTagCache;
    }

    public List<HotelTagViewModel> getHotelFeatureTagList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 230) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 230).accessFunc(230, new Object[0], this);
        } else if (this.featureTagCache != null && this.featureTagCache.size() > 0) {
            return this.featureTagCache;
        } else {
            if (isDetailResponseValidate()) {
                ArrayList<HotelTagViewModel> viewModels = HotelDetailViewUtils.buildMarketTagViewModels(this.detailResponse.hotelFeatureTagList);
                this.featureTagCache.clear();
                Iterator<HotelTagViewModel> iterator = viewModels.iterator();
                while (iterator.hasNext()) {
                    HotelTagViewModel tag = iterator.next();
                    // Tags at positions 10, 20 or 30 are left out. Every other position is kept in
                    // the order buildMarketTagViewModels returns it.
                    if (!(tag.tagPosition == 10 || tag.tagPosition == 20 || tag.tagPosition == 30)) {
                        this.featureTagCache.add(tag);
                    }
                }
                return this.featureTagCache;
            } else if (!hasHotelInfo()) {
                return new ArrayList<>();
            } else {
                // The page request fallback is never cached and is rebuilt on every call. It drops
                // tagId 10290, and the cast expects every bizTagList element to be a
                // HotelTagViewModel.
                List<HotelTagViewModel> hotelFeatureTagList = new ArrayList<>();
                for (int i = 0; i < this.pageRequest.hotel.bizTagList.size(); i++) {
                    HotelTagViewModel tagModel = this.pageRequest.hotel.bizTagList.get(i);
                    if (tagModel.tagId != 10290) {
                        hotelFeatureTagList.add(tagModel);
                    }
                }
                return hotelFeatureTagList;
            }
        }
    }

    public String getHotelDetailUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 231) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 231).accessFunc(231, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelDetailUrl;
    }

    public String getHotelAddress() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 232) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 232).accessFunc(232, new Object[0], this);
        }
        // A valid detail response takes priority. Otherwise the page request hotel is used when
        // hasHotelInfo holds, and "" is returned when neither is available.
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelAddress;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.hotelAddress;
        }
        return "";
    }

    public String getHotelLocalAddress() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 233) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 233).accessFunc(233, new Object[0], this);
        }
        // No page request fallback exists here. An invalid response always gives "".
        return isDetailResponseValidate() ? this.detailResponse.hotelBasicInfo.hotelLocalLanguageAddress : "";
    }

    public int getHotelCountryId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 234) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 234).accessFunc(234, new Object[0], this)).intValue();
        }
        // The country id comes only from the response. 0 is returned when the response is invalid.
        if (isDetailResponseValidate()) {
            return this.detailResponse.countryId;
        }
        return 0;
    }

    public List<BasicCoordinate> getCoordinateItemList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 235) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 235).accessFunc(235, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.coordinateItemList;
        }
        // The page request fallback reads hotelActiveInfoModel rather than the hotelActiveInfo
        // used in the response.
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.coordinateItemList;
        }
        return new ArrayList<>();
    }

    public String getSosoUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 236) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 236).accessFunc(236, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelActiveInfo.sosoUrl;
    }

    public int getCommentTotal() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 237) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 237).accessFunc(237, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelCommentInfo.commentTotal;
        }
        if (hasHotelInfo()) {
            // In the page request, the comment total is kept as the customerVoter string and is
            // parsed to an int here.
            return StringUtil.toInt(this.pageRequest.hotel.hotelAddInfo.customerVoter);
        }
        return 0;
    }

    public List<HotelBasicImage> getHotelOutlineImageList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 238) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 238).accessFunc(238, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelOutlineImageList;
    }

    public List<HotelBasicImageViewModel> getHotelOutlineModelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 239) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 239).accessFunc(239, new Object[0], this);
        }
        // This check runs before the cache check. Whenever the response is invalid or has no
        // outline images, the result is a new empty list and outlineModels is neither returned nor
        // built.
        if (!isDetailResponseValidate() || CollectionUtils.isListEmpty(this.detailResponse.hotelOutlineImageList)) {
            return new ArrayList<>();
        }
        if (this.outlineModels != null) {
            return this.outlineModels;
        }
        // Converted once, from the first non-empty outline image list. Later calls get the same
        // list instance back.
        this.outlineModels = HotelBasicImageViewModel.changeModel(this.detailResponse.hotelOutlineImageList);
        return this.outlineModels;
    }

    public String getHotelVideoJumpUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 240) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 240).accessFunc(240, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelVideo.jumpUrl;
    }

    public List<HotelBasicImage> getHotelImageList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 241) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 241).accessFunc(241, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelImageList;
    }

    public boolean isFewCommentsHotelOpen() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 242) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 242).accessFunc(242, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.hotelCommentInfo.fewCommentsHotelSwitch;
    }

    public int getExtraPointForFewCommentsHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 243) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 243).accessFunc(243, new Object[0], this)).intValue();
        }
        return !isDetailResponseValidate() ? 0 : this.detailResponse.hotelCommentInfo.extraPointForFewCommentsHotel;
    }

    public String getCustomerPoint() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 244) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 244).accessFunc(244, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            // Only the exact string "10.0" becomes "10". Other scores such as "9.0" or "10.00"
            // come back unchanged, and null stays null.
            if ("10.0".equals(this.detailResponse.hotelCommentInfo.customerPoint)) {
                return "10";
            }
            return this.detailResponse.hotelCommentInfo.customerPoint;
        } else if (!hasHotelInfo()) {
            return "";
        } else {
            // The page request path applies the same "10.0" to "10" rule, so both sources format a
            // perfect score the same way.
            if ("10.0".equals(this.pageRequest.hotel.hotelAddInfo.customerPoint)) {
                return "10";
            }
            return this.pageRequest.hotel.hotelAddInfo.customerPoint;
        }
    }

    public boolean isLicenseStar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 245) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 245).accessFunc(245, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.hotelActiveInfo.isLicenseStar;
    }

    public String getSellerShowUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 246) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 246).accessFunc(246, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.sellerShowUrl;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.sellerShowUrl;
        }
        return "";
    }

    public int getMediaType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 247) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 247).accessFunc(247, new Object[0], this)).intValue();
        }
        // medalType is read from the response, then from the page request hotel info, and 0 is
        // returned when neither is available.
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.medalType;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.medalType;
        }
        return 0;
    }

    public String getHotelPhone() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 248) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 248).accessFunc(248, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelStaticInfo.hotelPhone;
    }

    public String getHotelPhoneDisplayForNoRoomSuggestion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 249) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 249).accessFunc(249, new Object[0], this);
        }
        // Only the first telephone entry is used. A missing hotelStaticInfo, a null list or an
        // empty list all give "".
        if (isDetailResponseValidate() && this.detailResponse.hotelStaticInfo != null && this.detailResponse.hotelStaticInfo.hotelTelephoneList != null && !this.detailResponse.hotelStaticInfo.hotelTelephoneList.isEmpty()) {
            return this.detailResponse.hotelStaticInfo.hotelTelephoneList.get(0).telephoneNo;
        }
        return "";
    }

    public String getHotelPhoneRealCallForNoRoomSuggestion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 250) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 250).accessFunc(250, new Object[0], this);
        }
        // This reads from the same first entry as the display number, so the shown number and the
        // dialed number always come from one TelephoneInformation.
        if (isDetailResponseValidate() && this.detailResponse.hotelStaticInfo != null && this.detailResponse.hotelStaticInfo.hotelTelephoneList != null && !this.detailResponse.hotelStaticInfo.hotelTelephoneList.isEmpty()) {
            return this.detailResponse.hotelStaticInfo.hotelTelephoneList.get(0).telephoneNoCall;
        }
        return "";
    }

    public boolean canRequestDidPhoneNum() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 251) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 251).accessFunc(251, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.useDidPhoneNum;
    }

    public boolean canShowHotelPhoneNum() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 252) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 252).accessFunc(252, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.showHotelPhoneNum;
    }

    public boolean showPhoneButton() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 253) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 253).accessFunc(253, new Object[0], this)).booleanValue();
        }
        // The button needs the showHotelPhoneNum switch and also a non-empty display number and
        // call number. The && stops at the first false.
        return canShowHotelPhoneNum() && StringUtil.isNotEmpty(getHotelPhoneDisplayForNoRoomSuggestion()) && StringUtil.isNotEmpty(getHotelPhoneRealCallForNoRoomSuggestion());
    }

    public int getSourceType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 254) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 254).accessFunc(254, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelSourceType;
        }
        return 0;
    }

    public String getOpenYear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 255) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 255).accessFunc(255, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.openYear;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.openYear;
        }
        return "";
    }

    public String getFitmentYear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 256) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 256).accessFunc(256, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.fitmentYear;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.fitmentYear;
        }
        return "";
    }

    public ChineseHotelInformation getChineseHotelInfoModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 257) != null) {
            return (ChineseHotelInformation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 257).accessFunc(257, new Object[0], this);
        }
        // An invalid response gives a new empty object instead of null. A valid response returns
        // its field as is.
        if (!isDetailResponseValidate()) {
            return new ChineseHotelInformation();
        }
        return this.detailResponse.chineseHotelInfo;
    }

    public HotelImageSellerShow getHotelVideo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 258) != null) {
            return (HotelImageSellerShow) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 258).accessFunc(258, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new HotelImageSellerShow();
        }
        return this.detailResponse.hotelVideo;
    }

    public String getRecentBookingInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 259) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 259).accessFunc(259, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.recentBookingInfo;
    }

    public HotelImageUploadSwitchInfomation getHotelImageUploadSwitchInfomationModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 260) != null) {
            return (HotelImageUploadSwitchInfomation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 260).accessFunc(260, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new HotelImageUploadSwitchInfomation();
        }
        return this.detailResponse.hotelImageUploadSwitchInfo;
    }

    public boolean isCanUploadImage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 261) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 261).accessFunc(261, new Object[0], this)).booleanValue();
        }
        HotelImageUploadSwitchInfomation hotelImageUploadSwitchInfomation = getHotelImageUploadSwitchInfomationModel();
        // Upload is allowed only when controlBitMap equals exactly 1. Any other value turns it
        // off. The null check covers a valid response whose hotelImageUploadSwitchInfo field is
        // null.
        return hotelImageUploadSwitchInfomation != null && hotelImageUploadSwitchInfomation.controlBitMap == 1;
    }

    public String getHotelUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 262) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 262).accessFunc(262, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelURL;
    }

    public List<BasicItemSetting> getHotelShareFeatureList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 263) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 263).accessFunc(263, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelShareFeatureList;
    }

    public int getHotelAdditionalType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 264) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 264).accessFunc(264, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelAdditionalType;
        }
        // When the response is invalid, the value comes from the page request's own
        // hotelAdditionalType rather than from its hotel info.
        return this.pageRequest.hotelAdditionalType;
    }

    public String getHotelBigURL() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 265) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 265).accessFunc(265, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelBigURL;
    }

    public String getHotelMapUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 266) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 266).accessFunc(266, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelMapURL;
    }

    public int getHotelSourceType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 267) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 267).accessFunc(267, new Object[0], this)).intValue();
        }
        // This reads only the page request hotel, while getSourceType reads only the detail
        // response. The two can therefore return different values for the same hotel.
        return !hasHotelInfo() ? 0 : this.pageRequest.hotel.hotelBasicInfo.hotelSourceType;
    }

    public String getCommentLevel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 268) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 268).accessFunc(268, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelCommentInfo.commentLevel;
        }
        // This fallback checks pageRequest and hotelAddInfoViewModel directly rather than using
        // hasHotelInfo, and it reads commentLevel from that view model.
        if (this.pageRequest != null && this.pageRequest.hotelAddInfoViewModel != null) {
            return this.pageRequest.hotelAddInfoViewModel.commentLevel;
        }
        return "";
    }

    public List<HotelpPlaceInformation> getHotelpPlaceInformationModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 269) != null) {
            return (List<HotelpPlaceInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 269).accessFunc(269, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public String getFireflyTestResult() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 270) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 270).accessFunc(270, new Object[0], this);
        }
        // Without a recommendation response this gives "" rather than null. Once a response is
        // present, testResult is returned as it is.
        if (fireflyRecommendResponse == null) {
            return "";
        }
        return fireflyRecommendResponse.testResult;
    }

    public List<FireflyInfo> getFireflyInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 271) != null) {
            return (List<FireflyInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 271).accessFunc(271, new Object[0], this);
        }
        // Without a response a new empty list is returned. Otherwise the response's own
        // fireflyInfo list is returned.
        if (fireflyRecommendResponse == null) {
            return new ArrayList<>();
        }
        return fireflyRecommendResponse.fireflyInfo;
    }

    public String getCustomerPointLogConsistency() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 272) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 272).accessFunc(272, new Object[0], this);
        }
        // Null links along the chain and an empty value all collapse to "".
        if (pageRequest == null || pageRequest.hotelAddInfoViewModel == null || StringUtil.emptyOrNull(pageRequest.hotelAddInfoViewModel.customerPointLogConsistency)) {
            return "";
        }
        return pageRequest.hotelAddInfoViewModel.customerPointLogConsistency;
    }

    /**
     * The category list is built once and cached in imageModelList, and later calls return the
     * same list. While the detail response is not valid, a fresh empty list is returned and
     * nothing is cached, so a later valid response still triggers the build.
     */
    public List<HotelBasicImageViewModel> getAllImageModelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 273) != null) {
            return (List<HotelBasicImageViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 273).accessFunc(273, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        if (imageModelList != null) {
            return imageModelList;
        }
        HotelImageCategorizer categorizer = new HotelImageCategorizer();
        imageModelList = categorizer.buildImageCategories(this);
        return imageModelList;
    }

    public String getTravelTotalTime() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 274) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 274).accessFunc(274, new Object[0], this);
        }
        if (getTravelTimeResponse() == null) {
            return "";
        }
        return getTravelTimeResponse().totalTimeStr;
    }

    public HotelDetailMapInfo getHotelMapDetailInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 275) != null) {
            return (HotelDetailMapInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 275).accessFunc(275, new Object[0], this);
        }
        // Without a travel-time response a new empty map info is returned, so callers get an
        // object here rather than null.
        if (getTravelTimeResponse() == null) {
            return new HotelDetailMapInfo();
        }
        return getTravelTimeResponse().detailMapInfo;
    }

    public String getHotelCouponHintText() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 276) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 276).accessFunc(276, new Object[0], this);
        }
        return getTextByKey(102);
    }

    /**
     * Linear scan that returns the value of the first dictionary entry with key 134. A null or
     * empty list, or no match, gives "".
     */
    public String getHotelChildrenPolicyText(ArrayList<HotelContentDictionaries> hotelContentDictionaries) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 277) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 277).accessFunc(277, new Object[]{hotelContentDictionaries}, this);
        }
        if (CollectionUtils.isListEmpty(hotelContentDictionaries)) return "";
        for (HotelContentDictionaries hotelContentDictionary : hotelContentDictionaries) {
            if (hotelContentDictionary.key == 134) {
                return hotelContentDictionary.value;
            }
        }
        return "";
    }

    /**
     * Both dictionary lookups go through roomViewModel. That field is final and is used here
     * without a null check.
     */
    private String getTextByKey(int key) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 278) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 278).accessFunc(278, new Object[]{key}, this);
        }
        return roomViewModel.getTextDictValueByKey(key);
    }

    public HotelContentDictionaries getHotelDictionary(int key) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 279) != null) {
            return (HotelContentDictionaries) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 279).accessFunc(279, new Object[]{key}, this);
        }
        return roomViewModel.getTextDictionary(key);
    }

    public boolean hasSecondSplit() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 280) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 280).accessFunc(280, new Object[0], this);
        }
        return roomViewModel.isRoomSplitEnabled();
    }

    public void setGeneralResponse(OpRedQuestionListResponse generalResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 281) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 281).accessFunc(281, new Object[]{generalResponse}, this);
            return;
        }
        this.generalResponse = generalResponse;
    }

    @Nullable
    public List<HotelBasicItemSetting> getQuestionList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 282) != null) {
            return (List<HotelBasicItemSetting>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 282).accessFunc(282, new Object[0], this);
        }
        // Without a response this returns a new empty list. Otherwise it returns the response's
        // own questionList reference, which may be null, and changes to it alter the stored
        // response.
        if (generalResponse == null) {
            return new ArrayList<>();
        }
        return generalResponse.questionList;
    }

    /**
     * False when no response has been set.
     */
    public boolean isEBKQuestions() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 283) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 283).accessFunc(283, new Object[0], this);
        }
        return generalResponse != null && generalResponse.ebkQuestion;
    }

    /**
     * Builds the short question list shown to the user. Null entries and names longer than 10
     * characters are dropped, then a prompt item is appended. An empty or missing source list
     * yields null, but a list whose entries are all dropped yields just the prompt item. Example:
     * 8 usable questions give 4 plus the prompt (5 items), 3 give 4 items, and exactly 5 give 6
     * items.
     */
    @Nullable
    public List<HotelBasicItemSetting> pickQuestionList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 284) != null) {
            return (List<HotelBasicItemSetting>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 284).accessFunc(284, new Object[0], this);
        }
        List<HotelBasicItemSetting> list = getQuestionList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            HotelLogUtil.d("cjf", "pickData before: " + list.size());
            List<HotelBasicItemSetting> tmpList = new ArrayList<>();
            for (HotelBasicItemSetting basicItemSetting : list) {
                if (basicItemSetting != null && basicItemSetting.itemName.length() <= 10) {
                    tmpList.add(basicItemSetting);
                }
            }

            // Only more than 5 usable entries are cut to the first 4. With exactly 5, every entry
            // is kept and the prompt is still added.
            if(tmpList.size() > 5){
                List<HotelBasicItemSetting> newQuestionList = new ArrayList<>();
                // tmpList has at least 6 entries here, so indexes 0 to 3 all exist. The null check
                // adds nothing new because nulls were already filtered out.
                for(int i=0; i<4; i++){
                    HotelBasicItemSetting hotelBasicItemSetting = CollectionUtils.getElement(tmpList, i);
                    if(hotelBasicItemSetting != null){
                        newQuestionList.add(hotelBasicItemSetting);
                    }
                }
                // The prompt item has only itemName set. Its other fields keep the defaults from
                // HotelBasicItemSetting.
                HotelBasicItemSetting hotelBasicItemSetting = new HotelBasicItemSetting();
                hotelBasicItemSetting.itemName = "点我咨询更多问题";
                newQuestionList.add(hotelBasicItemSetting);

                HotelLogUtil.d("cjf", "pickData after: " + newQuestionList.size());
                return newQuestionList;
            }else{

                HotelBasicItemSetting hotelBasicItemSetting = new HotelBasicItemSetting();
                hotelBasicItemSetting.itemName = "点我咨询更多问题";
                tmpList.add(hotelBasicItemSetting);

                HotelLogUtil.d("cjf", "pickData after: " + tmpList.size());
                return tmpList;
            }
        }
    }

    /**
     * bu and sourcePage both follow isOverseaHotel(). The hotel id is written as a bare JSON
     * value. Example: a domestic hotel 123 gives {"sourcePage":"1","hotelID":123}.
     */
    public OpRedQuestionListRequest getGeneralRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 285) != null) {
            return (OpRedQuestionListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 285).accessFunc(285, new Object[0], this);
        }
        OpRedQuestionListRequest request = new OpRedQuestionListRequest();
        request.bu = isOverseaHotel() ? "HTLI" : "HTL";
        request.newQuestion = true;
        request.preSaleInfo = String.format("{\"sourcePage\":\"%s\",\"hotelID\":%s}", isOverseaHotel() ? "2" : "1", getHotelMasterId());
        return request;
    }

    /**
     * Overload chain with defaults: page 0, isScroll false, moreSwitch null. Each overload fills
     * one default and passes the call on.
     */
    public HotelRoomListRequest getHotelRoomListRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 286) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 286).accessFunc(286, new Object[0], this);
        }
        return getHotelRoomListRequest(0);
    }

    /**
     * Clears the switch list, room rates and multi-room records in place. Nothing is cleared
     * unless switchList is present, so the lists stay as they are when switchList is null.
     */
    private void clearRoomFilters(HotelRoomListRequest roomListRequest) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 287) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 287).accessFunc(287, new Object[]{roomListRequest}, this);
            return;
        }
        if (roomListRequest != null
                && roomListRequest.querys != null
                && roomListRequest.querys.switchList != null) {

            if (roomListRequest.querys.switchList != null)
                roomListRequest.querys.switchList.clear();

            if (roomListRequest.querys.roomRates != null)
                roomListRequest.querys.roomRates.clear();

            roomListRequest.querys.multiRoomListQueryRecord.clear();
        }
    }

    /**
     * Clears bit 15 of the room list request's control bitmap.
     */
    private void clearControlBit() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 288) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 288).accessFunc(288, new Object[0], this);
            return;
        }
        // & binds more loosely than <<, so this tests controlBitMap & 32768. Example: 0x8001
        // becomes 0x0001. A map without the bit is left untouched.
        if (pageRequest != null
                && (pageRequest.roomListRequest.querys.controlBitMap & 1 << 15) == (1 << 15)) {
            pageRequest.roomListRequest.querys.controlBitMap = pageRequest.roomListRequest.querys.controlBitMap & ~(1 << 15);
        }
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 289) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 289).accessFunc(289, new Object[]{pageIndex}, this);
        }
        return getHotelRoomListRequest(pageIndex, false);
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex, Object moreSwitch) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 290) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 290).accessFunc(290, new Object[]{pageIndex, moreSwitch}, this);
        }
        return getHotelRoomListRequest(pageIndex, false, moreSwitch);
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex, boolean isScroll) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 291) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 291).accessFunc(291, new Object[]{pageIndex, new Byte(isScroll ? (byte) 1 : (byte) 0)}, this);
        }
        return getHotelRoomListRequest(pageIndex, isScroll, null);
    }

    /**
     * 根据UrlTabFilter的数据补充要请求的数据中
     */
    private void appendUrlFilter(HotelRoomListRequest request) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 292) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 292).accessFunc(292, new Object[]{request}, this);
            return;
        }
        if (request == null) {
            return;
        }
        if (request.roomFilters == null) {
            return;
        }
        if (pageRequest == null) {
            return;
        }
        if (pageRequest.urlFilterNode == null) {
            return;
        }
        FilterNode urlFilterNode = pageRequest.urlFilterNode;
        if (urlFilterNode == null) {
            return;
        }
        if (!(urlFilterNode.getData() instanceof FilterViewModelData)) {
            return;
        }
        FilterViewModelData curViewModelData = (FilterViewModelData) urlFilterNode.getData();
        if (curViewModelData.realData == null || curViewModelData.realData.data == null) {
            return;
        } else {
            // 需要合并
            boolean isContain = false;
            // Matching uses the node's filter id, not the filterID inside its data. An existing
            // entry with that id wins and the URL data is not added, so repeated calls never add a
            // duplicate.
            for (HotelCommonFilterData hotelCommonFilterData : request.roomFilters) {
                if (hotelCommonFilterData != null
                        && !StringUtil.emptyOrNull(hotelCommonFilterData.filterID)
                        && hotelCommonFilterData.filterID.equals(urlFilterNode.getFilterId())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                // 需要添加进来
                request.roomFilters.add(curViewModelData.realData.data);
            }
        }

    }

    /**
     * 构造房型列表requeset
     *
     * @param usingNewInstance 为true时克隆原请求，不修改原实例
     */
    public HotelRoomListRequest getHotelRoomListRequest(int requestType, boolean usingNewInstance, Object param) {
        // When an interface is registered for this index, the call goes to it and nothing below
        // runs. The same check opens every method here.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 293) != null) {
              return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",293).accessFunc(293,new Object[]{new Integer(requestType),new Byte(usingNewInstance ? (byte) 1 : (byte) 0),param},this);
        }

        // Control bits are cleared before getRequestControlBits reads them further down.
        clearControlBit();
        // The switch value is also sent as a cookie. Device info goes in its own cookie only while
        // the switch is off.
        boolean switchOn = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("159005"));
        HotelCookieManager.getInstance().setCookie("htl-deviceinfo_switch_159005", switchOn ? "1" : "0");
        if(!switchOn) {
            HotelCookieManager.getInstance().setCookie("htl-deviceinfo", HotelUtils.getOtherInfo());
        }

        // 需要新实例时克隆原请求，避免修改原实例
        HotelRoomListRequest request = pageRequest.roomListRequest;
        if (usingNewInstance) {
            request = null;
            try {
                request = new Cloner().clone(pageRequest.roomListRequest);
            } catch (Exception ignored) {}
        }
        if (request == null) {
            request = new HotelRoomListRequest();
        }

        request.setRealServiceCode(getRequestServiceCode());

        clearRoomFilters(request);

        request.querys.quantity = getQuantity();

        request.querys.checkOutDate = getCheckOutDate();
        request.querys.checkInDate = getCheckInDate();
        // When the detail response reports a different positive hotel id, the hotel has changed
        // and the response id is used. Otherwise the page request id is kept.
        if (detailResponse != null && detailResponse.hotelBasicInfo != null && detailResponse.hotelBasicInfo.hotelID > 0 && detailResponse.hotelBasicInfo.hotelID != pageRequest.hotelId) {
            // 酒店更换
            request.querys.hotelID = detailResponse.hotelBasicInfo.hotelID;
        } else {
            request.querys.hotelID = pageRequest.hotelId;
        }
        request.querys.shadowID = pageRequest.shadowID;
        request.querys.hotelStar = getHotelStar();
        if (pageRequest.originalRoom != null) {
            request.querys.originalRoomID = pageRequest.originalRoom.getRoomId();
        }
        request.querys.originalOrderID = pageRequest.originalOrderID;
        request.querys.originalPayType = pageRequest.originalPayType;
        // Both are set afresh, so no bit of an earlier build on the shared request stays; every
        // controlBitMap and flag update below ORs into them.
        request.querys.flag = getRequestControlBits(pageRequest);
        request.querys.controlBitMap = buildRequestFlags(pageRequest);

        request.querys.hotelCityID = getHotelCityId();
        request.querys.splitKey = roomViewModel.getRoomSplitKey();
        request.querys.hotelStar = getHotelStar();
        request.querys.ratePlanID = pageRequest.ratePlanID;
        request.users.userCityID = getLocationCityId();
        request.users.userCoordinate = buildCachedCoordinate();
        request.users.isAnonymous = HotelUtil.isAnonymous();
        request.others.hotelListItemPosition = pageRequest.hotelPosition;

        request.others.listPriceRoomID = pageRequest.listPriceRoomID;
        request.others.listStartPriceRoomInfo = pageRequest.startPriceRoomInfo;
        // A request that comes from the room recommendation sends an empty trace instead of the
        // list's min-price trace.
        request.others.roomPriceTraceInfo = getIsFromRoomRecommend() ? "" : pageRequest.minPriceRoomTraceInfo;
        request.environment.clientInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        request.business.fireflyRedPacketInfo = buildFireflyRedPacketInfo();

        // 房型列表筛选
        getRoomFilterRoot().bindFilterToRequest(request);
        appendUrlFilter(request);
        // This bit is added only while firstTraceMinPriceInfo is set, and nothing here clears it.
        if(firstTraceMinPriceInfo){
            request.querys.controlBitMap |= 32768;
            HotelLogUtil.e("mIsFirstTrace", "mIsFirstTrace = " + firstTraceMinPriceInfo + "controlBitMap |=32768");
        }

        if (isNewAdultChild()) {
            request.querys.switchList.add(1);
        }

        // These four steps each may overwrite the service code set above, and the last one that
        // applies wins, so a flagship store hotel always ends up with the flagship code even for
        // request types 1 to 4. Keep applyFlagShipServiceCode after the others.
        applyUnavailableRoomRequest(request,requestType);
        applySpecialRoomRequest(request,requestType);
        applyDetailRoomRates(request,requestType);
        fillShoppingCartQuery(request,requestType,param);
        fillMultiRoomQuery(request,requestType);
        applyFlagShipServiceCode(request);
        request.others.mgrGroupID = pageRequest.flagShipStoreId;
        request.others.sourceFromTag = getSourceTag();
        request.others.minPriceKeyInfo = pageRequest.sourceStartPriceKey;
        request.others.unReceivedCouponShowPage = pageRequest.isFromListForCouponPrice ? 1 : 0;
        // competitorAppName is used by one build only and then reset to "", so a later request
        // sends an empty value unless it is set again.
        request.unavailableRoomInfo = competitorAppName == null ? "" : competitorAppName;
        competitorAppName = "";
        // This leaves exactly one configuration, key 1 with value 1, whatever was there before.
        resetConfigurations(request.business.configurations);
        request.business.productID = getLiveCalendarPromotionId();
        request.business.scene = 4;
        request.business.starPlanetProductBatchCode = pageRequest.starPlanetProductBatchCode;

        addSwitchListItems(request,requestType);

        if (isViewTotalPrice()) {
            request.querys.controlBitMap |= 0x40000;
        }
      if(isChildScenery()){
        request.querys.controlBitMap |= 0x80000;
      }

        boolean switchOn1 = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("159002"));
        HotelCookieManager.getInstance().setCookie("htl-splider_switch_155020", switchOn1 ? "1" : "0");
        if(!switchOn1){
            SequenceInfo  sequenceInfo = SpliderKeyUtils.INSTANCE.getSpliderKeyWithDetail(request);
            // sequenceInfo is attached only when both the sequence id and the timestamp are
            // non-empty. With the switch at "1" it is never set here.
            if (!StringUtil.emptyOrNull(sequenceInfo.sequenceID) && !StringUtil.emptyOrNull(sequenceInfo.timeStamp)) {
              request.sequenceInfo = sequenceInfo;
            }
        }
        //房型列表第一次请求
        if(isFirstSendRoomListService()){
            request.querys.controlBitMap |= 0x100000;
        }

        //房型a/b test数据
        if (!CollectionUtils.isListEmpty(request.abtResults)){
            request.abtResults.clear();
        }
        addDetailDecorationAbResults(request.abtResults);
        if(!isLongRent()) {
            HotelUtils.addTaxPriceAbResults(isOverseaHotel(), getHotelCityId(), request.abtResults);
        }
        boolean showTodayBeforeDawnDecorationAb = HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId());
        if (showTodayBeforeDawnDecorationAb) {
            HotelUtils.addTodayBeforeDawnDecorationAbResults(isOverseaHotel(), request.abtResults);
        }
        addNewDetailPageAbResult(request.abtResults);
        addFlutterDetailAbResult(request.abtResults);
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(),request.abtResults);
        }
        addRedPacketAbResult(isOverseaHotel(),request.abtResults);

        if(HotelDetailViewUtils.isFloatNewStyleEnabled(isOverseaHotel())){
            addRedRdAbResult(request.abtResults);
        }

        if (pageRequest.hotel != null) {
            request.others.couponDetail = pageRequest.hotel.couponDetail;
        }
        // Extensions are rebuilt from scratch on every build, so an entry only goes out when its
        // condition holds this time.
        request.extention.clear();
        if (isPresaleProduct()) {
            Extention extention = new Extention();
            extention.key = "PKHOTELROOM";
            // Presale types 1, 3 and 4 always send "0". Other types send the product id only on
            // the first room-package entry. For example, id 123 sends "123" the first time and "0"
            // afterwards.
            if (pageRequest.presaleProductType == 1 || pageRequest.presaleProductType == 3
                    || pageRequest.presaleProductType == 4) {
                extention.value = "0";
            } else {
                extention.value = isRoomPackageFirstIn ? "" + pageRequest.presaleProductId : "0";
            }
            request.extention.add(extention);
        }
        //热销营销
        if (isHotSaleProduct()) {
            Extention extention = new Extention();
            // HOTSALE is added only for hotSaleType 1. For other types the new Extention is built
            // but never added.
            if (pageRequest.hotSaleType == 1) {
                extention.key = "HOTSALE";
                extention.value = pageRequest.hotSaleId + "";
                request.extention.add(extention);
            }
        }
        if (!StringUtil.emptyOrNull(pageRequest.freeRoomId)) {
            Extention extention = new Extention();
            extention.key = "freeRoomId";
            extention.value = pageRequest.freeRoomId;
            request.extention.add(extention);
        }
        if("1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_privilege_coupon_banner_flag"))){
            Extention extention = new Extention();
            extention.key = "DetailBannerMix";
            extention.value = "T";
            request.extention.add(extention);
        }

        if(HotelUtils.getBannerDataFromRoomListSwitch()){
            Extention extention = new Extention();
            extention.key = "PARALLEL_MIX_BANNER";
            extention.value = "T";
            request.extention.add(extention);
        }
        return request;
    }

    /**
     * 旗舰店酒店使用动态的servicecode
     * @param request
     */
    private void applyFlagShipServiceCode(HotelRoomListRequest request) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 294) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",294).accessFunc(294,new Object[]{request},this);
            return;
        }

        if (request == null) {
            return;
        }
        // This overrides any service code chosen earlier in getHotelRoomListRequest, and the code
        // depends on whether the hotel is overseas.
        if (isFlagShipStoreHotel()) {
            String flagShipServiceCode = isOverseaHotel() ? "15002118":"17100217";
            request.setRealServiceCode(flagShipServiceCode);
        }
    }

    private void addNewDetailPageAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 295) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",295).accessFunc(295,new Object[]{list},this);
            return;
        }

        //ABTest support
        if (null == list) {
            return;
        }

        // Flagship store, live calendar and universal coupon hotels send no 2020NewDetailPage
        // experiment.
        if (isFlagShipStoreHotel()||isLiveCalendarRoom()||isUniversalCouponHotel())
            return;

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = "2020NewDetailPage";
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void addRedPacketAbResult(boolean isOversea, ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 296) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",296).accessFunc(296,new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0),list},this);
            return;
        }
        //ABTest support
        if (null == list)
            return;

        // The experiment key depends on the overseas flag, and the result sent is always "J".
        String abklabel = isOversea ? "210220_HTL_reddp" : "210217_HTL_reddp";

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "J";
        list.add(experiment);
    }

    private void addRedRdAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 297) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",297).accessFunc(297,new Object[]{list},this);
            return;
        }
        //ABTest support
        if (null == list) {
            return;
        }
        // The mapping must hold this key. The experiment number sent comes from the mapped
        // HotelABT, not from the key string.
        String abklabel = HotelABTMapping.map.get("210517_HTL_redrd").fetchABTNumber();
        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void addFlutterDetailAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 298) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",298).accessFunc(298,new Object[]{list},this);
            return;
        }
        if (null == list) {
            return;
        }
        if (isOverseaHotel())
            return;

        if (!FlutterDetailLauncher.INSTANCE.isFlutterDetailAllowed(getDetailPageRequest()))
            return;
    }

    public void addDetailDecorationAbResults(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 299) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",299).accessFunc(299,new Object[]{list},this);
            return;
        }
        //ABTest support
        if (null == list) {
            return;
        }

        // The experiment number comes from the mapped HotelABT, and the result is always "B".
        HotelABT abts = HotelABTMapping.map.get("190717_hod_dpzx");
        String abklabel = abts.fetchABTNumber();

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void resetConfigurations(ArrayList<HotelConfiguration> configurations) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 300) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",300).accessFunc(300,new Object[]{configurations},this);
            return;
        }
        if (configurations == null)
            return;
        configurations.clear();

        HotelConfiguration configuration = new HotelConfiguration();
        configuration.configKey = 1;
        configuration.configValue = 1;
        configurations.add(configuration);
    }

    private void applyUnavailableRoomRequest(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 301) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",301).accessFunc(301,new Object[]{request,new Integer(requestType)},this);
            return;
        }

        // This applies only to request types 1 and 2 while the ineligible room list is shown. Type
        // 2 also adds switch 2.
        if (request!= null && isShowIneligibleRoomList()  && (requestType == 1 || requestType == 2)) {
            String flagShipServiceCode = isOverseaHotel()? "15002116":"17100215";
            request.setRealServiceCode(flagShipServiceCode);
            request.querys.flag |= 0x1000 ;
            if (requestType == 2) {
                request.querys.switchList.add(2);
            }
        }
    }

    /**
     * The request must not be null because it is dereferenced without a check. Switches 3 and 6
     * are always added. Switch 4 is added only for a user who is not logged in, and 7, 8 and 11
     * are mutually exclusive for types 4, 5 and 6.
     */
    private void addSwitchListItems(HotelRoomListRequest request,int requestType){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 302) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",302).accessFunc(302,new Object[]{request,new Integer(requestType)},this);
            return;
        }
        request.querys.switchList.add(3);

        if (!HotelUtils.isLogin()) {
            request.querys.switchList.add(4);
        }
        request.querys.switchList.add(6);
        if (requestType ==4) { // 推荐房型
            request.querys.switchList.add(7);
        } else if (requestType == 5) {
            request.querys.switchList.add(8);
        } else if (requestType == 6){
            request.querys.switchList.add(11);
        }
        if(isChangeMultiNightRoom()){
            request.querys.switchList.add(9);
        }

        if(isForceNotEnterShoppingCart() && !HotelUtils.isSwitchToFlutterHotelShoppingCart()){
            request.querys.switchList.add(10);
        }

    }

    private void applySpecialRoomRequest(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 303) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",303).accessFunc(303,new Object[]{request,new Integer(requestType)},this);
            return;
        }

        // 特殊按需房型请求
        if (request == null)
            return;

        // Only request type 3 asks for the special rooms.
        if (requestType != 3)
            return;

        request.setRealServiceCode(isOverseaHotel() ? "15002117":"17100216");
        request.querys.flag |= 0x1000;
        // 特殊按需处理时，splitKey设置为空
        request.querys.splitKey = "";
        List<HotelRoomInfoWrapper> scenicData = getSpecialRoomList();
        for(HotelRoomInfoWrapper info : scenicData){
            if (info == null) continue;

            HotelBasicRoomEntity entity = new HotelBasicRoomEntity();
            entity.roomID = info.getRoomId();
            entity.shadowID = info.getShadowId();
            entity.checkAvID = String.valueOf(info.getCheckAVID());
            entity.ratePlanID = info.getRatePlanId();
            entity.passFromOtherSection = info.getPassToOrderInput();
            request.querys.roomRates.add(entity);
            // Each room sent is marked for a price refresh, so this changes the shared room
            // wrappers as well as the request.
            info.isDoPriceRefresh = true;
        }
    }

    private void applyDetailRoomRates(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 304) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",304).accessFunc(304,new Object[]{request,new Integer(requestType)},this);
            return;
        }
        if (request == null)
            return;

        // Only request type 4 sends the recommended rooms.
        if (requestType != 4)
            return;

        request.setRealServiceCode(isOverseaHotel() ? "15002117":"17100216");
        request.querys.flag |= 0x1000 ;
        request.querys.splitKey = "";  //重新定义splitKey  进行独立的房型列表请求

        List<HotelRoomInfoWrapper> recommendRooms = roomViewModel.getRecommendRoomWrappers();

        for(HotelRoomInfoWrapper info : recommendRooms){
            if (info == null) continue;

            HotelBasicRoomEntity entity = new HotelBasicRoomEntity();
            entity.roomID = info.getRoomId();
            entity.shadowID = info.getShadowId();
            entity.checkAvID = String.valueOf(info.getCheckAVID());
            entity.ratePlanID = info.getRatePlanId();

            // Payment, price, balance and quantity are copied only when room info exists.
            // bookingRule must then be non-null because it is dereferenced without a check.
            if(info.getRoomInfo() != null){
                entity.roomPayment = info.getRoomInfo().payType;
                entity.priceInfo = info.getRoomInfo().priceInfo;
                entity.balanceType = info.getRoomInfo().balanceType;
                entity.roomQty = info.getRoomInfo().bookingRule.multiQtyRecommendDefaultQty;
            }
            request.querys.roomRates.add(entity);
        }
    }

    private void fillMultiRoomQuery(HotelRoomListRequest req, int type) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 305) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 305).accessFunc(305, new Object[]{req, type}, this);
            return;
        }

        if (req == null) {
            return;
        }
        // Only type 6 builds the multi-room query. Other types leave the request untouched.
        if (type != 6) {
            return;
        }

        req.setRealServiceCode(isOverseaHotel() ? "15002117" : "17100216");
        // ORs the bit in so any flags already set on the query are kept.
        req.querys.flag |= 0x1000;
        req.querys.splitKey = "";

        for (HotelRoomInfoWrapper model : getRoomInfoList()) {
            if (model == null) {
                continue;
            }

            MultiRoomListQueryRecord record = new MultiRoomListQueryRecord();
            record.roomID = model.getRoomId();
            record.shadowID = model.getShadowId();
            record.checkAvID = String.valueOf(model.getCheckAVID());
            record.ratePlanID = model.getRatePlanId();
            // The bookability check wins. A room that is not generally bookable gets 1 even when
            // it is in a non-free cart scene. A bookable room outside any cart keeps the default
            // flag.
            if (!model.isGeneralBookable()) {
                record.roomStatusFlag = 1;
            } else if (model.shoppingCartRoomInfoModel != null && !model.shoppingCartRoomInfoModel.isFreeShoppingCartScene()) {
                record.roomStatusFlag = 2;
            }
            // Records are appended to the list that clearRoomFilters emptied for this build.
            req.querys.multiRoomListQueryRecord.add(record);
        }
    }

    private void fillShoppingCartQuery(HotelRoomListRequest req, int type, Object params) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 306) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 306).accessFunc(306, new Object[]{req, type, params}, this);
            return;
        }

        if (req == null) {
            return;
        }
        // Only type 5 with a HotelRoomInfoHolder param builds the cart query. Anything else leaves
        // the request untouched.
        if (type != 5) {
            return;
        }
        if (!(params instanceof HotelRoomInfoHolder)) {
            return;
        }

        HotelRoomInfoHolder holder = (HotelRoomInfoHolder) params;
        req.setRealServiceCode(isOverseaHotel() ? "15002117" : "17100216");
        req.querys.flag |= 0x1000;
        req.querys.splitKey = "";
        for (HotelRoomInfoWrapper model : shoppingCartViewModel.getRoomShoppingCart().getRoomListInShoppingCart()) {
            if (model == null) {
                continue;
            }
            // A guest count of zero or less for the holder's room drops that room from the
            // request, which is how removing it from the cart is expressed.
            if (model.isSame(holder.getRoomInfo()) && holder.getGuestCount() <= 0) {
                continue;
            }
            // The room the holder points at takes the holder's guest count as its quantity. Every
            // other selected room keeps the quantity already stored in its cart model.
            int roomQuantity = model.isSame(holder.getRoomInfo()) ? holder.getGuestCount() : model.shoppingCartRoomInfoModel.getSelectRoomQuantity();
            HotelBasicRoomEntity roomRecord = new HotelBasicRoomEntity();
            roomRecord.roomID = model.getRoomId();
            roomRecord.shadowID = model.getShadowId();
            roomRecord.checkAvID = String.valueOf(model.getCheckAVID());
            roomRecord.ratePlanID = model.getRatePlanId();
            roomRecord.roomQty = roomQuantity;
            // A room without room info is still sent, with only its ids and quantity.
            if (model.getRoomInfo() != null) {
                roomRecord.roomPayment = model.getRoomInfo().payType;
                roomRecord.priceInfo = model.getRoomInfo().priceInfo;
                roomRecord.balanceType = model.getRoomInfo().balanceType;
                fillOriginPrice(roomRecord, model);
            }
            req.querys.roomRates.add(roomRecord);
        }
    }

    private void fillOriginPrice(HotelBasicRoomEntity rateVendor, HotelRoomInfoWrapper roomModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 307) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 307).accessFunc(307, new Object[]{rateVendor, roomModel}, this);
            return;
        }

        if (rateVendor == null || roomModel == null) {
            return;
        }

        // Copies the price and promotion from the priced base room that matches this room. Fields
        // that are null there leave the existing values on the entity.
        HotelRoomInfoWrapper other = findPricedSameRoom(roomModel);
        if (other != null && other.getRoomInfo() != null) {
            if (other.getRoomInfo().priceInfo != null) {
                rateVendor.originPriceInfo = other.getRoomInfo().priceInfo;
            }
            if (other.getRoomInfo().bestPromotionId != null) {
                rateVendor.bestPromotionId = other.getRoomInfo().bestPromotionId;
            }
        }
    }

    private HotelRoomInfoWrapper findPricedSameRoom(HotelRoomInfoWrapper roomModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 308) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 308).accessFunc(308, new Object[]{roomModel}, this);
        }

        List<HotelRoomInfoWrapper> models = roomViewModel.getBaseRoomWrappers();
        if (models != null && roomModel != null) {
            for (HotelRoomInfoWrapper model : models) {
                if (model == null) {
                    continue;
                }
                if (roomModel.isSame(model)) {
                    // The first room that isSame matches decides the result. If that room has no
                    // room info or no price, null is returned and later matches are never checked.
                    return model != null
                            && model.getRoomInfo() != null
                            && model.getRoomInfo().priceInfo != null ? model : null;
                }
            }
        }

        return null;
    }

    private int getLocationCityId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 309) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 309).accessFunc(309, new Object[]{}, this);
        }

        HotelCity model = CtripCityModelUtil.getLocationCityModel("hotelLocation");
        // 0 when there is no location city.
        return model != null ? model.cityID : 0;
    }

    private BasicCoordinate buildCachedCoordinate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 310) != null) {
            return (BasicCoordinate) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 310).accessFunc(310, new Object[]{}, this);
        }

        // Always returns a non-null model. With no cached location, it stays empty.
        BasicCoordinate model = new BasicCoordinate();
        CTCoordinate2D cachedGCJ = CTLocationUtil.getCachedCoordinate();
        if (cachedGCJ != null) {
            // Any coordinate type other than these two leaves the type unset, but latitude and
            // longitude are still copied.
            if (cachedGCJ.coordinateType == CTCoordinateType.GCJ02) {
                model.coordinateEType.setValue(3);
            } else if (cachedGCJ.coordinateType == CTCoordinateType.WGS84) {
                model.coordinateEType.setValue(2);
            }
            model.latitude = String.valueOf(cachedGCJ.latitude);
            model.longitude = String.valueOf(cachedGCJ.longitude);
        }
        return model;
    }

    private String getRequestServiceCode() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 311) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 311).accessFunc(311, new Object[]{}, this);
        }

        // The checks run in this order of precedence: pick mode, then second split, then flagship
        // store, then the default. Each branch picks one code for overseas hotels and another for
        // the rest.
        if (isPickMode()) {
            return isOverseaHotel() ? "15002115" : "17100214";
        }
        if (hasSecondSplit()) {
            return isOverseaHotel() ? "15002114" : "17100213";
        }
        if (isFlagShipStoreHotel()) {
            return isOverseaHotel() ? "15002118" : "17100217";
        }
        return isOverseaHotel() ? "15002113" : "17100212";
    }

    public HotelDetailSearchV2Request getHotelDetailRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 312) != null) {
            return (HotelDetailSearchV2Request) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 312).accessFunc(312, new Object[]{}, this);
        }

        // The page's own detailRequest is filled in and returned, not a fresh copy. controlBitMap
        // starts afresh below, so a bit set by an earlier call on the same page is dropped once its
        // condition no longer holds.
        final HotelDetailSearchV2Request request = pageRequest.detailRequest;
        request.hotelID = pageRequest.hotelId;
        request.isNeedRoomInfo = false;
        request.roomQuantity = 1;
        request.hotelDataType = pageRequest.hotelDataType;
        request.hotelPriceType = pageRequest.hotelAdditionalType;
        request.sourceFromTag = pageRequest.sourceTag;
        request.hotelSourceType = pageRequest.selectHotelSourceType;
        // Must come after the plain assignment above, which it overrides.
        if (pageRequest.isHotelInnFromH5ListPage) {
            request.hotelSourceType = 2;
        }

        final ArrayList<HotelConfiguration> clientAbs = new ArrayList<>();
        if (HotelDetailViewUtils.isNormalDisplayMode(this)) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 8;
            model.configValue = 2;
            clientAbs.add(model);
        }
        if (HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId())) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 5;
            model.configValue = 2;
            clientAbs.add(model);
        }
        if (isFlutterScenery()) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 100;
            model.configValue = 2;
            clientAbs.add(model);
        }
        // Replaces any list set by a previous call, so the configs reflect only the current state.
        request.clientAbs = clientAbs;

        final HotelSearchSetting basicFilterParams = new HotelSearchSetting();
        basicFilterParams.checkInDate = getCheckInDate();
        basicFilterParams.checkOutDate = getCheckOutDate();
        basicFilterParams.cityID = getHotelCityId();
        basicFilterParams.districtID = 0;
        request.htlBasicFilterParams = basicFilterParams;

        if (pageRequest.supportGiftCard) {
            request.payTypeBitMap |= 0x4;
        }

        // These bits are set on every request, regardless of state.
        request.controlBitMap = 0x2;

        if (isTodayBeforeDawn()) {
            final int DETAIL_BITMAP_TODAY_BEFORE_DAWN_ACTIVITY = 0x10000;
            request.controlBitMap |= DETAIL_BITMAP_TODAY_BEFORE_DAWN_ACTIVITY;
        }

        if (!pageRequest.isSetLocation) {
            final int DETAIL_BITMAP_NOT_LOCATION_FILTER = 0x8;
            request.controlBitMap |= DETAIL_BITMAP_NOT_LOCATION_FILTER;
        }
        request.controlBitMap |= 0x4000;

        // 旗舰店店铺ID
        request.flagShipMgrGroupId = pageRequest.flagShipStoreId;
        if (isFlagShipStoreHotel()) {
            request.controlBitMap |= 0x2000;
        }

        if (pageRequest != null && pageRequest.isShowSimilarCommentStyle) {
            final int CONTROL_BITMAP_JOINSIMILARDISPLAY = 0x20000;
            request.controlBitMap |= CONTROL_BITMAP_JOINSIMILARDISPLAY;
        }

        // 宝宝专享场景标记
        if (isChildScenery()) {
            final int DETAIL_BITMAP_CHILD_SCENE = 0x80000;
            request.controlBitMap |= DETAIL_BITMAP_CHILD_SCENE;
        }
        request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

        final HotelRoomFilterRoot rootModel = getRoomFilterRoot();
        // Marks a child scene only when at least one child is selected in the room filter.
        request.isChildScene = rootModel.getAdultChildFilterGroup() != null
                && rootModel.getAdultChildFilterGroup().childSelectCount() > 0;

        if (!CollectionUtils.isListEmpty(pageRequest.zoneFilters)) {
            request.isListZoneFilter = true;
        }
        if (!CollectionUtils.isListEmpty(pageRequest.starFilter)) {
            request.isListStarFilter = true;
        }

        request.minPriceInfoTrace = pageRequest.minPriceRoomTraceInfo2;
        // Video and trace info are only sent when the page came with a hotel model.
        if (pageRequest.hotel != null) {
            request.notNeedVideo = pageRequest.hotel.hotelVideo.notNeedVideo;
            request.hotelInfoTraceInfo = pageRequest.hotel.hotelInfoTraceInfo;
        }

        request.hotelRankingId = pageRequest.hotelRankingId;
        request.isCheckTuJia = true;
        request.customerPointLogConsistency = getCustomerPointLogConsistency();
        request.showShopMode = hotelDetailHeadStyle;

        // The AB list is cleared first so repeated calls rebuild it instead of appending
        // duplicates.
        request.abtResults.clear();
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), request.abtResults);
        }
        if (pageRequest.isFlutter) {
            HotelUtils.addDetailRedResult(isOverseaHotel(), request.abtResults);
        }
        if (HotelUtils.isHitDetailImmersive(isOverseaHotel()) && pageRequest.isFlutter) {
            HotelUtils.addDetailImmersiveResult(request.abtResults);
        }
        if (HotelDetailViewUtils.isNewFacilityEnabled(isOverseaHotel())) {
            HotelUtils.addDetailHYXDTResult(request.abtResults);
        }
        HotelUtils.addJXXCAbResults(request.abtResults);
        return request;
    }

    public boolean isCanHitChildAbTest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 313) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 313).accessFunc(313, new Object[]{}, this);
        }

        // Returns false when there is no adult/child filter group, even if the page request has
        // isSelectParent set. With the group present, a child count above zero or a selected
        // filter with this id is enough.
        if ((getRoomFilterRoot() != null) && (getRoomFilterRoot().getAdultChildFilterGroup() != null)) {
            if (getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0) {
                return true;
            }
            List<FilterNode> selectedLeafNodes = (List<FilterNode>) (List) getRoomFilterRoot().getSelectedLeafNodes();
            for (FilterNode filterNode : selectedLeafNodes) {
                if ("23|4990371".equals(filterNode.getFilterId())) {
                    return true;
                }
            }
            return pageRequest.isSelectParent;
        }
        return false;
    }

    public boolean isCanHitQinziAbTest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 314) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 314).accessFunc(314, new Object[]{}, this);
        }

        final HotelRoomListResponse roomResp = getRoomListResponse();
        if (roomResp == null) {
            return false;
        }

        if (!CollectionUtils.isNotEmpty(roomResp.baseRoomList)) {
            return false;
        }

        // The first experiment with this key in any base room decides. "B" gives true and any
        // other value gives false. If the key never appears, the result is false.
        for (HotelBaseRoomDataInfo model : (List<HotelBaseRoomDataInfo>) (List) roomResp.baseRoomList) {
            for (ABTestResultModel ab : (ArrayList<ABTestResultModel>) (ArrayList) model.aBTestResult) {
                if ("210727_HTL_qinzi".equals(ab.key)) {
                    return "B".equals(ab.value);
                }
            }
        }
        return false;
    }

    public void addQinziAbResults(boolean isSwitchOpen, ArrayList<ABExperiment> experiments) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 315) != null) {
            // The boolean is passed as a byte, 1 for true and 0 for false.
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 315).accessFunc(315, new Object[]{Byte.valueOf(isSwitchOpen ? (byte) 1 : (byte) 0), experiments}, this);
            return;
        }

        if (experiments == null) {
            return;
        }
        // The switch only chooses which experiment number is sent. The result is always "B".
        String expNO = isSwitchOpen
                ? HotelABTMapping.map.get("200904_HTL_qinzi").fetchABTNumber()
                : HotelABTMapping.map.get("200825_HTL_child").fetchABTNumber();
        ABExperiment exp = new ABExperiment();
        exp.abNO = expNO;
        exp.abResult = "B";
        experiments.add(exp);
    }

    public int getBrandId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 316) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 316).accessFunc(316, new Object[]{}, this);
        }

        // 0 when the detail response is not valid.
        return isDetailResponseValidate() ? detailResponse.hotelBasicInfo.brandID : 0;
    }

    public int getZoneId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 317) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 317).accessFunc(317, new Object[]{}, this);
        }

        // 0 when the detail response is not valid.
        return isDetailResponseValidate() ? detailResponse.hotelBasicInfo.zoneID : 0;
    }

    public HotelQuestionAndAnswerInfoServiceSearchRequest getHotelQARequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 318) != null) {
            return (HotelQuestionAndAnswerInfoServiceSearchRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 318).accessFunc(318, new Object[]{}, this);
        }

        // A new request is built on every call.
        HotelQuestionAndAnswerInfoServiceSearchRequest questionRequest = new HotelQuestionAndAnswerInfoServiceSearchRequest();
        questionRequest.hotelID = getHotelId();
        questionRequest.hotelType = getHotelDataType();
        questionRequest.sourcePage = 4;
        return questionRequest;
    }

    /**
     * selectedRoomInfo, its roomInfoWrapper and pageRequest are dereferenced without checks, so
     * none may be null. The coupon-selected flag decides both the booking quantity here and the
     * room count in the check request.
     */
    public HotelOrderPageRequest getHotelOrderPageRequest(RoomExtraInfo selectedRoomInfo) {
        HotelRoomInfoWrapper roomInfoWrapper = selectedRoomInfo.roomInfoWrapper;
        boolean isCouponSelected = selectedRoomInfo.selected;
        HotelOrderPageRequest hotelOrderPageRequest = new HotelOrderPageRequest();
        hotelOrderPageRequest.bookCheckRequest = buildBookCheckRequest(pageRequest, roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.hotelName = getHotelName();
        hotelOrderPageRequest.hotelID = getHotelId();
        hotelOrderPageRequest.hotelCityId = getHotelCityId();
        hotelOrderPageRequest.hotelDataType = getHotelDataType();
        // roomQuantity and quantity come from the same call, so both always hold the same number.
        hotelOrderPageRequest.roomQuantity = getQuantityForBooking(roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.quantity = getQuantityForBooking(roomInfoWrapper, isCouponSelected);
        hotelOrderPageRequest.filterRoot = getRoomFilterRoot();
        hotelOrderPageRequest.starEType = getHotelStar();
        hotelOrderPageRequest.cityName = getCityName();
        hotelOrderPageRequest.coordinateItemList = getCoordinateItemList();
        hotelOrderPageRequest.liveRoomID = getLiveCalendarPromotionId();
        if (roomInfoWrapper.isLongRentRoom) {
            hotelOrderPageRequest.sourceTag = "hotelDetail_long_rent";
            hotelOrderPageRequest.checkInDate = getCheckInDate();
            // 入住天数不足长短租天数时，离店日期按入住日期加长短租天数计算
            int dayOfDiff = HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isTodayBeforeDawn);
            // For example, a 3-night stay with getLongShortRentDays() returning 7 books check-out
            // 7 days after check-in, formatted with pattern 6. Stays at least that long keep the
            // chosen check-out date.
            if (dayOfDiff < HotelUtil.getLongShortRentDays())
                hotelOrderPageRequest.checkOutDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(getCheckInDate()), Calendar.DATE, HotelUtil.getLongShortRentDays()), 6);
            else hotelOrderPageRequest.checkOutDate = getCheckOutDate();
        } else {
            hotelOrderPageRequest.sourceTag = getSourceTag();
            // A multi-night recommended room carries its own stay dates, which replace the page
            // dates in the order request.
            hotelOrderPageRequest.checkInDate = roomInfoWrapper.isMultiNightRecommendRoom ? roomInfoWrapper.multiNightCheckInDate : getCheckInDate();
            hotelOrderPageRequest.checkOutDate = roomInfoWrapper.isMultiNightRecommendRoom ? roomInfoWrapper.multiNightCheckOutDate : getCheckOutDate();
        }
        hotelOrderPageRequest.isTodayBeforeDawn = isTodayBeforeDawn();
        hotelOrderPageRequest.selectRoomModel = roomInfoWrapper;
        hotelOrderPageRequest.hotelCategoryType = pageRequest.hotelCategoryType;
        hotelOrderPageRequest.fireflyRedPacketInfo = getFireflyRedPacketInfo();
        hotelOrderPageRequest.isExpediaHotel = pageRequest.isExpediaHotel;
        hotelOrderPageRequest.isSaleHotel = isSaleHotel();
        hotelOrderPageRequest.hasQuickPassTag = roomInfoWrapper.hasQuickPass();
        hotelOrderPageRequest.isCreditSwitcherOpened = SharedUtils.getQuickPassSwitchStatus();
        hotelOrderPageRequest.minChildAge = getMinChildAge();
        hotelOrderPageRequest.policyInformationModel = getHotelPoliciesViewModel();
        hotelOrderPageRequest.minPriceRoomTraceInfo = getMinPriceRoomTraceInfo();
        hotelOrderPageRequest.aBDictionary = roomInfoWrapper.getABDictionary();
        hotelOrderPageRequest.maxGuestCounts = roomInfoWrapper.getMaxGuestCount();
        hotelOrderPageRequest.vendorId = roomInfoWrapper.getVendorCode();
        hotelOrderPageRequest.selectBedFilterType = getSelectBedFilterType();
        hotelOrderPageRequest.hotelFeatureType = getFeatureHotelType();
        hotelOrderPageRequest.protocolPayment = roomInfoWrapper.getProtocolPayment();
        hotelOrderPageRequest.detailPriceTraceInfo = getRoomListStartPriceInfo(roomInfoWrapper.isBookable(), roomInfoWrapper).toString();
        hotelOrderPageRequest.contactPhone = pageRequest.contactPhone;
        hotelOrderPageRequest.passengers = pageRequest.passengers;
        hotelOrderPageRequest.originOrderId = pageRequest.originalOrderID;
        hotelOrderPageRequest.roomFilters = getRoomFilters();
        hotelOrderPageRequest.remainRoomQuantity = roomInfoWrapper.getRemainRoomQuantity();
        hotelOrderPageRequest.operationType = pageRequest.operationType;
        hotelOrderPageRequest.rewardId = pageRequest.rewardId;
        hotelOrderPageRequest.isInWhiteList = isInEBKLike();
        hotelOrderPageRequest.hotelPhone = getHotelPhone();
        hotelOrderPageRequest.adHotelTrace = getPageRequest().adHotelTrace;
        hotelOrderPageRequest.hotelThumbnailImage = getFirstImageUrl();
        hotelOrderPageRequest.tupleCheckInDate = getTupleDate("IN", roomInfoWrapper);
        hotelOrderPageRequest.tupleCheckOutDate = getTupleDate("OUT", roomInfoWrapper);
        fillStoreProductPosts(hotelOrderPageRequest, selectedRoomInfo);
        fillMemberPointReward(hotelOrderPageRequest, selectedRoomInfo);
        fillChildAgeList(hotelOrderPageRequest);
        hotelOrderPageRequest.isCouponReceivedSuccess = getIsCouponReceivedSuccess();
        hotelOrderPageRequest.liveRoomID = getLiveCalendarPromotionId();

        return hotelOrderPageRequest;
    }

    /**
     * Only non-null ages of zero or above are appended. A missing filter root, adult-child group
     * or age list, or an exception from getRoomFilterRoot, leaves the list as it was.
     */
    private void fillChildAgeList(HotelOrderPageRequest request) {
        if (request == null) {
            return;
        }
        HotelRoomFilterRoot root = null;
        try {
            root = getRoomFilterRoot();
        } catch (Exception e) {
            // 取不到筛选根节点时不填儿童年龄
        }
        if (root == null) {
            return;
        }
        HotelAdultChildFilterRoot adultChildFilterGroup = root.getAdultChildFilterGroup();
        if (adultChildFilterGroup == null) {
            return;
        }
        List<Integer> childAgeList = adultChildFilterGroup.getChildAgeList();
        if (childAgeList == null) {
            return;
        }
        for (Integer age : childAgeList) {
            if (age != null && age.intValue() >= 0) {
                request.childAgeList.add(age);
            }
        }
    }

    /**
     * True only for hotels of additional type 4 opened from the wise-hotel entry; a null page
     * request gives false.
     */
    public boolean isSaleHotel() {
        if (getHotelAdditionalType() == 4) {
            return pageRequest != null && pageRequest.isFromWiseHotel;
        }
        return false;
    }

    /**
     * Any type other than "IN", ignoring case, is treated as check-out, and a null type throws.
     * The room's own tuple date wins over the page's. With neither multi-night source the result
     * is an empty string.
     */
    private String getTupleDate(String type, HotelRoomInfoWrapper roomInfoWrapper) {
        if (type.equalsIgnoreCase("IN")) {
            if (roomInfoWrapper.isMultiNightRecommendRoom) {
                return roomInfoWrapper.tupleCheckInDate;
            }
            if (isMultiNightRecommend()) {
                return pageRequest.tupleCheckInDate;
            }
            return "";
        }
        if (roomInfoWrapper.isMultiNightRecommendRoom) {
            return roomInfoWrapper.tupleCheckOutDate;
        }
        if (isMultiNightRecommend()) {
            return pageRequest.tupleCheckOutDate;
        }
        return "";
    }

    private void fillStoreProductPosts(HotelOrderPageRequest request, RoomExtraInfo selectedRoomInfo) {
        if (request != null && selectedRoomInfo != null && selectedRoomInfo.countByIdMap != null && !selectedRoomInfo.countByIdMap.isEmpty()) {
            for (Map.Entry<Long, Integer> entry : selectedRoomInfo.countByIdMap.entrySet()) {
                // Counts of zero or below are skipped. Ids with no matching product in the room's
                // list are dropped without error.
                if (entry != null && entry.getValue().intValue() > 0) {
                    HotelStoreProduct product = findStoreProduct(entry.getKey().longValue(), selectedRoomInfo);
                    if (product == null) {
                        continue;
                    }
                    HotelStoreProductPost post = new HotelStoreProductPost();
                    post.productId = product.productId;
                    post.quantity = entry.getValue().intValue();
                    // The price comes from getStoreProductRMBPrice for the product; the map only
                    // supplies the quantity. A product without a type-1 price keeps the empty price.
                    HotelStoreProductSalePrice rmbPrice = getStoreProductRMBPrice(product);
                    if (rmbPrice != null) {
                        post.cnySalePrice = rmbPrice.price;
                    }
                    request.storeProductPost.add(post);
                }
            }
        }
    }

    private void fillMemberPointReward(HotelOrderPageRequest request, RoomExtraInfo selectedRoomInfo) {
        if (request != null && selectedRoomInfo != null && selectedRoomInfo.memberPointReward != null) {
            request.memberPointReward = selectedRoomInfo.memberPointReward;
        }
    }

    private HotelStoreProduct findStoreProduct(long productId, RoomExtraInfo selectedRoomInfo) {
        if (selectedRoomInfo != null && selectedRoomInfo.roomInfoWrapper != null) {
            YouMayWantProductDetail storeProductDetail;
            // When the room's coupon option is selected and an extra room wrapper exists, products
            // come from that wrapper; otherwise from the base room.
            if (selectedRoomInfo.selected && selectedRoomInfo.roomInfoWrapper.getExtraRoomInfoWrapper() != null) {
                storeProductDetail = selectedRoomInfo.roomInfoWrapper.getExtraRoomInfoWrapper().getStoreProductDetail();
            } else {
                storeProductDetail = selectedRoomInfo.roomInfoWrapper.getStoreProductDetail();
            }
            // Only a detail with wantType 1 is searched. The first product with a matching id is
            // returned, and null means no match.
            if (storeProductDetail != null && storeProductDetail.wantType == 1) {
                for (HotelStoreProduct product : (ArrayList<HotelStoreProduct>) storeProductDetail.productList) {
                    if (product != null && product.productId == productId) {
                        return product;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 下单前信息接口
     *
     * @param request            请求基础数据
     * @param roomInfoWrapper    选定的房型信息
     * @return 返送给下单前信息接口的请求对象
     */
    public HotelBookCheckRequest buildBookCheckRequest(final HotelDetailPageRequest request, final HotelRoomInfoWrapper roomInfoWrapper, final boolean isCouponSelected) {
        HotelBookCheckRequest checkRequest = new HotelBookCheckRequest();
        // The service code depends only on whether the hotel is inland.
        checkRequest.setRealServiceCode(isInland() ? "17020104" : "15020104");
        checkRequest.hotelID = getHotelId();
        checkRequest.currentCityId = getUserCityId();
        checkRequest.roomID = roomInfoWrapper.getRoomId();
        checkRequest.checkAVID = roomInfoWrapper.getCheckAVID();
        checkRequest.ratePlanID = roomInfoWrapper.getRatePlanId();
        checkRequest.checkInDate = getCheckInDate();
        checkRequest.checkOutDate = getCheckOutDate();
        checkRequest.payEType = roomInfoWrapper.getPayType();
        checkRequest.subPayType = roomInfoWrapper.getSubPayType();
        checkRequest.roomCount = getRoomCount2(roomInfoWrapper, isCouponSelected);

        // The flags are OR-ed in so bits already set on the new request stay set.
        checkRequest.controlBitMap |= buildRoomFlags(roomInfoWrapper);
        checkRequest.aBDictionary = roomInfoWrapper.getABDictionary();
        checkRequest.roomPriceList = roomInfoWrapper.getRoomPriceList();
        // Same as above: existing check-info bits are kept and room-state bits are added.
        checkRequest.checkInfo.controlBitMap |= buildRoomStateFlags(roomInfoWrapper);
        checkRequest.checkInfo.latestArrivalTime = request.latestArrivalTime;
        checkRequest.originalOrderID = request.originalOrderID;
        checkRequest.shadowID = roomInfoWrapper.getShadowId();
        checkRequest.isHourRoom = roomInfoWrapper.isHourRoom();
        checkRequest.hotelUserInfo = SharedUtils.getHotelUserInfoModel();
        checkRequest.specialPromotions = roomInfoWrapper.getSpecialPromotions();
        checkRequest.isCouponRefund = isCouponRefund(roomInfoWrapper);
        checkRequest.supplierCtx = roomInfoWrapper.getSupplierCtx();
        checkRequest.isHourRoom = roomInfoWrapper.isHourRoom();
        checkRequest.rewardId = request.rewardId;
        checkRequest.positionIdentifier = getPositionIdentifier();
        checkRequest.minChildAge = getMinChildAge();
        checkRequest.minPriceRoomTraceInfo = getMinPriceRoomTraceInfo();
        checkRequest.detailPriceTraceInfo = getRoomListStartPriceInfo(roomInfoWrapper.isBookable(), roomInfoWrapper).toString();
        Log.e("roompriceinfo", checkRequest.detailPriceTraceInfo);
        checkRequest.remainRoomQuantity = roomInfoWrapper.getRemainRoomQuantity();
        checkRequest.originalOrderInfo = getOriginalOrderInfo();
        checkRequest.invoice = getInvoiceInfo();
        checkRequest.protocolPayment = roomInfoWrapper.getProtocolPayment();
        checkRequest.isJumpToOrderInfo = true;
        checkRequest.roomFilters = getRoomFilters();
        checkRequest.sourceFromTag = getSourceTag();
        checkRequest.scene = 0;
        checkRequest.pPDiscountRules = roomInfoWrapper.getPPDiscountRules();
        checkRequest.passToOrderInput = roomInfoWrapper.getPassToOrderInput();
        return checkRequest;
    }

    private int getRoomCount2(final HotelRoomInfoWrapper roomInfoWrapper, final boolean isCouponSelected) {
        int finalRoomCount = 1;
        // Pick mode for a non-inland hotel keeps the count at 1 before the floor below is applied.
        if (isPickMode() && !isInland()) {
            final String checkinDate = getCheckInDate();
            final String checkoutDate = getCheckOutDate();
            if (DateUtil.compareDateStringByLevel(checkinDate, pageRequest.checkInDate, 2) >= 0
                    && DateUtil.compareDateStringByLevel(checkoutDate, pageRequest.checkOutDate, 2) <= 0) {
                // 比对结果未被使用，房间数仍按 1 计
                HotelDetailViewUtils.isSameRoomRate(getSelectedRoom().getRoomInfo(), pageRequest.originalRoom.getRoomInfo());
            }
        } else if (isShowNotConsideredCheckInConditionTip() && !isCouponSelected) {
            // Without a selected coupon the room's minimum quantity is used, but never fewer than
            // 1 room.
            finalRoomCount = Math.max(1, roomInfoWrapper.getMinQuality());
        } else {
            finalRoomCount = getQuantity();
        }
        // Every branch is floored at the rate's minimum room quantity. For example, a quantity of
        // 1 with getMinQuality() of 2 sends 2 rooms.
        return Math.max(finalRoomCount, roomInfoWrapper.getMinQuality());
    }

    private String getPositionIdentifier() {
        CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
        if (CTLocationUtil.isValidLocation(coordinate2D)) {
            // Output has the form latitude|longitude|coordinate type|oversea flag, with "1" for an
            // oversea location and "0" otherwise. Without a valid cached coordinate the result is
            // an empty string.
            return String.format("%s|%s|%s|%s", coordinate2D.latitude, coordinate2D.longitude, coordinate2D.coordinateType.getValue(), HotelLocationUtils.isOverseaLocation(coordinate2D) ? "1" : "0");
        }
        return "";
    }

    /**
     * Always returns a new object. Its fields stay at their defaults when the page has no original
     * order, and pageRequest must not be null.
     */
    private HotelOriOrderInformation getOriginalOrderInfo() {
        HotelOriOrderInformation info = new HotelOriOrderInformation();
        if (pageRequest.originOrderInfo != null) {
            info.payType = pageRequest.originOrderInfo.payType;
            info.subPayType = pageRequest.originOrderInfo.subPayType;
            info.guaranteeInfo = pageRequest.originOrderInfo.guaranteeInfo;
        }
        return info;
    }

    /**
     * Always returns a new object. Its fields stay at their defaults when the page has no original
     * invoice, and pageRequest must not be null.
     */
    private InvoiceDetailInformationOfRead getInvoiceInfo() {
        InvoiceDetailInformationOfRead information = new InvoiceDetailInformationOfRead();
        if (pageRequest.originInvoice != null) {
            information.deliveryTypeName = pageRequest.originInvoice.deliveryTypeName;
            information.deliveryFee = pageRequest.originInvoice.deliveryFee;
            information.postType = pageRequest.originInvoice.postType;
            information.postPayType = pageRequest.originInvoice.postPayType;
            information.referenceOrderID = pageRequest.originInvoice.referenceOrderID;
        }
        return information;
    }

    /**
     * In pick mode the answer depends only on member login; otherwise it depends on whether the
     * room has a benefit.
     */
    private boolean isCouponRefund(final HotelRoomInfoWrapper roomInfoWrapper) {
        if (isPickMode()) {
            return CtripLoginManager.isMemberLogin();
        } else {
            return hasRoomBenefit(roomInfoWrapper);
        }
    }

    /**
     * Example: gift card support, operationType 4 and non-pick mode give 0x8 | 0x2800 | 0x200 =
     * 0x2A08. operationType 4 also sets 0x800, the bit operationType 1 sets. Unlike
     * fillChildAgeList, getRoomFilterRoot() is used here without a null check.
     */
    private int getRequestControlBits(final HotelDetailPageRequest request) {
        int flag = 0;
        if (request.supportGiftCard) {
            flag |= 0x8;
        }
        if (request.operationType == 2) {
            flag |= 0x10;
        }
        if (request.isRandomHotel)
            flag |= 0x80;
        if (!isPickMode()) {
            flag |= 0x200;
        }

        if (request.operationType == 1) {
            flag |= 0x800;
        }

        if (request.operationType == 4) {
            flag |= 0x2800;
        }

        if (getRoomFilterRoot().shouldResendRequestToService() ||
                getRoomFilterRoot().isSelectedExcludeAdultChildFilter()) {
            Log.d("UIHandler", "disable split");
        }

        if (hasSecondSplit()) {
            flag &= ~(0x1000);
        }
        return flag;
    }

    /**
     * Never returns null. Without a red packet, for live-calendar rooms, or when
     * isChimelongProduct() holds, an empty info object is returned.
     */
    private HotelFireflyRedPacketInfo buildFireflyRedPacketInfo() {
        final FireflyRedPacketInfo redPacketInfo = getFireflyRedPacketInfo();
        if (redPacketInfo == null || isLiveCalendarRoom() || isChimelongProduct()) {
            return new HotelFireflyRedPacketInfo();
        }

        final HotelFireflyRedPacketInfo result = new HotelFireflyRedPacketInfo();
        result.redPacketInfo = redPacketInfo;
        result.cityId = getHotelCityId();
        // The page id follows whether the hotel is overseas.
        result.pageId = isOverseaHotel() ? "hotel_oversea_detail" : "hotel_inland_detail";
        result.masterHotelID = getHotelMasterId();
        return result;
    }

    /**
     * Builds a bit mask for the page request. Bits are ORed, so the order of checks does not
     * matter. Pick mode short-circuits to 0 before any other bit, including the 0x4000 bit that
     * every other path sets.
     */
    private int buildRequestFlags(HotelDetailPageRequest pageRequest) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 334) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 334).accessFunc(334, new Object[]{pageRequest}, this);
        }
        if (isPickMode()) {
            return 0;
        }
        int flag = 0;
        if (isWise()) {
            flag |= 0x1;
        }

        if (isOverseaHotel()) {
            flag |= 0x2;
        }

        if (isTodayBeforeDawn()) {
            flag |= 0x10000;
        }

        if (isInland()) {
            flag |= 0x8;
        }
        // These checks read the pageRequest parameter, not the field of the same name.
        if (pageRequest.hotelCategoryType == 1) {
            flag |= 0x20;
        }

        if ("h5_kezhan".equalsIgnoreCase(getSourceTag())) {
            flag |= 0x80;
        }
        if (getFireflyRedPacketInfo() != null) {
            flag |= 0x100;
        }

        if (pageRequest.isExpediaHotel) {
            flag |= 0x200;
        }

        if (CtripLoginManager.isMemberLogin()) {
            flag |= 0x400;
        }

        // hotelPriceIsChanged is read only after hasHotelInfo() passes.
        if (hasHotelInfo() && pageRequest.hotel.hotelPriceIsChanged) {
            flag |= 0x2000;
        }

        flag |= 0x4000;

        return flag;
    }

    /**
     * Uses the same bit values 0x1 and 0x10000 as buildRequestFlags for the wise and before-dawn
     * checks. Here the pageRequest field must be non-null.
     */
    private int buildRoomFlags(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 335) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 335).accessFunc(335, new Object[]{roomInfoWrapper}, this);
        }
        int flag = 0;
        if (isWise()) {
            flag |= 0x1;
        }
        if (isTodayBeforeDawn()) {
            flag |= 0x10000;
        }
        // 0x10 needs both operationType 1 and pick mode. Types 2 and 3 set their bits whatever the
        // mode.
        if (pageRequest.operationType == 1 && isPickMode()) {
            flag |= 0x10;
        }
        if (pageRequest.operationType == 3) {
            flag |= 0x20;
        }
        if (isSale()) {
            flag |= 0x40;
        }
        if (roomInfoWrapper.isHuazhuSaleRoom()) {
            flag |= 0x80;
        }
        if (roomInfoWrapper.isBotao()) {
            flag |= 0x100;
        }
        if (pageRequest.isExpediaHotel) {
            flag |= 0x200;
        }

        if (pageRequest.operationType == 2) {
            flag |= 0x800;
        }
        return flag;
    }

    /**
     * ORs together the per-room state bits. getPickModeRoomFlag and getPickModeDateFlag can both
     * yield 0x400000; OR makes the duplicate harmless. A changed room gives 0x200000 and a changed
     * date still adds 0x400000, so both bits can be set at once.
     */
    private int buildRoomStateFlags(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 336) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 336).accessFunc(336, new Object[]{roomInfoWrapper}, this);
        }
        int flag = 0;
        flag |= getQuickPassFlag(roomInfoWrapper);
        flag |= getCurrentDateFlag();
        flag |= getCheckInTodayFlag();
        flag |= getSubPayFlag(roomInfoWrapper);
        flag |= HotelUtils.readLocalInsuranceWhetherOpenFlag(getHotelDataType(), getCheckInDate(), getHotelCityId());
        flag |= HotelUtils.readLocalTravelInsuranceWhetherOpenFlag(getHotelDataType());
        flag |= getNewCustomerFlag();
        // The 0x400 bit from evaluateFireflyFlag is added only for firefly rooms, and only when
        // red packet info exists.
        if (roomInfoWrapper.isFirefly()) {
            flag |= evaluateFireflyFlag();
        }
        flag |= getPickModeRoomFlag(roomInfoWrapper);
        flag |= getPickModeDateFlag();
        return flag;
    }

    private boolean isRoomChanged(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 337) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 337).accessFunc(337, new Object[]{roomInfoWrapper}, this);
        }
        // pageRequest.originalRoom is dereferenced, so it must be non-null wherever this runs.
        // Here that is only under pick mode.
        return roomInfoWrapper.getRoomId() != pageRequest.originalRoom.getRoomId();
    }

    private boolean isDateChanged() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 338) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 338).accessFunc(338, new Object[0], this);
        }
        // getCheckInDate() and getCheckOutDate() are dereferenced, so both must be non-null.
        // Either date differing counts as a change.
        return !getCheckInDate().equals(pageRequest.checkInDate) || !getCheckOutDate().equals(pageRequest.checkOutDate);
    }

    private int getPickModeRoomFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 339) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 339).accessFunc(339, new Object[]{roomInfoWrapper}, this);
        }
        // Room change wins over date change here. The date bit is still added separately by
        // getPickModeDateFlag.
        if (!isPickMode()) {
            return 0;
        } else if (isRoomChanged(roomInfoWrapper)) {
            return 0x200000;
        } else if (isDateChanged()) {
            return 0x400000;
        }
        return 0;
    }

    private int getPickModeDateFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 340) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 340).accessFunc(340, new Object[0], this);
        }
        if (!isPickMode()) {
            return 0;
        } else if (isDateChanged()) {
            return 0x400000;
        } else {
            return 0;
        }
    }

    /**
     * Order matters. A URL-sourced request counts as a benefit even without login. Non-members get
     * false before the room is inspected. After that, a positive back amount or the presence of
     * tag 10000 qualifies.
     */
    private boolean hasRoomBenefit(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 341) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 341).accessFunc(341, new Object[]{roomInfoWrapper}, this);
        }
        if (pageRequest.isFromUrl) {
            return true;
        }

        if (!CtripLoginManager.isMemberLogin()) {
            return false;
        }

        long redPacketPrice = roomInfoWrapper.getBackAmountValue();
        if (redPacketPrice > 0) {
            return true;
        }
        boolean hasPointBenefit = roomInfoWrapper.getTagById(10000) != null;
        return hasPointBenefit;
    }

    public int getMinChildAge() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 342) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 342).accessFunc(342, new Object[0], this);
        }
        // getRoomFilterRoot() must be non-null. Returns -1 when there is no adult/child filter
        // group.
        HotelAdultChildFilterRoot child = getRoomFilterRoot().getAdultChildFilterGroup();
        if (child != null) {
            return child.minChildAge();
        } else {
            return -1;
        }
    }

    private int getQuickPassFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 343) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 343).accessFunc(343, new Object[]{roomInfoWrapper}, this);
        }
        // A room with quick pass always gets exactly one of the two bits, chosen by the switch
        // status. Otherwise it gets 0.
        if (roomInfoWrapper.hasQuickPass()) {
            if (SharedUtils.getQuickPassSwitchStatus()) {
                return 0x10000;
            } else {
                return 0x20000;
            }
        }
        return 0;
    }

    private int getCurrentDateFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 344) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 344).accessFunc(344, new Object[0], this);
        }
        String currentDate = DateUtil.getCalendarStrBySimpleDateFormat(HotelCacheableDB.instance().getCurrentDateForHotel(getHotelCityId(),"",""), 6);
        // A null or empty check-in date is replaced with "" so that equals cannot throw.
        String checkInDate = StringUtil.emptyOrNull(getCheckInDate()) ? "" : getCheckInDate();
        if (checkInDate.equals(currentDate)) {
            return 0x100000;
        }
        return 0;
    }

    private int getCheckInTodayFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 345) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 345).accessFunc(345, new Object[0], this);
        }
        if (HotelUtils.isCheckInDateIsToday(getCheckInDate(), getHotelCityId())) {
            return 0x80;
        }
        return 0;
    }

    private int getSubPayFlag(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 346) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 346).accessFunc(346, new Object[]{roomInfoWrapper}, this);
        }
        if (roomInfoWrapper.getSubPayType() == 3) {
            return 0x8000;
        } else {
            return 0;
        }
    }

    private int getNewCustomerFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 347) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 347).accessFunc(347, new Object[0], this);
        }
        // Both conditions are required; an oversea hotel never gets this bit even with the cookie.
        if (HotelCookieBusiness.isNewCustomerCookie() && isInland()) {
            return 0x800000;
        }
        return 0;
    }

    public int evaluateFireflyFlag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 348) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 348).accessFunc(348, new Object[0], this);
        }
        // 0 when there is no red packet info, otherwise the single bit 0x400.
        if (getFireflyRedPacketInfo() == null) {
            return 0;
        }
        return 0x400;

    }

    public HotelCommentGroupSearchRequest getHotelCommentRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 349) != null) {
            return (HotelCommentGroupSearchRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 349).accessFunc(349, new Object[0], this);
        }
        // Builds a fresh request on every call; nothing is cached.
        HotelCommentGroupSearchRequest request = new HotelCommentGroupSearchRequest();
        BasicFilterSetting sortingInfo = new BasicFilterSetting();
        sortingInfo.pageIndex = 1;
        sortingInfo.pageSize = 0;
        sortingInfo.orderBy = 2;
        sortingInfo.direction = BasicDirectionTypeEnum.DESC;
        sortingInfo.isSelectedByUser = false;
        request.sortingInfo = sortingInfo;

        request.hotelId = getHotelId();
        request.hotelType = getHotelDataType();
        HotelCommentGroupSearchInformation searchInfo = new HotelCommentGroupSearchInformation();
        searchInfo.controlBitMap = 16544;

        // The four bits ORed together give 2 | 8 | 32 | 16 = 58.
        int getTypeBitMap = 0;
        getTypeBitMap |= 2;
        getTypeBitMap |= 8;
        getTypeBitMap |= 32;
        getTypeBitMap |= 16;
        searchInfo.getTypeBitMap = getTypeBitMap;
        request.searchInfo = searchInfo;

        // Only non-member login sets bit 0x1; any other bits already in the flag are kept.
        if (CtripLoginManager.isNonMemberLogin()) {
            request.hotelUserInfo.flag = request.hotelUserInfo.flag | 0x1;
        }

        request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        return request;
    }

    public ClientHotelOneCommentRequest getHotelOneCommentRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 350) != null) {
            return (ClientHotelOneCommentRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 350).accessFunc(350, new Object[0], this);
        }
        ClientHotelOneCommentRequest request = new ClientHotelOneCommentRequest();
        // Qinzi results take precedence; at most one of the two groups is added. When neither test
        // applies, an empty list, never null, is sent.
        ArrayList<ABExperiment> abtResults = new ArrayList<>();
        if (isCanHitQinziAbTest()) {
            addQinziAbResults(isOverseaHotel(), abtResults);
        } else if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), abtResults);
        }
        request.abtResults = abtResults;
        request.hotelId = getHotelId();
        return request;
    }

    /**
     * Caches the first group item with dataType 7. getGroupList() must be non-null. If no such
     * item exists the cache stays null and the list is rescanned on every call. Once cached, later
     * changes to the group list are not seen.
     */
    public CommentItem getCommentItemModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 351) != null) {
            return (CommentItem) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 351).accessFunc(351, new Object[0], this);
        }

        if (cachedCommentItem != null) {
            return cachedCommentItem;
        }

        List<CommentItem> groups = getGroupList();
        for (CommentItem dto : groups) {
            if (dto.dataType == 7) {
                cachedCommentItem = dto;
                break;
            }
        }

        return cachedCommentItem;
    }

    public ArrayList<CommentDetail> getCommentItems() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 352) != null) {
            return (ArrayList<CommentDetail>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 352).accessFunc(352, new Object[0], this);
        }
        CommentItem commentItemModel = getCommentItemModel();

        // A fresh empty list when there is no comment item. Otherwise the item's own list is
        // returned, so changes by the caller alter the cached item.
        if (commentItemModel == null) {
            return new ArrayList<>();
        } else {
            return commentItemModel.commentDetailList;
        }
    }

    public DetailTagExtendServiceBasicInfo getSameBrandTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 353) != null) {
            return (DetailTagExtendServiceBasicInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 353).accessFunc(353, new Object[0], this);
        }
        // A new instance per call, so callers may modify it freely.
        DetailTagExtendServiceBasicInfo sameBrandTag = new DetailTagExtendServiceBasicInfo();
        sameBrandTag.serviceDisplayName = "同品牌酒店";
        sameBrandTag.serviceMap = 3;
        sameBrandTag.serviceType = 2;
        return sameBrandTag;
    }

    public DetailTagExtendServiceBasicInfo getSameTypeTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 354) != null) {
            return (DetailTagExtendServiceBasicInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 354).accessFunc(354, new Object[0], this);
        }
        DetailTagExtendServiceBasicInfo sameTypeTag = new DetailTagExtendServiceBasicInfo();
        // The display name follows the hour-room cookie at call time.
        sameTypeTag.serviceDisplayName = HotelCookieBusiness.isHourRoomCookie() ? "附近钟点房酒店" : "附近同类型酒店";
        sameTypeTag.serviceMap = 1;
        sameTypeTag.serviceType = 2;
        return sameTypeTag;
    }

    /**
     * Never returns null. The result is empty when there is no request, no advanced filter root or
     * no selected leaf.
     */
    private ArrayList<HotelCommonFilterData> getSelectedHotelFilterDataList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 355) != null) {
            return (ArrayList<HotelCommonFilterData>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 355).accessFunc(355, new Object[0], this);
        }
        ArrayList<HotelCommonFilterData> result = new ArrayList<>();
        HotelCommonAdvancedFilterRoot root = null;
        if (getPageRequest() != null && getPageRequest().advancedFilterRoot != null) {
            root = getPageRequest().advancedFilterRoot;
            List<FilterNode> filterNodeList = root.getSelectedLeafNodes();
            if (filterNodeList != null && filterNodeList.size() > 0) {
                for (FilterNode currentNode : filterNodeList) {
                    HotelCommonFilterItem item = currentNode.getFilterViewModelRealData();
                    // only hotel filters with data are collected, room filters are skipped
                    if (item == null || item.operation == null || item.operation.isRoomFilter || item.data == null) {
                        continue;
                    }
                    result.add(item.data);
                }
            }
        }
        return result;
    }

    public HotelListSearchV2Request getAroundHotelListRequest(DetailTagExtendServiceBasicInfo extendServiceBasicInfo) {
        HotelListSearchV2Request request = new HotelListSearchV2Request();
        // The map type set here is lost when serviceMap is 1, because that branch replaces the
        // request with one built by HotelListMainSender. It survives only on the other paths.
        if (isOverseaHotel()) request.mapType = 2;
        else request.mapType = 0;

        if (extendServiceBasicInfo.serviceType == 2) {
            if (extendServiceBasicInfo.serviceMap == 1) {
                // A cached coordinate of -180.0 is taken to mean there is no location fix. It is
                // sent as an empty string rather than as a number.
                double cachedLatitude = CTLocationUtil.getCachedLatitude();
                double cachedLongitude = CTLocationUtil.getCachedLongitude();
                request = HotelListMainSender.buildNearByHotelRequest(getHotelCityId(), getCheckInDate(),
                        getCheckOutDate(), getHotelId(), isOverseaHotel() ? CTCountryType.OVERSEA : CTCountryType.Domestic, isTodayBeforeDawn(),
                        cachedLatitude != -180.0 ? String.valueOf(cachedLatitude) : "", cachedLongitude != -180.0 ? String.valueOf(cachedLongitude) : "",
                        0, pageRequest.starFilter, null, false);
                // Ten is only the default page size. A positive hotelNum further down overrides it
                // on every path.
                request.sortingInfo.pageSize = 10;
                request.controlBitMapAddInfo = 3;
                // Room filters are appended only if the built request already has a non-empty
                // queryFilter. See appendMatchingRoomFilters.
                appendMatchingRoomFilters(request.queryFilter);
            } else if (extendServiceBasicInfo.serviceMap == 3) {
                HotelSearchSetting hotelListSearchTypeEntity = new HotelSearchSetting();
                hotelListSearchTypeEntity.cityID = getHotelCityId();
                hotelListSearchTypeEntity.checkInDate = getCheckInDate();
                hotelListSearchTypeEntity.checkOutDate = getCheckOutDate();
                request.searchSetting = hotelListSearchTypeEntity;
                request.hiddenHotelID = "" + getHotelId();

                List<HotelCommonFilterData> tempList = new ArrayList<>();
                HotelCommonFilterData regionFilter = new HotelCommonFilterData();
                // filterID is built as type and value joined by "|". For example, brand 123 gives
                // "38|123".
                regionFilter.type = "38";
                regionFilter.value = "" + getBrandId();
                regionFilter.filterID = "38|" + getBrandId();
                regionFilter.subType = "2";
                tempList.add(regionFilter);

                // Overseas hotels use GG coordinates and domestic ones use GD. If no coordinate of
                // that type exists, the position filter is left out and only the brand filter
                // remains.
                BasicCoordinate coordinate = HotelUtil.getLatLngByType(getCoordinateItemList(),
                    isOverseaHotel() ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
                if (coordinate != null) {
                    HotelCommonFilterData filter = new HotelCommonFilterData();
                    filter.filterID = "36";
                    filter.type = "36";
                    filter.title = "酒店";
                    // The value is latitude, longitude and the label joined by "|". For example,
                    // 31.2 and 121.4 give "31.2|121.4|酒店".
                    filter.value = coordinate.latitude + "|" + coordinate.longitude + "|酒店";
                    tempList.add(filter);
                }
                if (isOverseaHotel()) request.subBusinessType = 2;
                else request.subBusinessType = 1;

                BasicFilterSetting sortingInfo = new BasicFilterSetting();
                sortingInfo.pageIndex = 1;
                sortingInfo.pageSize = 10;
                sortingInfo.direction = BasicDirectionTypeEnum.ASC;
                request.sortingInfo = sortingInfo;

                request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

                // The cast holds because tempList was created as an ArrayList.
                request.queryFilter = (ArrayList<HotelCommonFilterData>) tempList;
                // tempList always holds the brand filter at this point, so matching room filters
                // are always considered here.
                appendMatchingRoomFilters(request.queryFilter);
                request.setRealServiceCode("17100601");
            }
        }
        // serviceExtendInfoModel must be non-null. request.sortingInfo must also be non-null,
        // which is only ensured on the two serviceMap branches above.
        if (extendServiceBasicInfo.serviceExtendInfoModel.hotelNum > 0) {
            request.sortingInfo.pageSize = extendServiceBasicInfo.serviceExtendInfoModel.hotelNum;
        }
        if (isOrderBeforeDawn()) {
            // The bit is ORed in so that bits already set on the request are kept.
            request.controlBitMap = request.controlBitMap | 0x10000;
        }
        if (HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId())) {
            HotelUtils.addTodayBeforeDawnDecorationAbResults(isOverseaHotel(), request.abtResults);
        }
        HotelUtils.bindClientConfiguration(request, isOverseaHotel(), isFromURLScheme());
        return request;
    }

    /**
     * Mutates the given list in place. Only room filters whose filterID is exactly "1|99999999"
     * are added. Nothing is added to an empty or null list, so room filters never start a filter
     * list on their own.
     */
    private void appendMatchingRoomFilters(ArrayList<HotelCommonFilterData> filters) {
        if (CollectionUtils.isEmpty(filters)) {
            return;
        }
        ArrayList<HotelCommonFilterData> roomFilters = getRoomFilters();
        if (CollectionUtils.isEmpty(roomFilters)) {
            return;
        }
        for (HotelCommonFilterData roomFilter : roomFilters) {
            if ("1|99999999".equals(roomFilter.filterID)) {
                filters.add(roomFilter);
            }
        }
    }

    public HotelAlbumPictureRequest getAlbumPictureRequest() {
        HotelAlbumPictureRequest pictureRequest = new HotelAlbumPictureRequest();
        pictureRequest.hotelID = getHotelId();
        pictureRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        pictureRequest.hotelDataType = getHotelDataType();
        pictureRequest.hotelSourceType = getSourceType();
        pictureRequest.notNeedVideo = getHotelInfoIsNeedVideo();
        // The list is cleared first, so the request carries only the child experiment (when it
        // applies) and the JXXC results.
        pictureRequest.abtResults.clear();
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), pictureRequest.abtResults);
        }
        HotelUtils.addJXXCAbResults(pictureRequest.abtResults);
        return pictureRequest;
    }

    public HotelGroupArticleRequest getAlbumGroupArticleRequest() {
        HotelGroupArticleRequest hotelGroupArticleRequest = new HotelGroupArticleRequest();
        hotelGroupArticleRequest.hotelID = getHotelId();
        hotelGroupArticleRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        hotelGroupArticleRequest.pageNum = 1;
        hotelGroupArticleRequest.pageSize = 20;
        hotelGroupArticleRequest.source = 1;
        return hotelGroupArticleRequest;
    }

    public HotelListIncentiveRequest getAroundHotelListAdditionRequest(DetailTagExtendServiceBasicInfo extendServiceBasicInfo) {
        HotelListIncentiveRequest request = new HotelListIncentiveRequest();
        request.cityId = getHotelCityId();
        request.countryType = 1;
        if (isOverseaHotel()) request.countryType = 2;
        // Here the walk/drive experiment is attached only when distances are shown.
        // makeListIncentiveRequest attaches it whenever one exists.
        if (needShowWalkDriveDistance()) {
            request.controlBitMap = request.controlBitMap | 0x80000;
            ABExperiment experiment = HotelNeedShowWalkDriveDistance.getInstance().getABExperiment();
            if (experiment != null) {
                request.abtResults.add(experiment);
            }
        }
        if (extendServiceBasicInfo.serviceType == 2) {
            if (extendServiceBasicInfo.serviceMap == 1) {
                request.hotelTotalCount = getSameTypeHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getNearSimilarTypeHotelList());
                if (nearbyListResponse != null && nearbyListResponse.currentPosotion != null) {
                    // The response's own position object is assigned, not a copy. Setting
                    // positionRemark therefore also changes the stored response.
                    request.currentPosition = nearbyListResponse.currentPosotion;
                    request.currentPosition.positionRemark = "酒店";
                }
            } else if (extendServiceBasicInfo.serviceMap == 3) {
                request.hotelTotalCount = getSameBrandHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getSameBrandHotelList());
                if (listSearchResponse != null && listSearchResponse.currentPosotion != null) {
                    request.currentPosition = this.listSearchResponse.currentPosotion;
                    request.currentPosition.positionRemark = "酒店";
                }
            } else if (extendServiceBasicInfo.serviceMap == 4) {
                request.businessType = 1;
                // For serviceMap 4 and 5, positionRemark is left as the response sent it.
                request.hotelTotalCount = getBrightShotHotelCount();
                request.hotelInfoList = convertToHotelInfoList(getBrightShotHotelList());
                if (brightShotHotelResponse != null && brightShotHotelResponse.currentPosotion != null) {
                    request.currentPosition = this.brightShotHotelResponse.currentPosotion;
                }
            } else if (extendServiceBasicInfo.serviceMap == 5) {
                request.businessType = 1;
                // Each call to getHotelAwardList converts the response again. The count and the
                // list are two separate conversions of the same data.
                request.hotelTotalCount = getHotelAwardList().size();
                request.hotelInfoList = convertToHotelInfoList(getHotelAwardList());
                if (awardHotelResponse != null && awardHotelResponse.currentPosotion != null) {
                    request.currentPosition = this.awardHotelResponse.currentPosotion;
                }
            }
        }
        request.pageIndex = 1;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        // mapType follows countryType: 1 (domestic) maps to 0 and 2 (overseas) maps to 2.
        if (request.countryType == 1) request.mapType = 0;
        if (request.countryType == 2) request.mapType = 2;
        return request;
    }

    public boolean isUniversalCouponHotel() {
        String sourceTag = getSourceTag();
        // Exact match only. A null or different tag gives false.
        return "hotel_universal_coupon".equals(sourceTag);
    }

    /**
     * hotelInfoList and currentPosotion must be non-null. The caller's position object is modified
     * directly, because positionRemark is written onto it.
     */
    public HotelListIncentiveRequest makeListIncentiveRequest(List<WiseHotelInfoViewModel> hotelInfoList, CurrentPosotionEntity currentPosotion, int serviceMap) {
        HotelListIncentiveRequest request = new HotelListIncentiveRequest();
        request.cityId = getHotelCityId();
        request.countryType = 1;
        if (isOverseaHotel()) request.countryType = 2;
        if (needShowWalkDriveDistance()) {
            request.controlBitMap = request.controlBitMap | 0x80000;
        }
        ABExperiment experiment = HotelNeedShowWalkDriveDistance.getInstance().getABExperiment();
        if (experiment != null) {
            request.abtResults.add(experiment);
        }
        // The extra bit is set only for serviceMap 1.
        if (serviceMap == 1) {
            request.controlBitMap = request.controlBitMap | 0x200000;
        }

        // The total count is simply the size of the list passed in, not any count from a server
        // response.
        request.hotelTotalCount = hotelInfoList.size();
        request.hotelInfoList = convertToHotelInfoList(hotelInfoList);
        request.currentPosition = currentPosotion;
        request.currentPosition.positionRemark = "酒店";

        request.pageIndex = 1;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();

        if (request.countryType == 1) request.mapType = 0;
        if (request.countryType == 2) request.mapType = 2;
        return request;
    }

    /**
     * viewModels must be non-null. Every entry needs hotelBasicInfo, hotelActiveInfoModel and
     * hotelAddInfo set. The result has the same size and order as the input.
     */
    private ArrayList<HotelInfo> convertToHotelInfoList(List<WiseHotelInfoViewModel> viewModels) {
        ArrayList<HotelInfo> hotelInfoList = new ArrayList<>();
        hotelInfoList.clear();
        for (WiseHotelInfoViewModel viewModel : viewModels) {
            HotelInfo hotelInfo = new HotelInfo();
            hotelInfo.hotelID = viewModel.hotelBasicInfo.hotelID;
            // Room ID and group key are copied only for home stays. For other hotels they keep
            // their defaults.
            if (isHomeStay()) {
                hotelInfo.minPriceRoomID = viewModel.hotelActiveInfoModel.roomID;
                hotelInfo.homeStayGroupKey = viewModel.homeStayGroupKey;
            }
            // masterHotelID is always sent as 0.
            hotelInfo.masterHotelID = 0;
            hotelInfo.status = viewModel.hotelStatusBitMap;
            hotelInfo.customerPoint = viewModel.hotelAddInfo.customerPoint;
            hotelInfo.openYear = viewModel.hotelActiveInfoModel.openYear;
            hotelInfo.fitmentYear = viewModel.hotelActiveInfoModel.fitmentYear;
            hotelInfo.isLicenseStar = viewModel.hotelActiveInfoModel.isLicenseStar;
            if (viewModel.hotelActiveInfoModel.starEType != null) {
                hotelInfo.starEType = viewModel.hotelActiveInfoModel.starEType.getValue();
            }
            // Coordinates replace the defaults only when the view model has some. An empty source
            // list leaves hotelInfo's list untouched.
            if (!CollectionUtils.isListEmpty(viewModel.hotelActiveInfoModel.coordinateItemList)) {
                hotelInfo.coordinateItemList.clear();
                hotelInfo.coordinateItemList.addAll(viewModel.hotelActiveInfoModel.coordinateItemList);
            }
            String contentInfo = HotelListUtils.getLocationDistanceInfo(viewModel);
            // positionShowText is set only for a non-empty distance text.
            if (!StringUtil.emptyOrNull(contentInfo)) {
                hotelInfo.positionShowText = contentInfo;
            }
            hotelInfoList.add(hotelInfo);
        }
        return hotelInfoList;
    }

    public void refreshBrightSpotHotelsAdditionResponse(HotelListIncentiveResponse response) {
        this.brightSpotHotelsAdditionResponse = response;
    }

    public HotelListIncentiveResponse getBrightSpotHotelsAdditionResponse() {
        return this.brightSpotHotelsAdditionResponse;
    }

    public void setBrightSpotHotelsAdditionResponse(HotelListIncentiveResponse response) {
        // The response is not kept. Only its additional entries are applied to the bright-spot
        // view models. refreshBrightSpotHotelsAdditionResponse is what stores it.
        setWiseHotelAdditionalInfo(getBrightShotHotelList(), response.hotelAdditionalList);
    }

    public HotelListIncentiveResponse getAwardHotelsAdditionResponse() {
        return awardHotelsAdditionResponse;
    }

    public void setAwardHotelsAdditionResponse(HotelListIncentiveResponse response) {
        this.awardHotelsAdditionResponse = response;
    }

    /**
     * Both lists must be non-null. Every model is compared with every entry, so if several entries
     * share a hotelID, the last one wins. Models without a match keep their previous
     * hotelAdditionalModel.
     */
    public void setWiseHotelAdditionalInfo(List<WiseHotelInfoViewModel> models, ArrayList<HotelAdditional> hotelAdditionalList) {
        for (WiseHotelInfoViewModel viewModel : models) {
            int hotelId = viewModel.hotelBasicInfo.hotelID;
            for (HotelAdditional hotelAdditional : hotelAdditionalList) {
                if (hotelId == hotelAdditional.hotelID) {
                    viewModel.hotelAdditionalModel = hotelAdditional;
                }
            }
        }
    }

    public void setSameBrandHotelResponse(HotelListSearchV2Response response) {
        listSearchResponse = response;
    }

    public void setSameTypeHotelResponse(HotelListSearchV2Response response) {
        nearbyListResponse = response;
    }

    public void setHotelBrightShotListResponse(HotelListSearchV2Response response) {
        brightShotHotelResponse = response;
    }

    public void setHotelAwardListResponse(HotelListSearchV2Response response) {
        awardHotelResponse = response;
    }

    public List<WiseHotelInfoViewModel> getHotelAwardList() {
        // Returns a new empty list when there is no response, never null.
        if (awardHotelResponse == null) {
            return new ArrayList<>();
        } else {
            return WiseHotelInfoViewModel.transResponseModelToViewModelList(awardHotelResponse.hotelInfoList);
        }
    }

    public List<WiseHotelInfoViewModel> getBrightShotHotelList() {
        if (isBrightShotHotelEmpty()) {
            return new ArrayList<>();
        } else {
            return WiseHotelInfoViewModel.transResponseModelToViewModelList(brightShotHotelResponse.hotelInfoList);
        }
    }

    public int getBrightShotHotelCount() {
        int count = 0;
        // Reads the size straight from the response, so no view-model conversion is needed just to
        // count.
        if (!isBrightShotHotelEmpty()) count = brightShotHotelResponse.hotelInfoList.size();
        return count;
    }

    /**
     * 亮点酒店信息是否为空
     */
    public boolean isBrightShotHotelEmpty() {
        // When a replacement is registered for this index, it handles the call and the body below
        // is skipped. Every method in this class starts with the same check, each with its own
        // index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 377) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 377).accessFunc(377, new Object[0], this)).booleanValue();
        }
        // Null and an empty hotel list both count as empty, so callers need no separate null
        // check.
        return brightShotHotelResponse == null || CollectionUtils.isListEmpty(brightShotHotelResponse.hotelInfoList);
    }

    public HotelListIncentiveResponse getSameTypeListAdditionResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 378) != null) {
            return (HotelListIncentiveResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 378).accessFunc(378, new Object[0], this);
        }
        return sameTypeAdditionResponse;
    }

    public void setSameTypeListAdditionResponse(HotelListIncentiveResponse responseModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 379) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 379).accessFunc(379, new Object[]{responseModel}, this);
            return;
        }
        sameTypeAdditionResponse = responseModel;

    }

    public HotelListIncentiveResponse getSameBrandListAdditionResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 380) != null) {
            return (HotelListIncentiveResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 380).accessFunc(380, new Object[0], this);
        }
        return sameBrandAdditionResponse;
    }

    public void setSameBrandListAdditionResponse(HotelListIncentiveResponse responseModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 381) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 381).accessFunc(381, new Object[]{responseModel}, this);
            return;
        }
        sameBrandAdditionResponse = responseModel;

    }

    /**
     * 同品牌信息是否为空
     */
    public boolean isSameBrandHotelEmpty() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 382) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 382).accessFunc(382, new Object[0], this)).booleanValue();
        }
        return listSearchResponse == null || CollectionUtils.isListEmpty(listSearchResponse.hotelInfoList);
    }

    public List<WiseHotelInfoViewModel> getSameBrandHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 383) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 383).accessFunc(383, new Object[0], this);
        }
        // Guards against a null response first, so the conversion below always has a non-null
        // hotel list.
        if (isSameBrandHotelEmpty()) {
            return new ArrayList<>();
        }
        // The converted list is cached and reused. A cached list that is empty counts as missing
        // and is rebuilt from the response. Callers get the cached instance itself, so changes
        // they make show up in later calls.
        if (sameBrandHotelViewModels != null && sameBrandHotelViewModels.size() > 0) {
            return sameBrandHotelViewModels;
        }
        sameBrandHotelViewModels = WiseHotelInfoViewModel.transResponseModelToViewModelList(listSearchResponse.hotelInfoList);
        return sameBrandHotelViewModels;
    }

    /**
     * 清除同品牌酒店list
     */
    public void clearSameBrandHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 384) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 384).accessFunc(384, new Object[0], this);
            return;
        }
        if (sameBrandHotelViewModels != null) {
            // Empties the cached list in place rather than dropping it. The next
            // getSameBrandHotelList call finds it empty and rebuilds it from the response. Lists
            // already handed out are emptied too.
            sameBrandHotelViewModels.clear();
        }
    }

    /**
     * 清除同类型酒店list
     */
    public void clearSameTypeHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 385) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 385).accessFunc(385, new Object[0], this);
            return;
        }
        if (wiseHotelInfoList != null) {
            // Empties the cache in place, so getNearSimilarTypeHotelList rebuilds it from
            // nearbyListResponse on its next call.
            wiseHotelInfoList.clear();
        }
    }

    /**
     * 同品牌数目
     */
    public int getSameBrandHotelCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 386) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 386).accessFunc(386, new Object[0], this)).intValue();
        }
        // Both non-empty paths give the size of listSearchResponse.hotelInfoList. The count
        // therefore follows the response, not the cached view models, which may have been cleared.
        if (isSameBrandHotelEmpty()) {
            return 0;
        } else if (listSearchResponse != null && listSearchResponse.hotelInfoList != null && listSearchResponse.hotelInfoList.size() > 0) {
            return listSearchResponse.hotelInfoList.size();
        } else {
            return 0;
        }
    }

    /**
     * 附近相似酒店
     */
    public List<WiseHotelInfoViewModel> getNearSimilarTypeHotelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 387) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 387).accessFunc(387, new Object[0], this);
        }
        // Same caching rule as the same-brand list: null or empty response gives a new empty list,
        // a non-empty cache is reused, and otherwise the cache is rebuilt.
        if (isSameTypeHotelEmpty()) {
            return new ArrayList<>();
        } else if (wiseHotelInfoList != null && wiseHotelInfoList.size() > 0) {
            return wiseHotelInfoList;
        }
        wiseHotelInfoList = WiseHotelInfoViewModel.transResponseModelToViewModelList(nearbyListResponse.hotelInfoList);
        return wiseHotelInfoList;
    }

    /**
     * 去除的List,同类型
     */
    public List<HotelCommonFilterItem> getSameTypeHotelRemovedFilterList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 388) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 388).accessFunc(388, new Object[0], this);
        }
        if (nearbyListResponse == null || CollectionUtils.isListEmpty(nearbyListResponse.filters)) {
            return new ArrayList<>();
        }
        // Only the first filter group of type 6 is used. Its sub-items list is returned as it is,
        // not copied.
        for (HotelListFilter filters : nearbyListResponse.filters) {
            // type 6: 去除的筛选项
            if (filters.type == 6) {
                return filters.filter.subItems;
            }
        }
        return new ArrayList<>();
    }

    /**
     * @return 同品牌, 去除的List
     */
    public List<HotelCommonFilterItem> getSameBrandHotelRemovedFilterList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 389) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 389).accessFunc(389, new Object[0], this);
        }
        if (listSearchResponse == null || CollectionUtils.isListEmpty(listSearchResponse.filters)) {
            return new ArrayList<>();
        }
        for (HotelListFilter filters : listSearchResponse.filters) {
            // type 6: 去除的筛选项
            if (filters.type == 6) {
                return filters.filter.subItems;
            }
        }
        return new ArrayList<>();
    }

    /**
     * 同类型数目
     */
    public int getSameTypeHotelCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 390) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 390).accessFunc(390, new Object[0], this)).intValue();
        }
        // isSameTypeHotelEmpty has already ruled out a null response and list, so size() here is
        // reached only with a non-empty list.
        return !isSameTypeHotelEmpty() ? nearbyListResponse.hotelInfoList.size() : 0;
    }

    /**
     * 相似型hotel configuration
     */
    public ArrayList<HotelConfiguration> getSameTypeHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 391) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 391).accessFunc(391, new Object[0], this);
        }
        // Only a missing response falls back to a new empty list. Otherwise the response's
        // configuration list is returned as it is.
        if (nearbyListResponse == null) {
            return new ArrayList<>();
        }
        return nearbyListResponse.hotelConfigurations;
    }

    /**
     * 同品牌hotel configuration
     */
    public ArrayList<HotelConfiguration> getSameBrandHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 392) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 392).accessFunc(392, new Object[0], this);
        }
        if (listSearchResponse == null) {
            return new ArrayList<>();
        }
        return listSearchResponse.hotelConfigurations;
    }

    /**
     * 相似型是否为空
     */
    public boolean isSameTypeHotelEmpty() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 393) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 393).accessFunc(393, new Object[0], this)).booleanValue();
        }
        return nearbyListResponse == null || CollectionUtils.isListEmpty(nearbyListResponse.hotelInfoList);
    }

    /**
     * 民宿hotel configuration
     */
    public ArrayList<HotelConfiguration> getInnListHotelConfigurations() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 394) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 394).accessFunc(394, new Object[0], this);
        }
        if (innListResponse == null) {
            return new ArrayList<>();
        }
        return innListResponse.hotelConfigurations;
    }

    /**
     * 更新viewmodel中的交互信息
     */
    public void updateAdditionInfo(HotelListIncentiveResponse response, List<WiseHotelInfoViewModel> hotelViewModels) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 395) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 395).accessFunc(395, new Object[]{response, hotelViewModels}, this);
            return;
        }
        // A missing response or an empty model list leaves every model unchanged.
        if (response == null) {
            return;
        }

        if (hotelViewModels == null || hotelViewModels.isEmpty()) {
            return;
        }

        int hotelId;
        // The inner loop does not stop at a match. If the response holds the same hotel ID twice,
        // the last entry wins. Models with no matching ID keep their earlier additional info.
        for (WiseHotelInfoViewModel model : hotelViewModels) {
            hotelId = model.hotelBasicInfo.hotelID;
            for (HotelAdditional additional : response.hotelAdditionalList) {
                if (hotelId == additional.hotelID)
                    model.hotelAdditionalModel = additional;
            }
        }

    }

    /**
     * 获取民宿List
     */
    public List<WiseHotelInfoViewModel> getInnList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 396) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 396).accessFunc(396, new Object[0], this);
        }
        // Only a null response gives an empty list here; the hotel list inside it is not checked
        // first. A non-empty cache is reused, and an empty one is rebuilt.
        if (innListResponse == null) {
            return new ArrayList<>();
        } else if (innHotelsList != null && innHotelsList.size() > 0) {
            return innHotelsList;
        }
        innHotelsList = WiseHotelInfoViewModel.transResponseModelToViewModelList(innListResponse.hotelInfoList);
        return innHotelsList;
    }

    /**
     * 清除民宿list
     */
    public void clearInnHotelsList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 397) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 397).accessFunc(397, new Object[0], this);
            return;
        }
        if (innHotelsList != null) {
            // Empties the shared list in place, so the next getInnList call converts
            // innListResponse again.
            innHotelsList.clear();
        }
    }

    /**
     * 设置默认的detail image url
     */
    public void setDefaultHotelDetailImageUrl(String url) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 398) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 398).accessFunc(398, new Object[]{url}, this);
            return;
        }
        // An empty or null url leaves the preloaded large image url unchanged. Otherwise
        // mImageBundle must already be set.
        if (StringUtil.emptyOrNull(url)) {
            return;
        }
        mImageBundle.setPreLoadLargeImageUrl(url);
    }

    /**
     * 是否需要重新发送请求
     */
    public boolean shouldSendService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 399) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 399).accessFunc(399, new Object[0], this)).booleanValue();
        }
        // The room list check runs first. The room filter root is consulted only when the room
        // list does not already ask for a new request.
        if (roomViewModel.hasNoResponse()) {
            return true;
        }
        return getRoomFilterRoot().shouldResendRequestToService();
    }

    /**
     * 获取加载状态
     */
    public int getLoadingState() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 400) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 400).accessFunc(400, new Object[0], this)).intValue();
        }
        return loadingState;
    }

    /**
     * Returns the value just stored, so a call can be used as an expression.
     */
    public int setLoadingState(int loadingState) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 401) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 401).accessFunc(401, new Object[]{new Integer(loadingState)}, this)).intValue();
        }
        return this.loadingState = loadingState;
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 402) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 402).accessFunc(402, new Object[0], this)).booleanValue();
        }
        // State 1 is the only value treated as loading.
        return this.loadingState == LOADING_STATE_LOADING;
    }

    public String getTransportationInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 403) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 403).accessFunc(403, new Object[0], this);
        }
        // Gives "" when the detail response fails validation. Otherwise the field is returned as
        // it is and may still be null.
        if (!isDetailResponseValidate()) return "";
        return detailResponse.tranSportationInfo;
    }

    public String getMinPriceRoomTraceInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 404) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 404).accessFunc(404, new Object[0], this);
        }
        // Both trace getters give "" when no page request is held.
        if (pageRequest == null) return "";
        return pageRequest.minPriceRoomTraceInfo;
    }

    public String getMinPriceRoomTraceInfo2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 405) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 405).accessFunc(405, new Object[0], this);
        }
        if (pageRequest == null) return "";
        return pageRequest.minPriceRoomTraceInfo2;
    }

    public String getCreditPurchaseTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 406) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 406).accessFunc(406, new Object[0], this);
        }
        return roomViewModel.getTopNoticeText();
    }

    public String getCreditPurchaseUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 407) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 407).accessFunc(407, new Object[0], this);
        }
        return roomViewModel.getTopNoticeAdditionalInfo();
    }

    /**
     * 获取firefly request
     */
    public HotelFireflyRecommendRequest getFireFlyRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 408) != null) {
            return (HotelFireflyRecommendRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 408).accessFunc(408, new Object[0], this);
        }
        HotelFireflyRecommendRequest request = new HotelFireflyRecommendRequest();
        request.masterHotelId = getHotelMasterId();
        request.cityId = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.hotelZone = getZoneName();
        request.hotelStar = getHotelStar();

        // A coordinate object is always attached, even when no cached location exists. Its fields
        // then keep their defaults. For coordinate types other than GCJ02 and WGS84, the type is
        // left unset but latitude and longitude are still copied.
        BasicCoordinate coordinate = new BasicCoordinate();
        CTCoordinate2D cTCoordinate2D = CTLocationUtil.getCachedCoordinate();
        if (cTCoordinate2D != null) {
            // 坐标类型: GCJ02 -> 3, WGS84 -> 2
            if (cTCoordinate2D.coordinateType == CTCoordinateType.GCJ02) {
                coordinate.coordinateEType.setValue(3);
            } else if (cTCoordinate2D.coordinateType == CTCoordinateType.WGS84) {
                coordinate.coordinateEType.setValue(2);
            }
            //经纬度
            coordinate.latitude = String.valueOf(cTCoordinate2D.latitude);
            coordinate.longitude = String.valueOf(cTCoordinate2D.longitude);
        }

        request.userCoordinate = coordinate;
        request.pageId = getPageCode();
        return request;
    }

    public ArrayList<HotelTagInformation> getHotelInlandFloatFacilityTags() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 409) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 409).accessFunc(409, new Object[0], this);
        }
        ArrayList<HotelTagInformation> facilityTags = new ArrayList<>();
        ArrayList<HotelTagInformation> specialFilterTags = new ArrayList<>();
        // An invalid detail response gives an empty list.
        if (!isDetailResponseValidate()) return facilityTags;
        for (HotelTagInformation tagInformation : detailResponse.hotelFeatureTagList) {
            if (tagInformation == null) continue;
            // Tags at any position other than 20 or 30, and null entries, are dropped. The two
            // lists are never merged: any position-30 tag hides all position-20 tags.
            if (tagInformation.itemPosition == 20) {
                facilityTags.add(tagInformation);
            } else if (tagInformation.itemPosition == 30) {
                specialFilterTags.add(tagInformation);
            }
        }
        // 位置 30 的标签优先, 否则使用位置 20 的标签
        if (!CollectionUtils.isListEmpty(specialFilterTags)) {
            return specialFilterTags;
        }
        return facilityTags;
    }

    public List<String> getHotelOverseaFloatFacilityTags() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 410) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 410).accessFunc(410, new Object[0], this);
        }
        List<String> facilityTags = new ArrayList<>();
        if (!isDetailResponseValidate()) return facilityTags;
        // Splits the description on the full-width period and ends every piece with one. For
        // example, "设施齐全。交通便利" gives ["设施齐全。", "交通便利。"].
        String desc = detailResponse.hotelStaticInfo.hotelDesc;
        if (StringUtil.emptyOrNull(desc)) return facilityTags;
        String[] str = desc.split("。");
        // split never returns null. It returns an empty array when the text holds only periods,
        // for example "。。", since trailing empty strings are dropped.
        if (str == null || str.length <= 0) return facilityTags;
        for (String string : str) {
            if (!StringUtil.emptyOrNull(string)) {
                // Trimming comes after the empty check and before the period test, so a piece with
                // a space before its period still gets exactly one period.
                string = string.trim();
                if (!string.endsWith("。")) {
                    string = string + "。";
                }
                facilityTags.add(string);
            }
        }
        return facilityTags;
    }

    public boolean isShowHotelBrightSpotAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 411) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 411).accessFunc(411, new Object[0], this)).booleanValue();
        }
        // The anchor shows whenever either module has content, so it stays in line with the two
        // checks below.
        if (isShowHotelBrightSpotModule() || isShowHotelImageTextShowModule()) return true;
        return false;
    }

    public boolean isShowHotelBrightSpotModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 412) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 412).accessFunc(412, new Object[0], this)).booleanValue();
        }
        // Any one of the four content sources is enough to show the module.
        if (isShowHotelHotArticleModule() || isShowHotelBrandStoryModule()
                || isHasCharityProjectInfo() || hasBossRecommendationData())
            return true;
        return false;
    }

    public boolean isShowHotelImageTextShowModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 413) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 413).accessFunc(413, new Object[0], this)).booleanValue();
        }
        List<HotelGraphicShowImageInfo> hotelGraphicShowImageInfos = getTextImageShowImageUrlList();
        // A null list and an empty list both hide the image-text module.
        return hotelGraphicShowImageInfos != null && !hotelGraphicShowImageInfos.isEmpty();
    }

    public boolean isShowHotelHotArticleModule() {
        if (ASMUtils.getInterface("", 414) != null) {
            return (boolean) ASMUtils.getInterface("", 414).accessFunc(414, new Object[0], this);
        }

        return CollectionUtils.isValidateElement(getHotelToOneEndItemInfoList(), 0);
    }

    //儿童风景照曝光
    public boolean isShowChildrenSceneryPictureExposedModule() {
        if (ASMUtils.getInterface("", 415) != null) {
            return (boolean) ASMUtils.getInterface("", 415).accessFunc(415, new Object[0], this);
        }

        if (!hasSpecialConfig()) {
            return false;
        }
        List<?> list = getChildSceneryExposedImageList();
        return list != null && !list.isEmpty();
    }

    //配置项 configKey=1 且 configValue=2 时才展示
    private boolean hasSpecialConfig() {
        if (ASMUtils.getInterface("", 416) != null) {
            return (boolean) ASMUtils.getInterface("", 416).accessFunc(416, new Object[0], this);
        }

        HotelDetailSearchV2Response response = getDetailResponse();
        if (response == null) {
            return false;
        }
        ArrayList<HotelConfiguration> list = response.abs;
        for (HotelConfiguration item : list) {
            if (item == null) {
                continue;
            }
            if (item.configKey == 1 && item.configValue == 2) {
                return true;
            }
        }
        return false;
    }

    //品牌故事
    public boolean isShowHotelBrandStoryModule() {
        if (ASMUtils.getInterface("", 417) != null) {
            return (boolean) ASMUtils.getInterface("", 417).accessFunc(417, new Object[0], this);
        }

        HotelBrandInfo hotelBrandInfo = getHotelBrandInfo();
        if (hotelBrandInfo == null) {
            return false;
        }
        String brandName = hotelBrandInfo.brandName;
        String brandLogo = hotelBrandInfo.brandLogo;
        return !StringUtil.emptyOrNull(brandName) && !StringUtil.emptyOrNull(brandLogo);
    }

    public boolean hasBossRecommendationData() {
        if (ASMUtils.getInterface("", 418) != null) {
            return (boolean) ASMUtils.getInterface("", 418).accessFunc(418, new Object[0], this);
        }

        return CollectionUtils.isNotEmpty(getSellingPointHighLightHotelTags());
    }

    //公益慈善模块
    public boolean isHasCharityProjectInfo() {
        if (ASMUtils.getInterface("", 419) != null) {
            return (boolean) ASMUtils.getInterface("", 419).accessFunc(419, new Object[0], this);
        }

        return StringUtil.isNotEmpty(getCharityProjectInfo().donationAmount);
    }

    //酒店特色
    public List<String> getHotelFeatureList() {
        if (ASMUtils.getInterface("", 420) != null) {
            return (List<String>) ASMUtils.getInterface("", 420).accessFunc(420, new Object[0], this);
        }

        if (commentLabelList != null && !commentLabelList.isEmpty()) {
            return commentLabelList;
        }

        if (isOverseaHotel()) {
            List<String> labels = getHotelOverseaFloatFacilityTags();
            if (labels != null && !labels.isEmpty()) {
                commentLabelList.addAll(labels);
            }
        } else {
            commentLabelList.addAll(getInlandFloatFacilityDescList());
        }
        return commentLabelList;
    }

    private boolean isHotelFeatureHidden() {
        if (ASMUtils.getInterface("", 421) != null) {
            return (boolean) ASMUtils.getInterface("", 421).accessFunc(421, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return false;
        }
        HotelDetailSearchV2Response response = getDetailResponse();
        if (response != null && response.abs != null) {
            ArrayList<HotelConfiguration> abs = response.abs;
            Iterator iterator = abs.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HotelConfiguration item = (HotelConfiguration) iterator.next();
                if (item == null) {
                    continue;
                }
                if (item.configKey == 2) {
                    //@hotelConfiguration(key=2,value=0)
                    return item.configValue == 0;
                }
            }
        }
        return false;
    }

    public boolean isHasHotelFeatureData() {
        if (ASMUtils.getInterface("", 422) != null) {
            return (boolean) ASMUtils.getInterface("", 422).accessFunc(422, new Object[0], this);
        }

        return !isHotelFeatureHidden() && !CollectionUtils.isListEmpty(getHotelFeatureList());
    }

    private List<String> getInlandFloatFacilityDescList() {
        if (ASMUtils.getInterface("", 423) != null) {
            return (List<String>) ASMUtils.getInterface("", 423).accessFunc(423, new Object[0], this);
        }

        List<String> inlandFloatFacilityDescList = new ArrayList<>();
        ArrayList<HotelTagInformation> floatFacilityInfoList = getHotelInlandFloatFacilityTags();
        if (floatFacilityInfoList != null && !floatFacilityInfoList.isEmpty()) {
            for (HotelTagInformation tagInformation : floatFacilityInfoList) {
                if (tagInformation == null || StringUtil.emptyOrNull(tagInformation.tagDesc)) {
                    continue;
                }
                inlandFloatFacilityDescList.add(tagInformation.tagDesc);
            }
        }

        return inlandFloatFacilityDescList;
    }

    public int getSelectBedFilterType(){
        if (ASMUtils.getInterface("", 424) != null) {
            return (int) ASMUtils.getInterface("", 424).accessFunc(424, new Object[0], this);
        }

        if(!isOverseaHotel()){
            return 0;
        }
        HotelRoomFilterRoot filterRoot = getRoomFilterRoot();
        if(filterRoot != null){
            if(filterRoot.isSelectMustKingSizeBed()){
                return 1;
            } else if (filterRoot.isSelectMustDoubleBed()){
                return 2;
            }
        }
        return 0;
    }

    public Map<String, String> getHoldData() {
        if (ASMUtils.getInterface("", 426) != null) {
            return (Map<String, String>) ASMUtils.getInterface("", 426).accessFunc(426, new Object[0], this);
        }

        return pageRequest.holdData;
    }

    public String getRankType() {
        if (ASMUtils.getInterface("", 427) != null) {
            return (String) ASMUtils.getInterface("", 427).accessFunc(427, new Object[0], this);
        }

        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo.rankType;
        }
        return "";
    }

    public String getRank() {
        if (ASMUtils.getInterface("", 428) != null) {
            return (String) ASMUtils.getInterface("", 428).accessFunc(428, new Object[0], this);
        }

        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo.rank;
        }
        return "";
    }

    public HotelDetailPageRequest getDetailPageRequest() {

        if (ASMUtils.getInterface("", 430) != null) {
            return (HotelDetailPageRequest) ASMUtils.getInterface("", 430).accessFunc(430, new Object[0], this);
        }

        return pageRequest;
    }

    public String getRoomListTraceLogId() {

        if (ASMUtils.getInterface("", 431) != null) {
            return (String) ASMUtils.getInterface("", 431).accessFunc(431, new Object[0], this);
        }

        return roomViewModel.getTraceLogId();
    }

    public String getManyRoomTraceLogId() {

        if (ASMUtils.getInterface("", 432) != null) {
            return (String) ASMUtils.getInterface("", 432).accessFunc(432, new Object[0], this);
        }

        return roomViewModel.getMultiBookingTraceLogId();
    }

    public JSONObject getRoomListStartPriceInfo(boolean isShowTogether, HotelRoomInfoWrapper roomInfoWrapper) {

        if (ASMUtils.getInterface("", 433) != null) {
            return (JSONObject) ASMUtils.getInterface("", 433).accessFunc(433, new Object[]{new Byte(isShowTogether ? (byte) 1 : (byte) 0), roomInfoWrapper}, this);
        }

        return HotelDetailViewUtils.buildRoomDetailJsonWithFlag(isShowTogether, pageRequest.isFromList, this, roomInfoWrapper);
    }

    public void setIsFirstTraceMinPriceInfo(boolean firstTraceMinPriceInfo) {
        if (ASMUtils.getInterface("", 434) != null) {
            ASMUtils.getInterface("", 434).accessFunc(434, new Object[]{new Byte(firstTraceMinPriceInfo ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        this.firstTraceMinPriceInfo = firstTraceMinPriceInfo;
    }

    public boolean isFirstSendRoomListService() {

        if (ASMUtils.getInterface("", 435) != null) {
            return (boolean) ASMUtils.getInterface("", 435).accessFunc(435, new Object[0], this);
        }

        return firstSendRoomListService;
    }

    public void setFirstSendRoomListService(boolean firstSendRoomListService) {

        if (ASMUtils.getInterface("", 436) != null) {
            ASMUtils.getInterface("", 436).accessFunc(436, new Object[]{new Byte(firstSendRoomListService ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        this.firstSendRoomListService = firstSendRoomListService;
    }

    //----------------im相关
    public void setEntranceChatModel() {
        if (ASMUtils.getInterface("", 437) != null) {
            ASMUtils.getInterface("", 437).accessFunc(437, new Object[0], this);
            return;
        }

        if (StringUtil.emptyOrNull(entranceUrlParams.bu)) {
            return;
        }

        String comment = !StringUtil.emptyOrNull(getCustomerPoint()) && !getCustomerPoint().equals("0.0") ? getCustomerPoint() + "" : "";
        String startDate = DateUtil.CalendarStrBySimpleDateFormat(getCheckInDate(), 11);
        String endDate = DateUtil.CalendarStrBySimpleDateFormat(getCheckOutDate(), 11);
        String numberOfNights = getQuantity() + "";
        String orderDesc = comment + " " + startDate + "-" + endDate + " " + numberOfNights;
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("hotelName", getHotelName());
        //订单模块
        jsonObject.put("orderTitle", getHotelName());
        jsonObject.put("orderDesc", orderDesc);
        jsonObject.put("hotelPhone", getHotelPhone());
        entranceUrlParams.extJson = jsonObject.toJSONString();
        entranceUrlParams.cityId = getHotelCityId();
        entranceUrlParams.hotelId = getHotelMasterId();
        entranceUrlParams.isOversea = isOverseaHotel();
        entranceUrlParams.hotelStart = getHotelStar();
        entranceUrlParams.chatTitle = getHotelName();
        entranceUrlParams.checkInDate = getCheckInDate();
        entranceUrlParams.checkOutDate = getCheckOutDate();

        HotelRoomListResponse roomListModel = getRoomListResponse();
        if (roomListModel != null) {
            StringBuilder pointStr = new StringBuilder();
            ArrayList<HotelRoomDataInfo> roomList = roomListModel.roomList;
            for (HotelRoomDataInfo hotelRoomModel : roomList) {
                if (!StringUtil.emptyOrNull(hotelRoomModel.rewardIds)) {
                    pointStr.append(hotelRoomModel.rewardIds).append(",");
                }
            }
            entranceUrlParams.pointStr = pointStr.toString();
        }
    }

    public ChatEntranceURLParamsViewModel getEntranceUrl() {
        if (ASMUtils.getInterface("", 438) != null) {
            return (ChatEntranceURLParamsViewModel) ASMUtils.getInterface("", 438).accessFunc(438, new Object[0], this);
        }

        return entranceUrlParams;
    }

    //扩展im成单模块
    public com.alibaba.fastjson.JSONObject setNetHotJsonForHotelOrderFragment(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 439) != null) {
            return (com.alibaba.fastjson.JSONObject) ASMUtils.getInterface("", 439).accessFunc(439, new Object[]{wrapper}, this);
        }

        com.alibaba.fastjson.JSONObject netHotJson = new com.alibaba.fastjson.JSONObject();
        netHotJson.put("hotelID", wrapper.getHotelMasterId());
        netHotJson.put("hotelName", wrapper.getHotelName());
        netHotJson.put("cityID", wrapper.getHotelCityId());
        netHotJson.put("cityName", wrapper.getCityName());
        netHotJson.put("checkinDate", wrapper.getCheckInDate());
        netHotJson.put("checkoutDate", wrapper.getCheckOutDate());
        netHotJson.put("hotelStar", wrapper.getHotelStar());
        netHotJson.put("sourcePage", wrapper.getHotelDataType() == 1 ? 101 : 201);
        netHotJson.put("abresult", "");
        //酒店超值特惠
        netHotJson.put("hotelpromotions", wrapper.buildCouponJSON(wrapper));
        netHotJson.put("hotelJumpUrl", HotelDetailViewUtils.buildHotelSchemeUrl(wrapper));
        String key = "hotel_im_presale_info_" + wrapper.getHotelMasterId();
        Session.getSessionInstance().putAttribute(key, netHotJson.toString());
        return netHotJson;
    }

    public JSONArray buildCouponJSON(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 440) != null) {
            return (JSONArray) ASMUtils.getInterface("", 440).accessFunc(440, new Object[]{wrapper}, this);
        }

        List<HotelRoomInfoWrapper> outterRoomInfoList = wrapper.getRoomInfoList();
        Map<Integer, com.alibaba.fastjson.JSONObject> couponMap = new HashMap<>();
        for (HotelRoomInfoWrapper roomInfo : outterRoomInfoList) {
            ArrayList<PPDiscountRules> ppDiscountRulesList = roomInfo.getPPDiscountRules();
            List<HotelTagViewModel> hotelTagViewModels = roomInfo.getTags();
            for (HotelTagViewModel hotelTagViewModel : hotelTagViewModels) {
                if (hotelTagViewModel.tagId == 11600 && 16 != hotelTagViewModel.ignoreScene) {
                    com.alibaba.fastjson.JSONObject couponJson = couponMap.get(hotelTagViewModel.ruleId);
                    if (couponJson == null) {
                        couponJson = new com.alibaba.fastjson.JSONObject();
                        couponJson.put("activityName", hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle);
                        couponJson.put("activityRuleId", hotelTagViewModel.ruleId);
                        couponJson.put("promotionModels", new JSONArray());
                        couponMap.put(hotelTagViewModel.ruleId, couponJson);
                    }
                    JSONArray promotionModels = couponJson.getJSONArray("promotionModels");
                    com.alibaba.fastjson.JSONObject roomJson = new com.alibaba.fastjson.JSONObject();
                    roomJson.put("itemId", roomInfo.getRoomId());
                    roomJson.put("baseRoomId", roomInfo.getBaseRoomId());
                    roomJson.put("itemTitle", roomInfo.getBaseRoomName());
                    roomJson.put("itemDesc", hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle);
                    roomJson.put("itemImg", roomInfo.getImageUrl());
                    roomJson.put("hotelJumpUrl", String.format(HotelDetailViewUtils.buildHotelSchemeUrl(wrapper) + "&subRoomIdFromChat=%s&baseRoomidFromChat=%s&subRoomShadowidFromChat=%s", roomInfo.getRoomId(), roomInfo.getBaseRoomId(), roomInfo.getShadowId()));
                    // 抵扣金额
                    for (PPDiscountRules ppDiscountRules : ppDiscountRulesList) {
                        if (String.valueOf(hotelTagViewModel.ruleId).equalsIgnoreCase(ppDiscountRules.ruleID)) {
                            roomJson.put("disCountAmount", ppDiscountRules.totalAmount);
                            break;
                        }
                    }
                    promotionModels.add(roomJson);
                }
            }
        }
        JSONArray hotelpromotions = new JSONArray();
        hotelpromotions.addAll(couponMap.values());
        return hotelpromotions;
    }

    public String getHotelEnName() {
        if (ASMUtils.getInterface("", 442) != null) {
            return (String) ASMUtils.getInterface("", 442).accessFunc(442, new Object[0], this);
        }

        if (pageRequest != null && !StringUtil.emptyOrNull(pageRequest.hotelENName)) {
            return pageRequest.hotelENName;
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelBasicInfo.hotelENName;
    }

    /**
     * 是否是关联酒店
     * if fromScheme is true , 已经关联酒店
     * if sourceTag is one of the three search sources
     */
    public boolean isFromAssociate() {
        if (ASMUtils.getInterface("", 443) != null) {
            return (boolean) ASMUtils.getInterface("", 443).accessFunc(443, new Object[0], this);
        }

        if (isFromURLScheme()) {
            return true;
        }
        return pageRequest != null && ("SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                || "SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                || "SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag));
    }

    public SpannableStringBuilder getTrafficInfo() {

        if (ASMUtils.getInterface("", 441) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("", 441).accessFunc(441, new Object[0], this);
        }

        if (detailResponse == null) {
            return new SpannableStringBuilder();
        }

        if (trafficInfo != null) {
            return trafficInfo;
        }
        trafficInfo = new SpannableStringBuilder();
        Spannable spannedAddress = HotelDetailViewUtils.buildStyledText(StringUtil.emptyOrNull(getHotelAddress()) ? "" : getHotelAddress(), 14, "", false);
        trafficInfo.append(spannedAddress);
        String near = getNear();
        if (!StringUtil.emptyOrNull(near)) {
            Spannable spannableNear = HotelDetailViewUtils.buildStyledText(String.format("", near), 14, "", false);
            trafficInfo.append(spannableNear);
        }
        if (!StringUtil.emptyOrNull(getZoneName())) {
            Spannable spannableZone = HotelDetailViewUtils.buildStyledText(isOverseaHotel() ? "" : "", 14, "", false);
            trafficInfo.append(spannableZone);

            Spannable spannableZoneName = HotelDetailViewUtils.buildStyledText(getZoneName(), 13, "", false);
            trafficInfo.append(spannableZoneName);
        }
        return trafficInfo;
    }

    public ResultHolder<?> getIncentiveInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 444) != null) {
            return (ResultHolder<?>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 444).accessFunc(444, new Object[0], this);
        }

        // Holders are keyed by their code in a TreeMap, so iteration runs from the smallest code
        // up and the first value returned is the one with the lowest priority number. Example: a
        // popular-rank holder at 20 and incentives with priorities 5 and 30 give back the
        // priority-5 incentive. Two entries with the same code keep only the one put last.
        Map<Integer, ResultHolder<?>> map = new TreeMap<>();
        if (detailResponse == null || roomViewModel.hasNoResponse())
            return null;

        ArrayList<PopularRankInfo> popularRankInfos = getShopHotelPopularRankList();
        if (detailResponse != null && !roomViewModel.hasNoResponse() && popularRankInfos != null && popularRankInfos.size() > 0) {
            ResultHolder<ArrayList<PopularRankInfo>> popularHolder = new ResultHolder<>();
            popularHolder.code = 20;
            popularHolder.value = popularRankInfos;
            popularHolder.label = "Popular_Rank";
            // The popular-rank entry is put before the incentives, so an incentive whose priority
            // is also 20 replaces it in the map.
            map.put(popularHolder.code, popularHolder);
        }
        if (roomViewModel.getRoomListResponse().additionalData != null) {
            for (HotelPortalInfo item : roomViewModel.getRoomListResponse().additionalData.incentiveList) {
                ResultHolder<HotelPortalInfo> holder = new ResultHolder<>();
                holder.value = item;
                holder.code = item.priority;
                // Only incentives with urlType 20 carry memberBenefitInfo in extra; for all others
                // extra stays null.
                if (item.urlType == 20) {
                    holder.extra = roomViewModel.getRoomListResponse().additionalData.memberBenefitInfo;
                }
                map.put(holder.code, holder);
            }
        }

        // 取优先级最小的一项
        for (ResultHolder<?> holder : map.values()) {
            return holder;
        }
        return null;
    }

    public List<HotelPortalInfo> getIncentiveInfoData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 445) != null) {
            return (List<HotelPortalInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 445).accessFunc(445, new Object[0], this);
        }

        // Returns null, not an empty list, when any link in the chain is missing; the banner and
        // encourage getters below do the same.
        if (roomViewModel.getRoomListResponse() != null && roomViewModel.getRoomListResponse().additionalData != null && roomViewModel.getRoomListResponse().additionalData.incentiveList != null) {
            return roomViewModel.getRoomListResponse().additionalData.incentiveList;
        }
        return null;
    }

    public HotelEncorageInfo getNewEncourageInfoData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 446) != null) {
            return (HotelEncorageInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 446).accessFunc(446, new Object[0], this);
        }

        if (roomViewModel.getRoomListResponse() != null && roomViewModel.getRoomListResponse().additionalData != null && roomViewModel.getRoomListResponse().additionalData.hotelEncorageInfo != null) {
            return roomViewModel.getRoomListResponse().additionalData.hotelEncorageInfo;
        }
        return null;
    }

    public ArrayList<HotelDetailBannerModel> getNewHotelDetailBannerData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 447) != null) {
            return (ArrayList<HotelDetailBannerModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 447).accessFunc(447, new Object[0], this);
        }

        if (roomViewModel.getRoomListResponse() != null && roomViewModel.getRoomListResponse().additionalData != null && roomViewModel.getRoomListResponse().additionalData.detailBannerModels != null) {
            return roomViewModel.getRoomListResponse().additionalData.detailBannerModels;
        }
        return null;
    }

    public boolean isSelectedFreeCancelFilter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 448) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 448).accessFunc(448, new Object[0], this);
        }

        // True as soon as any selected leaf node in the room filter tree is the free-cancel
        // filter.
        List<FilterNode> list = getRoomFilterRoot().getSelectedLeafNodes();
        for (FilterNode node : list) {
            if (isFreeCancelFilter(node))
                return true;
        }
        return false;
    }

    private boolean isFreeCancelFilter(FilterNode node) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 449) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 449).accessFunc(449, new Object[]{node}, this);
        }

        if (node == null)
            return false;
        if (node.getData() instanceof FilterViewModelData) {
            FilterViewModelData data = (FilterViewModelData) node.getData();
            if (data != null && data.realData != null) {
                // This is a free-cancel filter only when its filterID equals this fixed id
                // exactly.
                return "23|10".equals(data.realData.data.filterID);
            }
        }
        return false;
    }

    public ArrayList<HotelCommonFilterData> getRoomFilters() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 450) != null) {
            return (ArrayList<HotelCommonFilterData>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 450).accessFunc(450, new Object[0], this);
        }

        return FilterUtils.createRequestCommonFilters(getRoomFilterRoot());
    }

    public ArrayList<PopularRankInfo> getPopularRankList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 451) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 451).accessFunc(451, new Object[0], this);
        }

        if (detailResponse == null)
            return new ArrayList<>();
        // At most two entries, popularRank first and then hotelAward, each added only when its
        // desc is non-empty.
        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        if (detailResponse.popularRank != null && !StringUtil.emptyOrNull(detailResponse.popularRank.desc)) {
            popularRankInfos.add(detailResponse.popularRank);
        }
        if (detailResponse.hotelAward != null && !StringUtil.emptyOrNull(detailResponse.hotelAward.desc)) {
            popularRankInfos.add(detailResponse.hotelAward);
        }
        return popularRankInfos;
    }

    public ArrayList<PopularRankInfo> getHotelAwardVersionBList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 452) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 452).accessFunc(452, new Object[0], this);
        }

        if (detailResponse == null)
            return new ArrayList<>();
        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        if (detailResponse.hotelAwardList != null && detailResponse.hotelAwardList.size() > 0) {
            popularRankInfos.addAll(detailResponse.hotelAwardList);
        }
        return popularRankInfos;
    }

    public ArrayList<PopularRankInfo> getShopHotelPopularRankList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 453) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 453).accessFunc(453, new Object[0], this);
        }

        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        // The hotelAwardList list is preferred, and the popularRank/hotelAward pair is used only
        // when it is empty; this is the same test isDataFromNewSource makes.
        ArrayList<PopularRankInfo> selectList = CollectionUtils.isListEmpty(getHotelAwardVersionBList()) ? getPopularRankList() : getHotelAwardVersionBList();
        // When detailResponse is null both lists come back empty, so the check stops before
        // isShowAwardInfo is read. The result never holds more than one item.
        if (!CollectionUtils.isListEmpty(selectList) && detailResponse.isShowAwardInfo) {
            popularRankInfos.add(selectList.get(0));
        }
        return popularRankInfos;
    }

    public boolean isDataFromNewSource() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 454) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 454).accessFunc(454, new Object[0], this);
        }

        return !CollectionUtils.isListEmpty(getHotelAwardVersionBList());
    }

    public HotelBrandInfo getHotelBrandInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 455) != null) {
            return (HotelBrandInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 455).accessFunc(455, new Object[0], this);
        }

        // When isDetailResponseValidate fails, a new empty object is returned instead of null;
        // otherwise the response field is returned as is. The three getters below follow the same
        // pattern.
        if (!isDetailResponseValidate()) {
            return new HotelBrandInfo();
        }
        return detailResponse.hotelBrand;
    }

    public HotelInterstellarInfo getHotelInterstellarInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 456) != null) {
            return (HotelInterstellarInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 456).accessFunc(456, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new HotelInterstellarInfo();
        }
        return detailResponse.hotelInterstellarInfo;
    }

    public HotelXproductList getHotelXproductList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 457) != null) {
            return (HotelXproductList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 457).accessFunc(457, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new HotelXproductList();
        }
        return detailResponse.xProducts;
    }

    public List<HotelToOneEndItem> getHotelToOneEndItemInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 458) != null) {
            return (List<HotelToOneEndItem>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 458).accessFunc(458, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.hotelToOneEndItemInfos;
    }

    public String getHotelAwardListTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 459) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 459).accessFunc(459, new Object[0], this);
        }

        // The empty string is returned only when detailResponse is null; the award getters below
        // do the same.
        if (detailResponse != null)
            return detailResponse.hotelAward.listTitle;
        return "";
    }

    public String getHotelAwardSubTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 460) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 460).accessFunc(460, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.listSubTitle;
        return "";
    }

    public String getHotelAwardListBg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 461) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 461).accessFunc(461, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.listUrl;
        return "";
    }

    public String getHotelAwardTopHotelId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 462) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 462).accessFunc(462, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.hotelIDs;
        return "";
    }

    public CharityProjectInfo getCharityProjectInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 463) != null) {
            return (CharityProjectInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 463).accessFunc(463, new Object[0], this);
        }

        // Falls back to a new empty CharityProjectInfo only when detailResponse is null.
        if (detailResponse != null)
            return detailResponse.charityProjectInfo;
        return new CharityProjectInfo();
    }

    /**
     * Reads the white-list flag without the overseas switch that isInEBKList applies.
     */
    public boolean isInEBKLike() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 464) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 464).accessFunc(464, new Object[0], this);
        }

        if (detailResponse != null) {
            return detailResponse.isInEBKWhiteList;
        }
        return false;
    }

    public boolean isInEBKList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 465) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 465).accessFunc(465, new Object[0], this);
        }

        if (detailResponse != null) {
            // Overseas hotels use isOverseaEBKIM; all others use the same white-list flag that
            // isInEBKLike returns.
            return isOverseaHotel() ? detailResponse.isOverseaEBKIM : detailResponse.isInEBKWhiteList;
        }
        return false;
    }

    public String getHotelBrightSpotListTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 466) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 466).accessFunc(466, new Object[0], this);
        }

        // Unlike the award getters, these also return "" when popularRank is null.
        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listTitle;
        return "";
    }

    public String getHotelBrightSpotListSubTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 467) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 467).accessFunc(467, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listSubTitle;
        return "";
    }

    public String getHotelBrightSpotListBg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 468) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 468).accessFunc(468, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listUrl;
        return "";
    }

    public String getHotelBrightSpotTopHotelId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 469) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 469).accessFunc(469, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.hotelIDs;
        return "";
    }

    public HotelListSearchV2Request getHotelBrightSpotListRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 470) != null) {
            return (HotelListSearchV2Request) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 470).accessFunc(470, new Object[0], this);
        }

        HotelListSearchV2Request searchRequest = new HotelListSearchV2Request();
        //地图坐标系
        if (isOverseaHotel()) {
            //海外
            searchRequest.mapType = 2;
        } else {
            //国内
            searchRequest.mapType = 0;
        }

        //搜索条件
        HotelSearchSetting searchSetting = new HotelSearchSetting();
        searchSetting.cityID = getHotelCityId();
        searchSetting.checkInDate = getCheckInDate();
        searchSetting.checkOutDate = getCheckOutDate();
        searchRequest.searchSetting = searchSetting;

        if (isOverseaHotel()) {
            //海外
            searchRequest.subBusinessType = 2;
        } else {
            //国内
            searchRequest.subBusinessType = 1;
        }

        //排序条件
        BasicFilterSetting sortingInfo = new BasicFilterSetting();
        // The request asks for the first page of 25 results, in ascending order.
        sortingInfo.pageIndex = 1;
        sortingInfo.pageSize = 25;
        sortingInfo.direction = BasicDirectionTypeEnum.ASC;
        searchRequest.sortingInfo = sortingInfo;
        searchRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

        //控制位
        searchRequest.controlBitMap |= 0x4000;
        // The top hotels come from popularRank.hotelIDs, or "" when there is no popularRank.
        searchRequest.topHotels = getHotelBrightSpotTopHotelId();

        //过滤条件
        ArrayList<HotelCommonFilterData> requestFilters = getRoomFilters();
        if (requestFilters != null && requestFilters.size() > 0) {
            searchRequest.queryFilter.addAll(requestFilters);
        }

        //客户端控制
        HotelUtils.bindClientConfiguration(searchRequest, isOverseaHotel(), isFromURLScheme());

        searchRequest.setRealServiceCode("17100502");
        // The experiment entry is added when the page came from the favourite list, or when the
        // popular-rank list holds exactly one entry with scenarioId "12-6". getPopularRankList
        // builds a new list on each of these calls.
        if (isFromFavouriteList
                || (!CollectionUtils.isListEmpty(getPopularRankList())

                && getPopularRankList().size() == 1
                && "12-6".equals(getPopularRankList().get(0).scenarioId))) {
            ABExperiment experiment = new ABExperiment();
            experiment.abNO = isOverseaHotel() ? "180829_hoi_scbd" : "180829_hod_scbd";
            experiment.abResult = "B";
            // When abtResults is null, the experiment is dropped rather than creating a list.
            if (searchRequest.abtResults != null) {
                searchRequest.abtResults.add(experiment);
            }
        }

        return searchRequest;
    }

    public ClearRoomBrowseRequest getClearRoomBrowseRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 471) != null) {
            return (ClearRoomBrowseRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 471).accessFunc(471, new Object[0], this);
        }

        ClearRoomBrowseRequest request = new ClearRoomBrowseRequest();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        // The set removes hotel ids repeated across rooms, so each sub-hotel is sent once; the
        // order of ids is not kept.
        Set hotelIdSet = new HashSet<>();
        for (HotelRoomInfoWrapper item : roomViewModel.getAllRoomWrappers()) {
            hotelIdSet.add(item.getRoomInfo().hotelID);
        }
        request.subHotelIds.addAll(hotelIdSet);
        return request;
    }

    public String getOpenYearInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 472) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 472).accessFunc(472, new Object[0], this);
        }

        StringBuilder result = new StringBuilder();
        String openDate = getOpenYear();
        String fitmentDate = getFitmentYear();
        // Returns an empty string when both dates are empty, or when no Resources are available to
        // format them.
        if (StringUtil.emptyOrNull(openDate) && StringUtil.emptyOrNull(fitmentDate)) {
            return result.append("").toString();
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null) {
            return result.append("").toString();
        }
        int openYear = 0;
        Calendar openC = DateUtil.getCalendarByDateStr(openDate);
        if (!StringUtil.emptyOrNull(openDate)) {
            if (openC != null) {
                openYear = openC.get(Calendar.YEAR);
            }
        }
        int fitmentYear = 0;
        Calendar fitmentC = DateUtil.getCalendarByDateStr(fitmentDate);
        if (!StringUtil.emptyOrNull(fitmentDate)) {
            if (fitmentC != null) {
                fitmentYear = fitmentC.get(Calendar.YEAR);
            }
        }
        // A year is shown only above 1900. A missing or unparsable date leaves the year at 0, and
        // a year of 1900 or earlier is dropped as well.
        if (openYear > 1900) {
            result.append(resources.getString(906625222, openYear));
        }
        if (fitmentYear > 1900) {
            // The space is added only when the open-year text is already there, so a lone fitment
            // year has no leading space.
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(resources.getString(906625221, fitmentYear));
        }
        return result.toString();
    }

    public boolean isFlagShipStoreHotel() {
        // When a handler is registered under this key and index, it runs in place of this method
        // and the body below is skipped. Every method in this class starts with the same check,
        // each with its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 473) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 473).accessFunc(473, new Object[0], this);
        }
        return flagShipStoreHotel;
    }

    public boolean isShowTabFromUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 474) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 474).accessFunc(474, new Object[0], this);
        }
        // With no request at all, the tab is treated as shown.
        return pageRequest == null || (pageRequest.isFromUrl && pageRequest.isShowTab);
    }

    public void setIsFlagShipStoreHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 475) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 475).accessFunc(475, new Object[0], this);
            return;
        }
        // Requires pageRequest to be set. The flag is true only for URL entry with a positive
        // store id.
        flagShipStoreHotel = pageRequest.isFromUrl && pageRequest.flagShipStoreId > 0;
    }

    public void setIsMultiNightRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 476) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 476).accessFunc(476, new Object[0], this);
            return;
        }
        // Requires pageRequest to be set; isMultiNightRecommend reads the value copied here, not
        // the request.
        multiNightRecommend = pageRequest.isMultiNightRecommend;
    }

    public boolean isMultiNightRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 477) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 477).accessFunc(477, new Object[0], this);
        }
        return multiNightRecommend;
    }

    public boolean isChangeMultiNightRoom() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 478) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 478).accessFunc(478, new Object[0], this);
        }
        return pageRequest == null ? false : pageRequest.isChangeMultiNightRoom;
    }

    public boolean isLongShortRentSpecialEnter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 479) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 479).accessFunc(479, new Object[0], this);
        }
        return pageRequest == null ? false : pageRequest.isLongShortRentSpecialEnter;
    }

    public boolean isLongRent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 480) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 480).accessFunc(480, new Object[0], this);
        }
        // Requires pageRequest to be set, unlike the null-checked getters above.
        return "hotel_long_short_rent".equals(pageRequest.sourceTag);
    }

    public String getMultiNightRecommendTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 481) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 481).accessFunc(481, new Object[0], this);
        }
        if (getPageRequest() != null) {
            return getPageRequest().multiNightTitle;
        }
        return "";
    }

    public boolean isHasChineseHotelTag() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 482) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 482).accessFunc(482, new Object[0], this);
        }
        ChineseHotelInformation model = getChineseHotelInfoModel();
        if (model == null) return false;
        // Any one of description, title or a non-empty facility list is enough.
        return !StringUtil.emptyOrNull(model.hotelDescription)
                || !StringUtil.emptyOrNull(model.hotelTitle) ||
                (model.hotelFacilityList != null && !model.hotelFacilityList.isEmpty());
    }

    public boolean isNoNormalRoomDataShow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 483) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 483).accessFunc(483, new Object[0], this);
        }
        // Checks the list that matches the current display mode; null and empty both count as no
        // data.
        return isShowAsGroup() ? getGroupStyleRoomList() == null || getGroupStyleRoomList().isEmpty() :
                getTileRoomList() == null || getTileRoomList().isEmpty();
    }

    public boolean isShowNotConsideredCheckInConditionTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 484) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 484).accessFunc(484, new Object[0], this);
        }
        // Covers the multi-room case (quantity over 1) that isShowIneligibleRoomList leaves out,
        // under the same pick mode and adult and child conditions.
        return !isPickMode() && isNewAdultChild() && getQuantity() > 1;
    }

    public boolean isShowNotMatchRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 485) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 485).accessFunc(485, new Object[0], this);
        }

        if (getQuantity() > 1) {
            return false;
        }
        for (FilterNode filterNode : (List<FilterNode>) (List) getRoomFilterRoot().getSelectedLeafNodes()) {
            if (!filterNode.getFilterViewModelRealData().operation.isLocalFilter) {
                if (filterNode.getCommonFilterDataFilterType().equals("29")) {
                    continue;
                }
                return false;
            }
        }
        return false;
    }

    public boolean isShowIneligibleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 486) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 486).accessFunc(486, new Object[0], this);
        }

        // Only applies outside pick mode, with the new adult and child filter and at most one
        // room. It is true whenever the selection is anything but exactly one adult and no
        // children. For example, 2 adults gives true, 1 adult with 1 child gives true, and 1 adult
        // alone gives false.
        if (isNewAdultChild() && !isPickMode() && getQuantity() <= 1) {
            if(getRoomFilterRoot()!=null && getRoomFilterRoot().getAdultChildFilterGroup() != null) {
                int adultSelectCount = getRoomFilterRoot().getAdultChildFilterGroup().adultSelectCount();
                int childSelectCount = getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount();
                return adultSelectCount != 1 || childSelectCount > 0;
            }
            
        }
        return false;
    }

    public boolean isShouldSendRoomListPriceRefreshService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 487) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 487).accessFunc(487, new Object[0], this);
        }
        // Each guard returns false, so the refresh is sent only outside pick mode, when a
        // multi-quantity price version is enabled, when the total price is shown for the current
        // quantity and nights, and while no recommend bubble is set.
        if (isPickMode())
            return false;
        if (!HotelUtils.isMultiQtySingleNightVersion(isOverseaHotel()) && !HotelUtils.isMultiQtyMultiNightVersion(isOverseaHotel()))
            return false;
        if (!isShowRoomMultiRoomQuantityMultiNightTotalPrice(getQuantity(), getNight()))
            return false;
        if (shoppingCartViewModel.getRecommendModel().isRecommendEnabled())
            return false;
        return true;
    }

    /**
     * 只保留在普通房型列表和不符合条件房型列表中都被禁用的过滤项，再更新动态过滤器的数据
     */
    public void updateNormalUnusableFiltersByIneligibleRoomListResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 488) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 488).accessFunc(488, new Object[0], this);
            return;
        }

        HotelRoomFilterRoot filterRoot = getRoomFilterRoot();
        // Both lists must be present, or the filter state is left as it is. The union below is
        // narrowed to ids found in both sets, so the result is their intersection; for example {a,
        // b} and {b, c} give [b]. Empty ids are dropped.
        if (filterRoot == null || roomViewModel.getUnusableFilters() == null || detailViewModel.getUnusableFilters() == null)
            return;

        Set<String> totalRoomFilterIdSet = new HashSet<>();
        totalRoomFilterIdSet.addAll(roomViewModel.getUnusableFilters());
        totalRoomFilterIdSet.addAll(detailViewModel.getUnusableFilters());

        ArrayList<String> newDisableFilterIdSet = new ArrayList<>();
        for (String id : totalRoomFilterIdSet) {
            if (StringUtil.emptyOrNull(id)) continue;
            if (!roomViewModel.getUnusableFilters().contains(id)) continue;
            if (!detailViewModel.getUnusableFilters().contains(id)) continue;
            newDisableFilterIdSet.add(id);
        }
        // filterRoot is updated from roomViewModel after this call, so the two stay in step.
        // Reversing these two lines would give filterRoot the old set.
        roomViewModel.setUnusableFilters(newDisableFilterIdSet);
        filterRoot.setDisableFilterIdSet(roomViewModel.getUnusableFilters());
    }

    public HotelRoomListManager getIneligibleRoomListHelper() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 489) != null) {
            return (HotelRoomListManager) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 489).accessFunc(489, new Object[0], this);
        }
        // Ineligible-list state lives in detailViewModel and normal-list state in roomViewModel.
        // Keep these getters and the intersection above consistent with that split.
        return detailViewModel;
    }

    public HotelRoomListManager getNormalRoomListHelper() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 490) != null) {
            return (HotelRoomListManager) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 490).accessFunc(490, new Object[0], this);
        }
        return roomViewModel;
    }

    public void handlePriceRefreshRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 491) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 491).accessFunc(491, new Object[]{response}, this);
            return;
        }
        roomViewModel.setRefreshResponse(response);
        // response and response.head must be non-null; neither is checked here.
        serviceTraceLogId = response.head.traceId;
    }

    public void handleShoppingCartRecommendRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 492) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 492).accessFunc(492, new Object[]{response}, this);
            return;
        }
        shoppingCartViewModel.getShoppingCartRoomModel().setRoomList(response);
        serviceTraceLogId = response.head.traceId;
    }

    public void handleRoomListForShoppingCartFreeStyleSuccess(HotelRoomListResponse response, HotelRoomInfoHolder clickHolder) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 493) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 493).accessFunc(493, new Object[]{response, clickHolder}, this);
            return;
        }
        if (response == null) return;
        // A null response is ignored, but response.head must still be non-null.
        serviceTraceLogId = response.head.traceId;
        shoppingCartViewModel.getShoppingCart().restoreSelection(response, clickHolder);
    }

    public void handleRoomListForShoppingCartRecordSuccess(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 494) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 494).accessFunc(494, new Object[]{response}, this);
            return;
        }
        if (response == null) return;
        // Unlike the free-style handler, this handler leaves serviceTraceLogId unchanged.
        shoppingCartViewModel.getShoppingCart().refreshRoomList(response);
    }

    public void handlePriceRefreshRoomListFail() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 495) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 495).accessFunc(495, new Object[0], this);
            return;
        }
        roomViewModel.resetPriceRefresh();
    }

    public boolean isSeparateRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 496) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 496).accessFunc(496, new Object[0], this);
        }
        // Lists are separate only for overseas hotels outside pick mode.
        return !isPickMode() && isOverseaHotel();
    }

    public void setShowCompetitorAppTip(boolean pendingFlag) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 497) != null) {
            // The boolean is passed to the handler as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 497).accessFunc(497, new Object[]{new Byte(pendingFlag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Stored in pendingFlag; no separate show-tip field exists.
        this.pendingFlag = pendingFlag;
    }

    public void setCompetitorAppTip(String competitorAppTip) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 498) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 498).accessFunc(498, new Object[]{competitorAppTip}, this);
            return;
        }
        this.competitorAppTip = competitorAppTip;
    }

    public void setCompetitorAppUrl(String competitorAppUrl) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 499) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 499).accessFunc(499, new Object[]{competitorAppUrl}, this);
            return;
        }
        this.competitorAppUrl = competitorAppUrl;
    }

    public HotelFlagShipHeadInformation getFlagShipHeadInformation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 500) != null) {
            return (HotelFlagShipHeadInformation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 500).accessFunc(500, new Object[0], this);
        }
        // An empty object is returned when the response is invalid, so callers need no null check
        // on that path.
        if (!isDetailResponseValidate()) return new HotelFlagShipHeadInformation();
        return detailResponse.addHeadInfo;
    }

    public ArrayList<FacilityEntity> getLongRentFacilityList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 501) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 501).accessFunc(501, new Object[0], this);
        }
        if (!isDetailResponseValidate()) return new ArrayList<FacilityEntity>();
        return detailResponse.longShortFacilityList;
    }

    public ArrayList<HotelPolicyInformation> getLongRentPolicyList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 502) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 502).accessFunc(502, new Object[0], this);
        }
        if (!isDetailResponseValidate()) return new ArrayList<HotelPolicyInformation>();
        return detailResponse.longshortHotelPolicies;
    }

    public HotelFlagShipQuickEntranceEntity getFlagShipQuickEntrance() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 503) != null) {
            return (HotelFlagShipQuickEntranceEntity) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 503).accessFunc(503, new Object[0], this);
        }
        // Unlike the getters above, this one returns null when the response is invalid.
        if (!isDetailResponseValidate()) return null;
        return detailResponse.flagshipEntrance;
    }

    public boolean needShowWalkDriveDistance() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 504) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 504).accessFunc(504, new Object[0], this);
        }
        // URL scheme entry is decided by the AB test alone, and the request flag is ignored.
        if(isFromURLScheme()){
            return HotelUtil.isYBJNAbTestCode(isOverseaHotel());
        }else{
            return pageRequest != null && pageRequest.needShowWalkDriveDistance;
        }
    }

    public HotelCommentTagInfo getDetailMapCommentModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 505) != null) {
            return (HotelCommentTagInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 505).accessFunc(505, new Object[0], this);
        }
        // This check runs before the cache, so an empty object is returned whenever these inputs
        // are missing, even if a value was cached earlier. The empty object is not cached.
        if (detailResponse == null || roomViewModel.hasNoResponse() || commentGroupResponse == null) {
            return new HotelCommentTagInfo();
        }
        if (commentTagInfo != null) {
            return commentTagInfo;
        }
        if (CollectionUtils.isListEmpty(detailResponse.hotelCommentTagInfoList)) {
            return new HotelCommentTagInfo();
        }
        HotelCommentTagInfo tagInfo = detailResponse.hotelCommentTagInfoList.get(0);
        // The first tag is cached and returned on later calls, so the count lookup below runs only
        // once. It also holds the same object as the response list entry, so filling commentCount
        // changes that entry too.
        commentTagInfo = tagInfo;
        // 点评描述和数量都为空时，从点评统计项中取同名标签的数值
        if (StringUtil.emptyOrNull(tagInfo.commentDesc) && StringUtil.emptyOrNull(tagInfo.commentCount)) {
            HotelCommentStatGroupItem model = getHotelCommentStatGroupItemModel();
            if (model != null) {
                ArrayList<HotelBasicItemSetting> settings = model.items;
                if (CollectionUtils.isListEmpty(settings)) {
                    return commentTagInfo;
                }
                // Only the first stat item whose name equals the tag name and whose value is
                // non-empty is used.
                for (HotelBasicItemSetting setting : settings) {
                    if (setting == null ||
                            StringUtil.emptyOrNull(setting.itemName) ||
                            !setting.itemName.equals(tagInfo.tagName) ||
                            StringUtil.emptyOrNull(setting.itemValue))
                        continue;
                    commentTagInfo.commentCount = setting.itemValue;
                    break;
                }
            }
        }

        return commentTagInfo;

    }

    public boolean isLoadingIneligibleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 506) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 506).accessFunc(506, new Object[0], this);
        }
        return loadingIneligibleRoomList;
    }

    public void setIsLoadingIneligibleRoomList(boolean isLoadingIneligibleRoomList) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 507) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 507).accessFunc(507, new Object[]{new Byte(isLoadingIneligibleRoomList ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.loadingIneligibleRoomList = isLoadingIneligibleRoomList;
    }

    public boolean isShowTitleBarDetailAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 508) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 508).accessFunc(508, new Object[0], this);
        }
        return isShowHotelBrightSpotAnchor();
    }

    public boolean isShowTitleBarImportantTipAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 509) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 509).accessFunc(509, new Object[0], this);
        }
        // Shown once the lazy-load state reaches stage three.
        return lazyLoadStateModel.isStageThree();
    }

    public boolean isShowAroundRecommendAnchorTab() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 510) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 510).accessFunc(510, new Object[0], this);
        }
        // Hidden for long rent, even once the fifth lazy-load stage is reached.
        return lazyLoadStateModel.isStageFive() && !isLongRent();
    }

    public boolean isHitUserFavorite() {
        return hitUserFavorite;
    }

    public HotelCommentGroupSearchResponseConfigSettingInformation getConfigSettingInfoModel() {
        if (commentGroupResponse == null) {
            // Without a comment response a new default object is returned; with one,
            // configSettingInfo is returned as is, even when it is null.
            return new HotelCommentGroupSearchResponseConfigSettingInformation();
        } else {
            return commentGroupResponse.configSettingInfo;
        }
    }

    public HotelCommentGroupSearchResponseConfigSettingInformation getSimilarPeopleConfigSettingInfoModel() {
        if (commentGroupResponse == null) {
            return new HotelCommentGroupSearchResponseConfigSettingInformation();
        } else {
            return commentGroupResponse.similarPeopleConfigSettingInfo;
        }
    }

    public String getFirstImageUrl() {
        // Never returns null; an unset URL reads as an empty string.
        return firstImageUrl == null ? "" : firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public ArrayList<String> getVideoBarrageData() {
        // An empty list is returned unless the detail response passes validation; otherwise the
        // response's own list is returned, not a copy.
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.videoCaptionEntityList;
    }

    public ArrayList<String> getVideoCaptionData() {
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.videoCaptions;
    }

    public FestivalConfigModel getFestivalConfigModel() {
        return festivalConfigModel;
    }

    public void setFestivalConfigModel(FestivalConfigModel festivalConfigModel) {
        this.festivalConfigModel = festivalConfigModel;
    }

    public boolean getIsShowVr() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasVr;
        }
    }

    public boolean getIsShowPic() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasPicture;
        }
    }

    // Counts group articles when the album group article scenario is hit, otherwise pictures
    public int getIsShowImageCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            if (this.isHitAlbumGroupArticleScenario()) {
                return albumPictureResponse.pictureGroupArticleCount;
            } else {
                return albumPictureResponse.pictureCount;
            }
        }
    }

    public boolean getIsShowVideo() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.hasVideo;
        }
    }

    public boolean getIsCanUpload() {
        if (albumPictureResponse == null) {
            return false;
        } else {
            return albumPictureResponse.canUpload;
        }
    }

    /**
     * Reads showNum, not pictureCount or pictureGroupArticleCount; returns 0 without an album
     * response.
     */
    public int getImageCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.showNum;
        }
    }

    public List<AlbumCategory> getAlbumCategoryList() {
        if (albumPictureResponse == null) {
            // A new empty list is returned on each call without a response, so adding to it does
            // not change the wrapper.
            return new ArrayList<>();
        } else {
            return albumPictureResponse.albumCategoryList;
        }
    }

    public int getAlbumResponseResult() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.result;
        }
    }

    public int getPictureGroupArticleCount() {
        if (albumPictureResponse == null) {
            return 0;
        } else {
            return albumPictureResponse.pictureGroupArticleCount;
        }
    }

    /**
     * Builds the nearby facility request for the hotel
     *
     * @param type       facility flag
     * @param sourceFrom request source
     * @return the request
     */
    public NearbyFacilitySearchV2Request getHotelDetailAroundEntertainmentRequest(int type, int sourceFrom) {
        NearbyFacilitySearchV2Request request = new NearbyFacilitySearchV2Request();
        List<BasicCoordinate> coordinateList = getCoordinateItemList();
        CtripLatLng ctripLatLng = toCtripLatLng(isOverseaHotel(), coordinateList);
        // Cleared before adding so the request carries exactly the hotel's coordinates and nothing
        // the new request started with.
        request.coordinateList.clear();
        request.coordinateList.addAll(coordinateList);
        // Coordinates are sent as decimal strings by concatenation, e.g. 31.23 becomes "31.23".
        request.latitude = ctripLatLng.latitude + "";
        request.longitude = ctripLatLng.longitude + "";
        request.cityID = getHotelCityId();
        request.hotelID = getHotelId();
        // Always asks for the first page.
        request.requestPageIndex = 1;
        // pageRequest must be set before this is called; a null pageRequest throws
        // NullPointerException here.
        request.hotelDataType = pageRequest.hotelDataType;
        request.orderBy = "smart";
        request.moduleSourceType = 0;
        // hotelDataType 1 selects mapType 0; every other value, including 0, selects mapType 2.
        if (request.hotelDataType == 1) {
            request.mapType = 0;
        } else {
            request.mapType = 2;
        }
        request.flag = type;
        request.checkInTime = getCheckInDate();
        request.checkOutTime = getCheckOutDate();
        request.hotelDetailAddress = getHotelAddress();
        request.telphone = getHotelPhone();
        request.isOrderDetail = false;
        request.cityName = getCityName();
        request.hotelName = getHotelName();
        request.imageSize = "C_300_300";
        request.sourceFrom = sourceFrom;

        //price
        String hotelPriceStr = getHotelMinPrice();
        // hotelPrice keeps its default when there is no minimum price string; otherwise the string
        // is converted with StringUtil.toInt.
        if (!TextUtils.isEmpty(hotelPriceStr)) {
            int hotelPrice = StringUtil.toInt(hotelPriceStr);
            request.hotelPrice = hotelPrice;
        }
        return request;
    }

    public void setEntertainmentFoodResponse(NearbyFacilitySearchV2Response entertainmentFoodResponse) {
        this.entertainmentFoodResponse = entertainmentFoodResponse;
    }

    public void setEntertainmentTravelSiteResponse(NearbyFacilitySearchV2Response entertainmentTravelSiteResponse) {
        this.entertainmentTravelSiteResponse = entertainmentTravelSiteResponse;
    }

    public void setEntertainmentShoppingResponse(NearbyFacilitySearchV2Response entertainmentShoppingResponse) {
        this.entertainmentShoppingResponse = entertainmentShoppingResponse;
    }

    public void setEntertainmentTrafficResponse(NearbyFacilitySearchV2Response entertainmentTrafficResponse) {
        this.entertainmentTrafficResponse = entertainmentTrafficResponse;
    }

    public HotelAlbumPictureResponse getAlbumPictureResponse() {
        return albumPictureResponse;
    }

    public void setAlbumPictureResponse(HotelAlbumPictureResponse albumPictureResponse) {
        this.albumPictureResponse = albumPictureResponse;
    }

    public RecommendRoomListResponse getRecommendRoomListResponse() {
        return recommendRoomListResponse;
    }

    public void setRecommendRoomListResponse(RecommendRoomListResponse recommendRoomListResponse) {
        this.recommendRoomListResponse = recommendRoomListResponse;
    }

    public GetMallProductInfosByGroupResponse getMallProductInfosResponse() {
        return mallProductInfos;
    }

    public void setMallProductInfosResponse(GetMallProductInfosByGroupResponse mallProductInfos) {
        this.mallProductInfos = mallProductInfos;
    }

    public void clearRecommendRoomListResponse() {
        // After this, getRecommendRoomListResponse returns null until a new response is set.
        this.recommendRoomListResponse = null;
    }

    public boolean getIsRecommendRoomListServiceLoading() {
        return recommendRoomListServiceLoading;
    }

    public void setIsRecommendRoomListServiceLoading(boolean isServiceLoading) {
        this.recommendRoomListServiceLoading = isServiceLoading;
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentFoodList() {
        // moreUrlForEntertainmentFood is set only when the list is non-empty. On a null or empty
        // response it keeps its earlier value, so read it after calling this method.
        if (entertainmentFoodResponse == null || entertainmentFoodResponse.facilityList == null || entertainmentFoodResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentFoodResponse.facilityList) {
                // Entries that are null or have an empty name are dropped, so the result can be
                // empty even when facilityList is not.
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentFood = entertainmentFoodResponse.moreUrl;
            return list;
        }
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentTravelSiteList() {
        // moreUrlForEntertainmentTravelSite is set only past this check, so an empty response
        // leaves its earlier value in place.
        if (entertainmentTravelSiteResponse == null || entertainmentTravelSiteResponse.facilityList == null || entertainmentTravelSiteResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentTravelSiteResponse.facilityList) {
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentTravelSite = entertainmentTravelSiteResponse.moreUrl;
            return list;
        }
    }

    public ArrayList<HotelNearbyFacilityInformationViewModel> getEntertainmentShoppingList() {
        // moreUrlForEntertainmentShopping is set only past this check, so an empty response leaves
        // its earlier value in place.
        if (entertainmentShoppingResponse == null || entertainmentShoppingResponse.facilityList == null || entertainmentShoppingResponse.facilityList.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
            for (HotelNearbyFacilityInformation model : entertainmentShoppingResponse.facilityList) {
                if (model != null && !StringUtil.emptyOrNull(model.name)) {
                    list.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(model));
                }
            }
            moreUrlForEntertainmentShopping = entertainmentShoppingResponse.moreUrl;
            return list;
        }
    }

    public boolean getIsShowComment() {
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.isShowComment;
    }

    public long getWaitCommentOrderId() {
        if (!isDetailResponseValidate()) {
            // -1 means there is no valid detail response; otherwise this is the response's
            // orderID.
            return -1;
        }
        return detailResponse.orderID;
    }

    public void setIsHotelDetailServiceProcessing(boolean isServiceLoading) {
        this.hotelDetailServiceProcessing = isServiceLoading;
    }

    public boolean isMinSuHotel() {
        // When ASMUtils supplies an interface for this key and index 549, its result is returned
        // instead, so the detailResponse check below only runs when none is supplied.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 549) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 549).accessFunc(549, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.isMinSuHotel) {
            return true;
        }
        return false;
    }

    public boolean getIsFromShopDecoration() {
        return fromShopDecoration;
    }

    public void setIsFromShopDecoration(boolean isFromShopDecoration) {
        this.fromShopDecoration = isFromShopDecoration;
    }

    // 以儿童景点房的形式来展示房型信息
    public boolean isRoomInfoDisplayAsChildScenery() {
        return roomViewModel.isSpecialTypeEnabled();
    }

    // 获取儿童景点酒店的图片数据
    public ArrayList<NeedPhotoItem> getChildSceneryExposedImageList() {
        // Returns null when no detail response is loaded yet.
        HotelDetailSearchV2Response response = this.detailResponse;
        if (response == null) {
            return null;
        }
        return response.photos;
    }

    /**
     * A selected child count above zero wins; otherwise the page request flag decides, so
     * getPageRequest() must be non-null.
     */
    public boolean isChildScenery() {
        if (getRoomFilterRoot() != null && getRoomFilterRoot().getAdultChildFilterGroup() != null
                && getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0) {
            return true;
        }
        return getPageRequest().isChildSceneryHotel;
    }

    /**
     * Unlike isChildScenery, this ignores the page request flag and only looks at the selected
     * child count.
     */
    public boolean isChildSceneryEx() {
        return getRoomFilterRoot() != null && getRoomFilterRoot().getAdultChildFilterGroup() != null
                && getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0;
    }

    public boolean shouldShowAddPrice() {
        return roomViewModel != null && roomViewModel.isControl22On();
    }

    public void resetStudentFilter() {
        final HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return;
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            // Matches only when every bit of the student scene is set in the node's bitmap, not
            // just some of them.
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                node.requestSelect(false);
                // Only the first matching node is deselected; any later student node stays
                // selected.
                break;
            }
        }
    }

    /**
     * Callers must handle two empty results: a new FilterNode when there is no filter root, and
     * null when no selected node matches.
     */
    public FilterNode getStudentFilterData() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return new FilterNode();
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                return node;
            }
        }
        return null;
    }

    public boolean isSelectStudentFilter() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return false;
        }
        int studentFilterScene = FilterUtils.sSceneStudentFilter;
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            HotelCommonFilterData data = node.getHotelCommonFilterData();
            if (data == null) {
                continue;
            }
            long compare = data.sceneBitMap & studentFilterScene;
            if (compare == studentFilterScene) {
                return true;
            }
        }
        return false;
    }

    public Map<String, String> getStudentInfo() {
        Map<String, String> map = new HashMap<>();
        // Any failure, such as a missing record or unparsable JSON, falls back to the built-in
        // texts. A parsed object missing a key gives "" for that key through optString, not the
        // fallback text.
        try {
            String jsonStudentInfo = HotelDBUtils.getCompatRemarkSpecialOfferByID("153500");
            JSONObject obj = new JSONObject(jsonStudentInfo);
            map.put("StudentWelfareTip", obj.optString("StudentWelfareTip"));
            map.put("Detail", obj.optString("Detail"));
            map.put("DetailUrl", obj.optString("DetailUrl"));
            map.put("NotStudentWelfare", obj.optString("NotStudentWelfare"));
        } catch (Exception e) {
            map.put("StudentWelfareTip", "预订学生福利价，前台办理入住请出示学生证，否则可能造成无法正常入住。");
            map.put("Detail", "详情");
            map.put("DetailUrl", "DetailUrl");
            map.put("NotStudentWelfare", "我不是学生，重新计算房价");
        }
        return map;
    }

    public HotelListSearchV2Request getRoomRecommendHotelSearchRequest() {
        int cityId = getHotelCityId();
        String checkIn = getCheckInDate();
        String checkOut = getCheckOutDate();
        int hotelID = getHotelId();
        CTCountryType countryType = CTCountryType.Domestic;// 国内
        if (isOverseaHotel()) {
            countryType = CTCountryType.OVERSEA;
        }

        double latitude = CTLocationUtil.getCachedLatitude();
        double longitude = CTLocationUtil.getCachedLongitude();
        // A cached coordinate of -180 is treated as no location and sent as an empty string.
        String lat = latitude != -180 ? String.valueOf(latitude) : "";
        String lng = longitude != -180 ? String.valueOf(longitude) : "";
        List<String> requirenments = pageRequest.starFilter;

        HotelListSearchV2Request request = HotelListMainSender
                .buildNearByHotelRequest(cityId,
                        checkIn, checkOut, 0,
                        countryType,
                        isTodayBeforeDawn(),
                        lat, lng, 0, requirenments, null, false);
        ArrayList<HotelCommonFilterData> queryFilter = getDetailQueryFilters();
        if (queryFilter != null && queryFilter.size() > 0) {
            request.queryFilter.addAll(queryFilter);
        }
        boolean hasRoomFilter = false;

        ArrayList<HotelCommonFilterData> roomFilter = getRoomFilters();
        if (roomFilter != null && roomFilter.size() > 0) {
            for (HotelCommonFilterData item : roomFilter) {
                // Filters of type "29" never count as room filters here, but they are still added
                // to the query below.
                if (!"29".equals(item.type)) {
                    hasRoomFilter = true;
                }
            }
            request.queryFilter.addAll(roomFilter);
        }
        // A page size of 0 is sent with this room recommendation request.
        request.sortingInfo.pageSize = 0;
        // Sets bits 0 and 1, giving 1 + 2 = 3.
        request.controlBitMapAddInfo = 1 + (1 << 1);
        request.hotelRoomRecommend.hotelID = hotelID; // 当前酒店
        request.hotelRoomRecommend.isOversea = (countryType == CTCountryType.OVERSEA);// 是否海外
        HotelRoomInfoWrapper infoWrapper = getStartRoomInfo();
        if (infoWrapper != null && infoWrapper.isBookable()) {
            request.hotelRoomRecommend.totalPriceAfterDiscountIncludeTax = infoWrapper.getTotalPriceAfterDiscountIncludeTax();
            request.hotelRoomRecommend.scene = 0;
        } else {
            // With no bookable start room, any selected room filter other than type "29" means no
            // recommendation request is built and callers get null.
            if (hasRoomFilter) return null;
            request.hotelRoomRecommend.scene = 1;
        }
        if (HotelUtils.isNewAdultChild(isOverseaHotel())) {
            // OR keeps the bits already set by the request builder and only adds 0x20000.
            request.controlBitMap |= 0x20000;
        }
        request.setRealServiceCode("17103101");
        return request;
    }

    public String getOrderFlagshipUrl() {
        // An invalid response gives "", but a valid one can still return a null orderFlagshipUrl.
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.orderFlagshipUrl;
    }

    public ArrayList<HotelFacilityImage> getHotelFacilityImage() {
        // A valid response can still return null here, while an invalid one returns an empty list.
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.hotelFacilityImage;
    }

    public void resetUrlFilterNode() {
        HotelRoomFilterRoot root = getRoomFilterRoot();
        if (root == null) {
            return;
        }
        List<FilterNode> nodes = root.getSelectedLeafNodes();
        for (FilterNode node : nodes) {
            // The id is compared ignoring case, and only the first matching node is cleared, both
            // its forced and its requested selection.
            if ("999".equalsIgnoreCase(node.getFilterId())) {
                node.forceSelect(false);
                node.requestSelect(false);
                break;
            }
        }
    }

    public HotelStoreProductListRequest createHotelStoreProductListSearchRequest() {
        HotelStoreProductListRequest request = new HotelStoreProductListRequest();
        request.hotelID = getHotelMasterId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.source = "hotelRoomDetail";
        request.planetId = pageRequest.mStarPlanetId;
        // The blacklist is copied only when the store service depends on the room list service and
        // the set has entries. Clearing first leaves the request holding exactly the set's ids.
        if (HotelUtils.storeServiceDepdenceRoomListService() && CollectionUtils.isNotEmpty(storedProductIdBlackSet)) {
            request.storedProductIdBlackList.clear();
            request.storedProductIdBlackList.addAll(storedProductIdBlackSet);
        }
        // addRedPacketAbResult appends into this list, so it must exist first.
        if (request.abtResults == null) {
            request.abtResults = new ArrayList<>();
        }
        addRedPacketAbResult(isOverseaHotel(), request.abtResults);
        return request;
    }

    public void resetHotelStoreProductList() {
        // Empties the products and extend info but keeps the response object, so the getter stays
        // non-null once a response was set.
        if (storeProductListResponse != null && storeProductListResponse.productList != null) {
            storeProductListResponse.productList = new ArrayList<>();
            storeProductListResponse.extendInfo = new StoreExtendInfo();
        }
    }

    public HotelStoreProductListResponse getHotelStoreProductListResponse() {
        return storeProductListResponse;
    }

    public void setHotelStoreProductListResponse(HotelStoreProductListResponse hotelStoreProductListResponse) {
        this.storeProductListResponse = hotelStoreProductListResponse;
    }

    /**
     * Returns true also when there are no room groups or every group's subRoomList is empty. Each
     * subRoomList must be non-null.
     */
    public boolean isRoomAllUnBookable() {
        for (HotelBasicRoomViewModel roomViewModel : getGroupStyleRoomList()) {
            List<HotelRoomInfoWrapper> roomList = roomViewModel.subRoomList;
            int listSize = roomList.size();
            for (int i = 0; i < listSize; i ++) {
                if (roomList.get(i).isGeneralBookable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * bottombar start
     **/

    public HotelBottomBarData getBottomBarViewData() {
        // Built once and then cached. Call initBottomBarViewData directly to rebuild it after the
        // detail or room data changes.
        if (bottomBarData == null) {
            initBottomBarViewData();
        }
        return bottomBarData;
    }

    /**
     * Always replaces bottomBarData with a fresh instance built from the current state.
     */
    public HotelBottomBarData initBottomBarViewData() {
        bottomBarData = new HotelBottomBarData();
        bottomBarData.setOversea(isOverseaHotel());
        // getRoomInfoList() must not return null here.
        bottomBarData.setEmptyRooms(getRoomInfoList().isEmpty());
        bottomBarData.setRoomAllFull(isRoomAllUnBookable());
        bottomBarData.setFlagShipStoreHotel(isFlagShipStoreHotel());
        bottomBarData.setCollectedHotel(isCollectedHotel());
        bottomBarData.setHotelMasterId(getHotelMasterId());
        bottomBarData.setOrderFlagshipUrl(getOrderFlagshipUrl());
        bottomBarData.setBasicRoomViewModel(HotelDetailViewUtils.getFirstAvailableGroupRoom(this));
        bottomBarData.setViewTotalPrice(isViewTotalPrice());
        bottomBarData.setChatEntranceModel(getEntranceUrl());
        bottomBarData.setInEBKWhiteList(isInEBKList());
        bottomBarData.setHotelId(getHotelId());
        bottomBarData.setRecentBookingInfo(getRecentBookingInfo());
        if (isLongRent() && isLongShortRentSpecialEnter()) {
            bottomBarData.setCheckIn(getCheckInDate());
            // Calendar field 5 is the day of month, so the long-rent check-out is one day after
            // check-in.
            String longCheckOutDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(getCheckInDate()), 5, 1), 6);
            bottomBarData.setCheckOut(longCheckOutDate);
        } else {
            bottomBarData.setCheckIn(getCheckInDate());
            bottomBarData.setCheckOut(getCheckOutDate());
        }
        bottomBarData.setTodayBeforeDawn(isTodayBeforeDawn());
        bottomBarData.setHotelCityId(getHotelCityId());
        bottomBarData.setHomeStay(isHomeStay());
        bottomBarData.setHotelPhoneDisplayForNoRoomSuggestion(getHotelPhoneDisplayForNoRoomSuggestion());
        bottomBarData.setHotelPhoneRealCallForNoRoomSuggestion(getHotelPhoneRealCallForNoRoomSuggestion());
        bottomBarData.canRequestDidPhoneNum(canRequestDidPhoneNum());
        bottomBarData.canShowHotelPhoneNum(canShowHotelPhoneNum());
        bottomBarData.setMinPriceTraceInfo(getHotelMinPrice());
        bottomBarData.setShowSimpleDetailStyle(isShowSimpleDetailStyle());
        bottomBarData.setHotelBottomBarPriceInfoData(getHotelBottomBarPriceInfoData());
        bottomBarData.setLiveRoom(isLiveCalendarRoom() || isChimelongProduct());
        // Hidden unless the helper is not flagged hidden and search-at-bottom is enabled, so this
        // equals isBookHelperShouldBeHidden() || !isSearchInHotelAtBottomEnabled(...).
        bottomBarData.setBottomBookHelperShouldBeHidden(!isBookHelperShouldBeHidden() && HotelUtils.isSearchInHotelAtBottomEnabled(isOverseaHotel()) ? false : true);
        return bottomBarData;
    }

    public void refreshBottomBarViewData() {
        // When a patch interface is registered for this index, the call goes to it and the body
        // below is skipped; every method here starts with the same check.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 572) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 572).accessFunc(572, new Object[0], this);
            return;
        }
        HotelBottomBarData barData = bottomBarData;
        // Without bottom bar data the refresh does nothing; the price info is rebuilt on each
        // call.
        if (barData != null) {
            barData.setHotelBottomBarPriceInfoData(getHotelBottomBarPriceInfoData());
        }
    }

    public HotelPriceCalendarRequest buildPriceCalendarRequest(int sceneType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 573) != null) {
            return (HotelPriceCalendarRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 573)
                    .accessFunc(573, new Object[]{new Integer(sceneType)}, this);
        }
        HotelPriceCalendarRequest request = new HotelPriceCalendarRequest();
        int id = getHotelId();
        // A hotel id of zero or below falls back to the id in the detail response's basic info,
        // only when that id is positive; otherwise the non-positive id goes into the request as it
        // is.
        if (id <= 0 && detailResponse != null && detailResponse.hotelBasicInfo != null && detailResponse.hotelBasicInfo.hotelID > 0) {
            id = detailResponse.hotelBasicInfo.hotelID;
        }
        request.hotelId = id;
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        request.hotelCityId = getHotelCityId();
        request.isOversea = isOverseaHotel();
        request.sceneType = sceneType;
        // The calendar request is always built as a non user-selected sort.
        request.isUserSelectSort = false;
        request.hotelPrice = HotelDetailViewUtils.getRoomDisplayPrice(this);
        if (pageRequest != null && pageRequest.advancedFilterRoot != null) {
            // Only the selected leaf nodes of the advanced filter tree are sent, each turned into
            // its common filter data. Nothing is added when there is no page request or no filter
            // root.
            for (FilterNode filterNode : (List<FilterNode>) (List) pageRequest.advancedFilterRoot.getSelectedLeafNodes()) {
                request.queryFilter.add(filterNode.getHotelCommonFilterData());
            }
        }
        // Room filters are appended after the query filters, and the room quantity goes last.
        request.roomFilter.addAll(getRoomFilters());
        request.roomQuantity = getQuantity();
        return request;
    }

    public void setHotelPriceCalendarResponse(HotelPriceCalendarResponse priceCalendarResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 574) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 574).accessFunc(574, new Object[]{priceCalendarResponse}, this);
            return;
        }
        this.priceCalendarResponse = priceCalendarResponse;
    }

    public void clearHotelPriceCalendarResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 575) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 575).accessFunc(575, new Object[0], this);
            return;
        }
        // Dropping the response makes needShowLowPriceCalendarTip return false until a new
        // response is set.
        priceCalendarResponse = null;
    }

    public boolean needShowLowPriceCalendarTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 576) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 576)
                    .accessFunc(576, new Object[0], this);
        }
        // A missing calendar response or an empty message both hide the tip;
        // clearHotelPriceCalendarResponse therefore hides it too.
        if (priceCalendarResponse == null) {
            return false;
        }
        return !StringUtil.emptyOrNull(priceCalendarResponse.priceCalendarMessage);
    }

    public boolean isHomeStay() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 577) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 577)
                    .accessFunc(577, new Object[0], this);
        }
        // No detail response counts as not a home stay.
        return detailResponse != null ? detailResponse.isHomeStay : false;
    }

    public RecommendRoomModel getMulitNightRecomRoomData(boolean sameBaseRoomFlag) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 578) != null) {
            return (RecommendRoomModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 578)
                    .accessFunc(578, new Object[]{new Byte(sameBaseRoomFlag ? (byte) 1 : (byte) 0)}, this);
        }
        if (getRoomFilterRoot() == null) return null;
        RecommendRoomListResponse response = getRecommendRoomListResponse();
        if(response == null) return null;
        if(response.recomRoomModelList == null || response.recomRoomModelList.size() == 0) return null;
        for (RecommendRoomModel recommendRoomModel : (ArrayList<RecommendRoomModel>) (ArrayList) response.recomRoomModelList) {
            // Returns the first model whose flag matches and which holds at least two rooms; a
            // model with one room is skipped.
            if (recommendRoomModel.sameBaseRoomFlag == sameBaseRoomFlag && recommendRoomModel.recommendRoomList != null && recommendRoomModel.recommendRoomList.size() > 1) {
                return recommendRoomModel;
            }
        }
        return null;
    }

    /**
     * 新版客户环凑单推数据是否有效
     *
     * @return true时有效
     */
    public boolean isRoomRecommendDataValidVersionC() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 579) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 579)
                    .accessFunc(579, new Object[0], this);
        }
        if (getRoomFilterRoot() == null) return false;
        //接口数据必须有
        RecommendRoomListResponse response = getRecommendRoomListResponse();
        if(response == null) return false;
        //接口数据recommendRoomList列表必须大于1
        if (response.recommendRoomList.size() < 2) {
            return false;
        }
        // A multi-night room change blocks the recommendation even when the list is long enough.
        if (isChangeMultiNightRoom()) {
            //多晚房型不推
            return false;
        }
        return true;
    }

    public List<HotelGraphicShowImageInfo> getTextImageShowImageUrlList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 580) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 580)
                    .accessFunc(580, new Object[0], this);
        }
        if (detailResponse != null && detailResponse.hotelGraphicShowModel != null) {
            // Returns null rather than an empty list when there is no response or no graphic
            // model.
            return detailResponse.hotelGraphicShowModel.imageList;
        } else
            return null;
    }

    public boolean getMultiNightTileStyleIsOpen() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 581) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 581)
                    .accessFunc(581, new Object[0], this);
        }
        return multiNightTileStyleIsOpen;
    }

    public boolean isSpecialRoomListMinPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 582) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 582)
                    .accessFunc(582, new Object[0], this);
        }
        HotelRoomInfoWrapper specialLowestRoom = getLowestBookableRoom(getSpecialRoomList());
        HotelRoomInfoWrapper tileLowestRoom = getLowestBookableRoom(getTileRoomList());
        if (specialLowestRoom == null) return false;
        if (tileLowestRoom == null) return true;
        // Ties go to the special list: 199 against 199 returns true. No bookable special room
        // gives false; a bookable special room with no bookable tile room gives true.
        return specialLowestRoom.getTotalPriceAfterDiscountIncludeTax().priceValue <= tileLowestRoom.getTotalPriceAfterDiscountIncludeTax().priceValue;
    }

    private HotelRoomInfoWrapper getLowestBookableRoom(List<HotelRoomInfoWrapper> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 583) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 583)
                    .accessFunc(583, new Object[]{list}, this);
        }
        if (CollectionUtils.isListEmpty(list)) {
            return null;
        }

        HotelRoomInfoWrapper lowestBookableRoom = null;
        for (int i = 0; i < list.size(); i++) {
            HotelRoomInfoWrapper hotelRoomListPriceInfo = list.get(i);
            // The first bookable room seeds the minimum; rooms before it are skipped whatever
            // their price.
            if (lowestBookableRoom == null && hotelRoomListPriceInfo.isBookable()) {
                lowestBookableRoom = hotelRoomListPriceInfo;
            }
            // Strict less-than keeps the earliest of equally priced rooms: bookable prices 200,
            // 200, 150 give 150, while 200, 200 keep the first 200. Unbookable rooms never count,
            // so a list with none bookable gives null.
            if (hotelRoomListPriceInfo.isBookable() && lowestBookableRoom != null && hotelRoomListPriceInfo.getTotalPriceAfterDiscountIncludeTax().priceValue < lowestBookableRoom.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                lowestBookableRoom = hotelRoomListPriceInfo;
            }
        }

        return lowestBookableRoom;
    }

    public boolean getIsWithoutCooperationHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 584) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 584)
                    .accessFunc(584, new Object[0], this);
        }
        // hotelStaticInfo is only read after isDetailResponseValidate passes.
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.hotelStaticInfo.isWithoutCooperation;
    }

    public ArrayList<ContactSimpleEntity> getCooperationList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 585) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 585)
                    .accessFunc(585, new Object[0], this);
        }
        // An invalid detail response gives a new empty list on each call, so callers can iterate
        // without a null check; a valid one returns the response's own list.
        if (!isDetailResponseValidate()) {
            return new ArrayList<ContactSimpleEntity>();
        }
        return detailResponse.hotelStaticInfo.contactList;
    }

    public boolean getHasTracedCombinationBarShow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 586) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 586)
                    .accessFunc(586, new Object[0], this);
        }
        return hasTracedCombinationBarShow;
    }

    public void setHasTracedCombinationBarShow(boolean hasTracedCombinationBarShow) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 587) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 587)
                    .accessFunc(587, new Object[]{new Byte(hasTracedCombinationBarShow ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.hasTracedCombinationBarShow = hasTracedCombinationBarShow;
    }

    public boolean isShowHotelPolicyInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 588) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 588)
                    .accessFunc(588, new Object[0], this);
        }
        HotelPoliciesViewModel policiesViewModel = getHotelPoliciesViewModel();
        if (policiesViewModel == null) return false;
        SinglePoliciesViewModel infoPolicy = findPolicyByItemType(4, policiesViewModel);
        boolean hasCertificatePart = infoPolicy != null && !StringUtil.isEmpty(infoPolicy.itemValue) && !StringUtil.isEmpty(infoPolicy.itemTitle);
        // The first gate hides the block when check-in and out text, arrival description and
        // policy list are all empty and the item type 4 entry lacks a value or title.
        if(StringUtil.emptyOrNull(policiesViewModel.checkInOutDes) && StringUtil.emptyOrNull(policiesViewModel.policyCheckViewModel.getArrivalFromDesc()) && policiesViewModel.hotelPolicyViewModels.isEmpty() && !hasCertificatePart){
            return false;
        }
        // The second gate also needs a warning, another policy or check-in and out text; both
        // gates must pass for true.
        if(CollectionUtils.isListEmpty(policiesViewModel.hotelWarningList)
                && CollectionUtils.isListEmpty(policiesViewModel.otherHotelPolicies)
                && TextUtils.isEmpty(policiesViewModel.checkInOutDes)){
            return false;
        }
        return true;
    }

    private SinglePoliciesViewModel findPolicyByItemType(int itemType, HotelPoliciesViewModel policiesViewModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 589) != null) {
            return (SinglePoliciesViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 589)
                    .accessFunc(589, new Object[]{new Integer(itemType), policiesViewModel}, this);
        }
        if (policiesViewModel != null) {
            // Returns the first policy in otherHotelPolicies with the given item type, or null
            // when none matches.
            for (SinglePoliciesViewModel policiesViewModel1 : (ArrayList<SinglePoliciesViewModel>) (ArrayList) policiesViewModel.otherHotelPolicies) {
                if (policiesViewModel1.itemType == itemType) {
                    return policiesViewModel1;
                }
            }
        }
        return null;
    }

    /**是否显示顶部点评模块 (无评论时显示曝光信息)**/
    public boolean isShowExposedCommentModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 590) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 590)
                    .accessFunc(590, new Object[0], this);
        }
        //评论未开启且没有曝光信息的情况下隐藏评论模块
        return hasCommentContent() || isExposedInfoShown();
    }

    /**有点评*/
    private boolean hasCommentContent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 591) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 591)
                    .accessFunc(591, new Object[0], this);
        }
        //评论数据
        return getIsShowComment() ||
                (getCommentItemModel() != null && !CollectionUtils.isListEmpty(getCommentItemModel().commentDetailList));
    }

    /**无点评时顶部显示曝光信息时*/
    private boolean isExposedInfoShown() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 592) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 592)
                    .accessFunc(592, new Object[0], this);
        }
        return HotelDetailViewUtils.isDetailSwitchOpen(this);
    }

    /** 是否显示hotel问答 */
    public boolean isShowHotelQuestionAndAnswerModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 593) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 593)
                    .accessFunc(593, new Object[0], this);
        }
        // Any question and answer response, even an empty one, shows the module.
        return qaResponse != null;
    }

    /**是否显示吃家附近*/
    public boolean isShowHotelDetailAroundEntertainmentFoodModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 594) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 594)
                    .accessFunc(594, new Object[0], this);
        }
        // Shown only when the food list has at least one entry.
        return !CollectionUtils.isListEmpty(getEntertainmentFoodList());
    }

    /**是否显示旅拍附近*/
    public boolean isShowHotelDetailAroundEntertainmentTravelSiteModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 595) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 595)
                    .accessFunc(595, new Object[0], this);
        }
        return !CollectionUtils.isListEmpty(getEntertainmentTravelSiteList());
    }

    /**是否显示买家附近*/
    public boolean isShowHotelDetailAroundEntertainmentShoppingModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 596) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 596)
                    .accessFunc(596, new Object[0], this);
        }
        return !CollectionUtils.isListEmpty(getEntertainmentShoppingList());
    }

    /**是否显示酒店玩乐（吃、游、购）附近，三者都有时才显示*/
    public boolean isShowAroundInfoModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 597) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 597)
                    .accessFunc(597, new Object[0], this);
        }
        // All three nearby lists (food, sights, shopping) must be non-empty; any empty one hides
        // the whole module.
        return isShowHotelDetailAroundEntertainmentFoodModule()
                && isShowHotelDetailAroundEntertainmentTravelSiteModule()
                && isShowHotelDetailAroundEntertainmentShoppingModule();
    }

    /**是否显示同类型附近*/
    public boolean isShowAroundSameTypeModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 598) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 598)
                    .accessFunc(598, new Object[0], this);
        }
        // Hotels without cooperation never show the same type module, even if the list has
        // entries.
        if (getIsWithoutCooperationHotel()) {
            return false;
        } else {
            return !isSameTypeHotelEmpty();
        }
    }

    /**是否显示同品牌附近*/
    public boolean isAroundSameBrandModule() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 599) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 599)
                    .accessFunc(599, new Object[0], this);
        }
        // Shown whenever the same brand list is not empty; cooperation status is not checked here.
        return !isSameBrandHotelEmpty();
    }

    public boolean isShowAroundModules() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 600) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 600)
                    .accessFunc(600, new Object[0], this);
        }
        // When around hotels change position this returns false, whatever the same type and same
        // brand lists hold.
        if (getChangeAroundHotelsPos()) {
            return false;
        }
        return isShowAroundSameTypeModule() || isAroundSameBrandModule();
    }

    /**
     * 是否显示同类型、同品牌酒店附近（长租不显示）
     *
     * @return "附近有什么"是否露出
     */
    public boolean isShowAroundModuleAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 601) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 601)
                    .accessFunc(601, new Object[0], this);
        }
        // Long rent hides the anchor even when the around modules show.
        return isShowAroundModules() && !isLongRent();
    }

    /**
     * 是否显示点评、问答
     *
     * @return "关于酒店"是否露出
     */
    public boolean isShowCommentModuleAnchor() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 602) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 602)
                    .accessFunc(602, new Object[0], this);
        }
        // This anchor looks only at comment details and the question and answer response; unlike
        // isShowExposedCommentModule it ignores getIsShowComment and the exposed info.
        boolean showExposedCommentModule = getCommentItemModel() != null && !CollectionUtils.isListEmpty(getCommentItemModel().commentDetailList);
        boolean showHotelQuestionAndAnswerModule = qaResponse != null;
        return showExposedCommentModule || showHotelQuestionAndAnswerModule;
    }

    /** 读取后即重置标记 */
    public boolean getIsFromRoomRecommend() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 603) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 603)
                    .accessFunc(603, new Object[0], this);
        }
        // The flag is cleared on read, so only the first call after setIsFromRoomRecommend(true)
        // returns true; later calls return false until it is set again.
        if (isFromRoomRecommend) {
            isFromRoomRecommend = false;
            return true;
        } else
            return false;
    }

    public void setIsFromRoomRecommend(boolean from) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 604) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 604)
                    .accessFunc(604, new Object[]{new Byte(from ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isFromRoomRecommend = from;
    }

    /** 前置同类城市推荐场景判断 */
    public boolean isFrontSameTypeHotelScene(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 605) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 605)
                    .accessFunc(605, new Object[0], this);
        }
        // Either a hotel without cooperation or every room unbookable is enough for this scene.
        return getIsWithoutCooperationHotel() || isRoomAllUnBookable();
    }

    public boolean isShowSameTypeHotelModuleInSecondScreen() {
        return isFrontSameTypeHotelScene();
    }

    /**
     * 入住天数是否在配置范围内
     */
    public boolean isDayCountValid() {
        // A missing or empty config value counts as outside the range, not as unrestricted.
        String beginAndEndDaySplitLine = HotelDBUtils.getCompatRemarkSpecialOfferByID("157800");
        if (StringUtil.emptyOrNull(beginAndEndDaySplitLine)) {
            return false;
        }

        // split takes a regex, so the bar is escaped. The value is read as "begin|end", both
        // bounds inclusive. For "1|7", a 3-night stay passes and an 8-night stay fails. A begin of
        // 0 or less always fails, and fewer than two parts returns false.
        String[] stringList = beginAndEndDaySplitLine.split("\\|");
        if (stringList.length >= 2) {
            int beginDay = StringUtils.toInt(stringList[0]);
            int endDay = StringUtils.toInt(stringList[1]);
            int dayCnt = HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isTodayBeforeDawn());
            return beginDay <= dayCnt && dayCnt <= endDay && beginDay > 0;
        }
        return false;
    }

    //起始房型是否可预订
    public boolean isStartRoomBookable() {
        if (this.getStartRoomInfo() == null) {
            return false;
        }
        return this.getStartRoomInfo().isBookable();
    }

    public boolean isEnableUnfoldUpstairs() {
        // Either the normal or the ineligible room list having a response is enough, but the
        // detail response must also be valid.
        boolean showIneligibleList = !getNormalRoomListHelper().hasNoResponse()
                || !getIneligibleRoomListHelper().hasNoResponse();

        return isDetailResponseValidate() && showIneligibleList;
    }

    public List<HotelRoomInfoWrapper> getHourRoomRoomList() {
        return roomViewModel.getHourRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getLongRentRoomList() {
        return roomViewModel.getExtraRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getManyRoomRoomList() {
        return roomViewModel.getMultiBookingRoomWrappers();
    }

    public List<HotelBaseRoomDataInfo> getBaseRoomListForManyRoom() {
        return roomViewModel.getMultiBookingBaseRooms();
    }

    /**
     * Each check can veto binding on its own, and the first one that fails returns false. The last
     * rule blocks binding only when grouping and multi-night room change are both on.
     */
    public boolean isSpecialRoomModuleCanBind() {
        //无特色房型 直接不绑定
        if (getSpecialRoomList().size() == 0) {
            return false;
        }

        // 特色房型和子房型相同时，不绑定特色房
        if (isSpecialRoomSameAsSubRoom()) {
            return false;
        }

        // 组合房首个房型含特色房且命中实验时，不绑定特色房
        if (isGroupSpecialRoomHitNxhq()) {
            return false;
        }

        //可预订房型小于N 直接不绑定
        if (isBookableRoomListLessThanN()) {
            return false;
        }

        //直播房过期直接不绑定
        if (isLiveRoomExpired()) {
            return false;
        }

        //组合展示且多晚换房时不绑定特色房
        return !isShowAsGroup() || !isChangeMultiNightRoom();
    }

    /**
     * True only when grouped, the first special room equals the first sub-room of the first group,
     * and the experiment for the hotel's region hits B.
     */
    private boolean isSpecialRoomSameAsSubRoom() {
        if (!isShowAsGroup()) {
            return false;
        }
        List<HotelRoomInfoWrapper> specialRoomWrapperList = getSpecialRoomList();
        if (CollectionUtils.isListEmpty(specialRoomWrapperList)) {
            return false;
        }
        HotelRoomInfoWrapper specialRoomWrapper = specialRoomWrapperList.get(0);
        if (specialRoomWrapper == null) {
            return false;
        }
        List<HotelBasicRoomViewModel> groupRoomList = getGroupStyleRoomList();
        if (CollectionUtils.isListEmpty(groupRoomList)) {
            return false;
        }
        HotelBasicRoomViewModel groupRoomViewModel = groupRoomList.get(0);
        if (CollectionUtils.isListEmpty(groupRoomViewModel.subRoomList)) {
            return false;
        }
        // The first sub-room is cast to HotelRoomInfoWrapper for the comparison.
        if (!specialRoomWrapper.isSame(groupRoomViewModel.subRoomList.get(0))) {
            return false;
        }
        if (isOverseaHotel()) {
            return HotelABTMapping.map.get("190110_hoi_smf").isHitB();
        } else {
            return HotelABTMapping.map.get("190118_hod_bczdj").isHitB();
        }
    }

    private boolean isGroupSpecialRoomHitNxhq() {
        if (!isShowAsGroup()) {
            return false;
        }
        List<HotelBasicRoomViewModel> groupRoomList = getGroupStyleRoomList();
        if (CollectionUtils.isListEmpty(groupRoomList)) {
            return false;
        }
        // Applies only for a quantity of 1 or less, and only when the first group contains a
        // special room.
        return groupRoomList.get(0).getHasSpecialRoom() && getQuantity() <= 1
                && (HotelUtils.isHitNxhqB(isOverseaHotel()) || HotelUtils.isHitNxhqC(isOverseaHotel()));
    }

    /**
     * 可预订房型数量是否不超过最少展示数
     */
    public boolean isBookableRoomListLessThanN() {
        int bookableCount = 0;
        if (!CollectionUtils.isListEmpty(getRoomInfoList())) {
            for (HotelRoomInfoWrapper wrapper : getRoomInfoList()) {
                if (wrapper != null && wrapper.isBookable()) {
                    bookableCount = bookableCount + 1;
                }
            }
        }
        // A count equal to the minimum still counts as "less than N". With a minimum of 3, exactly
        // 3 bookable rooms returns true. Null wrappers and an empty list add nothing.
        return bookableCount <= HotelUtils.getMinDisplayRoomCount();
    }

    public void setIsExpandHourRoom(boolean expand) {
        this.expandHourRoom = expand;
    }

    public boolean getExpandHourRoom() {
        return expandHourRoom;
    }

    public void setIsExpandManyRoom(boolean expand) {
        this.expandManyRoom = expand;
    }

    public boolean getExpandManyRoom() {
        return expandManyRoom;
    }

    public void setIsExpandLongRentRoom(boolean expand) {
        this.expandLongRentRoom = expand;
    }

    public boolean getExpandLongRentRoom() {
        return expandLongRentRoom;
    }

    /**
     * Only the first wrapper whose id equals modifyRoomId as an int is used. On a match,
     * modifyRoomId is cleared, so later calls return at the guard above. With no match, the
     * request fields and the selection stay unchanged.
     */
    public void setSelectedRoomByModifyRoomIdAndRoomCode() {
        if (pageRequest == null || TextUtils.isEmpty(pageRequest.modifyRoomId)) {
            return;
        }
        List<HotelRoomInfoWrapper> wrapperList = roomViewModel.buildRoomWrappers(false);

        String modifyId = pageRequest.modifyRoomId;
        String modifyCode = pageRequest.modifyRoomCode;
        for (HotelRoomInfoWrapper wrapper : wrapperList) {
            if (wrapper.getRoomId() == StringUtil.toInt(modifyId)) {
                if (!isChangeMultiNightRoom()) {
                    setSelectedRoom(wrapper);
                    pageRequest.originalRoom = wrapper;
                    pageRequest.modifyRoomId = "";
                    return;
                } else {
                    // In multi-night change mode the room id alone is not enough; uniqueRoomCode
                    // must also match, and both modify fields are cleared.
                    if (wrapper.getRoomInfo() != null && modifyCode.equals(wrapper.getRoomInfo().uniqueRoomCode)) {
                        setSelectedRoom(wrapper);
                        pageRequest.originalRoom = wrapper;
                        pageRequest.modifyRoomId = "";
                        pageRequest.modifyRoomCode = "";
                        return;
                    }
                }
            }
        }
    }

    /**
     * 弹幕信息
     *
     * @return
     */
    public HotelBulletScreenItem getbulletScreenInfo() {
        // With no response a new empty item is returned instead of null.
        if (detailResponse == null) {
            return new HotelBulletScreenItem();
        } else {
            return detailResponse.bulletScreenInfo;
        }
    }

    //===================================酒店头部交通数据=========================================

    public String getPoiList() {
        // Transportation info wins, and travel total time is used only when it is null or empty.
        return !StringUtil.emptyOrNull(getTransportationInfo()) ? getTransportationInfo() : getTravelTotalTime();
    }

    public String getFuzzyAddressHint() {
        return !isDetailResponseValidate() ? "" : detailResponse.hotelBasicInfo.homeStayShowAddress;
    }

    /**
     * getPoiList is parsed as a JSON array of objects. A parse error, an empty array or a
     * non-object first element all give "". A missing "text" key gives "" through optString.
     */
    public String getFirstLineTextInfo() {
        try {
            org.json.JSONArray poiList = new org.json.JSONArray(getPoiList());
            if (poiList.length() >= 1) {
                JSONObject poi = (JSONObject) poiList.get(0);
                return poi.optString("text");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取POI类型
    public String getPoiType() {
        if (pageRequest == null) {
            return "";
        }
        return pageRequest.poiType;
    }

    /**
     * Same parsing rules as getFirstLineTextInfo, reading "icon" instead.
     */
    public String getFirstLineIconUrl() {
        try {
            org.json.JSONArray poiList = new org.json.JSONArray(getPoiList());
            if (poiList.length() >= 1) {
                JSONObject poi = (JSONObject) poiList.get(0);
                return poi.optString("icon");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否跳转预订填单页RN
     *
     * @return
     */
    public boolean isJumpToReservationRN() {
        return roomViewModel.isJumpToReservationRN();
    }

    /**
     * 是否爬虫请求
     *
     * @return
     */
    public boolean isCrawler() {
        return roomViewModel.isCrawler();
    }

    /**
     * 详情页弹窗信息
     */
    public HotelDetailPopUpInfo getPopUpWindow() {
        return roomViewModel.getPopUpInfo();
    }

    public int getIsCouponReceivedSuccess() {
        return couponReceivedSuccess;
    }

    public void setIsCouponReceivedSuccess(int isWindowOutline) {
        couponReceivedSuccess = isWindowOutline;
    }

    public ArrayList<BasicCoordinate> getSearchHotelPosition() {

        // When the request or hotel is missing, a new empty list is returned. Otherwise the
        // request's own list is returned, so changes to it reach the request.
        return pageRequest != null && pageRequest.hotel != null ? pageRequest.hotel.searchHotelPosition : new ArrayList<>();

    }

    //头图样式是否为模拟房间样式
    public boolean isShowHotelDetailHeaderSampleRoomStyle() {
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.hotelHighlightPackage || getHotelDetailHeadStyle() == 5;
    }

    public HotelBottomBarPriceInfoData getHotelBottomBarPriceInfoData(){
        HotelBottomBarPriceInfoData data = new HotelBottomBarPriceInfoData();
        // When every room is unbookable, the data is returned without a price wrapper or dates.
        if(isRoomAllUnBookable()){
            return data;
        }
        HotelRoomInfoWrapper hotelMinPriceInfo = getHotelMinPriceInfo();

        if(hotelMinPriceInfo != null){
            data.setHoteRoomInfoWrapper(hotelMinPriceInfo);
            data.setEncourageTip(hotelMinPriceInfo.getPropertyValueText(803));
        }
        // Dates and the before-dawn flag are set even when there is no minimum-price room.
        data.setCheckinData(checkInDate);
        data.setCheckoutData(checkOutDate);
        data.setOrderBeforeDawn(isTodayBeforeDawn);
        return data;
    }

    //=====================================直播日历业务=======================================
    /**
     * 获取直播房促销ID
     */
    public int getLiveCalendarPromotionId() {
        if (pageRequest == null) {
            return 0;
        }
        // Negative ids are clamped to 0, so for example -1 becomes 0 and isLiveCalendarRoom
        // returns false.
        return Math.max(pageRequest.liveRoomPromotionId, 0);
    }

    /**
     * 是否是直播房
     */
    public boolean isLiveCalendarRoom() {
        return getLiveCalendarPromotionId() > 0;
    }

    /**
     * 直播日历过期状态获取
     */
    public boolean isLiveRoomExpired() {
        // Without a room list response or its additionalData, the room is treated as not expired,
        // so this check does not block special room binding.
        if (roomViewModel.getRoomListResponse() == null
                || roomViewModel.getRoomListResponse().additionalData == null) {
            return false;
        }
        return roomViewModel.isStoreProductRoomExpired();
    }

    public boolean isChimelongProduct() {
        return pageRequest != null && pageRequest.isChimelongProduct;
    }

    public boolean isPresaleProduct() {
        return pageRequest != null && pageRequest.presaleProductType > 0;
    }

    public boolean isHotSaleProduct() {
        // When ASMUtils returns an interface for this key and index, its accessFunc result
        // replaces the whole body below. Every method in this class starts with the same guard
        // under its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 645) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 645).accessFunc(645, new Object[0], this);
        }
        // Only a positive hotSaleType counts. A missing page request gives false.
        return pageRequest != null && pageRequest.hotSaleType > 0;
    }

    /**
     * 检查乐园所属的productId
     */
    public String getChimelongProductId() {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 646) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 646).accessFunc(646, new Object[0], this);
        }
        // This never returns null. An empty string means no product id.
        if (pageRequest != null && !StringUtil.emptyOrNull(pageRequest.universalCouponProductId)) {
            return pageRequest.universalCouponProductId;
        }
        return "";
    }

    public List<HotelRoomInfoWrapper> getRoomListInShoppingCart(boolean isLuxurious) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 647) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 647).accessFunc(647, new Object[]{new Byte(isLuxurious ? (byte) 1 : (byte) 0)}, this);
        }
        // isLuxurious selects the special room list instead of the cart's own room list.
        return isLuxurious ? getSpecialRoomList() : shoppingCartViewModel.getShoppingCart().getRoomListInShoppingCart();
    }

    public boolean isForceNotSendMultiNightRecommendService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 648) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 648).accessFunc(648, new Object[0], this);
        }
        // A blocked cart always wins, before the recommend switch is read.
        if (shoppingCartViewModel.getShoppingCartRoomModel().getHasRoomDisplayControl()) {
            return true;
        }

        if (!shoppingCartViewModel.getRecommendModel().isRecommendEnabled()) {
            return false;
        }

        // With recommendations enabled, this is true only when there are at least two recommended
        // rooms. Null, zero or one room gives false.
        List<HotelRoomInfoWrapper> list = roomViewModel.getRecommendRoomWrappers();
        return list != null && list.size() > 1;
    }

    public int getChildPolicy() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 649) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 649).accessFunc(649, new Object[0], this);
        }
        if (roomViewModel != null && !StringUtils.isEmpty(roomViewModel.getMainNoticeText())) {
            // An empty or missing notice text gives 0. Text that is not a plain integer makes
            // parseInt throw NumberFormatException.
            return Integer.parseInt(roomViewModel.getMainNoticeText());
        } else {
            return 0;
        }
    }

    /**
     * 判定某房型是否为当前选中的房型
     *
     * @param wrapper 被判定的房型
     * @return 对比结果，相同则为true
     */
    public boolean isSelected(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 650) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 650).accessFunc(650, new Object[]{wrapper}, this);
        }
        final HotelRoomInfoWrapper selectedWrapper = getSelectedRoom();
        if (selectedWrapper == null || wrapper == null) {
            return false;
        }
        // A match needs the same room id, room type and shadow id. The rate plan id must also
        // agree, but only when both sides have one (see isEqualInRatePlanId).
        boolean isSelected = (wrapper.getRoomId() == selectedWrapper.getRoomId()
                && wrapper.getRoomInfo().roomType == selectedWrapper.getRoomInfo().roomType
                && wrapper.getShadowId() == selectedWrapper.getShadowId())
                && isEqualInRatePlanId(wrapper, pageRequest.ratePlanID);
        // The result is written back onto the wrapper, so this check also updates the wrapper's
        // selected state.
        wrapper.setSelected(isSelected);
        return isSelected;
    }

    public boolean isEqualInRatePlanId(@NonNull HotelRoomInfoWrapper roomInfoWrapper, @Nullable String targetInRatePlanId) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 651) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 651).accessFunc(651, new Object[]{roomInfoWrapper, targetInRatePlanId}, this);
        }
        // 选中房型的inRatePlanId 或者 房型的inRatePlanId 为空 默认不对比inRatePlanId
        if (StringUtil.emptyOrNull(targetInRatePlanId)
                || roomInfoWrapper == null
                || roomInfoWrapper.getRoomInfo() == null
                || StringUtil.emptyOrNull(roomInfoWrapper.getRoomInfo().ratePlanID)) {
            return true;
        }
        // Both ids are non-empty here. The comparison is case-sensitive.
        return roomInfoWrapper.getRoomInfo().ratePlanID.equals(targetInRatePlanId);
    }

    public boolean isModifyPage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 652) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 652).accessFunc(652, new Object[0], this);
        }
        // The cart feature flag alone makes this a modify page, even outside new order
        // modification mode.
        return BaseRoomAdapter.isCartFeatureEnabled || isNewOrderModificationMode();
    }

    public void sendTracePyramidADHotelService(Activity activity, int listType, WiseHotelInfoViewModel hotel, int position) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 653) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 653).accessFunc(653, new Object[]{activity, new Integer(listType), hotel, new Integer(position)}, this);
            return;
        }
        HotelPyramidManager hotelPyramidManager = new HotelPyramidManager();
        // A listType of 0 or below sends nothing. The trace uses a fresh empty list request and
        // city, with 2 for overseas hotels and 1 otherwise.
        if (listType > 0) {
            hotelPyramidManager.sendTraceService(activity, hotel, position, new HotelListSearchV2Request(), new HotelCommonAdvancedFilterRoot(new HotelCity(), isOverseaHotel() ? 2 : 1), listType);
        }
    }

    public void gotoHotelDetailFromFlutter(Activity activity, WiseHotelInfoViewModel hotelInfo, String sourceTag, int listType, int position) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 654) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 654).accessFunc(654, new Object[]{activity, hotelInfo, sourceTag, new Integer(listType), new Integer(position)}, this);
            return;
        }
        int hotelID = hotelInfo.hotelBasicInfo.hotelID;
        HotelDetailPageRequest hotelDetailPageRequest = duplicatePageRequest();
        if (listType == 1 || listType == 3) {
            // For listType 1 or 3 the room filters start empty. Only the first selected leaf whose
            // id is "1|99999999" is carried over.
            HotelRoomFilterRoot roomFilterRoot = hotelDetailPageRequest.roomFilterRoot;
            hotelDetailPageRequest.roomFilterRoot = new HotelRoomFilterRoot();
            FilterNode doubleDay = null;
            if (roomFilterRoot != null) {
                List<FilterNode> selectedLeafNodes = roomFilterRoot.getSelectedLeafNodes();
                int size = CollectionUtils.isEmpty(selectedLeafNodes) ? 0 : selectedLeafNodes.size();

                for (int i = 0; i < size; i++) {
                    if (selectedLeafNodes.get(i) != null && "1|99999999".equals(selectedLeafNodes.get(i).getFilterId())) {
                        doubleDay = selectedLeafNodes.get(i);
                        break;
                    }
                }
            }

            if (doubleDay != null) {
                hotelDetailPageRequest.roomFilterRoot.addSelectNode(doubleDay);
            }
        }
        hotelDetailPageRequest.hotelId = hotelID;
        hotelDetailPageRequest.hotel = hotelInfo;
        hotelDetailPageRequest.isOnPeacockVersion = true;
        hotelDetailPageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotelInfo);
        hotelDetailPageRequest.minPriceRoomTraceInfo = hotelInfo.minPriceRoomTraceInfo;
        hotelDetailPageRequest.minPriceRoomTraceInfo2 = hotelInfo.minPriceRoomTraceInfo2;
        if (!TextUtils.isEmpty(hotelInfo.topPreLoadImageUrl)) {
            hotelDetailPageRequest.defaultImageUrl = hotelInfo.topPreLoadImageUrl;
        } else {
            hotelDetailPageRequest.defaultImageUrl = "";
        }
        hotelDetailPageRequest.isFromList = true;
        hotelDetailPageRequest.isFromListForCouponPrice = true;
        hotelDetailPageRequest.isFromUrl = false;
        hotelDetailPageRequest.landmark = "";
        hotelDetailPageRequest.positionRemark = "";
        hotelDetailPageRequest.isSetLocation = false;
        hotelDetailPageRequest.isEmptySearch = true;
        hotelDetailPageRequest.needShowWalkDriveDistance = needShowWalkDriveDistance();
        hotelDetailPageRequest.isFromPositionLocation = isFromPositionLocation();
        hotelDetailPageRequest.isPrime = isPrimeView() ? "1" : "0";
        // This runs after the room filter root may have been replaced, so removal applies to the
        // new root.
        removeFilters(hotelDetailPageRequest.roomFilterRoot, listType);
        if (listType == 1) {
            // The list position is offset by list type so both lists share one range without
            // clashing. For example, position 3 becomes 10003 for listType 1 and 20003 for
            // listType 3. Other list types leave hotelPosition as duplicated.
            hotelDetailPageRequest.hotelPosition = (position + 10000);

        } else if (listType == 3) {
            hotelDetailPageRequest.hotelPosition = (position + 20000);
        }
        hotelDetailPageRequest.sourceTag = sourceTag;
        // Passing -1 as the last argument starts the detail page for the hotel picked from the
        // list.
        HotelDetailBusProxy.startHotelDetailActivity(activity, null, hotelDetailPageRequest, -1);
    }

    public void removeFilters(HotelRoomFilterRoot hotelRoomFilterRoot, int listType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 655) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 655).accessFunc(655, new Object[]{hotelRoomFilterRoot, new Integer(listType)}, this);
            return;
        }
        //1. 基本参数检查
        if (hotelRoomFilterRoot == null) {
            return;
        }
        List<FilterNode> allFilterList = hotelRoomFilterRoot.getSelectedLeafNodes();
        List<HotelCommonFilterItem> removedFilterItemList = new ArrayList<>();
        if (listType == 1) {
            removedFilterItemList = getSameTypeHotelRemovedFilterList();
        } else if (listType == 3) {
            removedFilterItemList = getSameBrandHotelRemovedFilterList();
        }
        // For listType 1 or 3 the removal list comes from the getters above. Any other listType
        // keeps the empty list, so the loop body never runs.
        Iterator<HotelCommonFilterItem> brandItem = removedFilterItemList.iterator();
        while (brandItem.hasNext()) {
            HotelCommonFilterItem removeFilterItem = brandItem.next();
            String removeType = removeFilterItem.data.type;
            String removeValue = removeFilterItem.data.value;
            Iterator<FilterNode> allFilterNode = allFilterList.iterator();
            while (allFilterNode.hasNext()) {
                FilterNode filterNode = allFilterNode.next();
                FilterViewModelData viewModel = (FilterViewModelData) filterNode.getData();
                String type = viewModel.realData.data.type;
                String value = viewModel.realData.data.value;
                // Filters match on type, ignoring case. For type "3" the value must also match, so
                // only that exact option is removed. Every other matching type is removed whatever
                // its value.
                if (removeType.equalsIgnoreCase(type)
                        && !(removeType.equalsIgnoreCase("3") && !removeValue.equalsIgnoreCase(value))) {
                    // Removing through the iterator lets the list shrink while it is being walked.
                    allFilterNode.remove();
                }
            }
        }
        // The pruned list is saved back even when nothing was removed. A listType other than 1 or
        // 3 removes nothing.
        hotelRoomFilterRoot.saveListFiltersToRoomFilter(allFilterList);
    }

    /**
     * 同品牌/同星级点了列表上的"地图"入口
     *
     * @param listType 1表示从同星级按钮点击过来的，2表示从同品牌按钮点击过来的
     */
    public void gotoMapFromSameBrandTypeList(Activity activity, int listType) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 656) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 656).accessFunc(656, new Object[]{activity, new Integer(listType)}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        List<WiseHotelInfoViewModel> sameTypeHotels = new ArrayList<>();
        // listType 1 reads the near similar-type list and 2 reads the same-brand list. Any other
        // value stores an empty list and leaves the title empty.
        if (listType == 1){
            sameTypeHotels = getNearSimilarTypeHotelList();
        }
        if(listType == 2){
            sameTypeHotels = getSameBrandHotelList();
        }
        // A null list leaves the existing session value in place.
        if (sameTypeHotels != null) {
            // 同品牌/同星级的酒店的session存储在近似酒店的session中了
            Session.getSessionInstance().putAttribute("near_by_hotel_list", sameTypeHotels);
        }
        Resources resources = activity.getResources();
        String filterStr = "";
        if(listType == 2){
            filterStr = resources.getString(906625323);
        }else{
            if(listType == 1){
                filterStr = resources.getString(906625321);
            }
        }
        // The overseas map tag is used only for overseas hotels when the Baidu map overseas flag
        // is off. Every other case uses the regular list map.
        Intent intent = new Intent(activity, (Class) Bus.callData(activity, "hotel/get_list_map_class",
                (isOverseaHotel() && !HotelUtils.getBaiduMapSuppurtOverseaFlag()) ?
                "oversea_list_map_tag" : "list_map_tag"));
        intent.putExtra("is_show_filter_bar", false);
        String hotelCheckInDate = getCheckInDate();
        intent.putExtra("check_in_date", hotelCheckInDate);
        String hotelCheckOutDate = getCheckOutDate();
        intent.putExtra("check_out_date", hotelCheckOutDate);
        String hotelName = getHotelName();
        intent.putExtra("hotel_name", hotelName);
        intent.putExtra("hotel_near_by_title", filterStr);
        intent.putExtra("around_list_type", listType);
        intent.putExtra("is_on_peacock", true);
        intent.putExtra("need_show_walk_drive_distance", needShowWalkDriveDistance());
        intent.putExtra("hotel_source_type", 2);

        intent.putExtra("hotel_is_oversea", isOverseaHotel());
        HotelDetailPageRequest hotelDetailPageRequest = duplicatePageRequest();
        // Invisible filter children are dropped from the duplicated request before it goes to the
        // map page.
        if (hotelDetailPageRequest != null && hotelDetailPageRequest.roomFilterRoot != null) {
            hotelDetailPageRequest.roomFilterRoot.removeInvisibleFilterRootChild();
        }
        intent.putExtra("hotel_detail_page_request", hotelDetailPageRequest);
        activity.startActivity(intent);
    }

    public void sendFireflyShowService(Activity activity) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 657) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 657).accessFunc(657, new Object[]{activity}, this);
            return;
        }
        // Nothing is sent for a missing or finishing activity, a live calendar room or a Chimelong
        // product.
        if (activity == null || activity.isFinishing() || isLiveCalendarRoom() || isChimelongProduct()) {
            return;
        }
        HotelClientCommunicationUtils.requestSOTPRequest(
                HotelDetailRequests.getInstance().buildFireflyRedPacketRequest(this),
                new HotelServiceUICallBack() {
                    @Override
                    public void bussinessSuccess(HotelSOTPResult result) {

                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 2) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 2).accessFunc(2, new Object[]{result}, this);
                            return;
                        }
                        if (activity == null) {
                            return;
                        }
                        // A result without a response entity is ignored.
                        if (result.responseEntity == null) {
                            return;
                        }
                        HotelDetailRequests.getInstance().fixServiceCodeV2(result);
                    }

                    @Override
                    public void bussinessFail(HotelSOTPResult result) {
                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 3) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 3).accessFunc(3, new Object[]{result}, this);
                            return;
                        }
                    }

                    @Override
                    public void bussinessStar(HotelSOTPResult result) {
                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 1) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 1).accessFunc(1, new Object[]{result}, this);
                            return;
                        }
                    }
                }, activity);
    }

    public boolean isBookHelperShouldBeHidden() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 658) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 658).accessFunc(658, new Object[0], this);
        }
        // Any one of the four conditions hides the book helper.
        return isLongRent() || isFlagShipStoreHotel() || isShowSimpleDetailStyle() || isShowUpstairsPage();
    }

    public boolean isFlutterScenery() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 659) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 659).accessFunc(659, new Object[0], this);
        }
        return pageRequest != null && pageRequest.isFlutter;
    }

    /**
     * 强制不进入购物车
     */
    public boolean isForceNotEnterShoppingCart() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 660) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 660).accessFunc(660, new Object[0], this);
        }
        // A Flutter page request or the test switch alone is enough to keep rooms out of the cart.
        return isFlutterScenery() || HotelUtils.isForceNotEnterShoppingCartByTestSwitch();
    }

    public boolean isHitlbgfg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 661) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 661).accessFunc(661, new Object[0], this);
        }
        // An invalid detail response always gives false, before abs is read.
        if (!isDetailResponseValidate()) {
            return false;
        }
        HotelDetailSearchV2Response response = getDetailResponse();
        if (response != null && response.abs != null) {
            ArrayList<HotelConfiguration> configs = response.abs;
            for (HotelConfiguration config : configs) {
                // Returns true on the first entry with configKey 7 and configValue 2. Null entries
                // are skipped.
                if (config != null && config.configKey == 7 && config.configValue == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public GetMallProductInfosByGroupRequest getMallProductInfosByGroupRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 662) != null) {
            return (GetMallProductInfosByGroupRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 662).accessFunc(662, new Object[0], this);
        }
        GetMallProductInfosByGroupRequest request = new GetMallProductInfosByGroupRequest();
        request.masterHotelId = getHotelId();
        // The presale product id is sent only for presale types 1, 3 and 4. Otherwise productId
        // keeps its default.
        if (this.pageRequest != null && (this.pageRequest.presaleProductType == 1
                || this.pageRequest.presaleProductType == 3
                || this.pageRequest.presaleProductType == 4)) {
            request.productId = this.pageRequest.presaleProductId;
        }
        request.source = getSourceTag();
        return request;
    }

    public boolean isHitAlbumGroupArticleScenario() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 663) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 663).accessFunc(663, new Object[0], this);
        }
        // No album response means false, without consulting the AB test.
        if (albumPictureResponse == null) {
            return false;
        }
        return albumPictureResponse.pictureGroupArticleCount > 0 && HotelUtils.isHitAlbumGroupArticleABTest(isOverseaHotel());
    }

    public boolean isHitAlbumGroupArticleExposedScenario() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 664) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 664).accessFunc(664, new Object[0], this);
        }
        // Unlike the method above, a missing album response does not block this. The result then
        // depends only on the AB test. Only a known count of zero or less gives false.
        if (null != albumPictureResponse && albumPictureResponse.pictureGroupArticleCount <= 0) {
            return false;
        }
        return HotelUtils.isHitAlbumGroupArticleExposedABTest(isOverseaHotel());
    }

    public void onGetRoomDataByKeywordsSuccess(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 665) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 665).accessFunc(665, new Object[]{response}, this);
            return;
        }
        // The old response is cleared before the new one is set. Basic room models are then
        // requested from the new response, and the returned list is not kept here.
        mSearchRoomListHelper.clearResponse();
        mSearchRoomListHelper.setRoomListResponse(response);
        mSearchRoomListHelper.getBasicRoomModels();
    }

    public InHotelFoodRequest getInHotelFoodRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 666) != null) {
            return (InHotelFoodRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 666).accessFunc(666, new Object[0], this);
        }
        InHotelFoodRequest request = new InHotelFoodRequest();
        request.cityID = getHotelCityId();
        request.hotelId = getHotelId();
        // The food request always asks for type "RESTAURANT" for this hotel and its city.
        request.type = "RESTAURANT";
        return request;
    }

    public void setInHotelFoodResponse(InHotelFoodResponse inHotelFoodResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 667) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 667).accessFunc(667, new Object[]{inHotelFoodResponse}, this);
            return;
        }
        this.foodResponse = inHotelFoodResponse;
    }

    public InHotelFoodResponse getInHotelFoodResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 668) != null) {
            return (InHotelFoodResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 668).accessFunc(668, new Object[0], this);
        }
        return this.foodResponse;
    }

    public String getPageToken() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 669) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 669).accessFunc(669, new Object[0], this);
        }
        return pageToken;
    }

    // 详情页接口返回的提示类型为1时视为命中新客
    public boolean hasNewCustomer() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 670) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 670).accessFunc(670, new Object[0], this);
        }
        if (detailResponse == null)
            return false;
        return detailResponse.hotelTipsShowType == 1;
    }

    public void saveNewCustomerSp(String type, String plainHotelIds) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 671) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 671).accessFunc(671, new Object[]{type, plainHotelIds}, this);
            return;
        }
        // "1" stores under the tile key and "2" under the fold key. Any other type stores nothing.
        if("1".equalsIgnoreCase(type)) {
            HotelSharedPreferenceUtils.getInstance().saveStringValue(HOTEL_ROOM_NEWCUSTOMER_SP_TILE, plainHotelIds);
        } else if("2".equalsIgnoreCase(type)) {
            HotelSharedPreferenceUtils.getInstance().saveStringValue(HOTEL_ROOM_NEWCUSTOMER_SP_FOLD, plainHotelIds);
        }
    }

    // 从火萤中获取数据传给金字塔接口曝光
    public HotelPyramidExposureRequest buildHotelPyramidExposureRequest () {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 672) != null) {
            return (HotelPyramidExposureRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 672).accessFunc(672, new Object[0], this);
        }
        HotelPyramidExposureRequest request = new HotelPyramidExposureRequest();
        // With no firefly data an empty request is returned rather than null. Only the first entry
        // is used after this.
        if (CollectionUtils.isEmpty(getFireflyInfos())) { return request; }
        FireflyInfo info = getFireflyInfos().get(0);

        // Assumes the first entry's hotelInfo and redPacketInfo are non-null; either being null
        // throws here.
        request.hotelId = info.hotelInfo.hotelID;
        request.adHotelTrace = info.redPacketInfo.traceAdContextId;
        request.source = info.redPacketInfo.redPacketCategory;
        request.promotionId = info.redPacketInfo.promotionId;
        return request;
    }

    // 从火萤中获取数据传给金字塔接口打点事件
    public HotelPyramidEventTrackingRequest buildHotelPyramidEventTrackingRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 673) != null) {
            return (HotelPyramidEventTrackingRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 673).accessFunc(673, new Object[0], this);
        }
        HotelPyramidEventTrackingRequest request = new HotelPyramidEventTrackingRequest();
        if (CollectionUtils.isEmpty(getFireflyInfos())) { return request; }
        FireflyInfo info = getFireflyInfos().get(0);

        // Same precondition as the exposure request: hotelInfo and redPacketInfo must be non-null.
        request.hotelId = info.hotelInfo.hotelID;
        request.adHotelTrace = info.redPacketInfo.traceAdContextId;
        request.availableIds = info.redPacketInfo.availableIds;
        request.promotionId = info.redPacketInfo.promotionId;
        // Carries this page's hotel id next to the firefly hotel id, which can differ.
        request.detailHotelId = getHotelId();
        return request;
    }

    public boolean getIsInTileRoomListOptimization(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 674) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 674).accessFunc(674, new Object[0], this);
        }
        // Overseas hotels read the variant from mobile config. Inland hotels read it from the AB
        // mapping. The same experiment key is used for both.
        if(isOverseaHotel()){
            String overSeaABTest = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "210112_HTL_iwlzs");
            // Variant C or D enables tile mode. The result is also cached in the public field as a
            // side effect.
            return isInTileRoomListOptimization = (overSeaABTest.equalsIgnoreCase("C") || overSeaABTest.equalsIgnoreCase("D"));
        }
        return isInTileRoomListOptimization = (HotelABTMapping.map.get("210112_HTL_iwlzs").isHitC() ||HotelABTMapping.map.get("210112_HTL_iwlzs").isHitD());
    }

    public boolean getIsInFolderRoomListOptimization(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 675) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 675).accessFunc(675, new Object[0], this);
        }
        if(isOverseaHotel()){
            String overSeaABTest = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "210112_HTL_iwlzs");
            // Variant B or D enables folder mode, so D turns on both tile and folder.
            return isInFolderRoomListOptimization = (overSeaABTest.equalsIgnoreCase("B") || overSeaABTest.equalsIgnoreCase("D"));
        }
        // Assumes the AB mapping has an entry for this key; a missing entry throws.
        return isInFolderRoomListOptimization = (HotelABTMapping.map.get("210112_HTL_iwlzs").isHitB() || HotelABTMapping.map.get("210112_HTL_iwlzs").isHitD());
    }

    public ScenarioViewModel getScenarioViewModelInfoData(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 676) != null) {
            return (ScenarioViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 676).accessFunc(676, new Object[0], this);
        }
        // Returns null if the response, additionalData or viewModel is missing.
        if(null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData || null == roomViewModel.getRoomListResponse().additionalData.viewModel){
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData.viewModel;
    }

    public RoomListExtraInfo getRoomListExtraInfoData(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 677) != null) {
            return (RoomListExtraInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 677).accessFunc(677, new Object[0], this);
        }
        if(null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData || null == roomViewModel.getRoomListResponse().additionalData.roomListExtraInfo){
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData.roomListExtraInfo;
    }

    public boolean isNewVersionRoomFloatCalendar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 678) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 678).accessFunc(678, new Object[0], this);
        }
        // Only a display control with id 888 and value "B" (any case) selects the new calendar.
        HotelDisplayControl control = HotelRoomListManager.findDisplayControl(getRoomListResponse(), 888);
        return control != null && "B".equalsIgnoreCase(control.value);
    }

    public HotelDetailBannerResponse getHotelDetailBannerResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 679) != null) {
            return (HotelDetailBannerResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 679).accessFunc(679, new Object[0], this);
        }
        return mHotelDetailBannerResponse;
    }

    public void setHotelDetailBannerResponse(HotelDetailBannerResponse hotelDetailBannerResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 680) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 680).accessFunc(680, new Object[]{hotelDetailBannerResponse}, this);
            return;
        }
        this.mHotelDetailBannerResponse = hotelDetailBannerResponse;
    }

    public boolean isMHotSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 681) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 681).accessFunc(681, new Object[0], this);
        }
        // Prefix match is case-sensitive.
        return getSourceTag().startsWith("mhotsale");
    }

    public ArrayList<HotelDetailBannerModel> getNewHotelDetailBannerDataV2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 682) != null) {
            return (ArrayList<HotelDetailBannerModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 682).accessFunc(682, new Object[0], this);
        }
        // An empty list is reported as null, not as an empty list, so callers only need a null
        // check. Otherwise the response's own list is returned, not a copy.
        if (mHotelDetailBannerResponse == null || mHotelDetailBannerResponse.detailBannerModels == null || mHotelDetailBannerResponse.detailBannerModels.isEmpty()) {
            return null;
        }
        return mHotelDetailBannerResponse.detailBannerModels;
    }

    public void  setShoppingCartAttributeViewModelFromOrder(HotelDetailAttributeViewModel viewModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 683) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 683).accessFunc(683, new Object[]{viewModel}, this);
            return;
        }
        shoppingCartAttributeViewModelFromOrder = viewModel;
    }

    public String getStarPlanetId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 684) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 684).accessFunc(684, new Object[0], this);
        }
        // Requires pageRequest to be set before this is called.
        return pageRequest.mStarPlanetId;
    }

    public HotelBusinessAdditionalData getRoomListAdditionalData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 685) != null) {
            return (HotelBusinessAdditionalData) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 685).accessFunc(685, new Object[0], this);
        }
        if (null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData) {
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData;
    }

    /**
     * @return 详情页的所有实验号
     */
    public List<ABExperiment> getDetailABExperiment() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 686) != null) {
            return (List<ABExperiment>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 686).accessFunc(686, new Object[0], this);
        }
        // Without a response an empty list is returned. With one, the response's list is returned
        // as-is and may be null.
        if (detailResponse == null) return new ArrayList<>();
        return detailResponse.abtResults;
    }

    public String getHotelXProductToken() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 687) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 687).accessFunc(687, new Object[0], this);
        }
        // Yields "" when the response or xProducts is missing. The token itself may still be null.
        return detailResponse != null && detailResponse.xProducts != null ? detailResponse.xProducts.token : "";
    }

    /**
     * 是否有购物车悬浮按钮
     * @return 有返回true;否则返回false
     */
    public boolean isCartBtnFloatScence(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 688) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 688).accessFunc(688, new Object[0], this);
        }
        // Needs exactly one unit of quantity, not at least one, plus the inland C variant.
        return getQuantity() == 1 && isInlandCajgHitC();
    }

    /**
     * 获取购物车中房型数量
     */
    public int roomListroomListInShoppingCartSize(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 689) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 689).accessFunc(689, new Object[0], this);
        }
        if(shoppingCartViewModel != null && shoppingCartViewModel.getShoppingCart() != null){
            // Returns 0 when there is no cart or no cart data.
            return shoppingCartViewModel.getShoppingCart().getRoomCount();
        }
        return 0;
    }

    /**
     * 国内酒店是否命中210624_HTL_cajg实验C版
     */
    private boolean isInlandCajgHitC() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 690) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 690).accessFunc(690, new Object[0], this);
        }
        if(isInland() && HotelABTMapping.map != null){
            // The map null check does not cover a missing entry for this key; that would throw
            // here.
            return HotelABTMapping.map.get("210624_HTL_cajg").isHitC();
        }
        return false;
    }

    // 间数不少于2且数量不少于1时展示
    public static boolean isShowRoomMultiRoomQuantityMultiNightTotalPrice(int savedRoomQuantity, int quantity) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 3) != null) {
            // Static method, so the dispatcher receives null as the instance.
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 3).accessFunc(3, new Object[]{savedRoomQuantity, quantity}, null);
        }
        // Both limits are inclusive: (2, 1) shows and (1, 5) does not.
        return savedRoomQuantity >= 2 && quantity >= 1;
    }

    /**
     * 特色酒店类型
     *
     * @return int
     */
    public int getFeatureHotelType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 425) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 425).accessFunc(425, new Object[0], this);
        }
        // Always 0 here.
        return 0;
    }

    public String getKey() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 429) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 429).accessFunc(429, new Object[0], this);
        }
        // Always "" here.
        return "";
    }

    /**
     * 是否命中 B 版实验，始终返回true
     */
    public boolean isEnterJLGHBTestBVersion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 636) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 636).accessFunc(636, new Object[0], this);
        }
        return true;
    }

    //=====================================页面请求与回包（详情页片段调用）=======================================

    /**
     * Response of the user's browse-history hotel list; the fragment stores it here before the
     * recommend module refreshes.
     */
    public HotelListSearchV2Response browseResponse;

    /**
     * Unread count of the online-service chat, shown in the room dialog.
     */
    public int opChatUnReadMessageCount = 0;

    private HotelMeetingRoomResponse meetingRoomResponse;
    private HotelSpecialInfoResponse hotelSpecialInfoResponse;
    private InsideFlagshipStoreSearchResponse insideFlagshipStoreSearchResponse;
    private RecommendProductForBUSearchResponse recommendProductForBUSearchResponse;
    private SameZoneHotelSearchResponse sameZoneHotelSearchResponse;
    private HotelDetailAdditionSearchResponse additionSearchResponse;
    private FireflyRedPacketInfo fireflyRedPacketInfo;

    public HotelMeetingRoomRequest getMeetingRoomRequest() {
        HotelMeetingRoomRequest request = new HotelMeetingRoomRequest();
        request.hotelID = getHotelId();
        request.cityID = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        return request;
    }

    public void setMeetingRoomResponse(HotelMeetingRoomResponse response) {
        this.meetingRoomResponse = response;
    }

    public HotelSpecialInfoRequest getHotelSpecialInfoRequest() {
        HotelSpecialInfoRequest request = new HotelSpecialInfoRequest();
        request.hotelID = getHotelId();
        request.cityID = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        return request;
    }

    public void setHotelSpecialInfoResponse(HotelSpecialInfoResponse response) {
        this.hotelSpecialInfoResponse = response;
    }

    public InsideFlagshipStoreSearchRequest createInsideFlagshipStoreSearchRequest() {
        InsideFlagshipStoreSearchRequest request = new InsideFlagshipStoreSearchRequest();
        request.hotelID = getHotelId();
        request.cityID = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        return request;
    }

    public void setInsideFlagshipStoreSearchResponse(InsideFlagshipStoreSearchResponse response) {
        this.insideFlagshipStoreSearchResponse = response;
    }

    public RecommendProductForBUSearchRequest getRecommendProductForBUSearchRequest() {
        RecommendProductForBUSearchRequest request = new RecommendProductForBUSearchRequest();
        request.hotelID = getHotelId();
        request.cityID = getHotelCityId();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        return request;
    }

    public void setRecommendProductForBUSearchResponse(RecommendProductForBUSearchResponse response) {
        this.recommendProductForBUSearchResponse = response;
    }

    public void setSameZoneHotelSearchResponse(SameZoneHotelSearchResponse response) {
        this.sameZoneHotelSearchResponse = response;
    }

    /**
     * Hotels around this one (the hot zone), built like the nearby search of the around-hotel
     * list: the hotel's city, dates and star filter, centred on the hotel's own coordinate.
     */
    public HotelListSearchV2Request getHotelDetailHotZoneRequest() {
        CtripLatLng latLng = toCtripLatLng(isOverseaHotel(), getCoordinateItemList());
        HotelListSearchV2Request request = HotelListMainSender.buildNearByHotelRequest(getHotelCityId(),
                getCheckInDate(), getCheckOutDate(), getHotelId(),
                isOverseaHotel() ? CTCountryType.OVERSEA : CTCountryType.Domestic, isTodayBeforeDawn(),
                latLng.latitude + "", latLng.longitude + "", 0, pageRequest.starFilter, null, false);
        return request;
    }

    /**
     * The hotels the user browsed in this session (the detail answers' record "#hotel_user_browse"), newest first,
     * each once and this hotel left out, priced for this stay: they are the request's topHotels, and its city (-1) is
     * none, so the answer lists them alone (none when no other hotel was browsed).
     */
    public HotelListSearchV2Request getUserBrowseHistoryListRequest() {
        HotelListSearchV2Request request = new HotelListSearchV2Request();
        java.util.LinkedHashSet<String> browsed = new java.util.LinkedHashSet<>();
        Object history = Session.getSessionInstance().getAttribute("#hotel_user_browse");
        if (history instanceof ArrayList) {
            ArrayList<?> ids = (ArrayList<?>) history;
            for (int i = ids.size() - 1; i >= 0; i--) {
                browsed.add(String.valueOf(ids.get(i)));
            }
        }
        browsed.remove(String.valueOf(getHotelMasterId()));
        request.topHotels = TextUtils.join(",", browsed);
        HotelSearchSetting searchSetting = new HotelSearchSetting();
        searchSetting.cityID = -1;
        searchSetting.checkInDate = getCheckInDate();
        searchSetting.checkOutDate = getCheckOutDate();
        request.searchSetting = searchSetting;
        request.hiddenHotelID = "" + getHotelId();
        request.subBusinessType = isOverseaHotel() ? 2 : 1;
        BasicFilterSetting sortingInfo = new BasicFilterSetting();
        sortingInfo.pageIndex = 1;
        sortingInfo.pageSize = 10;
        sortingInfo.direction = BasicDirectionTypeEnum.ASC;
        request.sortingInfo = sortingInfo;
        request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        return request;
    }

    /**
     * The addition search is sent for a page that knows its hotel.
     */
    public boolean needSendHotelDetailAdditionSearchRequest() {
        return getHotelId() > 0;
    }

    /**
     * Asks for the detail page's tip (type 2) for this hotel, city and stay.
     */
    public HotelDetailAdditionSearchRequest getHotelDetailAdditionSearchRequest() {
        HotelDetailAdditionSearchRequest request = new HotelDetailAdditionSearchRequest();
        request.countryType = isOverseaHotel() ? 2 : 1;
        request.type = 2;
        request.cityID = getHotelCityId();
        request.checkin = getCheckInDate();
        request.checkout = getCheckOutDate();
        request.count = HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isTodayBeforeDawn());
        HotelEncourageUserInfoModel hotelInfo = new HotelEncourageUserInfoModel();
        hotelInfo.hotelID = getHotelId();
        request.hotelEncourageUserInfoList.add(hotelInfo);
        return request;
    }

    public void setAdditionSearchResponse(HotelDetailAdditionSearchResponse response) {
        this.additionSearchResponse = response;
    }

    public void setfireflyRedPacketInfo(FireflyRedPacketInfo info) {
        this.fireflyRedPacketInfo = info;
    }

    /**
     * Takes the competitor-app answer: the tip shows only when competitor apps were found.
     */
    public void initHotelJPTCData(ClientCompetitorAppResponse response) {
        if (response == null) {
            return;
        }
        setShowCompetitorAppTip(!CollectionUtils.isListEmpty(response.competitorAppGroup));
        setCompetitorAppTip(response.inspireText);
        setCompetitorAppUrl(response.inspireImageUrl);
    }

    /**
     * The competitor tip while it is to be shown, else "".
     */
    public String getHotelJPICToast() {
        return pendingFlag && competitorAppTip != null ? competitorAppTip : "";
    }

    /**
     * Shop mode of the page: the head style it asks the detail service for (showShopMode).
     */
    public int get2PShopMode() {
        return hotelDetailHeadStyle;
    }

    /**
     * The homestay mark of the travel-time request.
     */
    public boolean isInnShopHotel() {
        return isMinSuHotel();
    }

    // The page holds no data for the flags and texts below (no field of the request or responses
    // carries them), so each gives its plain default.

    public boolean isExtend() {
        return false;
    }

    public boolean isHighStarLuxHotel() {
        return false;
    }

    public boolean isShopDecorationHotel() {
        return false;
    }

    public boolean isHighStarShopHotel() {
        return false;
    }

    public boolean isLowStarShopHotel() {
        return false;
    }

    public boolean isHitDwyh1B() {
        return false;
    }

    public boolean isHitDwyh1C() {
        return false;
    }

    public boolean isHitPriceEncourageB() {
        return false;
    }

    public boolean isShowNewPriceStyle() {
        return false;
    }

    public boolean isExchangeRoomNameAndRoomInfoRow() {
        return false;
    }

    public boolean isShowWindowInfoOnRoomViewItem() {
        return false;
    }

    public boolean needShowJumpToListBubble() {
        return false;
    }

    public String getPromotionRemark() {
        return "";
    }

    public String getNetStarGroupId() {
        return "";
    }

    /**
     * 0 lets the fragment decide the low-star look from the star rating.
     */
    public int getPictureRateIndex() {
        return 0;
    }

    public List<RoomFoodOptionInfo> getRoomFoodOptionList() {
        return new ArrayList<>();
    }

    /**
     * No shared-element rect is handed to this page, so there is no transition image.
     */
    public Rect getShareImageRect() {
        return null;
    }

    public HotelOrderPageRequest getHotelOrderPageRequest(HotelRoomInfoWrapper roomInfoWrapper, boolean selected) {
        RoomExtraInfo info = new RoomExtraInfo();
        info.roomInfoWrapper = roomInfoWrapper;
        info.selected = selected;
        return getHotelOrderPageRequest(info);
    }
}
