package ctrip.android.hotel.detail.view.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.helper.DetailBarHelper;
import ctrip.android.hotel.detail.view.helper.DetailPickState;
import ctrip.android.hotel.detail.view.helper.DetailPresenter;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.DetailHeaderHolder;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.MinPriceTraceHelper;
import ctrip.android.hotel.detail.view.businessModule.BottomBarModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.StatusModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.model.HotelRoomListRequest;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.storage.cookie.HotelCookieBusiness;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import java.util.HashMap;
import java.util.UUID;

/**
 * Room list and detail screen. Every request is gated by FlagshipFeatureSwitch.shouldSendRequest
 * with a code, and that same code is the `what` of the reply Message obtained from messageHandler,
 * so the two must stay in step.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback,
        CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    private static final AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    Runnable delayedRunnable;
    private View rootView;
    private View bottomBarView;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    private HotelBottomBarPresenter bottomBarPresenter;
    private DetailBarHelper calendarPresenter;
    private DraggableLayout draggableLayout;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private PinnedHeaderCtripBottomRefreshListView listView;
    private DetailHeaderHolder baseHelper;
    /*[STD] (Do)请求详情Request。*/
    private HotelDetailPageRequest pageRequest;
    private DetailPresenter roomListPresenter;
    private View backToTopView;
    private HotelRoomInfoWrapper selectedRoomInfo;
    private int lastPosition;
    private boolean hasRefreshed = false;
    private final int listTopOffset;
    private final int listBottomOffset;
    private HotelCustomToast customToast;
    private boolean isBottomBarShown;
    private Object lock;
    private String pendingJsonData;
    private RefreshTask refreshTask;
    private ResponseHandler messageHandler;
    private boolean isDraggingEnabled;
    private AbsListView.OnScrollListener scrollListener;
    private final PageStateCallback pageStateCallback;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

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
            DetailSearchService.getInstance().sendCouponReceiveRequest(mDetailCacheBean, msg);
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
            mDetailCacheBean.setLoadingState(1);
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

        mDetailCacheBean.getIneligibleRoomListHelper().clear();
        mDetailCacheBean.getIneligibleRoomListHelper().parseResponse(resposne);
        mDetailCacheBean.getIneligibleRoomListHelper().buildRoomList();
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
        for (BusinessModuleBase module : moduleMap.values()) {
            module.onServiceResponse(11, "", new ResponseModel(), false);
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
                for (BusinessModuleBase module : moduleMap.values()) {
                    if (module != null) {
                        module.onServiceResponse(11, "", new ResponseModel(), false);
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
        mDetailCacheBean.setLoadingState(1);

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
            bottomBarModule.onServiceResponse(4, "", new ResponseModel(), false);
        }
        StatusModule statusModule = ((StatusModule) this.getModule(StatusModule.class.getName()));
        if (statusModule != null) {
            statusModule.onServiceResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * The message content is ignored. Nothing happens once the fragment has no activity; otherwise
     * the next refresh is always scheduled.
     */
    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            HotelDetailPeaCockFragment object = HotelDetailPeaCockFragment.this;
            if (object.getActivity() == null) {
                return;
            }
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                // The flag is cleared before the toast, so each price change shows it once.
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                object.showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            object.schedulePriceRefresh();
        }
    }

    /**
     * Only 4098 is handled; any other code is logged and dropped. Messages arriving after the
     * activity is gone are ignored.
     */
    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            HotelDetailPeaCockFragment object = HotelDetailPeaCockFragment.this;
            if (object.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 4098:
                    object.handlePushMessage();
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
    }

    /**
     * pendingJsonData is read under lock, so any writer must hold the same lock.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            HotelDetailPeaCockFragment object = HotelDetailPeaCockFragment.this;
            synchronized (object.lock) {
                object.showDetailTipToast(object.pendingJsonData);
            }
        }
    }
}
