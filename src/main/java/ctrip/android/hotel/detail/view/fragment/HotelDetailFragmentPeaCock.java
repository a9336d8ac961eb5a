/*
 * Runs a hotel detail screen built as one grouped list on roomListView. onCreate reads the page
 * request from the activity intent into the shared view model mDetailCacheBean and sends the first
 * requests. onViewCreated then builds the title bar, the header and the business modules kept in
 * moduleMap. Each request carries a Message from uiHandler, so its reply comes back to
 * RoomMessageHandler, which stores the data in mDetailCacheBean and refreshes the modules that
 * depend on it; failures arrive under the negated message code. The detail reply and the room list
 * reply lead, after a short delay, to a single batch of side requests on a thread pool.
 * groupAdapter is rebuilt from scratch by refreshRoomModules in a fixed order (top modules, the
 * room section, bottom modules), and booking runs through bookRoom, prepareBook and jumpToBooking,
 * with onRegisterCallback resuming it after a login.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.ViewCache;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.UploadImagePageRequest;
import ctrip.android.hotel.common.interf.SyncCallBackT;
import ctrip.android.hotel.detail.activity.HotelDetailActivity;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchRequest;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendRequest;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.detail.requests.HotelDetailRequestSender;
import ctrip.android.hotel.detail.view.DetailPageHelper;
import ctrip.android.hotel.detail.view.ViewManager;
import ctrip.android.hotel.detail.view.base.HotelBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailPickModeTitleHolder;
import ctrip.android.hotel.detail.view.base.SimpleBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.SubRoomHolder;
import ctrip.android.hotel.detail.view.base.holders.GalleryBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holders.RoomBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holders.TitleBarHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomModule;
import ctrip.android.hotel.detail.view.businessModule.CreditPurchaseModule;
import ctrip.android.hotel.detail.view.businessModule.DetailModule;
import ctrip.android.hotel.detail.view.businessModule.ExtraInfoModule;
import ctrip.android.hotel.detail.view.businessModule.FoodDetailModule;
import ctrip.android.hotel.detail.view.businessModule.FoodSubModule;
import ctrip.android.hotel.detail.view.businessModule.HeaderModule;
import ctrip.android.hotel.detail.view.businessModule.LoadingModule;
import ctrip.android.hotel.detail.view.businessModule.ModuleBinder;
import ctrip.android.hotel.detail.view.businessModule.ModuleParams;
import ctrip.android.hotel.detail.view.businessModule.NearbyModule;
import ctrip.android.hotel.detail.view.businessModule.PriceModule;
import ctrip.android.hotel.detail.view.businessModule.PromotionModule;
import ctrip.android.hotel.detail.view.businessModule.QaModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendModule;
import ctrip.android.hotel.detail.view.businessModule.RoomFallbackModule;
import ctrip.android.hotel.detail.view.businessModule.RoomFilterModule;
import ctrip.android.hotel.detail.view.businessModule.RoomGroupModule;
import ctrip.android.hotel.detail.view.businessModule.RoomInfoModule;
import ctrip.android.hotel.detail.view.businessModule.SpecialOfferModule;
import ctrip.android.hotel.detail.view.businessModule.TagServiceModule;
import ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.CouponReceiveHandler;
import ctrip.android.hotel.detail.view.businessModule.promotionmodules.PromotionBannerModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.CommentModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.FacilityModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.FoodTagModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.HotelTagModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.ProductModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.RecommendTagModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.RoomSortModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.SameBrandHotelModule;
import ctrip.android.hotel.detail.view.businessModule.tagmodules.SameTypeHotelModule;
import ctrip.android.hotel.detail.view.helpers.RoomActionHelper;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialogHelper;
import ctrip.android.hotel.detail.view.roomcontrol.BasicRoomListManager;
import ctrip.android.hotel.detail.view.roomcontrol.CalendarHelper;
import ctrip.android.hotel.detail.view.roomcontrol.RoomPageState;
import ctrip.android.hotel.detail.view.roomcontrol.TagServiceHelper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailViewModel;
import ctrip.android.hotel.model.ClientCompetitorAppResponse;
import ctrip.android.hotel.model.DetailPageTagServiceSearchRequest;
import ctrip.android.hotel.model.DetailPageTagServiceSearchResponse;
import ctrip.android.hotel.contract.HotelBookCheckResponse;
import ctrip.android.hotel.model.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.model.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.model.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeRequest;
import ctrip.android.hotel.model.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.model.HotelListSearchV2Request;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.model.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.model.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.model.HotelRoomListRequest;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.model.HotelSpecialInfoRequest;
import ctrip.android.hotel.model.HotelSpecialInfoResponse;
import ctrip.android.hotel.model.RecommendProductForBUSearchRequest;
import ctrip.android.hotel.model.RecommendProductForBUSearchResponse;
import ctrip.android.hotel.model.enumclass.OperateTypeEnum;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.android.hotel.model.model.FireflyInfo;
import ctrip.android.hotel.model.model.FireflyRedPacketInfo;
import ctrip.android.hotel.model.model.HotelBasicItemSettingModel;
import ctrip.android.hotel.model.model.HotelDownloadableTrace;
import ctrip.android.hotel.model.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.model.model.HotelMeetingRoomRequest;
import ctrip.android.hotel.model.model.HotelMeetingRoomResponse;
import ctrip.android.hotel.contract.model.HotelTagDetail;
import ctrip.android.hotel.sender.database.HotelDBUtils;
import ctrip.android.hotel.sender.database.cache.HotelCacheableDB;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.view.UI.abt.HotelABTMaping;
import ctrip.android.hotel.view.UI.detail.CallbackAgent;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.increment.HotelIncrementFileUtils;
import ctrip.android.hotel.view.UI.inquire.HotelOverseasCheckinNumFragment;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.room.RoomInfo;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.UI.utils.SafeServiceUICallBackInterface;
import ctrip.android.hotel.view.common.hotelcookie.HotelCookieBusiness;
import ctrip.android.hotel.view.common.hotelcookie.HotelCookieManager;
import ctrip.android.hotel.view.common.hotelplugin.HotelForFlightPlusPlugin;
import ctrip.android.hotel.view.common.tools.CommonUtils;
import ctrip.android.hotel.view.common.tools.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.session.Session;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DragHandler;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.CreditPurchaseEvent;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.viewmodel.citylist.HotelCity;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.jscore.InjectFunctionCallBack;
import ctrip.android.jscore.JSCExcuteManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.citylist.CityModel;
import ctrip.business.handle.PriceType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.page.CtripPageManager;
import ctrip.business.page.OnPopPageCallback;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the list, this fragment receives filter, dialog and room-group callbacks. The static
 * RoomPageState fields and DEFAULT_SHOW_COUNT that it writes are shared by every instance, so
 * whichever page writes last wins until the other re-applies its values.
 */
