/*
 * Runs the hotel detail page: a pinned-header list whose header shows hotel info and whose body is
 * one GroupListAdapter, refilled from business modules, room helper sections and headers. onCreate
 * chooses the data: a URI request, a detail cache bean, or an order-modify bean that switches the
 * page to pick mode. onViewCreated then builds the list, controller, module context and modules in
 * that order. Request callbacks rebuild the adapter through refreshRoomList, showRoomLoading or
 * rebuildAdapters. Basic-info and room-list successes each set a bit in markServiceAppeared, which
 * releases the secondary requests once. Anchoring calls store a pendingAction that
 * basicRoomCallback completes.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.common.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.detail.activity.HotelDetailActivity;
import ctrip.android.hotel.detail.model.model.HotelEncourageUserInfoModel;
import ctrip.android.hotel.detail.sender.HotelDetailSender;
import ctrip.android.hotel.detail.sender.HotelDetailServiceImpl;
import ctrip.android.hotel.detail.sender.task.HotelCrawlerScriptTask;
import ctrip.android.hotel.detail.sender.task.HotelEncourageUserTask;
import ctrip.android.hotel.detail.view.HotelDetailHelper;
import ctrip.android.hotel.detail.view.base.HotelDetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailDefaultBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailInlandGalleryInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailMoreHotelsHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailNormalBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailOverseaBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailOverseaGalleryInfoHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailSimpleTitleHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailViewHost;
import ctrip.android.hotel.detail.view.businessModule.HotelBottomModule;
import ctrip.android.hotel.detail.view.businessModule.HotelBrandModule;
import ctrip.android.hotel.detail.view.businessModule.HotelCommentModule;
import ctrip.android.hotel.detail.view.businessModule.HotelComparePriceModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailBusinessModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModuleContext;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModuleFactory;
import ctrip.android.hotel.detail.view.businessModule.HotelFacilityModule;
import ctrip.android.hotel.detail.view.businessModule.HotelFoodListModule;
import ctrip.android.hotel.detail.view.businessModule.HotelFoodModule;
import ctrip.android.hotel.detail.view.businessModule.HotelGroupRoomModule;
import ctrip.android.hotel.detail.view.businessModule.HotelNearbyModule;
import ctrip.android.hotel.detail.view.businessModule.HotelNoticeModule;
import ctrip.android.hotel.detail.view.businessModule.HotelPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.HotelQuestionModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRoomAfterModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRoomFailModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRoomFilterModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRoomListModule;
import ctrip.android.hotel.detail.view.businessModule.HotelRoomLoadingModule;
import ctrip.android.hotel.detail.view.businessModule.HotelSpecialRoomModule;
import ctrip.android.hotel.detail.view.businessModule.HotelTrafficModule;
import ctrip.android.hotel.detail.view.dialog.RoomDetailDialog;
import ctrip.android.hotel.detail.view.dialog.RoomDetailDialogHelper;
import ctrip.android.hotel.detail.view.helper.DetailTagsHolder;
import ctrip.android.hotel.detail.view.helper.HotelCalendarHelper;
import ctrip.android.hotel.detail.view.helper.HotelRoomListHelp;
import ctrip.android.hotel.detail.view.helper.RoomListItemBuilder;
import ctrip.android.hotel.model.basicModel.BasicCoordinateModel;
import ctrip.android.hotel.model.enumclass.HotelPayTypeEnum;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.android.hotel.model.model.FireflyRedPacketInfo;
import ctrip.android.hotel.model.model.HotelActiveInformationModel;
import ctrip.android.hotel.model.model.HotelBasicItemSettingModel;
import ctrip.android.hotel.model.model.HotelFireflyRedPacketDescriptionModel;
import ctrip.android.hotel.model.model.HotelTagDetailModel;
import ctrip.android.hotel.sender.database.HotelDBUtils;
import ctrip.android.hotel.sender.database.cache.HotelCacheableDB;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.android.hotel.sender.task.HotelDetailTravelTimeSenderTask;
import ctrip.android.hotel.view.UI.abt.HotelABTMaping;
import ctrip.android.hotel.view.UI.detail.CallbackAgent;
import ctrip.android.hotel.view.UI.detail.HotelDetailRoomList;
import ctrip.android.hotel.view.UI.detail.HotelDetailServiceInter;
import ctrip.android.hotel.view.UI.detail.HotelDetailUserEncourageShowHolder;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil;
import ctrip.android.hotel.view.UI.detail.IRoomList;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.detail.sections.ISection;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.inquire.HotelOverseasCheckinNumFragment;
import ctrip.android.hotel.view.UI.room.RoomInfo;
import ctrip.android.hotel.view.UI.utils.SafeServiceUICallBackInterface;
import ctrip.android.hotel.view.common.constant.HotelConstant;
import ctrip.android.hotel.view.common.hotelcookie.HotelCookieManager;
import ctrip.android.hotel.view.common.hotelplugin.HotelForFlightPlusPlugin;
import ctrip.android.hotel.view.common.tools.HotelEncourageUserUtil;
import ctrip.android.hotel.view.common.tools.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelPerformanceStatisticsHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.session.Session;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DragHandler;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.HotelDetailCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelDefine;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil.HotelRoomPriceUtil;
import ctrip.android.jscore.InjectFunctionCallBack;
import ctrip.android.jscore.JSCExcuteManager;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.business.citylist.CityModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerInterfaceNormal;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements item clicks, header callbacks, room filter callbacks, filter fragment results and
 * dialog button events. This lets the fragment itself be the target handed to modules, dialogs,
 * the filter screen and the server manager, so every result comes back to this one object.
 */
