package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.interf.SyncCallBackT;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.DetailNoticeModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPolicyModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailBarHelper;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.detailViewHelpers.RoomFilterHelper;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.model.ClientCompetitorAppResponse;
import ctrip.android.hotel.model.HotelAlbumPictureRequest;
import ctrip.android.hotel.model.HotelListIncentiveRequest;
import ctrip.android.hotel.model.HotelListIncentiveResponse;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelMeetingRoomRequest;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.model.model.HotelBasicItemSetting;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.storage.database.HotelDBUtils;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.view.common.widget.transition.animation.HotelTransitionAnimationPresenter;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hotel detail page fragment. Every non-trivial method first asks ASMUtils for a handler under its
 * key and index; when one is returned, it runs in place of the body and the body is skipped.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
    AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback,
            CtripHandleDialogFragmentEvent,CtripSingleDialogFragmentCallBack {


    private class RefreshTask implements Runnable {

        @Override
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read under lock, so it is not read while another thread is
            // replacing it.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    private DetailBarHelper calendarPresenter;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private View backToTopView;

    private PinnedHeaderCtripBottomRefreshListView listView;

    private DetailPresenter roomListPresenter;
    private FlagshipPresenter flagshipPresenter;
    private HotelBottomBarPresenter bottomBarPresenter;
    private HotelTransitionAnimationPresenter transitionPresenter;

    private ResponseHandler messageHandler;
    private UiMessageHandler uiHandler;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);

    private int calendarType = 0;
    private BroadcastReceiver broadcastReceiver2;

    private RoomFilterHelper.FilterCallback filterCallback;
    private RoomFilterHelper.GalleryCallback galleryCallback;
    private final int cacheLimit;
    private final int maxHeight;

    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;

    Handler mainHandler;
    Runnable delayedRunnable;
    private View.OnClickListener clickListener;
    private ForegroundCallbacks.Listener foregroundListener;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;
    private Runnable pendingPostRunnable;
    private Handler messageHandler2;
    private RefreshTask refreshTask;
    private boolean isDetached;

    private class UiMessageHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment has left its activity are dropped.
            if(getActivity()==null){
                return;
            }
            // Only 4098 is handled here. Any other code is logged and ignored.
            switch (msg.what){
                case 4098:
                    handlePushMessage();
                    break;
                default:
                    Log.e("UIHandler","can not handle :"+msg.what);
            }
        }
    }

    private class PriceChangeHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // After detach, the message is dropped and nothing touches the UI.
            if(getActivity()==null){
                return;
            }
            // The flag is cleared before the toast, so one price change shows one toast.
            if(DetailPriceChangeManager.getInstance().hasPriceChanged()){
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }

            // Rescheduled on every message, whether or not the price changed. Once the activity is
            // gone, the early return above skips this call, and the cycle stops.
            schedulePriceRefresh();
        }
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
        unregisterNativePage();
        unregisterRoomDialogExpand();
        unregisterGoToComments();
        unregisterPriceAnchor();
        ForegroundCallbacks.get().removeListener(foregroundListener);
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
            mHotelDetailBasicInfoHolder.release();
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
        for (BusinessModuleBase module : moduleMap.values()) {
            module.handleItemClick(groupListAdapter, listView, adapterView, v, position, id);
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
                policyModule.refresh();
            }
            // The adapter is notified only when the notice module exists. A refresh of the policy
            // module alone does not redraw the list.
            if (noticeModule != null) {
                noticeModule.refresh();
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
            backToTopView();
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
            isDetached = true;
        }
        /**
         会议服务
         */
        sendMeetingRoomService();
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
        }
    }
}
