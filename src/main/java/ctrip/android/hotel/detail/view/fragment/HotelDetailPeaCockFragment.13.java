package ctrip.android.hotel.detail.view.fragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.presenter.group.GroupPresenter;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.InsideFlagshipModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.view.flagship.callback.FlagshipCallback;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.model.ClearRoomBrowseRequest;
import ctrip.android.hotel.model.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.model.HotelDetailAdditionSearchRequest;
import ctrip.android.hotel.model.HotelPriceCalendarResponse;
import ctrip.android.hotel.model.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.model.InsideFlagshipStoreSearchRequest;
import ctrip.android.hotel.model.InsideFlagshipStoreSearchResponse;
import ctrip.android.hotel.model.OpRedQuestionListRequest;
import ctrip.android.hotel.model.RecommendProductForBUSearchRequest;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment
        implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private DetailPresenter roomListPresenter;
    private HotelRoomInfoWrapper selectedRoomInfo;
    private AdapterInfo adapterInfo2;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    private CtripBaseDialogFragmentV2 dialogFragment;
    private FlagshipCallback flagshipCallback;
    private ResponseHandler messageHandler;
    private boolean isDetached;
    Runnable delayedRunnable;
    private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterCallback;
    private GroupPresenter modulePresenter;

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
                collectBookableRooms(mDetailCacheBean.getIneligibleRoomListHelper().getRoomList(), jsonArray, closedVendorRoomList);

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
            module.refresh();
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
                mHotelDetailBasicInfoHolder.bindDetail(mDetailCacheBean);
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

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[] {}, this);
                return;
            }
            // pendingJsonData is read while holding lock, so it cannot change during the toast
            // against other code holding the same lock.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[] { msg }, this);
                return;
            }
            if (getActivity() != null) {
                if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                    // The flag is cleared before the toast, so each price change is announced only
                    // once.
                    DetailPriceChangeManager.getInstance().setPriceChanged(false);
                    // 提示价格变化
                    showPriceChangedToast("\u4ef7\u683c\u53d1\u751f\u53d8\u5316,\u5237\u65b0\u83b7\u53d6\u6700\u65b0\u4ef7\u683c");
                }
                // A refresh is scheduled on every message, changed or not. The cycle stops only
                // when the activity is gone.
                schedulePriceRefresh();
            }
        }
    }

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[] { msg }, this);
                return;
            }
            // Messages that arrive after the fragment has lost its activity are dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 4098:
                    handlePushMessage();
                    break;
                // Only 4098 is handled. Any other id is logged as an error and ignored.
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
    }

}
