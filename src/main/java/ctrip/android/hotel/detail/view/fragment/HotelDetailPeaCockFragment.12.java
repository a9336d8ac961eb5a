package ctrip.android.hotel.detail.view.fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.common.DetailCommonHelper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BrandAroundModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandListModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.model.HotelFireflyRecommendRequest;
import ctrip.android.hotel.model.HotelListSearchV2Request;
import ctrip.android.hotel.model.HotelPriceCalendarRequest;
import ctrip.android.hotel.model.HotelSpecialInfoRequest;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.model.model.HotelBasicInfoEntity;
import ctrip.android.hotel.monitor.HotelLogUtil;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.storage.cookie.HotelCookieManager;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.UI.utils.SafeServiceUICallBackInterface;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import java.util.List;

// Fragment that shows the hotel detail page.
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {


    private List<String> hotelTagList;
    private int couponCategory;
    private CtripBaseDialogFragmentV2 dialogFragment;
    private int anchorBasicRoomIndex;
    private int selectedRoomIndex;
    private DetailCommonHelper detailCommonHelper;


    private boolean aroundHotelRequested;

    private Handler messageHandler2;
    private boolean bottomBarRefreshPending;
    private int checkInIndex = 0;
    private ResponseHandler messageHandler;
    //标识价格日历接口已请求过
    private boolean hasLoadedStatic;

    private DetailPresenter roomListPresenter;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private HotelRoomInfoWrapper.ChatUrlModeAddListener chatUrlModeListener;
    private HotelDetailPeaCockFragment.BasicRoomState detailCallback;
    Runnable delayedRunnable;

    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback2;


    private Runnable pendingPostRunnable;


    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // If ASMUtils returns an interface for this key and index, the call is routed to it
            // and the body below is skipped. Every method in this class starts with the same check
            // under its own index.
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read while holding lock.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    private class PriceChangeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment has lost its activity are ignored.
            if (getActivity() != null) {
                if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                    // The flag is reset before the toast is shown, so one price change shows only
                    // one toast.
                    DetailPriceChangeManager.getInstance().setPriceChanged(false);
                    showPriceChangedToast("价格发生变化,刷新获取最新价格");
                }

                // The refresh is scheduled on every message while attached, whether or not the
                // price changed.
                schedulePriceRefresh();
            }
        }
    }

    /**
     * UI 处理消息
     */
    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (getActivity() != null) {
                switch (msg.what) {
                    // Only 4098 is handled here; any other code is logged as an error.
                    case 4098://push消息
                        handlePushMessage();
                        break;
                    default:
                        Log.e("UIHandler", "can not handle :" + msg.what);
                }

            }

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
            SenderResultModel senderResultModel = DetailSearchService.getInstance().createFireflyShowSender(mDetailCacheBean);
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

            // Same brand, same type, the delayed new-customer tip, then brand-around are started
            // in this order; each one checks its own conditions.
            sendSameBrandService();
            sendSameTypeService();
            showNewCustomerTipDelayed();
            sendBrandAroundService();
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


        SameBrandListModule module = (SameBrandListModule) getModule(SameBrandListModule.class.getName());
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

        SameTypeModule module = (SameTypeModule) getModule(SameTypeModule.class.getName());
        DetailTagExtendServiceBasicInfo tag = mDetailCacheBean.getSameTypeTag();
        if (tag != null
                && module != null
                && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1010)) {
            module.setServiceInfo(tag);
            HotelListSearchV2Request request = mDetailCacheBean.getAroundHotelListRequest(tag);
            Message msg = messageHandler.obtainMessage(1010);
            HotelLogUtil.e("bxy", "同类型 checkin = " + request.searchSetting.checkInDate + " checkout = " + request
                    .searchSetting
                    .checkOutDate);
            DetailSearchService.getInstance().sendService(request, msg, "HotelListSearchV2");
            // Shares the counter with the same-brand request, so it can reach at most 2 per call
            // to sendGetAroundHotelsListService.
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

        HotelBasicInfoEntity hotelBasicInfoEntity = mDetailCacheBean.getHotelBasicInfoEntity();
        BrandAroundModule module = (BrandAroundModule) getModule(BrandAroundModule.class.getName());
        // A missing module, missing basic info or brand id of 0 or below sends nothing.
        if (module == null || hotelBasicInfoEntity == null || hotelBasicInfoEntity.brandID <= 0) {
            return;
        }

        DetailTagExtendServiceBasicInfo detailTag = new DetailTagExtendServiceBasicInfo();
        detailTag.serviceDisplayName = "同品牌酒店";
        detailTag.serviceMap = 3;
        detailTag.serviceType = 2;

        // Hotels with hotelAdditionalType 4 are skipped. The response uses message code 1009, the
        // same as sendSameBrandService, so both arrive under that code.
        if (hotelBasicInfoEntity.hotelAdditionalType != 4 && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1009)) {
            // The module gets the tag before the request is built from it.
            module.setServiceInfo(detailTag);
            HotelListSearchV2Request request = mDetailCacheBean.getAroundHotelListRequest(detailTag);
            Message msg = messageHandler.obtainMessage(1009);
            DetailSearchService.getInstance().sendService(request, msg, "HotelListSearchV2");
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
        if (mDetailCacheBean.getRoomInfoList().isEmpty() && mDetailCacheBean.getIneligibleRoomListHelper().getIneligibleRooms().isEmpty()) {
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


}
