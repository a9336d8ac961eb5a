package ctrip.android.hotel.detail.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BottomModule;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.ModuleBinder;
import ctrip.android.hotel.detail.view.businessModule.RecommendModule;
import ctrip.android.hotel.detail.view.businessModule.ResultModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandListModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyOrSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.SameTypeListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.SameZoneListModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.detail.view.helpers.CalendarPresenter;
import ctrip.android.hotel.detail.view.helpers.DetailCallbacks;
import ctrip.android.hotel.detail.view.helpers.DetailPageHelper;
import ctrip.android.hotel.detail.view.helpers.DetailViewCallbacks;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.inquire.HotelOverseasCheckinNumFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.viewmodel.HotelCityModel;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.citylist.CityModel;
import java.util.HashMap;

/**
 * This fragment is the hotel detail page built from business modules keyed by class name in
 * moduleMap. It also acts as the room selector, filter, dialog and login callback for those
 * modules.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
    AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
    HotelFilterBaseFragment.FilterTargetFragmentCallback,
    CtripHandleDialogFragmentEvent,
    CtripSingleDialogFragmentCallBack{

    private View headerView;
    private BottomModule moduleContext;
    private BookingController bookingController;
    private CalendarPresenter calendarPresenter;
    private boolean isDraggingEnabled;
    private boolean isHeaderExpanded;
    private HotelCustomToast customToast;
    private FlagshipPresenter flagshipPresenter;
    private View footerView;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private AdapterInfo promotionAdapterInfo;
    private AdapterInfo adapterInfo;
    private DetailPageHelper pageHelper;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    private DraggableLayout draggableLayout;
    /**
     * The adapter is created with the instance, so the null checks on it below only matter if it
     * is reassigned.
     */
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    /**
     * This is 0 until a calendar is opened. It becomes 1 for check-in and 2 for check-out.
     */
    private int calendarType = 0;
    private final int collapsedHeight;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private ResponseHandler messageHandler;
    private boolean isViewCreated;
    private DetailTransitionHolder hotelCallback;
    private DetailViewCallbacks.DetailFilterCallback filterCallback;
    private DetailViewCallbacks.DetailGalleryCallback galleryCallback;
    Runnable delayedRunnable;
    private HotelDetailBaseFragment.BaseCallback baseCallback;
    private View.OnClickListener clickListener;
    private final AdvancedFilterTargetFragmentCallback advancedFilterCallback;
    private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterRoomCallback;
    private DetailCallbacks.DetailListCallback calendarListener;
    private DetailCallbacks.DetailCalendarSelectCallback calendarSelectListener;
    private final ChatListener chatListener;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    private class RefreshTask implements Runnable{

        @Override
        public void run() {
            // When ASMUtils supplies an interface for this id, the call is handed to it and the
            // body below does not run. The same guard opens every method here; value-returning
            // methods return the interface's result, cast to their own type.
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read under lock so the toast sees a consistent value.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }


    private class PriceChangeHandler extends Handler{
        @Override
        public void handleMessage(Message msg){
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages arriving after the fragment is detached are dropped. This also stops
            // further refresh scheduling.
            if(getActivity() == null){

                return;
            }

            // The flag is cleared before the toast, so one price change produces one toast.
            if(DetailPriceChangeManager.getInstance().isPriceChanged()){
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }

            // The refresh is rescheduled on every message, changed or not, so polling continues
            // only while the fragment has an activity.
            schedulePriceRefresh();
        }
    }

    private class UiMessageHandler extends Handler{
        @Override
        public void handleMessage(Message msg){
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }

            // Messages that arrive after the fragment is detached are dropped rather than touching
            // views.
            if(getActivity() == null){

                return;
            }

            // Only 4098 is handled. Any other code is logged and ignored.
            switch (msg.what){
                case 4098:
                    handlePushMessage();
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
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
     * NearbyOrSameBrandModule, SameTypeModule and SameBrandListModule are bound in both.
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
                bindModule(SameTypeModule.class.getName(), groupListAdapter);
                bindModule(SameBrandListModule.class.getName(), groupListAdapter);
                bindModule(RecommendModule.class.getName(), groupListAdapter);
                bindModule(NearbyModule.class.getName(), groupListAdapter);
            } else {
                bindModule(NearbyOrSameBrandModule.class.getName(), groupListAdapter);
                bindModule(SameTypeModule.class.getName(), groupListAdapter);
                bindModule(SameTypeListModule.class.getName(), groupListAdapter);
                bindModule(SameBrandListModule.class.getName(), groupListAdapter);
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
            moduleMap.get(moduleName).bindAdapter(groupListAdapter);
        }
    }
    private BusinessModuleBase getModule(String modueName){
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 112) != null) {
            return (BusinessModuleBase) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 112)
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
        moduleContext = new BottomModule();
        moduleContext.fragment = this;
        moduleContext.listView = listView;
        moduleContext.cacheBean = mDetailCacheBean;
        moduleContext.bookingController = bookingController;
        moduleContext.headerView = headerView;
        moduleContext.draggableLayout = draggableLayout;
        moduleContext.handler = messageHandler;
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
        ModuleBinder.bind(moduleContext, moduleMap);

        // moduleMap must be non-null here.
        for(BusinessModuleBase module: moduleMap.values()){
            module.attachContext(moduleContext);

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

            for(BusinessModuleBase base : moduleMap.values()){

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
                        View view = View.inflate(getActivity(), 906166721, null);
                        return view;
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
                        // indexOf returns -1 when the character is absent, so the larger index
                        // wins. For "AB\nC" (no \r), first=-1 and second=2, which cuts the text to
                        // "AB". The remark must be non-null here, or indexOf throws.
                        int first = promotionRem.indexOf("\r");
                        int second = promotionRem.indexOf("\n");
                        int endTime = 0;
                        if (first > second) {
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
                        View headerView = View.inflate(getActivity(), 906166720, null);
                        return headerView;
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
            AdapterInfo info = BusinessModuleBase.findAdapterInfo(moduleMap, BasicRoomSelector.class.getName());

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
        switchRoomTotalPrice();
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
        for(BusinessModuleBase module: moduleMap.values()){

            module.onLoginCallback(intent);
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
        CalendarPresenter.openCalendar(mDetailCacheBean, getActivity());
    }

    public void goToCheckOutCalendarActivityV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 127) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 127).accessFunc(127, new Object[0], this);
            return;
        }
        calendarType = 2;
        requestTimeZoneGap();
        CalendarPresenter.openCalendar(mDetailCacheBean, getActivity());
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

}
