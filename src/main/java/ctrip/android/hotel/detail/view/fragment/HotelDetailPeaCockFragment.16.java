package ctrip.android.hotel.detail.view.fragment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.CommendFilterModule;
import ctrip.android.hotel.detail.view.businessModule.DetailFireflyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.FoodModule;
import ctrip.android.hotel.detail.view.businessModule.InterHotelRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendRoomModule;
import ctrip.android.hotel.detail.view.businessModule.ShoppingModule;
import ctrip.android.hotel.detail.view.businessModule.TravelSiteModule;
import ctrip.android.hotel.detail.view.businessModule.comment.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.SceneSpecialAreaModule;
import ctrip.android.hotel.detail.view.component.DetailComponent;
import ctrip.android.hotel.detail.view.component.RecommendComponent;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.view.flagship.FlagshipTemplate;
import ctrip.android.hotel.model.HotelAlbumPictureResponse;
import ctrip.android.hotel.model.HotelListIncentiveRequest;
import ctrip.android.hotel.model.HotelListIncentiveResponse;
import ctrip.android.hotel.model.HotelListSearchV2Request;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelRoomListRequest;
import ctrip.android.hotel.model.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.model.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.view.UI.abt.HotelABTMaping;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;
import java.util.List;

/**
 * Detail page fragment that fetches the nearby-facility, hot-zone, browse-history, incentive and
 * room-recommend data, feeds each reply to its business module, and polls for price changes while
 * the page is visible. Most methods start with an ASMUtils check: when an implementation is
 * registered for that key and index, the call is handed to it and the body below is skipped.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack {
    private DetailTransitionHolder hotelCallback;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private ResponseHandler messageHandler;
    private PopupWindow popupWindow;
    private final int UI_HANDLER_MESSAGE_PRICE_CHANGE;
    private boolean isBottomBarShown;
    private int lastPosition;
    private FlagshipTemplate flagshipTemplate;
    private View detailContentView;
    private RecommendComponent recommendModule;
    private DetailComponent detailComponent;

    /**
     * Handler for UI messages; only what 4098 is acted on, and anything else is logged and
     * dropped.
     */
    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages can arrive after the fragment has left its activity; nothing is done then,
            // because the work needs the activity.
            if (getActivity() == null) {
                return;
            }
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
     * Drives the price polling loop: every message shows the toast at most once per detected
     * change, then books the next poll, so the loop runs until its messages are removed.
     */
    private class PriceChangeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (getActivity() == null) {
                return;
            }
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                // The flag is cleared before the toast is shown, so one change gives one toast
                // even though polling goes on.
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            // Rescheduled on every pass, whether or not the price changed.
            schedulePriceRefresh();
        }
    }

    private PriceChangeHandler priceChangeHandler;
    Runnable delayedRunnable;
    private Runnable pendingPostRunnable;


    /**
     * Shows the price-changed toast only when this fragment is the top back-stack entry and its
     * activity is the app's current one. It calls getActivity() without a check, so it must only
     * run while attached, as the price handler makes sure.
     */
    private void showPriceChangedToast(String str) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 257) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 257).accessFunc(257, new Object[]{str}, this);
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Only show the toast while this fragment is on top of the back stack
        if (count > 0) {
            count--;
            if (fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count).getName()) != this) {
                return;
            }
        }

        if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
            return;
        }
        View layout = View.inflate(getActivity(), R.layout.commons_ctrip_hotel_price_changed_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.price_changed_text);
        textView.setText(str);

        HotelCustomToast toast = new HotelCustomToast(getContext(), layout);
        toast.setBackGroundDrawable(R.drawable.commons_ctrip_hotel_price_changed_dialog_bg);
        // Placed 68dp above the bottom edge, centred horizontally.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68f));
        toast.setDuration(4000);
        toast.show();
        layout.setClickable(true);
        // Tapping the toast clears the changed flag and asks for a refresh instead of fetching
        // prices here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("6b0f76193ee04f4ab72ee62b65175c53", 1) != null) {
                    ASMUtils.getInterface("6b0f76193ee04f4ab72ee62b65175c53", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                DetailPriceChangeManager.getInstance().setNeedRefresh(true);
                resetRoomPriceFlags();
            }
        });
    }

    /**
     * Removing any pending 4098 first keeps at most one poll queued, so repeated calls cannot
     * stack up parallel loops. The delay is the manager's current poll interval.
     */
    private void schedulePriceRefresh() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 258) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 258).accessFunc(258, new Object[0], this);
            return;
        }
        priceChangeHandler.removeMessages(4098);
        Message m = priceChangeHandler.obtainMessage(4098);
        priceChangeHandler.sendMessageDelayed(m, DetailPriceChangeManager.getInstance().getPollInterval());
    }

    /**
     * Best effort: a missing or hidden window is skipped, and any exception from dismiss is
     * ignored.
     */
    public void hideFavorTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 259) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 259).accessFunc(259, new Object[0], this);
            return;
        }
        if (popupWindow != null) {
            try {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Polling starts disabled and can only be enabled when the cached remark is exactly "1".
     * Empty, null or any other value leaves it disabled.
     */
    private void refreshSpecialOfferState() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 261) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 261).accessFunc(261, new Object[0], this);
            return;
        }
        DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        String tagValue = HotelCacheableDB.instance().getRemarkSpecialOfferByID(152045);

        if (StringUtil.isEmpty(tagValue)) {
            DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        } else if ("1".equals(tagValue)) {
            // For a "1" value, domestic hotels always poll and overseas hotels poll only in the B
            // group of the test.
            if (mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOI_ZLBJ.isHitB()) {
                DetailPriceChangeManager.getInstance().setPollingDisabled(false);
            }
            if (!mDetailCacheBean.isOverseaHotel()) {
                DetailPriceChangeManager.getInstance().setPollingDisabled(false);
            }
            if (!DetailPriceChangeManager.getInstance().isPollingDisabled()) {
                schedulePriceRefresh();
            }
            // The cached price list is cleared whenever the value is "1", even if polling stays
            // disabled.
            DetailPriceChangeManager.getInstance().setPriceList((List) null);
        } else {
            DetailPriceChangeManager.getInstance().setPollingDisabled(true);
        }
    }

    private boolean shouldShowNotConsideredTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 262) != null) {
            return (Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 262).accessFunc(262, new Object[0], this);
        }
        return mDetailCacheBean.isShowNotConsideredCheckInConditionTip();
    }

    /**
     * Sends refresh code 4 with an empty response to each listed module that is present. Modules
     * not on the page are skipped.
     */
    private void notifyBusinessModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 263) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 263).accessFunc(263, new Object[0], this);
            return;
        }
        EntertainmentShoppingModule trafficModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (trafficModule != null) {
            trafficModule.refreshData(4, "", new ResponseModel(), false);
        }
        FoodModule foodModule = (FoodModule) getModule(FoodModule.class.getName());
        if (foodModule != null) {
            foodModule.refreshData(4, "", new ResponseModel(), false);
        }
        TravelSiteModule travelSiteModule = (TravelSiteModule) getModule(TravelSiteModule.class.getName());
        if (travelSiteModule != null) {
            travelSiteModule.refreshData(4, "", new ResponseModel(), false);
        }
        ShoppingModule shoppingModule = (ShoppingModule) getModule(ShoppingModule.class
                .getName());
        if (shoppingModule != null) {
            shoppingModule.refreshData(4, "", new ResponseModel(), false);
        }

        CommendFilterModule commendFilterModule = (CommendFilterModule) getModule(CommendFilterModule.class
                .getName());
        if (commendFilterModule != null) {
            commendFilterModule.refreshData(4, "", new ResponseModel(), false);
        }

        SceneSpecialAreaModule sceneSpecialAreaModule = (SceneSpecialAreaModule) getModule(SceneSpecialAreaModule.class
                .getName());
        if (sceneSpecialAreaModule != null) {
            sceneSpecialAreaModule.refreshData(4, "", new ResponseModel(), false);
        }
    }

    /**
     * Three facility requests, each with its own code and search type (1030→1, 1031→16, 1032→2).
     */
    private void requestNearbyFacilities() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 264) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 264).accessFunc(264, new Object[0], this);
            return;
        }
        requestFacilityService(1030, 1);

        requestFacilityService(1031, 16);

        requestFacilityService(1032, 2);
    }

    /**
     * The code is both the feature-switch key and the message's what, so each reply carries the
     * code of its request. Nothing is sent when the switch is off for that code.
     */
    private void requestFacilityService(int code, int searchType) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 265) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 265).accessFunc(265, new Object[]{new Integer(code), new Integer(searchType)}, this);
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, code)) {
            Message message = messageHandler.obtainMessage(code);
            NearbyFacilitySearchV2Request request = mDetailCacheBean.getHotelDetailAroundEntertainmentRequest(searchType);
            DetailSearchService.getInstance().sendRequest(request, message, "HotelDetailAroundEntertainmentService");
        }
    }

    private void requestHotZone() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 266) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 266).accessFunc(266, new Object[0], this);
            return;
        }

        // A zone id of 0 means there is nothing to ask for.
        if (mDetailCacheBean == null || mDetailCacheBean.getZoneId() == 0) {
            return;
        }
        boolean requestHotZoneFlag = false;

        // Domestic and overseas hotels are gated by different tests. Only one of the two checks
        // can apply to a given hotel.
        if (!mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOD_XQYDK.isHitB()) {
            requestHotZoneFlag = true;
        }
        if (mDetailCacheBean.isOverseaHotel() && HotelABTMaping.ABT_HOI_XQYDK.isHitB()) {
            requestHotZoneFlag = true;
        }
        if (!requestHotZoneFlag) {
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1034)) {
            Message message = messageHandler.obtainMessage(1034);
            HotelListSearchV2Request request = mDetailCacheBean.getHotelDetailHotZoneRequest();
            DetailSearchService.getInstance().sendRequest(request, message, "HotelHotZoneRecommendService");
        }
    }

    private void requestBrowseHistory() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 267) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 267).accessFunc(267, new Object[0], this);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mDetailCacheBean == null) {
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1036)) {
            HotelListSearchV2Request request = mDetailCacheBean.getUserBrowseHistoryListRequest();
            Message message = messageHandler.obtainMessage(1036);
            DetailSearchService.getInstance().sendRequest(request, message, "HotelBrowseHistoryService");
        }
    }

    /**
     * The response is stored on the cache bean only when the recommend module exists. The local
     * recommendModule here hides the field of the same name. The response must be non-null, since
     * its position fields are read.
     */
    private void handleBrowseResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 268) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 268).accessFunc(268, new Object[]{response}, this);
            return;
        }
        BusinessModuleBase recommendModule = getModule(DetailRecommendModule.class.getName());
        if (recommendModule != null) {
            mDetailCacheBean.browseResponse = response;
            if (recommendModule instanceof DetailRecommendModule) {
                DetailRecommendModule detailRecommendModule = (DetailRecommendModule) recommendModule;
                // Old data is cleared before the refresh. The incentive request is then built from
                // the hotels the module holds after that refresh, so this order matters.
                detailRecommendModule.clearData();
                detailRecommendModule.refreshData(12, "",
                        new ResponseModel(), false);
                HotelListIncentiveRequest request = mDetailCacheBean.makeListIncentiveRequest(detailRecommendModule.getRecommendHotels(), response.currentPosotion,
                        response.poiExStatus);
                if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1037)) {
                    Message message2 = messageHandler.obtainMessage(1037);
                    DetailSearchService.getInstance().sendRequest(request, message2, "HotelListAdditionSearch");
                }
            }
        }
    }

    private void handleIncentiveResponse2(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 269) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 269).accessFunc(269, new Object[]{response}, this);
            return;
        }
        BusinessModuleBase recommendModule = getModule(DetailRecommendModule.class.getName());
        if (recommendModule == null) {
            return;
        }
        if (recommendModule instanceof DetailRecommendModule) {
            DetailRecommendModule detailRecommendModule = (DetailRecommendModule) recommendModule;
            detailRecommendModule.setIncentiveResponse(response);
            detailRecommendModule.refreshView();
            // The adapter is notified so the list redraws with the incentive data.
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used when neither Dwyh1 B nor C is hit; requestRoomRecommendV2 covers the hit case, so at
     * most one of the two sends. Both need a bookable start room.
     */
    private void requestRoomRecommend() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 270) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 270).accessFunc(270, new Object[0], this);
            return;
        }
        boolean isHitB1 = mDetailCacheBean.isHitDwyh1B() || mDetailCacheBean.isHitDwyh1C();
        HotelRoomInfoWrapper mHotelRoomInfoWrapper = mDetailCacheBean.getStartRoomInfo();

        boolean isCurrent = (mHotelRoomInfoWrapper != null) && mHotelRoomInfoWrapper.isBookable();
        boolean shouldRequest = !isHitB1 && isCurrent;
        if (shouldRequest && FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1035)) {
            // The old reply is dropped and loading is marked before sending, so modules show an
            // empty loading state rather than stale rooms.
            mDetailCacheBean.clearRecommendRoomListResponse();
            mDetailCacheBean.setIsRecommendRoomListServiceLoading(true);

            clearRecommendModules();
            Message msg = messageHandler.obtainMessage(1035);
            HotelListSearchV2Request request = mDetailCacheBean.getRoomRecommendHotelSearchRequest();
            if (request != null)
                DetailSearchService.getInstance().sendRequest(request, msg, "sendHotelRoomRecommendService");
        }
    }

    private void requestRoomRecommendV2() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 271) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 271).accessFunc(271, new Object[0], this);
            return;
        }
        boolean isHitB1 = mDetailCacheBean.isHitDwyh1B() || mDetailCacheBean.isHitDwyh1C();
        HotelRoomInfoWrapper mHotelRoomInfoWrapper = mDetailCacheBean.getStartRoomInfo();
        // A true isCurrent guarantees mHotelRoomInfoWrapper is non-null for the price read below.
        boolean isCurrent = (mHotelRoomInfoWrapper != null) && mHotelRoomInfoWrapper.isBookable();
        boolean shouldRequest = isHitB1 && isCurrent;
        if (shouldRequest && FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1042)) {
            mDetailCacheBean.clearRecommendRoomListResponse();
            mDetailCacheBean.setIsRecommendRoomListServiceLoading(true);
            mDetailCacheBean.setHasTracedCombinationBarShow(false);
            clearRecommendModules();

            Message msg = messageHandler.obtainMessage(1042);
            HotelRoomListRequest request = mDetailCacheBean.getHotelRoomListRequest();
            if (request != null) {
                // Service code depends on the hotel region: overseas uses "15103102", domestic
                // "17103102".
                request.setRealServiceCode(mDetailCacheBean.isOverseaHotel() ? "15103102" : "17103102");
                request.querys.recomType = "0";
                request.querys.totalPriceAfterDiscountIncludeTax = mHotelRoomInfoWrapper.getTotalPriceAfterDiscountIncludeTax()
                        .getPriceValueForDisplay();
                DetailSearchService.getInstance().sendRequest(request, msg, "sendHotelRoomRecommendServiceV2");
            }
        }
    }

    /**
     * Resets every recommend-related view. Unlike the locals in the handlers above,
     * recommendModule here is the RecommendComponent field.
     */
    private void clearRecommendModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 272) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 272).accessFunc(272, new Object[0], this);
            return;
        }
        DetailFireflyModule fireFlyModule = (DetailFireflyModule) getModule(DetailFireflyModule.class.getName());
        if (fireFlyModule != null) {
            fireFlyModule.refreshView();
        }
        InterHotelRecommendModule interHotelRecommendModule = (InterHotelRecommendModule) getModule(InterHotelRecommendModule.class.getName());
        if (interHotelRecommendModule != null) {
            interHotelRecommendModule.refreshView();
        }
        if (recommendModule != null) {
            recommendModule.refreshView();
        }
        RecommendRoomModule recommendRoomModule = (RecommendRoomModule) getModule(RecommendRoomModule.class
                .getName());
        if (recommendRoomModule != null) {
            recommendRoomModule.reset();
        }
    }

    private void refreshEntertainmentFood(NearbyFacilitySearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 273) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 273).accessFunc(273, new Object[]{response}, this);
            return;
        }
        // Stored before the refresh so the modules read the new reply from the cache bean.
        mDetailCacheBean.setEntertainmentFoodResponse(response);

        long start = System.currentTimeMillis();

        EntertainmentShoppingModule trafficModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (trafficModule != null) {
            // Refresh code 1073741824 is 1 << 30. The travel-site path uses 536870912, 1 << 29.
            trafficModule.refreshData(1073741824, "", new ResponseModel(), false);
        }
        FoodModule foodModule = (FoodModule) getModule(FoodModule.class.getName());
        if (foodModule != null) {
            foodModule.refreshData(1073741824, "", new ResponseModel(), false);
        }

        // Logs the time in ms the module refreshes took.
        logPerformance("refreshEntertainmentFood 2:" + (System.currentTimeMillis() - start));
    }

    private void refreshEntertainmentTravelSite(NearbyFacilitySearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 274) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 274).accessFunc(274, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setEntertainmentTravelSiteResponse(response);

        long start = System.currentTimeMillis();

        EntertainmentShoppingModule entertainmentShoppingModule = (EntertainmentShoppingModule) getModule(EntertainmentShoppingModule.class
                .getName());
        if (entertainmentShoppingModule != null) {
            entertainmentShoppingModule.refreshData(536870912, "", new ResponseModel(), false);
        }

        TravelSiteModule travelSiteModule = (TravelSiteModule) getModule(TravelSiteModule.class.getName());
        if (travelSiteModule != null) {
            travelSiteModule.refreshData(536870912, "", new ResponseModel(), false);
        }

        logPerformance("refreshEntertainmentTravelSite 2:" + (System.currentTimeMillis() - start));
    }

    private void handleAlbumResponse(HotelAlbumPictureResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 275) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 275).accessFunc(275, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setAlbumPictureResponse(response);
        // albumCategoryList must be non-null here.
        Log.e("handleAlbum", "size" + response.albumCategoryList.size());

        CommentListModule commentListModule = (CommentListModule) getModule(CommentListModule.class
                .getName());
        if (commentListModule != null) {
            commentListModule.refreshData(12, "",
                    new ResponseModel(), false);
        }
        // Applied after the comment module refresh, so the whole page picks up the album data
        // stored above.
        applyDetailCacheBean(mDetailCacheBean);
    }

}