public class HotelDetailFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, HotelDetailViewHost.Callback,
        HotelRoomFilterModule.Callback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack
{
    /**
     * Bit OR-ed into functionMask by markServiceAppeared when the basic-info request succeeds.
     * Together with the room-list bit it makes 3, the check code that releases the secondary
     * requests.
     */
    public static final int HOTEL_DETAIL_BASIC_INFO_SERVICE_APPEARED = 0x01;
    /**
     * Bit set on room-list success or on its final failure. The two bits give 0x01 | 0x02 = 3, the
     * value markServiceAppeared compares against.
     */
    public static final int HOTEL_DETAIL_ROOM_LIST_SERVICE_APPEARED = 0x02;
    /**
     * Bundle key read by readPendingAnchor. It holds an Integer sub-room id to open and scroll to
     * after the next room list load; a negative value clears any pending anchor.
     */
    public static final String HOTEL_DETAIL_PENDING_ANCHORED_SUBROOMID = "HOTEL_DETAIL_PENDING_ANCHORED_SUBROOMID";
    /**
     * Bundle key for a Boolean read together with the pending sub-room id. When true and the sub
     * room's book button is enabled, openSubRoomAndAnchored books that room at once.
     */
    public static final String HOTEL_DETAIL_IS_AUTO_START_BOOKING = "HOTEL_DETAIL_IS_AUTO_START_BOOKING";
    public static final String PARAM_GROUP_STYLE_ROOM_LIST = "relate_group_style_room_list";

    /**
     * Dialog tag for which onSingleBtnClick finishes the activity.
     */
    public static final String TAG_REQUEST_HOTEL_DETAIL_FAIL = "REQUEST_HOTEL_DETAIL_FAIL";
    /**
     * Login fragment tags matched in onRegisterCallback. This tag and TAG_LOGIN_BEFORE_BOOK resume
     * booking the selected room, while TAG_LOGIN_BEFORE_ENSHRINE resumes adding the favorite.
     * prepareBook starts a login with TAG_LOGIN_BEFORE_BOOK.
     */
    public static final String TAG_LOGIN_VENDOR_BOOK = "LOGIN";
    public static final String TAG_LOGIN_BEFORE_ENSHRINE = "login_before_enshrine";
    public static final String TAG_LOGIN_BEFORE_BOOK = "login_before_book";
    public static final String TAG_SOURCE_FROM_INN_HOTEL = "source_from_inn_hotel";
    /**
     * Tag checked in onPositiveBtnClick; only a confirm on this dialog deletes the favorite.
     */
    public static final String TAG_CONFIRM_REMOVE_FAVORITE = "CONFIRM_REMOVE_FAVORITE";
    // base
    public static int DEFAULT_SHOW_COUNT = 6;
    /**
     * Single adapter for the whole list. Modules and headers add AdapterInfo sections to it, and
     * every rebuild starts with clean() in resetAdapters.
     */
    private GroupListAdapter listAdapter = new GroupListAdapter();
    private PinnedHeaderCtripBottomRefreshListView roomListView;
    private GalleryView galleryView;
    private ImageLoader imageLoader;
    public HotelDetailTitleBarHolder mHotelDetailTitleBarHolder;
    public HotelDetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    HotelDetailSimpleTitleHolder simpleTitleHolder;
    /**
     * STATE_VIEW for a normal detail page, or STATE_PICK when onCreate received an order-modify
     * bean. It selects the title, the header, the main callback, and what tapping a room does
     * throughout the class.
     */
    private int viewMode = 0;
    private View basicInfoView;
    /**
     * Shared context handed to every business module. initRoomModule builds it from fields that
     * must already be set earlier in onViewCreated.
     */
    private HotelDetailModuleContext roomContext;
    HotelDetailMoreHotelsHolder moreHotelsHolder;

    //State
    private boolean isFromFirefly = false;
    public static final int STATE_VIEW = 0;
    public static final int STATE_PICK = 1;
    /**
     * Room chosen for booking. It is kept so that a login started by prepareBook can resume
     * booking the same room through getSelectModel.
     */
    private HotelRoomInfoViewModel selectedModel;
    /**
     * Sends the room, filter, tag and other page requests. Its implementation is chosen in
     * onCreate from the data source: a detail service for detail beans, an order-bus adapter for
     * order-modify beans.
     */
    private HotelDetailServiceInter serviceInter;
    HotelDetailUserEncourageShowHolder userEncourageHolder;
    private TextView loadingTextView;
    private ImageView encourageImage;
    /**
     * Link for the home stay header. detailTagCallback fills it from the tag with serviceMap 6;
     * the header's click does nothing while it is empty.
     */
    private String homeStayUrl = "";
    /**
     * Cached location text set by sendGetAroundHotelsListService. It is passed to tag services and
     * to the module context through setLocation.
     */
    private String latitudeText;
    private String longitudeText;
    /**
     * Optional section headers. fireflyAdapterInfo stays null until a firefly description exists,
     * totalPriceAdapterInfo until a loaded description exists, and homeStayAdapterInfo exists only
     * when initHomeStayHeader's conditions hold; null ones are skipped.
     */
    private AdapterInfo fireflyAdapterInfo;
    private AdapterInfo promotionAdapterInfo;
    private AdapterInfo ghiAdapterInfo;
    private AdapterInfo totalPriceAdapterInfo;
    private AdapterInfo homeStayAdapterInfo;

    //Calendar
    public static final int CHECK_IN = 0x01;
    public static final int CHECK_OUT = 0x02;

    /**
     * Holds CHECK_IN or CHECK_OUT. It is set just before opening the calendar so that
     * onCalendarSelected knows which date the result changes.
     */
    private int calendarType = 0;

    // pull to refresh
    private DraggableLayout draggableLayout;

    /**
     * Copied from the detail cache bean in onCreate. traceBookable reports its result flag only
     * for the first trace of a page that was opened from the list.
     */
    private boolean isFromList = false;
    private final int stepOne = 1;
    private final int stepTwo = 2;
    private final int stepThree = 3;
    private final int stepFour = 4;
    private final int stepFive = 5;
    /**
     * Guards checkEncouragement so that the encourage-user request goes out only on the first room
     * list success that has rooms.
     */
    private boolean encourageShown = false;
    /**
     * Monitor shared by the encourage success callback and EncourageRunnable around their
     * addEncourageFooter calls.
     */
    private Object lock = new Object();
    private EncourageRunnable encourageRunnable;
    /**
     * Delayed text saved by the encourage callback. EncourageRunnable shows it ten seconds later.
     */
    private String encourageText;
    /**
     * Registered with LocalBroadcastManager in registerReceivers and unregistered in onDestroy.
     */
    private HotelDetailFragment.H5ResetReceiver h5ResetReceiver = new HotelDetailFragment.H5ResetReceiver(this);
    /**
     * Modules keyed by class name and filled by HotelDetailModuleFactory in initModules.
     * bindModule, getBusinessModule and every callback loop look modules up by that key, so a
     * module the factory did not create is simply skipped.
     */
    private ArrayMap<String, HotelDetailBusinessModule> businessModules = new ArrayMap<String, HotelDetailBusinessModule>();
    /**
     * Bit flags. The room-list callback ORs in 2 when related groupon rooms exist, and nothing
     * here clears it.
     */
    public int HOTEL_ROOM_AFTER_MODULE = 0;

    /**
     * Handles the h5_reset_basic_room local broadcast. It holds the fragment weakly so that a
     * registered receiver does not keep a destroyed page in memory, and it returns at once when
     * the fragment is gone.
     */
    private static class H5ResetReceiver extends BroadcastReceiver {
        private WeakReference<Fragment> fragmentRef;

        public H5ResetReceiver(Fragment activity) {
            this.fragmentRef = new WeakReference<Fragment>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            Fragment current = fragmentRef.get();
            String action = intent.getAction();
            if ("h5_reset_basic_room".equals(action) && current instanceof HotelDetailFragment) {
                String strParam = intent.getStringExtra("jsonData");
                if (!StringUtil.emptyOrNull(strParam)) {
                    try {
                        JSONObject json = new JSONObject(strParam);
                        // optInt gives 0 for an absent key. An absent roomId therefore falls to
                        // the first-room branch, and an absent foodClick is treated as not a food
                        // click.
                        int roomId = json.optInt("roomId");
                        int hotelId = json.optInt("hotelId");
                        int isClickRepast = json.optInt("foodClick");
                        if (isClickRepast == 1) {
                            ((HotelDetailFragment) current).anchorFoodModule();
                        } else {
                            // Room anchoring only applies when the broadcast names the hotel shown
                            // here. A food click scrolls regardless of the hotel id.
                            if (((HotelDetailFragment) current).mDetailCacheBean != null && ((HotelDetailFragment) current).mDetailCacheBean.getHotelId() == hotelId) {
                                // roomId 0 scrolls to the first basic room, otherwise to the given basic room
                                if (roomId > 0) {
                                    ((HotelDetailFragment) current).anchorBasicRoomAndOpen(roomId);
                                } else {
                                    ((HotelDetailFragment) current).anchorFirstBasicRoomCorceWithOpenSubRooms();
                                }

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onDetach() {
        // Makes the activity its own window callback again, undoing the CallbackAgent installed by
        // setWindowCallback, before the fragment leaves its host.
        getActivity().getWindow().setCallback(getActivity());
        super.onDetach();

    }

    /**
     * Wraps the window callback so the back key first closes the gallery's full-screen pager and
     * consumes the event. Only when that pager is not visible does back call revert on the room
     * list and continue to normal dispatch. onDetach removes this wrapper.
     */
    private void setWindowCallback() {

        getActivity().getWindow().setCallback(new CallbackAgent(getActivity()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {

                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    boolean visible = galleryView.isViewPagerVisiableNew();
                    if (visible) {
                        galleryView.finishPageView();
                        return true;
                    } else {
                        mDetailCacheBean.revert();
                    }
                }

                return super.dispatchKeyEvent(event);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return super.dispatchTouchEvent(ev);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the page timing. sendAt, uiCallbackAt and uiCallbackEndAt are stamped later in
        // the room-list flow, and logAllMetric reports them together.
        stat.createAt = System.currentTimeMillis();
        CtripBaseApplication.getInstance().setCurrentActivity((CtripBaseActivity) getActivity());
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        calendarHelper = new HotelCalendarHelper();
        // A URI means the page was opened by link. A fresh detail cache bean is filled by a detail
        // request built from the URI; it becomes mViewData and the source of both the room list
        // and the service object.
        Uri uri = HotelUrlHandler.getUriFormActivity(getActivity());
        if (uri != null) {
            HotelDetailCacheBean tempDataBean = new HotelDetailCacheBean();
            SenderResultModel model = HotelDetailSender.getInstance().sendHotelDetailByUri(tempDataBean, uri);
            CtripBussinessExchangeModel.BussinessSendModelBuilder sb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            mCtripBussinessExchangeModel = new CtripBussinessExchangeModel(sb);
            mViewData = tempDataBean;
            mDetailCacheBean = new HotelDetailRoomList(tempDataBean);
            serviceInter = new HotelDetailServiceImpl(tempDataBean);
        } else {
            // Without a URI, mViewData decides the mode. A detail cache bean gives the normal
            // view, and an order-modify bean gives pick mode with saved state and a simple title.
            // Any other bean leaves mDetailCacheBean null, and the activity is finished below.
            if (mViewData instanceof HotelDetailCacheBean) {
                mDetailCacheBean = new HotelDetailRoomList((HotelDetailCacheBean) mViewData);
                serviceInter = new HotelDetailServiceImpl((HotelDetailCacheBean) mViewData);
                isFromList = ((HotelDetailCacheBean) mViewData).isFromList;
            } else if (HotelOrderBusProxy.isOrderModifyCacheBean(mViewData)) {
                mDetailCacheBean = HotelOrderBusProxy.createChangeOrderRoomListAdapter(mViewData);
                serviceInter = HotelOrderBusProxy.createChangeOrderInterAdapter(mViewData);
                // State is saved right away in pick mode. submitCallback later calls commit, while
                // the back key, setUserVisibleHint and onDestroyView call revert.
                mDetailCacheBean.saveState();
                viewMode = STATE_PICK;
                mDetailCacheBean.getRoomFilterRoot().setIsModifyOrder(true);
                simpleTitleHolder = new HotelDetailSimpleTitleHolder();
            }

            // An extras value of "firefly" under fromAction marks a firefly entry, which is later
            // handed to the title bar holder. This check runs only when there is no URI.
            if (mExtraData != null && "firefly".equals(mExtraData.getString("fromAction"))) {
                isFromFirefly = true;
            }
        }

        // Published in the session while the page lives; onDestroy removes the same key.
        Session.getSessionInstance().putAttribute("active_hotel_detail_cache_bean", mViewData);

        // init adapter
        if (CtripBaseApplication.getInstance().getResources() == null || mDetailCacheBean == null) {
            getActivity().finish();
            return;
        }

        // Builds a marketing key such as hotel_detail_inland_123_main_<checkIn>_<checkOut> for an
        // inland hotel 123. A room list that is not a HotelDetailRoomList always gets oversea_,
        // even for an inland hotel.
        StringBuilder marketing = new StringBuilder("hotel_detail_");
        boolean isOverseaHotel = isOverseaHotel();
        stat.isOversea = isOverseaHotel;
        if (mDetailCacheBean instanceof HotelDetailRoomList && !isOverseaHotel) {
            marketing.append("inland_");
        } else {
            marketing.append("oversea_");
        }
        marketing.append(mDetailCacheBean.getHotelId() + "_").append("main_").append(String.valueOf(mDetailCacheBean.getCheckInDate()) + "_").append(mDetailCacheBean.getCheckOutDate());
        CtripActionLogUtil.logMarketing(marketing.toString(), null);
        // The shared static item-builder flags are reset for this hotel before any list item is
        // built.
        resetStaticFlags(true);
        registerReceivers();
        registerBackStackListener();


    }

    /**
     * Forwards a trace to the hosting HotelDetailActivity. It does nothing once the fragment is
     * detached and getActivity() returns null.
     */
    public void logDetailTrace(final String key, Object obj) {
        HotelDetailActivity activity = (HotelDetailActivity) getActivity();
        if(activity!=null){
            activity.logTrace(key,obj);
        }
    }

    /**
     * RoomListItemBuilder keeps its settings in static fields shared by all pages, so each page
     * resets them. With isCreate, the total-price display and the price and tax UI versions return
     * to defaults. On resume only the oversea flag and extra info are reset, so a total-price
     * switch made earlier survives returning to the page.
     */
    private void resetStaticFlags(boolean isCreate) {
        if (isCreate) {
            RoomListItemBuilder.isDisplayTotalPrice = false;
            mDetailCacheBean.setDispalyTotalRoomPrice(false);
            RoomListItemBuilder.priceModuleUIVersion = 0;
            RoomListItemBuilder.taxUIVersion = 0;
        }

        if (mDetailCacheBean instanceof HotelDetailRoomList) {
            // For a detail room list, the oversea flag comes from hotelDataType being 2; other
            // room lists answer isOverseaHotel themselves.
            RoomListItemBuilder.isOverseaHotel = mDetailCacheBean.getHotelBasicInfoModel().hotelDataType == 2;
        } else {
            RoomListItemBuilder.isOverseaHotel = mDetailCacheBean.isOverseaHotel();
        }
        RoomListItemBuilder.extraInfo = "";
    }

    /**
     * Null-safe variant, used in onCreate and addTotalPriceHeader.
     */
    private boolean isOverseaHotel() {
        return mDetailCacheBean != null && mDetailCacheBean.isOverseaHotel();
    }

    /**
     * Runs onBackStackEmpty whenever the fragment back stack becomes empty again. This lets
     * choices made on a pushed screen take effect on this page through session values.
     */
    private void registerBackStackListener() {
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    onBackStackEmpty();
                }
            }
        });
    }

    /**
     * Central booking path for room taps, dialog book buttons, pending auto booking and the
     * pick-mode title. Invalid dates stop it with a date error popup. Otherwise the helper
     * prepares the booking. A transfer room (transtype 2 with a transurl and a source tag) jumps
     * to its transfer page. Any other room is stored as selectedModel and either shows a book
     * notice first or goes straight to prepareBook.
     */
    private void bookRoom(HotelRoomInfoViewModel model) {
        if (!HotelDetailHelper.isDateValid(mDetailCacheBean)) {
            HotelUtils.popupDateErrors(getActivity(), null);
            return;
        }

        HotelDetailHelper.prepareBooking(model, mDetailCacheBean, detailController);
        if (model.transInfoModel.transtype == 2 && !StringUtil.emptyOrNull(model.transInfoModel.transurl) && !StringUtil.emptyOrNull(mDetailCacheBean.getSourceTag())) {
            CtripActionLogUtil.logCode("c_dayu_book");
            HotelDetailHelper.gotoTransPage(model, getActivity(), detailController);
        } else {
            selectedModel = model;
            if (HotelDetailHelper.needBookNotice(model)) {
                detailController.showBookNotice(HotelDetailHelper.createBookNotice(model, (CtripBaseActivity) getActivity()), model);
            } else {
                prepareBook(model);
            }
        }
    }

    /**
     * Consumes the session values left by a popped screen. Each removeAttribute also clears its
     * key, so a value acts only once. A sub room takes precedence and is booked if submit_sub_room
     * was set to true. Otherwise, for a basic room, open_sub_room true expands it in place and
     * false re-requests rooms and anchors to it. With no open_sub_room key, nothing happens.
     */
    private void onBackStackEmpty() {
        // change sub room status
        HotelBasicRoomViewModel roomModel = (HotelBasicRoomViewModel) Session.getSessionInstance().removeAttribute("basic_room");
        HotelRoomInfoViewModel subRoomModel = (HotelRoomInfoViewModel) Session.getSessionInstance().removeAttribute("sub_room");
        if (subRoomModel != null) {
            if (Session.getSessionInstance().hasAttribute("submit_sub_room")) {
                if ((Boolean) Session.getSessionInstance().removeAttribute("submit_sub_room")) {
                    bookRoom(subRoomModel);
                }
            }
        } else if (roomModel != null) {

            if (Session.getSessionInstance().hasAttribute("open_sub_room")) {
                if ((Boolean) Session.getSessionInstance().removeAttribute("open_sub_room")) {
                    refreshBasicRoom(roomModel);
                } else {
                    anchorBasicRoom(roomModel);
                }
            }
        }

    }

    /**
     * Expands the basic room locally without a request, then redraws.
     */
    private void refreshBasicRoom(HotelBasicRoomViewModel roomModel) {
        roomAdapterHelper.openBasicRoom(roomModel);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Sets pendingAction 1 so that basicRoomCallback selects this room id once the unfiltered
     * rooms come back. Filters are cleared so the room cannot be filtered out of the response.
     */
    private void anchorBasicRoom(HotelBasicRoomViewModel roomModel) {
        pendingRoomId = roomModel.roomBasicInfo.roomID;
        pendingAction = 1;
        clearFilterSelection();
        sendBasicRoomService();
    }


    /**
     * Price-change broadcasts arrive through the application context and reload the room list. H5
     * reset broadcasts are local and need an activity, which is also given to H5HotelBusinessJob
     * as its current context.
     */
    private void registerReceivers() {
        final IntentFilter filter = new IntentFilter("hotelorder.pricechange.broadcast");
        CtripBaseApplication.getInstance().registerReceiver(priceChangeReceiver, filter);
        if (getActivity() != null) {
            H5HotelBusinessJob.getInstance();
            H5HotelBusinessJob.setCurrentContext(getActivity());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("h5_reset_basic_room");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(h5ResetReceiver, intentFilter);
        }
    }

    /**
     * Exceptions are swallowed, for example from unregistering a receiver that onCreate never
     * registered because it returned early.
     */
    private void unregisterReceivers() {
        try {
            CtripBaseApplication.getInstance().unregisterReceiver(priceChangeReceiver);
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(h5ResetReceiver);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Any price-change broadcast triggers a full room list reload, including the crawler step when
     * it is enabled.
     */
    private BroadcastReceiver priceChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            sendRoomListService();

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Loading state 1 marks the rooms as loading before the first list build, so
        // refreshRoomList shows the loading module until a response sets state 2 or 3.
        if (mDetailCacheBean != null) {
            mDetailCacheBean.setLoadingState(1);
        }
        return inflater.inflate(1006829600, container, false);
    }

    /**
     * firefly red packet header above the room list
     */
    private void addFireflyHeader() {
        final HotelFireflyRedPacketDescriptionModel descModel = mDetailCacheBean.getFireflyRedPacketDescriptionModel();
        // Without a description text there is no header and no expiry timer.
        if (descModel == null || StringUtil.emptyOrNull(descModel.roomTagDetailModel.tagDescription))
            return;
        // The header view is built lazily by the creator. resetAdapters puts it at the very top of
        // the list for as long as fireflyAdapterInfo is set.
        fireflyAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("Test") {

            @Override
            public View onCreateHeaderView() {
                final View headerView = View.inflate(getActivity(), 906166310, null);
                HotelTagsView tagsView = (HotelTagsView) headerView.findViewById(906559703);
                ((TextView) headerView.findViewById(906559704)).setText(descModel.roomTagDetailModel.tagDescription);
                HotelTagDetailModel model = descModel.roomTagDetailModel;
                HotelTagViewModel viewModel1 = HotelCacheableDB.instance().getMarketTag(model.roomTagInfoModel, "", new PriceType());
                List<HotelTagViewModel> listTagViews = new ArrayList<HotelTagViewModel>();
                if (viewModel1 != null)
                    listTagViews.add(viewModel1);
                new HotelSaleTagHolder();
                HotelSaleTagHolder.createTagViews(tagsView, listTagViews);
                headerView.setTag("header");
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                return null;
            }

            @Override
            public void handleHeader(final AdapterInfo adapterInfo) {

            }
        }, false);
        // Any earlier timer is removed first, so one page has at most one pending expiry.
        // remainTime is in seconds: 30 gives a 30000 ms delay, after which fireflyRunnable drops
        // the offer and reloads rooms.
        handler.removeCallbacks(fireflyRunnable);
        handler.postDelayed(fireflyRunnable, descModel.remainTime * 1000L);
    }

    /**
     * Drops the firefly offer immediately when its remaining time is already 0, clearing it in the
     * room list and in the stored firefly hotel.
     */
    private void clearExpiredFirefly() {
        HotelFireflyRedPacketDescriptionModel timeModel = mDetailCacheBean.getFireflyRedPacketDescriptionModel();
        if (timeModel != null && handler != null && timeModel.remainTime == 0L) {
            fireflyAdapterInfo = null;
            mDetailCacheBean.setfireflyRedPacketInfo(null);
            HotelUtils.clearFireflyHotel();
        }
    }

    /**
     * Main-thread handler used for the firefly expiry timer; onDestroyView removes the pending
     * runnable.
     */
    Handler handler = new Handler();
    /**
     * Clears the firefly offer and header and the stored firefly hotel, then reloads rooms so
     * prices are shown without the offer.
     */
    Runnable fireflyRunnable = new Runnable() {
        @Override
        public void run() {
            fireflyAdapterInfo = null;
            mDetailCacheBean.setfireflyRedPacketInfo(null);
            HotelUtils.clearFireflyHotel();
            sendRoomListService();
        }
    };

    /**
     * Reports whether the firefly request returned any entries. It is skipped when the view is
     * gone or no list was set.
     */
    private void traceFireflyInfo() {
        if (getView() == null || mDetailCacheBean.getFireflyInfoList() == null) {
            return;
        }
        if (mDetailCacheBean.getFireflyInfoList().size() == 0) {
            SharedUtils.traceHotelFireflyGet(false);
        } else {
            SharedUtils.traceHotelFireflyGet(true);
        }
    }

    /**
     * add more hotels popup
     */
    private void showMoreHotels() {
        // A ViewStub leaves the view tree once inflated, so the stub branch runs at most once per
        // view. Later calls either rebind a popup that is showing or find no stub and do nothing.
        // The footer space, equal to the popup height, lets the last rows scroll above the popup.
        View view = getView();
        if (view == null || mDetailCacheBean.isShowMoreHotels()) {
            return;
        }
        if (moreHotelsHolder != null && moreHotelsHolder.isShowing()) {
            moreHotelsHolder.bindData(mDetailCacheBean, HotelDetailHelper.isGalleryHeader(mDetailCacheBean, viewMode));
        } else {
            ViewStub stub = (ViewStub) view.findViewById(1007026222);
            if (stub != null) {
                stub.inflate();
                ViewGroup parent = (ViewGroup) view.findViewById(906559796);
                parent.setVisibility(View.GONE);
                if (moreHotelsHolder == null) {
                    moreHotelsHolder = new HotelDetailMoreHotelsHolder();
                }
                moreHotelsHolder.setView(parent);
                moreHotelsHolder.attach(this, roomListView, listAdapter);
                moreHotelsHolder.bindData(mDetailCacheBean, HotelDetailHelper.isGalleryHeader(mDetailCacheBean, viewMode));
                addFooterSpace(moreHotelsHolder.popupHeight);
            }
        }
    }

    /**
     * add bottom space for popup window
     *
     * @param offsetPixels
     */
    private void addFooterSpace(int offsetPixels) {
        View view = new View(getContext());
        // A blank footer of offsetPixels height, for example 120 px, lets the last list rows
        // scroll clear of a popup of that height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, offsetPixels);
        view.setLayoutParams(params);
        roomListView.addFooterView(view);
    }

    /**
     * Builds the title bar holder and binds it to roomListView for scroll effects. In view mode
     * one child of the star view is hidden and hotel info is bound. In pick mode the right side
     * and star view are hidden, a simple title holder shows the bean, and tapping a title child
     * books the currently selected room.
     */
    private void initTitleBar(View parent) {
        View titleView = parent.findViewById(1007026213);
        View rightView = parent.findViewById(1007026217);
        View moreView = parent.findViewById(1007026218);
        mHotelDetailTitleBarHolder = new HotelDetailTitleBarHolder();
        mHotelDetailTitleBarHolder.setFragment(this);
        mHotelDetailTitleBarHolder.setViews(moreView, titleView, rightView);
        mHotelDetailTitleBarHolder.bindListView(roomListView, serviceInter, HotelDetailHelper.isImmersiveStyle(mDetailCacheBean, viewMode));
        mHotelDetailTitleBarHolder.init();
        mHotelDetailTitleBarHolder.setPageCode(PageCode);
        mHotelDetailTitleBarHolder.isFromFirefly = isFromFirefly;
        // Without a star view, none of the mode-specific setup below is done.
        View starView = mHotelDetailTitleBarHolder.getStarView();
        if (starView != null) {
            if (viewMode == STATE_VIEW) {
                starView.findViewById(906559589).setVisibility(View.GONE);
                titleView.setEnabled(false);
                rightView.setClickable(true);
                mHotelDetailTitleBarHolder.bindHotelInfo(mDetailCacheBean);
            } else if (viewMode == STATE_PICK) {
                titleView.findViewById(906560553).setVisibility(View.GONE);

                simpleTitleHolder.setFragment(this);
                rightView.setVisibility(View.GONE);
                starView.setVisibility(View.GONE);
                simpleTitleHolder.setView(titleView);
                simpleTitleHolder.setData(mDetailCacheBean);
                titleView.findViewById(906559589).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookRoom(mDetailCacheBean.getSelectedRoom());
                    }
                });
            }
        }

    }

    /**
     * Chooses the header holder and layout. Without a gallery header it uses a normal, oversea or
     * default holder; with one it uses an oversea or inland gallery holder that drives
     * galleryView. The holder receives the list, and in pick mode hides what is not needed to
     * change an order. basicInfoView is stored for initRoomModule, which runs after this.
     */
    private View createBasicInfoView() {
        View result;
        if (!HotelDetailHelper.isGalleryHeader(mDetailCacheBean, viewMode) && !HotelDetailHelper.isLargeGalleryHeader(mDetailCacheBean, viewMode)) {
            // Normal is tested before oversea, so a bean that answers both goes to the normal
            // layout.
            if (mDetailCacheBean.isNormalHotel() && mDetailCacheBean != null && mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean) {
                mHotelDetailBasicInfoHolder = new HotelDetailNormalBasicInfoHolder();
                result = LayoutInflater.from(getActivity()).inflate(1006829638, roomListView, false);
            } else if (mDetailCacheBean.isOverseaHotel() && mDetailCacheBean != null && mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean) {
                HotelDetailCacheBean houseInfo = (HotelDetailCacheBean) mDetailCacheBean.getCacheBean();
                mHotelDetailBasicInfoHolder = new HotelDetailOverseaBasicInfoHolder(houseInfo);
                result = LayoutInflater.from(getActivity()).inflate(1006829644, roomListView, false);
            } else {
                mHotelDetailBasicInfoHolder = new HotelDetailDefaultBasicInfoHolder();
                result = LayoutInflater.from(getActivity()).inflate(1006829639, roomListView, false);
            }
        } else if (mDetailCacheBean.isOverseaHotel()) {
            mHotelDetailBasicInfoHolder = new HotelDetailOverseaGalleryInfoHolder(galleryView);
            result = LayoutInflater.from(getActivity()).inflate(1006829640, roomListView, false);
        } else {
            mHotelDetailBasicInfoHolder = new HotelDetailInlandGalleryInfoHolder(galleryView);
            result = LayoutInflater.from(getActivity()).inflate(1006829642, roomListView, false);
        }
        mHotelDetailBasicInfoHolder.setModifyOrder(viewMode == STATE_PICK);
        mHotelDetailBasicInfoHolder.setFragment(this);
        mHotelDetailBasicInfoHolder.setView(result);
        mHotelDetailBasicInfoHolder.setListView(roomListView);
        if (viewMode == STATE_PICK) {
            mHotelDetailBasicInfoHolder.hideForModifyOrder();
        }
        basicInfoView = result;
        return result;
    }

    /**
     * Adds the section delivered by busResultListener, if any. bindTailModules calls this at a
     * fixed spot in the tail order.
     */
    private void applySection() {
        if (section != null) {
            section.apply(listAdapter);
        }
    }

    /**
     * Room-id toggle shown only in the test environment. On touch release it flips showRoomId,
     * passes the value to the room helper and the room list, and rebuilds the list. Returning
     * false leaves the touch to the view's normal handling.
     */
    private void initTouchToggle(View parent) {
        View toggleView = parent.findViewById(1007026223);
        if (toggleView != null) {
            toggleView.setVisibility(Env.isTestEnv() ? View.VISIBLE : View.GONE);
            toggleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showRoomId = !showRoomId;
                        roomAdapterHelper.setShowRoomId(showRoomId);
                        mDetailCacheBean.setWhetherShowRoomId(showRoomId);
                        refreshRoomList();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Skipped entirely when onCreate found no room list. The order matters: the list and
     * basic-info view come first, and initDetailController must precede initModules because
     * initRoomModule copies detailController and basicInfoView into the module context. Modules
     * must exist before bindModule can find them. The first layout binds filter, loading, comment,
     * question, facility, policy and bottom; later loads rebuild it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDetailCacheBean != null) {
            initTouchToggle(view);
            setWindowCallback();
            roomListView = (PinnedHeaderCtripBottomRefreshListView) view.findViewById(906559542);
            roomListView.setItemsCanFocus(true);
            roomListView.hideDefaultFooterView();
            roomListView.setOnScrollListener(scrollListener);
            roomListView.setOnItemClickListener(this);
            galleryView = (GalleryView) (Object) view.findViewById(1007026224);
            initTitleBar(view);

            // add basic info
            View basicInfoLayout = createBasicInfoView();

            // The basic-info view is created in both modes so its holder can be bound. Only view
            // mode adds it to the list; pick mode shows just the hotel name and sets the static
            // modify-order flag for list items.
            if (viewMode == STATE_VIEW)
            {
                roomListView.addHeaderView(basicInfoLayout);
                RoomListItemBuilder.isModifyOrder = false;
            }
            else if (viewMode == STATE_PICK)
            {
                TextView textView = (TextView) View.inflate(getActivity(), 906166632, null);
                textView.setText(mDetailCacheBean.getHotelName());
                roomListView.addHeaderView(textView);
                RoomListItemBuilder.isModifyOrder = true;
            }
            roomListView.setAdapter(listAdapter);
            roomListView.setCeiling(0);
            draggableLayout = (DraggableLayout) (Object) view.findViewById(1007026214);

            initDetailController();
            initModules();
            initPromoHeaders();
            bindModule(HotelRoomFilterModule.class.getName(), listAdapter);

            bindModule(HotelRoomLoadingModule.class.getName(), listAdapter);


            bindDetailModules();
            bindModule(HotelFacilityModule.class.getName(), listAdapter);
            bindModule(HotelPolicyModule.class.getName(), listAdapter);
            mHotelDetailBasicInfoHolder.setImageLoader(imageLoader);
            // When the bean already carries detail header data, it is bound now rather than
            // waiting for hotelDetailCallback.
            if (mDetailCacheBean.hasDetailHeader()) {
                HotelDetailCacheBean detailCacheBean = (HotelDetailCacheBean) mDetailCacheBean.getCacheBean();
                mHotelDetailBasicInfoHolder.bindBasicInfo(detailCacheBean, detailCacheBean.isFromList);
                mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
                mHotelDetailTitleBarHolder.bindTitleData(mDetailCacheBean);
            }
            if (viewMode == STATE_PICK) {
                mHotelDetailBasicInfoHolder.hideForModifyOrder();
            }

            bindModule(HotelBottomModule.class.getName(), listAdapter);
            listAdapter.notifyDataSetChanged();
            initRoomAdapter();
            loadFireflyHotel();
            // When the helper allows it, the room list request runs now, in parallel with the
            // detail request. Otherwise hotelDetailCallback sends it after the detail succeeds.
            if (HotelDetailHelper.needParallelRoomList((CacheBean) mViewData, (CtripBaseActivity) getActivity())) {
                sendRoomListService(true);
            }
            initPullRefresh(view);
        }

    }

    /**
     * Restores a stored firefly offer for this hotel id. A hotel id of 0, or a room list that is
     * not a HotelDetailRoomList, skips it.
     */
    private void loadFireflyHotel() {
        if (!(mDetailCacheBean instanceof HotelDetailRoomList) || mDetailCacheBean.getHotelBasicInfoModel().hotelID == 0) return;
        FireflyRedPacketInfo info = HotelUtils.getFireflyHotel(String.valueOf(mDetailCacheBean.getHotelBasicInfoModel().hotelID));
        if (info != null) {
            mDetailCacheBean.setfireflyRedPacketInfo(info);
        }
    }

    private ISection section;

    /**
     * Only logged-in users who have no firefly offer set yet request one.
     */
    private void requestFireflyIfLogin() {
        if (mDetailCacheBean.getFireflyRedPacketInfo() == null) {
            if (HotelUtils.isLogin()) {
                sendFireflyService();
            }
        }
    }

    /**
     * Stores the section from an async bus call, then rebuilds the list so that applySection
     * places it. The section is kept even when the activity is finishing and no rebuild happens.
     */
    BusObject.AsyncCallResultListener busResultListener = new BusObject.AsyncCallResultListener() {
        @Override
        public void asyncCallResult(String key, Object... params) {
            section = (ISection) params[0];
            if (getActivity() == null || getActivity().isFinishing())
                return;
            refreshRoomList();
        }
    };

    /**
     * Binds the comment and question modules together. bindTailModules places this pair early or
     * late depending on isFallbackLayout.
     */
    private void bindDetailModules() {
        if (listAdapter != null) {
            bindModule(HotelCommentModule.class.getName(), listAdapter);
            bindModule(HotelQuestionModule.class.getName(), listAdapter);
        }
    }

    /**
     * Adds a module's section to the adapter. An unknown key, meaning a module the factory did not
     * create, is skipped.
     */
    public void bindModule(String key, GroupListAdapter adapter) {
        if (businessModules != null && businessModules.get(key) != null) {
            HotelDetailBusinessModule businessModule = businessModules.get(key);
            businessModule.bindAdapter(adapter);
        }

    }

    private HotelDetailBusinessModule getBusinessModule(String key) {
        if (businessModules == null) {
            return null;
        } else {
            return businessModules.get(key);
        }
    }

    private boolean hasBusinessModule(String key) {
        return businessModules != null && businessModules.get(key) != null;
    }

    /**
     * Immersive style turns dragging off. Otherwise the pull header's loading text and encourage
     * image are set, and the pull listener is installed.
     */
    private void initPullRefresh(View view) {
        if (HotelDetailHelper.isImmersiveStyle(mDetailCacheBean, viewMode)) {
            draggableLayout.setDraggable(false);
        } else if (draggableLayout != null) {
            loadingTextView = (TextView) draggableLayout.findViewById(1007026215);
            encourageImage = (ImageView) draggableLayout.findViewById(1007026216);
            HotelUtils.showDynamicImageView(encourageImage, HotelUserEncourageUtil.ENCOURAGE_IMAGE_URL, 906101178);
            setupPullListener();
        }
    }

    /**
     * Only the start of a pull does anything: it sets the background color, keeps dragging enabled
     * and refreshes the loading text.
     */
    private void setupPullListener() {
        draggableLayout.setOnPullStateListener(new DragHandler.OnPullStateListener() {
            @Override
            public void onPullDistanceChanged(int pullDistance, int direction) {
            }

            @Override
            public void onPullReleased(boolean released, int direction) {
            }

            @Override
            public void onPullStarted(int direction) {
                draggableLayout.setBackgroundColor(getResources().getColor(2131558677));
                draggableLayout.setDraggable(true);
                updatePullText();
            }

            @Override
            public void onPullEffected(boolean pullEffected, int direction) {
            }
        });
    }

    /**
     * Asks for a detail-page, loaded-state text for the hotel's country group and city. An empty
     * result leaves the previous text in place and logs nothing.
     */
    private void updatePullText() {
        if (loadingTextView != null) {
            String text = HotelUserEncourageUtil.getLoadingText(HotelUserEncourageUtil.HotelUserEncouragePage.Detail.getValue(),
                    HotelUserEncourageUtil.HotelUserEncourageLoad.Loaded.getValue(),
                    mDetailCacheBean.isOverseaHotel() ? HotelUserEncourageUtil.HotelUserEncourageCountry.Oversea.getValue()
                            : HotelUserEncourageUtil.HotelUserEncourageCountry.Domestic.getValue(),
                    mDetailCacheBean.getCityId());
            if (!TextUtils.isEmpty(text)) {
                logPullCopy(text);
                loadingTextView.setText(text);
            }
        }

    }

    /**
     * Logs the shown text with the user id. Normal hotels use the inland key, and any other hotel
     * type uses the outland key.
     */
    private void logPullCopy(String text) {
        HashMap map = new HashMap();
        map.put("uid", CtripLoginManager.getUserModel().userID);
        map.put("copywriting", text);
        if (mDetailCacheBean.getHotelType() == HotelConstant.HotelDataType.NormalHotel) {
            CtripActionLogUtil.logTrace("o_hotel_inland_pulldown", map);
        } else {
            CtripActionLogUtil.logTrace("o_hotel_outland_pulldown", map);
        }
    }

    /**
     * Toggled only by the test-environment touch toggle.
     */
    boolean showRoomId;

    /**
     * Collects the shared objects every module reads. References are copied at this moment, so
     * detailController, basicInfoView and draggableLayout must already be set.
     */
    private void initRoomModule() {
        roomContext = new HotelDetailModuleContext();
        roomContext.fragment = this;
        roomContext.listView = roomListView;
        roomContext.roomList = mDetailCacheBean;
        roomContext.imageLoader = imageLoader;
        roomContext.serviceInter = serviceInter;
        roomContext.controller = detailController;
        roomContext.basicInfoView = basicInfoView;
        roomContext.viewMode = viewMode;
        roomContext.draggableLayout = draggableLayout;
        roomContext.handler = mainHandler;
    }
    /**
     * The controller receives the module map, room list, calendar helper, adapter and mode, plus
     * the three room listeners and the refresh callback. The calendar helper then gets the
     * controller back. calendarHelper itself is created in onCreate.
     */
    private void initDetailController()
    {
        detailController = new HotelDetailController(this, businessModules, mDetailCacheBean, calendarHelper, listAdapter, viewMode);
        detailController.setRoomTagsListener(roomTagListener);
        detailController.setRoomActionListener(roomActionListener);
        detailController.setSubRoomListener(roomSubRoomListener);
        detailController.setRefreshCallback(baseCallback);
        calendarHelper.setController(detailController);
    }
    /**
     * The factory fills businessModules from the context. Each module then gets the context, and
     * the filter module reports selections back through onSelectFinish.
     */
    private void initModules() {
        initRoomModule();
        HotelDetailModuleFactory.createModules(roomContext, businessModules);
        for (HotelDetailBusinessModule businessModule : businessModules.values()) {
            businessModule.setContext(roomContext);
            if(businessModule instanceof HotelRoomFilterModule){
                ((HotelRoomFilterModule) businessModule).setCallback(this);
            }
        }
    }

    /**
     * Each module's onDestroy runs from onDestroyView, before the view is torn down.
     */
    private void destroyModules() {
        if(businessModules != null){
            for (HotelDetailBusinessModule businessModule : businessModules.values()){
                businessModule.onDestroy();
            }
        }
    }

    /**
     * Builds the home stay, promotion and ghi headers once. They are created only here and added
     * later by bindTailModules, refreshRoomList and refreshDataByRoomStyle.
     */
    private void initPromoHeaders() {
        initHomeStayHeader();
        promotionAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("promotion") {

            @Override
            public View onCreateHeaderView() {
                return View.inflate(getActivity(), 906166601, null);
            }

            @Override
            public View onCreatePinnedHeaderView() {
                return null;
            }

            public void handleHeader(AdapterInfo adapterInfo) {
                // Tapping the promotion header opens the promotion through promotionClickListener.
                adapterInfo.mHeaderView.setOnClickListener(promotionClickListener);
                TextView textView = (TextView) adapterInfo.mHeaderView.findViewById(906560559);
                String str = mDetailCacheBean.getPromotionRemark().toString();
                // The remark is cut at the earlier of the first \r and first \n. "abc\r\ndef" shows
                // "abc"; a break at index 0 or no break leaves the text whole.
                int index = str.indexOf("\r");
                int i = str.indexOf("\n");
                index = (index >= 0 && (i < 0 || index < i)) ? index : i;
                str = (index > 0) ? str.substring(0, index) : str;
                textView.setText(str);
            }
        }, false);
        ghiAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("ghi") {

            @Override
            protected View createSimpleHeader() {
                return View.inflate(getActivity(), 906166593, null);
            }

            @Override
            public View onCreatePinnedHeaderView() {
                return null;
            }

            public void handleHeader(AdapterInfo adapterInfo) {
                // The ghi header has no click action.
                adapterInfo.mHeaderView.setOnClickListener(null);
            }
        }, false);

    }

    /**
     * Applies only to inland hotels in AB group B whose star type value is at most 3. The header
     * starts hidden when its section is empty, and detailTagCallback turns it on only if a home
     * stay tag arrives.
     */
    private void initHomeStayHeader() {
        HotelActiveInformationModel hotelActiveInformationModel = mDetailCacheBean.getHotelActiveInfoModel();
        if (!mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_GNKZD.isHitB() && hotelActiveInformationModel != null &&
                hotelActiveInformationModel.starEType.getValue() <= 3) {
            homeStayAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("HomeStay") {

                @Override
                public View onCreateHeaderView() {
                    LinearLayout linearLayout= (LinearLayout) View.inflate(getActivity(), 906166316, null);
                    linearLayout.setTag("header");
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtil.emptyOrNull(homeStayUrl) && getActivity() != null) {
                                HotelUtils.goHotelH5Page(getActivity(), homeStayUrl);
                            }
                        }
                    });
                    return linearLayout;
                }

                @Override
                public View onCreatePinnedHeaderView() {
                    return null;
                }

                public void handleHeader(AdapterInfo adapterInfo) {
                }

            }, false);
            homeStayAdapterInfo.mShowHeaderWhenEmpty = false;
        }
    }

    /**
     * When the first fixed header exists and the fixed header is either hidden (height 0) or at
     * the ceiling, jumps the list so the row right after the filter section's start is at the top.
     * For example, a filter section starting at 4 selects position 5 with no offset.
     */
    @Override
    public void onScrollUp() {
        if (roomListView != null && listAdapter != null && listAdapter.getFirstFixedAdapterInfoAfter(0) != null
                && listAdapter.getFirstFixedAdapterInfoAfter(0).mHeaderView != null
                && (roomListView.getFixedHeaderHeight() == 0 || roomListView.getFixedHeaderHeight() ==
                roomListView.getCeiling())) {
            AdapterInfo adapterInfo = HotelDetailBusinessModule.findAdapterInfo(businessModules, HotelRoomFilterModule.class.getName());
            if (adapterInfo != null) {
                roomListView.setSelectionFromTop(adapterInfo.startIndex + 1, 0);
            }
        }
    }

    // room state start
    private HotelDetailController detailController;
    /**
     * Builds the room group sections and opens, selects or expands basic rooms; created in
     * initRoomAdapter after the first adapter layout.
     */
    private HotelRoomListHelp roomAdapterHelper;
    private Handler mainHandler = new Handler();

    /**
     * Tells basicRoomCallback what to do after the next basic-room response. 1 selects
     * pendingRoomId, 2 expands pendingRoomId or the first room, 3 selects the first room, 4
     * scrolls to the first room section, and 5 anchors there and expands pendingAnchorIndex.
     */
    private int pendingRoomId, pendingAction = 0;
    private HotelCalendarHelper calendarHelper;

    private HotelDetailBaseFragment.RefreshCallback baseCallback = new HotelDetailBaseFragment.RefreshCallback() {
        @Override
        public void onRefresh() {
            if (listAdapter != null) {
                refreshRoomList();
            }
        }
    };

    /**
     * Resumes the action a login was started for. The fragment tag names the action and the
     * callback tag carries the login result. Results 1 to 3 continue for the book, favorite and
     * dayu tags; only 1 and 2 continue for the vendor and dayu_need_login tags. Every module then
     * receives the same intent.
     */
    @Override
    public void onRegisterCallback(Intent registerIntent) {
        Bundle bundle = registerIntent.getExtras();
        // A default of -1 matches no case, so an intent without a callback tag resumes nothing.
        int callbackTag = bundle.getInt("login callback tag", -1);
        String fragmentTag = bundle.getString("login fragment tag");
        if (TAG_LOGIN_BEFORE_BOOK.equals(fragmentTag)) {
            switch (callbackTag) {
                case 1:
                case 2:
                case 3:
                    submitRoom(getSelectModel());
                    break;
            }
        } else if (TAG_LOGIN_BEFORE_ENSHRINE.equals(fragmentTag)) {
            switch (callbackTag) {
                case 1:
                case 2:
                case 3:
                    mHotelDetailTitleBarHolder.addFavorite();
                    break;
            }
        } else if (TAG_LOGIN_VENDOR_BOOK.equals(fragmentTag)) {
            switch (callbackTag) {
                case 1:
                case 2:
                    submitRoom(getSelectModel());
                    break;
            }
        }
        else if ("login_when_dayu".equals(fragmentTag)) {
            switch (callbackTag) {
                case 1:
                case 2:
                case 3:
                    HotelRoomInfoViewModel roomInfoModel = getSelectModel();
                    if (roomInfoModel != null && roomInfoModel.transInfoModel != null
                            && !StringUtil.emptyOrNull(roomInfoModel.transInfoModel.transurl)) {
                        HotelUtils.goHotelH5Page(getActivity(), roomInfoModel.transInfoModel.transurl);
                    }
                    break;
            }
        }
        else if ("login_when_dayu_need_login".equals(fragmentTag)) {
            switch (callbackTag) {
                case 1:
                case 2:
                    HotelRoomInfoViewModel roomInfoModel = getSelectModel();
                    if (roomInfoModel != null && roomInfoModel.transInfoModel != null
                            && !StringUtil.emptyOrNull(roomInfoModel.transInfoModel.transurl)) {
                        HotelUtils.goHotelH5Page(getActivity(), roomInfoModel.transInfoModel.transurl);
                    }
                    break;
            }
        }
        for (HotelDetailBusinessModule businessModule : businessModules.values()) {
            businessModule.onRegisterCallback(registerIntent);
        }
    }

    /**
     * The filter module finished a selection; the reload shows the loading module first and then
     * runs the full room-list success path.
     */
    @Override
    public void onSelectFinish() {
        CtripActionLogUtil.logCode("c_confirm_filter_roomType");
        sendRoomFilterService();
    }

    /**
     * calendarType is set before leaving, so onCalendarSelected applies the result to check-in. An
     * oversea hotel also requests its time zone gap.
     */
    public void goToCheckInCalendarActivityV2() {
        calendarType = CHECK_IN;
        requestTimeZoneGap();
        HotelCalendarHelper.goToCheckInCalendar(mDetailCacheBean, getActivity());
    }

    public void goToCheckOutCalendarActivityV2() {
        calendarType = CHECK_OUT;
        requestTimeZoneGap();
        HotelCalendarHelper.goToCheckOutCalendar(mDetailCacheBean, getActivity());
    }

    /**
     * Runs for oversea hotels only. The city is sent as a global city with empty extra parameters.
     */
    private void requestTimeZoneGap() {
        if (mDetailCacheBean.isOverseaHotel()) {
            int cityId = mDetailCacheBean.getHotelBasicInfoModel().cityID;
            HotelCityModel hotelCityModel = new HotelCityModel();
            hotelCityModel.cityID = cityId;
            hotelCityModel.countryEnum = CityModel.CountryEnum.Global;
            HotelInquireMainSender.getInstance().sendGetTimeZoneGap(hotelCityModel, "", "");
        }
    }

    /**
     * Pushes the check-in count screen over android.R.id.content. Finishing it reloads rooms with
     * the chosen filter.
     */
    public void gotoCheckPersonNumPage() {
        CtripActionLogUtil.logCode("c_select_children");
        HotelOverseasCheckinNumFragment fragment = HotelOverseasCheckinNumFragment.getNewInstance(mDetailCacheBean.getRoomFilterRoot(),
                new AdvancedFilterTargetFragmentCallback() {
                    @Override
                    public void onSelectFinish(HotelCommonAdvancedFilterRoot advancedFilterModel, CityModel cityModel, String detailDistrict) {
                        sendRoomFilterService();
                    }
                });
        CtripFragmentExchangeController.addFragment(getFragmentManager(), fragment, android.R.id.content, HotelOverseasCheckinNumFragment.TAG);

    }


    /**
     * Returns the callback for the page's main request by mode: hotelDetailCallback in view mode,
     * roomListCallback in pick mode, and an empty list for any other viewMode. The tag is not
     * read.
     */
    public ArrayList<BaseServerInterface> getServerInterfaces(final String tag) {
        ArrayList<BaseServerInterface> list = new ArrayList<BaseServerInterface>();
        if (viewMode == STATE_VIEW) {
            list.add(hotelDetailCallback);
        } else if (viewMode == STATE_PICK) {
            list.add(roomListCallback);
        }
        return list;
    }


    /**
     * A button on the failed-detail dialog closes the whole page; other tags do nothing.
     */
    public void onSingleBtnClick(final String tag) {
        if (TAG_REQUEST_HOTEL_DETAIL_FAIL.equals(tag)) {
            getActivity().finish();
        }
    }

    /**
     * Runs after each room list load. With a positive pendingSubRoomId it finds the sub room's
     * basic room, opens it, redraws, and books the sub room when auto booking was asked and its
     * book button is enabled. Pending data is cleared only when the basic room was found.
     */
    public void openSubRoomAndAnchored() {
        if (pendingSubRoomId > 0) {
            // check valid
            HotelBasicRoomViewModel basicRoom = HotelDetailHelper.findBasicRoomBySubRoom(pendingSubRoomId, mDetailCacheBean);
            if (basicRoom != null) {
                roomAdapterHelper.openSubRoom(basicRoom, pendingSubRoomId);
                HotelRoomInfoViewModel subRoom = roomAdapterHelper.getSubRoom(pendingSubRoomId);
                listAdapter.notifyDataSetChanged();
                if (pendingAutoBooking && subRoom != null) {
                    boolean enabled = RoomInfo.isBookButtonEnabled(subRoom, RoomInfo.isBookButtonEnabled(subRoom, viewMode == STATE_PICK));
                    if (enabled) {
                        bookRoom(subRoom);
                    }
                }
                resetPendingAnchoredSubRoomInfo();
            }
        }
    }

    public void resetPendingAnchoredSubRoomInfo() {
        pendingSubRoomId = 0;
        pendingAutoBooking = false;
    }

    /**
     * The first call sends the encourage request; later calls do nothing.
     */
    private void checkEncouragement() {
        if (!encourageShown) {
            encourageShown = true;
            showEncouragementOnce();
        }

    }


    /**
     * Requests travel time, POI text and nearby facilities for the header. It is skipped inside
     * the flight plus plugin, and without active info or a detail cache bean. Type starts at 4; an
     * empty search sets 16, and peacock mode adds bit 5, giving 16 | 32 = 48. On success the
     * holder is marked loaded and rebound.
     */
    private void traceTravelTime(final int action, final IRoomList detailBean) {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
            return;
        }
        if (detailBean == null || detailBean.getHotelActiveInfoModel() == null)
            return;
        CacheBean object = detailBean.getCacheBean();
        if (object == null || !(object instanceof HotelDetailCacheBean))
            return;
        final ArrayList temList = detailBean.getHotelActiveInfoModel().coordinateItemList;
        final HotelDetailCacheBean houseInfo = (HotelDetailCacheBean) object;
        int type = 4;
        if (houseInfo.isEmptySearch) {
            type = 16;
            if (houseInfo.isOnPeacockVersion) {
                type = type | (1 << 5);
            }
        }


        final HotelDetailTravelTimeSenderTask senderTask = new HotelDetailTravelTimeSenderTask(action, houseInfo.position, temList,
                type, detailBean.getHotelId(), detailBean.getCityId());


        SenderResultModel model = HotelSegmentLoadSender.getInstance().sendSingleTask(senderTask);

        cancelOtherSession(HotelDetailTravelTimeSenderTask.class.getSimpleName(), model.getToken());

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                .BussinessSendModelBuilder(model);
        builder.addServerInterface(new CtripServerInterfaceNormal() {
            @Override
            public void bussinessSuccess(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                if (getActivity() != null) {
                    houseInfo.travel = senderTask.totalTimeStr;
                    houseInfo.poiText = senderTask.poiText;
                    // The list is cleared before adding, so a repeated load does not duplicate
                    // facilities.
                    houseInfo.nearbyFacilityList.clear();
                    houseInfo.nearbyFacilityList.addAll(senderTask.facilityList);
                    mHotelDetailBasicInfoHolder.setTravelTimeLoaded(true);
                    mHotelDetailBasicInfoHolder.bindBasicInfo(houseInfo, false);
                    mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
                }
            }
        });
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Builds the encourage-user request from the browse list and the house info. Country type is 2
     * for oversea hotels and 1 otherwise.
     */
    private void sendEncourageUserService(ArrayList<HotelEncourageUserInfoModel> al, final int requestEncourageWord, int showUserNo,
                                          final HotelDetailCacheBean houseInfo) {

        final HotelEncourageUserTask encourageUserRequest = new HotelEncourageUserTask();
        encourageUserRequest.setCountryType(mDetailCacheBean.isOverseaHotel() ? 2 : 1);
        encourageUserRequest.setBrowseInfoList(al);
        encourageUserRequest.setRequestEncourageWord(requestEncourageWord);
        encourageUserRequest.setPosition(houseInfo.position);
        encourageUserRequest.setShowUserCount(showUserNo);
        encourageUserRequest.setLandmark(houseInfo.landmark);
        encourageUserRequest.setCheckInDate(houseInfo.checkInDate);
        encourageUserRequest.setCheckOutDate(houseInfo.checkOutDate);
        encourageUserRequest.setCityId(houseInfo.hotelBasicInfoModel.cityID);
        encourageUserRequest.setFacilities(houseInfo.hotelActiveInfoModel == null ? "" : houseInfo.hotelActiveInfoModel.facilitys);
        // A selected common filter of type "7" skips the check below. Otherwise noPrepayRoom stays
        // true unless some room in the org room list has pay type PP.
        boolean hasSelectSpecialFilter = false;
        if (mDetailCacheBean != null && mDetailCacheBean.getRoomFilterRoot() != null) {
            List<FilterNode> selectLeaves =
                    mDetailCacheBean.getRoomFilterRoot().getCommonRoomFilterGroup().getSelectedChildren();
            int selectCount = (selectLeaves == null) ? 0 : selectLeaves.size();
            for (int i = 0; i < selectCount; i++) {
                FilterNode item = selectLeaves.get(i);
                if (item != null && "7".equals(item.getCommonFilterDataFilterType())) {
                    hasSelectSpecialFilter = true;
                    break;
                }
            }
        }
        if (!hasSelectSpecialFilter) {
            encourageUserRequest.setNoPrepayRoom(true);
            for (HotelRoomInfoViewModel room : houseInfo.orgRoomInfoList) {
                if (room != null && room.roomBasicInfo != null && room.roomBasicInfo.payEType == HotelPayTypeEnum.PP) {
                    encourageUserRequest.setNoPrepayRoom(false);
                    break;
                }
            }
        }
        // Without a cached location, the coordinate model is sent with its default fields. With
        // one, oversea hotels tag it GG and others GD.
        CTCoordinate2D currLocation = CTLocationUtil.getCachedCoordinate();
        BasicCoordinateModel basiccoordinate = new BasicCoordinateModel();
        if (currLocation != null) {
            basiccoordinate.coordinateEType = mDetailCacheBean.getHotelType() == HotelConstant.HotelDataType.OverseasHotel ? BasicCoordinateTypeEnum.GG :
                    BasicCoordinateTypeEnum.GD;
            basiccoordinate.latitude = currLocation.latitude + "";
            basiccoordinate.longitude = currLocation.longitude + "";
        }
        encourageUserRequest.setUserCoordinate(basiccoordinate);


        SenderResultModel model = HotelSegmentLoadSender.getInstance().sendSingleTask(encourageUserRequest);

        cancelOtherSession(HotelEncourageUserTask.class.getSimpleName(), model.getToken());

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                .BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true);
        builder.addServerInterface(new CtripServerInterfaceNormal() {
            @Override
            public void bussinessSuccess(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Synchronized on lock, like EncourageRunnable, so the immediate footer update and
                // the delayed one do not overlap.
                synchronized (lock) {
                    if (!StringUtil.emptyOrNull(encourageUserRequest.getEncourageText())) {
                        addEncourageFooter(encourageUserRequest.getEncourageText());
                    }
                    if (!StringUtil.emptyOrNull(encourageUserRequest.getDelayedEncourageText())) {
                        encourageText = encourageUserRequest.getDelayedEncourageText();
                        encourageRunnable = new EncourageRunnable();
                        // 1000 * 10 = 10000 ms, so the delayed text appears ten seconds after the
                        // response. onDestroyView removes this runnable.
                        delayedHandler.postDelayed(encourageRunnable, 1000 * 10);
                    }
                    // renew visitcount
                    if (mDetailCacheBean instanceof HotelDetailRoomList) {
                        ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).hotelVisitCount = encourageUserRequest.getVisitCount();
                    }
                }
            }

        });

        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Plain main-thread handler used only to post EncourageRunnable.
     */
    private Handler delayedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Shows the delayed encourage text saved in encourageText under the shared lock.
     */
    private class EncourageRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (lock) {
                addEncourageFooter(encourageText);
            }
        }

    }

    /**
     * True only during the send in anchorFirstBasicRoomCorceWithOpenSubRooms, so only that
     * basic-room request carries the auto-anchor flag.
     */
    private boolean isAutoAnchorFilter = false;
    /**
     * A tag with serviceType 2 is handled by the helper with the cached location text. Type 1
     * opens its parameter value as an H5 page, and other types do nothing.
     */
    private DetailTagsHolder.RoomTagsListener roomTagListener = new DetailTagsHolder.RoomTagsListener() {
        @Override
        public void onTagClick(DetailTagExtendServiceBasicInfoModel extendService) {
            if (extendService.serviceType == 2) {
                HotelDetailHelper.handleTagService(mDetailCacheBean, serviceInter, extendService, latitudeText, longitudeText,
                        HotelDetailFragment.this);
            } else if (extendService.serviceType == 1) {
                HotelUtils.goHotelH5Page(getActivity(), extendService.serviceParaModel.paraValue);
            }
        }
    };

    /**
     * Room id that pendingAction 5 expands after the reload; cleared to 0 once used.
     */
    private int pendingAnchorIndex = 0;

    /**
     * Remembers the room for gotoComment, opens the comment page, and pops the back stack with
     * open_sub_room set to false. If a basic room is stored in the session, onBackStackEmpty then
     * reloads and anchors to it instead of expanding it.
     */
    @Override
    public void gotoCommentPage(int roomId, String commentHash) {
        commentPosition = roomId;
        HotelDetailHelper.gotoCommentPage(getActivity(), mDetailCacheBean, commentHash, -1, roomId, true, null);
        Session.getSessionInstance().putAttribute("open_sub_room", false);
        getFragmentManager().popBackStack();
    }

    /**
     * Room item actions from the list builder. A select books in view mode (or returns the room to
     * the flight plugin) and only marks the room selected in pick mode.
     */
    private RoomListItemBuilder.RoomActionListener roomActionListener = new RoomListItemBuilder.RoomActionListener() {

        // In pick mode the tapped room becomes the order's selected room and the list redraws to
        // show the choice.
        private void handleRoomSelect(final HotelRoomInfoViewModel model) {
            if (viewMode == STATE_VIEW) {
                if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
                    HotelForFlightPlusPlugin.getInstance().feedBackParamsToFlight(getActivity(), mDetailCacheBean, model);
                } else {
                    bookRoom(model);
                }
            } else {
                // change order room
                mDetailCacheBean.setSelectedRoom(model);
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRoomSelected(HotelRoomInfoViewModel model) {
            handleRoomSelect(model);
        }

        // Pre-orders only in view mode, outside the plugin and with valid dates. Because of the
        // mode check, shouldJumpLogin here equals isLogin. The detail bean is pre-ordered only
        // when a remark setting fetched by id equals "1".
        @Override
        public void onRoomPreBook(HotelRoomInfoViewModel model) {
            if (viewMode == STATE_VIEW && !HotelForFlightPlusPlugin.getInstance().isPluginModule() && HotelDetailHelper.isDateValid(mDetailCacheBean)) {
                boolean isLogin = HotelUtils.isLogin();
                boolean shouldJumpLogin = isLogin || viewMode == STATE_PICK;
                if (shouldJumpLogin && mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean && ("1".equals(HotelDBUtils.getRemarkSpecialOfferByID(151935, true)))) {
                    HotelOrderBusProxy.preOrderFromHotelDetail((HotelDetailCacheBean) mDetailCacheBean.getCacheBean(),
                            mDetailCacheBean.isOverseaHotel());
                }
            }
        }

    };

    /**
     * Both clicks ignore fast double clicks and open the sub room detail dialog through
     * traceSubRoom; a direct sub room click passes -1 for both positions.
     */
    private RoomListItemBuilder.RoomSubRoomListener roomSubRoomListener = new RoomListItemBuilder.RoomSubRoomListener() {

        // Shows the sub room detail dialog with a RoomActionCallback bound to the room, then logs
        // the click with its position and level.
        private void traceSubRoom(HotelRoomInfoViewModel model, int groupLevel2, int expanded, String roomExtraString) {
            CtripActionLogUtil.logCode("c_subRoom_popview");
            RoomDetailDialogHelper.showSubRoomDetail(model, mDetailCacheBean,
                    HotelDetailFragment.this, new RoomActionCallback(model), viewMode,roomExtraString);
            SharedUtils.traceHotelSubRoomInfoLog(model, groupLevel2, expanded);

            CacheBean cacheBean = mDetailCacheBean.getCacheBean();

            if (cacheBean instanceof HotelDetailCacheBean) {
                HotelDetailCacheBean houseInfo = (HotelDetailCacheBean) cacheBean;
                if (!houseInfo.isTodayBeforeDawn && DateUtil.firstDateStrBeforeSecondDateStr(houseInfo.checkInDate, DateUtil.getCurrentDate(), 2)) {

                }
            }

        }

        @Override
        public void onSubRoomClick(HotelRoomInfoViewModel model, String roomExtraString) {
            if(!CheckDoubleClick.isFastDoubleClick()){
                traceSubRoom(model, -1, -1,roomExtraString);
            }
        }

        @Override
        public void onSubRoomItemClick(HotelRoomInfoViewModel room, int itemPosition, int groupLevel2, String roomExtraString) {
            if(!CheckDoubleClick.isFastDoubleClick()){
                traceSubRoom(room, itemPosition, groupLevel2,roomExtraString);
            }
        }
    };

    /**
     * Rebuilds the list so items pick up the switched total-price display.
     */
    public void onRoomTotalPriceSwitcherBtnClick() {
        refreshRoomList();
    }

    /**
     * Creates the room helper with both room listeners and the default show count at this moment.
     * A tap on a basic room first runs the helper's own handling, then opens the basic room dialog
     * and logs it, ignoring fast double taps.
     */
    private void initRoomAdapter() {
        roomAdapterHelper = new HotelRoomListHelp(this, getActivity(), mDetailCacheBean, imageLoader, roomSubRoomListener, roomActionListener,
                listAdapter, roomListView, DEFAULT_SHOW_COUNT, isSeparatedOverseas(), viewMode) {
            @Override
            protected void onBasicRoomClick(HotelBasicRoomViewModel model) {
                if(CheckDoubleClick.isFastDoubleClick()){
                    return;
                }
                super.onBasicRoomClick(model);
                RoomDetailDialogHelper.showBasicRoomDetail(model, mDetailCacheBean, HotelDetailFragment.this,
                        new RoomActionCallback(model), viewMode);
                SharedUtils.traceHotelBaseRoomInfoLog(model);
            }
        };
    }

    /**
     * The separated oversea room list is used only in view mode, for oversea hotels, when the AB
     * switch allows it.
     */
    private boolean isSeparatedOverseas() {
        // oversea room split feature
        return viewMode == STATE_VIEW && mDetailCacheBean.isOverseaHotel() && HotelUtils.isOverseasRoomListSeparationByABTest();
    }

    /**
     * Feeds the current group-style room list to the helper and adds its sections in order: group
     * sections, then extra sections, then the footer if one exists.
     */
    private void addGroupAdapters() {
        roomAdapterHelper.setRoomList(mDetailCacheBean.getGroupStyleRoomList());

        for (AdapterInfo adapterInfo : roomAdapterHelper.groupAdapterInfos) {
            listAdapter.addAdapterInfo(adapterInfo);
        }
        for (AdapterInfo adapterInfo : roomAdapterHelper.extraAdapterInfos) {
            listAdapter.addAdapterInfo(adapterInfo);
        }
        if (roomAdapterHelper.footerAdapterInfo != null) {
            listAdapter.addAdapterInfo(roomAdapterHelper.footerAdapterInfo);
        }
    }

    /**
     * Hiding the page reverts the room list state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            mDetailCacheBean.revert();
        }
    }

    /**
     * Picks the section holding the last room: the helper's last group in group mode; otherwise
     * the room list module's section for a non-ghi hotel when that exists; otherwise
     * ghiAdapterInfo.
     */
    public AdapterInfo getLastRoomAdapterInfo() {
        return mDetailCacheBean.isShowAsGroup() ? roomAdapterHelper.getLastRoomAdapterInfo()
                : !HotelUtils.isGHIHotel(mDetailCacheBean.getHotelBasicInfoModel()) && hasBusinessModule(HotelRoomListModule.class.getName())
                && getBusinessModule(HotelRoomListModule.class.getName()).getAdapterInfo() != null
                ? getBusinessModule(HotelRoomListModule.class.getName()).getAdapterInfo() : ghiAdapterInfo;
    }

    /**
     * Same chain as getLastRoomAdapterInfo, except that a special room section with at least one
     * row comes first.
     */
    public AdapterInfo getFirstRoomAdapterInfo() {
        return getSpecialRoomCount() > 0 ? getSpecialRoomAdapterInfo()
                : mDetailCacheBean.isShowAsGroup() ? roomAdapterHelper.getFirstRoomAdapterInfo()
                : !HotelUtils.isGHIHotel(mDetailCacheBean.getHotelBasicInfoModel()) && hasBusinessModule(HotelRoomListModule.class.getName())
                && getBusinessModule(HotelRoomListModule.class.getName()).getAdapterInfo() != null
                ? getBusinessModule(HotelRoomListModule.class.getName()).getAdapterInfo() : ghiAdapterInfo;
    }

    /**
     * Prefers the food module's section and falls back to the food list module's. Both modules
     * must exist in the map.
     */
    public AdapterInfo getFoodAdapterInfo() {
        return getBusinessModule(HotelFoodModule.class.getName()).getAdapterInfo() != null
                ? getBusinessModule(HotelFoodModule.class.getName()).getAdapterInfo()
                : getBusinessModule(HotelFoodListModule.class.getName()).getAdapterInfo();
    }

    /**
     * Used by the H5 reset broadcast when the food entry was clicked.
     */
    @Override
    public void anchorFoodModule() {
        scrollToAdapterInfo(getFoodAdapterInfo());
    }

    /**
     * Row count of the special room section; 0 when the module or its adapter is absent.
     */
    private int getSpecialRoomCount() {
        if (!(HotelDetailBusinessModule.findModule(businessModules, HotelSpecialRoomModule.class.getName()) instanceof HotelSpecialRoomModule)) {
            return 0;
        }
        HotelSpecialRoomModule module = (HotelSpecialRoomModule) HotelDetailBusinessModule.findModule(businessModules, HotelSpecialRoomModule.class.getName());
        if (module == null) {
            return 0;
        }
        AdapterInfo info = module.getAdapterInfo();
        return info != null && info.mAdapter != null ? info.mAdapter.getCount() : 0;
    }

    private AdapterInfo getSpecialRoomAdapterInfo() {
        if (!(HotelDetailBusinessModule.findModule(businessModules, HotelSpecialRoomModule.class.getName()) instanceof HotelSpecialRoomModule)) {
            return null;
        }
        HotelSpecialRoomModule module = (HotelSpecialRoomModule) HotelDetailBusinessModule.findModule(businessModules, HotelSpecialRoomModule.class.getName());
        return module == null ? null : module.getAdapterInfo();
    }

    /**
     * Passes false, so only the oversea flag and extra info are reset. Then it logs the entrance
     * trace and redraws the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isOnResume = false;
        resetStaticFlags(isOnResume);
        printEntranceTraceLog();

        listAdapter.notifyDataSetChanged();
        if (getView() == null) {
            return;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    public void printEntranceTraceLog() {
        if (mDetailCacheBean != null) {
            mDetailCacheBean.logTrace();
        }

    }

    /**
     * Starts every rebuild. It updates the static DEFAULT_SHOW_COUNT, shared by every page, from
     * the bean, then empties the adapter and adds the top sections in a fixed order: firefly
     * header, filter, total price header, special rooms. Callers then add the room sections and
     * the tail.
     */
    private void resetAdapters() {
        DEFAULT_SHOW_COUNT = mDetailCacheBean.getDefaultShowCount();
        roomAdapterHelper.setDefaultShowCount(DEFAULT_SHOW_COUNT);
        listAdapter.clean();

        if (fireflyAdapterInfo != null) listAdapter.addAdapterInfo(fireflyAdapterInfo);
        bindModule(HotelRoomFilterModule.class.getName(),
                listAdapter);

        addTotalPriceHeader();
        bindModule(HotelSpecialRoomModule.class.getName(),
                listAdapter);
    }

    /**
     * Adds everything below the rooms in a fixed order. With isFallbackLayout, the comment and
     * question pair comes right after the room-after module; otherwise it comes after the nearby
     * module and home stay header. The promotion header appears only when a promotion remark
     * exists.
     */
    private void bindTailModules() {

        bindModule(HotelRoomAfterModule.class.getName(), listAdapter);
        if (isFallbackLayout) {
            bindDetailModules();

        }
        bindModule(HotelNoticeModule.class.getName(), listAdapter);
        bindModule(HotelFoodModule.class.getName(), listAdapter);
        bindModule(HotelFoodListModule.class.getName(), listAdapter);
        bindModule(HotelComparePriceModule.class.getName(), listAdapter);
        if (!TextUtils.isEmpty(mDetailCacheBean.getPromotionRemark())) {
            listAdapter.addAdapterInfo(promotionAdapterInfo);
        }
        applySection();
        bindModule(HotelFacilityModule.class.getName(), listAdapter);
        bindModule(HotelPolicyModule.class.getName(), listAdapter);
        bindModule(HotelNearbyModule.class.getName(), listAdapter);
        if (homeStayAdapterInfo != null)
            listAdapter.addAdapterInfo(homeStayAdapterInfo);
        if (!isFallbackLayout) {
            bindDetailModules();
        }

        bindModule(HotelTrafficModule.class.getName(), listAdapter);
        bindModule(HotelRecommendModule.class.getName(), listAdapter);
        bindModule(HotelBrandModule.class.getName(), listAdapter);
        bindModule(HotelBottomModule.class.getName(), listAdapter);

    }

    /**
     * Skipped for an oversea hotel that is not showing the total price and is not in AB group B.
     * Otherwise the header is added only after a successful load (state 2) with a non-empty
     * description. Text longer than 28 characters uses 11 dip, otherwise 12 dip. Each call builds
     * a new AdapterInfo.
     */
    private void addTotalPriceHeader() {
        if (!mDetailCacheBean.isDispalyTotalRoomPrice() && isOverseaHotel() && !HotelABTMaping.ABR_HOI_DETZC.isHitB()) {
            return;
        }

        if (!StringUtil.emptyOrNull(mDetailCacheBean.getPriceOfTotalNightDescription()) && mDetailCacheBean.getLoadingState() == 2) {
            totalPriceAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getContext(), new AdapterInfo.HeaderCreator("totalPrice") {
                @Override
                protected View createSimpleHeader() {
                    return View.inflate(getActivity(), 906166346, null);
                }

                @Override
                public View onCreatePinnedHeaderView() {
                    return null;
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo) {
                    TextView textView = (TextView) totalPriceAdapterInfo.mHeaderView.findViewById(906559807);
                    totalPriceAdapterInfo.mHeaderView.setBackgroundColor(-1559);
                    if (textView != null) {
                        textView.setTextColor(-26092);
                        if (mDetailCacheBean.getPriceOfTotalNightDescription().length() > 28) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        }
                        textView.setText(mDetailCacheBean.getPriceOfTotalNightDescription());
                    }
                }
            }, false);
            listAdapter.addAdapterInfo(totalPriceAdapterInfo);
        }
    }

    /**
     * Failure layout: the top sections, the room-fail module in place of rooms, then the tail.
     */
    private void rebuildAdapters() {
        resetAdapters();
        bindModule(HotelRoomFailModule.class.getName(), listAdapter);
        bindTailModules();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the filter state, then deselects every selected leaf so the next basic-room request is
     * unfiltered.
     */
    private void clearFilterSelection() {
        HotelRoomFilterRoot filterRoot = mDetailCacheBean.getRoomFilterRoot();
        filterRoot.save();
        List<FilterNode> selectNodes = filterRoot.getSelectedLeafNodes();
        if (selectNodes != null && !selectNodes.isEmpty()) {
            for (FilterNode node : selectNodes) {
                node.requestSelect(false);
            }
        }
    }

    private int pendingSubRoomId;
    private boolean pendingAutoBooking;
    /**
     * Set by updateFallbackLayout and markFallbackOnFail. It moves the comment and question
     * modules up in bindTailModules.
     */
    private boolean isFallbackLayout;

    /**
     * Shows the loading layout and sends the room filter request. basicRoomCallback answers it,
     * not roomListCallback, so the pendingAction is completed there. The request can be cancelled
     * and shows no error info or cover.
     */
    private void sendBasicRoomService() {
        showRoomLoading();
        SenderResultModel model = serviceInter.sendRoomFilterService(isAutoAnchorFilter);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);

        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(basicRoomCallback);
        CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
    }

    /**
     * pendingAction 2: after the unfiltered reload, the room with roomId is expanded, or the first
     * group room when that id is not found.
     */
    @Override
    public void resetBasicRoomCourse(int roomId) {
        pendingRoomId = roomId;
        pendingAction = 2;
        clearFilterSelection();
        sendBasicRoomService();
    }

    /**
     * Marks the section shown and scrolls so it sits just below the first fixed header, whose
     * height is measured at the view's current width. The food section scrolls with offset 0. For
     * example, startIndex 8 with one list header gives position 9, and a 120 px header gives
     * offset 120. Scrolling is smooth over 300 ms on API 11 and later.
     */
    private void scrollToAdapterInfo(AdapterInfo itemAdapterInfo) {
        if (itemAdapterInfo != null) {
            itemAdapterInfo.mShow = true;

            View view = listAdapter.getFirstFixedAdapterInfoAfter(0).mHeaderView;
            int offset = 0;
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                offset = offset + view.getMeasuredHeight();
            }
            offset = itemAdapterInfo == getFoodAdapterInfo()?0:offset;
            int position = itemAdapterInfo.startIndex + roomListView.getHeaderViewsCount();
            if (Build.VERSION.SDK_INT >= 11) {
                roomListView.smoothScrollToPositionFromTop(position, offset, 300);
            } else {
                roomListView.setSelectionFromTop(position, offset);
            }
        }

    }

    /**
     * Like scrollToAdapterInfo, but it resets the helper's room state first, always uses the
     * header offset, scrolls over 200 ms and redraws.
     */
    private void anchorRoomInfo(AdapterInfo adapterInfo) {
        if (adapterInfo != null) {
            roomAdapterHelper.resetState();
            View view = listAdapter.getFirstFixedAdapterInfoAfter(0).mHeaderView;
            int offset = 0;
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                offset = offset + view.getMeasuredHeight();
            }
            int position = adapterInfo.startIndex + roomListView.getHeaderViewsCount();
            roomListView.smoothScrollToPositionFromTop(position, offset, 200);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks the basic room up by id and either expands it (true) or selects it (false).
     */
    private void refreshRoomAt(int anchorIndex, boolean modifyBasicRoomAction) {
        HotelBasicRoomViewModel roombi = HotelDetailHelper.findBasicRoom(anchorIndex, mDetailCacheBean);

        if (modifyBasicRoomAction) {
            roomAdapterHelper.openBasicRoom(roombi);
        } else {
            roomAdapterHelper.selectBasicRoom(roombi);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Posted 100 ms after a rebuild so the pinned header is refreshed after the list has laid out
     * the new sections. onDestroyView removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            roomListView.refreshFixHeaderForce();
        }
    };

    /**
     * rebuild the room list adapters for the current loading state
     */
    private void refreshRoomList() {
        //loading
        if (mDetailCacheBean.getLoadingState() == 1) {
            // State 1 means a request is in flight, so the loading layout replaces the rooms.
            showRoomLoading();
        } else {
            // The price and tax UI versions from the last response are written to the shared
            // static builder fields before any item is built.
            RoomListItemBuilder.priceModuleUIVersion = mDetailCacheBean.getRoomItemPriceModuleUIVersion();
            RoomListItemBuilder.taxUIVersion = mDetailCacheBean.getRoomItemTaxUIVersion();
            resetAdapters();
            // Room sections: a ghi hotel uses the ghi header, group mode adds the helper's
            // sections plus the group module, and otherwise the flat room list module is used.
            if (HotelUtils.isGHIHotel(mDetailCacheBean.getHotelBasicInfoModel())) {
                listAdapter.addAdapterInfo(ghiAdapterInfo);
            }
            else if (mDetailCacheBean.isShowAsGroup()) {
                addGroupAdapters();
                bindModule(HotelGroupRoomModule.class.getName(), listAdapter);
            } else {
                bindModule(HotelRoomListModule.class.getName(), listAdapter);
            }
            bindTailModules();
            listAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(refreshRunnable, 100);
        }

    }

    /**
     * @param showGHIRoom
     */
    public void refreshDataByRoomStyle(boolean showGHIRoom) {
        // Same build as refreshRoomList, without the loading check or UI version update.
        // showGHIRoom false selects the group sections and true selects the flat room list module,
        // while a ghi hotel always gets the ghi header.
        resetAdapters();
        if (HotelUtils.isGHIHotel(mDetailCacheBean.getHotelBasicInfoModel())) {
            listAdapter.addAdapterInfo(ghiAdapterInfo);
        } else if (!showGHIRoom) {
            addGroupAdapters();
            bindModule(HotelGroupRoomModule.class.getName(), listAdapter);
        } else {
            bindModule(HotelRoomListModule.class.getName(), listAdapter);
        }
        bindTailModules();
        listAdapter.notifyDataSetChanged();
        mainHandler.postDelayed(refreshRunnable, 100);

    }

    /**
     * pendingAction 3: after the unfiltered reload, the first group room is selected.
     */
    @Override
    public void courseFirstBasicRoomCourse() {
        pendingAction = 3;
        clearFilterSelection();
        sendBasicRoomService();
    }

    /**
     * pendingAction 4, with the auto-anchor flag set only for this send. Filters are kept, and the
     * response scrolls to the first room section.
     */
    @Override
    public void anchorFirstBasicRoomCorceWithOpenSubRooms() {
        pendingAction = 4;
        isAutoAnchorFilter = true;
        sendBasicRoomService();
        isAutoAnchorFilter = false;
    }

    /**
     * pendingAction 5: after the unfiltered reload, the list anchors to the first room section. In
     * group mode it also expands the room with this id when the id is positive and found.
     */
    @Override
    public void anchorBasicRoomAndOpen(int index) {
        pendingAction = 5;
        pendingAnchorIndex = index;
        clearFilterSelection();
        sendBasicRoomService();
    }

    /**
     * Logs the confirm click for any tag, but only the remove-favorite tag deletes the favorite.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        CtripActionLogUtil.logCode("c_cancel_favorite_ok");
        if (TAG_CONFIRM_REMOVE_FAVORITE.equals(tag)) {
            mHotelDetailTitleBarHolder.operateFavorite(OperateTypeEnum.Delete);
        }

    }



    @Override
    public void onNegtiveBtnClick(String tag) {
        CtripActionLogUtil.logCode("c_cancel_favorite_cancel ");
    }

    @Override
    public void sendRoomListService() {
        sendRoomListService(false);
    }

    /**
     * Opens another hotel on a new detail page. The chosen hotel is stored on both the new and the
     * current bean, and the new bean is saved as view data under the detail key. A detail request
     * with the current dates then jumps to HotelDetailActivity with the new bean. Beans that are
     * not detail cache beans do nothing.
     */
    @Override
    public void gotoHotelDetailPage(WiseHotelInfoViewModel viewModel) {

        if ((mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean)) {
            int hotelId = viewModel.hotelBasicInfo.hotelID;

            HotelDetailCacheBean tempDataBean = new HotelDetailCacheBean();
            tempDataBean.isOnPeacockVersion=mDetailCacheBean.isPeacockMode();
            tempDataBean.selectNearOrSameBrandHotel = viewModel;
            ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).selectNearOrSameBrandHotel = viewModel;
            ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).saveViewData("hotel_inland_detail#hotel_inland_detail#hotel_inland_detail", tempDataBean);
            SenderResultModel model = HotelDetailSender.getInstance().sendHotelDetail(tempDataBean,
                    hotelId, mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate());
            CtripBussinessExchangeModel.BussinessSendModelBuilder sb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            sb.setJumpClass(HotelDetailActivity.class).setJumpFirst(true).setViewData(tempDataBean);
            CtripServerManager.getTargetNow(sb.create(), this, (CtripBaseActivity) getActivity());
        }
    }


    /**
     * Loads the room list. Invalid dates pop an error whose button opens the check-in calendar,
     * and the request is still sent. With the crawler flag and a snapshot value, a crawler script
     * is fetched and run first, and its result goes into a cookie. A message delayed by 1000 ms
     * sends the plain request if the script path has not answered.
     */
    public void sendRoomListService(final boolean isRefreshTraceTime) {
        if (!HotelDetailHelper.isDateValid(mDetailCacheBean)) {
            //status not available
            CtripDialogCallBackContainer callback = new CtripDialogCallBackContainer();
            callback.singleClickCallBack = new CtripDialogHandleEvent() {
                @Override
                public void callBack() {
                    goToCheckInCalendarActivityV2();
                }
            };
            HotelUtils.popupDateErrors(getActivity(), callback);
        }

        // The old cookie value is cleared, so a request never carries a value from an earlier run.
        HotelCookieManager.getInstance().clear("htl-crawlervalue");
        if (HotelUtils.getHotelRoomsCrawlerFlag() && !StringUtil.emptyOrNull(HotelUtils.getHotelCrawlerJSsnapshotValue())) {
            // fall back to the plain request if the script does not answer in time
            Message msg = Message.obtain();
            // Whichever path finishes first (script callback, script request failure, or this
            // message) removes the message, so requestRoomList normally runs once.
            msg.what = msgRoomList;
            msg.arg1 = isRefreshTraceTime ? 1 : 0;
            roomListHandler.sendMessageDelayed(msg, 1000L);

            final HotelCrawlerScriptTask crawlerRequest = new HotelCrawlerScriptTask(mDetailCacheBean.getHotelId());
            SenderResultModel model = HotelSegmentLoadSender.getInstance().sendSingleTask(crawlerRequest);
            cancelOtherSession(HotelCrawlerScriptTask.class.getSimpleName(), model.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(true);
            builder.addServerInterface(new CtripServerInterfaceNormal() {
                @Override
                public void bussinessSuccess(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                    if (getActivity() != null) {
                        String functionJs = crawlerRequest.getScript();
                        // The script that runs is the snapshot value followed by the fetched
                        // function.
                        String script = HotelUtils.getHotelCrawlerJSsnapshotValue() + functionJs;

                        long jscid = JSCExcuteManager.getInstance().createTrainJSC();
                        JSCExcuteManager.getInstance().excuteScriptForTrain(jscid, script, new InjectFunctionCallBack<String>() {
                            @Override
                            public void callBack(String... result) {
                                // Only a result with at least two entries sets the cookie, using
                                // the second entry; the request goes out either way.
                                if (result != null && result.length > 1) {
                                    HotelCookieManager.getInstance().setCookie("htl-crawlervalue", result[1]);
                                }
                                roomListHandler.removeMessages(msgRoomList);
                                requestRoomList(isRefreshTraceTime);
                            }
                        });
                    }
                }

                @Override
                public void bussinessFail(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                    if (getActivity() != null) {
                        roomListHandler.removeMessages(msgRoomList);
                        requestRoomList(isRefreshTraceTime);
                    }
                }
            });
            CtripServerManager.getTargetNow(builder.create(), this, getActivity());
        } else {
            requestRoomList(isRefreshTraceTime);
        }
    }

    /**
     * Second half of a split price load, with the same crawler fallback as sendRoomListService but
     * using msgSecondRoomList. Here the fetched script runs alone, without the snapshot prefix,
     * and no loading layout is shown.
     */
    public void sendSecondRoomListService() {
        HotelCookieManager.getInstance().clear("htl-crawlervalue");
        if (HotelUtils.getHotelRoomsCrawlerFlag() && !StringUtil.emptyOrNull(HotelUtils.getHotelCrawlerJSsnapshotValue())) {
            Message msg = Message.obtain();
            msg.what = msgSecondRoomList;
            roomListHandler.sendMessageDelayed(msg, 1000L);

            final HotelCrawlerScriptTask crawlerRequest = new HotelCrawlerScriptTask(mDetailCacheBean.getHotelId());
            SenderResultModel model = HotelSegmentLoadSender.getInstance().sendSingleTask(crawlerRequest);
            cancelOtherSession(HotelCrawlerScriptTask.class.getSimpleName(), model.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(true);
            builder.addServerInterface(new CtripServerInterfaceNormal() {
                @Override
                public void bussinessSuccess(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                    if (getActivity() != null) {
                        String functionJs = crawlerRequest.getScript();
                        long jscid = JSCExcuteManager.getInstance().createTrainJSC();
                        JSCExcuteManager.getInstance().excuteScriptForTrain(jscid, functionJs, new InjectFunctionCallBack<String>() {
                            @Override
                            public void callBack(String... result) {
                                if (result != null && result.length > 1) {
                                    HotelCookieManager.getInstance().setCookie("htl-crawlervalue", result[1]);
                                }
                                roomListHandler.removeMessages(msgSecondRoomList);
                                sendSecondRoomList();
                            }
                        });
                    }
                }

                @Override
                public void bussinessFail(String serviceCode, ResponseModel responseModel, boolean isFromSyncInterface) {
                    if (getActivity() != null) {
                        roomListHandler.removeMessages(msgSecondRoomList);
                        sendSecondRoomList();
                    }
                }
            });
            CtripServerManager.getTargetNow(builder.create(), this, getActivity());
        } else {
            sendSecondRoomList();
        }
    }

    /**
     * Message codes for roomListHandler. For the first request, arg1 1 carries isRefreshTraceTime
     * as true.
     */
    final int msgRoomList = 1;
    final int msgSecondRoomList = 2;
    /**
     * Fallback used when the crawler script does not answer within 1000 ms. onDestroy removes both
     * message kinds.
     */
    Handler roomListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msgRoomList == msg.what) {
                requestRoomList(msg.arg1 == 1);
            } else if (msgSecondRoomList == msg.what) {
                sendSecondRoomList();
            }
        }
    };
    /**
     * Shows loading, marks the bean as loading (1) and stamps stat.sendAt before sending.
     * roomListCallback answers.
     */
    private void requestRoomList(boolean isRefreshTraceTime) {
        showRoomLoading();
        mDetailCacheBean.setLoadingState(1);
        stat.sendAt = System.currentTimeMillis();
        SenderResultModel model = serviceInter.sendRoomListService(isRefreshTraceTime, stat);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(roomListCallback);
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Used after a failed split request: the same request, but without the loading layout, the
     * loading state change or a trace refresh.
     */
    private void resendRoomList() {
        SenderResultModel model = serviceInter.sendRoomListService(false, stat);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(roomListCallback);
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Passes no stat, so the second half of a split load is not timed.
     */
    private void sendSecondRoomList() {
        SenderResultModel model = serviceInter.sendRoomListService(false, null);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(roomListCallback);
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Skipped inside the flight plus plugin; fireflyCallback only traces whether entries came
     * back.
     */
    public void sendFireflyService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) return;
        SenderResultModel model = HotelDetailSender.getInstance().sendFireflyService(mDetailCacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(fireflyCallback);
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * The response goes to a callback with no extra handling.
     */
    public void sendFireflyShowService() {
        if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) return;
        SenderResultModel model = HotelDetailSender.getInstance().sendFireflyShowService(mDetailCacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(new SafeServiceUICallBackInterface(this));
        CtripServerManager.getTargetNow(builder.create(), this, getActivity());
    }

    /**
     * Requests the detail page tags. In view mode a hotel id of 0 or less stops it. The cached
     * location is stored as text for tag services first. Unlike most requests here, it is not
     * cancellable.
     */
    public void sendGetAroundHotelsListService() {
        if (!HotelForFlightPlusPlugin.getInstance().isPluginModule() && getActivity() != null) {
            if (viewMode == STATE_VIEW && ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).hotelBasicInfoModel.hotelID <= 0) {
                return;
            }
            double latitude = CTLocationUtil.getCachedLatitude();
            double longitude = CTLocationUtil.getCachedLongitude();
            // A cached value of exactly -180 is stored as empty text; any other value is stored as
            // its decimal string.
            latitudeText = (latitude == -180) ? "" : (latitude + "");
            longitudeText = (longitude == -180) ? "" : (longitude + "");
            SenderResultModel model = serviceInter.sendGetDetailPageTag();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(false).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(detailTagCallback);
            CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
        }
    }

    /**
     * Same guards as the tag request. On success, sellingPointCallback rebinds the header.
     */
    private void sendSellingPoints() {
        if (!HotelForFlightPlusPlugin.getInstance().isPluginModule() && getActivity() != null) {
            if (viewMode == STATE_VIEW && ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).hotelBasicInfoModel.hotelID <= 0) {
                return;
            }
            SenderResultModel model = serviceInter.sendHotelSellingPoint();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(false).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(sellingPointCallback);
            CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
        }
    }

    /**
     * Stores the room, then submits it when logged in or in pick mode; otherwise it starts a
     * login. A room without a vendor code and with neither sale-room flag uses a login tagged
     * TAG_LOGIN_BEFORE_BOOK, so onRegisterCallback resumes booking. Other rooms use a login model
     * built without that tag.
     */
    public void prepareBook(HotelRoomInfoViewModel model) {
        setSelectModel(model);
        boolean isLogin = HotelUtils.isLogin();
        boolean shouldJumpLogin = isLogin || viewMode == STATE_PICK;
        if (shouldJumpLogin) {
            submitRoom(model);
        } else {
            CtripLoginModel loginModel = (StringUtil.emptyOrNull(model.vendorCode) && !model.isHuazhuSaleRoom && !model.isBotaoSaleRoom) ?
                    new CtripLoginModel.LoginModelBuilder(2, TAG_LOGIN_BEFORE_BOOK).creat() :
                    new CtripLoginModel.LoginModelBuilder(5).creat();
            CtripLoginManager.goLogin(loginModel, mCtripBaseActivity);
        }
    }

    /**
     * Single entry to the submit request, also used by login callbacks.
     */
    private void submitRoom(HotelRoomInfoViewModel model) {

        sendSubmitRoom(model);
    }

    /**
     * Only detail cache beans carry the house info that the request needs.
     */
    private void showEncouragementOnce() {
        CacheBean cacheBean = mDetailCacheBean.getCacheBean();
        if (cacheBean != null && cacheBean instanceof HotelDetailCacheBean) {
            HotelDetailCacheBean houseInfo = (HotelDetailCacheBean) cacheBean;
            showEncourageUsers(0, houseInfo);
        }
    }

    /**
     * Reads the stored browse map. Nothing is sent unless this hotel id is a key and the built
     * user list is non-empty. The count to show comes from this hotel's entry in the map.
     */
    private void showEncourageUsers(int requestEncourageWord, HotelDetailCacheBean houseInfo) {
        LinkedHashMap uids = SharedUtils.readHotelBrowseInfo();
        if (uids != null && uids.containsKey(mDetailCacheBean.getHotelId())) {
            ArrayList<HotelEncourageUserInfoModel> list = HotelDetailHelper.buildEncourageUserList(mDetailCacheBean, uids);
            if (list == null || list.size() == 0)
                return;
            int showNumber = ((HotelEncourageUserUtil.EncourageUserTipAdditionModel) uids.get(Integer.valueOf(mDetailCacheBean.getHotelId()))).count;
            sendEncourageUserService(list, requestEncourageWord, showNumber, houseInfo);
        }
    }

    /**
     * Inflates the encourage container from its stub on first use and binds the text. It then adds
     * a blank list footer as tall as the container so the last rows can scroll past it. It is
     * ignored when the activity is finishing, the text is empty or the view is gone.
     */
    private void addEncourageFooter(String encourage) {
        if (getActivity() != null && !getActivity().isFinishing() && !StringUtil.emptyOrNull(encourage)) {
            View view = getView();
            if (view != null) {
                ViewStub stub = (ViewStub) view.findViewById(1007026221);
                if (stub != null)
                    stub.inflate();
                ViewGroup container = (ViewGroup) view.findViewById(906559834);
                if (userEncourageHolder == null) {
                    userEncourageHolder = new HotelDetailUserEncourageShowHolder();
                }
                userEncourageHolder.setView(container, encourage);
                View placeholder = new View(getContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        userEncourageHolder.mContainerHeight);
                placeholder.setLayoutParams(layoutParams);
                roomListView.addFooterView(placeholder);
            }
        }

    }

    /**
     * The room list builds the submit request, and a null model or builder sends nothing. Only
     * pick mode adds submitCallback, which commits the change and closes the page.
     */
    private void sendSubmitRoom(HotelRoomInfoViewModel model) {
        if (model != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = mDetailCacheBean.sendSubmitService(model);
            if (builder != null) {
                if (viewMode == STATE_PICK) {
                    builder.addServerInterface(submitCallback);
                }
                CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
            }
        }
    }

    public void setSelectModel(HotelRoomInfoViewModel model) {
        this.selectedModel = model;
    }

    public HotelRoomInfoViewModel getSelectModel() {
        return selectedModel;
    }

    /**
     * Loading layout. Special rooms are cleared so their section is empty, and the top is rebuilt.
     * The total-price header that resetAdapters may have just added is removed again, and the
     * loading module sits between the top and the tail.
     */
    private void showRoomLoading() {
        mDetailCacheBean.getSpecialRoomList().clear();
        resetAdapters();
        if(totalPriceAdapterInfo != null){
            listAdapter.removeAdapterInfo(totalPriceAdapterInfo);
        }
        bindModule(HotelRoomLoadingModule.class.getName(), listAdapter);
        bindTailModules();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Filtered reload answered by roomListCallback, so it runs the full room-list success path;
     * sendBasicRoomService uses basicRoomCallback instead.
     */
    public void sendRoomFilterService() {
        showRoomLoading();
        SenderResultModel model = serviceInter.sendRoomFilterService(false);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
        builder.addServerInterface(roomListCallback);
        CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
    }

    /**
     * Inland hotels only, outside the plugin; modules receive code 3 for both success and failure.
     */
    public void sendRecommendProductService() {
        if (!HotelForFlightPlusPlugin.getInstance().isPluginModule()) {

            if(!mDetailCacheBean.isOverseaHotel()) {
                SenderResultModel model = serviceInter.sendRecommendProductService();
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
                builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
                builder.addServerInterface(recommendCallback);
                CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
            }
        }
    }

    /**
     * Sends hotel type 1 for normal hotels and 2 otherwise. It requires a positive hotel id and a
     * detail cache bean; modules receive code 6.
     */
    private void sendQuestionAnswerService()
    {
        if (mDetailCacheBean != null && (mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean) && mDetailCacheBean.getHotelId() > 0)
        {
            SenderResultModel model = serviceInter.sendHotelQuestionAndAnswerService(mDetailCacheBean.getHotelId(),
                    mDetailCacheBean.getHotelType() == HotelConstant.HotelDataType.NormalHotel ? 1 : 2, 4,
                    (HotelDetailCacheBean) mDetailCacheBean.getCacheBean());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(questionCallback);
            CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
        }
    }

    /**
     * Same guards as the question request; modules receive code 8.
     */
    private void sendCommentService()
    {
        if (mDetailCacheBean != null && (mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean) && mDetailCacheBean.getHotelId() > 0)
        {
            SenderResultModel model = serviceInter.sendHotelCommentService((HotelDetailCacheBean) mDetailCacheBean.getCacheBean());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(commentCallback);
            CtripServerManager.getTargetNow(builder.create(), this, mCtripBaseActivity);
        }
    }

    /**
     * Runs only for normal hotels with a detail cache bean in the meeting-room AB test, outside
     * the plugin. Success rebuilds the room list.
     */
    public void sendMeetingRoomService(){
        if (!HotelForFlightPlusPlugin.getInstance().isPluginModule() && mDetailCacheBean.isNormalHotel() &&HotelUtils.isHasMeetingRoomByABTest()
                && (mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean)){
            HotelDetailCacheBean cacheBean = (HotelDetailCacheBean)mDetailCacheBean.getCacheBean();
            SenderResultModel model = HotelDetailSender.getInstance().sendMeetingRoomService(cacheBean);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(meetingRoomCallback);
            CtripServerManager.getTargetNow(builder.create(),this , getActivity());
        }
    }

    /**
     * Forwards scrolling to the more-hotels popup along with the filter section's position, and to
     * the title bar for the immersive style, which needs the header and name views. Every module
     * also receives each scroll.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (moreHotelsHolder != null && moreHotelsHolder.isShowing()) {
                moreHotelsHolder.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (moreHotelsHolder != null) {
                AdapterInfo info = HotelDetailBusinessModule.findAdapterInfo(businessModules, HotelRoomFilterModule.class.getName());
                if (info != null) {
                    moreHotelsHolder.onScroll(view, info);
                }
            }
            if (HotelDetailHelper.isImmersiveStyle(mDetailCacheBean, viewMode)
                    && mHotelDetailTitleBarHolder != null
                    && mHotelDetailBasicInfoHolder != null
                    && mHotelDetailBasicInfoHolder.getNameView() != null
                    && mHotelDetailBasicInfoHolder.getHeaderView() != null) {
                View nameView = mHotelDetailBasicInfoHolder.getNameView();
                View headerView = mHotelDetailBasicInfoHolder.getHeaderView();
                mHotelDetailTitleBarHolder.onScroll(view, firstVisibleItem, headerView, nameView);
            }
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * Main request callback in view mode, see getServerInterfaces. Modules hear code 4 first, then
     * the header and title are bound. A failed detail marks the response with an error text. On
     * success, browse counts update, firefly and the room list (unless already sent in parallel),
     * travel time and selling points are requested, and bit 1 is set.
     */
    private BaseServerInterface hotelDetailCallback = new SafeServiceUICallBackInterface(this) {
        private void notifyModules(final String tag, final ResponseModel response, final boolean isCache) {
            if (businessModules != null) {
                for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                    businessModule.onServiceSuccess(4, tag, response, isCache);
                }
            }

        }

        public void bussinessCancelSafely(String tag, ResponseModel responseModel) {
        }

        public void bussinessSuccessSafely(final String tag, final ResponseModel response, final boolean isCache) {
            notifyModules(tag, response, isCache);

            Map trace = SharedUtils.getHotelDetailBasicInfoTrace((HotelDetailCacheBean) mDetailCacheBean.getCacheBean(), "1");
            HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
            if (detailActivity != null) {
                detailActivity.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_basic" : "o_hotel_inland_detail_basic", trace);
            }

            mHotelDetailBasicInfoHolder.setBasicInfoLoaded(true);
            if (viewMode == STATE_VIEW) {
                HotelDetailCacheBean detailHead = (HotelDetailCacheBean) mDetailCacheBean.getCacheBean();
                // bizTagList replaces the feature tags only when it is non-empty.
                if (!HotelUtils.isListEmpty(detailHead.bizTagList)) {
                    detailHead.hotelFeatureTagList = detailHead.bizTagList;
                }
            }

            if (mDetailCacheBean.hasDetailHeader()) {
                mHotelDetailBasicInfoHolder.bindBasicInfo((HotelDetailCacheBean) mDetailCacheBean.getCacheBean(), false);
                mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
                mHotelDetailBasicInfoHolder.bindHeader((HotelDetailCacheBean) mDetailCacheBean.getCacheBean());
            }

            if (viewMode == STATE_VIEW) {

                mHotelDetailTitleBarHolder.showTitle();
                mHotelDetailTitleBarHolder.collectView.setVisibility(View.VISIBLE);
            }

            if (viewMode == STATE_PICK) {
                mHotelDetailTitleBarHolder.refreshTitle();
                mHotelDetailBasicInfoHolder.hideForModifyOrder();
            }

            if (viewMode != STATE_PICK) {
                mHotelDetailTitleBarHolder.bindTitleData(mDetailCacheBean);
            }
            if (!mDetailCacheBean.isDetailServiceSuccess()) {
                // An unbookable hotel turns the success into a response carrying this error text,
                // and nothing below runs.
                response.setErrorInfo("抱歉，该酒店暂不能预订，请选择其他酒店");
            } else {
                if (mDetailCacheBean != null) {
                    int type = mDetailCacheBean.isOverseaHotel() ? 2 : 1;
                    SharedUtils.caculateHotelBrowseTimes(mDetailCacheBean.getHotelId(), type);
                }

                requestFireflyIfLogin();

                if (!HotelDetailHelper.needParallelRoomList((CacheBean) mViewData, (CtripBaseActivity) getActivity())) {
                    sendRoomListService();
                }
                traceTravelTime(mDetailCacheBean.isOverseaHotel() ? 2 : 1, mDetailCacheBean);
                sendSellingPoints();
                markServiceAppeared(HOTEL_DETAIL_BASIC_INFO_SERVICE_APPEARED, 3);
                HotelDetailHelper.onDetailLoaded(mDetailCacheBean, HotelDetailFragment.this);

                // Posted so that the render event is logged after the current UI work finishes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        HotelPerformanceStatisticsHelper.getInstance("o_hotel_list_to_detail").addEvent("ui_render");
                    }
                });

            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel responseModel, boolean isCache) {
            super.bussinessFailSafely(tag, responseModel, isCache);
            // Failure is logged under the same trace key with marker "0" instead of "1".
            Map trace = SharedUtils.getHotelDetailBasicInfoTrace((HotelDetailCacheBean) mDetailCacheBean.getCacheBean(), "0");
            HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
            if (detailActivity != null) {
                detailActivity.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_basic" : "o_hotel_inland_detail_basic", trace);
            }
        }
    };
    /**
     * Pick mode only. On success the room list commits the change and the page closes with
     * RESULT_OK; on failure the server's error text, if any, is shown as a toast.
     */
    private BaseServerInterface submitCallback = new SafeServiceUICallBackInterface(this) {

        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            mDetailCacheBean.commit();
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel responseModel, boolean isFromSyncInterface) {

            CtripActionLogUtil.logCode("c_room_checkerror");
            if (responseModel != null) {
                if (!StringUtil.emptyOrNull(responseModel.getErrorInfo()))
                    CommonUtil.showToast(responseModel.getErrorInfo());
            }

        }
    };
    /**
     * Answers all room list requests. Loading state becomes 2 on success and 3 on cancel or final
     * failure. A split price load arrives in two parts: the first part (FIRST with a redis key)
     * shows its rooms and triggers sendSecondRoomListService. The SECOND part only rebuilds rooms,
     * opens a pending sub room, sets the flag to ALL and traces.
     */
    private BaseServerInterface roomListCallback = new SafeServiceUICallBackInterface(this) {
        // Makes showResult true only for the first bookable trace of this page.
        private boolean traceLogged = false;

        // Returns the first group room, or the second when the first hides its price and more
        // rooms exist. Returns a new empty model in pick mode or when there are no rooms.
        private HotelBasicRoomViewModel pickFirstRoom() {
            HotelBasicRoomViewModel result;
            if (mDetailCacheBean == null || mDetailCacheBean.getGroupStyleRoomList() == null || mDetailCacheBean.getGroupStyleRoomList().isEmpty() || viewMode == STATE_PICK) {
                result = new HotelBasicRoomViewModel();
            } else {
                result = (HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(0);
                if (mDetailCacheBean.getGroupStyleRoomList().size() > 1 && result.isHidenPrice) {
                    result = (HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(1);
                }
            }
            return result;
        }

        // Logs whether the first shown room is bookable, only for a detail bean in view mode once
        // the full room set (ALL) is present. State is "FullHouse&unBookable" when it is not
        // bookable and full, "unBookable" or "FullHouse" when only one holds, and empty otherwise.
        private void traceBookable() {
            CacheBean cacheBean = mDetailCacheBean.getCacheBean();
            if (!(cacheBean instanceof HotelDetailCacheBean) || viewMode == STATE_PICK || ((HotelDetailCacheBean) cacheBean).splitFlag != HotelDefine.HotelRoomPriceSpliteDataType.ALL)
                return;
            boolean showResult = !traceLogged && isFromList;
            traceLogged = true;
            HotelBasicRoomViewModel roomModel = pickFirstRoom();
            if (roomModel == null || roomModel.roomInfoList == null || roomModel.roomInfoList.isEmpty()) {
                return;
            }
            HotelRoomInfoViewModel model = (HotelRoomInfoViewModel) roomModel.roomInfoList.get(0);
            if (model == null) {
                return;
            }
            boolean isBookable = model.roomStatusInfo.isBookable && !model.roomStatusInfo.isFullHouse;
            String state = "";
            if (!model.roomStatusInfo.isBookable && model.roomStatusInfo.isFullHouse) {
                state = "FullHouse&unBookable";
            } else if (!model.roomStatusInfo.isBookable) {
                state = "unBookable";
            } else if (model.roomStatusInfo.isFullHouse) {
                state = "FullHouse";
            }
            Map map = SharedUtils.traceRoomListFirstRoomBookableLog(isBookable, mDetailCacheBean.getHotelId(), state,
                    HotelRoomPriceUtil.getBasicRoomPriceForUnit(roomModel).value, roomModel.roomBasicInfo.roomID,
                    roomModel.roomPrice.mainTaxPrice.price.getPriceValueForDisplay(), mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(),
                    roomModel.startPriceSubRoomId, roomModel.startPriceSubRoomShadowID, roomModel.startPriceSubRoomVendorID, showResult);

            HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
            if (detailActivity != null) {
                detailActivity.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", map);
            }
        }

        // A cancelled load counts as failed (state 3), so refreshRoomList stops showing loading.
        public void bussinessCancelSafely(String tag, ResponseModel responseModel) {
            mDetailCacheBean.setLoadingState(3);
        }

        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            // Stamps the UI callback time used by logAllMetric at the end of the success path.
            stat.uiCallbackAt = System.currentTimeMillis();
            if (mDetailCacheBean.getCacheBean() != null &&
                    mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean) {
                ((HotelDetailCacheBean) mDetailCacheBean.getCacheBean()).minPriceRoomTraceInfo = "";
            }
            // bCurrentFinished means the first part of a split load came with a redis key;
            // bSecondFinished means the second part has arrived.
            boolean bCurrentFinished = mViewData != null && mViewData instanceof HotelDetailCacheBean && ((HotelDetailCacheBean) mViewData).splitFlag == HotelDefine.HotelRoomPriceSpliteDataType.FIRST && ((HotelDetailCacheBean) mViewData).splitRedisKey.length() > 0;
            boolean bSecondFinished = mViewData != null && mViewData instanceof HotelDetailCacheBean && ((HotelDetailCacheBean) mViewData).splitFlag == HotelDefine.HotelRoomPriceSpliteDataType.SECOND;

            if (bSecondFinished) {
                // When there are group rooms and no special rooms, the first group room is opened
                // to show its sub rooms.
                if (mDetailCacheBean.getGroupStyleRoomList().size() > 0 && mDetailCacheBean.getSpecialRoomList().size() == 0) {
                    ((HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(0)).isOpenSubRoom = true;
                }
                refreshRoomList();
                openSubRoomAndAnchored();
                ((HotelDetailCacheBean) mViewData).splitFlag = HotelDefine.HotelRoomPriceSpliteDataType.ALL;
                traceBookable();
            } else {
                traceBookable();
                // the first part of a split price response asks for the rest
                if (bCurrentFinished) {
                    sendSecondRoomListService();
                }
                // Same first-room opening as the second-part branch, done before the rebuild
                // below.
                if (mDetailCacheBean.getGroupStyleRoomList().size() > 0 && mDetailCacheBean.getSpecialRoomList().size() == 0) {
                    ((HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(0)).isOpenSubRoom = true;
                }
                mDetailCacheBean.setLoadingState(2);
                // The firefly header is rebuilt, expired offers are dropped and the fallback
                // layout is decided before refreshRoomList uses them.
                addFireflyHeader();
                clearExpiredFirefly();
                updateFallbackLayout();
                refreshRoomList();
                sendMeetingRoomService();
                // Sets room list bit 2 toward the secondary service check.
                markServiceAppeared(HOTEL_DETAIL_ROOM_LIST_SERVICE_APPEARED, 3);
                for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                    businessModule.onServiceSuccess(1, tag, response, isCache);
                }
                mHotelDetailTitleBarHolder.refreshTitle();
                if (viewMode != STATE_PICK) {
                    mHotelDetailTitleBarHolder.showTitle();
                    mHotelDetailTitleBarHolder.bindRoomData(mDetailCacheBean);
                }
                if (viewMode == STATE_VIEW) {
                    mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
                    CacheBean cacheBean = mDetailCacheBean.getCacheBean();
                    if (cacheBean != null && cacheBean instanceof HotelDetailCacheBean) {
                        HotelDetailCacheBean houseInfo = (HotelDetailCacheBean) cacheBean;
                        mHotelDetailBasicInfoHolder.bindBasicInfo(houseInfo, false);
                    }
                }
                if (viewMode == STATE_PICK) {
                    mHotelDetailBasicInfoHolder.hideForModifyOrder();
                }

                // Encouragement and the more-hotels popup appear only when rooms exist. An empty
                // result tells a popup that is showing that there are no rooms.
                if (mDetailCacheBean.getRoomCount() > 0) {
                    checkEncouragement();
                    showMoreHotels();
                } else {
                    if (moreHotelsHolder != null && moreHotelsHolder.isShowing())
                        moreHotelsHolder.setRoomEmpty(true);
                }

                if (mDetailCacheBean.getRelateGrouponList() != null && mDetailCacheBean.getRelateGrouponList().size() > 0) {
                    HOTEL_ROOM_AFTER_MODULE = HOTEL_ROOM_AFTER_MODULE | 2;
                }

                // A pending sub room from the calendar is opened after the list is rebuilt.
                openSubRoomAndAnchored();

                mHotelDetailBasicInfoHolder.onServiceSuccess(1, tag, response, isCache);

                Map map = SharedUtils.getRoomListTraceLog(mDetailCacheBean);
                HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
                if (detailActivity != null) {
                    detailActivity.logTrace("o_hotel_filterRooms_trace", map);
                }

                if (!StringUtil.emptyOrNull(mDetailCacheBean.getBusinessCodeTraceLog()) && detailActivity != null) {
                    detailActivity.logTrace("o_hotel_trace_id", HotelLogUtil.printTraceIDLogforList(mDetailCacheBean.getBusinessCodeTraceLog(), mDetailCacheBean.getTraceId()));
                }
                stat.uiCallbackEndAt = System.currentTimeMillis();
                stat.logAllMetric();
                HotelPageWakeUpTraceUtil.traceDetailFinalWakeupLog(HotelUrlHandler.getUriFormActivity(getActivity()));
            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel responseModel, boolean isFromSyncInterface) {
            // The failure trace uses fixed values and the state "severFail".
            Map map = SharedUtils.traceRoomListFirstRoomBookableLog(false, -1, "severFail", "0", 0, "0", "", "", 0, 0, 0, false);
            HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
            if (detailActivity != null) {
                detailActivity.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable",
                        map);
            }

            // a failed split request is sent again as one full request
            if (mViewData != null && mViewData instanceof HotelDetailCacheBean && ((HotelDetailCacheBean) mViewData).splitFlag == HotelDefine.HotelRoomPriceSpliteDataType.FIRST
                    && !StringUtil.isEmpty(((HotelDetailCacheBean) mViewData).splitRedisKey)) {

                ((HotelDetailCacheBean) mViewData).splitFlag = HotelDefine.HotelRoomPriceSpliteDataType.ALL;
                ((HotelDetailCacheBean) mViewData).splitRedisKey = "";
                ((HotelDetailCacheBean) mViewData).resendRoomPriceServiceFlag = true;
                resendRoomList();
            } else {
                // Final failure: split flags reset, the favorite button is re-enabled in view
                // mode, state becomes 3, the fallback flag may be set, and the failure layout is
                // built. The pending sub room is dropped, and bit 2 is still set so the secondary
                // services are not held back.
                if (mViewData instanceof HotelDetailCacheBean) {
                    ((HotelDetailCacheBean) mViewData).splitFlag = HotelDefine.HotelRoomPriceSpliteDataType.ALL;
                    ((HotelDetailCacheBean) mViewData).splitRedisKey = "";
                }
                if (viewMode == STATE_VIEW) {
                    mHotelDetailTitleBarHolder.collectView.setEnabled(true);
                    mHotelDetailTitleBarHolder.resetCollectState();
                }
                mDetailCacheBean.setLoadingState(3);
                markFallbackOnFail();
                rebuildAdapters();
                resetPendingAnchoredSubRoomInfo();
                markServiceAppeared(HOTEL_DETAIL_ROOM_LIST_SERVICE_APPEARED, 3);
            }

        }
    };

    /**
     * Only traces whether firefly entries came back.
     */
    private BaseServerInterface fireflyCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            traceFireflyInfo();
        }
    };

    /**
     * Logs the trace id and pulls the home stay tag (serviceMap 6) out of the tag list, keeping
     * its link. The home stay header is shown only if that tag was found. Location text then goes
     * to the context, and modules receive code 2.
     */
    private BaseServerInterface detailTagCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            if (!StringUtil.emptyOrNull(mDetailCacheBean.getBusinessCodeTraceLog())) {
                HotelDetailActivity detailActivity = ((HotelDetailActivity) getActivity());
                if (detailActivity != null) {
                    detailActivity.logTrace("o_hotel_trace_id", HotelLogUtil.printTraceIDLogforList(mDetailCacheBean.getBusinessCodeTraceLog(), mDetailCacheBean.getTraceId()));
                }
            }
            List<DetailTagExtendServiceBasicInfoModel> detailPageTagList = mDetailCacheBean.getDetailPageTagList();
            removeServiceTag(detailPageTagList);
            boolean hasHomeStay = false;
            Iterator<DetailTagExtendServiceBasicInfoModel> iterator = detailPageTagList.iterator();
            while (iterator.hasNext()) {
                DetailTagExtendServiceBasicInfoModel tagModel = iterator.next();
                if (tagModel.serviceMap == 6) {
                    // The loop breaks right after removing, so the iterator is never advanced over
                    // the changed list.
                    detailPageTagList.remove(tagModel);
                    homeStayUrl = tagModel.serviceParaModel.paraValue;
                    hasHomeStay = true;
                    break;
                }
            }
            if (homeStayAdapterInfo != null) {
                homeStayAdapterInfo.mShowHeaderWhenEmpty = hasHomeStay;
            }
            roomContext.setLocation(latitudeText, longitudeText);
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceSuccess(2, tag, response, isCache);
            }
            listAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Selling points arrive in the detail bean, so the header is rebound and the list redrawn.
     */
    private BaseServerInterface sellingPointCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            CacheBean cacheBean = mDetailCacheBean.getCacheBean();
            if (cacheBean instanceof HotelDetailCacheBean) {
                mHotelDetailBasicInfoHolder.bindBasicInfo((HotelDetailCacheBean) cacheBean, false);
                mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
                listAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Recommend results reach modules under code 3 for both success and failure.
     */
    private BaseServerInterface recommendCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceSuccess(3, tag, response, isCache);
            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceFail(3, tag, response, isCache);
            }
        }
    };

    /**
     * Question and answer results reach modules under code 6.
     */
    private BaseServerInterface questionCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceSuccess(6, tag, response, isCache);
            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceFail(6, tag, response, isCache);
            }
        }
    };

    /**
     * Comment results reach modules under code 8.
     */
    private BaseServerInterface commentCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceSuccess(8, tag, response, isCache);
            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceFail(8, tag, response, isCache);
            }
        }
    };

    /**
     * Answers sendBasicRoomService. Modules receive code 5, and the page rebuilds as after a room
     * list success, without the firefly, encouragement or service-bit steps. pendingAction then
     * decides how to anchor.
     */
    private BaseServerInterface basicRoomCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            for (HotelDetailBusinessModule businessModule : businessModules.values()) {
                businessModule.onServiceSuccess(5, tag, response, isCache);
            }
            mDetailCacheBean.setLoadingState(2);
            updateFallbackLayout();
            refreshRoomList();
            mHotelDetailTitleBarHolder.refreshTitle();
            if (viewMode != STATE_PICK) {
                mHotelDetailTitleBarHolder.showTitle();
                mHotelDetailTitleBarHolder.bindRoomData(mDetailCacheBean);
            }
            if (viewMode == STATE_VIEW) {
                mHotelDetailBasicInfoHolder.bindRoomInfo(mDetailCacheBean, viewMode == STATE_PICK);
            }
            // finish the anchor action that triggered this request
            if (pendingAction == 1) {
                refreshRoomAt(pendingRoomId, false);
            } else if (pendingAction == 2) {
                HotelBasicRoomViewModel basicRoom = HotelDetailHelper.findBasicRoom(pendingRoomId, mDetailCacheBean);
                // Falls back to the first group room when pendingRoomId is not found and group
                // rooms exist.
                HotelBasicRoomViewModel targetRoom = basicRoom == null && mDetailCacheBean.getGroupStyleRoomList().size() > 0
                        ? (HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(0) : basicRoom;
                refreshBasicRoom(targetRoom);
            } else if (pendingAction == 3) {
                if (mDetailCacheBean.getGroupStyleRoomList().size() > 0) {
                    int roomID = ((HotelBasicRoomViewModel) mDetailCacheBean.getGroupStyleRoomList().get(0)).roomBasicInfo.roomID;
                    refreshRoomAt(roomID, false);
                }
            } else if (pendingAction == 4) {
                AdapterInfo firstRoomAdapterInfo = getFirstRoomAdapterInfo();
                scrollToAdapterInfo(firstRoomAdapterInfo);
            } else if (pendingAction == 5) {
                AdapterInfo firstRoomAdapterInfo = getFirstRoomAdapterInfo();
                anchorRoomInfo(firstRoomAdapterInfo);
                HotelBasicRoomViewModel basicRoom;
                // Only a positive index is looked up, and the index is cleared after use.
                if (pendingAnchorIndex > 0) {
                    basicRoom = HotelDetailHelper.findBasicRoom(pendingAnchorIndex, mDetailCacheBean);
                } else {
                    basicRoom = null;
                }
                if (basicRoom != null && mDetailCacheBean.isShowAsGroup()) {
                    roomAdapterHelper.expandBasicRoom(basicRoom);
                    listAdapter.notifyDataSetChanged();
                }
                pendingAnchorIndex = 0;
            }
        }

        @Override
        public void bussinessFailSafely(String tag, ResponseModel response, boolean isCache) {
            // Same failure handling as the room-list final failure, without split flags or pending
            // sub-room reset.
            if (viewMode == STATE_VIEW) {
                mHotelDetailTitleBarHolder.collectView.setEnabled(true);
                mHotelDetailTitleBarHolder.resetCollectState();
            }
            mDetailCacheBean.setLoadingState(3);
            markFallbackOnFail();
            rebuildAdapters();
        }
    };

    /**
     * Meeting room data shows up on the next rebuild, so success simply rebuilds the room list.
     */
    private BaseServerInterface meetingRoomCallback = new SafeServiceUICallBackInterface(this) {
        public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
            refreshRoomList();
        }
    };

    /**
     * extraServicesRequested ensures the secondary requests go out once; functionMask gathers the
     * service bits.
     */
    private boolean extraServicesRequested;
    private int functionMask;

    /**
     * Opens the comment page with no filter at commentPosition.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_inn_comment_more");
            gotoComment(null);
        }
    };

    /**
     * After a failed load, the AB group B (ROFL) test or an oversea hotel switches to the fallback
     * layout; otherwise the previous value stays.
     */
    private void markFallbackOnFail() {
        if (HotelABTMaping.ABT_ROFL.isHitB() || mDetailCacheBean.isOverseaHotel()) {
            isFallbackLayout = true;
        }
    }

    /**
     * Recomputed on each success. No rooms in the org room list means fallback. Otherwise the
     * first room falls back when it is unbookable or full and either the FUFL group B test hits or
     * the hotel is oversea. For example, an inland hotel outside group B with a full first room
     * keeps the normal layout.
     */
    private void updateFallbackLayout() {
        isFallbackLayout = false;
        boolean isShowAsGroup = HotelABTMaping.ABT_FUFL.isHitB();
        ArrayList<HotelRoomInfoViewModel> roomlistOrg = mDetailCacheBean.getOrgRoomInfoList();
        if (roomlistOrg != null && roomlistOrg.size() > 0) {
            HotelRoomInfoViewModel room = roomlistOrg.get(0);
            if ((!room.roomStatusInfo.isBookable || room.roomStatusInfo.isFullHouse)
                    && (isShowAsGroup || mDetailCacheBean.isOverseaHotel())) {
                isFallbackLayout = true;
            }
        } else {
            isFallbackLayout = true;
        }
    }

    private void removeServiceTag(List<DetailTagExtendServiceBasicInfoModel> allTagList) {
        if (allTagList == null || allTagList.isEmpty()) {
            return;
        }
        List<DetailTagExtendServiceBasicInfoModel> removeList = new ArrayList<DetailTagExtendServiceBasicInfoModel>();
        if (removeList == null || removeList.isEmpty()) {
            return;
        }
        for (DetailTagExtendServiceBasicInfoModel removeModel : removeList) {
            allTagList.remove(removeModel);
        }
    }

    /**
     * requests the secondary services once every step in checkCode has answered
     */
    private void markServiceAppeared(final int step, final int checkCode) {
        // For example, detail success sets 1 and room list sets 2, so the mask becomes 1 | 2 = 3,
        // equal to checkCode 3, and the five requests go out once. A repeated bit leaves the mask
        // unchanged.
        functionMask = functionMask | step;
        if (!extraServicesRequested && functionMask == checkCode) {
            sendRecommendProductService();
            sendGetAroundHotelsListService();
            requestTimeZoneGap();
            sendQuestionAnswerService();
            sendCommentService();
            extraServicesRequested = true;
        }
    }

    /**
     * Logs the click and lets the helper open the promotion for the current bean.
     */
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_open_promotion");
            HotelDetailHelper.openPromotion(HotelDetailFragment.this, mDetailCacheBean);

        }
    };

    /**
     * Dialog callback bound to one room. The constructor used sets either basicRoom or roomInfo,
     * and the basic-room and book actions each check their own field, so each does nothing for the
     * other kind of room.
     */
    private class RoomActionCallback implements RoomDetailDialog.ActionCallback {

        private HotelBasicRoomViewModel basicRoom;
        private HotelRoomInfoViewModel roomInfo;

        public RoomActionCallback(HotelBasicRoomViewModel basicRoom) {
            this.basicRoom = basicRoom;
        }

        public RoomActionCallback(HotelRoomInfoViewModel roomInfo) {
            this.roomInfo = roomInfo;

        }

        /**
         * true expands the basic room in place; false reloads unfiltered and anchors to it.
         */
        @Override
        public void onBasicRoomAction(boolean refresh) {
            if (basicRoom != null) {
                if (refresh) {
                    HotelDetailFragment.this.refreshBasicRoom(basicRoom);
                } else {
                    HotelDetailFragment.this.anchorBasicRoom(basicRoom);
                }
            }
        }

        /**
         * Inside the plugin the room is returned to the flight flow; pick mode selects it, and
         * view mode books it.
         */
        @Override
        public void onBookRoom() {
            if (roomInfo != null) {
                if (HotelForFlightPlusPlugin.getInstance().isPluginModule()) {
                    HotelForFlightPlusPlugin.getInstance().feedBackParamsToFlight(getActivity(), mDetailCacheBean, roomInfo);
                } else if (viewMode == STATE_PICK) {
                    mDetailCacheBean.setSelectedRoom(roomInfo);
                    listAdapter.notifyDataSetChanged();
                } else {
                    bookRoom(roomInfo);
                }
            }
        }

        /**
         * Same pre-order rule as onRoomPreBook: view mode, outside the plugin, valid dates, logged
         * in, and the remark setting equal to "1".
         */
        @Override
        public void onPreBook() {
            if (viewMode == STATE_VIEW && !HotelForFlightPlusPlugin.getInstance().isPluginModule() && HotelDetailHelper.isDateValid(mDetailCacheBean)) {
                boolean isLogin = HotelUtils.isLogin();
                boolean shouldJumpLogin = isLogin || viewMode == STATE_PICK;
                if (shouldJumpLogin && mDetailCacheBean.getCacheBean() instanceof HotelDetailCacheBean && ("1".equals(HotelDBUtils.getRemarkSpecialOfferByID(151935, true)))) {
                    HotelOrderBusProxy.preOrderFromHotelDetail((HotelDetailCacheBean) mDetailCacheBean.getCacheBean(),
                            mDetailCacheBean.isOverseaHotel());
                }
            }
        }

    }

    /**
     * Room id saved by gotoCommentPage and reused by gotoComment.
     */
    private int commentPosition;

    public CacheBean getViewData() {
        return mViewData;
    }


    /**
     * Modules are destroyed, the room list state is reverted, and pending UI runnables are removed
     * so none runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        destroyModules();
        super.onDestroyView();
        if (mDetailCacheBean != null) {
            mDetailCacheBean.revert();
        }
        mainHandler.removeCallbacks(refreshRunnable);
        delayedHandler.removeCallbacks(encourageRunnable);

        handler.removeCallbacks(fireflyRunnable);

    }

    /**
     * Removes pending crawler fallback messages, the session entry set in onCreate and both
     * receivers, then destroys the header holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        roomListHandler.removeMessages(msgRoomList);
        roomListHandler.removeMessages(msgSecondRoomList);
        Session.getSessionInstance().removeAttribute("active_hotel_detail_cache_bean");
        unregisterReceivers();
        if (mHotelDetailBasicInfoHolder != null) {
            mHotelDetailBasicInfoHolder.onDestroy();
        }
    }


    /**
     * Opens comments at the last room remembered by gotoCommentPage, with an optional filter.
     */
    public void gotoComment(HotelBasicItemSettingModel filterModel) {
        HotelDetailHelper.gotoCommentPage(getActivity(), mDetailCacheBean, "", -1, commentPosition, false, filterModel);
    }

    /**
     * Every module receives each click together with the adapter and the list view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        for (HotelDetailBusinessModule businessModule : businessModules.values()) {
            businessModule.onItemClick(listAdapter, roomListView, parent, view, pos, id);
        }
    }

    public HotelDetailTitleBarHolder getHotelDetailTitleBarHolder() {
        return mHotelDetailTitleBarHolder;
    }

    /**
     * Reads the pending sub room anchor from the calendar result before the calendar helper
     * applies the dates using the remembered calendarType.
     */
    public void onCalendarSelected(final Intent data) {
        readPendingAnchor(data.getExtras());
        calendarHelper.onCalendarSelected(data, mDetailCacheBean, calendarType);
    }


    /**
     * An absent or non-Integer id counts as 0. A negative id clears both pending values. An id of
     * 0 or more is stored, along with the auto booking flag if a Boolean is present; otherwise the
     * earlier flag is kept. openSubRoomAndAnchored acts only on ids above 0.
     */
    private void readPendingAnchor(Bundle b) {
        Object obj = b.get(HOTEL_DETAIL_PENDING_ANCHORED_SUBROOMID);
        int id = 0;
        if (obj instanceof Integer) {
            id = (Integer) obj;
        }
        if (id < 0) {
            pendingSubRoomId = 0;
            pendingAutoBooking = false;
        } else {
            pendingSubRoomId = id;
            obj = b.get(HOTEL_DETAIL_IS_AUTO_START_BOOKING);
            if (obj instanceof Boolean) {
                pendingAutoBooking = (Boolean) obj;
            }
        }


    }

    /**
     * Stores the day after the given date as check-in, formatted with DateUtil format code 6.
     */
    public void setCheckInDate(final String date) {
        Calendar checkInDate = DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(date), Calendar.DATE, 1);
        mDetailCacheBean.setCheckInDate(DateUtil.getCalendarStrBySimpleDateFormat(checkInDate, 6));
    }

    /**
     * Stores the day after the given date as check-out, in the same format as setCheckInDate.
     */
    public void setCheckOutDate(final String date) {
        Calendar checkOutDate = DateUtil.calculateCalendar(DateUtil.getCalendarByDateStr(date), Calendar.DATE, 1);
        mDetailCacheBean.setCheckOutDate(DateUtil.getCalendarStrBySimpleDateFormat(checkOutDate, 6));
    }

    /**
     * Hides the compare-price module's section if the factory created that module.
     */
    public void hideComparePrice(){
        if(businessModules != null){
            HotelDetailBusinessModule businessModule = businessModules.get(HotelComparePriceModule.class.getName());
            if (businessModule!=null&&businessModule instanceof HotelComparePriceModule){
                businessModule.setShow(false);
            }
        }
    }

    /**
     * Skipped when no calendar helper exists; otherwise the helper shows its morning-order prompt
     * for this page.
     */
    public void popMorningOrder(){
        if(calendarHelper!=null)
            calendarHelper.popMorningOrder(getActivity(), mDetailCacheBean, viewMode,roomListView);
    }

    /**
     * These title bar queries delegate to the holder and answer false before initTitleBar has run.
     */
    @Override
    public boolean getHotelDeleteFavState() {
        return (mHotelDetailTitleBarHolder != null)&&(mHotelDetailTitleBarHolder.deleteFavState);
    }

    @Override
    public boolean getHotelFavOprationState() {
        return (mHotelDetailTitleBarHolder != null)&&(mHotelDetailTitleBarHolder.favOperationState);
    }

    @Override
    public void showFireFlyExitDialog() {
        if (mHotelDetailTitleBarHolder != null) {
            mHotelDetailTitleBarHolder.showFireFlyExitDialog();
        }

    }
    @Override
    public boolean isFromFireFly() {
        return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.isFromFirefly;
    }
    @Override
    public boolean hasFireFlyPopWindow() {
        return mHotelDetailTitleBarHolder != null &&mHotelDetailTitleBarHolder.hasFireFlyPopWindow();
    }
    @Override
    public boolean createPopupWindow(View n) {
       return mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.createPopupWindow(n);
    }
}
