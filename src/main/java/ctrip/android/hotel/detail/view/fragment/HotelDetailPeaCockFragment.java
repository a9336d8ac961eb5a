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
import ctrip.android.hotel.detail.common.DetailCommonHelper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.BasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.holder.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.AroundHotelModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.flagship.FlagshipHiddenPricePresenter;
import ctrip.android.hotel.detail.view.room.DetailFilterModule;
import ctrip.android.hotel.detail.view.room.DetailPresenter;
import ctrip.android.hotel.detail.view.room.DetailRoomList;
import ctrip.android.hotel.detail.view.room.DetailServiceTag;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.storage.database.HotelDBUtils;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoomAdult;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.viewmodel.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.citylist.HotelCity;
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
  private FlagshipHiddenPricePresenter flagshipPresenter;
  private View bottomBarView;
  private HotelBottomBarPresenter bottomBarPresenter;
  private DetailPresenter roomListPresenter;
  private PinnedHeaderCtripBottomRefreshListView listView;
  private AdapterInfo fireflyAdapterInfo;
  private DetailFilterModule recommendModule;
  public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
  public DetailTitleBarHolder mHotelDetailTitleBarHolder;
  private boolean isDetailLoaded;
  private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
  private final int cacheLimit = 1;
  private final int maxHeight = 2;
  private final int expandedHeight = 3;
  private final int collapsedHeight = 5;
  private boolean isBottomBarShown = false;
  private Object lock = new Object();
  private H5ResetReceiver broadcastReceiver = new H5ResetReceiver(HotelDetailPeaCockFragment.this);
  private HashMap<String, BusinessModuleBase> moduleMap = new HashMap<>();
  private final ArrayList<String> visibleModuleKeys = new ArrayList<>();
  private final HashMap<String, String> cacheParams = new HashMap<>();
  private ResponseHandler messageHandler = new ResponseHandler();
  private int checkInIndex = 0;
  private int checkOutIndex = 0;
  private boolean hasRefreshed = false;
  private boolean isFirstLoad = false;
  private boolean isFireflyShown = false;
  private int selectedRoomIndex = 0;
  private DetailCommonHelper detailCommonHelper = new DetailCommonHelper();
  private List<String> hotelTagList = new ArrayList<>();
  private boolean isDraggingEnabled = false;
  public boolean isShown = false;
  private DetailTransitionHolder hotelCallback = new DetailTransitionHolder();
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
  private FlagshipHiddenPricePresenter.OnRoomSelectedListener flagshipCallback = new FlagshipHiddenPricePresenter.OnRoomSelectedListener() {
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
        String byId = HotelDBUtils.getRemarkSpecialOfferByID(151935, true);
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
          if (isLuxHotelMode() && mHotelDetailBasicInfoHolder instanceof BasicInfoHolder) {

            int basicInfoViewHeight = basicInfo.getHeight();
            int titleBarHeight = titleBar.getHeight();
            // Worked example: basic info 600 px and title bar 100 px give an offset of 500. A
            // first child bottom of 2400 then gives calcuMarginTop 1900.
            int offSetHeight = basicInfoViewHeight - titleBarHeight;
            int calcuMarginTop = view.getChildAt(0).getBottom() - offSetHeight;
            int floatViewHeight = ((BasicInfoHolder) mHotelDetailBasicInfoHolder).getFooterHeight();
            // With a screen height of 1920 and a footer of 200, the threshold is 1720. 1900 >
            // 1720, so the flag is true, but only while item 0 is the first visible item.
            boolean b1 = calcuMarginTop > DeviceUtil.getScreenHeight() - floatViewHeight;
            final boolean isShowLitleFlightView = b1 && firstVisibleItem == 0;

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
      for (BusinessModuleBase module : moduleMap.values()) {
        module.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
      // Runs after the module callbacks, and never when the open filter check above returned
      // early.
      updateNearbyTipVisibility(firstVisibleItem);
    }
  };

  private HotelDetailBaseFragment.BaseFragmentCallback baseCallback = new HotelDetailBaseFragment.BaseFragmentCallback() {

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
}
