package ctrip.android.hotel.detail.viewmodel;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupResponse;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailBannerResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelPriceCalendarResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.OpRedQuestionListResponse;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.FestivalConfigModel;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentStatGroupItem;
import ctrip.android.hotel.contract.model.HotelCommentTagInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductSalePrice;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.LastBookedRoomInfo;
import ctrip.android.hotel.detail.view.businessModule.state.ModuleState;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ImageBundle;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    private String checkInDate = "";

    private String checkOutDate = "";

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

        public CouponReceiveInfo couponReceiveInfo;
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

}
