package ctrip.android.hotel.detail.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.messagepush.HotelMessagePushManager;
import ctrip.android.hotel.detail.common.DetailCommonHelper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.holder.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.AroundHotelModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.DetailFireflyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailFooterModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRefreshModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipBrandModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipIntroModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipServiceModule;
import ctrip.android.hotel.detail.view.businessModule.HotelInfoModule;
import ctrip.android.hotel.detail.view.businessModule.PriceDescriptionModule;
import ctrip.android.hotel.detail.view.businessModule.PriceModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailCommandModule;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.dispatch.url.HotelStaticUrlManager;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.storage.cookie.HotelCookieBusiness;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.HotelInquireCustomToast;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import org.json.JSONObject;

public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
        AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback,
        CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack {
    private PriceChangeHandler priceChangeHandler;

    public static int DEFAULT_SHOW_COUNT = 6;
    private BroadcastReceiver broadcastReceiver2;
    private DetailTransitionHolder hotelCallback;
    private ctrip.android.hotel.detail.view.flagship.callback.FlagshipCallback flagshipCallback;
    private DetailPresenter roomListPresenter;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private AdapterInfo fireflyAdapterInfo;
    private ctrip.android.hotel.detail.view.presenter.DetailCallbacks.FilterCallback filterCallback;
    private ctrip.android.hotel.detail.view.presenter.DetailCallbacks.GalleryCallback galleryCallback;
    private ctrip.android.hotel.detail.view.presenter.DetailViewCallbacks.ViewCallback viewCallback;
    private HotelCustomToast customToast;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private AbsListView.OnScrollListener scrollListener;
    private View.OnClickListener clickListener;
    private HotelDetailBaseFragment.DetailCallback baseCallback;

    private CtripEventCenter.OnInvokeResponseCallback commentCallback;

    private View rootView;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private int calendarType = 0;
    private final int cacheLimit;
    private final int expandedHeight;

    private DetailCommonHelper detailCommonHelper;
    private boolean aroundHotelRequested;
    private final AdvancedFilterTargetFragmentCallback advancedFilterCallback;
    private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterRoomCallback;

    private class PriceChangeHandler extends Handler {
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment is detached are dropped.
            if (getActivity() == null) {
                return;
            }
            // The flag is cleared before the toast so that one price change produces one toast.
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            // The next refresh is scheduled on every message, so checks repeat while the fragment
            // is attached. They stop once getActivity() returns null.
            schedulePriceRefresh();
        }
    }

    private class RefreshTask implements Runnable {
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read under lock, so a write made under the same lock is never
            // seen half done.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    private UiMessageHandler uiHandler;

    private boolean isEmptyRoom;

    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback2;

    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    @Override
    public void onResume() {
        // When a replacement is registered for this method id, it runs instead and the body below
        // is skipped. The same check opens each method.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 149) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 149).accessFunc(149, new Object[0], this);
            return;
        }
        super.onResume();
        syncTotalPriceState(false);
        printEntranceTraceLog();

        // The rows are redrawn on every resume so they reflect any state that changed while the
        // page was paused.
        groupListAdapter.notifyDataSetChanged();
        syncSessionCookie();

        // The helper is given the current cache bean, handler and activity on every resume before
        // it is registered. onPause removes the listener whether or not it was registered.
        if (!DetailPriceChangeManager.getInstance().isPricePushDisabled()) {
            detailCommonHelper.setDetailCacheBean(mDetailCacheBean);
            detailCommonHelper.setHandler(uiHandler);
            detailCommonHelper.setActivity(getActivity());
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
        if (mDetailCacheBean.getPageRequest().advancedFilterRoot != null && mDetailCacheBean.getPageRequest().advancedFilterRoot.getVirtualFilterRoot("filter_child_age") != null) {
            childAgeBookSelectCount = ((HotelAdultChildFilterRoot) mDetailCacheBean.getPageRequest().advancedFilterRoot.getVirtualFilterRoot("filter_child_age")).childSelectCount();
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
                AdapterInfo _adpater = BusinessModuleBase.findAdapterInfo(moduleMap, PriceDescriptionModule.class.getName());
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

        BusinessModuleBase module = null;
        if (moduleMap != null) {
            module = moduleMap.get(DetailRefreshModule.class.getName());
        }
        // The refresh module is refreshed, not bound. The instanceof check also covers a null map
        // or a missing entry.
        if (module instanceof DetailRefreshModule) {
            ((DetailRefreshModule) module).refresh();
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
                    addFoodBookingFilterNode();
                }
                break;
            default:
                break;
        }
    }


}
