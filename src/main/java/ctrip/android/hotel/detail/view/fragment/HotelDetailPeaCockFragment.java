package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.HotelPushMessageObserver;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.HotelDetailBaseModule;
import ctrip.android.hotel.detail.view.base.peacock.HotelPeacockView;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.HotelDetailHeaderController;
import ctrip.android.hotel.detail.view.businessModule.AroundHotelModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.RoomRecommendModule;
import ctrip.android.hotel.detail.view.room.DetailPresenter;
import ctrip.android.hotel.detail.view.room.DetailRoomList;
import ctrip.android.hotel.detail.view.room.DetailServiceTag;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoomAdult;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.album.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.nearby.NearbyListModule;
import ctrip.android.hotel.detail.view.businessModule.NearbyModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyOrSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.SceneSpecialAreaDialog;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.contract.HotelBookCheckResponse;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.monitor.logubt.HotelLogGlobalConfig;
import ctrip.android.hotel.view.UI.detail.CallbackAgent;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditModel;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.android.hotel.view.common.widget.toasty.ToastManagerListModel;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.BusinessResponseEntity;
import java.util.Map;
import android.widget.PopupWindow;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.CommentModule;
import ctrip.android.hotel.detail.view.businessModule.GeneralModule;
import ctrip.android.hotel.detail.view.businessModule.MeetingRoomModule;
import ctrip.android.hotel.detail.view.businessModule.StoreProductModule;
import ctrip.android.hotel.detail.view.businessModule.QAModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeAroundModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.RecommendListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.SameTypeListModule;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelMeetingRoomResponse;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelSpecialInfoResponse;
import ctrip.android.hotel.contract.OpRedQuestionListResponse;
import ctrip.android.hotel.contract.RecommendProductForBUSearchResponse;
import ctrip.android.hotel.view.common.hotelcookie.HotelCookieManager;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.jscore.InjectFunctionCallBack;
import ctrip.android.jscore.JSCExcuteManager;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.framework.utils.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.framework.monitor.timestat.TimeStat;
import ctrip.android.hotel.common.hoteldetail.UploadImagePageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.base.DetailHeaderHolder;
import ctrip.android.hotel.detail.view.businessModule.CouponPopupModule;
import ctrip.android.hotel.detail.view.businessModule.coupon.HotelCouponModule;
import ctrip.android.hotel.detail.view.businessModule.loader.FullModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.loader.PartialModuleLoader;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailBarHelper;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.route.openurl.HotelUrlHandler;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.view.common.widget.transition.animation.HotelTransitionAnimationPresenter;
import ctrip.business.page.CtripPageManager;
import ctrip.business.page.OnPopPageCallback;
import android.graphics.Color;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.detail.view.helper.DetailPickState;
import ctrip.android.hotel.detail.view.businessModule.MinPriceTraceHelper;
import ctrip.android.hotel.detail.view.businessModule.BottomBarModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.businessModule.StatusModule;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.view.base.peacock.PeacockShareHelper;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.NewUserGuiderDialog;
import ctrip.android.hotel.detail.viewmodel.HotelOrderFillRnTransfer;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import java.util.UUID;
import android.content.IntentFilter;
import androidx.fragment.app.FragmentManager;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.common.ViewCache;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPriceModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailViewState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialog;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.contract.model.HotelTagDetail;
import ctrip.android.hotel.contract.model.RoomFoodOptionInfo;
import ctrip.android.hotel.view.UI.room.RoomInfo;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.handle.PriceType;
import ctrip.android.hotel.detail.view.base.HotelDetailPickModeTitleHolder;
import ctrip.android.hotel.detail.view.base.PickModeBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.LowStarInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.info.InfoTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.DetailMapModule;
import ctrip.android.hotel.detail.view.businessModule.DetailNoticeModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPromotionModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.DetailTagModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.MapModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.PriceModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailCommentModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailFacilityModule;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModuleMap;
import ctrip.android.hotel.detail.view.businessModule.ResultModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.SameZoneListModule;
import ctrip.android.hotel.detail.view.room2.HotelCalendarLauncher;
import ctrip.android.hotel.detail.view.room2.RoomChangeController;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.view.UI.inquire.HotelOverseasCheckinNumFragment;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.business.citylist.CityModel;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.hotel.detail.view.businessModule.FoodModule;
import ctrip.android.hotel.detail.view.businessModule.basicroom.BasicRoomModule;
import ctrip.android.hotel.detail.view.businessModule.header.SpecialRoomModule;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialogHelper;
import ctrip.android.hotel.contract.HotelDetailTravelTimeRequest;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.model.ABExperiment;
import android.view.Gravity;
import android.widget.ImageView;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.messagepush.HotelMessagePushManager;
import ctrip.android.hotel.detail.view.businessModule.DetailFireflyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailFooterModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRefreshModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipBrandModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipIntroModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipServiceModule;
import ctrip.android.hotel.detail.view.businessModule.HotelInfoModule;
import ctrip.android.hotel.detail.view.businessModule.PriceDescriptionModule;
import ctrip.android.hotel.detail.view.businessModule.PriceModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailCommandModule;
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager;
import ctrip.android.hotel.view.common.widget.HotelInquireCustomToast;
import ctrip.business.imageloader.CtripImageLoader;
import android.net.Uri;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.detail.view.detailViewHelpers.RoomItemConfig;
import ctrip.android.hotel.detail.view.businessModule.BespeakShareModule;
import ctrip.android.hotel.detail.view.businessModule.BookingRulesModule;
import ctrip.android.hotel.detail.view.businessModule.CommentModuleV3;
import ctrip.android.hotel.detail.view.businessModule.DetailBannerModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipOrderModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipStoreModule;
import ctrip.android.hotel.detail.view.businessModule.HotelCommonServicesModule;
import ctrip.android.hotel.detail.view.businessModule.InviteAndShareModule;
import ctrip.android.hotel.detail.view.businessModule.PriceCompareModule;
import ctrip.android.hotel.detail.view.businessModule.PromotionItemModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendRoomModule;
import ctrip.android.hotel.detail.view.businessModule.RoomExtensionModule;
import ctrip.android.hotel.detail.view.businessModule.RoomQuantityModule;
import ctrip.android.hotel.detail.view.businessModule.HourRoomModule;
import ctrip.android.hotel.detail.view.businessModule.IneligibleRoomModule;
import ctrip.android.hotel.detail.view.businessModule.RoomSoldoutModule;
import ctrip.android.hotel.detail.view.businessModule.ServicePromiseModule;
import ctrip.android.hotel.detail.view.businessModule.TipsDialogModule;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.viewmodel.filter.InvisibleFilterNode;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import java.util.Iterator;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendRequest;
import ctrip.android.hotel.contract.HotelPriceCalendarRequest;
import ctrip.android.hotel.contract.HotelSpecialInfoRequest;
import ctrip.android.hotel.view.UI.utils.SafeServiceUICallBackInterface;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.detail.view.businessModule.InsideFlagshipModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter.FlagshipCallback;
import ctrip.android.hotel.detail.model.ClearRoomBrowseRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchRequest;
import ctrip.android.hotel.contract.HotelPriceCalendarResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.contract.InsideFlagshipStoreSearchRequest;
import ctrip.android.hotel.contract.InsideFlagshipStoreSearchResponse;
import ctrip.android.hotel.contract.OpRedQuestionListRequest;
import ctrip.android.hotel.contract.RecommendProductForBUSearchRequest;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import java.util.Calendar;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.framework.sotp.callback.SyncCallBackT;
import ctrip.android.hotel.detail.view.detailViewHelpers.RoomFilterHelper;
import ctrip.android.hotel.contract.ClientCompetitorAppResponse;
import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelMeetingRoomRequest;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentTransaction;
import ctrip.android.hotel.detail.view.businessModule.AdultChildRoomModule;
import ctrip.android.hotel.detail.view.businessModule.CreditPurchaseModule;
import ctrip.android.hotel.view.UI.inquire.HotelTravelParentingScenesTipFragment;
import ctrip.android.hotel.view.UI.inquire.NewCustomerHotelTipFragment;
import ctrip.android.hotel.viewmodel.CreditPurchaseEvent;
import ctrip.android.hotel.viewmodel.PriceDescriptionDialogEvent;
import ctrip.android.hotel.detail.view.businessModule.CommendFilterModule;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.InterHotelRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.ShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.TravelSiteModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.SceneSpecialAreaModule;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.view.UI.abt.HotelABTMaping;
import ctrip.android.hotel.detail.view.businessModule.ExtraInfoModule;
import ctrip.android.hotel.detail.view.businessModule.FacilityModule;
import ctrip.android.hotel.detail.view.businessModule.HotelServiceModule;
import ctrip.android.hotel.detail.view.businessModule.SpecialOfferModule;
import ctrip.android.hotel.detail.view.businessModule.ThemeModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.ExtraModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.ServiceModuleCommand;
import ctrip.android.hotel.detail.view.room.DetailServiceTag.DetailListCallback;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.SameZoneHotelSearchResponse;
import android.widget.Toast;
import ctrip.android.hotel.contract.model.CouponConfigModel;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelCouponModel;
import ctrip.android.hotel.contract.model.HotelDownloadableTrace;
import ctrip.android.hotel.framework.increment.HotelIncrementFileUtils;
import ctrip.android.hotel.view.UI.list.coupon.HotelNewClientCouponFragment;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import java.lang.ref.WeakReference;
import ctrip.android.hotel.detail.view.businessModule.RoomFilterModule;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.detail.poi.HotelDetailRequests;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;

/**
 * Room detail fragment; it is the target for list item clicks, room selector callbacks, filter
 * results and dialog events, and wires those into room list requests, booking and the title and
 * bottom bars.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
    AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
  /**
   * Overwritten on every sub room click, then passed on as the pending flag or booking flag for
   * that same click.
   */
  private boolean isSpecialRoom;
  private BasicRoomState detailCallback;
  private FlagshipPresenter flagshipPresenter;
  private View bottomBarView;
  private HotelBottomBarPresenter bottomBarPresenter;
  private DetailPresenter roomListPresenter;
  private PinnedHeaderCtripBottomRefreshListView listView;
  private AdapterInfo fireflyAdapterInfo;
  private RoomRecommendModule recommendModule;
  public HotelDetailBaseModule mHotelDetailBasicInfoHolder;
  public DetailTitleBarHolder mHotelDetailTitleBarHolder;
  private boolean isDetailLoaded;
  private GroupListAdapter groupListAdapter = new GroupListAdapter();
  private final int cacheLimit = 1;
  private final int maxHeight = 2;
  private final int expandedHeight = 3;
  private final int collapsedHeight = 5;
  private boolean isBottomBarShown = false;
  private Object lock = new Object();
  private H5ResetReceiver broadcastReceiver = new H5ResetReceiver(HotelDetailPeaCockFragment.this);
  public HashMap<String, HotelDetailModule> moduleMap = new HashMap<>();
  private final ArrayList<String> visibleModuleKeys = new ArrayList<>();
  private final HashMap<String, String> cacheParams = new HashMap<>();
  private ResponseHandler messageHandler = new ResponseHandler();
  private int checkInIndex = 0;
  private int checkOutIndex = 0;
  private boolean hasRefreshed = false;
  private boolean isFirstLoad = false;
  private boolean isFireflyShown = false;
  private int selectedRoomIndex = 0;
  private HotelPushMessageObserver detailCommonHelper = new HotelPushMessageObserver();
  private List<String> hotelTagList = new ArrayList<>();
  private boolean isDraggingEnabled = false;
  public boolean isShown = false;
  private HotelDetailHeaderController hotelCallback = new HotelDetailHeaderController();
  private boolean hasLoadedStatic = false;
  private boolean aroundHotelRequested = false;
  private UiMessageHandler uiHandler = new UiMessageHandler();
  private PriceChangeHandler priceChangeHandler = new PriceChangeHandler();
  private BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // When getInterface returns a handler for this key and index, the call goes to accessFunc
      // with the arguments boxed, and the body below is skipped. Every method in this class opens
      // with the same guard.
      if (ASMUtils.getInterface("70009f290a3d5eb7cfd6547a585c26ea", 1) != null) { // isSupport
        ASMUtils.getInterface("70009f290a3d5eb7cfd6547a585c26ea", 1).accessFunc(1, new Object[] { context, intent }, this); // 注意返回值
        return;
      }
      // Filter changes are applied before the requests below are sent.
      handleFilterChange(intent);

      // Unavailable room info is only updated when the intent has extras. Without extras the
      // cached value stays as it was.
      if (intent.getExtras() != null) {
          String unavailableRoomInfo = intent.getExtras().getString("unavailableRoomInfo");
          mDetailCacheBean.setUnavailableRoomInfo(unavailableRoomInfo);
      }
      sendHotelDetailCouponReceiveService();
      sendRoomListService();
    }
  };
  private FlagshipPresenter.FlagshipCallback flagshipCallback = new FlagshipPresenter.FlagshipCallback() {
    @Override
    public void onRoomSelected(HotelRoomInfoWrapper room, boolean isPrime) {
      if (ASMUtils.getInterface("0043752b5b018cb7657499c0d8af3225", 1) != null) { // isSupport
        // Booleans cross accessFunc as a Byte, 1 for true and 0 for false.
        ASMUtils.getInterface("0043752b5b018cb7657499c0d8af3225", 1).accessFunc(1, new Object[] { room, new Byte(isPrime ? (byte)1 : (byte)0) }, this); // 注意返回值
        return;
      }
      // 选中房间
      bookRoom(room, isPrime);
    }
  };

  private DetailRoomList.DetailFilterTabModuleCallback filterCallback = new DetailRoomList.DetailFilterTabModuleCallback() {
    private void handleRoomClick(HotelRoomInfoWrapper wrapper, boolean isPrime) {
      if (ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 1) != null) { // isSupport
        ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 1).accessFunc(1, new Object[]{ wrapper, new Byte( isPrime ? (byte)1 : (byte)0 ) }, this); // 注意返回值
        return;
      }

      // 记录房间点击
      DetailRecordHelper.recordRoomSelection(wrapper, mDetailCacheBean);

      // A cart room goes to the cart modules (message 3: add it, or pick its count) instead of booking.
      if (wrapper.shoppingCartRoomInfoModel.isShoppingCartScene()) {
        moduleContext.fragmentCallback.broadcastToModules(3, wrapper);
        return;
      }

      // A hidden price room opens the price dialog instead of booking, and only when a flagship
      // presenter exists. Without one it falls through to the branches below.
      if (wrapper.isHiddenPrice() && flagshipPresenter != null) {
        flagshipPresenter.showHiddenPrice(wrapper);
        flagshipPresenter.setPendingFlag(isPrime);
        flagshipPresenter.showHiddenPriceDialog();
      } else if (mDetailCacheBean.isPickMode() && !mDetailCacheBean.isExtend()) {
        mDetailCacheBean.setSelectedRoom(wrapper);
        bookRoom(wrapper, isPrime);
        groupListAdapter.notifyDataSetChanged();
      } else {
        bookRoom(wrapper, isPrime);
      }
    }

    @Override public void onRoomClick(HotelRoomInfoWrapper wrapper, boolean isPrime) {
      if (ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 2) != null) { // isSupport
        ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 2).accessFunc(2, new Object[]{ wrapper, new Byte( isPrime ? (byte)1 : (byte)0 ) }, this); // 注意返回值
        return;
      }
      handleRoomClick(wrapper, isPrime);
    }

    @Override public void onRoomPreview(HotelRoomInfoWrapper wrapper) {
      if (ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 3) != null) { // isSupport
        ASMUtils.getInterface("9c3adb6b9f9c28630b97a15b5b3c7f9d", 3).accessFunc(3, new Object[]{ wrapper }, this); // 注意返回值
        return;
      }
      if( !mDetailCacheBean.isPickMode()
          &&  HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getHotelCityId(), mDetailCacheBean.getCheckInDate(), mDetailCacheBean.isTodayBeforeDawn())
          && ( HotelUtils.isLogin() || mDetailCacheBean.isPickMode() ) ) {
        // The room preview only records a special offer when this remark lookup returns exactly
        // "1".
        String byId = HotelDBUtils.getRemarkSpecialOfferByID("151935");
        if ("1".equals(byId)) {
          DetailRecordHelper.recordSpecialOffer(mDetailCacheBean, mDetailCacheBean.isOverseaHotel());
        }
      }
    }
  };

  private DetailRoomList.DetailRoomBaseModuleCallback galleryCallback = new DetailRoomList.DetailRoomBaseModuleCallback() {

    private void handleSubRoomClick(HotelRoomInfoWrapper wrapper, int subindex, int subroomCount, String type) {
      if (ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 1) != null) { // isSupport
        ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 1).accessFunc(1, new Object[]{ wrapper, new Integer(subindex), new Integer(subroomCount), type }, this); // 注意返回值
        return;
      }

      // Only the type "special_room" sets the flag; any other type, including null, clears it.
      isSpecialRoom = "special_room".equals(type);
      HotelActionLogUtil.logCode("c_subRoom_popview");
      DetailRecordHelper.recordRoomSelection(wrapper, mDetailCacheBean);
      if (wrapper.isHiddenPrice() && flagshipPresenter != null) {
        flagshipPresenter.setPendingFlag(isSpecialRoom);
        flagshipPresenter.showHiddenPrice(wrapper);
        flagshipPresenter.showHiddenPriceDialog();
      } else {
        // A logged-out user on a member-exclusive flagship room is sent to booking instead of the
        // sub room detail.
        if (mDetailCacheBean.isFlagShipStoreHotel() && wrapper.isMemberShipExclusiveAble() && !HotelUtils.isLogin()) {
          bookRoom(wrapper, isSpecialRoom);
        } else {
          gotoSubRoomDetail(wrapper, subindex, subroomCount, type);
        }
      }
      // Logged on every branch above, including the hidden price dialog.
      SharedUtils.traceHotelSubRoomInfoLog(wrapper, subindex, subroomCount);
    }

    @Override
    public void onSubRoomClick(HotelRoomInfoWrapper wrapper, String type) {
      if (ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 2) != null) { // isSupport
        ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 2).accessFunc(2, new Object[]{ wrapper, type }, this); // 注意返回值
        return;
      }
      // Fast repeated taps are dropped, so only the first tap of a burst opens anything.
      if (!CheckDoubleClick.isFastDoubleClick()) {
        // -1 for both index and count means the click carried no position.
        int subindex = -1;
        int subroomCount = -1;
        handleSubRoomClick(wrapper, subindex, subroomCount, type);
      }
    }

    @Override
    public void onSubRoomClickAt(HotelRoomInfoWrapper wrapper, int subindex, int subroomCount, String type) {
      if (ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 3) != null) { // isSupport
        ASMUtils.getInterface("f411e70f547c066702f2e314f2be6719", 3).accessFunc(3, new Object[]{ wrapper, new Integer(subindex), new Integer(subroomCount), type }, this); // 注意返回值
        return;
      }
      if (!CheckDoubleClick.isFastDoubleClick()) {
        handleSubRoomClick(wrapper, subindex, subroomCount, type);
      }
    }
  };

  Handler mainHandler = new Handler();
  Runnable delayedRunnable = new Runnable() {
    @Override public void run() {
      if (ASMUtils.getInterface("c8840d8c72390e25515023bec05357e5", 1) != null) { // isSupport
        ASMUtils.getInterface("c8840d8c72390e25515023bec05357e5", 1).accessFunc(1, new Object[]{  }, this); // 注意返回值
        return;
      }
      // The red packet state is cleared in the fragment, the cache bean and HotelUtils before the
      // refetch, so the new room list is requested without it.
      fireflyAdapterInfo = null;
      mDetailCacheBean.setfireflyRedPacketInfo(null);
      HotelUtils.clearFireflyHotel();
      // 清除红包信息后重新刷新房型
      sendRoomListService();
    }
  };

  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      if (ASMUtils.getInterface("388d702c1c516533708987888669c916", 1) != null) { // isSupport
        ASMUtils.getInterface("388d702c1c516533708987888669c916", 1).accessFunc(1, new Object[]{ view, new Integer(scrollState) }, this); // 注意返回值
        return;
      }
      showNearbyTipIfNeeded();
      if (mHotelDetailTitleBarHolder != null) {
        mHotelDetailTitleBarHolder.onScrollStateChanged(view, scrollState);
      }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (ASMUtils.getInterface("388d702c1c516533708987888669c916", 2) != null) { // isSupport
        ASMUtils.getInterface("388d702c1c516533708987888669c916", 2).accessFunc(2, new Object[]{ view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount) }, this); // 注意返回值
        return;
      }

      int startIndex = -1;
      int endIndex = -1;
      // Stays -1/-1 in the log below when no last room adapter info exists.
      AdapterInfo lastRoomAdapterInfo = getLastRoomAdapterInfo();
      if (lastRoomAdapterInfo != null) {
        startIndex = lastRoomAdapterInfo.startIndex;
        endIndex = lastRoomAdapterInfo.endIndex;
        View headerView = lastRoomAdapterInfo.getHeaderView();
        if (headerView != null) {
          LogUtil.f("", "onScroll::Bottom:" + headerView.getBottom());
        }

        if (mHotelDetailTitleBarHolder != null) {
          mHotelDetailTitleBarHolder.updateTitle();
        }
      }

      LogUtil.f( "", "onScroll::firstVisibleItem:" + firstVisibleItem);
      LogUtil.f( "", "onScroll::startIndex:" + startIndex + " endIndex:" + endIndex);

      // When the topmost fragment is an opened tiled room filter, the rest of this handler is
      // skipped. That covers the bottom bar, title bar, module and nearby tip updates.
      List fragments = getFragmentManager().getFragments();
      if (fragments != null && fragments.size() > 0 && fragments.get(fragments.size() - 1) instanceof HotelRoomFilterTiledStyleFragment) {
        boolean isOpen = ((HotelRoomFilterTiledStyleFragment) fragments.get(fragments.size() - 1)).isOpened;
        // 展开筛选时 不需要滑动处理
        if (isOpen) {
          return;
        }
      }

      if (bottomBarPresenter != null) {
        bottomBarPresenter.onScroll(view);
      }
      if (mHotelDetailTitleBarHolder != null && mHotelDetailBasicInfoHolder != null) {
        if (mHotelDetailBasicInfoHolder.getTitleView() != null && mHotelDetailBasicInfoHolder.getBasicInfoView() != null) {
          View titleBar = mHotelDetailBasicInfoHolder.getTitleView();
          View basicInfo = mHotelDetailBasicInfoHolder.getBasicInfoView();
          mHotelDetailTitleBarHolder.updateOnScroll(view, firstVisibleItem, basicInfo, titleBar);

          // 按列表首项的底部位置决定悬浮栏是否显示及其上边距
          if (isLuxHotelMode() && mHotelDetailBasicInfoHolder instanceof HotelPeacockView) {

            int basicInfoViewHeight = basicInfo.getHeight();
            int titleBarHeight = titleBar.getHeight();
            // Worked example: basic info 600 px and title bar 100 px give an offset of 500. A
            // first child bottom of 2400 then gives calcuMarginTop 1900.
            int offSetHeight = basicInfoViewHeight - titleBarHeight;
            int calcuMarginTop = view.getChildAt(0).getBottom() - offSetHeight;
            int floatViewHeight = ((HotelPeacockView) mHotelDetailBasicInfoHolder).getFooterHeight();
            // With a screen height of 1920 and a footer of 200, the threshold is 1720. 1900 >
            // 1720, so the flag is true, but only while item 0 is the first visible item.
            boolean belowFooterTop = calcuMarginTop > DeviceUtil.getScreenHeight() - floatViewHeight;
            final boolean isShowLitleFlightView = belowFooterTop && firstVisibleItem == 0;

            // Visibility is set to the opposite of the flag on every scroll, so the bar flips back
            // as soon as the condition stops holding.
            HotelUtils.setViewVisiblity(bottomBarView, !isShowLitleFlightView);
            if (isShowLitleFlightView) {
              ViewGroup.LayoutParams layoutParams = bottomBarView.getLayoutParams();
              if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) layoutParams;
                // Same example: 1900 - (1920 - 200) = 180 px top margin. The margin is only
                // rewritten while the flag is true.
                r.topMargin = calcuMarginTop - (DeviceUtil.getScreenHeight() - floatViewHeight);
                bottomBarView.setLayoutParams(layoutParams);
              }
            }
            if (listView != null) {
              // Passes the same 180 px offset while item 0 is first visible, and -1 otherwise.
              listView.upDataImageLocationY(firstVisibleItem == 0 ? (calcuMarginTop - (DeviceUtil.getScreenHeight() - floatViewHeight)) : -1);
            }
          }
        }
      }
      // 旗舰店 处理
      if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
        // For flagship hotels, the around hotel module's views drive a second updateOnScroll call
        // in the same scroll event.
        AroundHotelModule aroundHotelModule = (AroundHotelModule) getModule(AroundHotelModule.class.getName());
        if (aroundHotelModule != null) {
          View titleBarView = aroundHotelModule.getTitleView();
          View basicInfoView = aroundHotelModule.getBasicInfoView();
          if (titleBarView != null && basicInfoView != null) {
            mHotelDetailTitleBarHolder.updateOnScroll(view, firstVisibleItem, basicInfoView, titleBarView);
          }
        }
      }

      // Every registered module gets the scroll. HashMap iteration gives no fixed order between
      // modules.
      for (HotelDetailModule module : moduleMap.values()) {
        module.onScroll3(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
      // Runs after the module callbacks, and never when the open filter check above returned
      // early.
      updateNearbyTipVisibility(firstVisibleItem);
    }
  };

  private HotelDetailBaseFragment.FragmentMarker baseCallback = new HotelDetailBaseFragment.FragmentMarker() {

  };

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      if (ASMUtils.getInterface("4091de672dd5124c72f156a0eb1fec76", 1) != null) { // isSupport
        ASMUtils.getInterface("4091de672dd5124c72f156a0eb1fec76", 1).accessFunc(1, new Object[]{ view }, this); // 注意返回值
        return;
      }
      HotelActionLogUtil.logCode("c_open_promotion");
      DetailRecordHelper.recordPromotionClick(HotelDetailPeaCockFragment.this, mDetailCacheBean);
    }
  };

  private final AdvancedFilterTargetFragmentCallback advancedFilterCallback = new AdvancedFilterTargetFragmentCallback() {
    public void onSelectFinish(HotelCommonAdvancedFilterRoot root, HotelCity city, String type) {
      if (ASMUtils.getInterface("5bee5ae259c7f2e4cc317f124a472a67", 1) != null) { // isSupport
        ASMUtils.getInterface("5bee5ae259c7f2e4cc317f124a472a67", 1).accessFunc(1, new Object[]{ root, city, type }, this); // 注意返回值
        return;
      }
      // Whatever the filter root, city or type, the result is just a room list refetch.
      doSendRoomListServiceV2();
    }
  };

  private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterRoomCallback = new AdvancedFilterTargetFragmentCallbackWithRoomAdult() {

    @Override
    public void onSelectFinishWithRoom(int roomCount) {
      if (ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 1) != null) { // isSupport
        ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 1).accessFunc(1, new Object[]{ new Integer(roomCount) }, this); // 注意返回值
        return;
      }
      // The room count is stored before the refetch so the request follows the new selection.
      mDetailCacheBean.setQuality(roomCount);
      doSendRoomListServiceV2();
    }

    @Override
    public void onSelectFinishWithRoomAdult(int roomCount, int adult) {
      if (ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 2) != null) { // isSupport
        ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 2).accessFunc(2, new Object[]{ new Integer(roomCount), new Integer(adult) }, this); // 注意返回值
        return;
      }
      // The adult count is dropped; only the room count is applied.
      onSelectFinishWithRoom(roomCount);
    }

    public void onSelectFinish(HotelCommonAdvancedFilterRoot root, HotelCity city, String type) {
      if (ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 3) != null) { // isSupport
        ASMUtils.getInterface("79c3ee8fb0c3df19baf13ca91d0a9f27", 3).accessFunc(3, new Object[]{ root, city, type }, this); // 注意返回值
        return;
      }
      doSendRoomListServiceV2();
    }
  };

  private DetailServiceTag.DetailListCallback calendarListener = new DetailServiceTag.DetailListCallback() {

    @Override
    public void onServiceClick(DetailTagExtendServiceBasicInfo basicInfo) {
      if (ASMUtils.getInterface("b026fe77b0193384f7614dc312ee4d78", 1) != null) { // isSupport
        ASMUtils.getInterface("b026fe77b0193384f7614dc312ee4d78", 1).accessFunc(1, new Object[]{ basicInfo }, this); // 注意返回值
        return;
      }
      // Type 2 is only recorded and type 1 opens the H5 page with paraValue. Any other type does
      // nothing.
      if (basicInfo.serviceType == 2) {
        DetailRecordHelper.recordServiceClick(mDetailCacheBean, basicInfo, HotelDetailPeaCockFragment.this);
      } else if (basicInfo.serviceType == 1) {
        HotelUtils.goHotelH5Page(getActivity(), basicInfo.serviceParaModel.paraValue);
      }
    }
  };
  private DetailServiceTag.DetailCalendarModuleCallback calendarSelectListener = new DetailServiceTag.DetailCalendarModuleCallback() {

  };
  private final RoomListTracker chatListener = new RoomListTracker();
  private ForegroundCallbacks.Listener foregroundListener = new ForegroundCallbacks.Listener() {

    @Override public void onBecameForeground() {
      if (ASMUtils.getInterface("41f5ec17a86624d8544d202486289fff", 1) != null) { // isSupport
        ASMUtils.getInterface("41f5ec17a86624d8544d202486289fff", 1).accessFunc(1, new Object[0], this); // 注意返回值
        return;
      }
      showHotelJpicToast();
    }

    @Override public void onBecameBackground() {
      if (ASMUtils.getInterface("41f5ec17a86624d8544d202486289fff", 2) != null) { // isSupport
        ASMUtils.getInterface("41f5ec17a86624d8544d202486289fff", 2).accessFunc(2, new Object[0], this); // 注意返回值
        return;
      }
    }
  };

  private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback2 = new CtripEventCenter.OnInvokeResponseCallback() {

    @Override public void invokeResponseCallback(String s, JSONObject jsonObject) {
      if (ASMUtils.getInterface("09c292260843274dea2836471ef236a9", 1) != null) { // isSupport
        ASMUtils.getInterface("09c292260843274dea2836471ef236a9", 1).accessFunc(1, new Object[]{ s, jsonObject }, this); // 注意返回值
        return;
      }
      // Posted to messageHandler, so the session attributes are read when the runnable runs, not
      // when the callback arrives.
      messageHandler.post(new Runnable() {
        @Override public void run() {
          if (ASMUtils.getInterface("84dc5cae16bee34e9fec171e285029ab", 1) != null) { // isSupport
            ASMUtils.getInterface("84dc5cae16bee34e9fec171e285029ab", 1).accessFunc(1, new Object[]{  }, this); // 注意返回值
            return;
          }
          Integer integer = (Integer) Session.getSessionInstance()
              .getAttribute("last_show_room_detail_id");
          String roomName = (String) Session.getSessionInstance()
              .getAttribute("last_show_room_detail_name");
          // Nothing opens without a stored room id. The room name may still be null.
          if (integer != null) {
            openRoomDetailActivity(integer.intValue(), roomName);
          }
        }
      });
    }
  };

  private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback = new CtripEventCenter.OnInvokeResponseCallback() {
    @Override public void invokeResponseCallback(String s, JSONObject jsonObject) {
      if (ASMUtils.getInterface("afb25e1a5bd974b0a3eb34b98fa96c92", 1) != null) { // isSupport
        ASMUtils.getInterface("afb25e1a5bd974b0a3eb34b98fa96c92", 1).accessFunc(1, new Object[]{ s, jsonObject }, this); // 注意返回值
        return;
      }
      if (jsonObject != null) {
        JSONObject param;
        try {
          param = jsonObject.getJSONObject("param");
          if (param != null) {

            // An empty or missing imageList ends here without opening the browser.
            String imageListUrls = param.optString("imageList");
            if (StringUtil.emptyOrNull(imageListUrls)) {
              return;
            }
            // name and index are required. If either is missing, getString or getInt throws
            // JSONException, which is caught below, and no page opens.
            String name = param.getString("name");
            int index = param.getInt("index");
            ArrayList<ImageItem> imageList = new ArrayList<>();
            JSONArray imageUrlList = new JSONArray(imageListUrls);
            for (int i = 0; i < imageUrlList.length(); i++) {
              JSONObject serviceBasic = (JSONObject) imageUrlList.get(i);
              ImageItem item = new ImageItem();
              // Every image gets the same name. Missing URL or description keys become empty
              // strings through optString.
              item.name = name;
              item.largeUrl = serviceBasic.optString("imageUrl");
              item.smallUrl = serviceBasic.optString("smallImageUrl");
              item.description = serviceBasic.optString("imageDescription");
              imageList.add(item);
            }
            HotelUtils.jumpPhotoBrowsPage(getActivity(), "HotelRoomImageList", imageList, index);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  };

  private CtripEventCenter.OnInvokeResponseCallback commentCallback = new CtripEventCenter.OnInvokeResponseCallback() {
    @Override public void invokeResponseCallback(String s, JSONObject jsonObject) {
      if (ASMUtils.getInterface("595e4fc7491fae874c57985aa87ab217", 1) != null) { // isSupport
        ASMUtils.getInterface("595e4fc7491fae874c57985aa87ab217", 1).accessFunc(1, new Object[]{ s, jsonObject }, this); // 注意返回值
        return;
      }
      messageHandler.post(new Runnable() {
        @Override public void run() {
          if (ASMUtils.getInterface("497a1c12a37aa347289ec0f4f65eaa5a", 1) != null) { // isSupport
            ASMUtils.getInterface("497a1c12a37aa347289ec0f4f65eaa5a", 1).accessFunc(1, new Object[]{  }, this); // 注意返回值
            return;
          }
          String roomName = (String) Session.getSessionInstance()
              .getAttribute("last_show_room_detail_name");
          // Opens comments with a null first argument and the last stored room name, which may be
          // null.
          gotoComment(null, roomName);
        }
      });
    }
  };

  private boolean bottomBarRefreshPending = false;
  private HotelRoomInfoWrapper.ChatUrlModeAddListener chatUrlModeListener =
      new HotelRoomInfoWrapper.ChatUrlModeAddListener() {

        @Override
        public void onChatUrlModeAdded(int id, ChatEntranceURLParamsViewModel model) {
          if (ASMUtils.getInterface("b6479471fdb0975ea3d4f7273df1fb5d", 1) != null) { // isSupport
            ASMUtils.getInterface("b6479471fdb0975ea3d4f7273df1fb5d", 1).accessFunc(1, new Object[]{ new Integer(id), model }, this); // 注意返回值
            return;
          }
          // While a chat URL refresh is pending, added models are ignored and the tracked flag
          // stays set.
          if (bottomBarRefreshPending) {
            return;
          }
          if (detailCallback != null && detailCallback.isValid()) {
            // The tracked flag is cleared before the id comparison. Only the first model arriving
            // after tracking is checked, and a non-matching id still consumes it.
            if (detailCallback.getTracked()) {
              int hotelId = detailCallback.getRoomInfo().getMasterHotelId();
              detailCallback.setTracked(false);
              // The sub room detail opens only when the model id equals the tracked room's master
              // hotel id.
              if (id == hotelId) {
                gotoSubRoomDetail(detailCallback.getRoomInfo(),
                    detailCallback.getViewModel().getBaseRoomId(), detailCallback.getRoomCount(), "");
              }
            }
          }
        }

        @Override
        public void onChatUrlModeRefreshed(boolean isRefreshed) {
          if (ASMUtils.getInterface("b6479471fdb0975ea3d4f7273df1fb5d", 2) != null) { // isSupport
            ASMUtils.getInterface("b6479471fdb0975ea3d4f7273df1fb5d", 2).accessFunc(2, new Object[]{ new Byte(isRefreshed ? (byte)1 : (byte)0) }, this); // 注意返回值
            return;
          }
          // Set from each refresh callback, so a later call with false re-enables the handling
          // above.
          bottomBarRefreshPending = isRefreshed;
        }
      };

  private int anchorBasicRoomIndex = 0;
  private Runnable pendingPostRunnable = new Runnable() {

    @Override
    public void run() {
      if (ASMUtils.getInterface("590b027c55e67dbb79f866f0c0e8f9af", 1) != null) { // isSupport
        ASMUtils.getInterface("590b027c55e67dbb79f866f0c0e8f9af", 1).accessFunc(1, new Object[]{  }, this); // 注意返回值
        return;
      }
      // Forces the pinned header to re-fix after a post.
      listView.refreshFixHeaderForce();
    }
  };

  private Handler messageHandler2 = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      if (ASMUtils.getInterface("421055a6bcdfdddaefd9f03ad4cfc84f", 1) != null) { // isSupport
        ASMUtils.getInterface("421055a6bcdfdddaefd9f03ad4cfc84f", 1).accessFunc(1, new Object[]{ msg }, this); // 注意返回值
        return;
      }
      super.handleMessage(msg);
    }
  };

  private boolean isDetached = false;

    private View headerView;
    private int couponCategory;
    private RefreshTask refreshTask;
    private String pendingJsonData;
    private PopupWindow popupWindow;
    private DraggableLayout draggableLayout;
    private boolean isEmptyRoom;
    private DetailBarHelper calendarPresenter;
    private final HotelCalendarLauncher calendarLauncher = new HotelCalendarLauncher();
    private HotelDetailPageRequest pageRequest;
    private HotelRoomInfoWrapper selectedRoomInfo;
    private HotelTransitionAnimationPresenter transitionPresenter;
    private AdapterInfo adapterInfo;
    private DetailHeaderHolder baseHelper;
    private View rootView;
    private View backToTopView;
    private int lastPosition;
    private HotelCustomToast customToast;
    private BookingController bookingController;
    private RoomChangeController roomChangeController;
    private int selectedRoomId;
    private boolean lastBookFlag;
    private AdapterInfo adapterInfo2;
    private View containerView;
    boolean isShowRoomId;
    HotelDetailPickModeTitleHolder pickModeTitleHolder = new HotelDetailPickModeTitleHolder();
    private HotelDetailHeaderState moduleContext;
    private boolean isHeaderExpanded;
    private AdapterInfo promotionAdapterInfo;
    /**
     * This is 0 until a calendar is opened. It becomes 1 for check-in and 2 for check-out.
     */
    private int calendarType = 0;

    public static int DEFAULT_SHOW_COUNT = 6;

    private int basicRoomIndex;
    private CtripBaseDialogFragmentV2 dialogFragment;

    private int couponStrategyId;

  private class RefreshTask implements Runnable {

    @Override
    public void run() {
      if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) { // isSupport
        ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[]{  }, this); // 注意返回值
        return;
      }
      // pendingJsonData is read under lock, so the toast shows a consistent value.
      synchronized (lock) {
        showDetailTipToast(pendingJsonData);
      }
    }
  }

  private class PriceChangeHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) { // isSupport
        ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{ msg }, this); // 注意返回值
        return;
      }
      // Messages that arrive after the fragment has lost its activity are dropped, and no refresh
      // is scheduled.
      if (getActivity() == null) {
        return;
      }
      if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
        // The flag is reset before the toast, so each price change shows the toast only once.
        DetailPriceChangeManager.getInstance().setPriceChanged(false);
        showPriceChangedToast("价格发生变化,刷新获取最新价格");
      }
      // Called for every message that gets past the activity check, whether or not the price
      // changed.
      schedulePriceRefresh();
    }
  }

  private class UiMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) { // isSupport
        ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{ msg }, this); // 注意返回值
        return;
      }
      // Dropped when the fragment has no activity, so no push handling runs after it is detached.
      if (getActivity() == null) {
        return;
      }
        // Only what 4098 is handled; every other code is logged as an error and ignored.
        switch (msg.what) {
          case 4098:
            handlePushMessage();
            break;
          default:
            Log.e("UIHandler", "can not handle :" + msg.what);
        }

    }
  }

    @Override
    public void onDetach() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 1) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Runs before super.onDetach(), while getActivity() still returns the activity.
        if (this.listView != null) {
            this.listView.removeHeaderView(this.headerView);
        }
        // Puts the activity back as its own window callback, replacing the CallbackAgent from
        // installTouchCallback. Without this the window keeps routing touches through an agent
        // that points at this detached fragment.
        getActivity().getWindow().setCallback(getActivity());
        this.messageHandler.cancel();
        super.onDetach();
    }

    /**
     * 场景化专区额外处理：在弹窗显示时不处理onTouch事件
     */
    private boolean isSceneDialogShowing() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 2) != null) {
            return (Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 2).accessFunc(2, new Object[0], this);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is looked up by its class name used as the fragment tag.
            String SceneDialogTag = SceneSpecialAreaDialog.class.getName();
            Fragment sceneDialogFragment = getActivity().getSupportFragmentManager().findFragmentByTag(SceneDialogTag);
            // findFragmentByTag returns a Fragment or null, so this is true exactly when the
            // tagged dialog is present.
            return sceneDialogFragment instanceof Fragment;
        }
        return false;
    }

    private void installTouchCallback() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 3) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (getActivity() != null) {
            getActivity().getWindow().setCallback(new CallbackAgent(getActivity()) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    if (ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 2) != null) {
                        return (Boolean) ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 2).accessFunc(2, new Object[]{event}, this);
                    }
                    // The list only gets touches while no scene dialog is open;
                    // super.dispatchTouchEvent always runs, so views still receive every event.
                    if (!isSceneDialogShowing()) {
                        //场景化专区弹窗显示时不处理触摸事件
                        handleListTouch(event);
                    }
                    return super.dispatchTouchEvent(event);
                }

                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    if (ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 1) != null) {
                        return (Boolean) ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 1).accessFunc(1, new Object[]{event}, this);
                    }
                    return super.dispatchKeyEvent(event);
                }
            });
        }
    }

    public void sendRoomFilterService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 4) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 4).accessFunc(4, new Object[0], this);
            return;
        }
        doSendRoomListServiceV2();
    }

    private void removeSessionToken(Message message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 5) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 5).accessFunc(5, new Object[]{message}, this);
            return;
        }
        String string;
        // Does nothing for a null message, missing data or an empty token. Any exception while
        // reading is swallowed.
        if (message != null) {
            try {
                Bundle data = message.getData();
                if (data != null && !StringUtil.emptyOrNull(string = data.getString("ServiceSessionTokenKey", ""))) {
                    String key = null;
                    // Reverse lookup by value: only the first entry whose token matches is
                    // removed. For example, with {"3"="abc"} and token "abc", key "3" is removed.
                    for (Map.Entry<String, String> next : this.cacheParams.entrySet()) {
                        if (next != null && string.equals(next.getValue())) {
                            key = next.getKey();
                            break;
                        }
                    }
                    if (key != null) {
                        this.cacheParams.remove(key);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 6) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 6).accessFunc(6, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
        } else if (hidden) {
            this.isShown = false;
        } else {
            this.isShown = true;
        }
    }

    private void putSessionToken(int position, String token) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 7) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 7).accessFunc(7, new Object[]{new Integer(position), token}, this);
        } else if (!StringUtil.emptyOrNull(token)) {
            this.cacheParams.put(String.valueOf(position), token);
        }
    }

    private void addPendingTip(int position) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 8) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 8).accessFunc(8, new Object[]{new Integer(position)}, this);
            return;
        }
        String stringPosition = String.valueOf(position);
        String token = cacheParams.get(stringPosition);
        if (!StringUtil.emptyOrNull(token)) {
            // visibleModuleKeys is a list, so calling this twice for one position adds its token
            // twice.
            this.visibleModuleKeys.add(token);
        }
    }

    private void logServerPageTrace() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 9) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (getActivity() != null && mDetailCacheBean != null) {
            HotelLogGlobalConfig.getInstance().logServerPageMapTrace((BaseActivity) getActivity(), mDetailCacheBean.serviceTraceLogId);
        }
    }

    @Override
    public void handleAdultChildRoomQuantitySelectResult(Intent data) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 10) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 10).accessFunc(10, new Object[]{data}, this);
            return;
        }
        // Needs a live activity, a non-null intent with extras, and a room filter root; otherwise
        // nothing changes.
        if (getActivity() == null || getActivity().isFinishing() || data == null || data.getExtras() == null) {
            return;
        }
        if (mDetailCacheBean == null || mDetailCacheBean.getRoomFilterRoot() == null) {
            return;
        }
        Object o = data.getExtras().get("Output_Parameter_Key");
        // Any other type under this extra is ignored.
        if (o instanceof RoomNumAndGuestsNumEditModel) {
            RoomNumAndGuestsNumEditModel model = (RoomNumAndGuestsNumEditModel) o;
            HotelAdultChildFilterRoot adultChildRoot = mDetailCacheBean.getRoomFilterRoot().getAdultChildFilterGroup();
            if (adultChildRoot != null) {
                adultChildRoot.setAdultSelectCount(model.getAdultQuatity());
                adultChildRoot.updateChildAge(model.getChildAgeList());
            }
            // The room quantity is written even when the model reports no change; the basic info
            // refresh and the new room list request happen only when it changed.
            mDetailCacheBean.setQuality(model.getRoomQuatity());
            if (model.isChanged()) {
                if (mHotelDetailBasicInfoHolder != null) {
                    mHotelDetailBasicInfoHolder.refreshBasicInfo(mDetailCacheBean);
                }
                doSendRoomListServiceV2();
            }
        }


    }

    private void onFireflyRecommendResult(HotelFireflyRecommendResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 11) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 11).accessFunc(11, new Object[]{response}, this);
            return;
        }
        // Stored before tracing so traceFireflyGet sees this response.
        mDetailCacheBean.setFireflyRecommendResponse(response);
        traceFireflyGet();
    }



    private void showErrorInfo(BusinessResponseEntity response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 12) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 12).accessFunc(12, new Object[]{response}, this);
            return;
        }
        String errStr = response.getErrorInfo();
        HotelUtils.showErrorDialog(getFragmentManager(), this, (CtripBaseActivity)getActivity(),errStr, "");

    }

    private void handleBookCheckSuccess(HotelBookCheckResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 13) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 13).accessFunc(13, new Object[]{response}, this);
            return;
        }
        Intent backdata = new Intent();
        Log.d("UIHandler", "handleBookCheckSuccess:" + response);
        // Session keys carry the current time in milliseconds so a repeated call does not
        // overwrite an earlier entry. The two keys are built by separate calls and may end in
        // different values, so readers must use the handle extras rather than rebuild a key.
        String handleName = "modify_check_response" + System.currentTimeMillis();

        Session.getSessionInstance().putAttribute(handleName, response);
        String roomHandleName = "roomKey" + System.currentTimeMillis();
        Session.getSessionInstance().putAttribute(roomHandleName, mDetailCacheBean.getSelectedRoom());
        backdata.putExtra("response_handle", handleName);
        backdata.putExtra("room_handle", roomHandleName);
        backdata.putExtra("check_in_date", mDetailCacheBean.getCheckInDate());
        backdata.putExtra("check_out_date", mDetailCacheBean.getCheckOutDate());
        backdata.putExtra("isTomActionTitleViewdayBeforeDawn", mDetailCacheBean.isOrderBeforeDawn());

        // The result is set before finish() so the calling activity receives it. The same handles
        // also go out as a local "bookOtherRoom" broadcast.
        getActivity().setResult(Activity.RESULT_OK, backdata);

        Intent intent = new Intent("bookOtherRoom");
        intent.putExtra("response_handle", handleName);
        intent.putExtra("room_handle", roomHandleName);
        intent.putExtra("check_in_date", mDetailCacheBean.getCheckInDate());
        intent.putExtra("check_out_date", mDetailCacheBean.getCheckOutDate());
        intent.putExtra("isTodayBeforeDawn", mDetailCacheBean.isOrderBeforeDawn());

        LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance()).sendBroadcast(intent);
        getActivity().finish();
    }

    private void handleRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 14) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 14).accessFunc(14, new Object[]{response}, this);
            return;
        }
        // The response is stored before refreshRoomDisplay so the display reads it.
        mDetailCacheBean.setRoomListSplit2Response(response);
        refreshRoomDisplay();
        // Outside pick mode, message 1015 is sent 100 ms later.
        if (!mDetailCacheBean.isPickMode()) {
            Message msg = messageHandler.obtainMessage(1015);
            messageHandler.sendMessageDelayed(msg, 100L);
        }
    }

    private void handleAdditionSearchResponse(HotelDetailAdditionSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 15) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 15).accessFunc(15, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setAdditionSearchResponse(response);
        // The plain tip shows at once. The timer tip is shown 10000 ms (10 s) later through
        // RefreshTask.
        if (!StringUtil.emptyOrNull(response.hotelDetailTip)) {
            showDetailTipToast(response.hotelDetailTip);
        }
        if (!StringUtil.emptyOrNull(response.hotelDetailTipForTimer)) {
            pendingJsonData = response.hotelDetailTipForTimer;
            // A new task is posted on every response and earlier ones are not removed, so each
            // still runs and shows the latest pendingJsonData.
            refreshTask = new RefreshTask();
            messageHandler2.postDelayed(refreshTask, 10000L);
        }
    }

    private void showDetailTipToast(final String message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 16) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 16).accessFunc(16, new Object[]{message}, this);
            return;
        }
        // Skipped with no context, an empty message, or a flagship store hotel.
        if (getContext() == null || StringUtil.isEmpty(message) || mDetailCacheBean.isFlagShipStoreHotel()) {
            return;
        }


        final ToastManagerListModel toastModel = ToastManager.getInstance().getToastManagerListModel("toast_detail_bottom");
        // Queued under "toast_detail_bottom" with a 3500 ms slot. The runnable may run later, so
        // the context is checked again inside it.
        ToastManager.getInstance().registerShowToast(toastModel, "detailTipMessage", 3500, new Runnable() {
            @Override
            public void run() {
                if(ASMUtils.getInterface("be1d38c07ffa412be852bb9134497965", 1) != null) {
                    ASMUtils.getInterface("be1d38c07ffa412be852bb9134497965", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if(getContext()==null){
                    return;
                }
                toastModel.startTime = System.currentTimeMillis();
                // The slot ends 3500 ms after start, for example start 1000 gives complete 4500,
                // while the toast itself is shown for 3000 ms.
                toastModel.completeTime = toastModel.startTime + 3500L;
                View view = LayoutInflater.from(HotelDetailPeaCockFragment.this.getContext()).inflate(906166576, null);
                ((TextView) view.findViewById(906560592)).setText(message);
                HotelCustomToast customToast = new HotelCustomToast(HotelDetailPeaCockFragment.this.getContext(), view);
                customToast.setBackGroundDrawable(906101206);
                // 80 is Gravity.BOTTOM; the 68 dp offset is converted to pixels, for example 204
                // px at density 3.
                customToast.setGravity(80, 0, HotelUtils.dip2px(HotelDetailPeaCockFragment.this.getContext(), 68.0F));
                customToast.setDuration(3000);
                customToast.show();
            }
        });
    }

    private void handleSameBrandResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 17) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 17).accessFunc(17, new Object[]{response}, this);
            return;
        }
        --checkInIndex;
        // Stored before the modules below refresh so they read the new response.
        mDetailCacheBean.setSameBrandHotelResponse(response);
        SameBrandModule sameBrandListModule = (SameBrandModule) getModule(SameBrandModule.class.getName());
        if (sameBrandListModule != null) {
            sameBrandListModule.refreshSameBrandList();
        }
        NearbyListModule nearbyListModule = (NearbyListModule) getModule(NearbyListModule.class.getName());
        if (nearbyListModule != null) {
            nearbyListModule.refreshAdapter();
        }
        NearbyOrSameBrandModule nearbyOrSameBrandModule = (NearbyOrSameBrandModule) getModule(NearbyOrSameBrandModule.class.getName());
        if (nearbyOrSameBrandModule != null) {
            nearbyOrSameBrandModule.refreshAdapter();
        }
        NearbyModule nearbyModule = (NearbyModule) getModule(NearbyModule.class.getName());
        if (nearbyModule != null) {
            nearbyModule.refreshAdapter();
        }
        DetailTagExtendServiceBasicInfo sameBrandTag = mDetailCacheBean.getSameBrandTag();
        // The tag request is sent only when a tag exists, the same-brand result is not empty, and
        // the flagship switch allows what code 1019.
        if (sameBrandTag != null && (!mDetailCacheBean.isSameBrandHotelEmpty()) && FlagshipFeatureSwitch.canRequest(mDetailCacheBean, 1019)) {
            HotelListIncentiveRequest additionRequest = mDetailCacheBean.getAroundHotelListAdditionRequest(sameBrandTag);
            Message msg = messageHandler.obtainMessage(1019);
            DetailSearchService.getInstance().sendRequest(additionRequest, msg, "HotelListAdditionSearch");
        }
        // A second 1019 request for the brand itself follows, whether or not the tag request was
        // sent.
        requestSameBrandHotelList();

        // Notified after all modules have been updated.
        groupListAdapter.notifyDataSetChanged();

        if (!mDetailCacheBean.isSameBrandHotelEmpty()) {
            // The tab is added only when the same-brand result is not empty.
            mHotelDetailTitleBarHolder.addTab("推荐", 906559507, false, "4");
        }

        showNewCustomerTipDelayed();
    }

    /**
     * Sends the same-brand hotel list request again, e.g. when the list came back empty.
     */
    public void requestSendAroundSameBrandService() {
        requestSameBrandHotelList();
    }

    public HotelBottomBarPresenter getHotelBottomBarPresenter() {
        return bottomBarPresenter;
    }

    private void requestSameBrandHotelList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 18) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 18).accessFunc(18, new Object[0], this);
            return;
        }

        HotelBasicInformation hotelBasicInfoEntity = mDetailCacheBean.getHotelBasicInfoEntity();
        // Requested only for a positive brandID and a hotelAdditionalType other than 4, and only
        // if the flagship switch allows code 1019.
        if (hotelBasicInfoEntity != null && hotelBasicInfoEntity.brandID > 0 && hotelBasicInfoEntity.hotelAdditionalType != 4) {
            DetailTagExtendServiceBasicInfo sameBrand = new DetailTagExtendServiceBasicInfo();
            sameBrand.serviceDisplayName = "同品牌酒店";
            sameBrand.serviceMap = 3;
            sameBrand.serviceType = 2;
            if (FlagshipFeatureSwitch.canRequest(mDetailCacheBean, 1019)) {
                HotelListIncentiveRequest additionRequest = mDetailCacheBean.getAroundHotelListAdditionRequest(sameBrand);
                Message msg = messageHandler.obtainMessage(1019);
                DetailSearchService.getInstance().sendRequest(additionRequest, msg, "HotelListAdditionSearch");
            }
        }
        // HotelDetailSameBrandModule is refreshed whether or not a request was sent.
        HotelDetailSameBrandModule brandAroundModule = (HotelDetailSameBrandModule) this.getModule(HotelDetailSameBrandModule.class.getName());
        if (brandAroundModule != null) {
            brandAroundModule.refreshData();
        }
    }

    /**
     * 处理同品牌酒店的响应
     *
     * @param responseEvent
     */
    private void handleSameBrandListAddition(HotelListIncentiveResponse responseEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 19) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 19).accessFunc(19, new Object[]{responseEvent}, this);
        } else {
            // The brand-around and same-brand modules get the response directly. Either one may be
            // missing, and each is skipped when null.
            HotelDetailModule module = getModule(HotelDetailSameBrandModule.class.getName());
            if (module != null) {
                HotelDetailSameBrandModule brandAroundModule = (HotelDetailSameBrandModule) module;
                brandAroundModule.setIncentiveResponse(responseEvent);
                brandAroundModule.refreshData();
            }

            SameBrandModule sameBrandListModule = (SameBrandModule) getModule(SameBrandModule.class.getName());
            if (sameBrandListModule != null) {
                sameBrandListModule.setIncentiveResponse(responseEvent);
                sameBrandListModule.refreshSameBrandList();
            }

            // The response is also cached for later reads, and the adapter is notified only after
            // both modules have refreshed.
            mDetailCacheBean.setSameBrandListAdditionResponse(responseEvent);
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将列表的触摸事件交给基本信息区域处理
     *
     * @param motionEvent
     */
    private void handleListTouch(MotionEvent motionEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 20) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 20).accessFunc(20, new Object[]{motionEvent}, this);
        } else if (mHotelDetailBasicInfoHolder != null && listView != null) {
            // The holder also gets whether the list is at its top edge, so it can react
            // differently at the top.
            mHotelDetailBasicInfoHolder.onTouchEvent(motionEvent, HotelUtils.isListViewAtTopEdge(listView));
        }
    }

    /**
     * 设置同类型酒店返回的事件
     */
    private void handleSameTypeHotelResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 21) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 21).accessFunc(21, new Object[]{response}, this);
        } else {
            // Decremented once for each same-type response handled here.
            checkInIndex -= 1;
            // The response is cached before the modules refresh, so anything they read from
            // mDetailCacheBean already holds it.
            mDetailCacheBean.setSameTypeHotelResponse(response);
            SameTypeAroundModule sameTypeModule = (SameTypeAroundModule) getModule(SameTypeAroundModule.class.getName());
            if (sameTypeModule != null) {
                sameTypeModule.refreshAroundData();
            }
            SameTypeListModule sameTypeListModule = (SameTypeListModule) getModule(SameTypeListModule.class.getName());
            if (sameTypeListModule != null) {
                sameTypeListModule.refreshAdapter();
            }
            NearbyOrSameBrandModule nearbyOrSameBrandModule = (NearbyOrSameBrandModule) getModule(NearbyOrSameBrandModule.class.getName());
            if (nearbyOrSameBrandModule != null) {
                nearbyOrSameBrandModule.refreshAdapter();
            }
            NearbyModule nearbyModule = (NearbyModule) getModule(NearbyModule.class.getName());
            if (nearbyModule != null) {
                nearbyModule.refreshAdapter();
            }

            DetailTagExtendServiceBasicInfo appliedTag = mDetailCacheBean.getSameTypeTag();
            // The follow-up 1018 request goes out only when all three hold: a same-type tag is
            // set, the near similar-type list is not empty, and flagship service 1018 is enabled.
            // The reply comes back as a message with what 1018.
            if (appliedTag != null && !mDetailCacheBean.getNearSimilarTypeHotelList().isEmpty() && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1018)) {
                HotelListIncentiveRequest request = mDetailCacheBean.getAroundHotelListAdditionRequest(appliedTag);
                Message message = messageHandler.obtainMessage(1018);
                DetailSearchService.getInstance().sendService(request, message, "HotelListAdditionSearch");
            }
            groupListAdapter.notifyDataSetChanged();
            // The "推荐" anchor tab is added only when there are recommended hotels to scroll to.
            if (!HotelUtils.isListEmpty(mDetailCacheBean.getNearSimilarTypeHotelList())) {
                mHotelDetailTitleBarHolder.addAnchorTab("推荐", 906559507, false, "4");
            }
            showNewCustomerTipDelayed();
        }
    }

    /**
     * 处理同类型酒店列表附加信息的返回
     */
    private void handleSameTypeListAddition(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 22) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 22).accessFunc(22, new Object[]{response}, this);
        } else {
            // Only SameTypeAroundModule takes the incentive data directly. The other same-type modules
            // are not refreshed here.
            SameTypeAroundModule sameTypeModule = (SameTypeAroundModule) getModule(SameTypeAroundModule.class.getName());
            if (sameTypeModule != null) {
                sameTypeModule.setIncentiveResponse(response);
                sameTypeModule.refreshAroundData();
            }
            mDetailCacheBean.setSameTypeListAdditionResponse(response);
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理会议信息的返回
     */
    private void handleMeetingRoomResponse(HotelMeetingRoomResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 23) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 23).accessFunc(23, new Object[]{response}, this);
        } else {
            // The response is stored first, so the refreshed module sees the new meeting-room
            // data.
            mDetailCacheBean.setMeetingRoomResponse(response);
            MeetingRoomModule meetingRoomModule = (MeetingRoomModule) getModule(MeetingRoomModule.class.getName());
            if (meetingRoomModule != null) {
                meetingRoomModule.refreshAdapter();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理点评的响应
     */
    private void handleCommentGroupResponse(HotelCommentGroupSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 24) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 24).accessFunc(24, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setCommentGroupSearchResponse(response);
            CommentListModule commentListModule = (CommentListModule) getModule(CommentListModule.class.getName());

            if (commentListModule != null) {
                // The comment list is told through handleServiceResult with an empty ResponseModel
                // rather than refresh. The data itself has just been put in the cache above.
                commentListModule.onDataResponse(8, "", new ResponseModel(), false);
            }
            CommentModule commentModule = (CommentModule) getModule(CommentModule.class.getName());
            if (commentModule != null) {
                commentModule.refreshAdapter();
            }
            groupListAdapter.notifyDataSetChanged();

            // The "点评" tab is added only when the cached comment model has at least one comment
            // detail.
            if (mDetailCacheBean.getCommentItemModel() != null && !HotelUtils.isListEmpty(mDetailCacheBean.getCommentItemModel().commentDetailList)) {
                mHotelDetailTitleBarHolder.addAnchorTab("点评", 906559509, false, "2");
            }
        }
    }

    /**
     * 处理Question 问答信息
     */
    private void handleQAResponse(HotelQuestionAndAnswerInfoServiceSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 25) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 25).accessFunc(25, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setQAResponse(response);
            QAModule qaModule = (QAModule) getModule(QAModule.class.getName());
            if (qaModule != null) {
                qaModule.refreshAdapter();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置General信息
     */
    private void handleGeneralResponse(OpRedQuestionListResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 26) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 26).accessFunc(26, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setGeneralResponse(response);
            GeneralModule generalModule = (GeneralModule) getModule(GeneralModule.class.getName());

            if (generalModule != null) {
                generalModule.refreshAdapter();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理推荐产品的返回
     */
    private void handleRecommendProductResponse(RecommendProductForBUSearchResponse recommendProductForBUSearchResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 27) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 27).accessFunc(27, new Object[]{recommendProductForBUSearchResponse}, this);
        } else {
            mDetailCacheBean.setRecommendProductForBUSearchResponse(recommendProductForBUSearchResponse);
            RecommendListModule recommendListModule = (RecommendListModule) getModule(RecommendListModule.class.getName());
            if (recommendListModule != null) {
                recommendListModule.refreshAdapter();
            }

            RecommendModule recommendModule = (RecommendModule) getModule(RecommendModule.class.getName());

            if (recommendModule != null) {
                recommendModule.refreshAdapter();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 执行特别提示中的脚本，写入 cookie 后重新请求房型列表
     */
    private void handleSpecialInfoResponse(HotelSpecialInfoResponse specialInfoResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 28) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 28).accessFunc(28, new Object[]{specialInfoResponse}, this);
        } else {
            // The special-info text is run as a script. Its callback writes a cookie and requests
            // the room list again.
            String config = specialInfoResponse.specialInfo;
            mDetailCacheBean.setHotelSpecialInfoResponse(specialInfoResponse);
            long excuteKey = JSCExcuteManager.getInstance().createTrainJSC();
            JSCExcuteManager.getInstance().excuteScriptForTrain(excuteKey, config, new InjectFunctionCallBack<String>() {
                public void callBack(Object[] objects) {
                    handleScriptResult((String[]) objects);
                }

                public void handleScriptResult(String... result) {
                    if (ASMUtils.getInterface("d73a8630288dee4dcfa61f6ac6746665", 1) != null) {
                        ASMUtils.getInterface("d73a8630288dee4dcfa61f6ac6746665", 1).accessFunc(1, new Object[]{result}, this);
                    } else {
                        // The cookie is written only when the script returns at least two values,
                        // and the second one is used. The room list is requested again either way.
                        if (result != null && result.length > 1) {
                            HotelCookieManager.getInstance().setCookie("htl-crawlervalue", result[1]);
                        }
                        HotelDetailPeaCockFragment.this.doSendRoomListServiceV2();
                    }
                }
            });
        }
    }

    /**
     * 设置到达目的地的时间
     */
    private void handleTravelTimeResponse(HotelDetailTravelTimeResponse travelTimeResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 29) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 29).accessFunc(29, new Object[]{travelTimeResponse}, this);
        } else {
            mDetailCacheBean.setTravelTimeResponse(travelTimeResponse);
            long currentTime = System.currentTimeMillis();
            // The travel time is shown only when there is no transportation info, which takes its
            // place.
            if (hasBasicInfoHolder() && StringUtil.emptyOrNull(mDetailCacheBean.getTransportationInfo())) {
                mHotelDetailBasicInfoHolder.refreshTravelTime(mDetailCacheBean);
            }
            CommentModule commentModule = (CommentModule) getModule(CommentModule.class.getName());
            if (commentModule != null) {
                // The comment module is notified with code 10 and an empty ResponseModel on every
                // travel-time response.
                commentModule.onDataResponse(10, "", new ResponseModel(), false);
            }
            // Logs the milliseconds spent since currentTime was read, covering the holder refresh
            // and the comment notification.
            logPerformance("refreshBaseHotelDetail 2:" + (System.currentTimeMillis() - currentTime));
        }
    }

    /**
     * 重置标题栏，并按需重新请求房型列表
     */
    private void refreshRoomListIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 30) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 30).accessFunc(30, new Object[0], this);
        } else {
            // Uses non-short-circuit | and &=, so every getter is called. The room list is needed
            // when the page came from firefly or not from the list, and never in pick mode. For
            // example, fromList=true, fromFirefly=false gives false, and the request is skipped.
            boolean needRoomList = mDetailCacheBean.isFromFirefly() | !mDetailCacheBean.isFromList();
            needRoomList &= !mDetailCacheBean.isPickMode();
            if (mHotelDetailTitleBarHolder != null) {
                // Dragging is turned off here. handleHotelDetailResponse turns it back on.
                isDraggingEnabled = false;
                mHotelDetailTitleBarHolder.setDraggingEnabled(isDraggingEnabled);
                mHotelDetailTitleBarHolder.refresh();
            }
            if (needRoomList) {
                sendRoomListService(true);
            }
        }
    }

    /**
     * 处理酒店详情的返回
     */
    private void handleHotelDetailResponse(HotelDetailSearchV2Response responseEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 31) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 31).accessFunc(31, new Object[]{responseEvent}, this);
        } else {
            // Must come first, because every step below reads the new detail from
            // mDetailCacheBean.
            mDetailCacheBean.setHotelDetailResponse(responseEvent);
            mDetailCacheBean.lazyLoadStateModel.setState(3);
            if (moduleContext != null) {
                moduleContext.detailResponse = moduleContext.detailData = responseEvent;
            }

            // Dragging is re-enabled once detail data exists, the reverse of
            // refreshRoomListIfNeeded.
            if (mHotelDetailTitleBarHolder != null) {
                isDraggingEnabled = true;
                mHotelDetailTitleBarHolder.setDraggingEnabled(isDraggingEnabled);
            }

            // Same rule as refreshRoomListIfNeeded: fromFirefly or not fromList, and not pick
            // mode.
            boolean needRoomList = mDetailCacheBean.isFromFirefly() | !mDetailCacheBean.isFromList();
            needRoomList &= !mDetailCacheBean.isPickMode();
            if (needRoomList) {
                sendRoomListService(true);
            }

            // The coupon request is sent only when the page was opened from a URL scheme.
            if (mDetailCacheBean.isFromURLScheme()) {
                sendHotelDetailCouponReceiveService();
            }

            recordHotelBrowse();
            if (responseEvent.hotelBasicInfo != null && responseEvent.hotelBasicInfo.hotelAdditionalType != 1) {
                HotelDetailRequests.addBrowseHistory(String.valueOf(responseEvent.hotelBasicInfo.masterHotelID));
            }
            DetailRecordHelper.recordBrowse(mDetailCacheBean, this);

            setSuperStarLevelImage();

            // Times only refreshBaseHotelDetail, for the performance log.
            long currentTime = System.currentTimeMillis();
            refreshBaseHotelDetail(mDetailCacheBean);
            logPerformance("handleHotelDetailResponse -> refreshBaseHotelDetail:" + (System.currentTimeMillis() - currentTime));

            requestTravelTime(mDetailCacheBean.getHotelDataType(), mDetailCacheBean);
            refreshHotelViews();
            trackBasicPageView();
            // The "酒店" tab is always added. "详情" is added only when the cache asks for it.
            mHotelDetailTitleBarHolder.addAnchorTab("酒店", 906559510, true, "1");
            if (mDetailCacheBean.isShowTitleBarDetailAnchorTab()) {
                mHotelDetailTitleBarHolder.addAnchorTab("详情", 906559508, false, "3");
            }
            // Rooms that came before the detail (the list page's room request goes out first) told
            // the modules (code 1) before they had the detail; they hear of them again now, and the
            // around-hotel requests that the rooms' answer left to the detail go out.
            if (mDetailCacheBean.getLoadingState() == HotelDetailWrapper.LOADING_STATE_SUCCESS) {
                notifyModulesRefresh(1);
                sendGetAroundHotelsListService();
            }
            refreshRoomList();
            sendAlbumPictureService();
            hideJumpToListBubble();
            requestLabelService();
            requestHotZone();
        }
    }

    /**
     * 刷新各业务模块
     */
    private void refreshHotelViews() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 32) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 32).accessFunc(32, new Object[0], this);
        } else {
            // Modules are refreshed in this fixed order, each from the current mDetailCacheBean.
            refreshPriceModule();
            notifyModulesRefresh(4);
            notifyBusinessModules2();
            refreshPolicyModule();
            refreshFacilityModule();
            refreshMapModule();
            refreshNoticeModule();
            refreshTagModule();
            refreshPromotionModule();
            refreshFilterModule();
            refreshCommentModule();
            notifyBusinessModules();
            refreshRecommendModule();
            refreshMapTagModule();
            refreshAxModule();
        }
    }

    /**
     * 在后台线程记录酒店的浏览次数
     */
    private void recordHotelBrowse() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 33) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 33).accessFunc(33, new Object[0], this);
        } else {
            // Runs on a pool thread, so mDetailCacheBean is checked again when the task actually
            // runs.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("bf38cb8a8be2a30ad246fed9b2834ead", 1) != null) {
                        ASMUtils.getInterface("bf38cb8a8be2a30ad246fed9b2834ead", 1).accessFunc(1, new Object[0], this);
                    } else if (mDetailCacheBean != null) {
                        // Type 2 when isOverseaHotel is true, otherwise 1.
                        int type = 1;
                        if (mDetailCacheBean.isOverseaHotel()) {
                            type = 2;
                        }
                        SharedUtils.caculateHotelBrowseTimes(mDetailCacheBean.getHotelId(), type);
                    }
                }
            });
        }
    }

    /**
     * 重置不符合条件的房型数据，并按需发送相关请求
     */
    private void processRoomListMessage(Message message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 34) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 34).accessFunc(34, new Object[]{message}, this);
        } else {
            // Ineligible room data is reset for every message, before either request below.
            mDetailCacheBean.resetIneligibleRoomListRoomData();
            // The ineligible room list is requested again only when arg2 is 4097.
            if (message.arg2 == 4097) {
                sendIneligibleRoomListService();
            }

            if (mDetailCacheBean.isShouldSendRoomListPriceRefreshService()) {
                sendRoomListPriceRefreshService();
            }
        }
    }

    /**
     * Handles a room list response: stores it, refreshes holders and modules in order, then,
     * outside pick mode, logs timings and notifies the modules.
     */
    private void handleRoomListMessage2(Message msg) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 35) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 35).accessFunc(35, new Object[]{msg}, this);
            return;
        }
        // A null message or any other payload type is ignored.
        if (msg != null && msg.obj instanceof HotelRoomListResponse) {
            HotelRoomListResponse response = (HotelRoomListResponse) msg.obj;
            stat.uiCallbackAt = System.currentTimeMillis();
            mDetailCacheBean.setRoomListResponse(response);
            // The room list carries the incentive (encourage) info that the coupon bar waits for.
            mDetailCacheBean.encourageServiceDone = true;
            // The URL filter node is reset once a new room list is stored in the cache bean.
            mDetailCacheBean.resetUrlFilterNode();
            // The coupon receive view is reset before the new data is drawn; its content is
            // refreshed again later from the coupon response.
            refreshCouponModule();
            // When the response is split, another room list request is sent at once, and the
            // message 1015 further down is not queued.
            if (mDetailCacheBean.hasSecondSplit()) {
                sendRoomListRequest();
            }
            processRoomListMessage(msg);
            Log.d("UIHandler", "bas room count:" + response.baseRoomList.size());
            Log.d("UIHandler", "sub room count:" + response.roomList.size());

            // timestamps of each UI step, logged outside production
            long t0 = System.currentTimeMillis();
            long t1 = System.currentTimeMillis();
            // Title and basic info are only updated when the basic info holder exists.
            if (hasBasicInfoHolder()) {
                mHotelDetailTitleBarHolder.updateTitle(mDetailCacheBean);
                mHotelDetailBasicInfoHolder.updateBasicInfo(mDetailCacheBean);
                if (mHotelDetailBasicInfoHolder instanceof HotelPeacockView) {
                    ((HotelPeacockView) mHotelDetailBasicInfoHolder).refreshExtraInfo();
                }
            }
            hotelCallback.bindData(mDetailCacheBean);
            if (mHotelDetailTitleBarHolder != null && hotelCallback.isTitleBarVisible()) {
                mHotelDetailTitleBarHolder.refreshTitleBar();
            }
            long t3 = System.currentTimeMillis();
            // The firefly red packet's header (the room list's description) goes above the rooms, an expired one is dropped.
            addFireflyHeader();
            clearExpiredFirefly();
            refreshRoomModules();
            long t4 = System.currentTimeMillis();
            notifyModulesRefresh(4);
            long t5 = System.currentTimeMillis();
            refreshRoomDisplay();
            // Marks timing as ready to record only after the room display has been refreshed.
            TimeStat.getStat(getActivity()).setReadyToRecord(true);
            long t6 = System.currentTimeMillis();
            openSubRoomAndAnchored();
            // In pick mode the steps below are skipped, including the module callbacks, the
            // session write and the coupon refresh.
            if (!mDetailCacheBean.isPickMode()) {
                long t7 = System.currentTimeMillis();
                long t8 = System.currentTimeMillis();
                if (mDetailCacheBean.getRoomCount() > 0
                        || mDetailCacheBean.isDetailResponseValidate() && mDetailCacheBean.isInEBKLike()) {
                    t7 = System.currentTimeMillis();
                    t8 = System.currentTimeMillis();
                }
                if (!mDetailCacheBean.hasSecondSplit()) {
                    // Queued 80 ms after the room list is drawn, and only when no second split
                    // request is pending.
                    Message delayedMessage = messageHandler.obtainMessage(1015);
                    messageHandler.sendMessageDelayed(delayedMessage, 80L);
                }
                long t9 = System.currentTimeMillis();
                // Every registered module gets result code 1 with an empty ResponseModel and
                // false.
                for (HotelDetailModule module : moduleMap.values()) {
                    module.onDataResponse(1, "", new ResponseModel(), false);
                }
                saveHotelInfoToSession();
                long t10 = System.currentTimeMillis();
                logPerformance("t1-t0:" + (t1 - t0));
                logPerformance("t3-t1:" + (t3 - t1));
                logPerformance("t4-t3:" + (t4 - t3));
                logPerformance("t5-t4:" + (t5 - t4));
                logPerformance("t6-t5:" + (t6 - t5));
                logPerformance("t7-t6:" + (t7 - t6));
                logPerformance("t8-t7:" + (t8 - t7));
                logPerformance("t9-t8:" + (t9 - t8));
                logPerformance("t10-t9:" + (t10 - t9));
                stat.uiCallbackEndAt = System.currentTimeMillis();
                logPerformance("ui total:" + (stat.uiCallbackEndAt - stat.uiCallbackAt));
                stat.logAllMetric();
                handleCouponReceiveResponse(mDetailCacheBean);
            }
        }
    }

    /**
     * Writes the current hotel info under "hotel_info", replacing any earlier value.
     */
    private void saveHotelInfoToSession() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 36) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 36).accessFunc(36, new Object[0], this);
            return;
        }
        String s = DetailRecordHelper.buildHotelInfo(mDetailCacheBean);
        Session.getSessionInstance().putAttribute("hotel_info", s);
    }

    private void logPerformance(String metric) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 37) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 37).accessFunc(37, new Object[]{metric}, this);
            return;
        }
        // Timing lines are written to the log only outside the production environment.
        if (!Env.isProductEnv()) {
            Log.d("performance", "" + metric);
        }
    }

    /**
     * Accepts any object but acts only on a HotelReceiveCouponCenterResponse while the cache bean
     * exists; anything else, including null, is ignored.
     */
    private void handleCouponReceiveResponse(Object body) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 38) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 38).accessFunc(38, new Object[]{body}, this);
            return;
        }
        if (body instanceof HotelReceiveCouponCenterResponse && mDetailCacheBean != null) {
            final HotelReceiveCouponCenterResponse response = (HotelReceiveCouponCenterResponse) body;
            // The response is stored before the modules refresh, so both views read the new data.
            mDetailCacheBean.setCouponReceiveResponse(response);
            mDetailCacheBean.receiveCouponServiceDone = true;

            HotelDetailModule module = getModule(HotelCouponModule.class.getName());
            if (module != null && module instanceof HotelCouponModule) {
                ((HotelCouponModule) module).refreshCouponData();
            }

            module = getModule(CouponPopupModule.class.getName());
            if (module != null && module instanceof CouponPopupModule) {
                CouponPopupModule couponPopupModule = (CouponPopupModule) module;
                if (couponPopupModule != null){
                    couponPopupModule.refreshAdapter();
                }
            }
        }
    }

    private void refreshCouponModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 39) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 39).accessFunc(39, new Object[0], this);
            return;
        }
        HotelDetailModule module = getModule(HotelCouponModule.class.getName());
        if (module != null && module instanceof HotelCouponModule) {
            ((HotelCouponModule) module).refreshCouponData();
        }
    }

    private void trackBasicPageView() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 40) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 40).accessFunc(40, new Object[0], this);
            return;
        }
        // 发送实时性埋点
        Map<String, Object> recordParam = DetailRecordHelper.buildBasicTraceMap(mDetailCacheBean, "1");
        // getActivity() is null once the fragment is detached; then no trace is sent.
        HotelDetailActivity act = (HotelDetailActivity) getActivity();
        if (act != null) {
            // The event name depends on whether the hotel is overseas.
            act.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_basic" : "o_hotel_inland_detail_basic",
                    recordParam);
        }
    }

    private void traceFinalWakeup(final boolean wakeupSuccess) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 41) != null) {
            // The flag is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 41).accessFunc(41, new Object[]{new Byte(wakeupSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Traces are built on a pool thread, off the calling thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("6a9f4a171aea6cb5e70600b64242d864", 1) != null) {
                    ASMUtils.getInterface("6a9f4a171aea6cb5e70600b64242d864", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Nothing is logged once the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Map<String, Object> traceMap = DetailRecordHelper.buildFilterRoomsTraceMap(mDetailCacheBean);

                HotelDetailActivity hotelDetailActivity = (HotelDetailActivity) getActivity();
                if (hotelDetailActivity != null) {
                    hotelDetailActivity.logTrace("o_hotel_filterRooms_trace", traceMap);
                }

                // The trace id log is only sent when a business code trace log is present.
                if (!StringUtil.emptyOrNull(mDetailCacheBean.getBusinessCodeTraceLog()) && hotelDetailActivity != null) {
                    hotelDetailActivity.logTrace("o_hotel_trace_id",
                            HotelLogUtil.printTraceIDLogforList(mDetailCacheBean.getBusinessCodeTraceLog(), mDetailCacheBean.getTraceIDTraceLog()));
                }
                if (hotelDetailActivity != null) {
                    HotelPageWakeUpTraceUtil.traceDetailFinalWakeupLog(HotelUrlHandler.getUriFormActivity(getActivity()),
                            wakeupSuccess, hotelDetailActivity.getPageCode());
                }

            }
        });
    }

    /**
     * 本地筛选完成，刷新页面
     */
    private void applyLocalFilterChange() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 42) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 42).accessFunc(42, new Object[0], this);
            return;
        }
        //需要更新cachebean
        mDetailCacheBean.updateRoomListForLocalFilterChange();
        // Both the eligible and ineligible room lists must be rebuilt before refreshRoomDisplay
        // reads them.
        mDetailCacheBean.updateIneligibleRoomListForLocalFilterChange();

        //刷新页面
        refreshRoomDisplay();
        requestRoomRecommend();
        requestRoomRecommendV2();
    }

    private void sendRoomListRequest() {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 43)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",43).accessFunc(43,new Object[0],this);
            return;
        }
        // The request is only sent when the flagship switch allows code 1012. The response comes
        // back to messageHandler as message 1012.
        if (FlagshipFeatureSwitch.shouldLoad(mDetailCacheBean, 1012)) {
            HotelRoomListRequest request = mDetailCacheBean.getHotelRoomListRequest();
            Message message = messageHandler.obtainMessage(1012);
            DetailSearchService.getInstance().sendRequest(request, message, "HotelRoomList");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",44)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",44).accessFunc(44,new Object[]{savedInstanceState},this);
            return;
        }
        // The current activity is set before super.onCreate runs.
        CtripBaseApplication.getInstance().setCurrentActivity((CtripBaseActivity) getActivity());
        super.onCreate(savedInstanceState);

        // stat is only created when it is still null, so an existing one keeps its values.
        if(stat==null){
            stat = new HotelDetailStat();
        }
        if (savedInstanceState != null) {
            String selectRoomKey = savedInstanceState.getString("selectRoomKey");
            // With a missing or empty key, selectedRoomInfo keeps its current value.
            if (!TextUtils.isEmpty(selectRoomKey)) {
                selectedRoomInfo = (HotelRoomInfoWrapper) Session
                        .getSessionInstance().getAttribute(selectRoomKey);
            }
        }

        stat.createAt = System.currentTimeMillis();

        calendarPresenter = new DetailBarHelper();
        // The page request comes from the intent and the saved state. Everything below that reads
        // the cache bean depends on it being set at 375.
        pageRequest = HotelDetailPageRequest.readPageRequest(
                getActivity().getIntent(), savedInstanceState);

        pageRequest.parseMapRoomFilterRootData(getActivity().getIntent());

        mDetailCacheBean.setHotelDetailPageRequest(pageRequest);
        mDetailCacheBean.setDefaultHotelDetailImageUrl(
                pageRequest.defaultImageUrl);
        mDetailCacheBean.setIsFlagShipStoreHotel();
        // Runs after setIsFlagShipStoreHotel so that init sees the flagship flag on the bean.
        FlagshipFeatureSwitch.init(mDetailCacheBean);
        updateGlobalDateCache();

        resetPriceDisplayState(true);

        // When the share image transition is shown, none of the requests below are sent from here.
        // The animation presenter gets messageHandler instead.
        if (!canShowShareImage()) {
            if (mDetailCacheBean.isPickMode() ||
                    (mDetailCacheBean.isFromList() && !mDetailCacheBean.isFromFirefly())) {
                sendRoomListService(true);
            }
            // Coupon data is not requested when the page was opened from a URL scheme.
            if (!mDetailCacheBean.isFromURLScheme()) {
                sendHotelDetailCouponReceiveService();
            }
            sendHotelDetailService();
        } else {
            transitionPresenter = new HotelTransitionAnimationPresenter(getActivity(),
                    messageHandler,
                    mDetailCacheBean.getShareImageRect(),
                    mDetailCacheBean.mImageBundle.getPreLoadLargeImageUrl(),
                    isShowLowStar());
        }

        // Loading state 1 is set whichever branch ran above.
        mDetailCacheBean.setLoadingState(HotelDetailWrapper.LOADING_STATE_LOADING);

        UploadImagePageRequest request = new UploadImagePageRequest();
        request.cityId = mDetailCacheBean.getHotelCityId();
        request.hotelId = mDetailCacheBean.getHotelId();
        request.hotelName = mDetailCacheBean.getHotelName();
        request.isOveasea = mDetailCacheBean.isOverseaHotel();
        // Stores only city, id, name and oversea flag under "active_hotel_detail_cache_bean", not
        // the cache bean itself.
        Session.getSessionInstance()
                .putAttribute("active_hotel_detail_cache_bean", request);

        stat.isOversea = mDetailCacheBean.isOverseaHotel();

        logMainPageMarketing();
        resetPriceDisplayState(true);

        registerReceivers();
        registerBackStackListener();

        stat.logOtherFromCreate("sendRoomList");
        refreshSessionId();
        CtripEventBus.register(this);
        // The order being modified answers a picked room on the event bus while the page lives.
        roomChangeController = new RoomChangeController(mCtripBaseActivity, mDetailCacheBean);
        roomChangeController.register();
        stat.createEnd = System.currentTimeMillis();
        // Listener is added to the application-wide foreground callbacks.
        ForegroundCallbacks.get(getActivity().getApplication()).addListener(foregroundListener);
        flagshipPresenter = new FlagshipPresenter(getActivity());
        flagshipPresenter.start();
        // The callback is set after start() has been called.
        flagshipPresenter.setCallback(flagshipCallback);
        updateCurrentPageData();
        hotelCallback.bindFragment(this);
    }

    private void updateGlobalDateCache() {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",45)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",45).accessFunc(45,new Object[0],this);
            return;
        }
        Intent intent = getActivity().getIntent();
        // The global date cache is updated only when the intent carries a data URI.
        if (intent != null && intent.getData() != null) {
            HotelGlobalDateCache.getInstance().update(mDetailCacheBean);
        }
    }

    private void updateCurrentPageData() {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",46)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",46).accessFunc(46,new Object[0],this);
            return;
        }
        FragmentActivity activity = getActivity();
        // Only a HotelDetailActivity host has page data to set; any other host is skipped.
        if (activity != null && activity instanceof HotelDetailActivity) {
            ((HotelDetailActivity) activity).setCurrentPageData();
        }
    }

    private void registerNativePage() {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",47)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",47).accessFunc(47,new Object[0],this);
            return;
        }
        // The page id is the hotel id followed by a fixed suffix, e.g. hotel id 123 gives
        // "123hotelDetailPage".
        String pageNumber = String.format("%dhotelDetailPage", pageRequest.hotelId);
        // 更新具体pageId
        ActivityStack.setActivityID(getActivity(), pageNumber);

        // Any callback already registered under this id is removed first, so only one is kept per
        // page id.
        CtripPageManager.instance().removePageCallback(pageNumber);
        CtripPageManager.instance().addNativePage(pageNumber, new OnPopPageCallback() {

            @Override
            public void popPageWithParamters(JSONObject info) {
                if(ASMUtils.getInterface("59603219861a15c6696d3b70c11afcfb",1)!=null){
                    ASMUtils.getInterface("59603219861a15c6696d3b70c11afcfb",1).accessFunc(1,new Object[]{info},this);
                    return;
                }
                // A null info is ignored. Recognised actions are room, food, favorite and
                // unfavorite; any other value does nothing.
                if (info != null) {
                    String actionType = info.optString("action");
                    if ("room".equals(actionType)) {
                        anchorFirstBasicRoomCorceWithOpenSubRooms();
                    } else if ("food".equals(actionType)) {
                        anchorFoodModule();
                    } else if ("favorite".equals(actionType)) {//收藏酒店
                        mDetailCacheBean.setCollectedStatus(true);
                    } else if ("unfavorite".equals(actionType)) {//取消收藏酒店
                        mDetailCacheBean.setCollectedStatus(false);
                    }
                }
            }
        });
    }

    private void unregisterNativePage() {
        if(ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",48)!=null){
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e",48).accessFunc(48,new Object[0],this);
            return;
        }
        // Built with the same format as in registerNativePage, so it removes the callback
        // registered there.
        String pageNumber = String.format("%dhotelDetailPage", pageRequest.hotelId);
        ActivityStack.removeActivity((CtripBaseActivity) getActivity());
        CtripPageManager.instance().removePageCallback(pageNumber);
    }

    /**
     * Order matters: the current session id has to be read before it is overwritten, or the press
     * id would get the new id. If no session cookie exists yet, whatever getCookie returns for it
     * becomes the press id.
     */
    private void refreshSessionId() {
        // When an interface is registered for this method index, it takes over the whole call and
        // nothing below runs. Every method here opens with the same guard, each with its own
        // index.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 49) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 49).accessFunc(49, new Object[0], this);
            return;
        }
        // The previous session id is kept as the press id before a new one is issued.
        String sessionId = HotelCookieBusiness.getCookie("htl-sessionId");
        HotelCookieBusiness.updateCookie("htl-pressionId", sessionId);
        sessionId = UUID.randomUUID().toString();
        mDetailCacheBean.sessionId = sessionId;
        HotelCookieBusiness.updateCookie("htl-sessionId", sessionId);
    }

    private void sendHotelDetailService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 50) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 50).accessFunc(50, new Object[0], this);
            return;
        }
        if (FlagshipFeatureSwitch.shouldSendRequest(mDetailCacheBean, 1000)) {
            mDetailCacheBean.setIsHotelDetailServiceProcessing(true);
            mDetailCacheBean.lazyLoadStateModel.setState(2);
            Message msg = messageHandler.obtainMessage(1000);//请求详情接口
            DetailSearchService.getInstance().sendHotelDetailRequest(mDetailCacheBean.getHotelDetailRequest(), msg);
        }
    }

    public void sendHotelDetailCouponReceiveService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 51) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 51).accessFunc(51, new Object[0], this);
            return;
        }
        if (FlagshipFeatureSwitch.shouldSendRequest(mDetailCacheBean, 1016)) {
            Message msg = messageHandler.obtainMessage(1016);
            HotelDetailRequests.getInstance().requestCouponCenter(mDetailCacheBean, msg, getActivity());
        }
    }

    private void saveRoomFilter() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 52) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 52).accessFunc(52, new Object[0], this);
            return;
        }
        mDetailCacheBean.getRoomFilterRoot().save();
    }

    /**
     * Marks the list as loading and refreshes the modules before anything is sent, so the loading
     * state shows while the request is in flight.
     */
    public void doSendRoomListServiceV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 53) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 53).accessFunc(53, new Object[0], this);
            return;
        }
        if (FlagshipFeatureSwitch.shouldSendRequest(mDetailCacheBean, 1001)) {
            mDetailCacheBean.invalidate();
            mDetailCacheBean.setLoadingState(HotelDetailWrapper.LOADING_STATE_LOADING);
            refreshRoomModules();

            Message msg = messageHandler.obtainMessage(1001);
            saveRoomFilter();
            // arg1 is always 0 here. arg2 becomes 4097 only when the ineligible list is shown;
            // otherwise it keeps the default 0 from obtainMessage.
            msg.arg1 = 0;
            // The second invalidate comes after saveRoomFilter, so anything derived from the
            // filter is invalidated again once the filter has been stored.
            mDetailCacheBean.invalidate();
            // Minimum-price tracing runs only when it is enabled and the page was opened from the
            // list.
            mDetailCacheBean.setIsFirstTraceMinPriceInfo(MinPriceTraceHelper.isTraceEnabled() && mDetailCacheBean.isFromList());
            HotelRoomListRequest request;
            if (mDetailCacheBean.isShowIneligibleRoomList()) {
                request = mDetailCacheBean.getHotelRoomListRequest(1);
                msg.arg2 = 4097;
            } else {
                request = mDetailCacheBean.getHotelRoomListRequest();
                mDetailCacheBean.getNormalRoomListHelper().clearIneligibleRooms();
            }
            mDetailCacheBean.setFirstSendRoomListService(false);
            // Passes the codes of the ineligible-room request (1022) and the price-refresh request
            // (1023) to addPendingTip before a new list request goes out.
            cancelPendingRoomRequests();
            DetailSearchService.getInstance().sendRoomListRequest(request, msg, stat);
        }
    }

    private void cancelPendingRoomRequests() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 54) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 54).accessFunc(54, new Object[0], this);
            return;
        }
        addPendingTip(1022);
        addPendingTip(1023);
    }

    /**
     * A token is stored under 1022 only when the sender returns a model. When the ineligible list
     * is not shown, no request is made and only the normal list's ineligible rooms are cleared.
     */
    public void sendIneligibleRoomListService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 55) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 55).accessFunc(55, new Object[0], this);
            return;
        }
        if (!FlagshipFeatureSwitch.shouldSendRequest(mDetailCacheBean, 1022)) {
            return;
        }

        if (mDetailCacheBean.isShowIneligibleRoomList()) {
            Message msg = messageHandler.obtainMessage(1022);
            // The old ineligible data is reset and the loading flag is raised before the request,
            // so nothing stale is shown while it loads.
            mDetailCacheBean.resetIneligibleRoomListRoomData();
            mDetailCacheBean.setIsLoadingIneligibleRoomList(true);
            SenderResultModel model = DetailSearchService.getInstance()
                    .sendRoomListRequest(mDetailCacheBean.getHotelRoomListRequest(2), msg, stat);
            if (model != null) {
                putSessionToken(1022, model.getToken());
            }

        } else {
            mDetailCacheBean.getNormalRoomListHelper().clearIneligibleRooms();
        }

    }

    public void sendRoomListPriceRefreshService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 56) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 56).accessFunc(56, new Object[0], this);
            return;
        }
        if (!FlagshipFeatureSwitch.shouldSendRequest(mDetailCacheBean, 1023)) {
            return;
        }
        // The refresh is sent only when this remark equals exactly "1". Any other value, including
        // a missing one, skips it, because "1".equals(null) is false.
        if (!"1".equals(HotelCacheableDB.instance().getRemarkSpecialOfferByID(152061))) {
            return;
        }
        Message msg = messageHandler.obtainMessage(1023);
        SenderResultModel model = DetailSearchService.getInstance()
                .sendRoomListRequest(mDetailCacheBean.getHotelRoomListRequest(3), msg, stat);
        if (model != null) {
            putSessionToken(1023, model.getToken());
        }
    }

    /**
     * Order is required: the ineligible helper is cleared, parsed and built before its rooms are
     * merged into the normal list and the filters are updated. The display refreshes last. If the
     * ineligible list is no longer shown, the response is dropped.
     */
    private void onRoomListResponse(HotelRoomListResponse resposne) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 57) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 57).accessFunc(57, new Object[]{resposne}, this);
            return;
        }
        if (!mDetailCacheBean.isShowIneligibleRoomList()) {
            mDetailCacheBean.getNormalRoomListHelper().clearIneligibleRooms();
            return;
        }

        mDetailCacheBean.getIneligibleRoomListHelper().clearResponse();
        mDetailCacheBean.getIneligibleRoomListHelper().setRoomListResponse(resposne);
        mDetailCacheBean.getIneligibleRoomListHelper().getBasicRoomModels();
        mDetailCacheBean.getNormalRoomListHelper().mergeIneligibleResponse(resposne);
        mDetailCacheBean.updateNormalUnusableFiltersByIneligibleRoomListResponse();
        refreshRoomDisplay();
    }

    private void onPriceRefreshResponse(HotelRoomListResponse resposne) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 58) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 58).accessFunc(58, new Object[]{resposne}, this);
            return;
        }
        // A null response, or a refresh no longer wanted, is ignored without telling the modules.
        if (resposne == null || !mDetailCacheBean.isShouldSendRoomListPriceRefreshService()) {
            return;
        }
        mDetailCacheBean.handlePriceRefreshRoomListResponse(resposne);
        // Every module gets code 11 with an empty ResponseModel, and the failure path sends the
        // same, so modules redraw on either outcome.
        for (HotelDetailModule module : moduleMap.values()) {
            module.onDataResponse(11, "", new ResponseModel(), false);
        }
    }

    private void onPriceRefreshFail() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 59) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 59).accessFunc(59, new Object[0], this);
            return;
        }
        // Unlike the success path, this one tolerates a null cache bean, module map or module.
        if (mDetailCacheBean != null) {
            mDetailCacheBean.handlePriceRefreshRoomListFail();
            if (moduleMap != null) {
                for (HotelDetailModule module : moduleMap.values()) {
                    if (module != null) {
                        module.onDataResponse(11, "", new ResponseModel(), false);
                    }
                }
            }
        }
    }

    /*[F] 埋点*/
    private void logMainPageMarketing() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 60) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 60).accessFunc(60, new Object[0], this);
            return;
        }
        // Builds "hotel_detail_" + "inland_" or "oversea_" + hotel id + "_main_" + check-in + "_"
        // + check-out. For example, inland hotel 123 gives
        // "hotel_detail_inland_123_main_<checkIn>_<checkOut>".
        StringBuilder sb = new StringBuilder();
        sb.append("hotel_detail_");
        if (mDetailCacheBean.isOverseaHotel()) {
            sb.append("oversea_");
        } else {
            sb.append("inland_");
        }
        sb.append(mDetailCacheBean.getHotelId() + "_").append("main_")
                .append(mDetailCacheBean.getCheckInDate() + "_").append(mDetailCacheBean.getCheckOutDate());
        CtripActionLogUtil.logMarketing(sb.toString(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 61) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 61)
                    .accessFunc(61, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // With no cache bean, the method returns here and listView, the holders and the modules
        // all stay unset.
        if (mDetailCacheBean == null) {
            return;
        }
        bottomBarPresenter = new HotelBottomBarPresenter(this, (ViewGroup) view.findViewById(906560987),
                messageHandler, "detail");
        // startTime1 times the whole method; startTime/endTime time only refreshBaseHotelDetail.
        long startTime1 = System.currentTimeMillis();
        long startTime;
        long endTime;
        bindRoomIdToggle(view);
        bindGroupStyleToggle(view);
        installTouchCallback();
        listView = (PinnedHeaderCtripBottomRefreshListView) view.findViewById(906559578);
        listView.setItemsCanFocus(true);
        listView.setOnScrollListener(scrollListener);//listView滚动监听
        listView.setOnItemClickListener(this);
        listView.setIsLuxHotel(isLuxHotelMode());
        BasicRoomSelector.bindListView(listView);

        rootView = view.findViewById(1007092046);
        bottomBarView = view.findViewById(1007092048);
        draggableLayout = (DraggableLayout) view.findViewById(1007092049);
        if (isLuxHotelMode()) {
            draggableLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            rootView.setVisibility(View.VISIBLE);
        }

        initTitleBar(view);

        // Flagship store hotels get no basic info header here, which is why the holder is checked
        // through hasBasicInfoHolder before use.
        if (!mDetailCacheBean.isFlagShipStoreHotel()) {
            View basicHolderView = initBasicInfoHolder();
            listView.addHeaderView(basicHolderView);
            setupTouchHandleView(view);
        }
        // DetailPickState is static. Both branches write pickMode so a value from an earlier page
        // cannot carry over. extendMode is written only in pick mode.
        if (mDetailCacheBean.isPickMode()) {
            DetailPickState.pickMode = true;
            DetailPickState.extendMode = mDetailCacheBean.isExtend();
        } else {
            DetailPickState.pickMode = false;
        }
        // The header view is added before setAdapter; older Android versions reject addHeaderView
        // once an adapter is set.
        listView.setAdapter(groupListAdapter);
        listView.setCeiling(0);
        initRoomListHelper();
        attachModules();
        createRoomListAdapter();
        buildHeaderAdapterInfos();

        // The adapter is bound to the selector and room list modules only after attachModules has
        // run.
        bindModule(BasicRoomSelector.class.getName(), groupListAdapter);
        bindModule(RoomListModule.class.getName(), groupListAdapter);

        mHotelDetailTitleBarHolder.bindTitle(mDetailCacheBean);
        if (mDetailCacheBean.hasDetailHeader()) {
            setSuperStarLevelImage();
            if (hasBasicInfoHolder()) {
                mHotelDetailBasicInfoHolder.bindBasicInfo(mDetailCacheBean, mDetailCacheBean.isFromList());
                mHotelDetailBasicInfoHolder.bindExtraInfo(mDetailCacheBean);
            }
        }
        if (mDetailCacheBean.isPickMode() && hasBasicInfoHolder()) {
            mHotelDetailBasicInfoHolder.applyPickMode();
        }
        // Loading state 1 is set before the first refreshRoomDisplay, so the list first draws as
        // loading.
        mDetailCacheBean.setLoadingState(HotelDetailWrapper.LOADING_STATE_LOADING);

        groupListAdapter.notifyDataSetChanged();
        refreshRoomDisplay();
        startTime = System.currentTimeMillis();
        refreshBaseHotelDetail(mDetailCacheBean);
        endTime = System.currentTimeMillis();

        long endTime1 = System.currentTimeMillis();
        logPerformance("refreshBaseHotelDetail 1:" + (endTime - startTime));
        logPerformance("onViewCreate :" + (endTime1 - startTime1));

        backToTopView = view.findViewById(906560057);
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("ff1ca4751f1975cdb0359f636048a378", 1) != null) {
                    ASMUtils.getInterface("ff1ca4751f1975cdb0359f636048a378", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                anchorDetailTop();
            }
        });
        refreshSpecialOfferState();
        mDetailCacheBean.visitedDate = DateUtil.getCurrentTime();
        showJumpToListBubble(view);
    }

    private void setSuperStarLevelImage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 62) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 62).accessFunc(62, new Object[0], this);
            return;
        }
        if (mDetailCacheBean != null && mHotelDetailBasicInfoHolder != null && !mDetailCacheBean.isOverseaHotel()) {
            mHotelDetailBasicInfoHolder.showSuperStarLevelImage(mDetailCacheBean.getSuperStarLevelImageUrl());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 63) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 63).accessFunc(63, new Object[]{outState}, this);
            return;
        }
        // Only the key goes into the bundle; the room object itself goes into Session. For
        // example, hashCode 12345 gives the key "selectRoom:12345".
        if (selectedRoomInfo != null) {
            String key = "selectRoom:" + hashCode();
            outState.putString("selectRoomKey", key);
            Session session = Session.getSessionInstance();
            session.putAttribute(key, selectedRoomInfo);
        }
        if (pageRequest != null) {
            pageRequest.saveToBundle(outState);
        }
        // super runs after this class's entries are written.
        super.onSaveInstanceState(outState);
    }

    private void refreshRoomDisplay() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 64) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 64).accessFunc(64, new Object[0], this);
            return;
        }
        refreshRoomList();
    }

    private void refreshBaseHotelDetail(HotelDetailWrapper detailResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 65) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 65).accessFunc(65, new Object[]{detailResponse}, this);
            return;
        }
        logPerformance("refreshBaseHotelDetail:enter");
        if (mDetailCacheBean.hasDetailHeader() && hasBasicInfoHolder()) {
            mHotelDetailBasicInfoHolder.bindHotelDetail(detailResponse);
        }
        // The flagship block below runs after this branch, so its title style and background are
        // applied last. In the non-pick case the title is shown only when a basic info holder
        // exists.
        if (mDetailCacheBean.isPickMode()) {
            mHotelDetailTitleBarHolder.updateTitleStyle();
            if (hasBasicInfoHolder()) {
                mHotelDetailBasicInfoHolder.applyPickMode();
                mHotelDetailBasicInfoHolder.bindExtraInfo(mDetailCacheBean);
            }
        } else {
            if (hasBasicInfoHolder()) {
                mHotelDetailTitleBarHolder.titleContainer.setVisibility(View.VISIBLE);
                mHotelDetailTitleBarHolder.bindTitle(mDetailCacheBean);
            }
        }
        if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
            mHotelDetailTitleBarHolder.bindTitle(mDetailCacheBean);
            mHotelDetailTitleBarHolder.updateTitleStyle();
            mHotelDetailTitleBarHolder.updateMenu();
            mHotelDetailTitleBarHolder.updateBackground();
        }
    }

    private boolean hasBasicInfoHolder() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 66) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 66)
                    .accessFunc(66, new Object[0], this)).booleanValue();
        }
        return mHotelDetailBasicInfoHolder != null;
    }

    /**
     * Only the bottom bar and status modules get code 4; a module that is not registered is
     * skipped.
     */
    private void notifyBusinessModules2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 67) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 67).accessFunc(67, new Object[0], this);
            return;
        }
        BottomBarModule bottomBarModule = ((BottomBarModule) this.getModule(BottomBarModule.class.getName()));
        if (bottomBarModule != null) {
            bottomBarModule.onDataResponse(4, "", new ResponseModel(), false);
        }
        StatusModule statusModule = ((StatusModule) this.getModule(StatusModule.class.getName()));
        if (statusModule != null) {
            statusModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    private void notifyRoomListModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 68) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 68).accessFunc(68, new Object[0], this);
            return;
        }
        RoomListModule roomListModule = (RoomListModule) getModule(RoomListModule.class.getName());
        if (roomListModule != null) {
            // The action is sent with an empty string and a fresh ResponseModel. If getModule
            // returns null, nothing happens.
            roomListModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    public void logDetailTrace(String key, Object value) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 69) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 69).accessFunc(69, new Object[]{key, value}, this);
            return;
        }
        // This cast assumes the host is a HotelDetailActivity. Any other host throws
        // ClassCastException before the null check.
        HotelDetailActivity activity = (HotelDetailActivity) getActivity();
        if (activity != null) {
            activity.logTrace(key, value);
        }
    }

    private void resetPriceDisplayState(boolean resetTotalPrice) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 70) != null) {
            // The dispatcher takes Object arguments, so the boolean is passed boxed as a Byte: 1
            // for true, 0 for false.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 70).accessFunc(70, new Object[]{new Byte(resetTotalPrice ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (resetTotalPrice) {
            if (mDetailCacheBean != null) {
                // A value of zero or below always turns total-price display off. A positive value
                // other than 2 is stored as is, but total display stays off.
                int viewTotalPrice = mDetailCacheBean.getViewTotalPrice();
                // 2 means the total room price is shown
                if (viewTotalPrice > 0) {
                    DetailViewState.isViewTotalPrice = viewTotalPrice == 2;
                    DetailViewState.viewTotalPrice = viewTotalPrice;
                    mDetailCacheBean.setDisplayTotalRoomPrice(viewTotalPrice == 2);
                    // The selected night count is copied to the room filter only when the server
                    // value is positive.
                    HotelRoomFilterRoot.selectNights = DetailViewState.selectNights;
                } else {
                    DetailViewState.viewTotalPrice = 0;
                    DetailViewState.isViewTotalPrice = false;
                    mDetailCacheBean.setDisplayTotalRoomPrice(false);
                }
            }
            // After either branch, the flag is re-read from the cache bean, which replaces the
            // value set above. The selection then goes back to the first group and child.
            DetailViewState.isViewTotalPrice = mDetailCacheBean.isViewTotalPrice();
            DetailViewState.selectedGroup = 0;
            DetailViewState.selectedChild = 0;
        }
        // These two steps run whether or not resetTotalPrice is set. Every call clears the
        // selected room key.
        DetailViewState.isOverseaHotel = mDetailCacheBean.isOverseaHotel();
        DetailViewState.selectedRoomKey = "";
    }

    private void registerBackStackListener() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 71) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 71).accessFunc(71, new Object[0], this);
            return;
        }
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (ASMUtils.getInterface("b43f31f67d070810b6cf7d1c8a674662", 1) != null) {
                    ASMUtils.getInterface("b43f31f67d070810b6cf7d1c8a674662", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Session attributes are processed only once the back stack is empty, after the
                // last pushed fragment has been popped.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    handleSessionAttributes();
                }
            }
        });
    }

    private void bookRoom(HotelRoomInfoWrapper wrapper, boolean flag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 72) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 72).accessFunc(72, new Object[]{wrapper, new Byte(flag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The flag is stored before the date check, so it is kept even when booking stops on an
        // invalid date.
        lastBookFlag = flag;
        // For an invalid check-in date, the only effect is the error popup. The price module and
        // room record are not touched.
        if (!HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getHotelCityId(), mDetailCacheBean.getCheckInDate(), mDetailCacheBean.isTodayBeforeDawn())) {
            HotelUtils.popupDateErrors(getActivity(), "");
            return;
        }
        DetailPriceModule.getInstance().setRoomInfo(wrapper, mDetailCacheBean);
        DetailRecordHelper.recordRoom(wrapper, mDetailCacheBean, bookingController);
        // DaYu rooms use their own booking path and leave selectedRoomInfo unchanged.
        if (RoomInfo.isDaYu(wrapper)) {
            HotelActionLogUtil.logCode("c_dayu_book");
            DetailRecordHelper.bookDaYuRoom(wrapper, getActivity(), bookingController);
        } else {
            selectedRoomInfo = wrapper;
            // The jump layer is shown only when the room is both a vest and a jump-layer room.
            // Otherwise booking goes straight to prepareBook.
            if (wrapper.isVest() && wrapper.isJumpLayer()) {
                bookingController.showJumpLayer(DetailRecordHelper.buildJumpLayerInfo(wrapper, (CtripBaseActivity) getActivity()), wrapper, flag);
            } else {
                prepareBook(wrapper, flag);
            }
        }
    }

    @Override
    public void startBookFromRN() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 73) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 73).accessFunc(73, new Object[0], this);
            return;
        }
        // In pick mode without extend, the default room is only marked selected and the list
        // redrawn. In every other case it is booked, with isDetailLoaded as the flag.
        if(mDetailCacheBean.isPickMode() && !mDetailCacheBean.isExtend()){
            mDetailCacheBean.setSelectedRoom(RoomDialog.defaultRoom);
            groupListAdapter.notifyDataSetChanged();
        }else{
            bookRoom(RoomDialog.defaultRoom, this.isDetailLoaded);
        }
    }

    @Override
    public void updateFavoriteState(String collectedStatus) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 74) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 74).accessFunc(74, new Object[]{collectedStatus}, this);
            return;
        }
        // Only "1" and "0" change the collected state. Null or any other value leaves it as it
        // was.
        if ("1".equals(collectedStatus)) {
            mDetailCacheBean.setCollectedStatus(true);
        } else if ("0".equals(collectedStatus)) {
            mDetailCacheBean.setCollectedStatus(false);
        }
        // The bar takes the state again (no new part arrived, state 0).
        if (bottomBarPresenter != null) {
            bottomBarPresenter.refreshView(0, mDetailCacheBean.getBottomBarViewData());
        }
    }

    @Override
    public void openSubRoomRN() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 75) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 75).accessFunc(75, new Object[0], this);
            return;
        }
        applyBasicRoom(RoomDialog.subRoomModel);
    }

    private void handleSessionAttributes() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 76) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 76).accessFunc(76, new Object[0], this);
            return;
        }
        // removeAttribute takes both entries out of the session, so each is acted on at most once.
        // Both are removed even when only one is used.
        HotelBasicRoomViewModel basicRoomViewModel = (HotelBasicRoomViewModel) Session.getSessionInstance().removeAttribute("basic_room");
        HotelRoomInfoWrapper subRoomWrapper = (HotelRoomInfoWrapper) Session.getSessionInstance().removeAttribute("sub_room");
        // A sub room takes priority. When one is present, the basic room is ignored.
        if (subRoomWrapper != null) {
            // hasAttribute is checked first because unboxing a missing attribute as Boolean would
            // throw NullPointerException.
            if (Session.getSessionInstance().hasAttribute("submit_sub_room")
                    && (Boolean) Session.getSessionInstance().removeAttribute("submit_sub_room")) {
                bookRoom(subRoomWrapper, false);
            }
        } else if (basicRoomViewModel != null && Session.getSessionInstance().hasAttribute("open_sub_room")) {
            // true applies the basic room to the current list. false reloads the room list for
            // that room.
            if ((Boolean) Session.getSessionInstance().removeAttribute("open_sub_room")) {
                applyBasicRoom(basicRoomViewModel);
            } else {
                loadBasicRoomList(basicRoomViewModel);
            }
        }
    }

    private void applyBasicRoom(HotelBasicRoomViewModel selected) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 77) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 77).accessFunc(77, new Object[]{selected}, this);
            return;
        }
        roomListPresenter.selectBasicRoom(selected);
        groupListAdapter.notifyDataSetChanged();
    }

    private void loadBasicRoomList(HotelBasicRoomViewModel selected) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 78) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 78).accessFunc(78, new Object[]{selected}, this);
            return;
        }
        // The selected room id and index are set, and filters cleared, before the room list
        // request is sent.
        selectedRoomId = selected.roomBasicInfo.roomID;
        selectedRoomIndex = 1;
        clearRoomFilterSelections();
        doSendRoomListServiceV2();
    }

    private void registerReceivers() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 79) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 79).accessFunc(79, new Object[0], this);
            return;
        }
        // The price-change receiver is registered on the application context, so it stays active
        // until unregisterReceivers runs. The local receiver needs an activity and is skipped
        // without one.
        IntentFilter intentFilter = new IntentFilter("hotelorder.pricechange.broadcast");
        CtripBaseApplication.getInstance().registerReceiver(broadcastReceiver2, intentFilter);
        if (getActivity() != null) {
            H5HotelBusinessJob.setCurrentContext(getActivity());
            intentFilter = new IntentFilter();
            intentFilter.addAction("h5_reset_basic_room");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unregisterReceivers() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 80) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 80).accessFunc(80, new Object[0], this);
            return;
        }
        // Exceptions here are swallowed. Android throws IllegalArgumentException when
        // unregistering a receiver that was never registered, for example when there was no
        // activity at registration.
        try {
            CtripBaseApplication.getInstance().unregisterReceiver(broadcastReceiver2);
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
        }
    }

    private void handleFilterChange(Intent intent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 81) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 81).accessFunc(81, new Object[]{intent}, this);
            return;
        }
        // The extra must be present and true. Only the student filter is reset, and only when the
        // cache bean exists.
        if (intent != null && intent.hasExtra("hotelorder.filterchange.broadcast")
                && intent.getBooleanExtra("hotelorder.filterchange.broadcast", false)) {
            if (mDetailCacheBean != null) {
                mDetailCacheBean.resetStudentFilter();
            }
        }
    }

    public void gotoSubRoomDetail(HotelRoomInfoWrapper hotelRoomInfoWrapper, int j, int i, String leavesText) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 83) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 83).accessFunc(83, new Object[]{hotelRoomInfoWrapper, new Integer(j), new Integer(i), leavesText}, this);
            return;
        }
        DetailPriceModule.getInstance().setRoomInfo(hotelRoomInfoWrapper, mDetailCacheBean);
        // The night count comes from the check-in and check-out date strings, adjusted by the
        // before-dawn flag.
        int dayCount = HotelUtil.getDayCount(mDetailCacheBean.getCheckInDate().toString(), mDetailCacheBean.getCheckOutDate().toString(), mDetailCacheBean.isOrderBeforeDawn());
        int quantity = mDetailCacheBean.getQuantity();
        boolean isOverseaHotel = mDetailCacheBean.isOverseaHotel();
        boolean isPickMode = mDetailCacheBean.isPickMode();
        List<RoomFoodOptionInfo> roomFoodOptionList = mDetailCacheBean.getRoomFoodOptionList();
        boolean isShowRoomDialogPriceInfoByService = mDetailCacheBean.isShowRoomDialogPriceInfoByService();
        boolean dispalyTotalRoomPrice = mDetailCacheBean.isDisplayTotalRoomPrice();
        boolean isShowMINJUUI = mDetailCacheBean.isShowMINJUUI();
        String netStarGroupId = mDetailCacheBean.getNetStarGroupId();
        // The dialog type is 3 in pick mode and 1 otherwise.
        int roomDialogType = isPickMode ? 3 : 1;
        // The total price is shown only for an overseas hotel that also has total-room-price
        // display on.
        boolean showTotalPrice = mDetailCacheBean.isOverseaHotel() && mDetailCacheBean.isDisplayTotalRoomPrice();
        boolean isShowNewPriceStyle = mDetailCacheBean.isShowNewPriceStyle();
        String hotelChildrenPolicyText = mDetailCacheBean.getHotelChildrenPolicyText(hotelRoomInfoWrapper.getBaseRoomInfo() != null ? hotelRoomInfoWrapper.getBaseRoomInfo().textDicts : null);
        RoomDialog.openRoomDialog(hotelRoomInfoWrapper, getActivity(), dayCount, quantity, isOverseaHotel, isPickMode, leavesText, roomFoodOptionList, isShowRoomDialogPriceInfoByService, dispalyTotalRoomPrice, isShowMINJUUI, "", netStarGroupId, mDetailCacheBean.opChatUnReadMessageCount, roomDialogType, "", "", showTotalPrice, isShowNewPriceStyle, mDetailCacheBean.shouldShowAddPrice(), "", hotelChildrenPolicyText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the void methods, the dispatcher's result is returned here as the created view.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 84) != null) {
            return (View) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 84).accessFunc(84, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Timestamps are taken for the performance log, but only the cached-view path logs them.
        stat.inflateAt = System.currentTimeMillis();

        View inflatedView = null;
        if (!mDetailCacheBean.isPickMode() && mDetailCacheBean.isFromList()) {
            // reuse the view pre-inflated while the list page was shown
            inflatedView = ViewCache.getInstance().getView(1006829679);
            // A cached view may still be attached to an earlier parent. Adding a view that already
            // has a parent throws IllegalStateException, so it is detached first.
            if (inflatedView.getParent() != null) {
                ((ViewGroup) inflatedView.getParent()).removeView(inflatedView);
            }
            stat.inflateEnd = System.currentTimeMillis();
            logPerformance("onCreateView:" + (stat.inflateEnd - stat.inflateAt));

            // The flagship background is applied only on the cached-view path.
            applyFlagshipBackground(inflatedView);
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            inflatedView = inflater.inflate(1006829679, container, false);
        }

        return inflatedView;
    }

    private void applyFlagshipBackground(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 85) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 85).accessFunc(85, new Object[]{view}, this);
            return;
        }
        if (mDetailCacheBean.isFlagShipStoreHotel()) {
            view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
    }

    private void addFireflyHeader() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 86) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 86).accessFunc(86, new Object[0], this);
            return;
        }
        final HotelFireflyRedPacketDescription descriptionModel = mDetailCacheBean.getFireflyRedPacketDescriptionModel();
        // The header is built only when the description, tag detail, tag description, tag info and
        // placeholder value are all present and non-empty.
        if (descriptionModel != null && descriptionModel.roomTagDetail != null && !StringUtil.emptyOrNull(descriptionModel.roomTagDetail.tagDescription) && descriptionModel.roomTagDetail.roomTagInfo != null && !StringUtil.emptyOrNull(descriptionModel.roomTagDetail.roomTagInfo.mainTagPlaceHolderValue)) {
            fireflyAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("Test") {

                @Override
                public View onCreatePinnedHeaderView() {
                    if (ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 2) != null) {
                        return (View) ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 2).accessFunc(2, new Object[0], this);
                    }
                    // Apart from the dispatcher case, no pinned header is provided.
                    return null;
                }

                @Override
                public View onCreateHeaderView() {
                    if (ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 1) != null) {
                        return (View) ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 1).accessFunc(1, new Object[0], this);
                    }
                    View fhhead = View.inflate(HotelDetailPeaCockFragment.this.getActivity(), 906166334, null);
                    HotelTagsView tag = (HotelTagsView) fhhead.findViewById(906559765);
                    TextView des = (TextView) fhhead.findViewById(906559766);
                    des.setText(descriptionModel.roomTagDetail.tagDescription);
                    HotelTagDetail tagDetail = descriptionModel.roomTagDetail;
                    HotelTagViewModel itemm = HotelCacheableDB.instance().getMarketTag(tagDetail.roomTagInfo, "", new PriceType());
                    // When getMarketTag returns null, an empty list is passed, so the tag view
                    // gets no tags.
                    List vlist = new ArrayList<>();
                    if (itemm != null) {
                        vlist.add(itemm);
                    }
                    HotelSaleTagHolder.createTagViews(tag, vlist);
                    // The root is tagged "header" so it can be told apart from other views.
                    fhhead.setTag("header");
                    return fhhead;
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo3) {
                    // Apart from the dispatcher call, header handling does nothing.
                    if (ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 3) != null) {
                        ASMUtils.getInterface("3d1ec8d5084286bb41ff21eb8089bcb9", 3).accessFunc(3, new Object[]{adapterInfo3}, this);
                    }
                }

            }, false);
            // remainTime is scaled to milliseconds, so a value of 30 posts the runnable after
            // 30000 ms. The 1000L keeps the product a long, so large values do not overflow int.
            mainHandler.removeCallbacks(delayedRunnable);
            mainHandler.postDelayed(delayedRunnable, 1000L * descriptionModel.remainTime);
        }
    }

    /**
     * 刷新点评模块
     */
    private void refreshCommentModule() {
        // Like every method here, this first asks ASMUtils for a replacement registered under this
        // class key and method index. When one exists it runs with the same arguments and the body
        // below is skipped, so edits to the body have no effect while a replacement is registered.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 98) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 98).accessFunc(98, new Object[0], this);
            return;
        }
        // Modules are looked up by class name. When none is registered under that name the refresh
        // does nothing, so each refresh method below can be called before its module exists and
        // just returns.
        CommentListModule commentListModuleCommand = (CommentListModule) getModule(CommentListModule.class.getName());
        if (commentListModuleCommand != null) {
            // The refresh reuses the business-response entry point with an empty ResponseModel and
            // false as the last argument. The other module refreshes follow the same pattern, and
            // only the price module is passed 12 instead of 4.
            commentListModuleCommand.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新map
     */
    private void refreshMapModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 99) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 99).accessFunc(99, new Object[0], this);
            return;
        }
        MapModuleCommand mapModuleCommand = (MapModuleCommand) getModule(MapModuleCommand.class.getName());
        if (mapModuleCommand != null) {
            mapModuleCommand.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    private void refreshPolicyModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 100) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 100).accessFunc(100, new Object[0], this);
            return;
        }
        DetailCommentModule policyModule = (DetailCommentModule) getModule(DetailCommentModule.class.getName());
        if (policyModule != null) {
            policyModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新设施模块
     */
    private void refreshFacilityModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 101) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 101).accessFunc(101, new Object[0], this);
            return;
        }
        DetailFacilityModule policyModule = (DetailFacilityModule) getModule(DetailFacilityModule.class.getName());
        if (policyModule != null) {
            policyModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新提示模块
     */
    private void refreshNoticeModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 102) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 102).accessFunc(102, new Object[0], this);
            return;
        }
        DetailNoticeModule noticeModule = (DetailNoticeModule) getModule(DetailNoticeModule.class.getName());
        if (noticeModule != null) {
            noticeModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    private void refreshTagModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 103) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 103).accessFunc(103, new Object[0], this);
            return;
        }
        DetailPolicyModule policyModule = (DetailPolicyModule) getModule(DetailPolicyModule.class.getName());
        if (policyModule != null) {
            policyModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新Promotion模块
     */
    private void refreshPromotionModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 104) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 104).accessFunc(104, new Object[0], this);
            return;
        }
        DetailPromotionModule promotionModule = (DetailPromotionModule) getModule(DetailPromotionModule.class.getName());
        if (promotionModule != null) {
            promotionModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新推荐模块
     */
    private void refreshRecommendModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 105) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 105).accessFunc(105, new Object[0], this);
            return;
        }
        DetailRecommendModule promotionModule = (DetailRecommendModule) getModule(DetailRecommendModule.class.getName());
        if (promotionModule != null) {
            promotionModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新地图位置
     */
    private void refreshMapTagModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 106) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 106).accessFunc(106, new Object[0], this);
            return;
        }
        DetailMapModule mapModule = (DetailMapModule) getModule(DetailMapModule.class.getName());
        if (mapModule != null) {
            mapModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }


    /**
     * Firefly state is cleared only when the countdown is exactly zero and mainHandler exists. A
     * missing description, a null mainHandler or any other remainTime leaves everything in place.
     */
    private void clearExpiredFirefly() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 87) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 87).accessFunc(87, new Object[0], this);
            return;
        }
        HotelFireflyRedPacketDescription prompt = mDetailCacheBean.getFireflyRedPacketDescriptionModel();
        if (prompt != null) {
            if (mainHandler != null) {
                if (prompt.remainTime == 0L) {
                    //倒计时完成
                    fireflyAdapterInfo = null;
                    // The adapter entry, the cached red packet and the stored firefly hotel are
                    // cleared together, so none of them outlives the others.
                    mDetailCacheBean.setfireflyRedPacketInfo(null);
                    HotelUtils.clearFireflyHotel();
                }
            }
        }
    }

    private void traceFireflyGet() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 88) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 88).accessFunc(88, new Object[0], this);
            return;
        }
        // No trace is sent once the fragment's view is gone.
        if (getView() == null) {
            return;
        }
        List<FireflyInfo> list = mDetailCacheBean.getFireflyInfos();
        // A null list sends nothing, an empty list reports false and any entry reports true.
        if(list!=null) {
            if (list.size() == 0) {
                SharedUtils.traceHotelFireflyGet(false);
            } else {
                SharedUtils.traceHotelFireflyGet(true);
            }
        }
    }

    private void initTitleBar(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 90) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 90).accessFunc(90, new Object[]{view}, this);
            return;
        }
        // containerView is looked up from the given view and shared by the title bar holder and,
        // in pick mode, by the pick-mode title holder.
        containerView = view.findViewById(1007092050);
        mHotelDetailTitleBarHolder = new DetailTitleBarHolder();
        mHotelDetailTitleBarHolder.setFragment(HotelDetailPeaCockFragment.this);
        mHotelDetailTitleBarHolder.setAdapter(groupListAdapter);
        mHotelDetailTitleBarHolder.setView(containerView);
        mHotelDetailTitleBarHolder.setListView(listView);
        mHotelDetailTitleBarHolder.setBottomBarPresenter(bottomBarPresenter);
        mHotelDetailTitleBarHolder.setData(mDetailCacheBean);
        mHotelDetailTitleBarHolder.init();
        mHotelDetailTitleBarHolder.setPageCode(PageCode);
        mHotelDetailTitleBarHolder.setExpanded(false);
        mHotelDetailTitleBarHolder.fromFirefly = mDetailCacheBean.isFromFirefly();

        // Pick mode hides two extra views and binds the pick-mode title holder to the same
        // container. The view hidden in the else branch is hidden in both modes.
        if (mDetailCacheBean.isPickMode()) {
            containerView.findViewById(1007092157).setVisibility(View.GONE);
            containerView.findViewById(1007092146).setVisibility(View.GONE);
            pickModeTitleHolder.setFragment(HotelDetailPeaCockFragment.this);
            pickModeTitleHolder.setView(containerView);
            pickModeTitleHolder.setData(mDetailCacheBean);
            containerView.findViewById(1007092161).setVisibility(View.GONE);
        } else {
            containerView.findViewById(1007092161).setVisibility(View.GONE);
            mHotelDetailTitleBarHolder.setData(mDetailCacheBean);
        }
    }

    /**
     * Oversea hotels are not normal; without cached detail data this answers false.
     */
    public boolean isNormalHotel() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 91) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 91).accessFunc(91, new Object[]{}, this);
        }

        if (mDetailCacheBean != null) {
            return !mDetailCacheBean.isOverseaHotel();
        } else {
            return false;
        }
    }

    /***
     * 基本信息Holder初始化
     */

    private View initBasicInfoHolder() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 92) != null) {
            return (View) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 92).accessFunc(92, new Object[]{}, this);
        }

        // The first matching holder wins: pick mode, then the low-star layout, then the basic
        // layout. The low-star layout is used when isShowLowStar holds and the hotel is neither
        // MINJU-styled nor a high-star shop hotel, or whenever it is a low-star shop hotel.
        boolean showLowStar = isShowLowStar();
        View headerView = null;
        if (mDetailCacheBean.isPickMode()) {
            mHotelDetailBasicInfoHolder = new PickModeBasicInfoHolder();
            // Inflating with attachToRoot false uses listView only for layout parameters; the view
            // is returned rather than added to the list here.
            headerView = LayoutInflater.from(getActivity()).inflate(1006829725, listView, false);
        } else if ((showLowStar && !mDetailCacheBean.isShowMINJUUI() && !mDetailCacheBean.isHighStarShopHotel())
            || mDetailCacheBean.isLowStarShopHotel()) {
            mHotelDetailBasicInfoHolder = new LowStarInfoHolder();
            ((LowStarInfoHolder) mHotelDetailBasicInfoHolder).setTransitionCallback(new InfoTransitionHolder.InfoTransitionCallback() {
                @Override
                public void onTransitionEnd() {
                    if (ASMUtils.getInterface("54b30a1eff56fa14c0b25603780aad1c", 1) != null) {
                        ASMUtils.getInterface("54b30a1eff56fa14c0b25603780aad1c", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    // The overlay is removed when the header's transition ends. If
                    // transitionPresenter is null, nothing happens.
                    if (transitionPresenter != null) {
                        transitionPresenter.removeTransitionAnimationView();
                    }
                }
            });
            headerView = LayoutInflater.from(getActivity()).inflate(1006829727, listView, false);
        } else if (mDetailCacheBean != null) {
            mHotelDetailBasicInfoHolder = new HotelPeacockView(mDetailCacheBean, (BaseActivity) getActivity());
            ((HotelPeacockView) mHotelDetailBasicInfoHolder).attachListView((AbsListView) listView);
            ((HotelPeacockView) mHotelDetailBasicInfoHolder).setTransitionCallback(new InfoTransitionHolder.InfoTransitionCallback() {
                @Override
                public void onTransitionEnd() {
                    if (ASMUtils.getInterface("0996a56bf1f087765dbe8b698ebb967c", 1) != null) {
                        ASMUtils.getInterface("0996a56bf1f087765dbe8b698ebb967c", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    if (transitionPresenter != null) {
                        transitionPresenter.removeTransitionAnimationView();
                    }
                }
            });
            headerView = LayoutInflater.from(getActivity()).inflate(1006829726, listView, false);
            // Only the basic layout turns off dragging; the other layouts leave draggableLayout as
            // it was.
            draggableLayout.setDraggable(false);
        }
        // The calls below run for whichever holder was chosen above.
        mHotelDetailBasicInfoHolder.setPickMode(mDetailCacheBean.isPickMode());
        mHotelDetailBasicInfoHolder.setFragment(HotelDetailPeaCockFragment.this);
        mHotelDetailBasicInfoHolder.attachView(headerView);
        mHotelDetailBasicInfoHolder.bindListView(listView);

        // Only the pick-mode holder gets initView here.
        if (mDetailCacheBean.isPickMode()) {
            mHotelDetailBasicInfoHolder.initView();
        }
        // hotelCallback is dereferenced without a check, so it must already be set when this runs.
        hotelCallback.bindView(getView());
        // The local headerView shadows the field; this line is what stores it on the fragment.
        this.headerView = headerView;
        return headerView;
    }

    public boolean isShowLowStar() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 93) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 93).accessFunc(93, new Object[]{}, this);
        }

        boolean showLowStar;
        // pictureRateIndex overrides the star rule: 2 forces the low-star look, 1 rules it out,
        // and any other value falls back to the star rating. For example, index 0 with a 3-star
        // domestic hotel gives true, while a 4-star or an oversea hotel gives false.
        int pictureRateIndex = mDetailCacheBean.getPictureRateIndex();
        if (pictureRateIndex == 2) {
            showLowStar = true;
        } else if (pictureRateIndex == 1) {
            showLowStar = false;
        } else {
            showLowStar = mDetailCacheBean.getHotelStar() <= 3 && isNormalHotel();
        }
        return showLowStar;
    }

    private boolean canShowShareImage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 94) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 94).accessFunc(94, new Object[]{}, this);
        }

        // A share image needs a rect and is withheld in pick, luxury, shop-decoration and MINJU
        // modes.
        return mDetailCacheBean.getShareImageRect() != null && !mDetailCacheBean.isPickMode() && !isLuxHotelMode() && !isShopDecorationMode() && !mDetailCacheBean.isShowMINJUUI();
    }


    private void bindRoomIdToggle(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 95) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 95).accessFunc(95, new Object[]{view}, this);
            return;
        }

        View roomId = view.findViewById(1007092054);
        if (roomId != null) {
            //检测是不是商用环境
            if (HotelUtils.isProductAPK()) {
                roomId.setVisibility(View.GONE);
            } else {
                roomId.setVisibility(View.VISIBLE);
            }
            roomId.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ASMUtils.getInterface("cbbf3cea5f036aa968597d2efa5a65e2", 1) != null) {
                        return (boolean) ASMUtils.getInterface("cbbf3cea5f036aa968597d2efa5a65e2", 1).accessFunc(1, new Object[]{v,event}, this);
                    }

                    // Each finger release flips the flag and mirrors it into mDetailCacheBean
                    // before the room list is redrawn.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        isShowRoomId = !isShowRoomId;
                        mDetailCacheBean.setIsShowRoomId(isShowRoomId);
                        refreshRoomList();
                    }
                    // Returning false leaves the event unconsumed, so the view's normal touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    private void bindGroupStyleToggle(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 96) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 96).accessFunc(96, new Object[]{view}, this);
            return;
        }

        View groupStyle = view.findViewById(1007092055);
        if (groupStyle != null) {
            //仅测试环境显示
            if (!Env.isTestEnv()) {
                groupStyle.setVisibility(View.GONE);
            } else {
                groupStyle.setVisibility(View.VISIBLE);
            }
            groupStyle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ASMUtils.getInterface("4417c86fc78fed4ad2bc7c709a1795bb", 1) != null) {
                        return (boolean) ASMUtils.getInterface("4417c86fc78fed4ad2bc7c709a1795bb", 1).accessFunc(1, new Object[]{v,event}, this);
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // One release flips both the ineligible-room switch and the group style,
                        // so the two keep their relative state across toggles.
                        mDetailCacheBean.getIneligibleRoomListHelper().setFlagEnabled(
                            !mDetailCacheBean.getIneligibleRoomListHelper().isFlagEnabled());
                        mDetailCacheBean.setIsShowGroupStyle(!mDetailCacheBean.isShowGroupStyle());
                        refreshRoomList();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 闪珊特权请求
     */
    private void requestFireflyIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 97) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 97).accessFunc(97, new Object[]{}, this);
            return;
        }

        // A request is sent only when no red packet info is cached and the user is logged in;
        // otherwise nothing happens.
        if (mDetailCacheBean.getFireflyRedPacketInfo() == null) {//已有红包信息则不再请求
            if (HotelUtils.isLogin()) {
                sendFireflyService();
            }
        }
    }

    /**
     * 刷新价格模块
     */
    private void refreshPriceModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 107) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 107).accessFunc(107, new Object[]{}, this);
            return;
        }

        PriceModuleCommand priceModuleCommand = (PriceModuleCommand) getModule(PriceModuleCommand.class.getName());
        if (priceModuleCommand != null) {
            priceModuleCommand.onDataResponse(12, "", new ResponseModel(), false);
        }
    }

    private void refreshFilterModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 108) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 108).accessFunc(108, new Object[]{}, this);
            return;
        }

        DetailTagModule tagModule = (DetailTagModule) getModule(DetailTagModule.class.getName());
        if (tagModule != null) {
            tagModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }


    private void refreshResultModule(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 109) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 109).accessFunc(109, new Object[0], this);
            return;
        }
        // Modules are looked up by fully qualified class name. This is a no-op when ResultModule
        // is not registered.
        ResultModule resultModule = (ResultModule) getModule(ResultModule.class.getName());

        if(resultModule != null)
        {
            // An empty ResponseModel is replayed into ResultModule with code 4 and an empty
            // string.
            resultModule.onResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * The open and closed states bind different module sets to the same adapter.
     * NearbyOrSameBrandModule, SameTypeAroundModule and SameBrandModule are bound in both.
     */
    private void bindModulesForState(boolean isOpen) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 110) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 110)
                    .accessFunc(110, new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (groupListAdapter != null) {
            if (isOpen) {
                bindModule(NearbyOrSameBrandModule.class.getName(), groupListAdapter);
                bindModule(SameTypeAroundModule.class.getName(), groupListAdapter);
                bindModule(SameBrandModule.class.getName(), groupListAdapter);
                bindModule(RecommendModule.class.getName(), groupListAdapter);
                bindModule(NearbyModule.class.getName(), groupListAdapter);
            } else {
                bindModule(NearbyOrSameBrandModule.class.getName(), groupListAdapter);
                bindModule(SameTypeAroundModule.class.getName(), groupListAdapter);
                bindModule(SameTypeListModule.class.getName(), groupListAdapter);
                bindModule(SameBrandModule.class.getName(), groupListAdapter);
                bindModule(SameZoneListModule.class.getName(), groupListAdapter);
            }
        }
    }



    public void bindModule(String moduleName, GroupListAdapter groupListAdapter) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 111) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 111)
                    .accessFunc(111, new Object[]{moduleName, groupListAdapter}, this);
            return;
        }
        // Names with no entry, or a map not yet built, are skipped silently.
        if (moduleMap != null && moduleMap.get(moduleName) != null) {
            moduleMap.get(moduleName).attachAdapter(groupListAdapter);
        }
    }
    private HotelDetailModule getModule(String modueName){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 112) != null) {
            return (HotelDetailModule) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 112)
                    .accessFunc(112, new Object[]{modueName}, this);
        }

        // This returns null when the map is not built or the name is not registered.
        return moduleMap == null ? null : moduleMap.get(modueName);
    }


    private boolean hasModule(String moduleName){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 113) != null) {
            return (Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 113)
                    .accessFunc(113, new Object[]{moduleName}, this);
        }

        return moduleMap == null ? false : moduleMap.get(moduleName) != null;
    }

    private void initModuleContext(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 115) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 115).accessFunc(115, new Object[0], this);
            return;
        }

        // The context holds the references current at this moment. listView, headerView,
        // draggableLayout, messageHandler and bookingController must be assigned before this runs,
        // or modules will see null or stale values.
        moduleContext = new HotelDetailHeaderState();
        moduleContext.fragment = this;
        moduleContext.listView = listView;
        moduleContext.wrapper = mDetailCacheBean;
        moduleContext.detailWrapper = mDetailCacheBean;
        moduleContext.bookingController = bookingController;
        moduleContext.rootView = headerView;
        moduleContext.draggableLayout = draggableLayout;
        moduleContext.handler = messageHandler;
        moduleContext.listHolder = moduleContext.moduleManager = moduleContext.moduleHost = moduleContext.dataLoader = this;
        moduleContext.detailPresenter = moduleContext.detailController = moduleContext.roomLoader = this;
        moduleContext.bottomBarHelper = moduleContext.detailViewModel = this;
        // The header modules bind once the page gives them its callback; the page has no tag tap listener.
        moduleContext.callback = moduleContext.pageCallback = () -> null;
        moduleContext.fragmentCallback = moduleContext.businessHandler = moduleContext.roomSelectHost =
                new HotelDetailFragmentBridge(this, moduleMap, mDetailCacheBean, calendarLauncher, groupListAdapter);
        calendarLauncher.setCalendarListener(moduleContext.fragmentCallback);
        // The room modules' rows book and open their rooms through the page's callbacks, as the room list's do.
        moduleContext.fragmentCallback.setRoomCallback(DetailPresenter.roomSelection(filterCallback));
        moduleContext.fragmentCallback.setPriceCallback(DetailPresenter.roomActions(galleryCallback));
        roomChangeController.setBusinessModule(moduleContext);
    }

    private void initRoomListHelper(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 116) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 116).accessFunc(116, new Object[0], this);
            return;
        }
        // calendarPresenter must be non-null. The controller is wired back into it below, so the
        // two reference each other. This must run before attachModules for moduleContext to
        // receive the controller.
        bookingController = new BookingController(this, moduleMap, mDetailCacheBean, calendarPresenter, groupListAdapter);
        bookingController.setListCallback(calendarListener);
        bookingController.setCalendarSelectCallback(calendarSelectListener);
        bookingController.setFilterCallback(filterCallback);
        bookingController.setGalleryCallback(galleryCallback);
        bookingController.setBaseCallback(baseCallback);

        calendarPresenter.setBookingController(bookingController);
    }


    private void attachModules(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 117) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 117).accessFunc(117, new Object[0], this);
            return;
        }

        /**
         * attach the context module to other modules
         */
        initModuleContext();
        HotelDetailModuleMap.buildModules(moduleContext, moduleMap);

        // moduleMap must be non-null here.
        for(HotelDetailModule module: moduleMap.values()){
            module.bindPage(moduleContext);

            // Room selector modules report back to this fragment through ModuleCallback.
            if(module instanceof BasicRoomSelector){
                ((BasicRoomSelector)module).setModuleCallback(this);
            }
        }
    }
    private void releaseModules(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 118) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 118).accessFunc(118, new Object[0], this);
            return;
        }

        // This is a no-op when modules were never built. Every module is released, with no order
        // among them.
        if(moduleMap != null){

            for(HotelDetailModule base : moduleMap.values()){

                base.release();
            }
        }
    }

    /**
     * build the header views
     */
    private void buildHeaderAdapterInfos() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 119) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 119).accessFunc(119, new Object[0], this);
            return;
        }
        promotionAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(),
                new AdapterInfo.HeaderCreator("promotion") {
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 1) != null) {
                            return (View) ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 1)
                                    .accessFunc(1, new Object[0], this);
                        }
                        return View.inflate(getActivity(), 906166721, null);
                    }

                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 2) != null) {
                            return (View) ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 2)
                                    .accessFunc(2, new Object[0], this);
                        }
                        // Neither header section has a pinned header.
                        return null;
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        if (ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 3) != null) {
                            ASMUtils.getInterface("d654b4b4479e9dfa90d47cec0005ed10", 3)
                                    .accessFunc(3, new Object[]{info}, this);
                            return;
                        }
                        info.mHeaderView.setOnClickListener(clickListener);
                        TextView tvPromotionRemark = (TextView) info.mHeaderView.findViewById(906560985);
                        String promotionRem = mDetailCacheBean.getPromotionRemark();
                        // The earlier of the first \r and the first \n ends the first line; -1
                        // means absent. For "AB\r\nC", first=2 and second=3, which cuts the text
                        // to "AB". The remark must be non-null here, or indexOf throws.
                        int first = promotionRem.indexOf("\r");
                        int second = promotionRem.indexOf("\n");
                        int endTime = 0;
                        if (first >= 0 && (second < 0 || first < second)) {
                            endTime = first;
                        } else {
                            endTime = second;
                        }
                        // A break at index 0 or no break at all leaves endTime at 0 or -1, and the
                        // full remark is shown untruncated.
                        if (endTime > 0) {
                            promotionRem = promotionRem.substring(0, endTime);
                        }
                        tvPromotionRemark.setText(promotionRem);
                    }
                }, false);

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(),
                new AdapterInfo.HeaderCreator("ghi") {
                    protected View createSimpleHeader() {
                        if (ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 1) != null) {
                            return (View) ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 1)
                                    .accessFunc(1, new Object[0], this);
                        }
                        return View.inflate(getActivity(), 906166720, null);
                    }

                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 2) != null) {
                            return (View) ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 2)
                                    .accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        if (ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 3) != null) {
                            ASMUtils.getInterface("ad78e9593add5a013a584c1814b3eff2", 3)
                                    .accessFunc(3, new Object[]{info}, this);
                            return;
                        }
                        // The click listener is explicitly cleared so a reused header view keeps
                        // no earlier handler.
                        info.mHeaderView.setOnClickListener(null);
                    }
                }, false);
    }


    @Override
    public void onScrollUp() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 120) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 120).accessFunc(120, new Object[0], this);
            return;
        }
        // The jump only happens while the fixed header is either not showing (height 0) or fully
        // pinned at the ceiling. Mid-transition heights are left alone.
        if (listView != null && groupListAdapter != null
                && groupListAdapter.getFirstFixedAdapterInfoAfter(0) != null
                && groupListAdapter.getFirstFixedAdapterInfoAfter(0).mHeaderView != null
                && (listView.getFixedHeaderHeight() == 0 || listView.getFixedHeaderHeight() == listView.getCeiling())) {
            AdapterInfo info = HotelDetailModule.getModuleAdapterInfo(moduleMap, BasicRoomSelector.class.getName());

            if (info != null) {
                // This scrolls to the row after the room selector section's start with a top
                // offset of 0. Nothing happens when no BasicRoomSelector is in moduleMap.
                listView.setSelectionFromTop(info.startIndex + 1, 0);
            }

        }
    }

    @Override
    public void onDismissScrollUp() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 121) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 121).accessFunc(121, new Object[0], this);
            return;
        }
        // Dismissing the scroll hint applies the same jump as scrolling up.
        onScrollUp();
    }

    public void onRoomTotalPriceSwitcherBtnClick() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 122) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 122).accessFunc(122, new Object[0], this);
            return;
        }
        refreshRoomModules();
    }

    @Override
    public void onRegisterCallback(Intent intent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 123) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 123).accessFunc(123, new Object[]{intent}, this);
            return;
        }
        Bundle bundle = intent.getExtras();
        // A missing result defaults to -1 and matches no case. The intent must carry extras, since
        // bundle is dereferenced without a check.
        int loginResult = bundle.getInt("login callback tag", -1);
        String loginTag = bundle.getString("login fragment tag");
        // Results 1 to 3 resume the action that triggered login. Any other result abandons it.
        if ("login_before_book".equals(loginTag)) {
            switch (loginResult) {
                case 1:
                case 2:
                case 3:
                    startBooking(getSelectModel(), isHeaderExpanded);
                    break;
            }
        } else if ("login_before_enshrine".equals(loginTag)) {
            switch (loginResult) {
                case 1:
                case 2:
                case 3:
                    mHotelDetailTitleBarHolder.enshrineHotel();
                    break;
            }
        } else if ("LOGIN".equals(loginTag)) {
            // Unlike the other booking tag, "LOGIN" proceeds only on results 1 and 2. Result 3 is
            // ignored.
            switch (loginResult) {
                case 1:
                case 2:
                    startBooking(getSelectModel(), isHeaderExpanded);
                    break;
            }
        } else if ("login_when_dayu".equals(loginTag)) {
            switch (loginResult) {
                case 1:
                case 2:
                case 3: {
                    // The H5 page opens only when the selected model carries a non-empty transUrl.
                    String transUrl = getSelectModel().getTransUrl();
                    if(!TextUtils.isEmpty(transUrl))
                        HotelUtils.goHotelH5Page(getActivity(), transUrl);
                    break;
                }
            }
        }else if ("login_when_dayu_need_login".equals(loginTag)) {
            switch (loginResult) {
                case 1:
                case 2: {
                    String transUrl = getSelectModel().getTransUrl();
                    if(!TextUtils.isEmpty(transUrl))
                        HotelUtils.goHotelH5Page(getActivity(), transUrl);
                    break;
                }
            }
        }

        // Every module receives the login result whatever the tag was. moduleMap must already be
        // built here, because there is no null check.
        for(HotelDetailModule module: moduleMap.values()){

            module.handleIntent(intent);
        }
    }

    @Override
    public void onSelectFinish() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 124) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 124).accessFunc(124, new Object[0], this);
            return;
        }
        HotelActionLogUtil.logCode("c_confirm_filter_roomType");
        Message message = messageHandler.obtainMessage(1001);
        boolean sendService = mDetailCacheBean.shouldSendService();
        Log.d("UIHandler", "onSelectFinish: shouldSendService :" + sendService);
        // When no new request is needed, the filter is saved before message 1001 is sent with
        // arg1=1, so the receiver sees the saved filter. The obtained message is never sent on the
        // request path.
        if(!sendService) {
            saveRoomFilter();
            message.arg1 = 1;
            message.sendToTarget();
        }else {
            doSendRoomListServiceV2();
        }
    }

    public void onRoomQuantityReset() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 125) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 125).accessFunc(125, new Object[0], this);
            return;
        }

        // The quantity resets to 1 and the room list is re-requested. Nothing happens when the
        // cache bean is absent.
        if (mDetailCacheBean != null) {
            mDetailCacheBean.setQuality(1);
            doSendRoomListServiceV2();
        }
    }

    public void goToCheckInCalendarActivityV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 126) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 126).accessFunc(126, new Object[0], this);
            return;
        }
        calendarType = 1;
        // For overseas hotels, the time zone gap is requested before the calendar opens. Other
        // hotels skip the request.
        requestTimeZoneGap();
        HotelCalendarLauncher.openDoubleCalendar(mDetailCacheBean, getActivity(), 0);
    }

    public void goToCheckOutCalendarActivityV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 127) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 127).accessFunc(127, new Object[0], this);
            return;
        }
        calendarType = 2;
        requestTimeZoneGap();
        HotelCalendarLauncher.openDoubleCalendar(mDetailCacheBean, getActivity(), 0);
    }

    private void requestTimeZoneGap(){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 128) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 128).accessFunc(128, new Object[0], this);
            return;
        }

        if (mDetailCacheBean.isOverseaHotel()) {
            int cityId =  mDetailCacheBean.getHotelCityId();
            HotelCityModel cityModel = new HotelCityModel();
            cityModel.cityID = cityId;
            // The city is always tagged Global, since only overseas hotels reach here.
            cityModel.countryEnum = CityModel.CountryEnum.Global;
            HotelInquireMainSender.getInstance().sendGetTimeZoneGap(cityModel, "", "");
        }
    }

    public void gotoCheckPersonNumPage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 129) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 129).accessFunc(129, new Object[0], this);
            return;
        }
        HotelActionLogUtil.logCode("c_select_children");
        HotelOverseasCheckinNumFragment.getNewInstance(mDetailCacheBean.getRoomFilterRoot(), mDetailCacheBean.getQuantity(), advancedFilterCallback);
        // The fragment that is shown is the one built with advancedFilterRoomCallback. It is added
        // over android.R.id.content under its TAG.
        HotelOverseasCheckinNumFragment targetFragment = HotelOverseasCheckinNumFragment.getNewInstance(mDetailCacheBean.getRoomFilterRoot(), mDetailCacheBean.getQuantity(), advancedFilterRoomCallback);
        CtripFragmentExchangeController.addFragment(getFragmentManager(), targetFragment, android.R.id.content, HotelOverseasCheckinNumFragment.TAG);
    }

    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 130) != null) {
            return (ArrayList) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 130).accessFunc(130, new Object[]{tag}, this);
        }
        // With no replacement registered, this screen reports no server interfaces.
        return new ArrayList<BaseServerInterface>();
    }

    public void onSingleBtnClick(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 131) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 131).accessFunc(131, new Object[]{tag}, this);
            return;
        }
        // Only the detail-request failure dialog closes the activity; other tags are ignored.
        if ("REQUEST_HOTEL_DETAIL_FAIL".equals(tag)) {
            getActivity().finish();
        }
    }

    public void openSubRoomAndAnchored() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 132) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 132).accessFunc(132, new Object[0], this);
            return;
        }
        // A lastPosition of 0 means no sub-room is waiting to be opened.
        if (lastPosition > 0) {
            HotelBasicRoomViewModel basicRoom = DetailRecordHelper.findBasicRoom(lastPosition, mDetailCacheBean);
            if (basicRoom != null) {
                roomListPresenter.selectRoom(basicRoom, lastPosition);
                HotelRoomInfoWrapper roomWraper = roomListPresenter.findRoomInfo(lastPosition);
                groupListAdapter.notifyDataSetChanged();
                // The room is booked straight away only after a refresh has happened and the room
                // is bookable. Otherwise it is just expanded.
                if (hasRefreshed && roomWraper != null && roomWraper.isGeneralBookable()) {
                    bookRoom(roomWraper, false);
                }
                // Clearing the pending state stops the same room from being opened or booked
                // twice. If no basic room is found, the pending state is kept.
                resetPendingAnchoredSubRoomInfo();
            }
        }
    }

    public void resetPendingAnchoredSubRoomInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 133) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 133).accessFunc(133, new Object[0], this);
            return;
        }
        lastPosition = 0;
        hasRefreshed = false;
    }


    /**
     * 加载列表
     */
    private void loadRoomListOnce() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 134) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 134).accessFunc(134, new Object[0], this);
            return;
        }
        // Once the flag is set, later calls return early, so the addition search goes out at most
        // once until the flag is cleared. It is never sent while the quantity is zero or less.
        if (isBottomBarShown || mDetailCacheBean.getQuantity() <= 0) return;
        isBottomBarShown = true;
        sendHotelDetailAdditionSearch();
    }

    /**
     * 请求路程时间
     *
     * @param hotelDataType
     * @param wrapper
     */
    private void requestTravelTime(int hotelDataType, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 135) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 135).accessFunc(135, new Object[]{hotelDataType, wrapper}, this);
            return;
        }
        // The switch key matches the message code used for the reply below.
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1002)) {
            List coordinateItemList = wrapper.getCoordinateItemList();

            // The base values are exclusive and the first match wins. The position-location case
            // must be tested before isSetLocation, because it requires that flag to be false.
            // Example: a set location that also shows walk/drive distance and is an inn gives 64 |
            // 262144 | 524288 = 786496.
            int controlBitMap;
            if (wrapper.isEmptySearch()) {
                controlBitMap = 16;
            } else if (wrapper.isFromPositionLocation() && !wrapper.isSetLocation()) {
                controlBitMap = 32;
            } else if (wrapper.isSetLocation()) {
                controlBitMap = 64;
            } else if (wrapper.isDirectSearch()) {
                controlBitMap = 128;
            } else {
                controlBitMap = 4;
            }
            if (wrapper.needShowWalkDriveDistance()) {
                controlBitMap |= 1 << 18;
            }
            if (wrapper.isInnShopHotel()) {     // 民宿标识
                controlBitMap |= 1 << 19;
            }

            HotelDetailTravelTimeRequest request = new HotelDetailTravelTimeRequest();
            request.currentPosition = mDetailCacheBean.getCurrentPosition();
            request.hotelDataType = hotelDataType;
            // The coordinates are copied into a new list for the request, so a null list from the
            // wrapper throws here.
            request.hotelPosition = new ArrayList<>(coordinateItemList);
            request.controlBitMap = controlBitMap;
            request.hotelID = mDetailCacheBean.getHotelId();
            request.cityID = mDetailCacheBean.getHotelCityId();
            request.pOIName = mDetailCacheBean.getPositionRemark();
            request.pOIId = mDetailCacheBean.getPoiId();

            // The experiment id depends on whether the hotel is overseas, and its result is always
            // sent as "B".
            if (DetailRecordHelper.shouldUseSpqlTest(mDetailCacheBean.isOverseaHotel())) {
                ArrayList<ABExperiment> clientAbs = new ArrayList<>();
                ABExperiment abExperiment = new ABExperiment();
                abExperiment.abNO = mDetailCacheBean.isOverseaHotel() ? "181213_hoi_spql" : "181219_hod_spql";
                abExperiment.abResult = "B";
                clientAbs.add(abExperiment);
                request.clientAbs = clientAbs;
            }
            // The reply arrives on messageHandler as message 1002.
            Message msg = messageHandler.obtainMessage(1002);
            DetailSearchService.getInstance().search(request, msg, "HotelDetailTravelTime");
        }
    }

    /**
     * 请求亮点列表
     */
    private void requestBrightSpotList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 136) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 136).accessFunc(136, new Object[0], this);
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1020)) {
            HotelListSearchV2Request request = mDetailCacheBean.getHotelBrightSpotListRequest();
            // The reply arrives on messageHandler as message 1020.
            Message msg = messageHandler.obtainMessage(1020);
            DetailSearchService.getInstance().search(request, msg, "HotelListSearchV2");
        }
    }

    /** The presenter whose binder builds the page's room rows. */
    public DetailPresenter getRoomListPresenter() {
        return roomListPresenter;
    }

    public AdapterInfo getLastRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 137) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 137).accessFunc(137, new Object[0], this);
        }
        // A room-quantity entry wins over everything else. After it the order is: GHI, then group
        // style, then basic rooms, then special rooms. The result is null when none apply.
        AdapterInfo lastAdapterInfo = getRoomQuantityAdapterInfo();
        if (lastAdapterInfo != null) return lastAdapterInfo;
        if (mDetailCacheBean.isGHI())
            lastAdapterInfo = this.adapterInfo;
        else if (mDetailCacheBean.isShowAsGroup()) {
            lastAdapterInfo = roomListPresenter.getGroupAdapterInfo();
        } else if (hasModule(BasicRoomModule.class.getName()) &&
            ((BasicRoomModule) getModule(BasicRoomModule.class.getName())).getLastAdapterInfo() != null) {
            lastAdapterInfo = ((BasicRoomModule) getModule(BasicRoomModule.class.getName())).getLastAdapterInfo();
        } else if (hasModule(SpecialRoomModule.class.getName()) &&
            getModule(SpecialRoomModule.class.getName()).getAdapterInfo() != null && hasSpecialRoomList()) {
            lastAdapterInfo = getModule(SpecialRoomModule.class.getName()).getAdapterInfo();
        }
        return lastAdapterInfo;
    }

    public AdapterInfo getFirstRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 138) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 138).accessFunc(138, new Object[0], this);
        }
        // Special rooms come first unless the hotel is a flagship store. This matches the rule in
        // refreshRoomListAdapters that opens the first group room.
        if (hasSpecialRoomList() && !mDetailCacheBean.isFlagShipStoreHotel())
            return getSpecialRoomAdapterInfo();

        // GHI hotels skip the basic-room module and fall back to the fragment's own adapterInfo.
        if (mDetailCacheBean.isShowAsGroup()) return roomListPresenter.getGroupFirstAdapterInfo();
        else if (!mDetailCacheBean.isGHI() &&
            hasModule(BasicRoomModule.class.getName()) &&
            ((BasicRoomModule) getModule(BasicRoomModule.class.getName())).getFirstAdapterInfo() != null) {
            return ((BasicRoomModule) getModule(BasicRoomModule.class.getName())).getFirstAdapterInfo();
        }
        return adapterInfo;
    }

    public AdapterInfo getNearbyOrSameBrandAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 139) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 139).accessFunc(139, new Object[0], this);
        }
        // Same-type hotels are preferred over same-brand ones. Each is used only when its list is
        // non-empty, and null is returned when neither qualifies.
        if (hasModule(SameTypeAroundModule.class.getName()) &&
                getModule(SameTypeAroundModule.class.getName()).getAdapterInfo() != null &&
                !mDetailCacheBean.isSameTypeHotelEmpty())
            return getModule(SameTypeAroundModule.class.getName()).getAdapterInfo();

        if (hasModule(SameBrandModule.class.getName()) &&
            getModule(SameBrandModule.class.getName()).getAdapterInfo() != null &&
            !mDetailCacheBean.isSameBrandHotelEmpty())
            return getModule(SameBrandModule.class.getName()).getAdapterInfo();

        return null;
    }

    @Override
    public void anchorFoodModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 140) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 140).accessFunc(140, new Object[0], this);
            return;
        }
        AdapterInfo adapterInfo = getFoodAdapterInfo();
        // The returned value may be null when no food module exists.
        selectAdapterInfo(adapterInfo, 0);
    }

    public void onHideLuxRecommendRoom() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 141) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 141).accessFunc(141, new Object[0], this);
            return;
        }
        if (hotelCallback != null) {
            hotelCallback.hideLuxRecommend();
        }
    }

    public AdapterInfo getFoodAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 142) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 142).accessFunc(142, new Object[0], this);
        }
        if (getModule(FoodModule.class.getName()) == null ||
            getModule(FoodModule.class.getName()) == null) {
            return null;
        }
        return getModule(FoodModule.class.getName()).getAdapterInfo();
    }

    /**
     * 根据模块名获取对应的AdapterInfo
     */
    public AdapterInfo getAdapterInfoByModule(String moduleKey) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 143) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 143).accessFunc(143, new Object[]{moduleKey}, this);
        }
        // Returns null both for an unknown key and for a module that has no adapter yet.
        if (getModule(moduleKey) == null ||
            getModule(moduleKey).getAdapterInfo() == null) {
            return null;
        }
        return getModule(moduleKey).getAdapterInfo();
    }

    /**
     * 特价房模块是否有数据
     *
     * @return
     */
    private boolean hasSpecialRoomList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 144) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 144).accessFunc(144, new Object[0], this);
        }
        // The instanceof test also fails for a null lookup, so a missing module yields false.
        if (!(HotelDetailModule.getModule(moduleMap,
                SpecialRoomModule.class.getName()) instanceof SpecialRoomModule))
            return false;
        SpecialRoomModule specialRoomModule = (SpecialRoomModule) HotelDetailModule.getModule(moduleMap,
                SpecialRoomModule.class.getName());
        if (specialRoomModule == null) return false;
        AdapterInfo adapterInfo = specialRoomModule.getAdapterInfo();
        // Having data in the cache bean is not enough. The module must also have a built adapter.
        if (adapterInfo == null || adapterInfo.mAdapter == null) {
            return false;
        }
        return
                !HotelUtils.isListEmpty(mDetailCacheBean.getSpecialRoomList());
    }

    /**
     * 获取特价房模块的AdapterInfo
     *
     */
    private AdapterInfo getSpecialRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 145) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 145).accessFunc(145, new Object[0], this);
        }
        if (!(HotelDetailModule.getModule(moduleMap,
                SpecialRoomModule.class.getName()) instanceof SpecialRoomModule))
            return null;
        SpecialRoomModule specialRoomModule = (SpecialRoomModule) HotelDetailModule.getModule(moduleMap,
                SpecialRoomModule.class.getName());
        return specialRoomModule == null ? null : specialRoomModule.getAdapterInfo();
    }

    /**
     * 创建房间列表adapter
     *
     */
    private void createRoomListAdapter() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 146) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 146).accessFunc(146, new Object[0], this);
            return;
        }
        // DEFAULT_SHOW_COUNT is read only here, so changing it later does not affect a presenter
        // that already exists.
        roomListPresenter = new DetailPresenter(
            this,
            getActivity(), mDetailCacheBean, galleryCallback, filterCallback,
            groupListAdapter, DEFAULT_SHOW_COUNT, mDetailCacheBean.isSeparateRoomList(), moduleContext) {
            @Override
            protected void onRoomSelected(HotelBasicRoomViewModel roomInfo) {
                if (ASMUtils.getInterface("5e7ded08e03730ffedc6a5d2767752c8", 1) != null) {
                    ASMUtils.getInterface("5e7ded08e03730ffedc6a5d2767752c8", 1).accessFunc(1, new Object[]{roomInfo}, this);
                    return;
                }
                // Fast repeated taps are dropped before any selection work, so only one room
                // dialog opens.
                if (CheckDoubleClick.isFastDoubleClick()) return;
                super.onRoomSelected(roomInfo);
                if (HotelDetailPeaCockFragment.this.mDetailCacheBean != null) {
                    boolean overSea = HotelDetailPeaCockFragment.this.mDetailCacheBean.isOverseaHotel();
                    boolean isPickMode = HotelDetailPeaCockFragment.this.mDetailCacheBean.isPickMode();
                    boolean isShowMINJUUI = HotelDetailPeaCockFragment.this.mDetailCacheBean.isShowMINJUUI();
                    // Pick mode opens the dialog with room type 6, otherwise 0.
                    int roomType = isPickMode ? 6 : 0;
                    // The last shown room id and name are stored in the session before the dialog
                    // opens.
                    Session.getSessionInstance().putAttribute("last_show_room_detail_id", roomInfo.getBaseRoomId());
                    Session.getSessionInstance().putAttribute("last_show_room_detail_name", roomInfo.getBaseRoomName());
                    RoomDialogHelper.showRoomDialog(roomInfo, HotelDetailPeaCockFragment.this.getActivity(), overSea, isPickMode, isShowMINJUUI, roomType, "", "");
                    DetailRecordHelper.recordRoomView(roomInfo, HotelDetailPeaCockFragment.this.mDetailCacheBean);
                }
            }
        };
    }

    /**
     * 刷新房间列表界面
     *
     */
    private void refreshRoomListAdapters() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 147) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 147).accessFunc(147, new Object[0], this);
            return;
        }
        // The first group room is opened by default only when there are no special rooms or the
        // hotel is a flagship store.
        if (mDetailCacheBean.getSpecialRoomList().size() == 0 || mDetailCacheBean.isFlagShipStoreHotel()) {
            List<HotelBasicRoomViewModel> basicRoomList = mDetailCacheBean.getGroupStyleRoomList();
            if (basicRoomList != null && !basicRoomList.isEmpty()) {
                HotelBasicRoomViewModel roomModel = basicRoomList.get(0);
                roomModel.isOpenSubRoom = true;
                // The price-encouragement step applies only to that first room.
                if (mDetailCacheBean.isHitPriceEncourageB()){
                    DetailPriceModule.getInstance().applyEncourage(roomModel, mDetailCacheBean);
                }
            }
        }
        // The recommend module is created once and reused on later refreshes.
        if (recommendModule == null) {
            recommendModule = new RoomRecommendModule();
            recommendModule.bindPage(moduleContext);
        }
        AdapterInfo recommendAdapterInfo = recommendModule.getAdapterInfo();
        roomListPresenter.setGroupStyleRooms(mDetailCacheBean.getGroupStyleRoomList()
            , mDetailCacheBean.isExchangeRoomNameAndRoomInfoRow(), mDetailCacheBean.isShowWindowInfoOnRoomViewItem());

        // The recommend entry is inserted right after the first leading entry. If there are no
        // leading entries, it goes after the first trailing entry instead. With neither, it is not
        // added. The flag keeps it from being added twice.
        boolean isHasRecommendAdapterInfo = false;
        int pos = 0;
        for (AdapterInfo leadingInfo : roomListPresenter.leadingInfos) {
            groupListAdapter.addAdapterInfo(leadingInfo);
            if (pos == 0) {
                if (recommendAdapterInfo != null) {
                    groupListAdapter.addAdapterInfo(recommendAdapterInfo);
                    isHasRecommendAdapterInfo = true;
                }
            }
            pos++;
        }
        pos = 0;
        for (AdapterInfo trailingInfo : roomListPresenter.trailingInfos) {
            groupListAdapter.addAdapterInfo(trailingInfo);
            if (pos == 0) {
                if (recommendAdapterInfo != null && !isHasRecommendAdapterInfo) {
                    groupListAdapter.addAdapterInfo(recommendAdapterInfo);
                    isHasRecommendAdapterInfo = true;
                }
            }
            pos++;
        }
        groupListAdapter.notifyDataSetChanged();

        // The footer, when present, is added after all leading and trailing entries.
        if (roomListPresenter.footerInfo != null)
            groupListAdapter.addAdapterInfo(roomListPresenter.footerInfo);

        roomListPresenter.setExpandedState(shouldShowNotConsideredTip());
    }


    /**
     * 展示HotelJPIC返回的提示
     */
    private void showHotelJpicToast() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 148) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 148).accessFunc(148, new Object[0], this);
            return;
        }
        // The toast text is read at call time, not when the posted task runs.
        final String toast = mDetailCacheBean.getHotelJPICToast();
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("1d948c3eea7200806f2081a4ddf78ac3", 1) != null) {
                    ASMUtils.getInterface("1d948c3eea7200806f2081a4ddf78ac3", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                // The toast is shown on the handler's thread and recorded after it is shown.
                showDetailTipToast(toast);
                DetailRecordHelper.recordJpicToast(toast);
            }
        });
    }

    @Override
    public void onResume() {
        // When a replacement is registered for this method id, it runs instead and the body below
        // is skipped. The same check opens each method.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 149) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 149).accessFunc(149, new Object[0], this);
            return;
        }
        super.onResume();
        resetPriceDisplayState(false);
        printEntranceTraceLog();

        // The rows are redrawn on every resume so they reflect any state that changed while the
        // page was paused.
        groupListAdapter.notifyDataSetChanged();
        syncSessionCookie();

        // The helper is given the current cache bean, handler and activity on every resume before
        // it is registered. onPause removes the listener whether or not it was registered.
        if (!DetailPriceChangeManager.getInstance().isPricePushDisabled()) {
            detailCommonHelper.setDetailWrapper(mDetailCacheBean);
            detailCommonHelper.setHandler(uiHandler);
            detailCommonHelper.setContext(getActivity());
            HotelMessagePushManager.getInstance().registerPushServerListener("10000009", detailCommonHelper);
        }
        registerRoomDialogExpand();
        registerNativePage();
        registerGoToComments();
        registerPriceAnchor(); //跳转到底部价格描述
        saveHotelInfoToSession();
        registerGalleryImage();
        // 出行亲子使用 toast
        showTravelParentingToast();
        sendDelayedMessage();

    }

    /**
     * 酒店详情出行亲子使用tip
     */
    private void showTravelParentingToast() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 150) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 150).accessFunc(150, new Object[0], this);
            return;
        }
        // 是否有选择儿童年龄
        int childAgeBookSelectCount = 0;
        int childAgeFilterSelectCount = 0;
        if (mDetailCacheBean.getPageRequest().advancedFilterRoot != null && mDetailCacheBean.getPageRequest().advancedFilterRoot.getAdultChildFilterRoot() != null) {
            childAgeBookSelectCount = mDetailCacheBean.getPageRequest().advancedFilterRoot.getAdultChildFilterRoot().childSelectCount();
        }
        if (mDetailCacheBean.getRoomFilterRoot().getAdultChildFilterGroup() != null) {
            childAgeFilterSelectCount = mDetailCacheBean.getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount();
        }
        boolean needShowTravelParentTip = !HotelUtils.isHotelTravelParentingToastClicked((CtripBaseActivity) getActivity()) && HotelUtils.isHitCJGLTest(mDetailCacheBean.isOverseaHotel()) && (HotelUtils.isTravelPurpose() ||
                HotelUtils.isParentingPurpose() || childAgeBookSelectCount > 0 || childAgeFilterSelectCount > 0)
                && HotelUtils.isNeedShowHotelDetailTravelParentToast();
        // isEmptyRoom is set to true once the toast has been shown, so later onResume calls return
        // here and the toast appears at most once per fragment instance.
        if (!needShowTravelParentTip || isEmptyRoom) {
            return;
        }
        // Travel purpose takes precedence over parenting or a selected child age. An id of 0 means
        // no toast.
        int finalHotelDetailTravelParentToastID = 0;
        if (HotelUtils.isTravelPurpose()) {
            finalHotelDetailTravelParentToastID = 154030;
        } else if (HotelUtils.isParentingPurpose() || childAgeBookSelectCount > 0 || childAgeFilterSelectCount > 0) {
            finalHotelDetailTravelParentToastID = 154031;
        }
        if (finalHotelDetailTravelParentToastID != 0) {
            String finalHotelDetailTravelParentToastTitle = "";
            int timeSpan = 0;
            try {
                JSONObject jsonObject = new JSONObject(HotelCacheableDB.instance().getRemarkSpecialOfferByID(finalHotelDetailTravelParentToastID));
                finalHotelDetailTravelParentToastTitle = jsonObject.optString("detailTitle");
                timeSpan = jsonObject.optInt("time");
                // The "time" value is a delay in seconds, multiplied by 1000 for postDelayed. For
                // example, 3 gives 3000 ms. A negative value is clamped to 0 so the post is never
                // given a negative delay.
                if (timeSpan < 0) {
                    timeSpan = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            final String titleStr = finalHotelDetailTravelParentToastTitle;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("e19e549349ffb42f0decc2e705ed6d4e", 1) != null) {
                        ASMUtils.getInterface("e19e549349ffb42f0decc2e705ed6d4e", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    // This runs after the delay, when the activity may be gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        // The delayed toast shows only when this fragment holds the top back-stack
                        // entry, matched by that entry's name used as a fragment tag. With an
                        // empty back stack the check passes.
                        if (fm.getBackStackEntryCount() > 0) {
                            Fragment frag = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
                            if (frag != HotelDetailPeaCockFragment.this) {
                                return;
                            }
                        }
                        // This shows only if this fragment's activity is the application's current
                        // foreground activity.
                        if (CtripBaseApplication.getInstance().getCurrentActivity() == getActivity()) {
                            View view = View.inflate(getActivity(), R.layout.htl_layout_travel_parenting_toast, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.hotel_travel_parenting_icon);
                            CtripImageLoader.getInstance().displayImage(HotelStaticUrlManager.getInstance().getUrl("hotel_travel_parenting_scenes_img"), imageView);
                            TextView tvContent = (TextView) view.findViewById(R.id.hotel_travel_parenting_title);
                            // An empty title leaves the layout's default text in place.
                            if (!StringUtil.emptyOrNull(titleStr)) {
                                tvContent.setText(titleStr);
                            }
                            HotelInquireCustomToast toast = new HotelInquireCustomToast(getContext(), view);
                            toast.setIsTravelParentingPage(true);
                            toast.setBackGroundDrawable(R.drawable.htl_global_dark_bg);
                            // The toast is centered horizontally, 68 dp above the bottom, and
                            // shown for 5000 ms.
                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                                    0, HotelUtils.dip2px(getContext(), 68.0F));
                            toast.setDuration(5 * 1000);
                            toast.show();
                            // The show time is saved and the instance is marked before the click
                            // listener is attached.
                            HotelUtils.saveHotelDetailTravelParentToastTime();
                            isEmptyRoom = true;
                            view.setClickable(true);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ASMUtils.getInterface("afcf0bbca1067e453b891c6eb0e4a61d", 1) != null) {
                                        ASMUtils.getInterface("afcf0bbca1067e453b891c6eb0e4a61d", 1).accessFunc(1, new Object[]{view}, this);
                                        return;
                                    }
                                    showTravelParentingTipFragment();
                                    // Writing the clicked flag makes the first condition of
                                    // needShowTravelParentTip false from then on.
                                    HotelUtils.writeHotelTravelParentingToastClickedFlag((CtripBaseActivity) getActivity());
                                }
                            });
                        }
                    }
                }
            }, timeSpan * 1000);
        }
    }

    private void registerRoomDialogExpand() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 151) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 151).accessFunc(151, new Object[0], this);
            return;
        }
        // Unregistering first means repeated onResume calls leave exactly one registration for
        // this tag.
        CtripEventCenter.getInstance().unregister("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_EXPAND_MSG_TAG");
        CtripEventCenter.getInstance().register("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_EXPAND_MSG_TAG", invokeResponseCallback2);
    }

    private void unregisterRoomDialogExpand() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 152) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 152).accessFunc(152, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_EXPAND_MSG_TAG");
    }

    private void registerGalleryImage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 153) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 153).accessFunc(153, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("image_gallery", "HOTEL_DETAIL_ROOM_DIALOG_GALLERY_IMAGE_TAG");
        CtripEventCenter.getInstance().register("image_gallery", "HOTEL_DETAIL_ROOM_DIALOG_GALLERY_IMAGE_TAG", invokeResponseCallback);
    }

    private void unregisterGalleryImage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 154) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 154).accessFunc(154, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("image_gallery", "HOTEL_DETAIL_ROOM_DIALOG_GALLERY_IMAGE_TAG");
    }

    private void unregisterGoToComments() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 155) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 155).accessFunc(155, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_GO_TO_COMMENTS_MSG_TAG");
    }

    private void registerGoToComments() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 156) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 156).accessFunc(156, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_GO_TO_COMMENTS_MSG_TAG");
        CtripEventCenter.getInstance().register("hotel_detail", "HOTEL_DETAIL_ROOM_DIALOG_GO_TO_COMMENTS_MSG_TAG", commentCallback);
    }

    private void registerPriceAnchor() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 157) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 157).accessFunc(157, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().register("hotel_detail", "TAG_PRICE_DESCRIPTION_ANCHOR", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject params) {
                if (ASMUtils.getInterface("a891fbbba510a096d237e64be6be6e1a", 1) != null) {
                    ASMUtils.getInterface("a891fbbba510a096d237e64be6be6e1a", 1).accessFunc(1, new Object[]{eventName, params}, this);
                    return;
                }
                AdapterInfo _adpater = HotelDetailModule.getModuleAdapterInfo(moduleMap, PriceDescriptionModule.class.getName());
                if (null != _adpater) {
                    // setSelection counts list header views, so the module's adapter start index
                    // is shifted by the header count. For example, startIndex 12 with 2 headers
                    // selects position 14. If the price description module is not bound, nothing
                    // happens.
                    int padding = listView.getHeaderViewsCount();
                    listView.setSelection(_adpater.startIndex + padding);
                }
            }
        });
    }

    private void unregisterPriceAnchor() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 158) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 158).accessFunc(158, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister("hotel_detail", "TAG_PRICE_DESCRIPTION_ANCHOR");
    }

    /**
     * 同步htl-sessionId cookie
     */
    private void syncSessionCookie() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 159) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 159).accessFunc(159, new Object[0], this);
            return;
        }
        final String htlSessionId = HotelCookieBusiness.getCookie("htl-sessionId");
        if (TextUtils.isEmpty(htlSessionId)) {
            return;
        }
        // The comparison ignores case. When they differ, the cookie takes the cache bean's session
        // id and the previous cookie value is kept under "htl-pressionId". Without a stored
        // cookie, nothing is written.
        if (mDetailCacheBean != null && !htlSessionId.equalsIgnoreCase(mDetailCacheBean.sessionId)) {
            HotelCookieBusiness.updateCookie("htl-sessionId", mDetailCacheBean.sessionId);
            HotelCookieBusiness.updateCookie("htl-pressionId", htlSessionId);
        }
    }

    @Override
    public void onPause() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 160) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 160).accessFunc(160, new Object[0], this);
            return;
        }
        super.onPause();
        // This undoes the push registration made in onResume and hides the custom toast without
        // animation.
        HotelMessagePushManager.getInstance().unRegisterPushServerListener("10000009");
        HotelMessagePushManager.getInstance().unRegisterPushObserver(detailCommonHelper);
        ToastManager.getInstance().unRegisterShowToast("toast_detail_bottom");
        if (customToast != null) {
            customToast.hideWithOutAnimation();
        }
    }


    public void printEntranceTraceLog() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 161) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 161).accessFunc(161, new Object[0], this);
            return;
        }
        // Without cache data there is nothing to log.
        if (mDetailCacheBean == null) {
            return;
        }
        DetailRecordHelper.logEntrance(mDetailCacheBean);

        SharedUtils.printTraceIDLog(mDetailCacheBean.getBusinessCodeTraceLog(), mDetailCacheBean.getTraceIDTraceLog());

    }

    /**
     * 将所有模块统一绑定到GroupListAdapter中
     */
    private void bindModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 162) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 162).accessFunc(162, new Object[0], this);
            return;
        }
        boolean minju = mDetailCacheBean.isMINJU();
        // DEFAULT_SHOW_COUNT is static, so this write changes it for every instance of the class.
        // The presenter receives the same value.
        DEFAULT_SHOW_COUNT = mDetailCacheBean.getDefaultShowCount();
        if (roomListPresenter != null) {
            roomListPresenter.setDefaultShowCount(DEFAULT_SHOW_COUNT);
        }

        // The adapter is emptied first so rebinding on every call does not duplicate sections. Any
        // firefly adapter info is added first and so sits at the top.
        groupListAdapter.clean();
        if (fireflyAdapterInfo != null) {
            groupListAdapter.addAdapterInfo(fireflyAdapterInfo);
        }
        // Pick mode leaves out the room selector and price modules.
        if (!mDetailCacheBean.isPickMode()) {
            bindModule(BasicRoomSelector.class.getName(), groupListAdapter);
            bindModule(PriceModule.class.getName(), groupListAdapter);
        }
        bindModule(RoomListModule.class.getName(), groupListAdapter);
        // Minju hotels do not get the hotel info module.
        if (!minju) {

            bindModule(HotelInfoModule.MODULE_TAG, groupListAdapter);

        }

        HotelDetailModule module = null;
        if (moduleMap != null) {
            module = moduleMap.get(DetailRefreshModule.class.getName());
        }
        // The refresh module is refreshed, not bound. The instanceof check also covers a null map
        // or a missing entry.
        if (module instanceof DetailRefreshModule) {
            ((DetailRefreshModule) module).refreshAdapter();
        }

        // The four flagship modules are bound only for flagship store hotels.
        if (mDetailCacheBean.isFlagShipStoreHotel()) {
            bindModule(AroundHotelModule.class.getName(), groupListAdapter);
            bindModule(FlagshipBrandModule.class.getName(), groupListAdapter);
            bindModule(FlagshipServiceModule.class.getName(), groupListAdapter);
            bindModule(FlagshipIntroModule.class.getName(), groupListAdapter);
        }

        // The order of the bind calls is the order of the sections in the list, with the footer
        // last.
        bindModule(DetailCommandModule.class.getName(), groupListAdapter);
        bindModule(DetailFireflyModule.class.getName(), groupListAdapter);
        bindModule(DetailFooterModule.class.getName(), groupListAdapter);

        // A single notification after all modules are bound updates the list once.
        groupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 163) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 163).accessFunc(163, new Object[]{requestCode, resultCode, data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // Request 1001 adds the food booking filter node only when the result is
                // RESULT_OK. Other results and request codes are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    selectFoodBookingFilter();
                }
                break;
            default:
                break;
        }
    }

    // 选中隐藏的"美食预订"房型筛选项并重新请求房型
    private void selectFoodBookingFilter() {
        // Same dispatch check as in the inner classes. Each method of this class uses its own
        // index, matching the one given to accessFunc.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 164) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 164).accessFunc(164, new Object[0], this);
            return;
        }
        HotelRoomFilterRoot mHotelRoomFilter = mDetailCacheBean.getRoomFilterRoot();
        InvisibleFilterNode invisibleNode = new InvisibleFilterNode();
        FilterViewModelData data = new FilterViewModelData();
        // The node is marked as a local filter and added to the selected nodes before the room
        // filter request is sent.
        data.realData.operation.isLocalFilter = true;
        invisibleNode.setData(data);
        invisibleNode.setCharacterCode("23|22");
        invisibleNode.setDisplayName("\u7f8e\u98df\u9884\u8ba2");
        mHotelRoomFilter.addSelectNode(invisibleNode);
        sendRoomFilterService();
    }

    private void bindDefaultModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 165) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 165).accessFunc(165, new Object[0], this);
            return;
        }
        // Bind order here is the order in which modules are added to groupListAdapter, so moving a
        // line moves that module.
        // The loader attaches the detail sections below the rooms by lazy-load stage; the long
        // rent module set has the partial loader's headers, the others the full loader's.
        bindModule(mDetailCacheBean.isLongRent() ? PartialModuleLoader.CLASS_NAME : FullModuleLoader.CLASS_NAME, groupListAdapter);
        bindModule(TipsDialogModule.class.getName(), groupListAdapter);
        bindModule(ServicePromiseModule.class.getName(), groupListAdapter);
        bindModule(ctrip.android.hotel.detail.view.businessModule.GeneralModule.class.getName(), groupListAdapter);
        bindModule(BookingRulesModule.class.getName(), groupListAdapter);
        bindModule(InviteAndShareModule.class.getName(), groupListAdapter);
        // Without an order flagship URL, the sold-out and common services modules are bound; with
        // one, only the flagship order module takes their place.
        if (TextUtils.isEmpty(mDetailCacheBean.getOrderFlagshipUrl())) {
            bindModule(RoomSoldoutModule.class.getName(), groupListAdapter);
            bindModule(HotelCommonServicesModule.class.getName(), groupListAdapter);
        } else {
            bindModule(FlagshipOrderModule.class.getName(), groupListAdapter);
        }
        bindModule(HotelDetailSameBrandModule.class.getName(), groupListAdapter);
        bindModule(DetailRecommendModule.class.getName(), groupListAdapter);
        bindModule(CommentModule.class.getName(), groupListAdapter);
        boolean changeAroundHotelsPos = mDetailCacheBean.getChangeAroundHotelsPos();
        // isHitUserFavorite must not return null, since the Boolean is unboxed in the conditions
        // below.
        Boolean isHitUserFavorite = mDetailCacheBean.isHitUserFavorite();
        // 周边酒店位置前移时，先绑定到靠前的位置
        if (changeAroundHotelsPos && !isHitUserFavorite) {
            bindModulesForState(false);
        }
        // The promotion section is added only for a non-empty promotion remark. It is placed after
        // the comments and any early around-hotels block.
        if (!TextUtils.isEmpty(mDetailCacheBean.getPromotionRemark())) {
            groupListAdapter.addAdapterInfo(promotionAdapterInfo);
        }
        bindModule(CommentModuleV3.class.getName(), groupListAdapter);
        bindModule(DetailBannerModule.class.getName(), groupListAdapter);
        bindDefaultModules2();
        bindModule(BespeakShareModule.class.getName(), groupListAdapter);
        if (!changeAroundHotelsPos) {
            bindModulesForState(true);
        }
        if (changeAroundHotelsPos && isHitUserFavorite) {
            bindModulesForState(true);
        }
        if (mDetailCacheBean.isFlagShipStoreHotel()) {
            bindModule(FlagshipStoreModule.class.getName(), groupListAdapter);
        }
        // The footer is added only in the same case that bound around hotels early.
        if (changeAroundHotelsPos && !isHitUserFavorite) {
            bindModule(DetailFooterModule.class.getName(), groupListAdapter);
        }
    }

    private void rebindRoomModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 166) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 166).accessFunc(166, new Object[0], this);
            return;
        }
        // Room modules go first, then facilities, then the default modules, with a single
        // notifyDataSetChanged at the end.
        bindModules();
        bindModule(DetailFacilityModule.class.getName(), groupListAdapter);
        bindDefaultModules();

        groupListAdapter.notifyDataSetChanged();
    }

    private void refreshBasicInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 167) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 167).accessFunc(167, new Object[0], this);
            return;
        }
        if (hasBasicInfoHolder()) {
            mHotelDetailBasicInfoHolder.updateBasicInfo(mDetailCacheBean);
        }
    }

    @Override
    public void gotoHotelDetailPage(WiseHotelInfoViewModel bean) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 168) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 168).accessFunc(168, new Object[]{bean}, this);
            return;
        }
        int hotelId = bean.hotelBasicInfo.hotelID;
        // The new page's request starts from the current page request and overrides the hotel, its
        // id, the peacock flag, the start price room and both trace infos.
        HotelDetailPageRequest request = mDetailCacheBean.duplicatePageRequest();
        request.hotelId = hotelId;
        request.hotel = bean;
        request.isOnPeacockVersion = true;
        request.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(bean);
        request.minPriceRoomTraceInfo = bean.minPriceRoomTraceInfo;
        request.minPriceRoomTraceInfo2 = bean.minPriceRoomTraceInfo2;
        HotelDetailBusProxy.startHotelDetailActivity(getActivity(), null, request, -1);
    }

    private void clearRoomFilterSelections() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 169) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 169).accessFunc(169, new Object[0], this);
            return;
        }
        HotelRoomFilterRoot room = mDetailCacheBean.getRoomFilterRoot();
        // Filter state is saved before every selected leaf is deselected. A null or empty
        // selection leaves nothing to deselect.
        room.save();
        List<FilterNode> list = room.getSelectedLeafNodes();
        if (list != null && !list.isEmpty()) {
            for (FilterNode node : list) {
                node.requestSelect(false);
            }
        }
    }

    @Override
    public void resetBasicRoomCourse(int basicRoomIndex) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 170) != null) {
            // Primitive arguments are boxed before dispatch, here the index as an Integer.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 170).accessFunc(170, new Object[]{new Integer(basicRoomIndex)}, this);
            return;
        }
        this.basicRoomIndex = basicRoomIndex;
        this.selectedRoomIndex = 2;

        // Filters are cleared before the room list request is sent.
        clearRoomFilterSelections();
        doSendRoomListServiceV2();
    }

    public void selectAdapterInfo(final AdapterInfo info, final int topOffset) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 171) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 171).accessFunc(171, new Object[]{info, new Integer(topOffset)}, this);
            return;
        }

        if (info == null) {
            return;
        }
        info.mShow = true;

        AdapterInfo firstFlexiable = groupListAdapter.getFirstFixedAdapterInfoAfter(0);
        // mShow is set in any case, but scrolling happens only when a fixed adapter exists after
        // index 0 or the hotel is a flagship store.
        if (firstFlexiable != null || mDetailCacheBean.isFlagShipStoreHotel()) {
            // The position is fixed now from startIndex plus the list header count. For example,
            // startIndex 5 with 2 headers selects row 7 after 100 ms, even if the adapter changes
            // meanwhile.
            final int position = info.startIndex + listView.getHeaderViewsCount();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("34d9c67447ad45fbab826dc4c47fb6d9", 1) != null) {
                        ASMUtils.getInterface("34d9c67447ad45fbab826dc4c47fb6d9", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    listView.setSelectionFromTop(position, topOffset);
                }
            }, 100);
        }
    }

    private void scrollToAdapterInfo(AdapterInfo roomAdpater) {
        int offset = 0;
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 172) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 172).accessFunc(172, new Object[]{roomAdpater}, this);
            return;
        }
        View header = null;
        AdapterInfo info = groupListAdapter.getFirstFixedAdapterInfoAfter(0);
        if (info != null) {
            header = info.mHeaderView;
        }
        if (header != null) {
            // A height spec of 0 equals MeasureSpec.UNSPECIFIED, so the header reports its natural
            // height at its current width. The offset keeps the target row below the pinned
            // header. A header not yet laid out has width 0 and is measured at that width.
            header.measure(View.MeasureSpec.makeMeasureSpec(header.getWidth(), View.MeasureSpec.EXACTLY), 0);
            offset += header.getMeasuredHeight();
        }
        selectAdapterInfo(roomAdpater, offset);
    }

    /**
     * 刷新房列表
     */
    private void refreshRoomList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 173) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 173).accessFunc(173, new Object[0], this);
            return;
        }
        logPerformance("mDetailCacheBean.isLoading() ? " + mDetailCacheBean.isLoading());
        // While loading, only the room modules are refreshed and the list is not rebuilt.
        if (mDetailCacheBean.isLoading()) {
            refreshRoomModules();
        } else {
            // These are static fields, so they hold for every reader of RoomItemConfig, not just
            // this fragment, and are set before any module is bound.
            RoomItemConfig.priceModuleUIVersion = mDetailCacheBean.getRoomItemPriceModuleUIVersion();
            RoomItemConfig.taxUIVersion = mDetailCacheBean.getRoomItemTaxUIVersion();

            HotelDetailModule promotionItemModule = getModule(PromotionItemModule.class.getName());
            if (promotionItemModule != null) {
                ((PromotionItemModule) promotionItemModule).refreshAdapter();
            }

            bindModules();
            Iterator<HotelDetailModule> roomItemModuleList = moduleMap.values().iterator();
            while (roomItemModuleList.hasNext()) {
                HotelDetailModule module = roomItemModuleList.next();
                if (module instanceof PriceModuleCommand) {
                    // These ifs are not chained, so a module matching more than one of the types
                    // receives the synthetic response once per match.
                    module.onDataResponse(1, "", new ResponseModel(), false);
                }
                if (module instanceof PriceModule) {
                    module.onDataResponse(1, "", new ResponseModel(), false);
                }
                if (module instanceof RoomExtensionModule) {
                    module.onDataResponse(1, "", new ResponseModel(), false);
                }
            }

            // Layout precedence: GHI adds the fixed adapterInfo, otherwise grouped adapters,
            // otherwise the plain room list module.
            if (mDetailCacheBean.isGHI()) {
                groupListAdapter.addAdapterInfo(adapterInfo);
            } else if (mDetailCacheBean.isShowAsGroup()) {
                refreshRoomListAdapters();
            } else {
                bindModule(RoomListModule.class.getName(), groupListAdapter);
            }
            bindModule(HourRoomModule.class.getName(), groupListAdapter);
            bindModule(IneligibleRoomModule.class.getName(), groupListAdapter);

            bindModule(ctrip.android.hotel.detail.view.businessModule.roomitem.RoomItemModule.class.getName(), groupListAdapter);
            bindModule(ctrip.android.hotel.detail.view.businessModule.RoomAnchorModule.class.getName(), groupListAdapter);
            bindModule(PriceCompareModule.class.getName(), groupListAdapter);
            bindModule(RecommendRoomModule.class.getName(), groupListAdapter);
            bindModule(RoomQuantityModule.class.getName(), groupListAdapter);

            // 如果跟房数有关的，重新刷新
            bindNewRoomQuantityAndAdultChildRoomListModule(groupListAdapter);

            bindDefaultModules();
            groupListAdapter.notifyDataSetChanged();

            // pendingPostRunnable runs 100 ms after the rebuilt list is notified.
            messageHandler.postDelayed(pendingPostRunnable, 100);
        }
    }

    private void showChatRoomDetail() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 174) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 174).accessFunc(174, new Object[0], this);
            return;
        }
        // Requires an attached activity. A link without data, or without all three chat
        // parameters, does nothing.
        Uri uri = getActivity().getIntent().getData();
        if (uri == null) {
            return;
        }

        String mChatHotelId = uri.getQueryParameter("subRoomIdFromChat");
        String mChatRoomId = uri.getQueryParameter("baseRoomidFromChat");
        String mChatShadowId = uri.getQueryParameter("subRoomShadowidFromChat");

        if (StringUtil.isEmpty(mChatHotelId) || StringUtil.isEmpty(mChatRoomId)
                || StringUtil.isEmpty(mChatShadowId)) {
            return;
        }

        // Values are parsed only after all three are non-empty. A non-numeric value throws
        // NumberFormatException, which this method does not catch.
        int chatHotelId = Integer.parseInt(mChatHotelId);
        int chatBaseRoomId = Integer.parseInt(mChatRoomId);

        int chatShadowId = Integer.parseInt(mChatShadowId);
        // Only the hotel and base room ids must be positive; the shadow id is passed on as parsed.
        if (chatHotelId > 0 && chatBaseRoomId > 0) {
            HotelBasicRoomViewModel basicRoom = DetailRecordHelper.findBasicRoom(chatHotelId,
                    chatShadowId,
                    mDetailCacheBean);
            // The found basic room must carry the same base room id as the link, or nothing opens.
            if (basicRoom == null || basicRoom.getBaseRoomId() != chatBaseRoomId) {
                return;
            }

            HotelRoomInfoWrapper roomInfoWrapper = BasicRoomSelector.findRoomInfoWrapper(chatHotelId, chatShadowId);
            if(roomInfoWrapper != null){
                ChatEntranceURLParamsViewModel chatModel = HotelRoomInfoWrapper.getChatUrlModel(roomInfoWrapper.getMasterHotelId());
                BasicRoomSelector.setSelectedBasicRoom(basicRoom);
                // With no bu in the chat model, a bottom bar presenter present and no bottom bar
                // refresh pending, opening is deferred by storing the state in detailCallback.
                // Every other case opens the sub room detail right away.
                if (!StringUtil.isNotEmpty(chatModel.bu) && bottomBarPresenter != null && !bottomBarRefreshPending) {
                    if (bottomBarPresenter != null) {
                        LogUtil.d(this.getClass().getSimpleName(), "show room details delayed");
                        detailCallback = new BasicRoomState(true, basicRoom, roomInfoWrapper, chatHotelId);
                    }

                } else {
                    LogUtil.d(this.getClass().getSimpleName(), "show room details directly");
                    gotoSubRoomDetail(roomInfoWrapper, basicRoom.getBaseRoomId(), chatHotelId, "");
                }
            }
        }
    }


    @Override
    public void onStop() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 175) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 175).accessFunc(175, new Object[0], this);
            return;
        }
        // The pending bottom bar flag and the tracked mark are cleared before super.onStop, so a
        // later start begins without them.
        bottomBarRefreshPending = false;
        if (detailCallback != null && detailCallback.getTracked()) {
            detailCallback.setTracked(false);
        }
        super.onStop();
    }

    public void refreshDataByRoomStyle(boolean showAsList) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 176) != null) {
            // true is passed as Byte 1 and false as Byte 0.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 176).accessFunc(176, new Object[]{new Byte(showAsList ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        bindModules();

        // Same precedence as refreshRoomList, except the grouped or list choice comes from
        // showAsList rather than the cached setting.
        if (mDetailCacheBean.isGHI()) {
            groupListAdapter.addAdapterInfo(adapterInfo);
        } else if (!showAsList) {
            refreshRoomListAdapters();
        } else {
            bindModule(RoomListModule.class.getName(), groupListAdapter);
        }
        bindModule(HourRoomModule.class.getName(), groupListAdapter);
        bindModule(IneligibleRoomModule.class.getName(), groupListAdapter);
        bindModule(ctrip.android.hotel.detail.view.businessModule.RoomAnchorModule.class.getName(), groupListAdapter);
        bindNewRoomQuantityAndAdultChildRoomListModule(groupListAdapter);

        bindDefaultModules();
        groupListAdapter.notifyDataSetChanged();
        messageHandler.postDelayed(pendingPostRunnable, 100);
    }


    @Override
    public void courseFirstBasicRoomCourse() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 177) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 177).accessFunc(177, new Object[0], this);
            return;
        }
        // Same steps as resetBasicRoomCourse, except basicRoomIndex keeps its value.
        this.selectedRoomIndex = 3;
        this.clearRoomFilterSelections();
        this.doSendRoomListServiceV2();
    }

    @Override
    public void anchorFirstBasicRoomCorceWithOpenSubRooms() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 178) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 178).accessFunc(178, new Object[0], this);
            return;
        }
        this.onHideLuxRecommendRoom();
        // The first room adapter is marked shown and the list notified before the delayed scroll
        // is scheduled. A null adapter skips both steps.
        AdapterInfo roomAdpater = this.getFirstRoomAdapterInfo();
        if (roomAdpater != null) {
            roomAdpater.mShow = true;
            this.groupListAdapter.notifyDataSetChanged();
            this.scrollToAdapterInfo(roomAdpater);
        }
    }


    public void anchorRecommendRoom() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 179) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 179).accessFunc(179, new Object[0], this);
            return;
        }
        onHideLuxRecommendRoom();
        AdapterInfo adapterInfo = getSpecialRoomAdapterInfo();
        if (adapterInfo != null) {
            adapterInfo.mShow = true;
            groupListAdapter.notifyDataSetChanged();
            // mShow is set and the adapter is notified before selecting, so the entry is visible
            // when it is selected. The offset is 100 dp converted to pixels for this device.
            selectAdapterInfo(adapterInfo, DeviceUtil.getPixelFromDip(100F));
        }
    }

    @Override
    public void anchorBasicRoomAndOpen(final int basicRoomViewModelIndex) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 180) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 180).accessFunc(180, new Object[]{basicRoomViewModelIndex}, this);
            return;
        }
        selectedRoomIndex = 5;
        anchorBasicRoomIndex = basicRoomViewModelIndex;
        lastPosition = basicRoomViewModelIndex;
        // Filters are cleared before the request, so the reloaded list is not filtered. The anchor
        // index is stored first so it is already set when the response arrives.
        clearRoomFilterSelections();
        doSendRoomListServiceV2();
    }

    //带房型参数重新打开详情页
    private void openRoomDetailActivity(int roomId, String roomName) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 181) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 181).accessFunc(181, new Object[]{roomId, roomName}, this);
            return;
        }
        Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        // With CLEAR_TOP and SINGLE_TOP together, if a HotelDetailActivity is already in the task,
        // the activities above it are finished and that instance receives the intent in
        // onNewIntent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void onNewIntent(Intent intent) {

        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 182) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 182).accessFunc(182, new Object[]{intent}, this);
            return;
        }
        onHideLuxRecommendRoom();
        // A missing roomId reads as 0, and roomName may be null.
        int roomId = intent.getIntExtra("roomId", 0);
        String roomName = intent.getStringExtra("roomName");
        // The room is looked up in HotelDetailBusObject first, and only if that finds nothing in
        // this fragment's cached group list.
        HotelBasicRoomViewModel base = HotelDetailBusObject.findBasicRoomViewModel(roomId, roomName);
        if (base == null) {
            base = findBasicRoomViewModel(roomId, roomName);
        }
        final AdapterInfo adapterInfo = roomListPresenter.findAdapterInfo(base);
        final HotelBasicRoomViewModel viewModel = base;
        // The room is expanded now, and the scroll is posted 50 ms later so it runs in a later
        // message-loop pass than the expansion.
        roomListPresenter.expandBasicRoom(viewModel);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("388e05c8cd9178aa892ce946c1658f1c", 1) != null) {
                    ASMUtils.getInterface("388e05c8cd9178aa892ce946c1658f1c", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                roomListPresenter.scrollToAdapterInfo(adapterInfo);
            }
        }, 50L);

    }

    public HotelBasicRoomViewModel findBasicRoomViewModel(int roomId, String roomName) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 183) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 183).accessFunc(183, new Object[]{roomId, roomName}, this);
        }
        HotelBasicRoomViewModel findRoom = null;
        List<HotelBasicRoomViewModel> groupStyleRoomList = mDetailCacheBean.getGroupStyleRoomList();
        if (!HotelUtils.isListEmpty(groupStyleRoomList)) {
            for (HotelBasicRoomViewModel viewModel : groupStyleRoomList) {
                // A room matches on either the id or the name; the first match in list order wins.
                // The method returns null when the list is empty or nothing matches.
                if (roomId == viewModel.getBaseRoomId() || roomName.equals(viewModel.getBaseRoomName().toString())) {
                    findRoom = viewModel;
                    break;
                }
            }
        }
        return findRoom;
    }


    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 184) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 184).accessFunc(184, new Object[]{tag}, this);
            return;
        }
        // Only logs the click; nothing else is done.
        HotelActionLogUtil.logCode("c_cancel_favorite_ok");

    }


    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 185) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 185).accessFunc(185, new Object[]{tag}, this);
            return;
        }
        // Only logs the click. The logged code ends in a space.
        HotelActionLogUtil.logCode("c_cancel_favorite_cancel ");
    }

    @Override
    public void sendRoomListService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 186) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 186).accessFunc(186, new Object[0], this);
            return;
        }
        // This overload passes false.
        sendRoomListService(false);
    }

    /**
     * 将多个房型筛选项加入 roomFilterRoot 后重新请求房型列表
     * @param selectedNodeList
     */
    @Override
    public void sendRoomListWithFiltersService(List<FilterNode> selectedNodeList) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 187) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 187).accessFunc(187, new Object[]{selectedNodeList}, this);
            return;
        }
        HotelRoomFilterRoot roomFilterRoot = mDetailCacheBean.getRoomFilterRoot();
        // With no filter root, the nodes are dropped and no request is sent.
        if (roomFilterRoot != null) {
            for (FilterNode node : selectedNodeList
                    ) {
                roomFilterRoot.addSelectNode(node);
            }
            // Sent once after all nodes are added, not once per node.
            sendRoomListService(false);
        }

    }


    public void sendRoomListService(boolean doNotifyDataChange) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 188) != null) {
            // The boolean is passed as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 188).accessFunc(188, new Object[]{new Byte(doNotifyDataChange ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // When the check-in date is not valid, the dialog is shown but the method does not return;
        // the room list request below is still sent.
        if (FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1003)) {
            if (!HotelDoubleCalenarUtils.isValidDate(mDetailCacheBean.getHotelCityId(),
                    mDetailCacheBean.getCheckInDate(), mDetailCacheBean.isTodayBeforeDawn())) {

                CtripDialogCallBackContainer callBackContainer = new CtripDialogCallBackContainer();
                callBackContainer.singleClickCallBack = new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        if (ASMUtils.getInterface("0d4485b90756360a1135d55c90e22acc", 1) != null) {
                            ASMUtils.getInterface("0d4485b90756360a1135d55c90e22acc", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // Fast repeated taps open the calendar only once.
                        if (!CheckDoubleClick.isFastDoubleClick()) {
                            goToCheckInCalendarActivityV2();
                        }
                    }
                };
                HotelUtils.popupDateErrors(getActivity(), callBackContainer);
            }

            // Cleared on every call before either request is sent.
            HotelCookieManager.getInstance().clear("htl-crawlervalue");


            // The special-info request is used only when the flag is on and the snapshot value is
            // non-empty; in every other case the room list request goes out directly.
            if (HotelUtils.getHotelRoomsCrawlerFlag() && !StringUtil.emptyOrNull(HotelUtils.getHotelCrawlerJSsnapshotValue())) {
                Message msg = messageHandler.obtainMessage(1003);
                HotelSpecialInfoRequest request = mDetailCacheBean.getHotelSpecialInfoRequest();
                DetailSearchService.getInstance().sendService(request, msg, "HotelSpecialInfo");
            } else {
                doSendRoomListServiceV2();
            }
        }

    }

    /**
     * 发送 Firefly 推荐接口
     */
    public void sendFireflyService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 190) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 190).accessFunc(190, new Object[0], this);
            return;
        }

        // Nothing is sent while the activity is missing or finishing, or when service 1014 is
        // switched off.
        if (getActivity() != null && !getActivity().isFinishing() && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1014)) {
            HotelFireflyRecommendRequest request = mDetailCacheBean.getFireFlyRequest();
            Message msg = messageHandler.obtainMessage(1014);
            DetailSearchService.getInstance().sendService(request, msg, "HotelFireflyRecommend");
        }
    }

    public void sendFireflyShowService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 191) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 191).accessFunc(191, new Object[0], this);
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            SenderResultModel senderResultModel = HotelSegmentLoadSender.getInstance().sendSingleTask(HotelDetailRequests.getInstance().buildFireflyRedPacketRequest(mDetailCacheBean));
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            // The request can be cancelled, shows no error info and no cover, and does not jump
            // first.
            builder.setbIsCancleable(true).setbIsShowErrorInfo(false).setJumpFirst(false).setbShowCover(false);
            builder.addServerInterface(new SafeServiceUICallBackInterface(this));
            CtripServerManager.getTargetNow(builder.create(), this, getActivity());
        }
    }

    public void sendGetAroundHotelsListService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 192) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 192).accessFunc(192, new Object[0], this);
            return;
        }
        // Pick mode and hotel ids of 0 or below get no around-hotel requests.
        if (getActivity() != null && !getActivity().isFinishing() && !mDetailCacheBean.isPickMode()) {
            if (mDetailCacheBean.getHotelId() <= 0)
                return;

            if (mDetailCacheBean.lazyLoadStateModel.isFirstScreenLoaded()) {
                mDetailCacheBean.lazyLoadStateModel.setState(4);
            }
            // Same brand, same type, the delayed new-customer tip, then brand-around are started
            // in this order; each one checks its own conditions. When neither around list is
            // asked for, no answer will come, and the page is all loaded now.
            int sentBefore = checkInIndex;
            sendSameBrandService();
            sendSameTypeService();
            showNewCustomerTipDelayed();
            sendBrandAroundService();
            if (checkInIndex == sentBefore) {
                onAroundHotelsAnswered();
            }
        }
    }

    /**
     * 发送价格日历接口
     */
    private void sendPriceCalendarService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 193) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 193).accessFunc(193, new Object[0], this);
            return;
        }
        // Also returns when the cache bean is null, before any field of it is read.
        if (getActivity() == null || getActivity().isFinishing() || mDetailCacheBean == null)
            return;

        // Flagship-store hotels and pick mode never request the price calendar.
        if ((!mDetailCacheBean.isFlagShipStoreHotel()) &&
                (!mDetailCacheBean.isPickMode())) {
            if (mDetailCacheBean.getHotelId() <= 0)
                return;
            if (!hasLoadedStatic && HotelUtils.isHitPriceCalendarAB(mDetailCacheBean.isOverseaHotel())) {
                // The flag is set before the service switch is checked, so even when 1039 is off
                // the calendar is never requested again by this fragment. When the AB check
                // misses, the flag stays false and a later call checks again.
                hasLoadedStatic = true;
                if (FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1039)) {
                    HotelPriceCalendarRequest request = mDetailCacheBean.buildPriceCalendarRequest(1);
                    Message msg = messageHandler.obtainMessage(1039);
                    DetailSearchService.getInstance().sendService(request, msg, "HotelPriceCalendar");
                }
            }
        }
    }

    /**
     * 同品牌接口 <br/>
     */
    private void sendSameBrandService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 194) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 194).accessFunc(194, new Object[0], this);
            return;
        }
        int brandId = mDetailCacheBean.getBrandId();
        // Hotels without a positive brand id skip the same-brand request.
        if (brandId <= 0)
            return;


        SameBrandModule module = (SameBrandModule) getModule(SameBrandModule.class.getName());
        DetailTagExtendServiceBasicInfo tag = mDetailCacheBean.getSameBrandTag();
        if (tag != null
                && module != null
                && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1009)) {
            module.setServiceInfo(tag);
            HotelListSearchV2Request request = mDetailCacheBean.getAroundHotelListRequest(tag);
            Message msg = messageHandler.obtainMessage(1009);
            HotelLogUtil.e("bxy", "同品牌 checkin = " + request.searchSetting.checkInDate + " checkout = " + request
                    .searchSetting.checkOutDate);
            DetailSearchService.getInstance().sendService(request, msg, "HotelListSearchV2");
            // Counts only requests that were actually sent.
            checkInIndex++;
        }
    }

    /**
     * 同类型接口 <br/>
     */
    private void sendSameTypeService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 195) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 195).accessFunc(195, new Object[0], this);
            return;
        }

        SameTypeAroundModule module = (SameTypeAroundModule) getModule(SameTypeAroundModule.class.getName());
        DetailTagExtendServiceBasicInfo tag = mDetailCacheBean.getSameTypeTag();
        if (tag != null
                && module != null
                && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1010)) {
            module.bindServiceTag(tag);
            HotelListSearchV2Request request = mDetailCacheBean.getAroundHotelListRequest(tag);
            Message msg = messageHandler.obtainMessage(1010);
            HotelLogUtil.e("bxy", "同类型 checkin = " + request.searchSetting.checkInDate + " checkout = " + request
                    .searchSetting
                    .checkOutDate);
            DetailSearchService.getInstance().sendService(request, msg, "HotelListSearchV2");
            // Shares the counter with the two same-brand requests, so it can reach at most 3 per
            // call to sendGetAroundHotelsListService.
            checkInIndex++;
        }
    }

    /**
     * 同品牌其他门店
     */

    private void sendBrandAroundService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 196) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 196).accessFunc(196, new Object[0], this);
            return;
        }

        HotelBasicInformation hotelBasicInfoEntity = mDetailCacheBean.getHotelBasicInfoEntity();
        HotelDetailSameBrandModule module = (HotelDetailSameBrandModule) getModule(HotelDetailSameBrandModule.class.getName());
        // A missing module, missing basic info or brand id of 0 or below sends nothing.
        if (module == null || hotelBasicInfoEntity == null || hotelBasicInfoEntity.brandID <= 0) {
            return;
        }

        DetailTagExtendServiceBasicInfo detailTag = new DetailTagExtendServiceBasicInfo();
        detailTag.serviceDisplayName = "同品牌酒店";
        detailTag.serviceMap = 3;
        detailTag.serviceType = 2;

        // Hotels with hotelAdditionalType 4 are skipped. The response uses message code 1009, the
        // same as sendSameBrandService, so both arrive under that code (and each answer takes one
        // off the counter).
        if (hotelBasicInfoEntity.hotelAdditionalType != 4 && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1009)) {
            // The module gets the tag before the request is built from it.
            module.setServiceTag(detailTag);
            HotelListSearchV2Request request = mDetailCacheBean.getAroundHotelListRequest(detailTag);
            Message msg = messageHandler.obtainMessage(1009);
            DetailSearchService.getInstance().sendService(request, msg, "HotelListSearchV2");
            checkInIndex++;
        }
    }

    private void resetRoomPriceFlags() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 197) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 197).accessFunc(197, new Object[0], this);
            return;
        }
        // 变价房型：置状态位 4，清除属性位 0x400
        for (HotelRoomInfoWrapper wrapper : DetailPriceChangeManager.getInstance().getChangedRooms()) {
            // Only bit value 4 is set and only bit 0x400 is cleared; other bits stay as they were.
            // For example, a roomStatus of 1 becomes 5, and a roomProperty of 0x401 becomes 0x001.
            // Running this again on the same room changes nothing.
            wrapper.getRoomInfo().roomStatus |= 4;
            wrapper.getRoomInfo().roomProperty &= ~0x400;
        }
        // The flags are changed in place on the wrappers, so the list has to be redrawn for them
        // to show.
        groupListAdapter.notifyDataSetChanged();
    }

    private void handlePushMessage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 198) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 198).accessFunc(198, new Object[0], this);
            return;
        }
        // Returns quietly when the helper is not set or the push message data is null or empty.
        if (detailCommonHelper == null) {
            return;
        }
        String pushMessage = detailCommonHelper.getPushMessage().messageData;
        if (StringUtil.emptyOrNull(pushMessage)) {
            return;
        }
        // 房型列表尚无数据时先缓存，之后再处理
        if (mDetailCacheBean.getRoomInfoList().isEmpty() && mDetailCacheBean.getIneligibleRoomListHelper().getAllRoomWrappers().isEmpty()) {
            // Buffered messages are replayed later by flushPendingMessages, in the order they
            // arrived.
            hotelTagList.add(pushMessage);
        } else {
            applyClosedVendorRooms(pushMessage);
        }

    }

    private void flushPendingMessages() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 199) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 199).accessFunc(199, new Object[0], this);
            return;
        }
        // The list is cleared only after the loop has finished, so it is never changed while being
        // iterated.
        if (!hotelTagList.isEmpty()) {
            for (String tag : hotelTagList) {
                applyClosedVendorRooms(tag);
            }
            hotelTagList.clear();
        }
    }

    //闭店房型价格调用
    private void applyClosedVendorRooms(String closedVendorRooms) {
        // When an interface is registered for this id, the call is handed to it with the same
        // arguments and the body below is skipped. The same pattern opens every method here.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 200) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 200).accessFunc(200, new Object[] { closedVendorRooms },
                    this);
            return;
        }
        // Any failure, such as bad JSON, a null cache list or a malformed entry, is swallowed. In
        // that case no room is touched. A payload without a closedVendorRooms array also does
        // nothing.
        try {
            JSONObject itemObject = new JSONObject(closedVendorRooms);
            JSONArray jsonArray = itemObject.optJSONArray("closedVendorRooms");
            if (jsonArray != null) {
                List<HotelRoomInfoWrapper> closedVendorRoomList = new ArrayList<>();
                // Both lists add into the same result, so a closed room is found whether it sits
                // in the main list or in the ineligible list.
                collectBookableRooms(mDetailCacheBean.getRoomInfoList(), jsonArray, closedVendorRoomList);
                collectBookableRooms(mDetailCacheBean.getIneligibleRoomListHelper().getAllRoomWrappers(), jsonArray, closedVendorRoomList);

                boolean isBookable = false;
                for (HotelRoomInfoWrapper closedVendorRoom : closedVendorRoomList) {
                    if (closedVendorRoom.isOpened) {
                        isBookable = true;
                    }
                }
                // This branch also runs when nothing was collected. Then no room changes, but the
                // list is still redrawn.
                if (!isBookable) {

                    for (HotelRoomInfoWrapper closedVendorRoom : closedVendorRoomList) {
                        int roomStatus = closedVendorRoom.getRoomInfo().roomStatus;
                        // Every collected room gets bit 4 set in its status and bit 0x400 cleared
                        // in its property. For example, a status of 1 becomes 5 and a property of
                        // 0x401 becomes 0x001.
                        int isCanBookInt = (roomStatus | 4);
                        closedVendorRoom.getRoomInfo().roomStatus = isCanBookInt;
                        int prop = closedVendorRoom.getRoomInfo().roomProperty;
                        prop &= ~0x400;
                        closedVendorRoom.getRoomInfo().roomProperty = prop;
                    }
                    groupListAdapter.notifyDataSetChanged();
                } else {
                    DetailPriceChangeManager.getInstance().setClosedRooms(closedVendorRoomList);
                    DetailPriceChangeManager.getInstance().setPriceChanged(true);
                    DetailPriceChangeManager.getInstance().setRefreshed(false);
                }
            }

        } catch (Exception e) {
        }
    }

    private void collectBookableRooms(List<HotelRoomInfoWrapper> pickRoomList, JSONArray closedVendorRooms, List<HotelRoomInfoWrapper> closedVendorRoomList) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 201) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 201).accessFunc(201, new Object[] { pickRoomList, closedVendorRooms, closedVendorRoomList },
                    this);
            return;
        }
        List<HotelRoomInfoWrapper> specialRoomList = mDetailCacheBean.getSpecialRoomList();
        boolean isNewAdultChild = mDetailCacheBean.isNewAdultChild();
        for (HotelRoomInfoWrapper pickRoom : pickRoomList) {
            boolean isClosedVendor = false;
            // only the first matching entry decides
            for (int i = 0; i < closedVendorRooms.length(); i++) {
                // If an entry is not an object, this is null and the next line throws. The
                // caller's catch then ends the whole update.
                JSONObject closedVendor = closedVendorRooms.optJSONObject(i);
                int roomId = StringUtil.toInt(closedVendor.optString("roomId"));
                String ratePlanId = closedVendor.optString("ratePlanId");
                int quantity = closedVendor.optInt("roomQuantity");
                // Room ids must be equal, but the room's rate plan id only has to contain the
                // entry's rate plan id as a substring.
                if (pickRoom.getRoomId() == roomId && pickRoom.getRatePlanId().contains(ratePlanId)) {
                    // In the new adult/child mode, a room outside the special list counts as
                    // closed only when no unit is left. Every other room counts as closed when
                    // fewer units remain than the guest asked for. For example, with a requested
                    // quantity of 2, a roomQuantity of 1 closes the room.
                    if (isNewAdultChild && !specialRoomList.contains(pickRoom)) {
                        // An entry without roomQuantity reads as 0 here, so such a room counts as
                        // closed under either rule.
                        isClosedVendor = quantity < 1;
                    } else {
                        isClosedVendor = quantity < mDetailCacheBean.getQuantity();
                    }
                    break;
                }
            }
            // Only rooms that are still bookable are collected. A room that is already unbookable
            // is left unchanged.
            if (isClosedVendor && pickRoom.isBookable()) {
                closedVendorRoomList.add(pickRoom);
            }
        }
    }

    public void sendRegisterClearUserBrowse() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 202) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 202).accessFunc(202, new Object[] {}, this);
            return;
        }
        //是否开启DetailPageUerBrowser接口开关
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1025)) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Nothing is sent in pick mode or without a positive hotel id.
        if (!mDetailCacheBean.isPickMode() && mDetailCacheBean.getHotelId() > 0) {
            // Each request uses the same number for its switch id and its message id, so the
            // response is routed back by that id.
            Message msg = messageHandler.obtainMessage(1025);
            ClearRoomBrowseRequest clearRoomBrowseRequest = mDetailCacheBean.getClearRoomBrowseRequest();
            DetailSearchService.getInstance().sendSearch(clearRoomBrowseRequest, msg, "DetailPageUerBrowser");
        }
    }

    /**
     * 准备预订
     */
    public void prepareBook(HotelRoomInfoWrapper hotelRoom, boolean isCheck) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 203) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 203).accessFunc(203, new Object[] { hotelRoom, new Byte(isCheck ? (byte) 1 : (byte) 0) },
                    this);
            return;
        }
        // A room recorded as closed is refused until the prices are refreshed. The return comes
        // before setSelectModel, so the earlier selection stays.
        if (!DetailPriceChangeManager.getInstance().isRefreshed() && DetailPriceChangeManager.getInstance().isClosedRoom(hotelRoom)) {

            showPriceChangedToast("\u8be5\u623f\u578b\u521a\u521a\u8ba2\u5b8c\u4e86,\u8bf7\u5237\u65b0");
            return;
        }
        setSelectModel(hotelRoom);

        // Pick mode counts as logged in, so booking goes ahead without a login.
        boolean isLogin = HotelUtils.isLogin() || mDetailCacheBean.isPickMode();
        if (isLogin) {
            startBooking(hotelRoom, isCheck);
        } else {
            boolean isHuazhuSaleRoom = hotelRoom.isHuazhuSaleRoom();
            boolean isBotao = hotelRoom.isBotao();
            // Without a login, only the login page opens and booking does not start from here.
            // These room kinds and flagship store hotels use login type 5, and all others use the
            // member login type.
            if (isHuazhuSaleRoom || isBotao || mDetailCacheBean.isFlagShipStoreHotel()) {
                CtripLoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(5).
                        creat(), mCtripBaseActivity);
            } else {
                CtripLoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(HotelUtils.getMemberLoginType()
                        , "login_before_book").creat(), mCtripBaseActivity);
            }
        }
    }

    /**
     * Books the room for callers outside this fragment (HotelDetailFragmentBridge.startBook2).
     */
    public void startBook(HotelRoomInfoWrapper hotelRoom, boolean isCheck) {
        startBooking(hotelRoom, isCheck);
    }

    private void startBooking(HotelRoomInfoWrapper hotelRoom, boolean isCheck) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 204) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 204).accessFunc(204, new Object[] { hotelRoom, new Byte(isCheck ? (byte) 1 : (byte) 0) },
                    this);
            return;
        }
        jumpToOrderPage(hotelRoom, isCheck);
    }

    private void sendHotelDetailAdditionSearch() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 205) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 205).accessFunc(205, new Object[] {}, this);
            return;
        }
        sendAdditionSearchIfNeeded(0, mDetailCacheBean);
    }

    private void sendAdditionSearchIfNeeded(int from, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 206) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 206).accessFunc(206, new Object[] { new Integer(from), wrapper },
                    this);
            return;
        }
        if (wrapper.needSendHotelDetailAdditionSearchRequest()
                && FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1011)) {
            HotelDetailAdditionSearchRequest additionSearchRequest
                    = wrapper.getHotelDetailAdditionSearchRequest();
            Message msg = messageHandler.obtainMessage(1011);
            DetailSearchService.getInstance().sendSearch(additionSearchRequest, msg, "HotelDetailAdditionSearch");
        }
    }

    /**
     * dismiss loading dialog
     */
    private void dismissLoading() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 207) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 207).accessFunc(207, new Object[] {}, this);
            return;
        }
        if (dialogFragment != null && !dialogFragment.isDetached()) {
            dialogFragment.dismiss();
        }
        // The reference is cleared even if the dialog was detached and not dismissed, so the next
        // showLoading starts fresh.
        dialogFragment = null;
    }

    private void showLoading(boolean isCancle, CharSequence message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 208) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 208).accessFunc(208, new Object[] { new Byte(isCancle ? (byte) 1 : (byte) 0), message },
                    this);
            return;
        }
        dialogFragment = SharedUtils.showLoading(getActivity(), this, isCancle, message);
    }

    private void jumpToOrderPage(HotelRoomInfoWrapper hotelRoom, boolean isCheck) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 209) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 209).accessFunc(209, new Object[] { hotelRoom, new Byte(isCheck ? (byte) 1 : (byte) 0) },
                    this);
            return;
        }
        if (hotelRoom == null) {
            return;
        }

        // In pick mode, the booking check request only goes out when switch 1013 is on. If it is
        // off, the tap does nothing. The response comes back on message 1013, which the loading
        // dialog shown first is waiting for.
        if (mDetailCacheBean.isPickMode() && !mDetailCacheBean.isExtend()) {
            if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1013)) {
                HotelOrderPageRequest mHotelOrderPageRequest = mDetailCacheBean.getHotelOrderPageRequest(hotelRoom, isCheck);
                Message msg = messageHandler.obtainMessage(1013);
                showLoading(true, "\u52a0\u8f7d\u4e2d");
                DetailSearchService.getInstance().sendSearch(mHotelOrderPageRequest.getBookCheckRequest(), msg, "HotelOrderPage");
            }
        } else if (mDetailCacheBean.isNewOrderModificationMode()) {
            // The order being modified gets the picked room and dates back, and the page closes.
            roomChangeController.onRoomSelected(hotelRoom);
        } else if (!mDetailCacheBean.isExtend() && HotelUtils.isJumpNewOrderPage(mDetailCacheBean.isOverseaHotel(), mDetailCacheBean.getHotelCityId())) {
            HotelOrderPageRequest mHotelOrderPageRequest = mDetailCacheBean.getHotelOrderPageRequest(hotelRoom, isCheck);
            HotelOrderBusProxy.jumpToOrderBookingPage(getActivity(), mHotelOrderPageRequest);
        } else {
            CtripBussinessExchangeModel.BussinessSendModelBuilder mBussinessSendModelBuilder = HotelOrderBusProxy.jumpToEditOrder(mDetailCacheBean.getHotelOrderPageRequest(hotelRoom, isCheck));
            // Request code 4114 tags the result that comes back from the order edit page.
            mBussinessSendModelBuilder.setRequestCode(4114);
            CtripServerManager.getTargetNow(mBussinessSendModelBuilder.create(), this, mCtripBaseActivity);
        }
    }

    public void setSelectModel(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 210) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 210).accessFunc(210, new Object[] { roomInfo }, this);
            return;
        }
        this.selectedRoomInfo = roomInfo;
    }

    public HotelRoomInfoWrapper getSelectModel() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 211) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 211).accessFunc(211, new Object[] {}, this);
        }
        return selectedRoomInfo;
    }

    /**
     * 刷新房型Modules
     */
    private void refreshRoomModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 212) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 212).accessFunc(212, new Object[] {}, this);
            return;
        }
        bindModules();
        // The previous adapterInfo2 entry is removed before the room list module is bound again.
        if (adapterInfo2 != null) {
            groupListAdapter.removeAdapterInfo(adapterInfo2);
        }
        bindModule(RoomListModule.class.getName(), groupListAdapter);
        bindModule(HourRoomModule.class.getName(), groupListAdapter);
        bindModule(IneligibleRoomModule.class.getName(), groupListAdapter);

        // Default modules are bound only after loading has finished.
        if (!mDetailCacheBean.isLoading()) {
            bindDefaultModules();
        }
        // The adapter is notified once, after all binding is done.
        groupListAdapter.notifyDataSetChanged();
    }

    public void sendRecommendProductService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 213) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 213).accessFunc(213, new Object[] {}, this);
            return;
        }
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1005)) {
            return;
        }
        // Overseas hotels and wise hotels never request recommended products.
        if (mDetailCacheBean.isOverseaHotel() || mDetailCacheBean.isWise()) {
            return;
        }
        Message msg = messageHandler.obtainMessage(1005);
        RecommendProductForBUSearchRequest recommendProductForBUSearchRequest = mDetailCacheBean.getRecommendProductForBUSearchRequest();
        DetailSearchService.getInstance().sendSearch(recommendProductForBUSearchRequest, msg, "RecommendProductForBUSearch");
    }

    private void sendHotelQuestionSearch() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 214) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 214).accessFunc(214, new Object[] {}, this);
            return;
        }
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1006)) {
            return;
        }

        if (mDetailCacheBean.getHotelId() > 0) {
            Message msg = messageHandler.obtainMessage(1006);
            HotelQuestionAndAnswerInfoServiceSearchRequest hotelQARequest = mDetailCacheBean.getHotelQARequest();
            DetailSearchService.getInstance().sendSearch(hotelQARequest, msg, "HotelQuestionAndAnswerInfoServiceSearch");
        }
    }

    private void sendGeneralQuestionSearch() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 215) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 215).accessFunc(215, new Object[] {}, this);
            return;
        }
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1028)) {
            return;
        }
        // This is sent only for a valid detail response, a positive hotel id and a logged-in
        // member.
        if (!mDetailCacheBean.isDetailResponseValidate()) {
            return;
        }
        if (mDetailCacheBean.getHotelId() > 0 && CtripLoginManager.isMemberLogin()) {
            Message msg = messageHandler.obtainMessage(1028);
            OpRedQuestionListRequest generalRequest = mDetailCacheBean.getGeneralRequest();
            DetailSearchService.getInstance().sendSearch(generalRequest, msg, "GeneralQuestionService");
        }
    }

    private void sendHotelCommentSearch() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 216) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 216).accessFunc(216, new Object[] {}, this);
            return;
        }
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1007)) {
            return;
        }
        if (mDetailCacheBean.getHotelId() > 0) {
            HotelCommentGroupSearchRequest hotelCommentRequest = mDetailCacheBean.getHotelCommentRequest();
            Message msg = messageHandler.obtainMessage(1007);
            // Unlike the other searches, this one goes through sendRequest and has no service
            // name.
            DetailSearchService.getInstance().sendRequest(hotelCommentRequest, msg);
        }
    }

    /**
     * 请求旗舰店内推荐模块
     */
    private void sendInsideFlagshipStoreSearch() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 217) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 217).accessFunc(217, new Object[] {}, this);
            return;
        }
        if (!FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1038)) {
            return;
        }

        // Without a flagship URL, nothing is requested, even when the switch is on.
        if (TextUtils.isEmpty(mDetailCacheBean.getOrderFlagshipUrl())) {
            return;
        }
        if (mDetailCacheBean.getHotelId() > 0) {
            InsideFlagshipStoreSearchRequest request = mDetailCacheBean.createInsideFlagshipStoreSearchRequest();
            Message msg = messageHandler.obtainMessage(1038);
            DetailSearchService.getInstance().sendRequest(request, msg);
        }
    }

    public void handleInsideFlagshipStoreResponse(InsideFlagshipStoreSearchResponse searchResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 218) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 218).accessFunc(218, new Object[] { searchResponse },
                    this);
            return;
        }
        // A response without recommend modules is dropped, and the cached response stays as it
        // was.
        if (searchResponse.xRecommendMoudles == null) {
            return;
        }
        mDetailCacheBean.setInsideFlagshipStoreSearchResponse(searchResponse);
        InsideFlagshipModule module = (InsideFlagshipModule) getModule(InsideFlagshipModule.class.getName());
        // The module may not be bound yet. The adapter is redrawn anyway.
        if (module != null) {
            module.refreshAdapter();
        }
        groupListAdapter.notifyDataSetChanged();
    }

    private void handlePriceCalendarResponse(HotelPriceCalendarResponse searchResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 219) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 219).accessFunc(219, new Object[] { searchResponse },
                    this);
            return;
        }
        // The basic info header is redrawn so it picks up the new calendar prices.
        if (mDetailCacheBean != null) {
            mDetailCacheBean.setHotelPriceCalendarResponse(searchResponse);
            if (mHotelDetailBasicInfoHolder != null) {
                mHotelDetailBasicInfoHolder.bindWrapper(mDetailCacheBean);
            }
        }
    }

    public void setCheckInDate(String checkInDate) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 220) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 220).accessFunc(220, new Object[] { checkInDate },
                    this);
            return;
        }
        // The stored check-in date is one day after the date passed in, not the date itself.
        Calendar oldCal = DateUtil.getCalendarByDateStr(checkInDate);
        Calendar newCal = DateUtil.calculateCalendar(oldCal, Calendar.DATE, 1);
        mDetailCacheBean.setCheckInDate(DateUtil.getCalendarStrBySimpleDateFormat(newCal, 6));
    }

    public void setCheckOutDate(String checkOutDate) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 221) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 221).accessFunc(221, new Object[] { checkOutDate },
                    this);
            return;
        }
        // The stored check-out date is also moved one day forward from the argument.
        Calendar oldCal = DateUtil.getCalendarByDateStr(checkOutDate);
        Calendar newCal = DateUtil.calculateCalendar(oldCal, Calendar.DATE, 1);
        mDetailCacheBean.setCheckOutDate(DateUtil.getCalendarStrBySimpleDateFormat(newCal, 6));
    }

    @Override
    public boolean getHotelDeleteFavState() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 237) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 237).accessFunc(237, new Object[0], this)).booleanValue();
        }
        // False when the title bar holder does not exist yet.
        if (mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.isDeleteFavEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public boolean getHotelFavOprationState() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 238) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 238).accessFunc(238, new Object[0], this)).booleanValue();
        }
        if (mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.isFavOperating) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFromFireFly() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 239) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 239).accessFunc(239, new Object[0], this)).booleanValue();
        }
        return mDetailCacheBean.isFromFirefly();
    }

    @Override
    public boolean hasFireFlyPopWindow() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 240) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 240).accessFunc(240, new Object[0], this)).booleanValue();
        }
        if (mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.isFireFlyPopShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean createPopupWindow(View maskView) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 241) != null) {
            return ((Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 241).accessFunc(241, new Object[]{maskView}, this)).booleanValue();
        }
        // Returns false when there is no title bar holder or when it did not show the popup.
        if (mHotelDetailTitleBarHolder != null && mHotelDetailTitleBarHolder.showPopupWindow(maskView)) {
            return true;
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 222) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 222).accessFunc(222, new Object[0], this);
            return;
        }
        // Posted runnables are removed below so none of them run after the view is gone. All three
        // handler fields must be non-null by this point.
        releaseModules();
        super.onDestroyView();
        messageHandler.removeCallbacks(pendingPostRunnable);
        messageHandler2.removeCallbacks(refreshTask);
        mainHandler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 223) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 223).accessFunc(223, new Object[0], this);
            return;
        }
        // The event bus is unregistered first, so no calendar event reaches a fragment that is
        // partway through teardown.
        CtripEventBus.unregister(this);
        roomChangeController.unregister();
        unregisterNativePage();
        unregisterRoomDialogExpand();
        unregisterGoToComments();
        unregisterPriceAnchor();
        ForegroundCallbacks.get().removeListener(foregroundListener);
        HotelRoomInfoWrapper.removeChatUrlModeListener(chatUrlModeListener);
        // flagshipPresenter may not have been created, so it is released only when present.
        if (flagshipPresenter != null){
            flagshipPresenter.release();
        }
        super.onDestroy();
        // These session keys hold this page's hotel data. They are removed so nothing read later
        // finds the destroyed page's values.
        Session.getSessionInstance().removeAttribute("active_hotel_detail_cache_bean");
        Session.getSessionInstance().removeAttribute("hotel_info");
        unregisterReceivers();
        // The holders may be null if their views were never built.
        if (mHotelDetailBasicInfoHolder != null) {
            mHotelDetailBasicInfoHolder.onDestroy();
        }
        if (mHotelDetailTitleBarHolder != null) {
            mHotelDetailTitleBarHolder.release();
        }
        unregisterGalleryImage();
    }

    public void gotoComment(HotelBasicItemSetting item, String docID) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 224) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 224).accessFunc(224, new Object[]{item, docID}, this);
            return;
        }
        // Same as the three-argument form with no comment class filter.
        gotoComment(item, docID, null);
    }

    public void gotoComment(HotelBasicItemSetting item, String docID, List<Integer> commentClass){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 225) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 225).accessFunc(225, new Object[]{item, docID, commentClass}, this);
            return;
        }
        // A null or empty docID is passed on as "".
        DetailRecordHelper.openCommentList(getActivity(), mDetailCacheBean, StringUtil.emptyOrNull(docID)?"":docID, -1, 0, false, item, commentClass);
    }

    public HotelDetailWrapper getViewData() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 226) != null) {
            return (HotelDetailWrapper) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 226).accessFunc(226, new Object[0], this);
        }
        // Returns the cached bean itself. Changes made by the caller are seen by this page.
        return mDetailCacheBean;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 227) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 227).accessFunc(227, new Object[]{adapterView, v, new Integer(position), new Long(id)}, this);
            return;
        }
        // Every module receives every click. Each module must ignore positions that do not belong
        // to it.
        for (HotelDetailModule module : moduleMap.values()) {
            module.onItemClick2(groupListAdapter, listView, adapterView, v, position, id);
        }
    }


    public void sendMeetingRoomService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 228) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 228).accessFunc(228, new Object[0], this);
            return;
        }
        // Sent only for inland hotels when the switch is on. The reply arrives on messageHandler
        // as 1008.
        if (FlagshipFeatureSwitch.isFeatureEnabled(mDetailCacheBean, 1008) && mDetailCacheBean.isInland()) {
            HotelMeetingRoomRequest hotelMeetingRoomRequest = mDetailCacheBean.getMeetingRoomRequest();
            Message message = messageHandler.obtainMessage(1008);
            DetailSearchService.getInstance().sendRequest(hotelMeetingRoomRequest, message);
        }
    }

    //竞对服务
    public void sendJPTCService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 229) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 229).accessFunc(229, new Object[0], this);
            return;
        }
        if(FlagshipFeatureSwitch.isFeatureEnabled(mDetailCacheBean, 1017)){
            // The message is obtained before the call so both callbacks fill and send the same
            // instance. Its target is messageHandler, so the result is handled there.
            final Message message = messageHandler.obtainMessage(1017);
            HotelInquireMainSender.getInstance().sendClientCompetitorService(new SyncCallBackT<ClientCompetitorAppResponse>() {
                @Override
                public void sycnSuccess(ClientCompetitorAppResponse response) {
                    if (ASMUtils.getInterface("838fc2df4aaee5482b556d26c7ce8f52", 1) != null) {
                        ASMUtils.getInterface("838fc2df4aaee5482b556d26c7ce8f52", 1).accessFunc(1, new Object[]{response}, this);
                        return;
                    }
                    message.obj = response;
                    message.sendToTarget();
                }

                @Override
                public void sycnFail(ClientCompetitorAppResponse response) {
                    if (ASMUtils.getInterface("838fc2df4aaee5482b556d26c7ce8f52", 2) != null) {
                        ASMUtils.getInterface("838fc2df4aaee5482b556d26c7ce8f52", 2).accessFunc(2, new Object[]{response}, this);
                        return;
                    }
                    message.obj = response;
                    //失败时消息码取负
                    message.what = message.what * -1;
                    message.sendToTarget();
                }
            }, mDetailCacheBean.isOverseaHotel(),mDetailCacheBean.isFromAssociate());
        }
    }

    private void handleJPTCResponse(Object response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 230) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 230).accessFunc(230, new Object[]{response}, this);
            return;
        }
        // Anything other than a ClientCompetitorAppResponse, including null, is ignored and the
        // room list is not refreshed.
        if (response instanceof ClientCompetitorAppResponse) {
            mDetailCacheBean.initHotelJPTCData((ClientCompetitorAppResponse) response);
            refreshRoomList();
        }
    }

    private void handleBrightShotListResponse(Object response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 231) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 231).accessFunc(231, new Object[]{response}, this);
            return;
        }
        // Any other type, including null, is ignored. In that case the modules are not refreshed
        // and no follow-up request is sent.
        if (response instanceof HotelListSearchV2Response) {
            mDetailCacheBean.setHotelBrightShotListResponse((HotelListSearchV2Response) response);
            DetailNoticeModule noticeModule = (DetailNoticeModule) getModule(DetailNoticeModule.class.getName());
            DetailPolicyModule policyModule = (DetailPolicyModule) getModule(DetailPolicyModule.class.getName());
            if (policyModule != null) {
                policyModule.refreshAdapter();
            }
            // The adapter is notified only when the notice module exists. A refresh of the policy
            // module alone does not redraw the list.
            if (noticeModule != null) {
                noticeModule.refreshAdapter();
                groupListAdapter.notifyDataSetChanged();
            }
            //发请求
            DetailTagExtendServiceBasicInfo extendBasicInfo = new DetailTagExtendServiceBasicInfo();
            extendBasicInfo.serviceType = 2;
            extendBasicInfo.serviceMap = 4;
            HotelListIncentiveRequest additionRequest = mDetailCacheBean.getAroundHotelListAdditionRequest(extendBasicInfo);
            // The follow-up request is built above in all cases, but it is sent only when this
            // switch is on. Its reply comes back as 1021.
            if (FlagshipFeatureSwitch.isFeatureEnabled(mDetailCacheBean, 1021)) {
                Message message = messageHandler.obtainMessage(1021);
                DetailSearchService.getInstance().sendRequest(additionRequest, message, "HotelListAdditionSearch");
            }

        }
    }

    private void handleIncentiveResponse(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 232) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 232).accessFunc(232, new Object[]{response}, this);
            return;
        }
        // The response is stored before the redraw so the adapter reads the new data.
        mDetailCacheBean.setBrightSpotHotelsAdditionResponse(response);
        groupListAdapter.notifyDataSetChanged();
    }




    private void loadHotelData() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 233) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 233).accessFunc(233, new Object[0], this);
            return;
        }
        // Saved room selections are reused only if the data is not ready yet and the stored key
        // matches this stay's dates. Otherwise the saved list is cleared.
        if (!DetailPriceChangeManager.getInstance().isDataReady()){
            String currentKey = DetailPriceChangeManager.getInstance().getCurrentDateKey();
            // The key is check-in and check-out joined with no separator, so both parts must keep
            // the same format as the stored key for the equals test to pass.
            String detailKey = mDetailCacheBean.getCheckInDate()+ mDetailCacheBean.getCheckOutDate();
            if (!currentKey.equals(detailKey)){
                DetailPriceChangeManager.getInstance().setRoomList((List<HotelRoomInfoWrapper>) null);
                DetailPriceChangeManager.getInstance().setDataReady(false);
            }
            else {
                // A saved selection is applied only to rooms that are still bookable.
                for (HotelRoomInfoWrapper room : mDetailCacheBean.getRoomInfoList()){
                    if (room.isBookable() && DetailPriceChangeManager.getInstance().isRoomSelected(room)){
                        DetailPriceChangeManager.getInstance().selectRoom(room);
                    }
                }
            }
        }
        // This block runs only while isDetached is false and then sets it to true. These requests
        // therefore go out once per fragment instance, even if loadHotelData is called again.
        if(!this.isDetached) {
            anchorDetailTop();
            loadRoomListOnce();
            sendRecommendProductService();
            sendHotelCommentSearch();
            sendHotelQuestionSearch();
            sendJPTCService();
            requestBrightSpotList();
            sendGeneralQuestionSearch();
            requestNearbyFacilities();

            requestBrowseHistory();
            sendInsideFlagshipStoreSearch();
            requestFireflyIfNeeded();
            isDetached = true;
        }
        /**
         会议服务
         */
        sendMeetingRoomService();
        // The store's products, asked once the room list is in: the request carries the room
        // list's storedProductIdBlackList. The reply arrives on messageHandler as 1024.
        DetailSearchService.getInstance().sendRequest(mDetailCacheBean.createHotelStoreProductListSearchRequest(), messageHandler.obtainMessage(1024));
        requestRoomRecommend();
        requestRoomRecommendV2();

    }

    private void sendAlbumPictureService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 234) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 234).accessFunc(234, new Object[0], this);
            return;
        }
        // The reply arrives on messageHandler as 1033.
        if (FlagshipFeatureSwitch.isFeatureEnabled(mDetailCacheBean, 1033)) {
            HotelAlbumPictureRequest request=mDetailCacheBean.getAlbumPictureRequest();
            Message message = messageHandler.obtainMessage(1033);
            DetailSearchService.getInstance().sendRequest(request, message, "getHotelAlbumPicture");
        }
    }

    @Override
    public void onQuantityChange(int quality) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 235) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 235).accessFunc(235, new Object[]{new Integer(quality)}, this);
            return;
        }
        // The new value is stored before the room list request is sent, so the request uses it.
        mDetailCacheBean.setQuality(quality);
        sendRoomListService();
    }

    /**
     * 日历选择监听
     *
     * @param calendarEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CtripCalendarSelectModel calendarEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 236) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 236).accessFunc(236, new Object[]{calendarEvent}, this);
            return;
        }
        // The event is handled only when no page name is stored in the session, or when the stored
        // name is HotelDetailActivity. Calendar selections from other pages are ignored.
        String pageName = (String) Session.getSessionInstance().getAttribute("KEY_PAGE_NAME");
        if (!(StringUtil.emptyOrNull(pageName) || HotelDetailActivity.class.getSimpleName().equals(pageName))){
            return;
        }
        // A selection must have both dates. A partial selection changes nothing.
        if (calendarEvent.leftSelectDate != null && calendarEvent.rightSelectDate != null) {
            this.calendarPresenter.onDateSelected(calendarEvent, mDetailCacheBean,calendarType);
            // The price filter is recomputed only when a price value is set and total price mode
            // is on, because a total price depends on the night count that the new dates just
            // changed.
            if(RoomFilterHelper.priceFilterValue > 0 && RoomFilterHelper.isTotalPriceMode){
                // dayCount comes from the dates just written by onDateSelected, so it reflects the
                // new stay.
                int dayCount = HotelUtil.getDayCount(mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(), mDetailCacheBean.isTodayBeforeDawn());
                HotelRoomFilterRoot originRoot = mDetailCacheBean.getOriginRoomFilterRoot();
                HotelRoomFilterRoot filterRoot = mDetailCacheBean.getRoomFilterRoot();
                // The filter root gets the city and the new dates before the price handling below
                // reads them.
                filterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(mDetailCacheBean.getHotelCityId()));
                filterRoot.setCheckInDate(mDetailCacheBean.getCheckInDate());
                filterRoot.setCheckOutDate(mDetailCacheBean.getCheckOutDate());
                //处理价格区间
                CommonRoomFilterGroup filterGroup = filterRoot.getCommonRoomFilterGroup();
                FilterUtils.handlePriceByCity(filterRoot.getCityModel(), filterGroup, filterRoot, originRoot,
                        RoomFilterHelper.priceFilterValue, dayCount, false);
                FilterUtils.handleRoomTotalPrice(dayCount, filterRoot, originRoot,
                        RoomFilterHelper.priceFilterValue, RoomFilterHelper.isTotalPriceMode, false);
            }
            // The launcher writes the stay into the page's caches and asks for the rooms of the new stay.
            calendarLauncher.handleCalendarSelected(calendarEvent, mDetailCacheBean, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditPurchaseHiddenRequest(CreditPurchaseEvent event) {
        // When getInterface returns an object, the call is handed to it and the rest of the body
        // is skipped. Every method below starts with the same check.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 242) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 242).accessFunc(242, new Object[]{event}, this);
            return;
        }
        // Only events that mark the section hidden are acted on. Other credit-purchase events are
        // ignored.
        if (event == null || !event.isHidden) return;
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The instanceof test also rejects a null lookup, so no module means nothing happens.
        if (HotelDetailModule.getModule(moduleMap, CreditPurchaseModule.class.getName()) instanceof CreditPurchaseModule) {
            CreditPurchaseModule module = (CreditPurchaseModule) HotelDetailModule.getModule(moduleMap, CreditPurchaseModule.class.getName());//通过模块名字获取模块对象
            if (module != null)
                module.markDismissed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAllSubRoomRequest(PriceDescriptionDialogEvent event) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 243) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 243).accessFunc(243, new Object[]{event}, this);
            return;
        }
        if (event == null)
            return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Every subscriber receives the event, so it is applied only when it was posted from this
        // fragment's own activity.
        if (event.basicRoomViewModel != null && event.context == getActivity()) {
            applyBasicRoom(event.basicRoomViewModel);
        }
    }

    public void anchorDetailTop() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 244) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 244).accessFunc(244, new Object[0], this);
            return;
        }
        // Scrolls back to the first row and hides the back-to-top button, since the user is now at
        // the top.
        listView.setSelection(0);
        backToTopView.setVisibility(View.GONE);
    }

    private void showNearbyTipIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 245) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 245).accessFunc(245, new Object[0], this);
            return;
        }
        // Returns unless the page was opened from a URL scheme, has no page request, or came from
        // one of the three search source tags. The same test appears in updateNearbyTipVisibility
        // and hasNearbyOrSameBrandHotel, and all three must stay in step.
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return;
        // A nearby toast that is actually shown sets checkInIndex to -1, so it appears at most
        // once. If no view is built, the index stays 0 and a later call can try again.
        if (checkInIndex == 0) {
            WiseHotelInfoViewModel wiseHotelInfoViewModel = handleNearByTip();
            if (wiseHotelInfoViewModel != null) {
                View view = getToastView(wiseHotelInfoViewModel);
                if (view != null) {
                    showHotelDetailEncourageToast(view);
                    checkInIndex = -1;
                }
            }
        }
    }

    public WiseHotelInfoViewModel handleNearByTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 246) != null) {
            return (WiseHotelInfoViewModel) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 246).accessFunc(246, new Object[0], this);
        }
        if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
            return null;
        }
        // A nearby hotel of the same type is preferred. The first same-brand hotel is used only
        // when that list is empty.
        WiseHotelInfoViewModel wiseHotelInfoViewModel = mDetailCacheBean != null && !mDetailCacheBean.isSameTypeHotelEmpty() ?
                mDetailCacheBean.getNearSimilarTypeHotelList().get(0) : null;
        wiseHotelInfoViewModel = (mDetailCacheBean != null && !mDetailCacheBean.isSameBrandHotelEmpty() && wiseHotelInfoViewModel == null) ?
                mDetailCacheBean.getSameBrandHotelList().get(0) : wiseHotelInfoViewModel;
        if (wiseHotelInfoViewModel == null) {
            return null;
        }
        if (getActivity() == null) {
            return null;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        // Gives no tip when another back-stack entry is on top. The name of the top entry is used
        // as a fragment tag for this check.
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            String topStackName = fm.getBackStackEntryAt(count - 1).getName();
            if (fm.findFragmentByTag(topStackName) != this) {
                return null;
            }
        }
        // Also gives no tip when this activity is not the one in the foreground.
        if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
            return null;
        }
        return wiseHotelInfoViewModel;
    }

    public View getToastView(WiseHotelInfoViewModel wiseHotelInfoViewModel) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 247) != null) {
            return (View) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 247).accessFunc(247, new Object[]{wiseHotelInfoViewModel}, this);
        }
        View view = View.inflate(getActivity(), 1006829597, null);
        ImageView imageView = view.findViewById(R.id.iv_hotel_nearby_toast_pic);
        CtripImageLoader.getInstance().displayImage(wiseHotelInfoViewModel.hotelBasicInfo.hotelURL, imageView);
        // Returns null when the fragment has no activity.
        if (getActivity() == null) {
            return null;
        }
        return view;
    }

    public void showHotelDetailEncourageToast(final View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 248) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 248).accessFunc(248, new Object[]{view}, this);
            return;
        }
        final ToastManagerListModel toastModel = ToastManager.getInstance().getToastManagerListModel("toast_detail_bottom");
        // The toast is queued in the "toast_detail_bottom" slot for 4500 ms. The runnable runs
        // only when the manager lets it show.
        ToastManager.getInstance().registerShowToast(toastModel, "encourageToast", 4500, new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("a6e7ca05888604d447fe791839e8efee", 1) != null) {
                    ASMUtils.getInterface("a6e7ca05888604d447fe791839e8efee", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if (getContext() == null)
                    return;
                toastModel.startTime = System.currentTimeMillis();
                // The slot's window is the start time plus 4500 ms. For example, a start of 1000
                // gives a completion time of 5500.
                toastModel.completeTime = toastModel.startTime + 4500L;
                final HotelCustomToast customToast = new HotelCustomToast(getContext(), view);
                customToast.setBackGroundDrawable(1006764050);
                // Centred horizontally and lifted 68dp above the bottom edge.
                customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68.0F));
                customToast.setDuration(4000);
                customToast.show();
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("a3056390d2a367abf14d1f19fa09ec2d", 1) != null) {
                            ASMUtils.getInterface("a3056390d2a367abf14d1f19fa09ec2d", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        // A tap scrolls to the nearby/same-brand list, logs the tap, and dismisses
                        // the toast at once without animation.
                        anchorNearbyOrSameBrandList();
                        HotelActionLogUtil.logCode("c_jumpto_nearby_hotel");
                        customToast.hideWithOutAnimation();
                    }
                });

                HotelDetailPeaCockFragment.this.customToast = customToast;
            }
        });

    }

    private void updateNearbyTipVisibility(int currentFirstVisibleItem) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 249) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 249).accessFunc(249, new Object[]{new Integer(currentFirstVisibleItem)}, this);
            return;
        }
        if (backToTopView == null)
            return;
        // The button is hidden first, so every early return below leaves it hidden.
        backToTopView.setVisibility(View.GONE);

        // The button can only appear after the nearby toast has been shown (index -1) and when at
        // least one nearby or same-brand hotel exists.
        if (checkInIndex > -1 || (mDetailCacheBean.isSameTypeHotelEmpty()
                && mDetailCacheBean.isSameBrandHotelEmpty())) {
            return;
        }
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return;

        AdapterInfo nearbyOrSameInfo = getNearbyOrSameBrandAdapterInfo();
        // Shows the button from one row above the section onward. For example, with startIndex 12
        // it appears once the first visible item is 11 or more.
        if (backToTopView != null && nearbyOrSameInfo != null && currentFirstVisibleItem >= (nearbyOrSameInfo.startIndex - 1)) {
            backToTopView.setVisibility(View.VISIBLE);
        } else if (backToTopView != null) {
            backToTopView.setVisibility(View.GONE);
        }
    }

    public void anchorNearbyOrSameBrandList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 250) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 250).accessFunc(250, new Object[0], this);
            return;
        }
        // The nearby or same-brand section: the same-type hotels, else the same-brand ones; does
        // nothing when neither has hotels.
        AdapterInfo adapterInfo = getNearbyOrSameBrandAdapterInfo();
        if (adapterInfo != null)
            selectAdapterInfo(adapterInfo, 0);
    }

    private boolean hasNearbyOrSameBrandHotel() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 251) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 251).accessFunc(251, new Object[0], this);
        }
        if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
            return false;
        }
        // Picks a candidate the same way as handleNearByTip, but skips its back-stack and
        // foreground checks. It answers only whether the nearby toast could apply.
        WiseHotelInfoViewModel wiseHotelInfoViewModel = mDetailCacheBean != null && !mDetailCacheBean.isSameTypeHotelEmpty() ?
                mDetailCacheBean.getNearSimilarTypeHotelList().get(0) : null;
        wiseHotelInfoViewModel = (mDetailCacheBean != null && !mDetailCacheBean.isSameBrandHotelEmpty() && wiseHotelInfoViewModel == null) ?
                mDetailCacheBean.getSameBrandHotelList().get(0) : wiseHotelInfoViewModel;
        if (wiseHotelInfoViewModel == null) {
            return false;
        }
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return false;
        return true;
    }

    private void showNewCustomerTipDelayed() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 252) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 252).accessFunc(252, new Object[0], this);
            return;
        }
        // Luxury hotels, a nearby toast already shown, or an earlier call all skip the tip.
        if (mDetailCacheBean.isHighStarLuxHotel() || checkInIndex != 0 || isFireflyShown)
            return;
        isFireflyShown = true;
        String promotion;
        int showTime = 0;
        try {
            // The remark ID depends on whether the hotel is overseas. The same IDs are read again
            // when the tip fragment opens.
            JSONObject jsonObject = new JSONObject(HotelCacheableDB.instance().getRemarkSpecialOfferByID(mDetailCacheBean.isOverseaHotel() ? 152343 : 152043));
            promotion = jsonObject.optString("title");
            showTime = jsonObject.optInt("time");
            // A negative "time" counts as 0. A missing "time" also gives 0, so the tip is posted
            // with no delay.
            if (showTime < 0) showTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable config ends here, and isFireflyShown stays true.
            return;
        }
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("93f33f37e10869e2b14b316f34700e33", 1) != null) {
                    ASMUtils.getInterface("93f33f37e10869e2b14b316f34700e33", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Checked when the delay ends, not when it is scheduled, so the nearby toast
                // always takes priority over this tip.
                if (hasNearbyOrSameBrandHotel())
                    return;

                // only inland new customers get this tip
                boolean isNewCustomer = !mDetailCacheBean.isOverseaHotel() ? HotelCookieBusiness.isInlandNewCustomerCookie() : false;
                if (!isNewCustomer)
                    return;

                // Same checks as handleNearByTip: skip when another back-stack entry is on top or
                // this activity is not in the foreground.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                if (count > 0) {
                    String topStackName = fm.getBackStackEntryAt(count - 1).getName();
                    if (fm.findFragmentByTag(topStackName) != HotelDetailPeaCockFragment.this) {
                        return;
                    }
                }
                if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
                    return;
                }
                View view = View.inflate(getActivity(), 906166613, null);
                ImageView imageView = view.findViewById(R.id.iv_new_customer_toast_pic);
                CtripImageLoader.getInstance().displayImage(HotelStaticUrlManager.getInstance().getUrl("hotel_tip_image"), imageView);
                TextView tvPromotion = view.findViewById(R.id.tv_new_customer_toast_title);
                // With an empty title, the layout's own text is kept.
                if (!StringUtil.emptyOrNull(promotion))
                    tvPromotion.setText(promotion);

                HotelCustomToast customToast = new HotelCustomToast(getContext(), view);
                customToast.setBackGroundDrawable(906101258);
                customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68.0F));
                customToast.setDuration(5000);
                customToast.show();
                HotelDetailPeaCockFragment.this.customToast = customToast;

                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("d97064bb65b081073d4840eec1b79367", 1) != null) {
                            ASMUtils.getInterface("d97064bb65b081073d4840eec1b79367", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        showNewCustomerTipFragment();
                    }
                });

            }
        }, showTime * 1000);
    }

    private void showNewCustomerTipFragment() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 253) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 253).accessFunc(253, new Object[0], this);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Nothing opens when the config has no entries.
        List<NewCustomerHotelTipFragment.HotelTipEntry> tipEntryList = NewCustomerHotelTipFragment.HotelTipEntry.parseList(HotelCacheableDB.instance().getRemarkSpecialOfferByID(mDetailCacheBean.isOverseaHotel() ? 152343 : 152043));
        if (tipEntryList == null || tipEntryList.isEmpty())
            return;

        NewCustomerHotelTipFragment fragment = NewCustomerHotelTipFragment.newInstance(tipEntryList);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            String tag = NewCustomerHotelTipFragment.class.getSimpleName();
            // The tag lookup stops a second copy from opening on repeated taps.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                // Added over the activity content and put on the back stack, so Back closes it.
                // commitAllowingStateLoss avoids an exception when the commit comes after state is
                // saved, but the transaction can then be lost.
                trans.add(android.R.id.content, fragment, tag);
                trans.addToBackStack(tag);
                trans.commitAllowingStateLoss();
            }
        }
    }

    private void showTravelParentingTipFragment() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 254) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 254).accessFunc(254, new Object[0], this);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Travel is checked before parenting. When neither applies, ID 0 is looked up.
        int scenesId = 0;
        if (HotelUtils.isTravelPurpose()) {
            scenesId = 154030;
        } else if (HotelUtils.isParentingPurpose()) {
            scenesId = 154031;
        }
        List<HotelTravelParentingScenesTipFragment.HotelTipEntry> tipEntryList = HotelTravelParentingScenesTipFragment.HotelTipEntry.parseList(HotelCacheableDB.instance().getRemarkSpecialOfferByID(scenesId));
        if (tipEntryList == null || tipEntryList.isEmpty())
            return;

        HotelTravelParentingScenesTipFragment fragment = HotelTravelParentingScenesTipFragment.newInstance(tipEntryList);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            String tag = HotelTravelParentingScenesTipFragment.class.getSimpleName();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.add(android.R.id.content, fragment, tag);
                trans.addToBackStack(tag);
                trans.commitAllowingStateLoss();
            }
        }
    }

    public void bindNewRoomQuantityAndAdultChildRoomListModule(GroupListAdapter adapter) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 255) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 255).accessFunc(255, new Object[]{adapter}, this);
            return;
        }
        // A null adapter binds neither module.
        if (adapter == null)
            return;
        // The adult/child module is bound before the room-quantity module.
        bindModule(AdultChildRoomModule.class.getName(), adapter);
        bindModule(RoomQuantityModule.class.getName(), adapter);
    }

    private AdapterInfo getRoomQuantityAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 256) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 256).accessFunc(256, new Object[0], this);
        }
        HotelDetailModule businessModule = HotelDetailModule.getModule(moduleMap, RoomQuantityModule.class.getName());
        if (businessModule instanceof RoomQuantityModule)
            return ((RoomQuantityModule) businessModule).getAdapterInfo();
        // Null when the module is missing or is not a RoomQuantityModule.
        return null;
    }


    /**
     * Shows the price-changed toast only when this fragment is the top back-stack entry and its
     * activity is the app's current one. It calls getActivity() without a check, so it must only
     * run while attached, as the price handler makes sure.
     */
    private void showPriceChangedToast(String str) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 257) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 257).accessFunc(257, new Object[]{str}, this);
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Only show the toast while this fragment is on top of the back stack
        if (count > 0) {
            count--;
            if (fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count).getName()) != this) {
                return;
            }
        }

        if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
            return;
        }
        View layout = View.inflate(getActivity(), R.layout.commons_ctrip_hotel_price_changed_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.price_changed_text);
        textView.setText(str);

        HotelCustomToast toast = new HotelCustomToast(getContext(), layout);
        toast.setBackGroundDrawable(R.drawable.commons_ctrip_hotel_price_changed_dialog_bg);
        // Placed 68dp above the bottom edge, centred horizontally.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68f));
        toast.setDuration(4000);
        toast.show();
        layout.setClickable(true);
        // Tapping the toast clears the changed flag and asks for a refresh instead of fetching
        // prices here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("6b0f76193ee04f4ab72ee62b65175c53", 1) != null) {
                    ASMUtils.getInterface("6b0f76193ee04f4ab72ee62b65175c53", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                DetailPriceChangeManager.getInstance().setNeedRefresh(true);
                resetRoomPriceFlags();
            }
        });
    }

    /**
     * Removing any pending 4098 first keeps at most one poll queued, so repeated calls cannot
     * stack up parallel loops. The delay is the manager's current poll interval.
     */
    private void schedulePriceRefresh() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 258) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 258).accessFunc(258, new Object[0], this);
            return;
        }
        priceChangeHandler.removeMessages(4098);
        Message m = priceChangeHandler.obtainMessage(4098);
        priceChangeHandler.sendMessageDelayed(m, DetailPriceChangeManager.getInstance().getPollInterval());
    }

    /**
     * Best effort: a missing or hidden window is skipped, and any exception from dismiss is
     * ignored.
     */
    public void hideFavorTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 259) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 259).accessFunc(259, new Object[0], this);
            return;
        }
        if (popupWindow != null) {
            try {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Polling starts disabled and can only be enabled when the cached remark is exactly "1".
     * Empty, null or any other value leaves it disabled.
     */
    private void refreshSpecialOfferState() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 261) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 261).accessFunc(261, new Object[0], this);
            return;
        }
        DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        String tagValue = HotelCacheableDB.instance().getRemarkSpecialOfferByID(152045);

        if (StringUtil.isEmpty(tagValue)) {
            DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        } else if ("1".equals(tagValue)) {
            // For a "1" value, domestic hotels always poll and overseas hotels poll only in the B
            // group of the test.
            if (mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOI_ZLBJ.isHitB()) {
                DetailPriceChangeManager.getInstance().setPollingDisabled(false);
            }
            if (!mDetailCacheBean.isOverseaHotel()) {
                DetailPriceChangeManager.getInstance().setPollingDisabled(false);
            }
            if (!DetailPriceChangeManager.getInstance().isPollingDisabled()) {
                schedulePriceRefresh();
            }
            // The cached price list is cleared whenever the value is "1", even if polling stays
            // disabled.
            DetailPriceChangeManager.getInstance().setPriceList((List) null);
        } else {
            DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        }
    }

    private boolean shouldShowNotConsideredTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 262) != null) {
            return (Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 262).accessFunc(262, new Object[0], this);
        }
        return mDetailCacheBean.isShowNotConsideredCheckInConditionTip();
    }

    /**
     * Sends refresh code 4 with an empty response to each listed module that is present. Modules
     * not on the page are skipped.
     */
    private void notifyBusinessModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 263) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 263).accessFunc(263, new Object[0], this);
            return;
        }
        EntertainmentShoppingModule trafficModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (trafficModule != null) {
            trafficModule.onDataResponse(4, "", new ResponseModel(), false);
        }
        FoodModule foodModule = (FoodModule) getModule(FoodModule.class.getName());
        if (foodModule != null) {
            foodModule.onDataResponse(4, "", new ResponseModel(), false);
        }
        TravelSiteModule travelSiteModule = (TravelSiteModule) getModule(TravelSiteModule.class.getName());
        if (travelSiteModule != null) {
            travelSiteModule.onDataResponse(4, "", new ResponseModel(), false);
        }
        ShoppingModule shoppingModule = (ShoppingModule) getModule(ShoppingModule.class
                .getName());
        if (shoppingModule != null) {
            shoppingModule.onDataResponse(4, "", new ResponseModel(), false);
        }

        CommendFilterModule commendFilterModule = (CommendFilterModule) getModule(CommendFilterModule.class
                .getName());
        if (commendFilterModule != null) {
            commendFilterModule.onDataResponse(4, "", new ResponseModel(), false);
        }

        SceneSpecialAreaModule sceneSpecialAreaModule = (SceneSpecialAreaModule) getModule(SceneSpecialAreaModule.class
                .getName());
        if (sceneSpecialAreaModule != null) {
            sceneSpecialAreaModule.onDataResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * Three facility requests, each with its own code and search type (1030→1, 1031→16, 1032→2).
     */
    private void requestNearbyFacilities() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 264) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 264).accessFunc(264, new Object[0], this);
            return;
        }
        requestFacilityService(1030, 1);

        requestFacilityService(1031, 16);

        requestFacilityService(1032, 2);
    }

    /**
     * The code is both the feature-switch key and the message's what, so each reply carries the
     * code of its request. Nothing is sent when the switch is off for that code.
     */
    private void requestFacilityService(int code, int searchType) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 265) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 265).accessFunc(265, new Object[]{new Integer(code), new Integer(searchType)}, this);
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, code)) {
            Message message = messageHandler.obtainMessage(code);
            NearbyFacilitySearchV2Request request = mDetailCacheBean.getHotelDetailAroundEntertainmentRequest(searchType, 0);
            DetailSearchService.getInstance().sendRequest(request, message, "HotelDetailAroundEntertainmentService");
        }
    }

    private void requestHotZone() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 266) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 266).accessFunc(266, new Object[0], this);
            return;
        }

        // A zone id of 0 means there is nothing to ask for.
        if (mDetailCacheBean == null || mDetailCacheBean.getZoneId() == 0) {
            return;
        }
        boolean requestHotZoneFlag = false;

        // Domestic and overseas hotels are gated by different tests. Only one of the two checks
        // can apply to a given hotel.
        if (!mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOD_XQYDK.isHitB()) {
            requestHotZoneFlag = true;
        }
        if (mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOI_XQYDK.isHitB()) {
            requestHotZoneFlag = true;
        }
        if (!requestHotZoneFlag) {
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1034)) {
            Message message = messageHandler.obtainMessage(1034);
            HotelListSearchV2Request request = mDetailCacheBean.getHotelDetailHotZoneRequest();
            DetailSearchService.getInstance().sendRequest(request, message, "HotelHotZoneRecommendService");
        }
    }

    private void requestBrowseHistory() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 267) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 267).accessFunc(267, new Object[0], this);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mDetailCacheBean == null) {
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1036)) {
            HotelListSearchV2Request request = mDetailCacheBean.getUserBrowseHistoryListRequest();
            Message message = messageHandler.obtainMessage(1036);
            DetailSearchService.getInstance().sendRequest(request, message, "HotelBrowseHistoryService");
        }
    }

    /**
     * The response is stored on the cache bean only when the recommend module exists. The local
     * recommendModule here hides the field of the same name. The response must be non-null, since
     * its position fields are read.
     */
    private void handleBrowseResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 268) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 268).accessFunc(268, new Object[]{response}, this);
            return;
        }
        HotelDetailModule recommendModule = getModule(DetailRecommendModule.class.getName());
        if (recommendModule != null) {
            mDetailCacheBean.browseResponse = response;
            if (recommendModule instanceof DetailRecommendModule) {
                DetailRecommendModule detailRecommendModule = (DetailRecommendModule) recommendModule;
                // Old data is cleared before the refresh. The incentive request is then built from
                // the hotels the module holds after that refresh, so this order matters.
                detailRecommendModule.clearData();
                detailRecommendModule.onDataResponse(12, "",
                        new ResponseModel(), false);
                HotelListIncentiveRequest request = mDetailCacheBean.makeListIncentiveRequest(detailRecommendModule.getRecommendHotels(), response.currentPosotion,
                        response.poiExStatus);
                if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1037)) {
                    Message message2 = messageHandler.obtainMessage(1037);
                    DetailSearchService.getInstance().sendRequest(request, message2, "HotelListAdditionSearch");
                }
            }
        }
    }

    private void handleIncentiveResponse2(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 269) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 269).accessFunc(269, new Object[]{response}, this);
            return;
        }
        HotelDetailModule recommendModule = getModule(DetailRecommendModule.class.getName());
        if (recommendModule == null) {
            return;
        }
        if (recommendModule instanceof DetailRecommendModule) {
            DetailRecommendModule detailRecommendModule = (DetailRecommendModule) recommendModule;
            detailRecommendModule.setIncentiveResponse(response);
            detailRecommendModule.refreshAdapter();
            // The adapter is notified so the list redraws with the incentive data.
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used when neither Dwyh1 B nor C is hit; requestRoomRecommendV2 covers the hit case, so at
     * most one of the two sends. Both need a bookable start room.
     */
    private void requestRoomRecommend() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 270) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 270).accessFunc(270, new Object[0], this);
            return;
        }
        boolean isHitB1 = mDetailCacheBean.isHitDwyh1B() || mDetailCacheBean.isHitDwyh1C();
        HotelRoomInfoWrapper mHotelRoomInfoWrapper = mDetailCacheBean.getStartRoomInfo();

        boolean isCurrent = (mHotelRoomInfoWrapper != null) && mHotelRoomInfoWrapper.isBookable();
        boolean shouldRequest = !isHitB1 && isCurrent;
        if (shouldRequest && FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1035)) {
            // The old reply is dropped and loading is marked before sending, so modules show an
            // empty loading state rather than stale rooms.
            mDetailCacheBean.clearRecommendRoomListResponse();
            mDetailCacheBean.setIsRecommendRoomListServiceLoading(true);

            clearRecommendModules();
            Message msg = messageHandler.obtainMessage(1035);
            HotelListSearchV2Request request = mDetailCacheBean.getRoomRecommendHotelSearchRequest();
            if (request != null)
                DetailSearchService.getInstance().sendRequest(request, msg, "sendHotelRoomRecommendService");
        }
    }

    private void requestRoomRecommendV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 271) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 271).accessFunc(271, new Object[0], this);
            return;
        }
        boolean isHitB1 = mDetailCacheBean.isHitDwyh1B() || mDetailCacheBean.isHitDwyh1C();
        HotelRoomInfoWrapper mHotelRoomInfoWrapper = mDetailCacheBean.getStartRoomInfo();
        // A true isCurrent guarantees mHotelRoomInfoWrapper is non-null for the price read below.
        boolean isCurrent = (mHotelRoomInfoWrapper != null) && mHotelRoomInfoWrapper.isBookable();
        boolean shouldRequest = isHitB1 && isCurrent;
        if (shouldRequest && FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1042)) {
            mDetailCacheBean.clearRecommendRoomListResponse();
            mDetailCacheBean.setIsRecommendRoomListServiceLoading(true);
            mDetailCacheBean.setHasTracedCombinationBarShow(false);
            clearRecommendModules();

            Message msg = messageHandler.obtainMessage(1042);
            HotelRoomListRequest request = mDetailCacheBean.getHotelRoomListRequest();
            if (request != null) {
                // Service code depends on the hotel region: overseas uses "15103102", domestic
                // "17103102".
                request.setRealServiceCode(mDetailCacheBean.isOverseaHotel() ? "15103102" : "17103102");
                request.querys.recomType = "0";
                request.querys.totalPriceAfterDiscountIncludeTax = mHotelRoomInfoWrapper.getTotalPriceAfterDiscountIncludeTax()
                        .getPriceValueForDisplay();
                DetailSearchService.getInstance().sendRequest(request, msg, "sendHotelRoomRecommendServiceV2");
            }
        }
    }

    /**
     * Resets every recommend-related view. Unlike the locals in the handlers above,
     * recommendModule here is the RecommendComponent field.
     */
    private void clearRecommendModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 272) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 272).accessFunc(272, new Object[0], this);
            return;
        }
        DetailFireflyModule fireFlyModule = (DetailFireflyModule) getModule(DetailFireflyModule.class.getName());
        if (fireFlyModule != null) {
            fireFlyModule.refreshAdapter();
        }
        InterHotelRecommendModule interHotelRecommendModule = (InterHotelRecommendModule) getModule(InterHotelRecommendModule.class.getName());
        if (interHotelRecommendModule != null) {
            interHotelRecommendModule.refreshAdapter();
        }
        if (recommendModule != null) {
            recommendModule.refreshRecommendRoom();
        }
        RecommendRoomModule recommendRoomModule = (RecommendRoomModule) getModule(RecommendRoomModule.class
                .getName());
        if (recommendRoomModule != null) {
            recommendRoomModule.refresh();
        }
    }

    private void refreshEntertainmentFood(NearbyFacilitySearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 273) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 273).accessFunc(273, new Object[]{response}, this);
            return;
        }
        // Stored before the refresh so the modules read the new reply from the cache bean.
        mDetailCacheBean.setEntertainmentFoodResponse(response);

        long start = System.currentTimeMillis();

        EntertainmentShoppingModule trafficModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (trafficModule != null) {
            // Refresh code 1073741824 is 1 << 30. The travel-site path uses 536870912, 1 << 29.
            trafficModule.onDataResponse(1073741824, "", new ResponseModel(), false);
        }
        FoodModule foodModule = (FoodModule) getModule(FoodModule.class.getName());
        if (foodModule != null) {
            foodModule.onDataResponse(1073741824, "", new ResponseModel(), false);
        }

        // Logs the time in ms the module refreshes took.
        logPerformance("refreshEntertainmentFood 2:" + (System.currentTimeMillis() - start));
    }

    private void refreshEntertainmentTravelSite(NearbyFacilitySearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 274) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 274).accessFunc(274, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setEntertainmentTravelSiteResponse(response);

        long start = System.currentTimeMillis();

        EntertainmentShoppingModule entertainmentShoppingModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (entertainmentShoppingModule != null) {
            entertainmentShoppingModule.onDataResponse(536870912, "", new ResponseModel(), false);
        }

        TravelSiteModule travelSiteModule = (TravelSiteModule) getModule(TravelSiteModule.class.getName());
        if (travelSiteModule != null) {
            travelSiteModule.onDataResponse(536870912, "", new ResponseModel(), false);
        }

        logPerformance("refreshEntertainmentTravelSite 2:" + (System.currentTimeMillis() - start));
    }

    private void handleAlbumResponse(HotelAlbumPictureResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 275) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 275).accessFunc(275, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setAlbumPictureResponse(response);
        // albumCategoryList must be non-null here.
        Log.e("handleAlbum", "size" + response.albumCategoryList.size());

        CommentListModule commentListModule = (CommentListModule) getModule(CommentListModule.class
                .getName());
        if (commentListModule != null) {
            commentListModule.onDataResponse(12, "",
                    new ResponseModel(), false);
        }
        // Applied after the comment module refresh, so the whole page picks up the album data
        // stored above.
        refreshBaseHotelDetail(mDetailCacheBean);
    }

    /**
     * Stores the response on the cache bean first, because both modules get only an empty
     * ResponseModel and have to read the data from the cache.
     */
    private void refreshEntertainmentShopping(NearbyFacilitySearchV2Response nearbyShopResponse) {
        mDetailCacheBean.setEntertainmentShoppingResponse(nearbyShopResponse);
        long startTime = System.currentTimeMillis();
        EntertainmentShoppingModule entertainmentShoppingModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class.getName());
        if (entertainmentShoppingModule != null) {
            // The entertainment and shopping modules are given the same request code, and each is
            // skipped if it was never bound.
            entertainmentShoppingModule.onResponse(268435456, "", new ResponseModel(), false);
        }

        ShoppingModule shoppingModule = (ShoppingModule) getModule(ShoppingModule.class.getName());
        if (shoppingModule != null) {
            shoppingModule.onResponse(268435456, "", new ResponseModel(), false);
        }

        // Logs the elapsed milliseconds for the two module refreshes together.
        logPerformance("refreshEntertainmentShopping 2:" + (System.currentTimeMillis() - startTime));
    }

    private void saveSameZoneHotelResponse(SameZoneHotelSearchResponse sameZoneHotelSearchResponse) {
        mDetailCacheBean.setSameZoneHotelSearchResponse(sameZoneHotelSearchResponse);
    }

    /**
     * The loading flag is cleared before refreshRoomList so the room list is rebuilt as finished
     * loading, not as still waiting for recommendations.
     */
    /**
     * Refreshes the recommended-room module, e.g. after the total-price switch changed the prices.
     */
    public void refreshHotelDetailRoomRecommendModele() {
        RecommendRoomModule recommendRoomModule = (RecommendRoomModule) getModule(RecommendRoomModule.class.getName());
        if (recommendRoomModule != null) {
            recommendRoomModule.refresh();
        }
    }

    private void saveRecommendRoomList(RecommendRoomListResponse recommendRoomListResponse) {
        mDetailCacheBean.setRecommendRoomListResponse(recommendRoomListResponse);
        mDetailCacheBean.setIsRecommendRoomListServiceLoading(false);
        refreshRoomList();
        RecommendRoomModule recommendRoomModule = (RecommendRoomModule) getModule(RecommendRoomModule.class.getName());
        if (recommendRoomModule != null) {
            recommendRoomModule.refresh();
        }
    }
    /**
     * Sends the same request code to every bound module. The order follows HashMap iteration, not
     * the order the modules were bound in. A null map does nothing.
     */
    private void notifyModulesRefresh(final int requestFrom) {
        if (moduleMap != null) {
            Iterator iterator = moduleMap.values().iterator();
            while (iterator.hasNext()) {
                HotelDetailModule module = (HotelDetailModule) iterator.next();
                module.onResponse(requestFrom, "", new ResponseModel(), false);
            }
        }
    }

    public void refreshLuxHotelPrice() {
        // Only a HotelPeacockView has a luxury price to refresh; any other holder is left alone.
        if (mHotelDetailBasicInfoHolder != null && mHotelDetailBasicInfoHolder instanceof HotelPeacockView) {
            ((HotelPeacockView) mHotelDetailBasicInfoHolder).refreshLuxPrice();
        }

    }

    /**
     * With no cache bean the shop mode stays 0 and the full default module set is bound.
     */
    private void bindDefaultModules2() {
        int shopMode = 0;
        if (mDetailCacheBean != null) {
            shopMode = mDetailCacheBean.get2PShopMode();
        }

        // Mode 0 binds all 22 modules directly, so it has to stay in step with the union of the
        // per-mode lists below.
        if (shopMode == 0) {
            bindModule(DetailMapModule.class.getName(), groupListAdapter);
            bindModule(CommentListModule.class.getName(), groupListAdapter);
            bindModule(QAModule.class.getName(), groupListAdapter);
            bindModule(DetailTagModule.class.getName(), groupListAdapter);
            bindModule(GeneralModule.class.getName(), groupListAdapter);
            bindModule(MapModuleCommand.class.getName(), groupListAdapter);
            bindModule(DetailNoticeModule.class.getName(), groupListAdapter);
            bindModule(ThemeModule.class.getName(), groupListAdapter);
            bindModule(DetailPromotionModule.class.getName(), groupListAdapter);
            bindModule(DetailPolicyModule.class.getName(), groupListAdapter);
            bindModule(DetailCommentModule.class.getName(), groupListAdapter);
            bindModule(PriceModuleCommand.class.getName(), groupListAdapter);
            bindModule(EntertainmentShoppingModule.class.getName(), groupListAdapter);
            bindModule(HotelServiceModule.class.getName(), groupListAdapter);
            bindModule(FacilityModule.class.getName(), groupListAdapter);
            bindModule(ShoppingModule.class.getName(), groupListAdapter);
            bindModule(RecommendListModule.class.getName(), groupListAdapter);
            bindModule(RecommendModule.class.getName(), groupListAdapter);
            bindModule(ExtraInfoModule.class.getName(), groupListAdapter);
            bindModule(ServiceModuleCommand.class.getName(), groupListAdapter);
            bindModule(SpecialOfferModule.class.getName(), groupListAdapter);
            bindModule(ExtraModuleCommand.class.getName(), groupListAdapter);

        } else {
            bindModulesForShopMode(shopMode);
        }

    }

    /**
     * Modes 5, 6 and 1 to 4 or 7 each bind the same twelve modules in a different order. The ten
     * modules after the if chain are bound for every non-zero mode. Any other non-zero value binds
     * only those ten.
     */
    private void bindModulesForShopMode(int shopMode) {
        if (shopMode == 5) {
            bindModule(PriceModuleCommand.class.getName(), groupListAdapter);
            bindModule(EntertainmentShoppingModule.class.getName(), groupListAdapter);
            bindModule(HotelServiceModule.class.getName(), groupListAdapter);
            bindModule(FacilityModule.class.getName(), groupListAdapter);
            bindModule(ShoppingModule.class.getName(), groupListAdapter);
            bindModule(DetailMapModule.class.getName(), groupListAdapter);
            bindModule(CommentListModule.class.getName(), groupListAdapter);
            bindModule(QAModule.class.getName(), groupListAdapter);
            bindModule(MapModuleCommand.class.getName(), groupListAdapter);
            bindModule(DetailNoticeModule.class.getName(), groupListAdapter);
            bindModule(DetailPolicyModule.class.getName(), groupListAdapter);
            bindModule(DetailPromotionModule.class.getName(), groupListAdapter);

        } else if (shopMode == 6) {
            bindModule(DetailPromotionModule.class.getName(), groupListAdapter);
            bindModule(MapModuleCommand.class.getName(), groupListAdapter);
            bindModule(DetailNoticeModule.class.getName(), groupListAdapter);
            bindModule(DetailPolicyModule.class.getName(), groupListAdapter);
            bindModule(DetailMapModule.class.getName(), groupListAdapter);
            bindModule(CommentListModule.class.getName(), groupListAdapter);
            bindModule(QAModule.class.getName(), groupListAdapter);
            bindModule(PriceModuleCommand.class.getName(), groupListAdapter);
            bindModule(EntertainmentShoppingModule.class.getName(), groupListAdapter);
            bindModule(HotelServiceModule.class.getName(), groupListAdapter);
            bindModule(FacilityModule.class.getName(), groupListAdapter);
            bindModule(ShoppingModule.class.getName(), groupListAdapter);

        } else if (shopMode == 1 || shopMode == 2
                || shopMode == 3 || shopMode == 4
                || shopMode == 7) {
            bindModule(MapModuleCommand.class.getName(), groupListAdapter);
            bindModule(DetailNoticeModule.class.getName(), groupListAdapter);
            bindModule(DetailPolicyModule.class.getName(), groupListAdapter);
            bindModule(DetailPromotionModule.class.getName(), groupListAdapter);
            bindModule(DetailMapModule.class.getName(), groupListAdapter);
            bindModule(CommentListModule.class.getName(), groupListAdapter);
            bindModule(QAModule.class.getName(), groupListAdapter);
            bindModule(PriceModuleCommand.class.getName(), groupListAdapter);
            bindModule(EntertainmentShoppingModule.class.getName(), groupListAdapter);
            bindModule(HotelServiceModule.class.getName(), groupListAdapter);
            bindModule(FacilityModule.class.getName(), groupListAdapter);
            bindModule(ShoppingModule.class.getName(), groupListAdapter);

        }

        // Common tail, bound after whichever mode-specific set ran above.
        bindModule(DetailTagModule.class.getName(), groupListAdapter);
        bindModule(GeneralModule.class.getName(), groupListAdapter);
        bindModule(ThemeModule.class.getName(), groupListAdapter);
        bindModule(DetailCommentModule.class.getName(), groupListAdapter);
        bindModule(RecommendListModule.class.getName(), groupListAdapter);
        bindModule(RecommendModule.class.getName(), groupListAdapter);
        bindModule(ExtraInfoModule.class.getName(), groupListAdapter);
        bindModule(ServiceModuleCommand.class.getName(), groupListAdapter);
        bindModule(SpecialOfferModule.class.getName(), groupListAdapter);
        bindModule(ExtraModuleCommand.class.getName(), groupListAdapter);
    }

    /**
     * Does nothing unless both the view and the list view exist. The basic info holder and the
     * list both get the same touch handle view from the same id.
     */
    private void setupTouchHandleView(View view) {
        if (view != null && listView != null) {
            if (mHotelDetailBasicInfoHolder != null && mHotelDetailBasicInfoHolder instanceof HotelPeacockView) {
                ((HotelPeacockView) mHotelDetailBasicInfoHolder).setTouchHandleView(view.findViewById(1007092047));
            }
            // The bottom bar is hidden in luxury hotel mode and shown otherwise.
            HotelUtils.setViewVisiblity(bottomBarView, !isLuxHotelMode());
            listView.setHandleTouchView(view.findViewById(1007092047));
            listView.setOwnerFragment(this);
        }
    }

    private boolean isLuxHotelMode() {
        return mDetailCacheBean != null && mDetailCacheBean.isHighStarLuxHotel();
    }

    private boolean isShopDecorationMode() {
        return mDetailCacheBean != null && mDetailCacheBean.isShopDecorationHotel();
    }

    /**
     * Shown only when the cache bean asks for the bubble. The holder is created on first use and
     * then reused.
     */
    private void showJumpToListBubble(View anchorView) {
        if (mDetailCacheBean == null || !mDetailCacheBean.needShowJumpToListBubble()) {
            return;
        }
        if (baseHelper == null) {
            baseHelper = new DetailHeaderHolder();
        }
        // Reset before rebinding so a reused holder does not keep state from an earlier show.
        baseHelper.reset();
        baseHelper.bind(this, mDetailCacheBean);
        baseHelper.setAnchorView(anchorView.findViewById(1007092056));
        baseHelper.show();
    }

    /**
     * If the bubble was never shown, the holder is still null and there is nothing to hide.
     */
    private void hideJumpToListBubble() {
        if (baseHelper != null) {
            baseHelper.setCancelled(true);
            baseHelper.hide();
        }
    }

    private void requestLabelService() {
        // Runs at most once per fragment once a request has gone out, and needs a page request
        // that carries an advanced filter root.
        if (!aroundHotelRequested && mDetailCacheBean != null && mDetailCacheBean.getPageRequest() != null
                && mDetailCacheBean.getPageRequest().advancedFilterRoot != null) {
            int cityId = mDetailCacheBean.getHotelCityId();
            // A non-positive city id sends nothing and leaves the flag unset, so a later call can
            // still try.
            if (cityId > 0) {
                // The flag is set before sending so a second call made while the reply is pending
                // does not send again.
                aroundHotelRequested = true;
                // The reply is delivered to messageHandler as what 1041.
                Message message = messageHandler.obtainMessage(1041);
                HotelUtils.sendLabelService(HotelDBUtils.getCityModelByCityId(cityId), mDetailCacheBean.getPageRequest().advancedFilterRoot.getAdultChildFilterRoot(), 3, message, (CtripBaseActivity) getActivity());
            }
        }
    }

    /**
     * Expects msg.obj to be a HotelCouponModel. Any other object, or null, is ignored.
     */
    private void showCouponDialog(Message msg) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 289) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 289).accessFunc(289, new Object[]{msg}, this);
            return;
        }
        if (msg != null && msg.obj != null && (msg.obj instanceof HotelCouponModel)) {
            HotelCouponModel couponModel = (HotelCouponModel) msg.obj;
            ArrayList hotelCoupon = couponModel.hotelCouponList;
            CouponConfigModel configModel = couponModel.couponConfig;
            // Showing a fragment on a finishing or missing activity would fail, so these cases
            // return before anything is built.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            if (HotelUtils.isListEmpty(hotelCoupon)) {
                return;
            }
            // Non-empty coupons are not enough: the sheet opens only when
            // isNeedShowNewUserCouponPage accepts the list.
            if (!HotelUtils.isNeedShowNewUserCouponPage(hotelCoupon)) {
                return;
            }
            final HotelNewClientCouponFragment couponFragment = HotelNewClientCouponFragment.instance("form_inquire");
            couponFragment.setCouponData(hotelCoupon);
            couponFragment.setRefreshPageHandler(new HotelNewClientCouponFragment.CouponFragmentListener() {
                @Override public void onFragmentClose() {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 1) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                }

                @Override public void onCouponSuccess(String couponSuccessMessage) {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 2) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 2).accessFunc(2, new Object[] { couponSuccessMessage }, this);
                        return;
                    }
                    final Toast toast = Toast.makeText(HotelDetailPeaCockFragment.this.getContext(), couponSuccessMessage, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                @Override public void onPickupCoupon(HotelCouponEntity couponEntity) {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 3) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 3).accessFunc(3, new Object[] { couponEntity }, this);
                        return;
                    }

                }
            });
            couponFragment.setCouponInfoHolder(new HotelNewClientCouponFragment.CouponInfoHolder() {
                // The coupon sheet reads and writes category and strategy id through these fields,
                // so the values outlive the sheet.
                @Override public void setCouponCategory(int category) {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 1) != null) {
                        // The int is boxed so it can travel in the Object[] argument array.
                        ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 1).accessFunc(1, new Object[] { new Integer(category) }, this);
                        return;
                    }
                    couponCategory = category;
                }

                @Override public int getCouponCategory() {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 2) != null) {
                        return ((Integer)ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 2).accessFunc(2, new Object[0], this)).intValue();
                    }
                    return couponCategory;
                }

                @Override public void setCouponStrategyId(int strategyId) {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 3) != null) {
                        ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 3).accessFunc(3, new Object[] { new Integer(strategyId) }, this);
                        return;
                    }
                    couponStrategyId = strategyId;
                }

                @Override public int getCouponStrategyId() {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 4) != null) {
                        return ((Integer)ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 4).accessFunc(4, new Object[0], this)).intValue();
                    }
                    return couponStrategyId;
                }
            });
            couponFragment.setConfigModel(configModel);
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                final String tag = HotelNewClientCouponFragment.class.getSimpleName();
                // The tag check stops a second coupon sheet from stacking while one is already
                // shown.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(android.R.id.content, couponFragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    // Allowing state loss lets the sheet open even after the activity saved its
                    // state. The back-stack entry lets Back close it.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }



    private void sendDelayedMessage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 290) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 290).accessFunc(290, new Object[0], this);
            return;
        }
        // Posts what 8192 after 1500 ms. This does nothing while messageHandler is null.
        if (messageHandler != null) messageHandler.sendEmptyMessageDelayed(8192, 1500L);
    }

    // Re-anchors the room list when an H5 page asks to reset the basic room.
    private static class H5ResetReceiver extends BroadcastReceiver {

        /**
         * Held weakly so a registered receiver does not keep a destroyed fragment in memory.
         */
        private WeakReference<Fragment> fragmentRef;

        public H5ResetReceiver(Fragment detailFragment) {
            fragmentRef = new WeakReference<>(detailFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ASMUtils.getInterface("6b4f0902234166834d171e443803f917", 1) != null) {
                ASMUtils.getInterface("6b4f0902234166834d171e443803f917", 1).accessFunc(1, new Object[]{context, intent}, this);
                return;
            }
            if (fragmentRef != null && fragmentRef.get() != null) {
                Fragment detailFragment = fragmentRef.get();
                String action = intent.getAction();
                // Only the "h5_reset_basic_room" action with non-empty jsonData is handled.
                if ("h5_reset_basic_room".equals(action)) {
                    if (detailFragment instanceof HotelDetailPeaCockFragment) {
                        String jsonData = intent.getStringExtra("jsonData");
                        if (!StringUtil.emptyOrNull(jsonData)) {
                            JSONObject jsObj;
                            try {
                                jsObj = new JSONObject(jsonData);
                                int roomId = jsObj.optInt("roomId");
                                int targetHotelId = jsObj.optInt("hotelId");
                                int state = jsObj.optInt("foodClick");
                                // foodClick 1 anchors the food module without checking the hotel
                                // id.
                                if (state == 1) {
                                    ((HotelDetailPeaCockFragment) detailFragment).anchorFoodModule();
                                } else {
                                    // A room reset applies only when the broadcast's hotelId
                                    // matches the cached hotel. optInt gives 0 for a missing key.
                                    if (((HotelDetailPeaCockFragment) detailFragment).mDetailCacheBean != null
                                            && ((HotelDetailPeaCockFragment)detailFragment).mDetailCacheBean.getHotelId() == targetHotelId) {
                                        // A missing or non-positive roomId falls back to the first
                                        // basic room.
                                        if (roomId > 0) {
                                            ((HotelDetailPeaCockFragment) detailFragment).anchorBasicRoomAndOpen(roomId);
                                        } else {
                                            ((HotelDetailPeaCockFragment) detailFragment).anchorFirstBasicRoomCorceWithOpenSubRooms();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is printed and the broadcast is ignored.
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
    }

    // Reports whether the first basic room is bookable, or that the room list request failed.
    private class RoomListTracker {

        private boolean sent = false;

        private boolean getSent ()
        {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 1) != null) {
                return (boolean)ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 1).accessFunc(1, new Object[] {}, this);
            }

            return sent;
        }

        public void trackBookable() {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 2) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 2).accessFunc(2, new Object[] {}, this);
                return;
            }
            // Tracing must never break the room list flow, so any exception is discarded.
            try {
                traceBookableRoom();
            } catch (Exception e) {
                // skip
            }
        }

        public void trackResponse(Message msg) {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 3) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 3).accessFunc(3, new Object[] { msg }, this);
                return;
            }
            // Same rule as trackBookable: failures while tracing are discarded.
            try {
                traceServerFailure(msg);
            } catch (Exception e) {
                // skip
            }
        }

        private void traceBookableRoom() {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 4) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 4).accessFunc(4, new Object[] {}, this);
                return;
            }
            // In pick mode nothing is traced and sent stays unchanged, so a later call outside
            // pick mode can still report fromList.
            if (mDetailCacheBean.isPickMode()) {
                return;
            }
            boolean fromList;
            // fromList is true only for the first trace of a page opened from the list. Later
            // traces always report false.
            if (sent || !pageRequest.isFromList) {
                fromList = false;
            } else {
                fromList = true;
            }
            // sent is set before the room checks below, so a first call that returns early still
            // uses up the from-list flag.
            sent = true;
            final HotelBasicRoomViewModel bm = DetailRecordHelper.getFirstBasicRoom(mDetailCacheBean);
            // Bookability is judged from the first sub room of the first basic room. With no basic
            // room or no sub rooms, nothing is logged.
            if (bm == null || bm.subRoomList == null || bm.subRoomList.isEmpty()) {
                return;
            }

            final HotelRoomInfoWrapper rm = bm.subRoomList.get(0);

            if (rm == null) {
                return;
            }

            final boolean bookable = rm.isBookable();

            boolean isFull = rm.isFull();

            String serverFailStatus = "";
            // Maps the first sub room's state to a status. Both unbookable and full gives
            // "FULL_HOUSE&unBookable", one alone gives "unBookable" or "FULL_HOUSE", and a
            // bookable room with space leaves it "".
            if(!bookable && isFull){
                serverFailStatus = "FULL_HOUSE&unBookable";
            }else if(!bookable){
                serverFailStatus = "unBookable";
            }else if(isFull){
                serverFailStatus = "FULL_HOUSE";
            }

            String fireFly = "";
            FireflyRedPacketInfo info = mDetailCacheBean.getFireflyRedPacketInfo();
            if (info != null && bm.isFireflyRoom) {
                // The firefly red-packet price is sent only for a firefly room when the cache
                // holds red-packet info. Otherwise it stays "".
                fireFly = info.redPacketPrice.price.getPriceValueForDisplay();
            }

            final boolean isNormalHotel = mDetailCacheBean.getHotelAddInfoViewModel().isNormalHotel;

            // The displayed price follows the total-or-unit view setting. The total price is also
            // passed separately, whatever the setting.
            final String myDisplayPrice = mDetailCacheBean.isViewTotalPrice() ? HotelRoomPriceUtil.getBasicRoomPriceForTotal(bm).value.toString() :
                    HotelRoomPriceUtil.getBasicRoomPriceForUnit(bm).value.toString();

            Map data = SharedUtils.traceRoomListFirstRoomBookableLog(bookable, mDetailCacheBean.getHotelId(), serverFailStatus,
                    myDisplayPrice, fireFly, bm.getBaseRoomId(), bm.getRepresentSubRoom().getAverageTaxPrice().getPriceValueForDisplay(),
                    mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(), bm.getRepresentSubRoom().getRoomId(), bm.getRepresentSubRoom().getShadowId(),
                    bm.getRepresentSubRoom().getVendorCode(), fromList, HotelRoomPriceUtil.getBasicRoomPriceForTotal(bm).value.toString(), isNormalHotel,
                    mDetailCacheBean.getRoomListTraceLogId(), mDetailCacheBean.getDetailPageRequest().minPriceRoomTraceInfo2);

            final HotelDetailActivity hda = (HotelDetailActivity) getActivity();

            if (hda != null) {
                // Copied into a final local so the Runnable below can capture it.
                final boolean isFromList = fromList;
                // The list-to-detail check log is built and sent off the calling thread. Any
                // exception there is printed and dropped.
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("1216675e48970c3b608b78f48f5cb52d", 1) != null) {
                            ASMUtils.getInterface("1216675e48970c3b608b78f48f5cb52d", 1).accessFunc(1, new Object[] {}, this);
                            return;
                        }
                        try {
                            String editJson = DetailRecordHelper.buildListToDetailCheckLog(bookable, isFromList, mDetailCacheBean, bm.getRepresentSubRoom()).toString();
                            // The check log is turned from JSON into a Map so that an "error" key
                            // can be added before sending.
                            Map map = (Map) com.alibaba.fastjson.JSONObject.parse(editJson);
                            map.put("error", "");
                            HotelActionLogUtil.logTrace("o_hotel_list2detail_check", map);

                            HotelDownloadableTrace webTrace = new HotelDownloadableTrace();
                            webTrace.status = 1300;
                            webTrace.type = 7;
                            webTrace.jsonLog = editJson;
                            HotelIncrementFileUtils.senIncrementDataTraceService(webTrace);
                            HotelLogUtil.e("bxy", "o_hotel_list2detail_check = " + editJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The full trace map goes to logcat only in the test environment.
                if (Env.isTestEnv()) {
                    Log.e("price", data.toString());
                }
                HotelLogUtil.e("bxy", "o_hotel_oversea_detail_bookable = " + data.toString());
                // The event name depends on whether the hotel is overseas; the data map is the
                // same either way.
                hda.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", data);

            }
        }

        private void traceServerFailure(Message msg) {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 5) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 5).accessFunc(5, new Object[] { msg }, this);
                return;
            }
            String serverFailStatus = "severFail";

            if (msg != null && msg.obj != null && msg.obj instanceof HotelRoomListResponse) {
                HotelRoomListResponse response = (HotelRoomListResponse) msg.obj;
                if (!TextUtils.isEmpty(response.resultMessage)) {
                    // The result code and message are appended only when the message is non-empty.
                    // For example, result 2 with message "x" gives "severFail 2 x".
                    serverFailStatus += " " + response.result + " " + response.resultMessage;
                }
            }

            // A failed request has no room to describe, so fixed values are sent: bookable false,
            // hotel id -1, prices "0", and empty or zero ids and dates.
            Map data = SharedUtils.traceRoomListFirstRoomBookableLog(false, -1, serverFailStatus
                    , "0", "", 0, "0", ""
                    , "", 0, 0, 0, false
                    , "0", false, "", "");
            HotelDetailActivity hda = (HotelDetailActivity) getActivity();

            if (hda != null) {

                hda.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", data);
                // An empty HotelRoomInfoWrapper stands for the missing room. The from-list flag
                // here comes from mDetailCacheBean, not from pageRequest as in traceBookableRoom.
                String editJson = DetailRecordHelper.buildListToDetailCheckLog(false, mDetailCacheBean.isFromList(), mDetailCacheBean, new HotelRoomInfoWrapper()).toString();
                Map map = (Map) com.alibaba.fastjson.JSONObject.parse(editJson);
                // "error" carries the failure status here, while the success path writes "".
                map.put("error", serverFailStatus);
                HotelActionLogUtil.logTrace("o_hotel_list2detail_check", map);

                HotelDownloadableTrace webTrace = new HotelDownloadableTrace();
                webTrace.status = 1300;
                webTrace.type = 7;
                webTrace.jsonLog = editJson;
                HotelIncrementFileUtils.senIncrementDataTraceService(webTrace);
            }
        }
    }

    /**
     * Snapshot of one basic room, its chosen sub room, a room count and whether it has been
     * tracked.
     */
    private class BasicRoomState {

        private boolean tracked;
        private HotelBasicRoomViewModel viewModel;
        private HotelRoomInfoWrapper roomInfo;
        private int roomCount;

        public boolean isValid() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 1) != null) {
                return (boolean)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 1).accessFunc(1, new Object[] {}, this);
            }
            // Valid only with both models present and at least one room. A count of 0 or less is
            // invalid.
            return viewModel != null && roomInfo != null && roomCount > 0;
        }

        public BasicRoomState(boolean tracked, HotelBasicRoomViewModel viewModel, HotelRoomInfoWrapper roomInfo, int roomCount) {
            this.tracked = tracked;
            this.viewModel = viewModel;
            this.roomInfo = roomInfo;
            this.roomCount = roomCount;
        }

        public void setTracked(boolean tracked) {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 2) != null) {
                // The flag reaches the registered handler as a Byte, 1 for true and 0 for false.
                ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 2).accessFunc(2, new Object[] { new Byte(tracked ? (byte) 1 : (byte) 0) }, this);
                return;
            }
            this.tracked = tracked;
        }

        public boolean getTracked() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 3) != null) {
                return (boolean)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 3).accessFunc(3, new Object[] {}, this);
            }
            return tracked;
        }

        public HotelBasicRoomViewModel getViewModel() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 4) != null) {
                return (HotelBasicRoomViewModel) ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 4).accessFunc(4, new Object[] {}, this);
            }
            return viewModel;
        }

        public HotelRoomInfoWrapper getRoomInfo() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 5) != null) {
                return (HotelRoomInfoWrapper) ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 5).accessFunc(5, new Object[] {}, this);
            }
            return roomInfo;
        }

        public int getRoomCount() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 6) != null) {
                return (int)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 6).accessFunc(6, new Object[] {}, this);
            }
            return roomCount;
        }
    }

    /**
     * Handles service responses. Negative codes mark a failed request, and the matching positive
     * code carries the response object in obj.
     */
    private class ResponseHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 1) != null) {
                ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 1).accessFunc(1, new Object[]{message}, this);
            } else if (getActivity() != null) {
                // The loading indicator is dismissed for every response, success, failure or
                // unknown code, before dispatch. Messages that arrive after the fragment has left
                // its activity skip this and the whole switch.
                dismissLoading();
                // Staleness is checked once, before the switch, and only the ineligible room list
                // (1022) and the lowest price refresh (1023, -1023) consult it. Every other
                // response is applied even if it belongs to an earlier query.
                boolean isOutDate = !matchesSessionToken(message);
                matchesSessionToken(message);

                switch (message.what) {
                    case -1042:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND_V2 :error");
                        break;
                    case -1041:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_LABEL :error");
                        break;
                    case -1039:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_PRICE_CALENDAR :error");
                        break;
                    case -1038: {
                        Object obj = message.obj;
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_INSIDE_FLAGSHIP_STORE :error");
                        break;
                    }
                    case -1037:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_BROWSE_HISTORY_ADDITION :error");
                        break;
                    case -1036:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_BROWSE_HISTORY :error");
                        break;
                    case -1035:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND :error");
                        break;
                    case -1034:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ZONE_RECOMMEND :error");
                        break;
                    case -1033:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ALBUM_PICTURE :error");
                        break;
                    case -1032:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_SHOPPING:error");
                        break;
                    case -1031:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_TRAVEL_SITE:error");
                        break;
                    case -1030:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_FOOD:error");
                        break;
                    case -1028:
                        Log.e("UIHandler", "MESSAGE_REQ_GENERAL_QUESTION_LIST:error");
                        break;
                    case -1023: // 房型最低底价刷新失败
                        // A failure from an outdated price refresh is ignored, matching the
                        // success branch for 1023.
                        if (!isOutDate) {
                            onPriceRefreshFail();
                        }
                        break;
                    case -1022:
                        if (mDetailCacheBean != null) {
                            mDetailCacheBean.setIsLoadingIneligibleRoomList(false);
                        }
                        // A refresh happens only when the main room list has already arrived,
                        // which means loading state 2.
                        if (mDetailCacheBean.getLoadingState() == HotelDetailWrapper.LOADING_STATE_SUCCESS) {
                            refreshRoomList();
                        }
                        break;
                    case -1019:
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL_ADDITION:error");
                        break;
                    case -1018:
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL_ADDITION:error");
                        break;
                    case -1017:
                    // The failure and success codes share one handler and both pass message.obj
                    // unchanged, so that handler must accept either kind of payload.
                    case 1017:
                        handleJPTCResponse(message.obj);
                        break;
                    case -1014:
                        Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY:error");
                        break;
                    case -1013:
                        Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK:error");
                        // The failure payload for book check must be a BusinessResponseEntity,
                        // which is unlike most failure codes here that only log.
                        showErrorInfo((BusinessResponseEntity) message.obj);
                        break;
                    case -1012:
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2:error");
                        break;
                    case -1011:
                        Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH:error");
                        break;
                    case -1010://收到相似酒店失败
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL:error");
                        // Failure notifies the same module code as success, 90001 for similar
                        // hotels and 90002 for same brand hotels, so those modules refresh whether
                        // or not data arrived.
                        notifyModulesRefresh(90001);
                        onAroundHotelsAnswered();
                        break;
                    case -1009://收到同品牌酒店列表失败
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL:error");
                        notifyModulesRefresh(90002);
                        onAroundHotelsAnswered();
                        break;
                    case -1008:
                        Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM:error");
                        break;
                    case -1007:
                        Log.e("UIHandler", "MESSAGE_REQ_COMMENT:error");
                        break;
                    case -1006:
                        Log.e("UIHandler", "MESSAGE_REQ_QA:error");
                        break;
                    case -1005:
                        Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT:error");
                        break;
                    case -1003://收到特色礼包失败
                        Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO:error");
                        // A failed special info request still sends the room list request, so a
                        // missing gift pack does not block loading rooms.
                        doSendRoomListServiceV2();
                        break;
                    case -1002:
                        Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME:error");
                        break;
                    case -1001://收到房型列表失败
                        chatListener.traceServerFailure(message);
                        mDetailCacheBean.setLoadingState(HotelDetailWrapper.LOADING_STATE_ERROR);
                        notifyRoomListModule();
                        resetRoomListState();
                        traceFinalWakeup(false);
                        // Pending messages are flushed on room list failure as well as on success,
                        // so anything queued behind the room list is never left waiting.
                        flushPendingMessages();
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST:error");
                        break;
                    case -1000:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL:error");
                        // The processing flag is cleared on failure too. The room list refresh
                        // that follows can then proceed instead of waiting on a detail request
                        // that will never finish.
                        mDetailCacheBean.setIsHotelDetailServiceProcessing(false);
                        refreshRoomListIfNeeded();
                        break;
                    case 1000://收到酒店详情数据
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL");
                        // The flag is cleared before the response is handled, so code run from the
                        // handler sees the detail request as finished.
                        mDetailCacheBean.setIsHotelDetailServiceProcessing(false);
                        // Each success code casts message.obj to its response type without a
                        // check. A sender using this code must post exactly that type, or the cast
                        // throws ClassCastException.
                        handleHotelDetailResponse((HotelDetailSearchV2Response) message.obj);
                        if (bottomBarPresenter != null) {
                            // Built again with the detail (its favourite state): the room list may have built it before.
                            bottomBarPresenter.refreshView(bottomBarPresenter.getSTATE_HOTEL_DETAIL_DATA_ARRIVED(), mDetailCacheBean.initBottomBarViewData());
                        }
                        break;
                    case 1001://收到房型列表
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST");
                        // The state is set to 2 before the list is processed, and the -1022 branch
                        // reads it. A late ineligible-list failure then refreshes the room list
                        // only if this main list has already arrived. A main list failure sets
                        // state 3 instead.
                        mDetailCacheBean.setLoadingState(HotelDetailWrapper.LOADING_STATE_SUCCESS);
                        // When arg1 is 1 the result is only re-filtered locally. The trace id, the
                        // room list rebuild and the nearby hotel and hot zone requests are
                        // skipped, but the price calendar, bottom bar, tracing and flush below
                        // still run.
                        if (message.arg1 == 1) {
                            //只筛选
                            applyLocalFilterChange();
                        } else {
                            Bundle data = message.getData();
                            if (data != null) {
                                String mTraceId = data.getString("traceId");
                                mDetailCacheBean.setTraceId(mTraceId);
                            }

                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();

                            handleRoomListMessage2(message);

                            // Nearby hotel and hot zone requests are sent only after a full room
                            // list response, not after a filter-only pass; while the detail is
                            // still out, its answer sends the around-hotel requests (they need its brand).
                            if (!mDetailCacheBean.lazyLoadStateModel.isFirstScreenLoading()) {
                                sendGetAroundHotelsListService();
                            }
                            requestHotZone();
                        }

                        sendPriceCalendarService();

                        refreshLuxHotelPrice();

                        showChatRoomDetail();

                        if (bottomBarPresenter != null) {
                            // The pending flag is cleared only when a presenter exists, and the
                            // chat URL listener is attached before refreshView so this refresh can
                            // use it.
                            bottomBarRefreshPending = false;
                            if (chatUrlModeListener != null) {
                                bottomBarPresenter.setChatUrlModelAddListener(chatUrlModeListener);
                            }
                            bottomBarPresenter.refreshView(bottomBarPresenter.getSTATE_HOTEL_ROOMS_DATA_ARRIVED(), mDetailCacheBean.getBottomBarViewData());
                        }

                        traceFinalWakeup(true);
                        // The detail record is written after tracing and the bottom bar refresh,
                        // and is written again when the ineligible room list arrives (1022).
                        DetailRecordHelper.recordDetail(mDetailCacheBean);
                        chatListener.trackBookable();
                        // The flush comes last, after the bottom bar refresh and the tracking
                        // calls, so flushed work sees loading state 2 and the updated bottom bar
                        // data.
                        flushPendingMessages();
                        break;
                    case 1002://交通数据
                        Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME");
                        handleTravelTimeResponse((HotelDetailTravelTimeResponse) message.obj);
                        break;
                    case 1003://收到特色礼包数据
                        Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO");
                        handleSpecialInfoResponse((HotelSpecialInfoResponse) message.obj);
                        break;
                    case 1005://收到推荐房间列表
                        Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT");
                        handleRecommendProductResponse((RecommendProductForBUSearchResponse) message.obj);
                        break;
                    case 1006://收到问答列表
                        Log.e("UIHandler", "MESSAGE_REQ_QA");
                        handleQAResponse((HotelQuestionAndAnswerInfoServiceSearchResponse) message.obj);
                        break;
                    case 1007://收到点评列表
                        Log.e("UIHandler", "MESSAGE_REQ_COMMENT");
                        handleCommentGroupResponse((HotelCommentGroupSearchResponse) message.obj);
                        break;
                    case 1008://会议室列表
                        Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM");
                        handleMeetingRoomResponse((HotelMeetingRoomResponse) message.obj);
                        break;
                    case 1009://收到同品牌酒店列表
                        handleSameBrandResponse((HotelListSearchV2Response) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL");
                        notifyModulesRefresh(90002);
                        onAroundHotelsAnswered();
                        break;
                    case 1010://收到相似酒店
                        handleSameTypeHotelResponse((HotelListSearchV2Response) message.obj);
                        notifyModulesRefresh(90001);
                        onAroundHotelsAnswered();
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL");
                        break;
                    case 1011://收到酒店补充数据
                        Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH");
                        handleAdditionSearchResponse((HotelDetailAdditionSearchResponse) message.obj);
                        break;
                    case 1012:
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2");
                        handleRoomListResponse((HotelRoomListResponse) message.obj);
                        break;
                    case 1013:
                        Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK");
                        handleBookCheckSuccess((HotelBookCheckResponse) message.obj);
                        break;
                    case 1014://火萤推荐接口
                        Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY");
                        onFireflyRecommendResult((HotelFireflyRecommendResponse) message.obj);
                        break;
                    case 1015:
                        rebindRoomModules();
                        loadHotelData();
                        break;
                    case 1016:
                        handleCouponReceiveResponse(message.obj);
                        break;
                    case 1018://同类型酒店补充数据
                        handleSameTypeListAddition((HotelListIncentiveResponse) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL_ADDITION");
                        break;
                    case 1019://同品牌酒店补充数据
                        handleSameBrandListAddition((HotelListIncentiveResponse) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL_ADDITION");
                        break;
                    case 1020:
                        handleBrightShotListResponse(message.obj);
                        break;
                    case 1021:
                        handleIncentiveResponse((HotelListIncentiveResponse) message.obj);
                        break;
                    case 1022:
                        if (mDetailCacheBean != null) {
                            mDetailCacheBean.setIsLoadingIneligibleRoomList(false);
                        }
                        // The instanceof check also rejects a null obj. An outdated response is
                        // dropped, but the loading flag above is still cleared first.
                        if (message != null && message.obj instanceof HotelRoomListResponse && !isOutDate) {
                            HotelRoomListResponse hotelRoomListResponse = (HotelRoomListResponse) message.obj;
                            onRoomListResponse(hotelRoomListResponse);
                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();
                            DetailRecordHelper.recordDetail(mDetailCacheBean);
                        }
                        break;
                    case 1023: // 房型最低底价刷新
                        // Outdated or wrongly typed price refresh results are ignored, so an older
                        // query cannot overwrite newer lowest prices.
                        if (message != null && message.obj instanceof HotelRoomListResponse && !isOutDate) {
                            HotelRoomListResponse hotelRoomListResponse = (HotelRoomListResponse) message.obj;
                            onPriceRefreshResponse(hotelRoomListResponse);
                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();
                        }
                        break;
                    // 1025 is accepted and ignored, so it is not logged as unhandled.
                    case 1025:
                        break;
                    case 1024: {//酒店商城商品
                        mDetailCacheBean.setHotelStoreProductListResponse((HotelStoreProductListResponse) message.obj);
                        StoreProductModule storeProductModule = (StoreProductModule) getModule(StoreProductModule.class.getName());
                        if (storeProductModule != null) {
                            storeProductModule.updateProducts();
                            storeProductModule.refreshAdapter();
                        }
                        groupListAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 1028:
                        handleGeneralResponse((OpRedQuestionListResponse) message.obj);
                        break;
                    case 1030:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_FOOD");
                        refreshEntertainmentFood((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1031:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_TRAVEL_SITE");
                        refreshEntertainmentTravelSite((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1032:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_SHOPPING");
                        refreshEntertainmentShopping((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1033:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ALBUM_PICTURE");
                        handleAlbumResponse((HotelAlbumPictureResponse) message.obj);
                        break;
                    case 1034:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ZONE_RECOMMEND");
                        saveSameZoneHotelResponse((SameZoneHotelSearchResponse) message.obj);
                        break;
                    case 1035: //猜你喜欢
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND");
                        if (message.obj != null && message.obj instanceof RecommendRoomListResponse) {
                            saveRecommendRoomList((RecommendRoomListResponse) message.obj);
                        }
                        break;
                    case 1036://最近浏览酒店
                        handleBrowseResponse((HotelListSearchV2Response) message.obj);
                        break;
                    case 1037://最近浏览酒店补充数据
                        handleIncentiveResponse2((HotelListIncentiveResponse) message.obj);
                        break;
                    case 1038:
                        handleInsideFlagshipStoreResponse((InsideFlagshipStoreSearchResponse) message.obj);
                        break;
                    case 1039:
                        handlePriceCalendarResponse((HotelPriceCalendarResponse) message.obj);
                        break;
                    case 1040:
                        // Because && binds tighter than ||, this reads as isPickMode() ||
                        // (isFromList() && !isFromFirefly()). Pick mode always requests the room
                        // list, while list entry requests it only when not also from firefly.
                        // Adding parentheses around the || would change which entries fetch rooms
                        // here.
                        if (mDetailCacheBean.isPickMode()
                                || mDetailCacheBean.isFromList()
                                && !mDetailCacheBean.isFromFirefly()) {
                            sendRoomListService(true);
                        }
                        // The coupon receive request is skipped only for URL scheme entry.
                        // requestDetailModules below runs for every entry.
                        if (!mDetailCacheBean.isFromURLScheme()) {
                            sendHotelDetailCouponReceiveService();
                        }
                        sendHotelDetailService();
                        break;
                    case 1041:
                        handleDetailLabelMessage(message);
                        break;
                    case 1042://精选房间
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND_V2");
                        // The featured rooms result uses the same saver as 1035, so whichever
                        // arrives later replaces the saved recommendation list.
                        if (message.obj != null && message.obj instanceof RecommendRoomListResponse) {
                            saveRecommendRoomList((RecommendRoomListResponse) message.obj);
                        }
                        break;
                    case 8192:
                        HotelUtils.handleCitySwitchToast(getContext());
                        break;
                    default:
                        Log.e("UIHandler", "can not handle :" + message.what);
                        break;
                }
            }
        }

        public void cancel() {
            if (ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 2) != null) {
                ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 2).accessFunc(2, new Object[0], this);
                return;
            }
            Log.e("UIHandler", "CANCEL");
            // A null token removes every pending callback and message on this handler, not just
            // one kind.
            this.removeCallbacksAndMessages(null);
        }

        /**
         * 通过message携带的数据，辨别请求数据的有效性。</br>
         * 有效性包括：Bundle是否存在；Bundle中的token是否存在且在已记录的token列表中。
         */
        private boolean matchesSessionToken(Message message) {
            if(ASMUtils.getInterface("e530b51a7f122f70314921981fb67194",3)!=null){
                return (Boolean)ASMUtils.getInterface("e530b51a7f122f70314921981fb67194",3).accessFunc(3,new Object[]{message},this);
            }
            if (message == null) {
                return false;
            }

            Bundle bundle = message.getData();
            if (bundle == null) {
                return false;
            }

            // A missing token defaults to the empty string, which the next check rejects like an
            // explicit empty token.
            String key = bundle.getString("ServiceSessionTokenKey", "");
            if (StringUtil.emptyOrNull(key)) {
                return false;
            }

            // Any exception while scanning the token list, such as the list changing during the
            // loop, counts as no match, so the response is rejected rather than crashing the
            // handler.
            try {
                for (String token : visibleModuleKeys) {
                    if (key.equals(token)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;

        }
    }

    //=====================================外部调用（桥接、模块、消息）=======================================

    /**
     * The "Ax" module is not among the modules this page binds, so there is nothing to redraw.
     */
    private void refreshAxModule() {
    }

    /**
     * The labels for the page's adult/child filter have come back; the filter module redraws.
     */
    private void handleDetailLabelMessage(Message message) {
        refreshFilterModule();
    }

    /**
     * A failed room list leaves no room selected, and the list is redrawn in its error state.
     */
    private void resetRoomListState() {
        resetPriceDisplayState(false);
        if (groupListAdapter != null) {
            groupListAdapter.notifyDataSetChanged();
        }
    }

    public void setBottomBarEnableShow(boolean enable) {
        HotelUtils.setViewVisiblity(bottomBarView, enable);
    }

    /**
     * Shares this hotel (text mode); the share link is prepared from the page's dates first.
     */
    public void doShareProcess() {
        if (getActivity() == null || mDetailCacheBean == null) {
            return;
        }
        PeacockShareHelper shareHelper = new PeacockShareHelper() {
            @Override
            public Fragment getHostFragment() {
                return HotelDetailPeaCockFragment.this;
            }

            @Override
            public HotelDetailWrapper getDetailWrapper() {
                return mDetailCacheBean;
            }
        };
        shareHelper.prepareShareUrl(mDetailCacheBean);
        shareHelper.shareHotelDetail(mDetailCacheBean, getActivity(), PeacockShareHelper.ShareModeConstants.VALUES.getTextMode());
    }

    public void onNetRedButtonClicked(String url) {
        if (getActivity() == null || StringUtil.emptyOrNull(url)) {
            return;
        }
        HotelUtils.goHotelH5Page(getActivity(), url);
    }

    /**
     * An around-hotel answer (or its failure) came back while the second screen was loading: all is
     * in, and the rebuilt list gets the loader's deferred modules in place of the loading tip.
     */
    private void onAroundHotelsAnswered() {
        if (mDetailCacheBean.lazyLoadStateModel.isSecondScreenLoading()) {
            mDetailCacheBean.lazyLoadStateModel.setState(5);
            rebindRoomModules();
        }
    }

    /**
     * The lazy-loading tip came into view: the around-hotel lists below it are requested.
     */
    public void onLazyLoadingTipViewShow() {
        sendGetAroundHotelsListService();
    }

    public boolean isHasAdapterInfo(AdapterInfo info) {
        if (info == null || groupListAdapter == null) {
            return false;
        }
        for (int i = 0; i < groupListAdapter.getAdapterInfoSize(); i++) {
            if (groupListAdapter.getAdapterInfoAt(i) == info) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for the room list with the free-style cart as the holder changes it (request type 5);
     * the answer updates the cart's room record and the list is redrawn.
     */
    public void sendRoomListForShoppingCartFreeStyleRoomService(final HotelRoomInfoHolder clickHolder) {
        HotelRoomListRequest request = mDetailCacheBean.getHotelRoomListRequest(5, true, clickHolder);
        HotelClientCommunicationUtils.requestCommonRequest(request, new SyncCallBackT<HotelRoomListResponse>() {
            @Override
            public void sycnSuccess(final HotelRoomListResponse response) {
                if (getActivity() == null || response == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    mDetailCacheBean.handleRoomListForShoppingCartFreeStyleSuccess(response, clickHolder);
                    groupListAdapter.notifyDataSetChanged();
                    // An added room flies into the cart panel (5); a changed count refreshes it (7).
                    moduleContext.fragmentCallback.broadcastToModules(clickHolder.getChildCount() == HotelRoomInfoHolder.StateConstants.getStateOne() ? 5 : 7, null);
                });
            }

            @Override
            public void sycnFail(HotelRoomListResponse response) {
            }
        });
    }

    /**
     * Books every room in the cart (the special rooms when isLuxurious) on the multi-room
     * booking page.
     */
    public void startBookForShoppingCart(boolean isLuxurious) {
        if (getActivity() == null) {
            return;
        }
        List<HotelRoomInfoWrapper> rooms = mDetailCacheBean.getRoomListInShoppingCart(isLuxurious);
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        List<HotelDetailWrapper.RoomExtraInfo> roomInfoList = new ArrayList<>();
        for (HotelRoomInfoWrapper room : rooms) {
            HotelDetailWrapper.RoomExtraInfo info = new HotelDetailWrapper.RoomExtraInfo();
            info.roomInfoWrapper = room;
            roomInfoList.add(info);
        }
        HotelOrderFillRnTransfer transfer = new HotelOrderFillRnTransfer(mDetailCacheBean, roomInfoList);
        transfer.setMultiBooking(true);
        transfer.openBookingPage(getActivity(), new HashMap<String, String>());
    }

    /**
     * The free-style cart guide, shown once per user (the flag the cart controller keeps).
     */
    public void showNewUserGuideForShoppingCartFreeStyle() {
        if (getActivity() == null || HotelSharedPreferenceUtils.getInstance().getBooleanValue("NewUserGuideShowedKey")) {
            return;
        }
        String tag = NewUserGuiderDialog.class.getName();
        if (getActivity().getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewUserGuiderDialog(), tag).addToBackStack(tag).commitAllowingStateLoss();
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", true);
    }

    /** The room the page is to select: found by its unique code or its room id, then filled with the room's ids and view models. */
    public static class SelectedRoomInfo {
        public String uniqueRoomCode = "";
        public int roomId;
        public int shadowId;
        public int baseRoomId;
        public HotelBasicRoomViewModel basicRoomViewModel;
        public HotelRoomInfoWrapper roomInfoWrapper;
    }

    /** A module refreshed its rows: the page's list is redrawn. */
    public void onModuleRefreshed() {
        groupListAdapter.notifyDataSetChanged();
    }

    public void gotoCommentPage(HotelBasicItemSetting item, String docID, List<Integer> commentClass){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 225) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 225).accessFunc(225, new Object[]{item, docID, commentClass}, this);
            return;
        }
        // A null or empty docID is passed on as "".
        DetailRecordHelper.openCommentList(getActivity(), mDetailCacheBean, StringUtil.emptyOrNull(docID)?"":docID, -1, 0, false, item, commentClass);
    }

    /** Opens the hotel's H5 information page. */
    public void gotoH5HotelSellingPointPage() {
        gotoH5HotelSellingPointPage("");
    }

    /** Opens the hotel's H5 information page; code is appended to its address (e.g. "&showtab=isfacility"). */
    public void gotoH5HotelSellingPointPage(String code) {
        ctrip.android.hotel.detail.view.HotelDetailViewUtils.openHotelH5Page(mDetailCacheBean, this, code);
    }

    /** As above; source names the section of the page the guest came from. */
    public void gotoH5HotelSellingPointPage(String code, String source) {
        HotelActionLogUtil.logDevTrace("o_hotel_detail_info_page", source == null ? "" : source);
        gotoH5HotelSellingPointPage(code);
    }

    /**
     * The activity asks before it finishes. When finishing is not allowed (a login from the list
     * page was cancelled) the page stays open: true tells the activity the finish was taken over.
     */
    @Override
    public boolean finish(boolean finishAllowed) {
        return !finishAllowed || isBackIntercepted();
    }

    /** Checks asked when the page is left with Back, e.g. a header video in full screen that goes back to its frame first. */
    private final List<ctrip.android.hotel.detail.view.Condition> interceptOnBackListeners = new ArrayList<>();

    public void bindInterceptOnBackListener(ctrip.android.hotel.detail.view.Condition listener) {
        if (listener != null && !interceptOnBackListeners.contains(listener)) {
            interceptOnBackListeners.add(listener);
        }
    }

    /** True when one of the bound checks takes the Back press over. */
    private boolean isBackIntercepted() {
        for (ctrip.android.hotel.detail.view.Condition listener : interceptOnBackListeners) {
            if (listener.check()) {
                return true;
            }
        }
        return false;
    }

    /** Opens the hotel's album from the header (its first picture, or a tapped one, when given; the album starts at its beginning either way). */
    public void jumpToAlbumPage(HotelDetailWrapper wrapper, ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel picture, boolean fromVideo) {
        ctrip.android.hotel.detail.view.HotelDetailViewUtils.onPhotoItemClick(getActivity(), this, wrapper);
    }

    public GroupListAdapter getGroupListAdapter() {
        return groupListAdapter;
    }

    /** Loads the page again for the wrapper's dates and filters: the detail and the room list. */
    public void reloadHotelDetail() {
        sendHotelDetailService();
        sendRoomListService(true);
    }
    /** The room rows of pages opened from this one (the multi-night booking): flagship hotels' rows. */
    public ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider mRoomInfoViewFactory =
            new ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider() {
                @Override
                public ctrip.android.hotel.detail.view.room2.BaseRoomAdapter getAdapter() {
                    // The rows read the page's wrapper (booking button, prices), as the page's own list does.
                    ctrip.android.hotel.detail.view.room2.BaseRoomAdapter rows = new ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter();
                    rows.setDetailWrapper(mDetailCacheBean);
                    rows.setContext(getActivity());
                    // Their book and room taps go to the page's listeners, as the page's own rows' do.
                    rows.setBusinessListener(moduleContext.fragmentCallback.getRoomCallback());
                    rows.setItemListener(moduleContext.fragmentCallback.getPriceCallback());
                    return rows;
                }
            };

    /** The room rows of pages opened from this one for all other hotels (the new room list's rows). */
    public ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider mRoomInfoViewFactoryForNewRoomList =
            new ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider() {
                @Override
                public ctrip.android.hotel.detail.view.room2.BaseRoomAdapter getAdapter() {
                    // The rows read the page's wrapper (booking button, prices), as the page's own list does.
                    ctrip.android.hotel.detail.view.room2.BaseRoomAdapter rows = new ctrip.android.hotel.detail.view.room2.RoomItemAdapter();
                    rows.setDetailWrapper(mDetailCacheBean);
                    rows.setContext(getActivity());
                    // Their book and room taps go to the page's listeners, as the page's own rows' do.
                    rows.setBusinessListener(moduleContext.fragmentCallback.getRoomCallback());
                    rows.setItemListener(moduleContext.fragmentCallback.getPriceCallback());
                    return rows;
                }
            };
}
