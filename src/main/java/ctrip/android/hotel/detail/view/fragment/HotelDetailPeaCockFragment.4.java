package ctrip.android.hotel.detail.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.common.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.common.TimeStat;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.UploadImagePageRequest;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.DetailHeaderHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.BasicInfoHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.CouponPopupModule;
import ctrip.android.hotel.detail.view.businessModule.coupon.CouponReceiveModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailBarHelper;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailListHelper;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.dispatch.url.HotelUrlHandler;
import ctrip.android.hotel.model.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.model.HotelRoomListRequest;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.monitor.HotelLogUtil;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelGlobalDateCache;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.transition.animation.HotelTransitionAnimationPresenter;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.page.CtripPageManager;
import ctrip.business.page.OnPopPageCallback;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Detail page fragment that loads room list, coupon and detail data and refreshes its holders and
 * business modules. Each method first asks ASMUtils for a replacement under its own key and index;
 * if one is returned, the call goes to it and the method body does not run.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment
        implements AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    /**
     * A single static instance shared by every instance of this fragment.
     */
    private static final AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private DetailFragmentDelegate fragmentDelegate;
    private DetailBarHelper calendarPresenter;
    private HotelDetailPageRequest pageRequest;
    private HotelRoomInfoWrapper selectedRoomInfo;
    private FlagshipPresenter flagshipPresenter;
    private HotelTransitionAnimationPresenter animPresenter;
    private int couponCategory;
    private AdapterInfo adapterInfo;
    private DetailListHelper listHelper;
    private DetailHeaderHolder baseHelper;
    private View rootView;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    private String pendingJsonData;
    private DraggableLayout draggableLayout;
    private int currentIndex = 0;
    private final int topOffset;
    private final int middleOffset;
    private final int bottomOffset;
    private boolean stateChanged;
    private H5ResetReceiver broadcastReceiver;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private final ArrayList<String> modulesStay;
    private final HashMap<String, String> cacheParams;
    private ResponseHandler responseHandler;
    private DetailTransitionHolder hotelCallback;
    private FlagshipPresenter.FlagshipCallback flagshipCallback;
    Runnable delayedRunnable;
    private ForegroundCallbacks.Listener foregroundListener;

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // Same dispatch check as every method here; the body only runs when ASMUtils returns
            // null for this key.
            if(ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d",1)!=null){
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d",1).accessFunc(1,new Object[0],this);
                return;
            }
            synchronized (lock) {
                handleCouponReceiveResponse(pendingJsonData);
            }
        }
    }

    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if(ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883",1)!=null){
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883",1).accessFunc(1,new Object[]{msg},this);
                return;
            }
            // A message can arrive after the fragment is detached; without an activity there is
            // nothing to update, so it is dropped.
            if (getActivity() == null) {
                return;
            }
            // Only 4098 is handled here; any other code is logged and ignored.
            switch (msg.what) {
                case 4098:
                    handlePushMessage();
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
    }

    /**
     * Handles a room list response: stores it, refreshes holders and modules in order, then,
     * outside pick mode, logs timings and notifies the modules.
     */
    private void handleRoomListMessage(Message msg) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 35) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 35).accessFunc(35, new Object[]{msg}, this);
            return;
        }
        // A null message or any other payload type is ignored.
        if (msg != null && msg.obj instanceof HotelRoomListResponse) {
            HotelRoomListResponse response = (HotelRoomListResponse) msg.obj;
            stat.uiCallbackAt = System.currentTimeMillis();
            mDetailCacheBean.setRoomListResponse(response);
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
                if (mHotelDetailBasicInfoHolder instanceof BasicInfoHolder) {
                    ((BasicInfoHolder) mHotelDetailBasicInfoHolder).refreshExtraInfo();
                }
            }
            hotelCallback.bindData(mDetailCacheBean);
            if (mHotelDetailTitleBarHolder != null && hotelCallback.isTitleBarVisible()) {
                mHotelDetailTitleBarHolder.refreshTitleBar();
            }
            long t3 = System.currentTimeMillis();
            refreshRoomModules();
            long t4 = System.currentTimeMillis();
            refreshBusinessModules();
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
                    Message delayedMessage = responseHandler.obtainMessage(1015);
                    responseHandler.sendMessageDelayed(delayedMessage, 80L);
                }
                long t9 = System.currentTimeMillis();
                // Every registered module gets result code 1 with an empty ResponseModel and
                // false.
                for (BusinessModuleBase module : moduleMap.values()) {
                    module.onServiceResponse(1, "", new ResponseModel(), false);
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

            BusinessModuleBase module = getModule(CouponReceiveModule.class.getName());
            if (module != null && module instanceof CouponReceiveModule) {
                ((CouponReceiveModule) module).refreshView();
            }

            module = getModule(CouponPopupModule.class.getName());
            if (module != null && module instanceof CouponPopupModule) {
                CouponPopupModule couponPopupModule = (CouponPopupModule) module;
                if (couponPopupModule != null){
                    couponPopupModule.refreshView();
                }
            }
        }
    }

    private void refreshCouponModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 39) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 39).accessFunc(39, new Object[0], this);
            return;
        }
        BusinessModuleBase module = getModule(CouponReceiveModule.class.getName());
        if (module != null && module instanceof CouponReceiveModule) {
            ((CouponReceiveModule) module).resetView();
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
        // back to responseHandler as message 1012.
        if (FlagshipFeatureSwitch.shouldLoad(mDetailCacheBean, 1012)) {
            HotelRoomListRequest request = mDetailCacheBean.getHotelRoomListRequest();
            Message message = responseHandler.obtainMessage(1012);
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

        initPageState();

        // When the share image transition is shown, none of the requests below are sent from here.
        // The animation presenter gets responseHandler instead.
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
            animPresenter = new HotelTransitionAnimationPresenter(getActivity(),
                    responseHandler,
                    mDetailCacheBean.getShareImageRect(),
                    mDetailCacheBean.mImageBundle.getPreLoadLargeImageUrl(),
                    isShowLowStar());
        }

        // Loading state 1 is set whichever branch ran above.
        mDetailCacheBean.setLoadingState(1);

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
        syncTotalPriceState(true);

        registerReceivers();
        registerBackStackListener();

        stat.logOtherFromCreate("sendRoomList");
        refreshSessionId();
        CtripEventBus.register(this);
        stat.createEnd = System.currentTimeMillis();
        // Listener is added to the application-wide foreground callbacks.
        ForegroundCallbacks.get(getActivity().getApplication()).addListener(foregroundListener);
        flagshipPresenter = new FlagshipPresenter(getActivity());
        flagshipPresenter.start();
        // The callback is set after start() has been called.
        flagshipPresenter.setCallback(flagshipCallback);
        updateCurrentPageData();
        hotelCallback.attach(this);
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
}