public class HotelDetailFragmentPeaCock extends HotelDetailBaseFragment
        implements AdapterView.OnItemClickListener, RoomGroupModule.Listener,
        HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack {
    /**
     * Values stored in calendarPickType just before a calendar opens, so that onDataSynEvent can
     * tell calendarHelper which end of the stay the user picked.
     */
    public static final int CHECK_IN = 1;
    public static final int CHECK_OUT = 2;
    /**
     * Login tags. onRegisterCallback compares the returned tag with these same literals to decide
     * whether to resume booking or favoriting after the user signs in.
     */
    public static final String TAG_LOGIN_BEFORE_ENSHRINE = "login_before_enshrine";
    /**
     * Dialog tag checked by onSingleBtnClick, which finishes the activity when that dialog's
     * button is pressed.
     */
    public static final String TAG_REQUEST_HOTEL_DETAIL_FAIL = "REQUEST_HOTEL_DETAIL_FAIL";
    public static final String TAG_LOGIN_BEFORE_BOOK = "login_before_book";
    public static final String TAG_LOGIN_VENDOR_BOOK = "LOGIN";
    /**
     * Dialog tag for which onPositiveBtnClick deletes the hotel from favorites through the title
     * bar holder.
     */
    public static final String TAG_CONFIRM_REMOVE_FAVORITE = "CONFIRM_REMOVE_FAVORITE";
    public static final String PARAM_GROUP_STYLE_ROOM_LIST = "relate_group_style_room_list";

    public static final String TAG_SOURCE_FROM_INN_HOTEL = "source_from_inn_hotel";

    /**
     * Message codes for uiHandler. A sender gets a Message obtained with one of these codes, and
     * the reply comes back under the same code on success. The handler's case labels expect a
     * failure under the negated code; sendJPTCService, for example, multiplies what by -1. Codes
     * must stay unique and positive so that each positive and negative pair maps to exactly one
     * case.
     */
    public final static int MESSAGE_REQ_HOTEL_DETAIL = 1000;
    public final static int MESSAGE_REQ_ROOM_LIST = 1001;

    public final static int MESSAGE_REQ_TRAVEL_TIME = 1002;
    public final static int MESSAGE_REQ_SPECIAL_INFO = 1003;


    public final static int MESSAGE_REQ_GET_AROUND_HOTEL = 1004;

    public final static int MESSAGE_REQ_GET_RECOMMEND_PRODUCT = 1005;
    public final static int MESSAGE_REQ_QA = 1006;
    public final static int MESSAGE_REQ_COMMENT = 1007;
    public final static int MESSAGE_REQ_MEETING_ROOM = 1008;

    public final static int MESSAGE_REQ_SAME_BRAND_HOTEL = 1009;
    public final static int MESSAGE_REQ_SAME_TYPE_HOTEL = 1010;
    public final static int MESSAGE_REQ_ADDITION_SEARCH = 1011;
    public final static int MESSAGE_REQ_ROOM_SPLIT2 = 1012;

    public final static int MESSAGE_REQ_BOOK_CHECK = 1013;
    public final static int MESSAGE_REQ_FIRE_FLY = 1014;
    public final static String HOTEL_DETAIL_IS_AUTO_START_BOOKING = "HOTEL_DETAIL_IS_AUTO_START_BOOKING";
    public final static String HOTEL_DETAIL_PENDING_ANCHORED_SUBROOMID = "HOTEL_DETAIL_PENDING_ANCHORED_SUBROOMID";
    /**
     * This code carries no network reply. It is posted 80 ms after the room list (or its split
     * part) is in place, and it triggers sendAllSubServices.
     */
    public static final int MESSAGE_REQ_SEND_ALL_SUB_SERVICES = 1015;

    public static final int MESSAGE_REQ_RECEIVE_COUPON = 1016;

    public static final int MESSAGE_REQ_JPTC = 1017;

    /**
     * The field is static, so every detail page shares one value. bindTopModules overwrites it
     * from the view model before each rebuild and pushes it into basicRoomManager.
     * initBasicRoomManager reads whatever value it holds at that moment.
     */
    public static int DEFAULT_SHOW_COUNT = 6;

    // 一级房型操作类型
    private final int anchorRoomCode = 1;
    /**
     * Action codes kept in basicRoomAction by the entry points that re-request the room list:
     * anchorRoomCode (declared just above) by anchorRoomAndRefresh, resetRoomCode by
     * resetBasicRoomCourse, firstRoomCode by courseFirstBasicRoomCourse and anchorOpenCode by
     * anchorBasicRoomAndOpen.
     */
    private final int resetRoomCode = 2;
    private final int firstRoomCode = 3;
    private final int openBasicRoomCode = 4;
    private final int anchorOpenCode = 5;
    /**
     * Built in onCreate, before any view exists, and given the list view in onViewCreated. It
     * produces the adapter infos for opened basic rooms, collapsed rooms and the sold-out block
     * that addBasicRoomAdapterInfos appends.
     */
    private BasicRoomListManager basicRoomManager;
    /**
     * Created in initFragmentController and passed to every module through moduleParams. That is
     * why it must exist before initModules runs.
     */
    private RoomFragmentController fragmentController;
    private CalendarHelper calendarHelper;
    /**
     * Parsed from the activity intent in onCreate. Its hotelId also names the native page callback
     * that registerPageCallback adds and unregisterPageCallback removes.
     */
    private HotelDetailPageRequest pageRequest;
    /**
     * 映射module名称到module类
     */
    private HashMap<String, DetailModule> moduleMap = new HashMap<String, DetailModule>();
    private ImageLoader imageLoader;
    private PinnedHeaderCtripBottomRefreshListView roomListView;
    private DraggableLayout draggableLayout;
    private TextView pullDownText;
    private ImageView encourageImageView;
    /**
     * The single adapter behind roomListView. bindTopModules cleans it at every rebuild, and
     * modules, room blocks and header infos are then added back to it.
     */
    private GroupListAdapter groupAdapter = new GroupListAdapter();
    HotelDetailPickModeTitleHolder pickModeTitleHolder = new HotelDetailPickModeTitleHolder();
    /**
     * Created lazily by refreshStickyBar the first time the reply has room rows, and null until
     * then. The scroll listener and handleRoomListResult both check for that.
     */
    SubRoomHolder stickyBarHolder;
    public HotelBasicInfoHolder mHotelDetailBasicInfoHolder;
    public TitleBarHolder mHotelDetailTitleBarHolder;
    /**
     * Set by initFireflyInfo when a red packet description has tag text, and set to null when the
     * packet expires. When present, bindTopModules adds it to the adapter first.
     */
    private AdapterInfo fireflyAdapterInfo;
    private AdapterInfo promotionAdapterInfo;
    /**
     * Created as the fragment object is constructed, so it is bound to the Looper of the
     * constructing thread. Every request reply, the delayed side-request trigger and
     * refreshListTask run through it.
     */
    private RoomMessageHandler uiHandler = new RoomMessageHandler();
    private AdapterInfo placeholderAdapterInfo;
    /**
     * If this is set, showLoadingModules removes it from the adapter before adding the loading
     * module.
     */
    private AdapterInfo noRoomAdapterInfo;
    /**
     * Recorded by anchorRoomAndRefresh and resetBasicRoomCourse before the room list is requested
     * again.
     */
    private int pendingBasicRoomId;
    /**
     * Basic room id that openSubRoomAndAnchored scrolls to when the next room list reply arrives.
     * A value of 0 means nothing is pending. It is cleared only after the room is found in the new
     * data.
     */
    private int pendingAnchorRoomId;
    /**
     * Read together with pendingAnchorRoomId. When it is true, openSubRoomAndAnchored also starts
     * booking the anchored room's representative sub room, provided that room is generally
     * bookable.
     */
    private boolean pendingOpenSubRoom;
    private int basicRoomAction = 0;

    /**
     * The room the user chose to book. It survives recreation through onSaveInstanceState and
     * onCreate, and the login callbacks read it to resume booking once the user has signed in.
     */
    private HotelRoomInfoWrapper selectedRoomInfo;
    /**
     * Toggled by the test-environment touch view and pushed into basicRoomManager before the room
     * modules are rebuilt.
     */
    boolean debugModeEnabled;
    /**
     * Set only while a book check request is in flight. RoomMessageHandler dismisses it before
     * handling any message, so it never outlives the reply.
     */
    private CtripBaseDialogFragmentV2 loadingDialog;
    /**
     * Filled from the cached location in sendGetAroundHotelsListService, then handed to
     * openExtendService when a type 2 tag service is clicked.
     */
    private String latitudeString;
    private String longitudeString;

    /**
     * Registered on the application context for the price change broadcast. Each broadcast runs
     * sendRoomListService, so the date check and the optional special info step apply here too.
     */
    private BroadcastReceiver priceChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            sendRoomListService();

        }
    };

    /**
     * This static class holds the fragment only through a WeakReference, so the local broadcast
     * registration alone does not keep the fragment reachable. Once the fragment has been
     * collected, broadcasts are dropped.
     */
    private static class H5ResetBasicRoomReceiver extends BroadcastReceiver {

        private WeakReference<Fragment> receiverFragment;

        public H5ResetBasicRoomReceiver(Fragment receiverFragment) {
            this.receiverFragment = new WeakReference<Fragment>(receiverFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiverFragment == null || receiverFragment.get() == null) {
                return;
            }
            Fragment fragment = receiverFragment.get();
            // The payload is JSON in the jsonData extra, and optInt returns 0 for a missing key.
            // Example: {"hotelId":5,"roomId":12} on hotel 5 re-requests the list, then anchors and
            // opens room 12. Without roomId, the first basic room is anchored instead. With
            // hotelId 6, nothing happens. With foodClick 1, the food section is anchored whatever
            // the hotel id.
            if ("h5_reset_basic_room".equals(intent.getAction())
                    && fragment instanceof HotelDetailFragmentPeaCock) {
                String json = intent.getStringExtra("jsonData");
                if (StringUtil.emptyOrNull(json)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int roomID = jsonObject.optInt("roomId");
                    int hotelId = jsonObject.optInt("hotelId");
                    int foodClick = jsonObject.optInt("foodClick");
                    // 餐食点击只需锚点
                    if (foodClick == 1) {
                        ((HotelDetailFragmentPeaCock) fragment).anchorFoodModule();
                    } else if (((HotelDetailFragmentPeaCock) fragment).mDetailCacheBean != null
                            && ((HotelDetailFragmentPeaCock) fragment).mDetailCacheBean.getHotelId() == hotelId) {
                        if (roomID > 0) {
                            ((HotelDetailFragmentPeaCock) fragment).anchorBasicRoomAndOpen(roomID);
                        } else {
                            ((HotelDetailFragmentPeaCock) fragment).anchorFirstBasicRoomCorceWithOpenSubRooms();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Lock taken by DelayedTipRunnable while it reads timerTipText and shows the toast.
     */
    private Object timerLock = new Object();

    private H5ResetBasicRoomReceiver h5ResetReceiver = new H5ResetBasicRoomReceiver(this);

    /**
     * Posted on tipHandler ten seconds after an addition search reply carries a timer tip. It
     * shows whatever timerTipText holds at the moment it runs.
     */
    private class DelayedTipRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (timerLock) {
                showTipToast(timerTipText);
            }
        }

    }

    /**
     * Central reply dispatcher. It drops every message once the fragment has no activity.
     * Otherwise it dismisses any loading dialog first, so the book check spinner is cleared
     * whatever the outcome.
     */
    private class RoomMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            dismissLoadingDialog();
            String traceId;
            switch (msg.what) {
                case MESSAGE_REQ_HOTEL_DETAIL:
                    Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL");
                    handleHotelDetailResponse((HotelDetailSearchV2Response) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_HOTEL_DETAIL:
                    Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL:error");
                    // When the detail request fails, the room list is still sent under the same
                    // condition the success path uses. Rooms therefore load even without hotel
                    // details.
                    sendRoomListIfNeeded();
                    break;
                case MESSAGE_REQ_ROOM_LIST:
                    Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST");
                    // Load state goes to 1 when doSendRoomListServiceV2 starts a request, 2 on a
                    // successful reply and 3 on failure.
                    mDetailCacheBean.setLoadState(2);
                    // onSelectFinish sets arg1 to 1 when a filter change needs no server call. In
                    // that case the filtered rooms are restored locally and msg.obj is not read.
                    // Otherwise msg.obj is the server reply, and the bundle may carry its trace
                    // id, which is stored before the list is rebuilt.
                    if (msg.arg1 == 1) {
                        refreshLocalFilterResult();
                    } else {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            traceId = bundle.getString("traceId");
                            mDetailCacheBean.setRoomTraceId(traceId);
                        }
                        handleRoomListResult((HotelRoomListResponse) msg.obj);
                    }
                    // Runs after the list has been rebuilt, so the first room is read from the new
                    // data. Any exception inside is swallowed by the reporter.
                    bookableTracer.reportBookableTrace();
                    break;
                case -1 * MESSAGE_REQ_ROOM_LIST:
                    bookableTracer.reportFailureTrace();
                    mDetailCacheBean.setLoadState(3);
                    showRoomListError();
                    Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST:error");
                    break;
                case MESSAGE_REQ_TRAVEL_TIME:
                    Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME");
                    handleTravelTimeResponse((HotelDetailTravelTimeResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_TRAVEL_TIME:
                    Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME:error");
                    break;

                case MESSAGE_REQ_SPECIAL_INFO:
                    Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO");
                    handleSpecialInfoResponse((HotelSpecialInfoResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_SPECIAL_INFO:
                    Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO:error");
                    // A failed special info request falls back to the plain room list request, so
                    // the rooms are fetched on both outcomes.
                    doSendRoomListServiceV2();
                    break;
                case MESSAGE_REQ_GET_AROUND_HOTEL:
                    Log.e("UIHandler", "MESSAGE_REQ_GET_AROUND_HOTEL:");
                    handleAroundHotelsResponse((DetailPageTagServiceSearchResponse) msg.obj);
                    break;

                case -1 * MESSAGE_REQ_GET_AROUND_HOTEL:
                    Log.e("UIHandler", "MESSAGE_REQ_GET_AROUND_HOTEL:error");
                    break;

                case MESSAGE_REQ_GET_RECOMMEND_PRODUCT:
                    Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT");
                    handleRecommendResponse((RecommendProductForBUSearchResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_GET_RECOMMEND_PRODUCT:
                    Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT:error");
                    break;
                case MESSAGE_REQ_QA:
                    Log.e("UIHandler", "MESSAGE_REQ_QA");
                    handleQaResponse((HotelQuestionAndAnswerInfoServiceSearchResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_QA:
                    Log.e("UIHandler", "MESSAGE_REQ_QA:error");
                    break;
                case MESSAGE_REQ_COMMENT:
                    Log.e("UIHandler", "MESSAGE_REQ_COMMENT");
                    handleCommentResponse((HotelCommentGroupSearchResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_COMMENT:
                    Log.e("UIHandler", "MESSAGE_REQ_COMMENT:error");
                    break;
                case MESSAGE_REQ_MEETING_ROOM:
                    Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM");
                    handleMeetingRoomResponse((HotelMeetingRoomResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_MEETING_ROOM:
                    Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM:error");
                    break;
                case MESSAGE_REQ_SAME_BRAND_HOTEL:
                    handleSameBrandHotelResponse((HotelListSearchV2Response) msg.obj);
                    Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL");
                    break;
                case -1 * MESSAGE_REQ_SAME_BRAND_HOTEL:
                    Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL:error");
                    break;
                case MESSAGE_REQ_SAME_TYPE_HOTEL:
                    handleSameTypeHotelResponse((HotelListSearchV2Response) msg.obj);
                    Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL");
                    break;
                case -1 * MESSAGE_REQ_SAME_TYPE_HOTEL:
                    Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL:error");
                    break;
                case MESSAGE_REQ_ADDITION_SEARCH:
                    Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH");
                    handleAdditionSearchResponse((HotelDetailAdditionSearchResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_ADDITION_SEARCH:
                    Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH:error");
                    break;
                case MESSAGE_REQ_ROOM_SPLIT2:
                    Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2");
                    handleRoomListSplitResponse((HotelRoomListResponse) msg.obj);
                    bookableTracer.reportBookableTrace();
                    break;
                case -1 * MESSAGE_REQ_ROOM_SPLIT2:
                    Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2:error");
                    // Split failures are traced as a server failure but leave the list as it was.
                    bookableTracer.traceServerFailure();
                    break;
                case MESSAGE_REQ_BOOK_CHECK:
                    Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK");
                    handleBookCheckSuccess((HotelBookCheckResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_BOOK_CHECK:
                    Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK:error");
                    // Of all the failure codes, only the book check shows an error dialog. The
                    // others are just logged.
                    handleErrorResponse((BusinessResponseEntity) msg.obj);
                    break;
                case MESSAGE_REQ_FIRE_FLY:
                    Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY");
                    handleFireflyResponse((HotelFireflyRecommendResponse) msg.obj);
                    break;
                case -1 * MESSAGE_REQ_FIRE_FLY:
                    Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY:error");
                    break;

                case MESSAGE_REQ_SEND_ALL_SUB_SERVICES:
                    sendAllSubServices();
                    break;
                case MESSAGE_REQ_RECEIVE_COUPON:
                    handleCouponResponse(msg.obj);
                    break;
                case MESSAGE_REQ_JPTC:
                // Success and failure both end in handleJptcResponse, which acts only when obj is
                // a ClientCompetitorAppResponse.
                case -1 * MESSAGE_REQ_JPTC:
                    handleJptcResponse(msg.obj);
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }

        /**
         * Removes every queued message and runnable on this handler, including replies already
         * posted but not yet handled. onDetach calls it so that those replies never touch a
         * detached fragment.
         */
        public void cancelPendingMessages() {
            Log.e("UIHandler", "CANCEL");
            this.removeCallbacksAndMessages(null);
        }


    }

    /**
     * One reporter per fragment, so its traceSent flag persists across every room list reload of
     * this page.
     */
    private BookableTraceReporter bookableTracer = new BookableTraceReporter();

    /**
     * Sends the first-room bookable traces after room list replies. Both public entry points
     * swallow every exception, so a tracing problem never interrupts the reply handling that
     * called them.
     */
    private class BookableTraceReporter {

        private boolean traceSent = false;

        private boolean isTraceSubmitted() {
            return this.traceSent;
        }

        public void reportBookableTrace() {
            try {
                traceFirstRoomBookable();
            } catch (Exception e) {
            }
        }


        public void reportFailureTrace() {
            try {
                traceServerFailure();
            } catch (Exception e) {
            }
        }


        private void traceFirstRoomBookable() {
            // Skipped in room-list-only mode and whenever a split request is still needed. The
            // split reply's handler case calls reportBookableTrace again once the rest of the
            // rooms are in.
            if (mDetailCacheBean.isRoomListOnlyMode() || mDetailCacheBean.needSplitRoomRequest()) {
                return;
            }
            final boolean isFromList;
            // isFromList is true only for this fragment's first trace, and only if the page was
            // opened from the hotel list. A later reload after a filter change always reports
            // false, because traceSent is set just below.
            if (!traceSent && pageRequest.isFromList) {
                isFromList = true;
            } else {
                isFromList = false;
            }
            traceSent = true;
            // 首个房型log
            HotelBasicRoomViewModel basicRoomModel = DetailPageHelper.getFirstBasicRoom(mDetailCacheBean);
            if (basicRoomModel != null && basicRoomModel.subRoomList != null && !basicRoomModel.subRoomList.isEmpty()) {
                final HotelRoomInfoWrapper roomInfo = (HotelRoomInfoWrapper) basicRoomModel.subRoomList.get(0);

                if (roomInfo != null) {
                    boolean bookable = roomInfo.isBookable();
                    boolean isSoldOut = roomInfo.isFull();
                    // Classifies the first sub room. Not bookable and full gives
                    // FULL_HOUSE&unBookable, not bookable alone gives unBookable, full alone gives
                    // FULL_HOUSE, and a bookable room with space leaves the string empty.
                    String free_room = "";
                    if (!bookable && isSoldOut) {
                        free_room = "FULL_HOUSE&unBookable";
                    } else if (!bookable) {
                        free_room = "unBookable";
                    } else if (isSoldOut) {
                        free_room = "FULL_HOUSE";
                    }
                    FireflyRedPacketInfo fireflyInfo = mDetailCacheBean.getFireflyRedPacket();
                    String firefly = "";
                    // The firefly price is reported only if a red packet is stored and the first
                    // basic room is a firefly room; otherwise the field stays empty.
                    if (fireflyInfo != null && basicRoomModel.isFireflyRoom) {
                        firefly = fireflyInfo.redPacketPrice.price.getPriceValueForDisplay();
                    }
                    boolean bHuaZhu = mDetailCacheBean.getHotelModel().isNormalHotel;
                    Map name = SharedUtils.traceRoomListFirstRoomBookableLog(bookable,
                            mDetailCacheBean.getHotelId(), free_room,
                            HotelRoomPriceUtil.getBasicRoomPriceForUnit(basicRoomModel).value.toString(), firefly,
                            basicRoomModel.getBaseRoomId(),
                            basicRoomModel.getRepresentSubRoom().getAverageTaxPrice().getPriceValueForDisplay(),
                            mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(),
                            basicRoomModel.getRepresentSubRoom().getRoomId(),
                            basicRoomModel.getRepresentSubRoom().getShadowId(),
                            basicRoomModel.getRepresentSubRoom().getVendorCode(),
                            isFromList,
                            HotelRoomPriceUtil.getBasicRoomPriceForTotal(basicRoomModel).value.toString(),
                            bHuaZhu);

                    HotelDetailActivity activity = (HotelDetailActivity) getActivity();
                    if (activity != null) {
                        final boolean fromListCopy = isFromList;
                        // The list-to-detail trace is built and sent on a pool thread. The same
                        // JSON string goes to the action log, parsed into a map, and to the
                        // incremental trace service.
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String actionName = DetailPageHelper.buildList2DetailTrace(bookable, fromListCopy,
                                        mDetailCacheBean, roomInfo).toString();
                                CtripActionLogUtil.logTrace("o_hotel_list2detail_check", (Map) com.alibaba.fastjson.JSONObject.parse(actionName));
                                HotelDownloadableTrace trace = new HotelDownloadableTrace();
                                trace.status = 1300;
                                trace.type = 7;
                                trace.jsonLog = actionName;
                                HotelIncrementFileUtils.senIncrementDataTraceService(trace);
                            }
                        });

                        activity.sendTrace(mDetailCacheBean.isOversea() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", name);
                    }
                }
            }
        }


        private void traceServerFailure() {
            // With no room data to report, the bookable trace is sent with fixed values (hotel id
            // -1, status severFail). The list-to-detail trace is built from an empty
            // HotelRoomInfoWrapper.
            Map name = SharedUtils.traceRoomListFirstRoomBookableLog(false,
                    -1, "severFail",
                    "0", "",
                    0,
                    "0",
                    "", "",
                    0,
                    0, 0,
                    false,
                    "0",
                    false);
            HotelDetailActivity activity = (HotelDetailActivity) getActivity();
            // Both traces are skipped when the fragment is no longer attached to an activity.
            if (activity != null) {
                activity.sendTrace(mDetailCacheBean.isOversea() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", name);

                String actionName = DetailPageHelper.buildList2DetailTrace(false, mDetailCacheBean.isFromHotelList(),
                        mDetailCacheBean, new HotelRoomInfoWrapper()).toString();
                CtripActionLogUtil.logTrace("o_hotel_list2detail_check", (Map) com.alibaba.fastjson.JSONObject.parse(actionName));
                HotelDownloadableTrace trace = new HotelDownloadableTrace();
                trace.status = 1300;
                trace.type = 7;
                trace.jsonLog = actionName;
                HotelIncrementFileUtils.senIncrementDataTraceService(trace);
            }
        }

    }

    /**
     * Removes the list header added in onViewCreated and gives the window back the activity as its
     * callback, undoing installWindowCallback. It then drops queued replies so that none is
     * handled after detaching.
     */
    @Override
    public void onDetach() {
        roomListView.removeHeaderView(basicInfoHeaderView);
        getActivity().getWindow().setCallback(getActivity());
        uiHandler.cancelPendingMessages();
        super.onDetach();
    }

    // 大图浏览时拦截返回键
    private void installWindowCallback() {
        // The activity's window callback is replaced by a CallbackAgent subclass. A back key while
        // the gallery pager is visible closes the gallery and reports the event as handled; every
        // other key and touch goes through CallbackAgent's own dispatch.
        getActivity().getWindow().setCallback(new CallbackAgent(getActivity()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                boolean handled;
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && galleryView.isViewPagerVisiableNew()) {
                    galleryView.finishPageView();
                    handled = true;
                } else {
                    handled = super.dispatchKeyEvent(event);
                }
                return handled;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return super.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Skips the date check and the special info step of sendRoomListService and goes straight to
     * the room list request.
     */
    public void sendRoomFilterService() {
        doSendRoomListServiceV2();
    }

    /**
     * Stores the recommendation reply so the firefly list is available to the view model, then
     * traces whether that list is empty.
     */
    private void handleFireflyResponse(HotelFireflyRecommendResponse response) {
        mDetailCacheBean.setFireflyResponse(response);
        //打印log
        traceFireflyList();
    }

    /**
     * Shows the error text of the failed book check in a dialog that reports back to this
     * fragment.
     */
    private void handleErrorResponse(BusinessResponseEntity entity) {
        String error = entity.getErrorInfo();
        HotelUtils.showErrorDialog(getFragmentManager(), this, (CtripBaseActivity) getActivity(), error, "");

    }

    /**
     * The Intent carries only Session keys. The book check response and the selected room
     * themselves are put into Session under keys suffixed with the current time in milliseconds,
     * and the caller reads them back by those keys. The activity then finishes with RESULT_OK.
     */
    private void handleBookCheckSuccess(HotelBookCheckResponse response) {
        Intent intent = new Intent();
        Log.d("UIHandler", "handleBookCheckSuccess:" + response);
        String key = "modify_check_response"
                + System.currentTimeMillis();
        Session.getSessionInstance().putAttribute(key, response);

        String roomKey = "roomKey" + System.currentTimeMillis();
        Session.getSessionInstance().putAttribute(roomKey,
                mDetailCacheBean.getSelectedRoom());
        intent.putExtra("response_handle", key);
        intent.putExtra("room_handle", roomKey);
        intent.putExtra("check_in_date", mDetailCacheBean.getCheckInDate());
        intent.putExtra("check_out_date", mDetailCacheBean.getCheckOutDate());
        intent.putExtra("isTodayBeforeDawn",
                mDetailCacheBean.isTodayBeforeDawn());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Appends the second part of a split room list to the data already held, then rebuilds the
     * list. The side requests are scheduled here because handleRoomListResult skips them while a
     * split is still needed.
     */
    private void handleRoomListSplitResponse(HotelRoomListResponse response) {
        mDetailCacheBean.appendRoomListResponse(response);
        refreshRoomList();

        if (!mDetailCacheBean.isRoomListOnlyMode()) {
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_SEND_ALL_SUB_SERVICES);
            uiHandler.sendMessageDelayed(message, 80L);
        }
    }

    /**
     * An immediate tip is shown at once. A timer tip is stored and shown ten seconds later by
     * DelayedTipRunnable, which onDestroyView cancels if the view goes first.
     */
    private void handleAdditionSearchResponse(HotelDetailAdditionSearchResponse response) {
        mDetailCacheBean.setAdditionSearchResponse(response);
        if (!StringUtil.emptyOrNull(response.hotelDetailTip)) {
            showTipToast(response.hotelDetailTip);
        }
        if (!StringUtil.emptyOrNull(response.hotelDetailTipForTimer)) {
            this.timerTipText = response.hotelDetailTipForTimer;
            this.tipTimerTask = new DelayedTipRunnable();
            tipHandler.postDelayed(this.tipTimerTask, 10000L);
        }
    }

    /**
     * Returns quietly when there is no context or no text. The bottom offset goes through dip2px,
     * so the 54 dp gap scales with screen density.
     */
    private void showTipToast(String text) {
        if (getContext() == null || StringUtil.isEmpty(text)) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(906166502, null);
        ((TextView) view.findViewById(906560340)).setText(text);
        HotelCustomToast mToast = new HotelCustomToast(getContext(), view);
        mToast.setBackGroundDrawable(906101246);
        mToast.setGravity(Gravity.BOTTOM, 0, CommonUtils.dip2px(getContext(), 54.0F));
        mToast.setDuration(3000);
        mToast.show();
    }

    /**
     * Each hotel-list reply refreshes the module that owns that list, its own tag module and
     * HotelTagModule, then redraws the adapter once.
     */
    private void handleSameBrandHotelResponse(HotelListSearchV2Response response) {
        mDetailCacheBean.setSameBrandHotelResponse(response);
        ((TagServiceModule) getModule(TagServiceModule.class.getName())).refreshHotelList();
        ((SameBrandHotelModule) getModule(SameBrandHotelModule.class.getName())).refresh();
        ((HotelTagModule) getModule(HotelTagModule.class.getName())).refresh();
        groupAdapter.notifyDataSetChanged();
    }

    private void handleSameTypeHotelResponse(HotelListSearchV2Response response) {
        mDetailCacheBean.setSameTypeHotelResponse(response);
        ((RoomInfoModule) getModule(RoomInfoModule.class.getName())).refreshHotelList();
        ((SameTypeHotelModule) getModule(SameTypeHotelModule.class.getName())).refresh();
        ((HotelTagModule) getModule(HotelTagModule.class.getName())).refresh();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Meeting rooms are shown by PriceModule, so that is the module refreshed here.
     */
    private void handleMeetingRoomResponse(HotelMeetingRoomResponse viewModel) {
        mDetailCacheBean.setMeetingRoomResponse(viewModel);
        ((PriceModule) getModule(PriceModule.class.getName())).refresh();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the comment reply and refreshes CommentModule before redrawing the adapter.
     */
    private void handleCommentResponse(HotelCommentGroupSearchResponse viewModel) {
        mDetailCacheBean.setCommentResponse(viewModel);
        CommentModule module = (CommentModule) getModule(CommentModule.class.getName());
        module.refresh();
        if ((ExtraInfoModule) getModule(ExtraInfoModule.class.getName()) != null) {
            module.refresh();
        }
        groupAdapter.notifyDataSetChanged();
    }

    private void handleQaResponse(HotelQuestionAndAnswerInfoServiceSearchResponse viewmodel) {
        mDetailCacheBean.setQaResponse(viewmodel);
        ((QaModule) getModule(QaModule.class.getName())).refresh();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The recommendation reply feeds both the food tag module and the recommend module.
     */
    private void handleRecommendResponse(RecommendProductForBUSearchResponse viewModel) {
        mDetailCacheBean.setRecommendProductResponse(viewModel);
        ((FoodTagModule) getModule(FoodTagModule.class.getName())).refresh();
        ((RecommendModule) getModule(RecommendModule.class.getName())).refresh();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the specialInfo text as a script in a newly created JS context. If the callback
     * receives at least two results, the second becomes the htl-crawlervalue cookie;
     * sendRoomListService cleared that cookie before this request. In every case the room list
     * request is sent from the callback afterwards.
     */
    private void handleSpecialInfoResponse(HotelSpecialInfoResponse response) {
        final String specialInfo = response.specialInfo;
        mDetailCacheBean.setSpecialInfoResponse(response);
        long context = JSCExcuteManager.getInstance().createTrainJSC();
        JSCExcuteManager.getInstance().excuteScriptForTrain(context, specialInfo,
                new InjectFunctionCallBack<String>() {

                    public void callBack(Object[] parms) {
                        handleScriptResult((String[]) parms);
                    }

                    public void handleScriptResult(String... parms) {
                        if (parms != null && parms.length >= 2) {
                            HotelCookieManager.getInstance().setCookie("htl-crawlervalue", parms[1]);

                        }
                        doSendRoomListServiceV2();
                    }

                });

    }

    /**
     * Chains up to two hotel-list requests, one for the same-brand service model and one for the
     * same-type model. Each goes out only if the tag service reply contained that model. Their
     * replies arrive as MESSAGE_REQ_SAME_BRAND_HOTEL and MESSAGE_REQ_SAME_TYPE_HOTEL.
     */
    private void handleAroundHotelsResponse(DetailPageTagServiceSearchResponse response) {
        mDetailCacheBean.setTagServiceResponse(response);
        TagServiceModule module = ((TagServiceModule) getModule(TagServiceModule.class.getName()));
        DetailTagExtendServiceBasicInfoModel hotelModel = mDetailCacheBean.getSameBrandServiceModel();
        if (hotelModel != null) {
            module.setServiceModel(hotelModel);
            HotelListSearchV2Request request = mDetailCacheBean.buildHotelListRequest(hotelModel);
            Message requestMessage = uiHandler.obtainMessage(MESSAGE_REQ_SAME_BRAND_HOTEL);
            HotelDetailRequestSender.getInstance().sendRequest(request, requestMessage, "HotelListSearchV2");
        }
        RoomInfoModule module1 = ((RoomInfoModule) getModule(RoomInfoModule.class.getName()));
        DetailTagExtendServiceBasicInfoModel hotelModel1 = mDetailCacheBean.getSameTypeServiceModel();
        if (hotelModel1 != null) {
            module1.setServiceModel(hotelModel1);
            HotelListSearchV2Request request1 = mDetailCacheBean.buildHotelListRequest(hotelModel1);
            Message requestMessage1 = uiHandler.obtainMessage(MESSAGE_REQ_SAME_TYPE_HOTEL);
            HotelDetailRequestSender.getInstance().sendRequest(request1, requestMessage1, "HotelListSearchV2");
        }

        groupAdapter.notifyDataSetChanged();
    }

    /**
     * After the reply is stored, the header's travel line is refreshed only when the view model
     * reports no travel time text. ExtraInfoModule is then told about the reply with response code
     * 10.
     */
    private void handleTravelTimeResponse(HotelDetailTravelTimeResponse response) {
        mDetailCacheBean.setTravelTimeResponse(response);
        long tt = System.currentTimeMillis();
        if (StringUtil.emptyOrNull(mDetailCacheBean.getTravelTimeInfo())) {
            mHotelDetailBasicInfoHolder.refreshTravelInfo(mDetailCacheBean);
        }
        ExtraInfoModule module = (ExtraInfoModule) getModule(ExtraInfoModule.class
                .getName());
        if (module != null) {
            module.onResponse(10, "", new ResponseModel(), false);
        }
        logPerformance("refreshBaseHotelDetail 2:" + (System.currentTimeMillis() - tt));
    }

    /**
     * Uses non-short-circuit | and &, so every check is evaluated. The condition is the complement
     * of onCreate's, so the room list goes out from exactly one place. Example: a page opened from
     * the hotel list, not from firefly and not list-only, sends in onCreate; here (false | false)
     * & true is false, so it does not send again.
     */
    private void sendRoomListIfNeeded() {
        if ((!mDetailCacheBean.isFromHotelList() | mDetailCacheBean.isFromFirefly())
                & !mDetailCacheBean.isRoomListOnlyMode()) {
            sendRoomListService(true);
        }
    }

    /**
     * Order matters: the reply is stored first, because the room list, the coupon request, the
     * header refresh and the travel time request all build on what it put into the view model.
     */
    private void handleHotelDetailResponse(HotelDetailSearchV2Response response) {
        mDetailCacheBean.setHotelDetailResponse(response);
        // Same condition as sendRoomListIfNeeded: pages that did not send the room list in
        // onCreate send it now.
        if ((!mDetailCacheBean.isFromHotelList() | mDetailCacheBean.isFromFirefly())
                & !mDetailCacheBean.isRoomListOnlyMode()) {
            sendRoomListService(true);
        }
        // The coupon request goes out here only when isCouponAfterDetail holds; otherwise onCreate
        // has already sent it.
        if (mDetailCacheBean.isCouponAfterDetail()) {
            sendCouponRequest();
        }

        recordBrowseTimes();

        DetailPageHelper.onHotelDetailLoaded(mDetailCacheBean, this);
        refreshMemberInfo();
        long tt = System.currentTimeMillis();
        // refreshBaseHotelDetail does nothing until onViewCreated has run, and onViewCreated calls
        // it again. The header therefore ends up filled whichever comes first, this reply or view
        // creation.
        refreshBaseHotelDetail(mDetailCacheBean);
        logPerformance("handleHotelDetailResponse -> refreshBaseHotelDetail:" + (System.currentTimeMillis() - tt));

        sendTravelTimeRequest(mDetailCacheBean.getHotelDataType(), mDetailCacheBean);
        traceBasicInfo();
        // The experiment result decides whether onStop and onResume show the tip toast after the
        // app returns from the background. Oversea and inland pages read different experiments.
        if (mDetailCacheBean.isOversea()) {
            jptcExperimentHit = HotelABTMaping.ABT_HOI_JPTC.isHitB();
        } else {
            jptcExperimentHit = HotelABTMaping.ABT_HOD_JPTC.isHitB();
        }
    }

    /**
     * 浏览次数统计
     */
    private void recordBrowseTimes() {
        // Counts the browse on a pool thread and bails out if the view model is gone by then. The
        // type argument is 2 for oversea hotels and 1 for all others.
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                if (mDetailCacheBean == null) {
                    return;
                }
                final int type;
                if (mDetailCacheBean.isOversea()) {
                    type = 2;
                } else {  // 国内
                    type = 1;
                }
                SharedUtils.caculateHotelBrowseTimes(mDetailCacheBean.getHotelId(), type);
            }
        });
    }

    /**
     * Stores the reply, starts the split follow-up if one is needed, refreshes the header and the
     * list, then applies any pending anchor. Room-list-only pages stop after that step, with no
     * sticky bar, side requests, module notifications or timing logs.
     */
    private void handleRoomListResult(HotelRoomListResponse response) {
        stat.uiCallbackAt = System.currentTimeMillis();
        mDetailCacheBean.setRoomListResponse(response);

        // The split request is sent before the UI work, so the second request is in flight while
        // this part is drawn; handleRoomListSplitResponse appends its reply.
        if (mDetailCacheBean.needSplitRoomRequest()) {
            sendRoomSplitRequest();
        }

        traceRoomListInfo();
        Log.d("UIHandler", "bas room count:" + response.baseRoomList.size());
        Log.d("UIHandler", "sub room count:" + response.roomList.size());
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        //刷新基本的酒店的信息
        mHotelDetailTitleBarHolder.refreshRoomData(mDetailCacheBean);
        mHotelDetailBasicInfoHolder.refreshRoomData(mDetailCacheBean);

        long t2 = System.currentTimeMillis();
        initFireflyInfo();

        long t3 = System.currentTimeMillis();
        // Runs after initFireflyInfo. A description whose remainTime is 0 therefore gets its
        // adapter info built and then dropped in the same pass, before refreshRoomList reads it.
        clearFireflyInfoIfExpired();

        long t4 = System.currentTimeMillis();
        refreshRoomList();

        long t5 = System.currentTimeMillis();
        // Must follow refreshRoomList, because anchoring looks up the adapter infos that the
        // rebuild has just created.
        openSubRoomAndAnchored();
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            return;
        }
        long t6 = System.currentTimeMillis();

        long t7 = System.currentTimeMillis();
        // A page size of 0 means there are no room rows. An already visible sticky bar is hidden
        // rather than rebound.
        if (mDetailCacheBean.getBasicRoomPageSize() > 0) {
            t6 = System.currentTimeMillis();
            refreshStickyBar();
            t7 = System.currentTimeMillis();
        } else {
            if (stickyBarHolder != null && stickyBarHolder.isShowing()) {
                stickyBarHolder.setHidden(true);
            }
        }

        // While a split is pending, handleRoomListSplitResponse schedules the side requests
        // instead. The 80 ms delay queues the trigger behind the current UI work.
        if (!mDetailCacheBean.needSplitRoomRequest()) {
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_SEND_ALL_SUB_SERVICES);
            uiHandler.sendMessageDelayed(message, 80L);
        }
        long t8 = System.currentTimeMillis();

        //通知所有的业务模块数据刷新
        for (DetailModule module : moduleMap
                .values()) {
            // Response code 1 tells every module that the room data changed, so each can refresh
            // its own section.
            module
                    .onResponse(1, "",
                            new ResponseModel(), false);
        }

        long t9 = System.currentTimeMillis();
        logPerformance("t1-t0:" + (t1 - t0));
        logPerformance("t3-t1:" + (t2 - t1));
        logPerformance("t4-t3:" + (t3 - t2));
        logPerformance("t5-t4:" + (t4 - t3));
        logPerformance("t6-t5:" + (t5 - t4));
        logPerformance("t7-t6:" + (t6 - t5));
        logPerformance("t8-t7:" + (t7 - t6));
        logPerformance("t9-t8:" + (t8 - t7));
        logPerformance("t10-t9:" + (t9 - t8));
        stat.uiCallbackEndAt = System.currentTimeMillis();
        logPerformance("ui total:" + (stat.uiCallbackEndAt - stat.uiCallbackAt));
        stat.logAllMetric();
    }


    /**
     * Timing logs are written only outside the production environment.
     */
    private void logPerformance(String msg) {
        if (!Env.isProductEnv()) {
            Log.d("performance", "" + msg);
        }
    }

    /**
     * Ignores anything that is not a coupon center reply, a null obj included, and does nothing
     * once the view model is gone. Both coupon-related modules are looked up by class name and
     * refreshed only if present.
     */
    private void handleCouponResponse(Object object) {
        if (object instanceof HotelReceiveCouponCenterResponse && mDetailCacheBean != null) {
            HotelReceiveCouponCenterResponse response = (HotelReceiveCouponCenterResponse) object;
            mDetailCacheBean.setCouponResponse(response);
            DetailModule module = getModule(CouponReceiveHandler.class.getName());
            if (module instanceof CouponReceiveHandler) {
                ((CouponReceiveHandler) module).refresh();
            }
            DetailModule promotionModule = getModule(PromotionBannerModule.class.getName());
            if (promotionModule instanceof PromotionBannerModule) {
                PromotionBannerModule promotionBannerModule = (PromotionBannerModule) promotionModule;
                if (promotionBannerModule != null) {
                    promotionBannerModule.refresh();
                }
            }
        }
    }

    /**
     * The trace key depends on whether the hotel is oversea or inland. It is skipped once the
     * activity is gone.
     */
    private void traceBasicInfo() {
        Map<String, Object> traceParams = DetailPageHelper.buildBasicTrace(mDetailCacheBean, "1");
        HotelDetailActivity activity = (HotelDetailActivity) getActivity();
        if (activity != null) {
            activity.sendTrace(mDetailCacheBean.isOversea() ? "o_hotel_oversea_detail_basic" : "o_hotel_inland_detail_basic", traceParams);
        }
    }

    /**
     * Runs on a pool thread and gives up if, by then, the activity is gone or finishing. The trace
     * id log is sent only when the view model holds a trace id.
     */
    private void traceRoomListInfo() {
        //日志输出
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Map<String, Object> traceParams = DetailPageHelper.buildFilterRoomTrace(mDetailCacheBean);
                HotelDetailActivity activity = (HotelDetailActivity) getActivity();
                if (activity != null) {
                    activity.sendTrace("o_hotel_filterRooms_trace", traceParams);
                }

                if (!StringUtil.emptyOrNull(mDetailCacheBean.getTraceId()) && activity != null) {
                    activity.sendTrace("o_hotel_trace_id",
                            HotelLogUtil.printTraceIDLogforList(mDetailCacheBean.getTraceId(), mDetailCacheBean.getSubTraceId()));
                }
                HotelPageWakeUpTraceUtil
                        .traceDetailFinalWakeupLog(HotelUrlHandler
                                .getUriFormActivity(getActivity()));
            }
        });
    }

    /**
     * Used when a filter change can be answered without the server: the view model restores its
     * filtered rooms and the list is rebuilt from them.
     */
    private void refreshLocalFilterResult() {
        mDetailCacheBean.restoreFilteredRooms();
        //刷新列表
        refreshRoomList();
    }

    /**
     * Builds the room list request again from the current view model, which decides what this
     * follow-up asks for. The reply is routed to MESSAGE_REQ_ROOM_SPLIT2 rather than the normal
     * room list case.
     */
    private void sendRoomSplitRequest() {
        HotelRoomListRequest requestModel = mDetailCacheBean
                .buildRoomListRequest();
        Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_ROOM_SPLIT2);
        HotelDetailRequestSender.getInstance().sendRequest(requestModel, message, "HotelRoomList");
    }

    /**
     * Sets up state and sends the first requests before any view exists, so replies can arrive
     * before onViewCreated. refreshBaseHotelDetail tolerates that by checking for its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current activity is registered with the application before super.onCreate runs.
        CtripBaseApplication.getInstance().setCurrentActivity((CtripBaseActivity) getActivity());
        super.onCreate(savedInstanceState);
        // stat may already be set; a new one is created only when it is null.
        if (stat == null) {
            stat = new HotelDetailStat();
        }
        // Restores the room saved by onSaveInstanceState. The Bundle holds only the Session key,
        // and an empty key leaves the room null.
        if (savedInstanceState != null) {
            String key = savedInstanceState.getString("selectRoomKey");
            if (!TextUtils.isEmpty(key)) {
                selectedRoomInfo = (HotelRoomInfoWrapper) Session.getSessionInstance().getAttribute(key);
            }
        }

        stat.createAt = System.currentTimeMillis();
        imageLoader = ImageLoader.getInstance();
        //日期辅助类
        calendarHelper = new CalendarHelper();

        // 检查入参，拼装成页面请求模型
        pageRequest = HotelDetailPageRequest.readPageRequest(getActivity().getIntent());

        mDetailCacheBean.setPageRequest(pageRequest);
        mDetailCacheBean.setDefaultImageUrl(pageRequest.defaultImageUrl);
        // initBasicRoomManager needs imageLoader and a view model that already has its page
        // request, so it runs after both are set.
        initBasicRoomManager();

        // Room-list-only pages, and hotel-list pages not opened from firefly, request rooms now,
        // in parallel with the detail request. Every other page waits for the detail reply, as
        // handleHotelDetailResponse shows.
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            sendRoomListService(true);
        } else {
            if (mDetailCacheBean.isFromHotelList()
                    && !mDetailCacheBean.isFromFirefly()) {
                sendRoomListService(true);
            }
        }

        if (!mDetailCacheBean.isCouponAfterDetail()) {
            sendCouponRequest();
        }
        sendHotelDetailRequest();

        registerPageCallback();

        mDetailCacheBean.setLoadState(1);

        // Publishes a small summary of the hotel under a fixed Session key for other pages to
        // read. onDestroy removes it.
        UploadImagePageRequest uploadImagePageRequest = new UploadImagePageRequest();
        uploadImagePageRequest.cityId = mDetailCacheBean.getCityId();
        uploadImagePageRequest.hotelId = mDetailCacheBean.getHotelId();
        uploadImagePageRequest.hotelName = mDetailCacheBean.getHotelName();
        uploadImagePageRequest.isOveasea = mDetailCacheBean.isOversea();
        Session.getSessionInstance().putAttribute("active_hotel_detail_cache_bean", uploadImagePageRequest);
        stat.isOversea = mDetailCacheBean.isOversea();
        logMarketing();

        // The true flag marks the first run, which resets the page index and size and derives the
        // total price flag from the filter day count.
        initRoomPageState(true);
        // 注册价格改变的通知
        registerReceivers();

        registerBackStackListener();
        stat.logOtherFromCreate("sendRoomList");
        // Each detail page gets its own session id, and the previous one becomes pressionId.
        resetSessionId();
        // Registers for the calendar selection and credit purchase events; onDestroy unregisters.
        CtripEventBus.register(this);
        stat.createEnd = System.currentTimeMillis();
    }

    /**
     * The page id is the hotel id followed by hotelDetailPage, e.g. 123hotelDetailPage for hotel
     * 123. An earlier callback under the same id is removed first, so only this fragment answers
     * it. A pop with action room anchors the first room; a pop with action food anchors the food
     * section.
     */
    private void registerPageCallback() {
        String hotelDetailPageID = String
                .format("%dhotelDetailPage", Integer.valueOf(pageRequest.hotelId));

        ActivityStack.setActivityID(getActivity(), hotelDetailPageID);
        CtripPageManager.instance()
                .removePageCallback(hotelDetailPageID);

        CtripPageManager.instance().addNativePage(
                hotelDetailPageID,
                new OnPopPageCallback() {

                    public void popPageWithParamters(JSONObject object) {
                        if (object != null) {
                            String action = object.optString("action");
                            if ("room".equals(action)) {
                                anchorFirstBasicRoomCorceWithOpenSubRooms();
                            } else if ("food".equals(action)) {
                                anchorFoodModule();
                            }
                        }
                    }
                });

    }

    /**
     * Uses the same id format as registerPageCallback, so it removes exactly the callback added
     * there.
     */
    private void unregisterPageCallback() {
        String hotelDetailPageID = String.format("%dhotelDetailPage", Integer.valueOf(pageRequest.hotelId));
        ActivityStack.removeActivity((CtripBaseActivity) getActivity());
        CtripPageManager.instance()
                .removePageCallback(hotelDetailPageID);
    }

    //重置session id和 pressionid
    private void resetSessionId() {

        // Order matters: the old session id is copied to pressionId before a new UUID replaces it,
        // so pressionId names the session just left. The UUID is also kept on the view model,
        // where syncSessionCookie later compares against it.
        HotelCookieBusiness.updateCookie(
                "htl-pressionId",
                HotelCookieBusiness
                        .getCookie("htl-sessionId"));

        String uuid = UUID.randomUUID().toString();
        mDetailCacheBean.sessionId = uuid;
        HotelCookieBusiness.updateCookie(
                "htl-sessionId", uuid);

    }

    /**
     * The reply arrives as MESSAGE_REQ_HOTEL_DETAIL, or as its negation on failure.
     */
    private void sendHotelDetailRequest() {
        Message requestMessage = uiHandler.obtainMessage(MESSAGE_REQ_HOTEL_DETAIL);
        HotelDetailRequestSender.getInstance().sendRequest(mDetailCacheBean.buildHotelDetailRequest(), requestMessage);
    }

    /**
     * The reply arrives as MESSAGE_REQ_RECEIVE_COUPON and is handled by handleCouponResponse.
     */
    private void sendCouponRequest() {  // 领券中心数据
        Message requestMessage = uiHandler.obtainMessage(MESSAGE_REQ_RECEIVE_COUPON);
        HotelDetailRequestSender.getInstance().sendCouponRequest(mDetailCacheBean, requestMessage);
    }

    //房间列表请求
    public void doSendRoomListServiceV2() {
        // Main room list path. The session reset runs asynchronously on the pool. The list
        // switches to loading modules before the request goes out, filter history is discarded,
        // and the view model records whether a bookable trace has already gone out for a
        // hotel-list entry. arg1 0 marks the reply as a server result for the handler.
        resetSessionIfNeeded();
        mDetailCacheBean.checkFilterChanged();
        mDetailCacheBean.setLoadState(1);

        //进行界面的刷新
        showLoadingModules();

        //发送请求
        Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_ROOM_LIST);
        mDetailCacheBean.getRoomFilterRoot().discardHistory();
        message.arg1 = 0;
        mDetailCacheBean.checkFilterChanged();
        mDetailCacheBean.setBookableTraced(bookableTracer.isTraceSubmitted() && mDetailCacheBean.isFromHotelList());
        HotelDetailRequestSender.getInstance().sendRoomListRequest(mDetailCacheBean.buildRoomListRequest(), message, stat);
    }

    /**
     * Example key: hotel_detail_inland_123_main_ followed by the check-in and check-out values,
     * joined by an underscore.
     */
    private void logMarketing() {
        StringBuilder sb = new StringBuilder("hotel_detail_");
        if (mDetailCacheBean.isOversea()) {
            sb.append("oversea_");
        } else {
            sb.append("inland_");
        }
        sb.append(mDetailCacheBean.getHotelId() + "_");
        sb.append("main_");
        sb.append(mDetailCacheBean.getCheckInDate() + "_");
        sb.append(mDetailCacheBean.getCheckOutDate());
        CtripActionLogUtil.logMarketing(sb.toString(), null);
    }

    /**
     * Order matters here. galleryView must be found before createBasicInfoHeader passes it to
     * GalleryBasicInfoHolder. The header must exist before initModuleParams copies it, and
     * fragmentController must exist before initModules hands it to the modules.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view model there is nothing to build, and the fragment keeps its bare layout.
        if (mDetailCacheBean == null) {
            return;
        }
        long tt = System.currentTimeMillis();

        initDevEnvView(view);
        installWindowCallback();
        //初始化成员变量
        roomListView = (PinnedHeaderCtripBottomRefreshListView) view.findViewById(906559548);
        roomListView.setItemsCanFocus(true);
        roomListView.hideDefaultFooterView();
        roomListView.setOnScrollListener(scrollListener);
        roomListView.setOnItemClickListener(this);
        basicRoomManager.setListView(roomListView);

        galleryView = (GalleryView) view.findViewById(1007026267);
        long bis = System.currentTimeMillis();
        initTitleBar(view);
        logPerformance("basic_info:" + (System.currentTimeMillis() - bis));

        View headerView = createBasicInfoHeader();

        // Both branches add the header. They differ only in the static room list mode flags, which
        // modules read from RoomPageState.
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            roomListView.addHeaderView(headerView);
            RoomPageState.roomListMode = true;
            RoomPageState.pickModeBookable = mDetailCacheBean.isPickModeBookable();
        } else {
            roomListView.addHeaderView(headerView);
            RoomPageState.roomListMode = false;
        }
        roomListView.setAdapter(groupAdapter);
        roomListView.setCeiling(0);

        draggableLayout = (DraggableLayout) view.findViewById(1007026257);

        /***
         * 业务模块和adapterinfo
         */
        initFragmentController();
        initModules();
        initAdapterInfos();
        // The room group and loading modules are bound right away, so the list can show a loading
        // state before any reply arrives.
        bindModule(RoomGroupModule.class.getName(), groupAdapter);
        bindModule(LoadingModule.class.getName(), groupAdapter);

        mHotelDetailBasicInfoHolder.setImageLoader(imageLoader);
        // Pages that arrive with hotel info already present show it now instead of waiting for the
        // detail reply.
        if (mDetailCacheBean.hasHotelInfo()) {
            mHotelDetailBasicInfoHolder.bindData(mDetailCacheBean,
                    mDetailCacheBean.isFromHotelList());
            //酒店的基本信息和标题进行更新
            mHotelDetailBasicInfoHolder.refreshHotelInfo(mDetailCacheBean);
            mHotelDetailTitleBarHolder.refreshHotelData(mDetailCacheBean);
            refreshMemberInfo();
        }

        if (mDetailCacheBean.isRoomListOnlyMode()) {
            // 房型列表模式
            mHotelDetailBasicInfoHolder.showRoomListMode();

        }

        mDetailCacheBean.setLoadState(1);
        groupAdapter.notifyDataSetChanged();

        pullDownText = (TextView) draggableLayout.findViewById(1007026258);
        encourageImageView = (ImageView) draggableLayout.findViewById(1007026259);
        //初始化draggableview layout里面的图片和文字
        initDraggableLayout(view);
        // Rebuilds the list for the current load state, then fills the header now that
        // encourageImageView exists.
        refreshRoomList();
        long refresh = System.currentTimeMillis();
        refreshBaseHotelDetail(mDetailCacheBean);
        long refresh_stop = System.currentTimeMillis();
        long current = System.currentTimeMillis();
        logPerformance("refreshBaseHotelDetail 1:" + (refresh_stop - refresh));
        logPerformance("onViewCreate :" + (current - tt));
    }

    /**
     * Member info is shown only for inland hotels, and only when the ABT_HOD_CWX experiment hits
     * B.
     */
    private void refreshMemberInfo() {
        if (mDetailCacheBean == null || mHotelDetailBasicInfoHolder == null) {
            return;
        }
        if (!mDetailCacheBean.isOversea() && HotelABTMaping.ABT_HOD_CWX.isHitB()) {
            mHotelDetailBasicInfoHolder.setMemberInfo(mDetailCacheBean.getMemberInfo());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The room goes into Session, not the Bundle, under a key built from this instance's hash
        // code. Only the key is written to the Bundle, and onCreate reads it back.
        if (selectedRoomInfo != null) {
            String key = "selectRoom:" + this.hashCode();
            outState.putString("selectRoomKey", key);
            Session.getSessionInstance().putAttribute(key, selectedRoomInfo);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Every list refresh goes through refreshRoomModules, which picks between the loading layout
     * and the full rebuild.
     */
    private void refreshRoomList() {
        refreshRoomModules();
    }

    /**
     * Called from onViewCreated and from the detail reply. A null encourageImageView shows that
     * onViewCreated has not run yet. In list-only mode the pick-mode title and compact header are
     * shown; otherwise the distance and favorite button are set up.
     */
    private void refreshBaseHotelDetail(HotelDetailViewModel cacheBean) {
        logPerformance("refreshBaseHotelDetail:enter");
        if (encourageImageView == null) {  // 视图尚未初始化
            return;
        }

        long t0 = System.currentTimeMillis();
        long t1 = 0;
        long t2 = 0;
        long t3 = 0;
        if (mDetailCacheBean.hasHotelInfo()) {
            t0 = System.currentTimeMillis();
            t1 = System.currentTimeMillis();
            t2 = System.currentTimeMillis();
            //基本信息的更新
            mHotelDetailBasicInfoHolder.refreshBasicInfo(cacheBean);
            t3 = System.currentTimeMillis();
        }

        if (mDetailCacheBean.isRoomListOnlyMode()) {
            mHotelDetailTitleBarHolder.showPickModeTitle();
            mHotelDetailBasicInfoHolder.showRoomListMode();
            mHotelDetailBasicInfoHolder.refreshHotelInfo(mDetailCacheBean);
        } else {
            mHotelDetailTitleBarHolder.initDistance();
            mHotelDetailTitleBarHolder.favoriteView.setVisibility(View.VISIBLE);
            mHotelDetailTitleBarHolder.refreshHotelData(mDetailCacheBean);
        }
        logPerformance("refreshBaseHotelDetail:(t1-t0)=" + (t1 - t0));
        if (t2 > 0) {
            logPerformance("refreshBaseHotelDetail:(t2-t1)=" + (t2 - t1));
        }
        if (t3 > 0) {
            logPerformance("refreshBaseHotelDetail:(t3-t2)=" + (t3 - t2));
        }
    }


    /**
     * Sends a trace through the hosting activity, and drops it when the fragment is detached.
     */
    public void logDetailTrace(String key, Object value) {
        HotelDetailActivity activity = (HotelDetailActivity) getActivity();
        if (activity != null) {
            activity.sendTrace(key, value);
        }
    }

    /**
     * Writes the shared static RoomPageState. On create, a positive filter day count turns on
     * total price filtering only when it equals 2 (a count of 1 keeps it off) and copies
     * selectNights into HotelRoomFilterRoot; the page index and size are reset to 0. Every call,
     * onResume's included, re-applies the oversea flag and clears sourceTag.
     */
    private void initRoomPageState(boolean isOnCallingCreate) {
        if (isOnCallingCreate) {
            if (mDetailCacheBean != null) {
                int filterDayCount = mDetailCacheBean.getFilterDayCount();
                if (filterDayCount > 0) {
                    RoomPageState.totalPriceFilter = filterDayCount == 2;
                    RoomPageState.filterDayCount = filterDayCount;
                    mDetailCacheBean.setTotalPriceFilter(filterDayCount == 2);
                    HotelRoomFilterRoot.selectNights = RoomPageState.selectNights;
                } else {
                    RoomPageState.filterDayCount = 0;
                    RoomPageState.totalPriceFilter = false;
                    mDetailCacheBean.setTotalPriceFilter(false);
                }
            }
            RoomPageState.totalPriceFilter = mDetailCacheBean.isTotalPriceFilter();
            RoomPageState.roomPageIndex = 0;
            RoomPageState.roomPageSize = 0;
        }
        RoomPageState.oversea = mDetailCacheBean.isOversea();
        RoomPageState.sourceTag = "";
    }

    /**
     * An empty back stack means a room page pushed on top has been popped, so
     * handleBackFromRoomPage reads what that page left in Session.
     */
    private void registerBackStackListener() {
        getFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {

                    public void onBackStackChanged() {
                        FragmentManager fm = getFragmentManager();
                        if (fm.getBackStackEntryCount() == 0) {
                            handleBackFromRoomPage();
                        }

                    }

                });
    }

    /**
     * Checks the check-in date first and stops with an error popup if it is invalid. Rooms for
     * which RoomInfo.isDaYu holds leave through goDayuBook without becoming selectedRoomInfo. Vest
     * rooms that need a jump layer show it. All other rooms go to prepareBook.
     */
    private void bookRoom(HotelRoomInfoWrapper roomInfo) {
        if (!HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getCityId(),
                mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getTimeZoneGap())) {
            HotelUtils.popupDateErrors(getActivity(), null);
            return;
        }
        ViewManager.getInstance().onRoomSelected(roomInfo, mDetailCacheBean);
        DetailPageHelper.traceRoomBook(roomInfo, mDetailCacheBean, fragmentController);

        if (RoomInfo.isDaYu(roomInfo)) {
            CtripActionLogUtil.logCode("c_dayu_book");
            DetailPageHelper.goDayuBook(roomInfo, getActivity(), fragmentController);
        } else {
            this.selectedRoomInfo = roomInfo;
            if (roomInfo.isVest() && roomInfo.isJumpLayer()) {
                fragmentController.showVestLayer(DetailPageHelper.buildVestLayer(roomInfo, (CtripBaseActivity) getActivity()), roomInfo);
            } else {
                prepareBook(roomInfo);
            }
        }

    }

    /**
     * In list-only mode without pick-mode booking, the room is only marked as selected and the
     * list redrawn; otherwise it goes through bookRoom.
     */
    @Override
    public void startBookFromRN() {
        if (mDetailCacheBean.isRoomListOnlyMode() && !mDetailCacheBean.isPickModeBookable()) {
            mDetailCacheBean.setSelectedRoom(RoomActionHelper.rnBookRoom);
            groupAdapter.notifyDataSetChanged();
        } else {
            bookRoom(RoomActionHelper.rnBookRoom);
        }
    }

    @Override
    public void openSubRoomRN() {
        bookRoom(RoomActionHelper.rnSubRoom);
    }

    /**
     * Session attributes are removed as they are read, so each result is acted on once. A returned
     * sub room is booked only when submit_sub_room is true. Otherwise, a returned basic room
     * either opens its sub rooms (open_sub_room true) or is anchored after a fresh list request
     * (false).
     */
    private void handleBackFromRoomPage() {
        HotelBasicRoomViewModel mainRoom = (HotelBasicRoomViewModel) Session
                .getSessionInstance().removeAttribute("basic_room");
        HotelRoomInfoWrapper selectedSubRoom = (HotelRoomInfoWrapper) Session
                .getSessionInstance().removeAttribute("sub_room");
        if (selectedSubRoom != null) {
            if (Session.getSessionInstance().hasAttribute("submit_sub_room")
                    && (Boolean) Session.getSessionInstance().removeAttribute("submit_sub_room")) {
                bookRoom(selectedSubRoom);
            }
        } else if (mainRoom != null && Session.getSessionInstance().hasAttribute("open_sub_room")) {
            if ((Boolean) Session.getSessionInstance().removeAttribute("open_sub_room")) {
                //进行子项的展开
                openSubRoomFromModel(mainRoom);
            } else {
                anchorRoomAndRefresh(mainRoom);
            }
        }
    }

    /**
     * Opens the sub rooms from the data already held, with no request.
     */
    private void openSubRoomFromModel(HotelBasicRoomViewModel model) {

        basicRoomManager.openSubRoom(model);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Records the room and the anchor action, deselects every room filter, then re-requests the
     * list.
     */
    private void anchorRoomAndRefresh(HotelBasicRoomViewModel basicRoomDataInfo) {
        pendingBasicRoomId = basicRoomDataInfo.roomBasicInfo.roomID;
        basicRoomAction = anchorRoomCode;
        resetSelectedRoomFilters();
        doSendRoomListServiceV2();
    }

    /**
     * The price receiver goes on the application context and the reset receiver on the activity's
     * LocalBroadcastManager. unregisterReceivers undoes both.
     */
    private void registerReceivers() {
        //价格变化后刷新房间列表
        IntentFilter filter = new IntentFilter("hotelorder.pricechange.broadcast");
        CtripBaseApplication.getInstance().registerReceiver(priceChangeReceiver, filter);
        if (getActivity() != null) {
            H5HotelBusinessJob.setCurrentContext(getActivity());
            IntentFilter h5IntentFilter = new IntentFilter();
            h5IntentFilter.addAction("h5_reset_basic_room");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(h5ResetReceiver, h5IntentFilter);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws; the empty catch absorbs that.
     */
    private void unregisterReceivers() {
        try {
            CtripBaseApplication.getInstance().unregisterReceiver(priceChangeReceiver);
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(h5ResetReceiver);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Pages opened from the hotel list, outside list-only mode, reuse a prebuilt view from
     * ViewCache. A View can have only one parent, so it is detached from any earlier parent first.
     * All other pages inflate normally without attaching to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        stat.inflateAt = System.currentTimeMillis();
        View masterView;
        if (!mDetailCacheBean.isRoomListOnlyMode() && mDetailCacheBean.isFromHotelList()) {
            // 使用缓存的框架布局
            masterView = ViewCache.getInstance().getView(1006829608);
            if (masterView.getParent() != null) {
                ((ViewGroup) masterView.getParent())
                        .removeView(masterView);
            }
            stat.inflateEnd = System.currentTimeMillis();
            logPerformance("onCreateView:"
                    + (stat.inflateEnd - stat.inflateAt));
        } else {
            // 普通加载框架模式
            masterView = inflater.inflate(
                    1006829608,
                    container,
                    false);
        }

        return masterView;

    }


    /**
     * Written when an addition search reply carries a timer tip, and read by DelayedTipRunnable.
     */
    private String timerTipText;
    private DelayedTipRunnable tipTimerTask;

    /**
     * Used only to post and cancel DelayedTipRunnable; its handleMessage adds nothing.
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Runs fireflyClearTask when the red packet's remaining time is up.
     */
    Handler delayHandler = new Handler();

    /**
     * Clears the packet from the list and the stored firefly hotel when its time is up, then
     * re-requests the room list through sendRoomListService.
     */
    Runnable fireflyClearTask = new Runnable() {
        @Override
        public void run() {
            fireflyAdapterInfo = null;
            mDetailCacheBean.setFireflyRedPacket((FireflyRedPacketInfo) null);
            HotelUtils.clearFireflyHotel();
            sendRoomListService();
        }
    };

    /**
     * 初始化精灵红包的样式
     */
    private void initFireflyInfo() {
        // Returns when there is no description or its tag text is empty. The header view is built
        // lazily from the tag text and a market tag looked up in the cache DB. The clear task is
        // rescheduled on every call with a delay of remainTime seconds times 1000 (90 gives 90000
        // ms); removing it first keeps only one pending.
        final HotelFireflyRedPacketDescription description = mDetailCacheBean.getFireflyDescription();
        if (description == null || StringUtil.emptyOrNull(description.roomTagDetail.tagDescription)) {
            return;
        }
        fireflyAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(),
                new AdapterInfo.HeaderCreator("Test") {

                    public View onCreateHeaderView() {
                        View view = View.inflate(getActivity(), 906166312, null);
                        HotelTagsView tagsView = (HotelTagsView) view.findViewById(906559693);
                        ((TextView) view.findViewById(906559694)).setText(description.roomTagDetail.tagDescription);

                        HotelTagDetail tagDetail = description.roomTagDetail;
                        HotelTagViewModel viewModel = HotelCacheableDB
                                .instance().getMarketTag(
                                        tagDetail.roomTagInfo, "",
                                        new PriceType());

                        List tagList = new ArrayList<>();
                        if (viewModel != null) {
                            tagList.add(viewModel);
                        }
                        HotelSaleTagHolder.createTagViews(tagsView, tagList);
                        view.setTag("header");
                        return view;
                    }

                    public View onCreatePinnedHeaderView() {
                        return null;
                    }

                    public void handleHeader(AdapterInfo headerInfo) {

                    }
                }, false);
        delayHandler.removeCallbacks(fireflyClearTask);
        delayHandler.postDelayed(fireflyClearTask, description.remainTime * 1000L);
    }

    /**
     * 清理精灵红包的样式
     */

    private void clearFireflyInfoIfExpired() {
        // A remainTime of exactly 0 clears the packet at once, without waiting for
        // fireflyClearTask.
        HotelFireflyRedPacketDescription fireflyInfo = mDetailCacheBean.getFireflyDescription();
        if (fireflyInfo != null && delayHandler != null) {
            if (fireflyInfo.remainTime == 0L) {
                fireflyAdapterInfo = null;
                mDetailCacheBean.setFireflyRedPacket((FireflyRedPacketInfo) null);

                HotelUtils.clearFireflyHotel();
            }
        }
    }

    /**
     * Returns without a fragment view. A visible holder is just rebound. Otherwise the ViewStub is
     * inflated; after that the stub leaves the hierarchy and findViewById returns null for it, so
     * the holder is wired up only on the first call. Its isInitialShow flag decides whether
     * initRoomPageState resets the page index and size again.
     */
    private void refreshStickyBar() {
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        if (stickyBarHolder != null && stickyBarHolder.isShowing()) {
            stickyBarHolder.bindData(mDetailCacheBean, DetailPageHelper.getStickyRoomData(mDetailCacheBean));
        } else {
            ViewStub viewStub = (ViewStub) fragmentView.findViewById(1007026265);
            if (viewStub != null) {
                viewStub.inflate();
                if (fragmentView.findViewById(906559784) instanceof ViewGroup) {
                    ViewGroup stickyItem = (ViewGroup) fragmentView.findViewById(906559784);
                    stickyItem.setVisibility(View.GONE);
                    if (stickyBarHolder == null) {
                        stickyBarHolder = new SubRoomHolder();
                    }
                    stickyBarHolder.setView(stickyItem);
                    stickyBarHolder.init(this, roomListView, groupAdapter);
                    stickyBarHolder.bindData(mDetailCacheBean, DetailPageHelper.getStickyRoomData(mDetailCacheBean));
                    initRoomPageState(stickyBarHolder.isInitialShow);
                }
            }
        }
    }

    /**
     * Traces nothing when the view is gone or the firefly list is null; otherwise it traces
     * whether the list is empty.
     */
    private void traceFireflyList() {
        View fragmentView = getView();
        if (fragmentView != null) {
            List<FireflyInfo> fireflyInfoList = mDetailCacheBean.getFireflyList();
            if (fireflyInfoList != null) {
                if (fireflyInfoList.size() == 0) {
                    SharedUtils.traceHotelFireflyGet(false);
                } else {
                    SharedUtils.traceHotelFireflyGet(true);
                }
            }
        }
    }

    /**
     * Adds an empty full-width row of the given height below the list items.
     */
    private void addFooterSpacer(int minHeight) {
        View v = new View(getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, minHeight);
        v.setLayoutParams(layoutParams);
        //添加底部间距
        roomListView.addFooterView(v);
    }

    /**
     * The title bar holder gets the list view for scroll handling, the page code and the firefly
     * flag before its data is bound. In list-only mode the pick-mode title takes over the title
     * layout, and its filter button books the selected room. It is visible only when pick-mode
     * booking is off.
     */
    private void initTitleBar(View rootView) {
        View titleLayout = rootView.findViewById(1007026256);
        View headerTitleView = rootView.findViewById(1007026260);
        View priceRootView = rootView.findViewById(1007026261);
        mHotelDetailTitleBarHolder = new TitleBarHolder();
        mHotelDetailTitleBarHolder.setFragment(this);
        mHotelDetailTitleBarHolder.bindViews(priceRootView, titleLayout, headerTitleView);
        mHotelDetailTitleBarHolder.setListView(roomListView); // 滑动处理
        mHotelDetailTitleBarHolder.initClickEvents(); // 点击事件处理
        mHotelDetailTitleBarHolder.setPageCode(PageCode);
        mHotelDetailTitleBarHolder.isFromFirefly = mDetailCacheBean.isFromFirefly();
        mHotelDetailTitleBarHolder.bindData(mDetailCacheBean);
        View titleView = mHotelDetailTitleBarHolder.getTitleView();
        if (titleView != null) {
            if (mDetailCacheBean.isRoomListOnlyMode()) {
                // 只显示房型列表模式
                titleLayout.setVisibility(View.VISIBLE);
                titleLayout.findViewById(906560619).setVisibility(View.GONE);
                pickModeTitleHolder.setFragment(this);
                headerTitleView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                pickModeTitleHolder.setView(titleLayout);
                pickModeTitleHolder.setData(mDetailCacheBean);
                View filterRoomView = titleLayout.findViewById(906559612);
                if (filterRoomView != null) {
                    filterRoomView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            bookRoom(mDetailCacheBean.getSelectedRoom());
                        }
                    });
                    filterRoomView.setVisibility(!mDetailCacheBean.isPickModeBookable() ? View.VISIBLE : View.GONE);
                }
            } else {
                titleView.findViewById(906559612).setVisibility(View.GONE);
                titleLayout.setEnabled(false);
                headerTitleView.setClickable(true);
                mHotelDetailTitleBarHolder.bindData(mDetailCacheBean);
            }
        }
    }

    /**
     * Here "normal" means not oversea; createBasicInfoHeader uses it to pick the header style.
     */
    public boolean isNormalHotel() {
        return !mDetailCacheBean.isOversea();
    }

    /**
     * Kept so that onDetach can remove the header and initModuleParams can hand it to the modules.
     */
    private View basicInfoHeaderView;

    //添加listView的头部显示
    private View createBasicInfoHeader() {
        // The gallery header is used only when none of these holds: the experiment hits with a
        // video present, a panorama, a live photo, more than 3 pictures, or an oversea hotel.
        // Example: an inland hotel with 2 plain pictures gets GalleryBasicInfoHolder, while 5
        // pictures give RoomBasicInfoHolder. List-only mode overrides both with
        // SimpleBasicInfoHolder.
        boolean useGalleryHolder = !(HotelABTMaping.ABT_HOD_KZYDT.isHitB() && mDetailCacheBean.hasVideo()
                || mDetailCacheBean.hasPanorama()
                || mDetailCacheBean.hasLivePhoto() || mDetailCacheBean.getPictureCount() > 3
                || !isNormalHotel());
        View basicInfoView;
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            mHotelDetailBasicInfoHolder = new SimpleBasicInfoHolder();
            basicInfoView = LayoutInflater.from(getActivity()).inflate(1006829638, roomListView, false);
        } else if (useGalleryHolder) {
            mHotelDetailBasicInfoHolder = new GalleryBasicInfoHolder(galleryView);
            basicInfoView = LayoutInflater.from(getActivity()).inflate(1006829640, roomListView, false);
        } else if (mDetailCacheBean != null) {
            mHotelDetailBasicInfoHolder = new RoomBasicInfoHolder(mDetailCacheBean);
            basicInfoView = LayoutInflater.from(getActivity()).inflate(1006829639, roomListView, false);
        } else {
            basicInfoView = null;
        }
        mHotelDetailBasicInfoHolder.setRoomListMode(mDetailCacheBean.isRoomListOnlyMode());
        mHotelDetailBasicInfoHolder.setFragment(this);
        mHotelDetailBasicInfoHolder.setView(basicInfoView);
        mHotelDetailBasicInfoHolder.setListView(roomListView);
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            mHotelDetailBasicInfoHolder.showRoomListMode();
        }
        basicInfoHeaderView = basicInfoView;
        return basicInfoView;
    }

    /**
     * The debug switch is visible only in the test environment. Each finger lift flips the debug
     * mode and rebuilds the room modules, and returning false lets the touch continue to other
     * handlers.
     */
    private void initDevEnvView(View rootView) {
        // 测试环境下的调试开关
        View devEnv = rootView.findViewById(1007026266);
        if (devEnv != null) {
            devEnv.setVisibility(Env.isTestEnv() ? View.VISIBLE : View.GONE);
            devEnv.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        debugModeEnabled = !debugModeEnabled;
                        basicRoomManager.setDebugMode(debugModeEnabled);
                        refreshRoomModules();
                    }
                    return false;
                }

            });
        }
    }

    /**
     * Requests a red packet only if none is stored and the user is logged in.
     */
    private void requestFireflyIfNeeded() {
        if (mDetailCacheBean.getFireflyRedPacket() == null && HotelUtils.isLogin()) {
            sendFireflyService();
        }
    }

    /**
     * Binds the five hotel tag modules as one group. bindBottomModules places the group early or
     * late depending on the room style.
     */
    private void bindTagModules() {
        if (groupAdapter != null) {
            bindModule(HotelTagModule.class.getName(), groupAdapter);
            bindModule(RoomInfoModule.class.getName(), groupAdapter);
            bindModule(SameTypeHotelModule.class.getName(), groupAdapter);
            bindModule(TagServiceModule.class.getName(), groupAdapter);
            bindModule(SameBrandHotelModule.class.getName(), groupAdapter);
        }
    }

    /**
     * Names with no module are skipped silently, so callers can list optional modules without
     * checking first.
     */
    public void bindModule(String moduleName,
                           GroupListAdapter groupAdapter) {

        if (moduleMap == null
                || moduleMap.get(moduleName) == null) {
            return;
        }
        moduleMap.get(moduleName).bindAdapter(groupAdapter);

    }

    /**
     * Returns null for names that have no module. Several response handlers cast the result
     * directly.
     */
    private DetailModule getModule(String moduleName) {
        return moduleMap == null ? null : moduleMap.get(moduleName);
    }

    /**
     * True only when a module is registered under that name.
     */
    private boolean hasModule(String moduleName) {
        return moduleMap != null ? moduleMap.get(moduleName) != null : false;
    }

    /**
     * When pull is disabled, the layout is made non-draggable. Otherwise the encouragement image
     * is loaded and the pull listener installed.
     */
    private void initDraggableLayout(View view) {
        if (DetailPageHelper.isPullDisabled(mDetailCacheBean)) {
            draggableLayout.setDraggable(false);
        } else {
            if (draggableLayout != null) {
                HotelUtils.showDynamicImageView(encourageImageView,
                        HotelUserEncourageUtil.ENCOURAGE_IMAGE_URL, 906101282);
                setPullStateListener();
            }
        }
    }

    /**
     * Only the pull start does anything: it sets the background, re-enables dragging and shows the
     * encouragement text. The other three callbacks are empty.
     */
    private void setPullStateListener() {
        draggableLayout
                .setOnPullStateListener(new DragHandler.OnPullStateListener() {

                    public void onPullStarted(int currentState) {
                        draggableLayout.setBackgroundColor(getResources().getColor(2131558684));
                        draggableLayout.setDraggable(true);
                        // 显示自定义文案
                        showPullDownText();
                    }

                    public void onPullReleased(boolean canLoadMore,
                                               int currentState) {
                    }

                    public void onPullEffected(boolean canLoadMore,
                                               int pullDistance) {
                    }

                    public void onPullDistanceChanged(int distance,
                                                      int currentState) {
                    }


                });
    }

    /**
     * The text depends on page, load state, oversea or domestic, and city id. An empty result
     * leaves the old text and sends no trace.
     */
    private void showPullDownText() {
        if (pullDownText != null) {
            String pullDownUserEncourageText = HotelUserEncourageUtil.getLoadingText(HotelUserEncourageUtil.HotelUserEncouragePage.Detail.getValue(),
                    HotelUserEncourageUtil.HotelUserEncourageLoad.Loaded.getValue(),
                    mDetailCacheBean.isOversea() ? HotelUserEncourageUtil.HotelUserEncourageCountry.Oversea.getValue()
                            : HotelUserEncourageUtil.HotelUserEncourageCountry.Domestic.getValue(),
                    mDetailCacheBean.getCityId());
            if (!TextUtils.isEmpty(pullDownUserEncourageText)) {
                tracePullDown(pullDownUserEncourageText);
                pullDownText.setText(pullDownUserEncourageText);
            }
        }
    }

    /**
     * 下拉文案展示埋点
     */
    private void tracePullDown(final String pullDownUserEncourageText) {
        // Logs the shown text with the user id, under an inland or an outland trace key.
        HashMap value = new HashMap<>();
        value.put("uid", CtripLoginManager.getUserModel().userID);
        value.put("copywriting", pullDownUserEncourageText);
        if (mDetailCacheBean.isInland()) {
            CtripActionLogUtil.logTrace("o_hotel_inland_pulldown", value);
        } else {
            CtripActionLogUtil.logTrace("o_hotel_outland_pulldown", value);
        }
    }

    /**
     * One shared parameter object for all modules. It copies references at initModules time, so
     * fields assigned later do not reach it.
     */
    private ModuleParams moduleParams;

    /**
     * Every referenced field must already be set, since modules read them during init.
     */
    private void initModuleParams() {
        moduleParams = new ModuleParams();
        moduleParams.fragment = this;
        moduleParams.listView = roomListView;
        moduleParams.cacheBean = mDetailCacheBean;
        moduleParams.imageLoader = imageLoader;
        moduleParams.controller = fragmentController;
        moduleParams.headerView = basicInfoHeaderView;
        moduleParams.draggableLayout = draggableLayout;
        moduleParams.handler = uiHandler;
    }

    /**
     * Wires the click, refresh and room action listeners into the controller and links
     * calendarHelper back to it, so date picks can reach the controller.
     */
    private void initFragmentController() {
        fragmentController = new RoomFragmentController(this,
                moduleMap, mDetailCacheBean, calendarHelper, groupAdapter);
        //点击交互事件
        fragmentController.setExtendServiceCallback(tagServiceListener);
        fragmentController.setRoomActionListener(roomActionListener);
        fragmentController.setSubRoomActionListener(subRoomActionListener);
        fragmentController.setRefreshCallback(refreshCallback);
        calendarHelper.setController(fragmentController);
    }

    /**
     * ModuleBinder fills moduleMap, then each module is initialised with the shared params.
     * RoomGroupModule also gets this fragment as its listener, for onScrollUp and the other group
     * callbacks.
     */
    private void initModules() {
        initModuleParams();
        ModuleBinder.createModules(moduleParams, moduleMap);
        for (DetailModule detailModule : moduleMap.values()) {
            detailModule.init(moduleParams);
            if (detailModule instanceof RoomGroupModule) {
                ((RoomGroupModule) detailModule).setListener(this);
            }
        }
    }

    /**
     * Called from onDestroyView, so module views are released while the fragment itself may live
     * on.
     */
    private void releaseModules() {
        if (moduleMap != null) {
            for (DetailModule detailModule : moduleMap.values()) {
                detailModule.release();
            }
        }
    }

    /**
     * Builds the promotion banner header and the placeholder used when there are no rooms. The
     * promotion header opens the promotion view on click and shows only the first line of the
     * text.
     */
    private void initAdapterInfos() {
        promotionAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(),
                new AdapterInfo.HeaderCreator("promotion") {

                    public View onCreateHeaderView() {
                        return View.inflate(getActivity(), 906166618, null);
                    }

                    public View onCreatePinnedHeaderView() {
                        return null;
                    }

                    public void handleHeader(AdapterInfo headerInfo) {
                        headerInfo.mHeaderView
                                .setOnClickListener(promotionClickListener);
                        TextView promotionContent = (TextView) headerInfo.mHeaderView.findViewById(906560625);
                        String promotionString = mDetailCacheBean.getPromotionText();
                        // 只显示第一行
                        int lineIndex = promotionString.indexOf("\r");
                        int newLineIndex = promotionString.indexOf("\n");
                        int endIndex;
                        // Cuts at the earlier of the first "\r" and the first "\n". E.g.
                        // "Line1\nLine2" gives 5 and shows "Line1". With neither present, -1 keeps
                        // the whole text, and a break at index 0 keeps it too.
                        lineIndex = (lineIndex < 0 || (newLineIndex >= 0 && newLineIndex < lineIndex)) ? newLineIndex : lineIndex;
                        endIndex = lineIndex > 0 ? lineIndex : promotionString.length();
                        promotionString = promotionString.substring(0, endIndex);
                        promotionContent.setText(promotionString);
                    }
                }, false);

        // The placeholder header disables clicks by clearing its listener each time it is handled.
        placeholderAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(
                getActivity(), new AdapterInfo.HeaderCreator("ghi") {

                    protected View createSimpleHeader() {
                        return View.inflate(getActivity(), 906166616, null);
                    }

                    public View onCreatePinnedHeaderView() {
                        return null;
                    }

                    public void handleHeader(AdapterInfo headerInfo) {
                        headerInfo.mHeaderView.setOnClickListener(null);
                    }
                }, false);

    }

    /**
     * Logs the click, then shows the promotion content for this hotel.
     */
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_open_promotion");
            DetailPageHelper.showPromotion(HotelDetailFragmentPeaCock.this, mDetailCacheBean);
        }
    };

    /**
     * In plugin mode (HotelForFlightPlusPlugin.isPluginModule()) the room's parameters go back to
     * the host instead of booking. In list-only mode without pick-mode booking, the room is only
     * selected. Otherwise it is booked through bookRoom.
     */
    private RoomPageState.RoomActionListener roomActionListener = new RoomPageState.RoomActionListener() {
        @Override
        public void onRoomBook(final HotelRoomInfoWrapper roomInfo) {
            if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
                Map<String, Object> paramsMap = mDetailCacheBean.getFlightPlusParams(roomInfo);
                HotelForFlightPlusPlugin.getInstance().feedBackParamsToFlight(getActivity(), paramsMap);
            } else if (mDetailCacheBean.isRoomListOnlyMode() && !mDetailCacheBean.isPickModeBookable()) {
                mDetailCacheBean.setSelectedRoom(roomInfo);
                groupAdapter.notifyDataSetChanged();
            } else {
                bookRoom(roomInfo);
            }
        }

        @Override
        public void onRoomSpecialOffer(HotelRoomInfoWrapper roomInfo) {
            // The special offer shows only outside list-only and plugin mode, with a valid
            // check-in date, a logged-in user and the remark setting for ID 151935 equal to "1".
            if (!mDetailCacheBean.isRoomListOnlyMode() && !HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
                boolean isValidDate = HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getCityId(),
                        mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getTimeZoneGap());
                boolean isLogin = HotelUtils.isLogin() || mDetailCacheBean.isRoomListOnlyMode();
                if (isValidDate && isLogin && "1".equals(HotelDBUtils.getRemarkSpecialOfferByID(151935, true))) {
                    DetailPageHelper.showSpecialOffer(mDetailCacheBean, mDetailCacheBean.isOversea());
                }
            }
        }

    };

    /**
     * Both click kinds are ignored during fast double clicks. Plain clicks pass -1 for both
     * positions to the trace.
     */
    private RoomPageState.SubRoomActionListener subRoomActionListener = new RoomPageState.SubRoomActionListener() {
        @Override
        public void onSubRoomPositionClick(HotelRoomInfoWrapper selectedModel, int m,
                                           int r, String roomSource) {
            if (!CheckDoubleClick.isFastDoubleClick()) {
                disPatchClickEvent(selectedModel, m, r, roomSource);
            }
        }

        @Override
        public void onSubRoomClick(HotelRoomInfoWrapper selectedModel, String roomSource) {
            if (!CheckDoubleClick.isFastDoubleClick()) {
                disPatchClickEvent(selectedModel, -1, -1, roomSource);
            }
        }

        private void disPatchClickEvent(HotelRoomInfoWrapper room, int mainPostion, int subPostion, String roomSource) {
            CtripActionLogUtil.logCode("c_subRoom_popview");
            if (mDetailCacheBean.isRoomListOnlyMode()) {
                RoomActionHelper.showSubRoomDetail(room, mDetailCacheBean, HotelDetailFragmentPeaCock.this, roomSource);
            } else {
                RoomActionHelper.showSubRoomDetail(room, mDetailCacheBean, HotelDetailFragmentPeaCock.this, roomSource);
            }
            SharedUtils.traceHotelSubRoomInfoLog(room, mainPostion, subPostion);

        }

    };

    /**
     * Service type 2 opens the extended service with the cached coordinate strings. Type 1 opens
     * an H5 page at the service's parameter value. Other types do nothing.
     */
    private TagServiceHelper.ExtendServiceCallback tagServiceListener = new TagServiceHelper.ExtendServiceCallback() {
        @Override
        public void onServiceClick(DetailTagExtendServiceBasicInfoModel model) {
            if (model.serviceType == 2) {
                DetailPageHelper.openExtendService(mDetailCacheBean, model, latitudeString,
                        longitudeString, HotelDetailFragmentPeaCock.this);
            } else if (model.serviceType == 1) {
                HotelUtils.goHotelH5Page(getActivity(), model.serviceParaModel.paraValue);
            }
        }
    };

    /**
     * Scroll events are fanned out to the sticky bar (against the room group's adapter info), to
     * the title bar (once the header's anchor and info views exist) and to every module.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (stickyBarHolder != null && stickyBarHolder.isShowing()) {
                stickyBarHolder.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (stickyBarHolder != null) {
                AdapterInfo roomGroupInfo = DetailModule.getModuleAdapterInfo(moduleMap,
                        RoomGroupModule.class.getName());
                if (roomGroupInfo != null) {
                    stickyBarHolder.onScroll(view, roomGroupInfo);
                }
            }
            if (mHotelDetailTitleBarHolder != null
                    && mHotelDetailBasicInfoHolder != null
                    && mHotelDetailBasicInfoHolder.getTitleAnchorView() != null
                    && mHotelDetailBasicInfoHolder.getInfoView() != null) {
                View anchorView = mHotelDetailBasicInfoHolder.getTitleAnchorView();
                View infoView = mHotelDetailBasicInfoHolder.getInfoView();
                mHotelDetailTitleBarHolder.onListScroll(view, firstVisibleItem, infoView, anchorView);
            }
            for (DetailModule module : moduleMap.values()) {
                module.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * Posted 100 ms after each full rebuild to force the pinned header to refresh; onDestroyView
     * removes it.
     */
    private Runnable refreshListTask = new Runnable() {
        @Override
        public void run() {
            roomListView.refreshFixHeaderForce();
        }
    };

    /**
     * Found in onViewCreated before the header is built, because GalleryBasicInfoHolder takes it.
     * installWindowCallback reads it on each back key.
     */
    private GalleryView galleryView;

    /**
     * Jumps to the first row after the room group's start (startIndex + 1), but only when no fixed
     * header is pinned (height 0) or the pinned header sits exactly at the ceiling. Without a
     * first fixed header it does nothing.
     */
    @Override
    public void onScrollUp() {
        if (roomListView == null || groupAdapter == null) {
            return;
        }
        AdapterInfo adapterInfo = groupAdapter.getFirstFixedAdapterInfoAfter(0);
        if (adapterInfo == null || adapterInfo.mHeaderView == null) {
            return;
        }
        if (roomListView.getFixedHeaderHeight() == 0
                || roomListView.getFixedHeaderHeight() == roomListView.getCeiling()) {
            AdapterInfo roomAdapterInfo = DetailModule.getModuleAdapterInfo(
                    moduleMap, RoomGroupModule.class.getName());
            if (roomAdapterInfo != null) {
                roomListView.setSelectionFromTop(roomAdapterInfo.startIndex + 1, 0);
            }
        }
    }

    /**
     * The controller triggers this to rebuild the room modules; it is skipped if the adapter is
     * missing.
     */
    private HotelDetailBaseFragment.RefreshCallback refreshCallback = new HotelDetailBaseFragment.RefreshCallback() {

        @Override
        public void onRefresh() {
            if (groupAdapter != null) {
                refreshRoomModules();
            }
        }

    };

    /**
     * The total price switch changes only how prices are shown, so a local rebuild is enough and
     * no request is sent.
     */
    public void onRoomTotalPriceSwitcherBtnClick() {
        refreshRoomModules();
    }

    /**
     * Resumes the action that needed the login. Example: tag login_before_book with result 2 books
     * selectedRoomInfo, while result 4 does nothing. LOGIN and login_when_dayu_need_login accept
     * only results 1 and 2. Every module then receives the intent as well.
     */
    @Override
    public void onRegisterCallback(Intent intent) {
        Bundle bundle = intent.getExtras();
        int loginInt = bundle.getInt("login callback tag", -1);
        String loginTag = bundle.getString("login fragment tag");
        if ("login_before_book".equals(loginTag)) {
            switch (loginInt) {
                case 1:
                case 2:
                case 3:
                    startBooking(getSelectModel());
                    break;
                default:
                    break;
            }
        } else if ("login_before_enshrine".equals(loginTag)) {
            switch (loginInt) {
                case 1:
                case 2:
                case 3:
                    mHotelDetailTitleBarHolder.onLoginFavorite();
                    break;
                default:
                    break;
            }
        } else if ("LOGIN".equals(loginTag)) {
            switch (loginInt) {
                case 1:
                case 2:
                    startBooking(getSelectModel());
                    break;
                default:
                    break;
            }
        } else if ("login_when_dayu".equals(loginTag)) {
            switch (loginInt) {
                case 1:
                case 2:
                case 3: {
                    String url = getSelectModel().getTransUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HotelUtils.goHotelH5Page(getActivity(), url);
                    }
                    break;
                }
                default:
                    break;
            }
        } else if ("login_when_dayu_need_login".equals(loginTag)) {
            switch (loginInt) {
                case 1:
                case 2: {
                    String url = getSelectModel().getTransUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HotelUtils.goHotelH5Page(getActivity(), url);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        for (DetailModule detailModule : moduleMap
                .values()) {
            detailModule.onLoginCallback(intent);
        }
    }

    /**
     * When the view model says no request is needed, filter history is discarded and a local arg1
     * 1 message goes to the handler. Otherwise the full room list request runs.
     */
    @Override
    public void onSelectFinish() {

        CtripActionLogUtil.logCode("c_confirm_filter_roomType");

        Message message = uiHandler.obtainMessage(MESSAGE_REQ_ROOM_LIST);
        boolean shouldSendService = mDetailCacheBean.shouldSendRoomService();
        Log.d("UIHandler", "onSelectFinish: shouldSendService :" + shouldSendService);
        if (!shouldSendService) {
            // 无需请求服务，直接本地刷新
            mDetailCacheBean.getRoomFilterRoot().discardHistory();
            message.arg1 = 1;
            message.sendToTarget();
        } else {
            doSendRoomListServiceV2();
        }
    }

    /**
     * Runs on a pool thread, so it may finish after the room list request has been built. It
     * rotates the session only when the filter root says the request must be resent.
     */
    private void resetSessionIfNeeded() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mDetailCacheBean.getRoomFilterRoot().shouldResendRequestToService()) {
                    HotelCookieBusiness.updateCookie(
                            "htl-pressionId",
                            HotelCookieBusiness
                                    .getCookie("htl-sessionId"));

                    String uuid = UUID.randomUUID().toString();
                    mDetailCacheBean.sessionId = uuid;
                    HotelCookieBusiness.updateCookie(
                            "htl-sessionId", uuid);
                }
            }
        });

    }

    /**
     * Sets the pick type before opening, so onDataSynEvent applies the selection as a check-in
     * change.
     */
    public void goToCheckInCalendarActivityV2() {
        calendarPickType = CHECK_IN;
        requestTimeZoneGap();
        CalendarHelper.openCalendar(mDetailCacheBean, getActivity());
    }

    /**
     * Same flow as the check-in entry, but the selection is applied as a check-out change.
     */
    public void goToCheckOutCalendarActivityV2() {
        calendarPickType = CHECK_OUT;
        requestTimeZoneGap();
        CalendarHelper.openCalendar(mDetailCacheBean, getActivity());
    }

    /**
     * Fire-and-forget: no Message is passed, so the reply is not handled by uiHandler.
     */
    private void requestTimeZoneGap() {
        //海外酒店请求时区差
        if (mDetailCacheBean.isOversea()) {
            int cityId = mDetailCacheBean.getCityId();
            HotelCityModel cityModel = new HotelCityModel();
            cityModel.cityID = cityId;
            cityModel.countryEnum = CityModel.CountryEnum.Global;
            HotelInquireMainSender.getInstance().sendGetTimeZoneGap(cityModel, "", "");
        }
    }

    /**
     * Stays 0 until a calendar is opened, then holds CHECK_IN or CHECK_OUT.
     */
    private int calendarPickType = 0;

    /**
     * Under the ABT_HOI_JSSYO experiment, the counter uses the room-aware callback, which also
     * applies a room count. Otherwise it uses the plain callback. Both end in a room list request.
     */
    public void gotoCheckPersonNumPage() {
        CtripActionLogUtil.logCode("c_select_children");
        HotelOverseasCheckinNumFragment defaultCounter = HotelOverseasCheckinNumFragment
                .getNewInstance(mDetailCacheBean.getRoomFilterRoot(),
                        mDetailCacheBean.getGuestCount(), advancedFilterCallback);
        HotelOverseasCheckinNumFragment counter = HotelABTMaping.ABT_HOI_JSSYO.isHitB()
                ? HotelOverseasCheckinNumFragment.getNewInstance(mDetailCacheBean.getRoomFilterRoot(),
                mDetailCacheBean.getGuestCount(), advancedFilterRoomCallback)
                : defaultCounter;
        CtripFragmentExchangeController.addFragment(getFragmentManager(), counter, android.R.id.content,
                HotelOverseasCheckinNumFragment.TAG);
    }

    /**
     * The guest count change is already in the filter root, so a fresh room list request is all
     * that is needed.
     */
    private final AdvancedFilterTargetFragmentCallback advancedFilterCallback = new AdvancedFilterTargetFragmentCallback() {

        public void onSelectFinish(HotelCommonAdvancedFilterRoot commonAdvancedFilterRoot, HotelCity selectedCity,
                                   String keyword) {
            doSendRoomListServiceV2();

        }

    };

    /**
     * The room-aware variant also stores the chosen room quantity before re-requesting.
     */
    private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterRoomCallback = new AdvancedFilterTargetFragmentCallbackWithRoom() {

        public void onSelectFinish(HotelCommonAdvancedFilterRoot commonAdvancedFilterRoot, HotelCity selectedCity,
                                   String keyword) {
            doSendRoomListServiceV2();
        }

        public void onSelectFinishWithRoom(int roomNumber) {
            mDetailCacheBean.setRoomQuantity(roomNumber);
            doSendRoomListServiceV2();

        }
    };

    /**
     * Returns a new empty list each call.
     */
    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        return new ArrayList<>();
    }

    /**
     * Only the detail-failure dialog closes the page; other tags are ignored.
     */
    public void onSingleBtnClick(String dialogTag) {
        if (TAG_REQUEST_HOTEL_DETAIL_FAIL.equals(dialogTag)) {
            getActivity().finish();
        }
    }

    /**
     * 展开待锚定的一级房型
     */
    public void openSubRoomAndAnchored() {

        // Runs after each room list reply. Nothing happens when no anchor is pending or the id is
        // missing from the new data, and in the second case the id stays pending for the next
        // reply.
        if (pendingAnchorRoomId > 0) {
            HotelBasicRoomViewModel basicRoomDataInfo = DetailPageHelper.findBasicRoom(pendingAnchorRoomId, mDetailCacheBean);
            if (basicRoomDataInfo != null) {
                basicRoomManager.anchorRoom(basicRoomDataInfo, pendingAnchorRoomId);
                HotelRoomInfoWrapper representRoom = basicRoomManager.getRepresentSubRoom(pendingAnchorRoomId);
                groupAdapter.notifyDataSetChanged();
                if (pendingOpenSubRoom && representRoom != null && representRoom.isGeneralBookable()) {
                    bookRoom(representRoom);
                }
                resetPendingAnchoredSubRoomInfo();
            }
        }
    }

    /**
     * Clears both pending fields together, so no later reply anchors or books again.
     */
    public void resetPendingAnchoredSubRoomInfo() {
        this.pendingAnchorRoomId = 0;
        this.pendingOpenSubRoom = false;
    }

    /**
     * Set just before the first addition search goes out, so later side request batches skip it.
     */
    private boolean additionalSearchSent = false;

    /**
     * Sends only once per fragment, and only when the guest count is positive.
     */
    private void sendAdditionSearchOnce() {
        if (!additionalSearchSent && mDetailCacheBean.getGuestCount() > 0) {
            additionalSearchSent = true;
            sendAdditionSearch();
        }
    }

    /**
     * The content mask takes the first info the hotel has, in order: metro 16, subway 32, airport
     * 64, scenic 128, otherwise 4. Example: a hotel with subway and airport info gets 32. The
     * position list is copied into a new ArrayList for the request.
     */
    private void sendTravelTimeRequest(int requestOpenWay, HotelDetailViewModel hotelViewModel) {
        List geoList = hotelViewModel.getHotelPositions();
        int contentMask = hotelViewModel.hasMetroInfo() ? 16
                : hotelViewModel.hasSubwayInfo() ? 32
                : hotelViewModel.hasAirportInfo() ? 64
                : hotelViewModel.hasScenicInfo() ? 128 : 4;
        HotelDetailTravelTimeRequest request = new HotelDetailTravelTimeRequest();
        request.currentPosition = mDetailCacheBean.getCurrentPosition();
        request.HotelDataType = requestOpenWay;
        request.HotelPosition = new ArrayList<>(geoList);
        request.controlBitMap = contentMask;
        request.hotelID = mDetailCacheBean.getHotelId();
        request.cityID = mDetailCacheBean.getCityId();
        request.poiName = mDetailCacheBean.getPoiName();
        request.poiId = mDetailCacheBean.getPoiId();
        Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_TRAVEL_TIME);
        HotelDetailRequestSender.getInstance().sendRequest(request, message, "HotelDetailTravelTime");
    }


    /**
     * Order of preference: basicRoomManager's last info when basic rooms exist. Next, the fallback
     * module's info, if the hotel is not marked no-room and that module has one. Last,
     * placeholderAdapterInfo.
     */
    public AdapterInfo getLastRoomAdapterInfo() {
        return mDetailCacheBean.hasBasicRooms() ? basicRoomManager
                .getLastAdapterInfo() : (!mDetailCacheBean.hasNoRoom() && hasModule(RoomFallbackModule.class.getName()) && getModule(RoomFallbackModule.class.getName()).getAdapterInfo() != null ? getModule(
                RoomFallbackModule.class.getName()).getAdapterInfo() : this.placeholderAdapterInfo);
    }

    /**
     * Same order as getLastRoomAdapterInfo, except that the sorted rooms section comes first
     * whenever it reports more than 0 rooms.
     */
    public AdapterInfo getFirstRoomAdapterInfo() {
        return getSortRoomCount() > 0 ? getSortRoomAdapterInfo() : (mDetailCacheBean.hasBasicRooms() ? basicRoomManager
                .getFirstAdapterInfo() : (!mDetailCacheBean.hasNoRoom() && hasModule(RoomFallbackModule.class.getName()) && getModule(RoomFallbackModule.class.getName()).getAdapterInfo() != null ? getModule(
                RoomFallbackModule.class.getName()).getAdapterInfo() : this.placeholderAdapterInfo));
    }

    /**
     * Scrolls to the food section. A null adapter info is ignored by anchorAdapterInfo.
     */
    @Override
    public void anchorFoodModule() {
        AdapterInfo info = getFoodAdapterInfo();
        anchorAdapterInfo(info);
    }

    /**
     * Returns null without a FoodDetailModule. Otherwise it returns that module's info, or
     * FoodSubModule's info when the first has none.
     */
    public AdapterInfo getFoodAdapterInfo() {
        return getModule(FoodDetailModule.class.getName()) == null ? null : getModule(FoodDetailModule.class.getName()).getAdapterInfo() != null ? getModule(FoodDetailModule.class.getName()).getAdapterInfo() : getModule(FoodSubModule.class.getName()).getAdapterInfo();

    }

    /**
     * Returns 0 when the sort module is missing or has no adapter yet.
     */
    private int getSortRoomCount() {
        if (!(DetailModule.getModule(moduleMap, RoomSortModule.class.getName()) instanceof RoomSortModule)) {
            return 0;
        }
        RoomSortModule module = (RoomSortModule) DetailModule.getModule(moduleMap, RoomSortModule.class.getName());
        if (module == null) {
            return 0;
        }
        AdapterInfo adaptInfo = module.getAdapterInfo();
        return (adaptInfo == null || adaptInfo.mAdapter == null) ? 0 : module.getRoomCount();
    }

    /**
     * Returns null when no sort module is registered.
     */
    private AdapterInfo getSortRoomAdapterInfo() {
        if (!(DetailModule.getModule(moduleMap, RoomSortModule.class.getName()) instanceof RoomSortModule)) {
            return null;
        }
        RoomSortModule module = (RoomSortModule) DetailModule.getModule(moduleMap, RoomSortModule.class.getName());
        if (module == null) {
            return null;
        }
        return module.getAdapterInfo();
    }

    /**
     * True only for oversea hotels outside list-only mode. It configures basicRoomManager at
     * construction.
     */
    private boolean isOverseaRoomMode() {
        return !mDetailCacheBean.isRoomListOnlyMode()
                && mDetailCacheBean.isOversea();
    }

    /**
     * Basic room clicks are ignored during fast double clicks. Otherwise the default handling
     * runs, then the room detail dialog opens with a RoomActionCallback for that room, and the
     * click is traced.
     */
    private void initBasicRoomManager() {
        basicRoomManager = new BasicRoomListManager(this, getActivity(), mDetailCacheBean, imageLoader, subRoomActionListener, roomActionListener, groupAdapter,
                DEFAULT_SHOW_COUNT, isOverseaRoomMode()) {
            @Override
            protected void onBasicRoomClick(HotelBasicRoomViewModel basicRoom) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    super.onBasicRoomClick(basicRoom);
                    if (mDetailCacheBean != null &&
                            (mDetailCacheBean.isOversea() && HotelABTMaping.ABT_HOI_FXFC_27.isHitB()
                                    || !mDetailCacheBean.isOversea() && HotelABTMaping.ABT_HOD_FXFC_27.isHitB())) {
                        RoomActionHelper.showBasicRoomDetail(basicRoom, mDetailCacheBean, HotelDetailFragmentPeaCock.this, new RoomActionCallback(basicRoom));
                    } else {
                        RoomActionHelper.showBasicRoomDetail(basicRoom, mDetailCacheBean, HotelDetailFragmentPeaCock.this, new RoomActionCallback(basicRoom));
                    }
                    DetailPageHelper.traceBasicRoomClick(basicRoom, mDetailCacheBean);
                }
            }
        };
    }

    /**
     * When no room is open, the first basic room is marked open so the list never starts fully
     * collapsed. The opened, collapsed and sold-out infos are then added in that order.
     */
    private void addBasicRoomAdapterInfos() {
        //没有展开的房型时，默认展开第一个一级房型
        if (mDetailCacheBean.getOpenedRooms().size() == 0) {
            List<HotelBasicRoomViewModel> models = mDetailCacheBean.getBasicRoomList();
            if (models != null && !models.isEmpty()) {
                models.get(0).isOpenSubRoom = true;
            }
        }
        basicRoomManager.setRoomData(mDetailCacheBean.getBasicRoomList(),
                mDetailCacheBean.getFoldedRooms(),
                mDetailCacheBean.getSoldOutRooms());

        for (AdapterInfo adapterInfo : basicRoomManager.basicRoomInfos) {
            groupAdapter.addAdapterInfo(adapterInfo);
        }

        for (AdapterInfo adapterInfo : basicRoomManager.collapsedRoomInfos) {
            groupAdapter.addAdapterInfo(adapterInfo);
        }

        if (basicRoomManager.soldOutRoomInfo != null) {
            groupAdapter.addAdapterInfo(basicRoomManager.soldOutRoomInfo);
        }
    }

    /**
     * Set to false by onStop when the app went to the background while the experiment was hit.
     * onResume then shows the tip once and sets it back.
     */
    private boolean shouldShowToastOnResume = true;
    /**
     * Set from the AB experiment when the detail reply arrives; false until then.
     */
    private boolean jptcExperimentHit = false;

    /**
     * The tip toast is posted before super.onResume, so it shows once after returning from the
     * background. The adapter is then redrawn and this page's session cookie restored.
     */
    @Override
    public void onResume() {
        if (!shouldShowToastOnResume && jptcExperimentHit) {
            shouldShowToastOnResume = true;
            final String tipText = mDetailCacheBean.getJptcTipText();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showTipToast(tipText);
                }
            });
        }
        super.onResume();
        initRoomPageState(false);
        printEntranceTraceLog();
        groupAdapter.notifyDataSetChanged();
        syncSessionCookie();

    }

    /**
     * The foreground check runs before super.onStop. Only a stop caused by leaving the app arms
     * the resume tip.
     */
    @Override
    public void onStop() {
        if (!isRunningForeground(getContext()) && jptcExperimentHit) {
            shouldShowToastOnResume = false;
        }
        super.onStop();
    }

    /**
     * Reports whether this app's process is at foreground importance.
     */
    public static boolean isRunningForeground (Context context) {
        // Returns false when the process list is null or no process has this package's name. Only
        // the first matching process is checked.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (context.getPackageName().equals(process.processName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * Example: this page holds session A, and another page has since set the cookie to B. On
     * resume, sessionId becomes A and pressionId B. An empty cookie, or a case-insensitive match,
     * leaves both unchanged.
     */
    private void syncSessionCookie() {
        // 恢复本页面的 sessionId，原值记为 pressionId
        String sessionId  = HotelCookieBusiness.getCookie("htl-sessionId");
        if(!TextUtils.isEmpty(sessionId) && mDetailCacheBean != null && !sessionId.equalsIgnoreCase(mDetailCacheBean.sessionId)){
            HotelCookieBusiness.updateCookie("htl-sessionId", mDetailCacheBean.sessionId);
            HotelCookieBusiness.updateCookie("htl-pressionId", sessionId);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    // / <summary>
    // / 输出来源跟踪
    // / </summary>
    public void printEntranceTraceLog() {
        // Does nothing once the view model is gone.
        if (mDetailCacheBean != null) {
            DetailPageHelper.printEntranceTrace(mDetailCacheBean);
            SharedUtils.printTraceIDLog(
                    mDetailCacheBean.getTraceId(),
                    mDetailCacheBean.getSubTraceId());
        }
    }

    /**
     * Starts every rebuild: refreshes the shared show count, cleans the adapter, and adds the
     * firefly header first when present. The room group module is skipped in list-only mode; the
     * filter and sort modules follow.
     */
    private void bindTopModules() {
        DEFAULT_SHOW_COUNT = mDetailCacheBean.getDefaultShowCount();
        if (basicRoomManager != null) {
            basicRoomManager.setDefaultShowCount(DEFAULT_SHOW_COUNT);
        }

        groupAdapter.clean();
        if (this.fireflyAdapterInfo != null) {
            // 添加精灵
            groupAdapter.addAdapterInfo(fireflyAdapterInfo);
        }
        if (!mDetailCacheBean.isRoomListOnlyMode()) {
            bindModule(RoomGroupModule.class.getName(), groupAdapter);
        }
        bindModule(RoomFilterModule.MODULE_KEY, groupAdapter);
        bindModule(RoomSortModule.class.getName(), groupAdapter);
    }

    /**
     * The tag module group goes right after the food modules for single-style rooms, and after the
     * facility module otherwise. The promotion banner is added only when promotion text exists.
     */
    private void bindBottomModules() {
        bindModule(PromotionModule.class.getName(), groupAdapter);
        bindModule(PriceModule.class.getName(), groupAdapter);
        bindModule(FoodDetailModule.class.getName(), groupAdapter);
        bindModule(FoodSubModule.class.getName(), groupAdapter);

        boolean singleStyleRoom = mDetailCacheBean.isSingleStyleRoom();

        if (singleStyleRoom) {
            bindTagModules();
        }

        //初始化促销优惠信息
        if (!TextUtils.isEmpty(mDetailCacheBean.getPromotionText())) {
            groupAdapter.addAdapterInfo(promotionAdapterInfo);
        }

        bindModule(ExtraInfoModule.class.getName(), groupAdapter);
        bindModule(CommentModule.class.getName(), groupAdapter);
        bindModule(QaModule.class.getName(), groupAdapter);
        bindModule(FacilityModule.class.getName(), groupAdapter);
        if (!singleStyleRoom) {
            bindTagModules();
        }

        bindModule(FoodTagModule.class.getName(), groupAdapter);
        bindModule(RecommendModule.class.getName(), groupAdapter);
        bindModule(SpecialOfferModule.class.getName(), groupAdapter);
        bindModule(ProductModule.class.getName(), groupAdapter);
        bindModule(NearbyModule.class.getName(), groupAdapter);
        bindModule(RecommendTagModule.class.getName(), groupAdapter);
    }

    /**
     * Shows the page without rooms: top modules, then HeaderModule, then bottom modules, with no
     * loading or room blocks.
     */
    private void showRoomListError() {
        bindTopModules();
        bindModule(HeaderModule.class.getName(), groupAdapter);
        bindBottomModules();
        // 更新列表
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Copies this page's request so dates and filters carry over, swaps in the chosen hotel and
     * its lowest-price room, then opens a new detail activity.
     */
    @Override
    public void gotoHotelDetailPage(WiseHotelInfoViewModel hotelViewModel) {
        int hotelId = hotelViewModel.hotelBasicInfo.hotelID;
        HotelDetailPageRequest request = mDetailCacheBean.copyPageRequest();
        request.hotelId = hotelId;
        request.hotel = hotelViewModel;
        request.isOnPeacockVersion = true;
        //添加最低价的房型
        request.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotelViewModel);
        //最低价房型跟踪埋点
        request.minPriceRoomTraceInfo = hotelViewModel.minPriceRoomTraceInfo;
        request.minPriceRoomTraceInfo2 = hotelViewModel.minPriceRoomTraceInfo2;
        HotelDetailBusProxy.startHotelDetailActivity(getActivity(), null, request, -1);
    }


    // / <summary>
    // / 配合房型列表筛选使用,重置所有已选的筛选项
    // / </summary>
    private void resetSelectedRoomFilters() {
        // Saves the filter state first, then deselects every selected leaf, so the next request
        // goes out with no leaf selected.
        HotelRoomFilterRoot filterRoot = mDetailCacheBean.getRoomFilterRoot();
        filterRoot.save();
        List nodes = filterRoot.getSelectedLeafNodes();
        if (nodes != null && !nodes.isEmpty())
            for (FilterNode node : (List<FilterNode>) nodes) {
                node.requestSelect(false);
            }
    }

    /**
     * Records the room and the reset action, clears the filters, and re-requests the list.
     */
    @Override
    public void resetBasicRoomCourse(int basicRoomId) {

        //重置所有一级房型
        pendingBasicRoomId = basicRoomId;
        basicRoomAction = resetRoomCode;
        resetSelectedRoomFilters();
        doSendRoomListServiceV2();
    }

    /**
     * Marks the target visible and scrolls to startIndex plus the list's header view count; e.g.
     * startIndex 8 with one header view selects position 9. The first fixed header is measured at
     * its current width with unbounded height, and that height becomes the top offset, except for
     * the food section, which scrolls to offset 0. SDK 11 and up scroll smoothly over 300 ms.
     */
    private void anchorAdapterInfo(AdapterInfo adapterInfo) {
        if (adapterInfo != null) {
            adapterInfo.mShow = true;
            AdapterInfo headerInfo = groupAdapter.getFirstFixedAdapterInfoAfter(0);
            int headerHeight = 0;
            if (headerInfo != null) {
                View headerView = headerInfo.mHeaderView;
                if (headerView != null) {
                    int mWidthMeasureSpec = View.MeasureSpec
                            .makeMeasureSpec(headerView.getWidth(),
                                    View.MeasureSpec.EXACTLY);
                    int mHeightMeasureSpec = View.MeasureSpec
                            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    headerView.measure(mWidthMeasureSpec,
                            mHeightMeasureSpec);
                    headerHeight = headerView.getMeasuredHeight();
                }
            }
            int top = 0;
            if (adapterInfo != getFoodAdapterInfo()) {
                top = headerHeight;
            }
            int selection = adapterInfo.startIndex + roomListView.getHeaderViewsCount();
            if (Build.VERSION.SDK_INT >= 11) {
                roomListView.smoothScrollToPositionFromTop(selection, top, 300);
            } else {
                roomListView.setSelectionFromTop(selection, top);
            }
        }
    }


    /**
     * While loading, only the loading layout is shown. Otherwise the page index and size are
     * copied into RoomPageState, and the room section becomes either the placeholder, the basic
     * room blocks plus BasicRoomModule, or RoomFallbackModule. refreshListTask follows 100 ms
     * later.
     */
    private void refreshRoomModules() {
        logPerformance("mDetailCacheBean.isLoading() ? " + mDetailCacheBean.isLoading());
        if (mDetailCacheBean.isLoading()) {
            showLoadingModules();
        } else {
            RoomPageState.roomPageIndex = mDetailCacheBean.getRoomPageIndex();
            RoomPageState.roomPageSize = mDetailCacheBean.getRoomPageSize();
            bindTopModules();
            if (mDetailCacheBean.hasNoRoom()) {
                groupAdapter.addAdapterInfo(placeholderAdapterInfo);
            } else {
                if (mDetailCacheBean.hasBasicRooms()) {
                    addBasicRoomAdapterInfos();
                    bindModule(BasicRoomModule.class.getName(), groupAdapter);
                } else {
                    bindModule(RoomFallbackModule.class.getName(), groupAdapter);
                }
            }

            bindBottomModules();
            groupAdapter.notifyDataSetChanged();
            uiHandler.postDelayed(refreshListTask, 100L);
        }
    }

    /**
     * Same rebuild as refreshRoomModules, but with no loading check, and the caller picks between
     * basic room blocks and the fallback module.
     */
    public void refreshDataByRoomStyle(boolean isSingleStyleRoom) {
        bindTopModules();
        if (mDetailCacheBean.hasNoRoom()) {
            groupAdapter.addAdapterInfo(placeholderAdapterInfo);
        } else {
            if (!isSingleStyleRoom) {
                addBasicRoomAdapterInfos();
                bindModule(BasicRoomModule.class.getName(), groupAdapter);

            } else {
                bindModule(RoomFallbackModule.class.getName(), groupAdapter);
            }
        }
        bindBottomModules();
        groupAdapter.notifyDataSetChanged();
        uiHandler.postDelayed(refreshListTask, 100L);
    }

    /**
     * Records the first-room action, clears the filters, and re-requests the list.
     */
    @Override
    public void courseFirstBasicRoomCourse() {
        basicRoomAction = firstRoomCode;
        resetSelectedRoomFilters();
        doSendRoomListServiceV2();
    }

    //滚动到第一个房型，并打开所有房间
    @Override
    public void anchorFirstBasicRoomCorceWithOpenSubRooms() {
        // Opens the first room section and redraws before scrolling, so the scroll targets the
        // expanded rows.
        AdapterInfo info = getFirstRoomAdapterInfo();
        if (info != null) {
            info.mShow = true;
            groupAdapter.notifyDataSetChanged();
            anchorAdapterInfo(info);
        }
    }


    /**
     * Stores the last id passed to anchorBasicRoomAndOpen.
     */
    private int anchorBasicRoomIndex = 0;

    /**
     * The scroll does not happen here; openSubRoomAndAnchored performs it when the refreshed list
     * arrives, using pendingAnchorRoomId.
     */
    @Override
    public void anchorBasicRoomAndOpen(int basicRoomID) {
        basicRoomAction = anchorOpenCode;
        anchorBasicRoomIndex = basicRoomID;
        pendingAnchorRoomId = basicRoomID;
        resetSelectedRoomFilters();
        doSendRoomListServiceV2();

    }

    /**
     * Every positive click is logged, but only the remove-favorite dialog deletes the favorite.
     */
    public void onPositiveBtnClick(String dialogTag) {
        CtripActionLogUtil.logCode("c_cancel_favorite_ok");
        if (TAG_CONFIRM_REMOVE_FAVORITE.equals(dialogTag)) {
            mHotelDetailTitleBarHolder.operateFavorite(OperateTypeEnum.Delete);
        }
    }

    /**
     * Only logs the cancel click.
     */
    public void onNegtiveBtnClick(String dialogTag) {
        CtripActionLogUtil.logCode("c_cancel_favorite_cancel ");
    }

    /**
     * Entry point for broadcasts, quantity changes and the firefly expiry.
     */
    @Override
    public void sendRoomListService() {
        sendRoomListService(false);
    }

    /**
     * An invalid check-in date shows a popup whose button opens the check-in calendar. The
     * htl-crawlervalue cookie is cleared each time. With getHotelRoomsCrawlerFlag() true and a
     * non-empty snapshot value, the special info request runs first and its handler sends the room
     * list; otherwise the list goes out directly.
     */
    public void sendRoomListService(boolean isFromCreate) {
        if (!HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getCityId(),
                mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getTimeZoneGap())) {
            CtripDialogCallBackContainer dialogCallBackContainer = new CtripDialogCallBackContainer();
            dialogCallBackContainer.singleClickCallBack = new CtripDialogHandleEvent() {

                public void callBack() {
                    if (!CheckDoubleClick.isFastDoubleClick()) {
                        goToCheckInCalendarActivityV2();
                    }
                }
            };
            HotelUtils.popupDateErrors(getActivity(),
                    dialogCallBackContainer);
        }
        HotelCookieManager.getInstance().clear("htl-crawlervalue");
        if (HotelUtils.getHotelRoomsCrawlerFlag() && !StringUtil.emptyOrNull(HotelUtils.getHotelCrawlerJSsnapshotValue())) {
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_SPECIAL_INFO);
            HotelSpecialInfoRequest specialInfoRequest = mDetailCacheBean
                    .buildSpecialInfoRequest();
            HotelDetailRequestSender.getInstance().sendRequest(specialInfoRequest, message, "HotelSpecialInfo");
        } else {
            doSendRoomListServiceV2();
        }
    }

    /**
     * Skipped in plugin mode and when the activity is gone or finishing. The reply arrives as
     * MESSAGE_REQ_FIRE_FLY.
     */
    public void sendFireflyService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()
                || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        HotelFireflyRecommendRequest requestModel = mDetailCacheBean
                .buildFireflyRequest();

        Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_FIRE_FLY);
        HotelDetailRequestSender.getInstance().sendRequest(requestModel, message, "HotelFireflyRecommend");
    }

    /**
     * Goes through the server manager rather than uiHandler: cancelable, with no error info and no
     * cover. Replies are delivered through SafeServiceUICallBackInterface.
     */
    public void sendFireflyShowService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()
                || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        SenderResultModel sendModel = HotelDetailRequestSender.getInstance().buildFireflyShowModel(mDetailCacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                sendModel);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false)
                .setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(new SafeServiceUICallBackInterface(this));
        CtripServerManager.getTargetNow(builder.create(), this,
                getActivity());
    }

    /**
     * Skipped in plugin mode, list-only mode, for a missing activity and for hotel ids of 0 or
     * less. A cached coordinate of -180.0 becomes an empty string before the request is sent.
     */
    public void sendGetAroundHotelsListService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()
                || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mDetailCacheBean.isRoomListOnlyMode()) {
            return;
        }
        int hotelID = mDetailCacheBean.getHotelId();
        if (hotelID > 0) {

            double latitude = CTLocationUtil.getCachedLatitude();
            double longitude = CTLocationUtil.getCachedLongitude();
            latitudeString = latitude != -180.0 ? String.valueOf(latitude) : "";
            longitudeString = longitude != -180.0 ? String.valueOf(longitude) : "";

            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_GET_AROUND_HOTEL);
            DetailPageTagServiceSearchRequest requestModel = mDetailCacheBean
                    .buildTagServiceRequest();
            HotelDetailRequestSender.getInstance().sendRequest(requestModel, message, "DetailPageTagServiceSearch");
        }
    }

    // / <summary>
    // / 准备预订，未登录时先登录
    // / </summary>
    public void prepareBook(HotelRoomInfoWrapper roomInfo) {
        // The room is selected before anything else, so a login callback can resume with it.
        // List-only mode counts as logged in. Otherwise, rooms flagged by isHuazhuSaleRoom or
        // issBotao log in with builder type 5, and all others with type 2 and
        // TAG_LOGIN_BEFORE_BOOK.
        setSelectModel(roomInfo);
        boolean isLogin = HotelUtils.isLogin();
        isLogin = isLogin || mDetailCacheBean.isRoomListOnlyMode();
        if (isLogin) {
            startBooking(roomInfo);
        } else {
            roomInfo.getVendorCode();
            boolean isHuaZhuSaleRoom = roomInfo.isHuazhuSaleRoom();
            boolean issBotao = roomInfo.issBotao();
            CtripLoginModel.LoginModelBuilder loginModelBuilder;
            if (isHuaZhuSaleRoom || issBotao) {
                loginModelBuilder = new CtripLoginModel.LoginModelBuilder(5);
            } else {
                loginModelBuilder = new CtripLoginModel.LoginModelBuilder(2, TAG_LOGIN_BEFORE_BOOK);
            }
            CtripLoginModel loginModel = loginModelBuilder
                    .creat();
            CtripLoginManager.goLogin(loginModel, mCtripBaseActivity);
        }
    }

    /**
     * Booking proper starts here, after the login requirement has been met.
     */
    private void startBooking(HotelRoomInfoWrapper roomInfo) {
        jumpToBooking(roomInfo);
    }

    /**
     * Passes 0 as the open way, which sendAdditionSearchIfEnabled does not read.
     */
    private void sendAdditionSearch() {
        sendAdditionSearchIfEnabled(0, mDetailCacheBean);
    }

    /**
     * Only sends when the view model says an addition search is needed.
     */
    private void sendAdditionSearchIfEnabled(final int requestOpenWay, final HotelDetailViewModel hotelViewModel) {
        if (hotelViewModel.needAdditionSearch()) {
            HotelDetailAdditionSearchRequest additionRequest = hotelViewModel
                    .buildAdditionSearchRequest();
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_ADDITION_SEARCH);
            HotelDetailRequestSender.getInstance().sendRequest(additionRequest, message, "HotelDetailAdditionSearch");
        }
    }

    /**
     * The field is cleared even if the dialog was already detached, so a second call does nothing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isDetached()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * The returned dialog is kept so that the handler can dismiss it when the reply arrives.
     */
    private void showLoadingDialog(boolean bShowCover, CharSequence loadingText) {
        loadingDialog = SharedUtils.showLoading(getActivity(),
                this, bShowCover, loadingText);
    }

    // / <summary>
    // / 跳转到预订页
    // / </summary>
    // / <param name="room">房型预订信息</param>
    private void jumpToBooking(HotelRoomInfoWrapper roomInfo) {
        // A null room does nothing. In list-only mode without pick-mode booking, a book check is
        // sent with a covering loading dialog, and its reply finishes the page with a result.
        // Otherwise the edit order page opens with request code 4114.
        if (roomInfo != null) {
            if (mDetailCacheBean.isRoomListOnlyMode()
                    && !mDetailCacheBean.isPickModeBookable()) {
                HotelOrderPageRequest orderPageRequest = mDetailCacheBean.buildOrderPageRequest(roomInfo);
                // 发起订单校验
                Message requestMessage = uiHandler
                        .obtainMessage(MESSAGE_REQ_BOOK_CHECK);
                showLoadingDialog(true, "加载中");
                HotelDetailRequestSender.getInstance().sendRequest(orderPageRequest.getBookCheckRequest(), requestMessage, "HotelOrderPage");
            } else {
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = HotelOrderBusProxy
                        .jumpToEditOrder(mDetailCacheBean.buildOrderPageRequest(roomInfo));
                builder.setRequestCode(4114);
                CtripServerManager.getTargetNow(builder.create(),
                        this, mCtripBaseActivity);
            }
        }


    }

    /**
     * Also the store that onSaveInstanceState persists and the login callbacks read.
     */
    public void setSelectModel(HotelRoomInfoWrapper selectModel) {
        this.selectedRoomInfo = selectModel;
    }

    public HotelRoomInfoWrapper getSelectModel() {
        return this.selectedRoomInfo;
    }

    /**
     * Top modules, then LoadingModule. The bottom modules are added only when the view model is
     * not loading, so while loading the list ends at the loading rows.
     */
    private void showLoadingModules() {
        bindTopModules();
        if (noRoomAdapterInfo != null) {
            groupAdapter.removeAdapterInfo(noRoomAdapterInfo);
        }
        bindModule(LoadingModule.class.getName(), groupAdapter);
        if (!mDetailCacheBean.isLoading()) {
            bindBottomModules();
        }
        groupAdapter.notifyDataSetChanged();

    }

    /**
     * Skipped in plugin mode, for oversea hotels and for package hotels.
     */
    public void sendRecommendProductService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule() || mDetailCacheBean.isOversea() || mDetailCacheBean.isPackageHotel()) {
            return;
        }
        Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_GET_RECOMMEND_PRODUCT);
        RecommendProductForBUSearchRequest requestModel = mDetailCacheBean
                .buildRecommendProductRequest();
        HotelDetailRequestSender.getInstance().sendRequest(requestModel, message, "RecommendProductForBUSearch");
    }

    // / <summary>
    // / 获取Q&A 数据
    // / </summary>
    private void sendQaService() {
        // Sent only for hotel ids above 0; the reply arrives as MESSAGE_REQ_QA.
        int hotelID = mDetailCacheBean.getHotelId();
        if (hotelID > 0) {
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_QA);
            HotelQuestionAndAnswerInfoServiceSearchRequest requestModel = mDetailCacheBean
                    .buildQaRequest();
            HotelDetailRequestSender.getInstance().sendRequest(requestModel, message, "HotelQuestionAndAnswerInfoServiceSearch");

        }
    }

    /**
     * Skipped in plugin mode and for hotel ids of 0 or less.
     */
    private void sendCommentService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
            return;
        }
        // 获取评价数据
        int hotelID = mDetailCacheBean.getHotelId();
        if (hotelID > 0) {
            HotelCommentGroupSearchRequest requestModel = mDetailCacheBean
                    .buildCommentRequest();
            Message message = uiHandler
                    .obtainMessage(MESSAGE_REQ_COMMENT);
            HotelDetailRequestSender.getInstance().sendRequest(requestModel, message);
        }
    }

    /**
     * Parses the date, passes it through DateUtil.calculateCalendar with arguments 5 and 1, and
     * stores it in date format 6; setCheckOutDate does the same for the other end.
     */
    public void setCheckInDate(String date) {
        Calendar calendar = DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(date), 5, 1);
        mDetailCacheBean.setCheckInDate(DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
    }

    public void setCheckOutDate(String date) {
        Calendar calendar = DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(date), 5, 1);
        mDetailCacheBean.setCheckOutDate(DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
    }

    /**
     * Modules are released first. The three delayed runnables are removed so that none fires
     * against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        releaseModules();
        super.onDestroyView();
        uiHandler.removeCallbacks(refreshListTask);
        tipHandler.removeCallbacks(tipTimerTask);
        delayHandler.removeCallbacks(fireflyClearTask);
    }

    /**
     * Unregisters events and the page callback before super, then removes the published Session
     * summary, both receivers and the header holder's resources.
     */
    @Override
    public void onDestroy() {
        CtripEventBus.unregister(this);
        unregisterPageCallback();
        super.onDestroy();
        Session.getSessionInstance().removeAttribute("active_hotel_detail_cache_bean");
        unregisterReceivers();
        if (mHotelDetailBasicInfoHolder != null) {
            mHotelDetailBasicInfoHolder.release();
        }
    }

    /**
     * Opens the comment page for this hotel with the given item setting.
     */
    public void gotoComment(HotelBasicItemSettingModel model) {
        DetailPageHelper.goComment(getActivity(), mDetailCacheBean, "", -1, 0, false, model);
    }

    /**
     * Exposes the shared view model to holders and helpers.
     */
    public HotelDetailViewModel getViewData() {
        return mDetailCacheBean;
    }

    /**
     * Every module receives every item click, along with the shared adapter and list view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (DetailModule detailModule : moduleMap.values()) {
            detailModule.onItemClick(groupAdapter, roomListView, parent, view, position, id);
        }
    }

    // / <summary>
    // / 获取会议室数据
    // / </summary>
    public void sendMeetingRoomService() {
        // Sent only for inland hotels outside plugin mode.
        if (!HotelForFlightPlusPlugin.getInstance().isPluginModule() && mDetailCacheBean.isInland()) {
            HotelMeetingRoomRequest request = this.mDetailCacheBean.buildMeetingRoomRequest();
            Message requestMessage = uiHandler
                    .obtainMessage(MESSAGE_REQ_MEETING_ROOM);
            HotelDetailRequestSender.getInstance().sendRequest(request, requestMessage);
        }
    }

    /**
     * One Message is filled in by whichever callback fires. On failure, what is negated, so 1017
     * becomes -1017; both outcomes end in handleJptcResponse.
     */
    public void sendJPTCService() {
        final Message message = uiHandler
                .obtainMessage(MESSAGE_REQ_JPTC);
        HotelInquireMainSender.getInstance().sendClientCompetitorService(new SyncCallBackT<ClientCompetitorAppResponse>() {
            @Override
            public void sycnSuccess(Object object) {
                sendResult((ClientCompetitorAppResponse) object);
            }

            public void sycnFail(Object object) {
                sendFailure((ClientCompetitorAppResponse) object);
            }

            public void sendResult(ClientCompetitorAppResponse object) {
                message.obj = object;
                message.sendToTarget();
            }

            public void sendFailure(ClientCompetitorAppResponse object) {
                message.obj = object;
                message.what = message.what * -1;
                message.sendToTarget();
            }
        });
    }

    /**
     * Stores the competitor reply and rebuilds the room list; any other object is ignored.
     */
    private void handleJptcResponse(Object object) {
        if (object instanceof ClientCompetitorAppResponse) {

            mDetailCacheBean.setCompetitorResponse((ClientCompetitorAppResponse) object);

            //进行列表数据的刷新
            refreshRoomModules();
        }
    }

    /**
     * Set right after the batch is scheduled, so later room list replies do not send it again.
     */
    private boolean sideRequestsSent = false;

    /**
     * Runs once per fragment. The eight senders run in order on one pool thread, and each one that
     * sends a request passes a Message from uiHandler, so the replies are still handled by
     * RoomMessageHandler.
     */
    private void sendAllSubServices() {
        if (!sideRequestsSent) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    requestFireflyIfNeeded();
                    sendAdditionSearchOnce();
                    sendRecommendProductService();
                    sendGetAroundHotelsListService();
                    sendCommentService();
                    sendQaService();
                    sendMeetingRoomService();
                    sendJPTCService();
                }
            });
            sideRequestsSent = true;
        }
    }

    /**
     * Stores the new quantity and re-requests through the full path, date check included.
     */
    public void onQuantityChange(int quantity) {
        mDetailCacheBean.setRoomQuantity(quantity);
        sendRoomListService();

    }

    /**
     * EventBus delivers on the main thread. The event is ignored unless both dates are set. When a
     * total price filter is active, nights are recomputed from the new dates and the time zone
     * gap, and the price ranges of both filter roots are rebuilt for that count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CtripCalendarSelectModel calendarSelectModel) {
        if (calendarSelectModel.leftSelectDate == null || calendarSelectModel.rightSelectDate == null) {
            return;
        }
        calendarHelper.onDateSelected(calendarSelectModel, mDetailCacheBean, calendarPickType);

        // 按总价筛选时，日期变化后重新计算价格区间
        if (RoomPageState.filterDayCount > 0 && RoomPageState.totalPriceFilter) {
            int nights = HotelUtil.getDayCount(mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(), mDetailCacheBean.getTimeZoneGap());
            HotelRoomFilterRoot recommendRoomRoot = mDetailCacheBean.getRecommendRoomFilterRoot();
            HotelRoomFilterRoot filterRoot = mDetailCacheBean.getRoomFilterRoot();
            filterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(mDetailCacheBean.getCityId()));
            CommonRoomFilterGroup roomFilterGroup = filterRoot.getCommonRoomFilterGroup();
            FilterUtils.handlePriceByCity(filterRoot.getCityModel(), roomFilterGroup, filterRoot, recommendRoomRoot, RoomPageState.filterDayCount, nights, false);
            FilterUtils.handleRoomTotalPrice(nights, filterRoot, recommendRoomRoot, RoomPageState.filterDayCount,
                    RoomPageState.totalPriceFilter, false);
        }
    }

    /**
     * This and the next getters return false while the title bar holder has not been created yet.
     */
    @Override
    public boolean getHotelDeleteFavState() {
        return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.deleteFavState;
    }

    @Override
    public boolean getHotelFavOprationState() {
        return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.favOperating;
    }

    @Override
    public void showFireFlyExitDialog() {
        if (mHotelDetailTitleBarHolder != null) {
            mHotelDetailTitleBarHolder.showFireflyExitDialog();
        }
    }

    @Override
    public boolean isFromFireFly() {
        return mDetailCacheBean.isFromFirefly();
    }

    @Override
    public boolean hasFireFlyPopWindow() {
        return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.hasFireflyPopWindow();
    }

    @Override
    public boolean createPopupWindow(View view) {
        return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.createPopupWindow(view);
    }

    /**
     * Ignored for null or non-hiding events, for a missing or finishing activity, and when no
     * credit purchase module is registered; instanceof also rejects a null module.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditPurchaseHiddenRequest(CreditPurchaseEvent event) {
        if (event == null || !event.isHidden || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!(DetailModule.getModule(moduleMap, CreditPurchaseModule.class.getName()) instanceof CreditPurchaseModule)) {
            return;
        }

        ((CreditPurchaseModule) DetailModule.getModule(moduleMap, CreditPurchaseModule.class.getName())).hideCreditPurchase();

    }

    /**
     * Captures the basic room and its representative sub room when the detail dialog opens, and
     * the dialog's actions use those captured values.
     */
    private class RoomActionCallback implements RoomDialogHelper.ActionCallback {
        private HotelRoomInfoWrapper roomInfo;
        private HotelBasicRoomViewModel basicRoom;

        public RoomActionCallback(HotelBasicRoomViewModel basicRoom) {
            this.basicRoom = basicRoom;
            this.roomInfo = basicRoom != null ? basicRoomManager.getRepresentSubRoom(basicRoom.roomBasicInfo.roomID) : null;
        }

        /**
         * Opening expands the sub rooms locally. Closing anchors the room after a fresh list
         * request.
         */
        @Override
        public void onOpenSubRoom(boolean open) {
            if (basicRoom != null) {
                if (open) {
                    openSubRoomFromModel(basicRoom);
                } else {
                    anchorRoomAndRefresh(basicRoom);
                }
            }
        }

        /**
         * Does nothing without a representative room. In plugin mode the parameters go back to the
         * host. In list-only mode the room is only marked as selected, whatever isPickModeBookable
         * returns. Otherwise it is booked.
         */
        @Override
        public void onBook() {
            if (roomInfo != null) {
                if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
                    Map<String, Object> paramsMap = mDetailCacheBean.getFlightPlusParams(roomInfo);
                    HotelForFlightPlusPlugin.getInstance().feedBackParamsToFlight(getActivity(), paramsMap);
                } else if (mDetailCacheBean.isRoomListOnlyMode()) {
                    mDetailCacheBean.setSelectedRoom(roomInfo);
                    groupAdapter.notifyDataSetChanged();
                } else {
                    bookRoom(roomInfo);
                }
            }
        }

        /**
         * Same conditions as roomActionListener.onRoomSpecialOffer: not list-only, not plugin, a
         * valid check-in date, logged in, and the remark setting equal to "1".
         */
        @Override
        public void onShowSpecialOffer() {
            if (!mDetailCacheBean.isRoomListOnlyMode()
                    && !HotelForFlightPlusPlugin.getInstance().isPluginModule()
                    && HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getCityId(),
                    mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getTimeZoneGap())
                    && (HotelUtils.isLogin() || mDetailCacheBean.isRoomListOnlyMode())
                    && "1".equals(HotelDBUtils.getRemarkSpecialOfferByID(151935, true))) {
                DetailPageHelper.showSpecialOffer(mDetailCacheBean, mDetailCacheBean.isOversea());
            }
        }
    }
}
