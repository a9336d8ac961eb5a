package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.common.ViewCache;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPriceModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailViewState;
import ctrip.android.hotel.detail.view.base.DetailHeaderHolder;
import ctrip.android.hotel.detail.view.businessModule.BottomModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialog;
import ctrip.android.hotel.model.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.model.model.HotelTagDetail;
import ctrip.android.hotel.model.model.RoomFoodOptionInfo;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.room.RoomInfo;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment
        implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback,
        CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    private View headerView;
    private BottomModule bottomModule;
    private BookingController bookingController;
    private int selectedRoomId;
    private boolean isDetailLoaded;
    private boolean lastBookFlag;
    private HotelRoomInfoWrapper selectedRoomInfo;
    private AdapterInfo fireflyAdapterInfo;
    private AdapterInfo adapterInfo;
    private AdapterInfo adapterInfo2;
    private DetailPresenter roomListPresenter;
    private DetailHeaderHolder baseHelper;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private H5ResetReceiver broadcastReceiver;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private final ArrayList<String> visibleModuleKeys;
    private int selectedRoomIndex;
    private BroadcastReceiver broadcastReceiver2;
    Handler mainHandler;
    Runnable delayedRunnable;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    private class PriceChangeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Every method starts with this check. When the dispatcher returns an interface for
            // this key and method index, the call and its arguments go to accessFunc and the body
            // below is skipped.
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages can arrive after the fragment has lost its activity. Returning here also
            // skips schedulePriceRefresh, which ends the refresh loop.
            if (getActivity() == null) {
                return;
            }
            // The flag is cleared before the toast is shown, so one price change gives one toast
            // even though this handler runs again on every refresh.
            if (DetailPriceChangeManager.getInstance().hasPriceChanged()) {
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("\u4ef7\u683c\u53d1\u751f\u53d8\u5316,\u5237\u65b0\u83b7\u53d6\u6700\u65b0\u4ef7\u683c");
            }

            // The handler reschedules itself on every pass, so price checks keep repeating while
            // an activity is attached.
            schedulePriceRefresh();
        }
    }

    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (getActivity() == null) {
                return;
            }
            // Only message code 4098 is acted on. Any other code is logged and dropped.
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

    private void notifyRoomListModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 68) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 68).accessFunc(68, new Object[0], this);
            return;
        }
        RoomListModule roomListModule = (RoomListModule) getModule(RoomListModule.class.getName());
        if (roomListModule != null) {
            // The action is sent with an empty string and a fresh ResponseModel. If getModule
            // returns null, nothing happens.
            roomListModule.dispatchAction(4, "", new ResponseModel(), false);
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
                    mDetailCacheBean.setDispalyTotalRoomPrice(viewTotalPrice == 2);
                    // The selected night count is copied to the room filter only when the server
                    // value is positive.
                    HotelRoomFilterRoot.selectNights = DetailViewState.selectNights;
                } else {
                    DetailViewState.viewTotalPrice = 0;
                    DetailViewState.isViewTotalPrice = false;
                    mDetailCacheBean.setDispalyTotalRoomPrice(false);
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
            HotelUtils.popupDateErrors(getActivity(), null);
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
        boolean dispalyTotalRoomPrice = mDetailCacheBean.isDispalyTotalRoomPrice();
        boolean isShowMINJUUI = mDetailCacheBean.isShowMINJUUI();
        String netStarGroupId = mDetailCacheBean.getNetStarGroupId();
        // The dialog type is 3 in pick mode and 1 otherwise.
        int roomDialogType = isPickMode ? 3 : 1;
        // The total price is shown only for an overseas hotel that also has total-room-price
        // display on.
        boolean showTotalPrice = mDetailCacheBean.isOverseaHotel() && mDetailCacheBean.isDispalyTotalRoomPrice();
        boolean isShowNewPriceStyle = mDetailCacheBean.isShowNewPriceStyle();
        String hotelChildrenPolicyText = mDetailCacheBean.getHotelChildrenPolicyText();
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
            mainHandler.postDelayed(delayedRunnable, 1000L * descriptionModel.remainTime);
        }
    }
}
