package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.DetailHeaderHolder;
import ctrip.android.hotel.detail.view.base.holder.BasicInfoHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.DetailCommentModule;
import ctrip.android.hotel.detail.view.businessModule.DetailMapModule;
import ctrip.android.hotel.detail.view.businessModule.DetailNoticeModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPromotionModule;
import ctrip.android.hotel.detail.view.businessModule.DetailTagModule;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.ExtraInfoModule;
import ctrip.android.hotel.detail.view.businessModule.FacilityModule;
import ctrip.android.hotel.detail.view.businessModule.GeneralModule;
import ctrip.android.hotel.detail.view.businessModule.HotelServiceModule;
import ctrip.android.hotel.detail.view.businessModule.QAModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendRoomModule;
import ctrip.android.hotel.detail.view.businessModule.ShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.SpecialOfferModule;
import ctrip.android.hotel.detail.view.businessModule.ThemeModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.ExtraModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.MapModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.PriceModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.RecommendListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.ServiceModuleCommand;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailFilterModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.detailViewHelpers.ListCallbacks.DetailListCallback;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.model.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.model.RecommendRoomListResponse;
import ctrip.android.hotel.model.SameZoneHotelSearchResponse;
import ctrip.android.hotel.storage.database.HotelDBUtils;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Detail page fragment whose list is assembled from business modules looked up by class name and
 * all bound to the one shared groupListAdapter.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements HotelFilterBaseFragment.FilterTargetFragmentCallback,
        AdapterView.OnItemClickListener, CtripHandleDialogFragmentEvent, BasicRoomSelector.ModuleCallback, CtripSingleDialogFragmentCallBack {

    private FlagshipPresenter flagshipPresenter;

    private View bottomBarView;

    private int couponStrategyId;

    private DetailPresenter roomListPresenter;

    private PinnedHeaderCtripBottomRefreshListView listView;

    private DetailFilterModule recommendModule;

    private DetailHeaderHolder baseHelper;

    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;

    private int pageState;

    private boolean hasRefreshed;

    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);

    private final int cacheLimit;

    private boolean hasRefreshedPrice;

    private HashMap<String, BusinessModuleBase> moduleMap;

    private ResponseHandler messageHandler;

    private boolean hasLoadedStatic;

    private boolean aroundHotelRequested;

    private UiMessageHandler uiHandler;

    private BroadcastReceiver broadcastReceiver2;

    Runnable refreshRunnable;

    private View.OnClickListener clickListener;

    private final AdvancedFilterTargetFragmentCallback advancedFilterCallback;

    private final AdvancedFilterTargetFragmentCallbackWithRoom advancedFilterCallbackWithRoom;

    private DetailListCallback calendarListener;

    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    /**
     * Re-arms itself through schedulePriceRefresh on every message, so checks keep repeating for
     * as long as the fragment stays attached.
     */
    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A detached fragment stops here without rescheduling, which ends the repeating check.
            if (getActivity() == null) {
                return;
            }
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                // The flag is cleared before the toast so that one price change produces one
                // toast, not one per tick.
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            schedulePriceRefresh();
        }

    }

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            // Only what 4098 is acted on; any other code is logged and dropped.
            switch (msg.what) {
                case 4098: {
                    handlePushMessage();
                }
                break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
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
    private void saveRecommendRoomList(RecommendRoomListResponse recommendRoomListResponse) {
        mDetailCacheBean.setRecommendRoomListResponse(recommendRoomListResponse);
        mDetailCacheBean.setIsRecommendRoomListServiceLoading(false);
        refreshRoomList();
        RecommendRoomModule recommendRoomModule = (RecommendRoomModule) getModule(RecommendRoomModule.class.getName());
        if (recommendRoomModule != null) {
            recommendRoomModule.refreshRecommendRoom();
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
                BusinessModuleBase module = (BusinessModuleBase) iterator.next();
                module.onResponse(requestFrom, "", new ResponseModel(), false);
            }
        }
    }

    public void refreshLuxHotelPrice() {
        // Only a BasicInfoHolder has a luxury price to refresh; any other holder is left alone.
        if (mHotelDetailBasicInfoHolder != null && mHotelDetailBasicInfoHolder instanceof BasicInfoHolder) {
            ((BasicInfoHolder) mHotelDetailBasicInfoHolder).refreshLuxPrice();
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
            if (mHotelDetailBasicInfoHolder != null && mHotelDetailBasicInfoHolder instanceof BasicInfoHolder) {
                ((BasicInfoHolder) mHotelDetailBasicInfoHolder).setTouchHandleView(view.findViewById(1007092047));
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
}
