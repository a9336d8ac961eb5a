package ctrip.android.hotel.detail.view.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.businessModule.BrandAroundModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandListModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.nearby.NearbyListModule;
import ctrip.android.hotel.detail.view.businessModule.nearby.NearbyModule;
import ctrip.android.hotel.detail.view.businessModule.nearby.NearbyOrSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.SceneSpecialAreaDialog;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.model.HotelBookCheckResponse;
import ctrip.android.hotel.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.model.HotelListIncentiveRequest;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.model.model.HotelBasicInfoEntity;
import ctrip.android.hotel.monitor.logubt.HotelLogGlobalConfig;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.CallbackAgent;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.list.BaseActivity;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditModel;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.android.hotel.view.common.widget.toasty.ToastManagerListModel;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.BusinessResponseEntity;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hotel detail fragment that wires room list callbacks, filter results and dialog events. Every
 * method first asks ASMUtils for a registered replacement; when one exists it handles the call and
 * the body below is skipped.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent,
        CtripSingleDialogFragmentCallBack{

    private View headerView;
    private int couponCategory;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private DetailPresenter roomListPresenter;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    private RefreshTask refreshTask;
    private String pendingJsonData;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private final ArrayList<String> visibleModuleKeys;
    private final HashMap<String, String> cacheParams;
    private ResponseHandler messageHandler;
    private int checkInIndex;
    public boolean isShown;
    Runnable delayedRunnable;
    private Handler messageHandler2;

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Runs on messageHandler2 ten seconds after an addition search response. It reads
            // pendingJsonData when it runs, not when posted, so a later response replaces the text
            // a pending task will show. The outer lock is held while the toast is queued.
            synchronized (HotelDetailPeaCockFragment.this.lock) {
                HotelDetailPeaCockFragment.this.showDetailTipToast(pendingJsonData);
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
            // Messages that arrive after the fragment has lost its activity are dropped, including
            // the reschedule below.
            if (HotelDetailPeaCockFragment.this.getActivity() != null) {
                if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                    // The flag is cleared before the toast so one price change gives one toast.
                    DetailPriceChangeManager.getInstance().setPriceChanged(false);
                    showPriceChangedToast("价格发生变化,刷新获取最新价格");
                }
                // Called on every handled message, whether or not the price changed.
                schedulePriceRefresh();
            }
        }
    }

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (HotelDetailPeaCockFragment.this.getActivity() != null) {
                switch (msg.what) {
                    // Only 0x1002 (4098) is handled; any other code is logged as an error and
                    // ignored.
                    case 0x1002:
                        handlePushMessage();
                        break;
                    default:
                        Log.e("UIHandler", "can not handle :" + msg.what);
                        break;
                }
            }
        }

    }

    @Override
    public void onDetach() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 1) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Runs before super.onDetach(), while getActivity() still returns the activity.
        if (this.listView != null) {
            this.listView.removeHeaderView(this.headerView);
        }
        // Puts the activity back as its own window callback, replacing the CallbackAgent from
        // installTouchCallback. Without this the window keeps routing touches through an agent
        // that points at this detached fragment.
        getActivity().getWindow().setCallback(getActivity());
        this.messageHandler.cancel();
        super.onDetach();
    }

    /**
     * 场景化专区额外处理：在弹窗显示时不处理onTouch事件
     */
    private boolean isSceneDialogShowing() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 2) != null) {
            return (Boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 2).accessFunc(2, new Object[0], this);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is looked up by its class name used as the fragment tag.
            String SceneDialogTag = SceneSpecialAreaDialog.class.getName();
            Fragment sceneDialogFragment = getActivity().getSupportFragmentManager().findFragmentByTag(SceneDialogTag);
            // findFragmentByTag returns a Fragment or null, so this is true exactly when the
            // tagged dialog is present.
            return sceneDialogFragment instanceof Fragment;
        }
        return false;
    }

    private void installTouchCallback() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 3) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (getActivity() != null) {
            getActivity().getWindow().setCallback(new CallbackAgent(getActivity()) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    if (ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 2) != null) {
                        return (Boolean) ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 2).accessFunc(2, new Object[]{event}, this);
                    }
                    // The list only gets touches while no scene dialog is open;
                    // super.dispatchTouchEvent always runs, so views still receive every event.
                    if (!isSceneDialogShowing()) {
                        //场景化专区弹窗显示时不处理触摸事件
                        handleListTouch(event);
                    }
                    return super.dispatchTouchEvent(event);
                }

                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    if (ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 1) != null) {
                        return (Boolean) ASMUtils.getInterface("4e8f9216a847ef2a91ffa03383979598", 1).accessFunc(1, new Object[]{event}, this);
                    }
                    return super.dispatchKeyEvent(event);
                }
            });
        }
    }

    public void sendRoomFilterService() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 4) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 4).accessFunc(4, new Object[0], this);
            return;
        }
        doSendRoomListServiceV2();
    }

    private void removeSessionToken(Message message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 5) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 5).accessFunc(5, new Object[]{message}, this);
            return;
        }
        String string;
        // Does nothing for a null message, missing data or an empty token. Any exception while
        // reading is swallowed.
        if (message != null) {
            try {
                Bundle data = message.getData();
                if (data != null && !StringUtil.emptyOrNull(string = data.getString("ServiceSessionTokenKey", ""))) {
                    String key = null;
                    // Reverse lookup by value: only the first entry whose token matches is
                    // removed. For example, with {"3"="abc"} and token "abc", key "3" is removed.
                    for (Map.Entry<String, String> next : this.cacheParams.entrySet()) {
                        if (next != null && string.equals(next.getValue())) {
                            key = next.getKey();
                            break;
                        }
                    }
                    if (key != null) {
                        this.cacheParams.remove(key);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 6) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 6).accessFunc(6, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
        } else if (hidden) {
            this.isShown = false;
        } else {
            this.isShown = true;
        }
    }

    private void putSessionToken(int position, String token) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 7) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 7).accessFunc(7, new Object[]{new Integer(position), token}, this);
        } else if (!StringUtil.emptyOrNull(token)) {
            this.cacheParams.put(String.valueOf(position), token);
        }
    }

    private void addPendingTip(int position) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 8) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 8).accessFunc(8, new Object[]{new Integer(position)}, this);
            return;
        }
        String stringPosition = String.valueOf(position);
        String token = cacheParams.get(stringPosition);
        if (!StringUtil.emptyOrNull(token)) {
            // visibleModuleKeys is a list, so calling this twice for one position adds its token
            // twice.
            this.visibleModuleKeys.add(token);
        }
    }

    private void logServerPageTrace() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 9) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (getActivity() != null && mDetailCacheBean != null) {
            HotelLogGlobalConfig.getInstance().logServerPageMapTrace((BaseActivity) getActivity(), mDetailCacheBean.serviceTraceLogId);
        }
    }

    @Override
    public void handleAdultChildRoomQuantitySelectResult(Intent data) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 10) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 10).accessFunc(10, new Object[]{data}, this);
            return;
        }
        // Needs a live activity, a non-null intent with extras, and a room filter root; otherwise
        // nothing changes.
        if (getActivity() == null || getActivity().isFinishing() || data == null || data.getExtras() == null) {
            return;
        }
        if (mDetailCacheBean == null || mDetailCacheBean.getRoomFilterRoot() == null) {
            return;
        }
        Object o = data.getExtras().get("Output_Parameter_Key");
        // Any other type under this extra is ignored.
        if (o instanceof RoomNumAndGuestsNumEditModel) {
            RoomNumAndGuestsNumEditModel model = (RoomNumAndGuestsNumEditModel) o;
            HotelAdultChildFilterRoot adultChildRoot = mDetailCacheBean.getRoomFilterRoot().getAdultChildFilterGroup();
            if (adultChildRoot != null) {
                adultChildRoot.setAdultFilterNodeValue(model.getAdultQuatity());
                adultChildRoot.updateChildAge(model.getChildAgeList());
            }
            // The room quantity is written even when the model reports no change; the basic info
            // refresh and the new room list request happen only when it changed.
            mDetailCacheBean.setQuality(model.getRoomQuatity());
            if (model.isChanged()) {
                if (mHotelDetailBasicInfoHolder != null) {
                    mHotelDetailBasicInfoHolder.refreshBasicInfo(mDetailCacheBean);
                }
                doSendRoomListServiceV2();
            }
        }


    }

    private void onFireflyRecommendResult(HotelFireflyRecommendResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 11) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 11).accessFunc(11, new Object[]{response}, this);
            return;
        }
        // Stored before tracing so traceFireflyGet sees this response.
        mDetailCacheBean.setFireflyRecommendResponse(response);
        traceFireflyGet();
    }



    private void showErrorInfo(BusinessResponseEntity response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 12) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 12).accessFunc(12, new Object[]{response}, this);
            return;
        }
        String errStr = response.getErrorInfo();
        HotelUtils.showErrorDialog(getFragmentManager(), this, (CtripBaseActivity)getActivity(),errStr, "");

    }

    private void handleBookCheckSuccess(HotelBookCheckResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 13) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 13).accessFunc(13, new Object[]{response}, this);
            return;
        }
        Intent backdata = new Intent();
        Log.d("UIHandler", "handleBookCheckSuccess:" + response);
        // Session keys carry the current time in milliseconds so a repeated call does not
        // overwrite an earlier entry. The two keys are built by separate calls and may end in
        // different values, so readers must use the handle extras rather than rebuild a key.
        String handleName = "modify_check_response" + System.currentTimeMillis();

        Session.getSessionInstance().putAttribute(handleName, response);
        String roomHandleName = "roomKey" + System.currentTimeMillis();
        Session.getSessionInstance().putAttribute(roomHandleName, mDetailCacheBean.getSelectedRoom());
        backdata.putExtra("response_handle", handleName);
        backdata.putExtra("room_handle", roomHandleName);
        backdata.putExtra("check_in_date", mDetailCacheBean.getCheckInDate());
        backdata.putExtra("check_out_date", mDetailCacheBean.getCheckOutDate());
        backdata.putExtra("isTomActionTitleViewdayBeforeDawn", mDetailCacheBean.isOrderBeforeDawn());

        // The result is set before finish() so the calling activity receives it. The same handles
        // also go out as a local "bookOtherRoom" broadcast.
        getActivity().setResult(Activity.RESULT_OK, backdata);

        Intent intent = new Intent("bookOtherRoom");
        intent.putExtra("response_handle", handleName);
        intent.putExtra("room_handle", roomHandleName);
        intent.putExtra("check_in_date", mDetailCacheBean.getCheckInDate());
        intent.putExtra("check_out_date", mDetailCacheBean.getCheckOutDate());
        intent.putExtra("isTodayBeforeDawn", mDetailCacheBean.isOrderBeforeDawn());

        LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance()).sendBroadcast(intent);
        getActivity().finish();
    }

    private void handleRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 14) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 14).accessFunc(14, new Object[]{response}, this);
            return;
        }
        // The response is stored before refreshRoomDisplay so the display reads it.
        mDetailCacheBean.setRoomListSplit2Response(response);
        refreshRoomDisplay();
        // Outside pick mode, message 1015 is sent 100 ms later.
        if (!mDetailCacheBean.isPickMode()) {
            Message msg = messageHandler.obtainMessage(1015);
            messageHandler.sendMessageDelayed(msg, 100L);
        }
    }

    private void handleAdditionSearchResponse(HotelDetailAdditionSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 15) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 15).accessFunc(15, new Object[]{response}, this);
            return;
        }
        mDetailCacheBean.setAdditionSearchResponse(response);
        // The plain tip shows at once. The timer tip is shown 10000 ms (10 s) later through
        // RefreshTask.
        if (!StringUtil.emptyOrNull(response.hotelDetailTip)) {
            showDetailTipToast(response.hotelDetailTip);
        }
        if (!StringUtil.emptyOrNull(response.hotelDetailTipForTimer)) {
            pendingJsonData = response.hotelDetailTipForTimer;
            // A new task is posted on every response and earlier ones are not removed, so each
            // still runs and shows the latest pendingJsonData.
            refreshTask = new RefreshTask();
            messageHandler2.postDelayed(refreshTask, 10000L);
        }
    }

    private void showDetailTipToast(final String message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 16) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 16).accessFunc(16, new Object[]{message}, this);
            return;
        }
        // Skipped with no context, an empty message, or a flagship store hotel.
        if (getContext() == null || StringUtil.isEmpty(message) || mDetailCacheBean.isFlagShipStoreHotel()) {
            return;
        }


        final ToastManagerListModel toastModel = ToastManager.getInstance().getToastManagerListModel("toast_detail_bottom");
        // Queued under "toast_detail_bottom" with a 3500 ms slot. The runnable may run later, so
        // the context is checked again inside it.
        ToastManager.getInstance().registerShowToast(toastModel, "detailTipMessage", 3500, new Runnable() {
            @Override
            public void run() {
                if(ASMUtils.getInterface("be1d38c07ffa412be852bb9134497965", 1) != null) {
                    ASMUtils.getInterface("be1d38c07ffa412be852bb9134497965", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if(getContext()==null){
                    return;
                }
                toastModel.startTime = System.currentTimeMillis();
                // The slot ends 3500 ms after start, for example start 1000 gives complete 4500,
                // while the toast itself is shown for 3000 ms.
                toastModel.completeTime = toastModel.startTime + 3500L;
                View view = LayoutInflater.from(HotelDetailPeaCockFragment.this.getContext()).inflate(906166576, null);
                ((TextView) view.findViewById(906560592)).setText(message);
                HotelCustomToast customToast = new HotelCustomToast(HotelDetailPeaCockFragment.this.getContext(), view);
                customToast.setBackGroundDrawable(906101206);
                // 80 is Gravity.BOTTOM; the 68 dp offset is converted to pixels, for example 204
                // px at density 3.
                customToast.setGravity(80, 0, HotelUtils.dip2px(HotelDetailPeaCockFragment.this.getContext(), 68.0F));
                customToast.setDuration(3000);
                customToast.show();
            }
        });
    }

    private void handleSameBrandResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 17) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 17).accessFunc(17, new Object[]{response}, this);
            return;
        }
        --checkInIndex;
        // Stored before the modules below refresh so they read the new response.
        mDetailCacheBean.setSameBrandHotelResponse(response);
        SameBrandListModule sameBrandListModule = (SameBrandListModule) getModule(SameBrandListModule.class.getName());
        if (sameBrandListModule != null) {
            sameBrandListModule.updateModule();
        }
        NearbyListModule nearbyListModule = (NearbyListModule) getModule(NearbyListModule.class.getName());
        if (nearbyListModule != null) {
            nearbyListModule.refreshModule();
        }
        NearbyOrSameBrandModule nearbyOrSameBrandModule = (NearbyOrSameBrandModule) getModule(NearbyOrSameBrandModule.class.getName());
        if (nearbyOrSameBrandModule != null) {
            nearbyOrSameBrandModule.refreshModule();
        }
        NearbyModule nearbyModule = (NearbyModule) getModule(NearbyModule.class.getName());
        if (nearbyModule != null) {
            nearbyModule.updateModule();
        }
        DetailTagExtendServiceBasicInfo sameBrandTag = mDetailCacheBean.getSameBrandTag();
        // The tag request is sent only when a tag exists, the same-brand result is not empty, and
        // the flagship switch allows what code 1019.
        if (sameBrandTag != null && (!mDetailCacheBean.isSameBrandHotelEmpty()) && FlagshipFeatureSwitch.canRequest(mDetailCacheBean, 1019)) {
            HotelListIncentiveRequest additionRequest = mDetailCacheBean.getAroundHotelListAdditionRequest(sameBrandTag);
            Message msg = messageHandler.obtainMessage(1019);
            DetailSearchService.getInstance().sendRequest(additionRequest, msg, "HotelListAdditionSearch");
        }
        // A second 1019 request for the brand itself follows, whether or not the tag request was
        // sent.
        requestSameBrandHotelList();

        // Notified after all modules have been updated.
        groupListAdapter.notifyDataSetChanged();

        if (!mDetailCacheBean.isSameBrandHotelEmpty()) {
            // The tab is added only when the same-brand result is not empty.
            mHotelDetailTitleBarHolder.addTab("推荐", 906559507, false, "4");
        }

        showNewCustomerTipDelayed();
    }

    private void requestSameBrandHotelList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 18) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 18).accessFunc(18, new Object[0], this);
            return;
        }

        HotelBasicInfoEntity hotelBasicInfoEntity = mDetailCacheBean.getHotelBasicInfoEntity();
        // Requested only for a positive brandID and a hotelAdditionalType other than 4, and only
        // if the flagship switch allows code 1019.
        if (hotelBasicInfoEntity != null && hotelBasicInfoEntity.brandID > 0 && hotelBasicInfoEntity.hotelAdditionalType != 4) {
            DetailTagExtendServiceBasicInfo sameBrand = new DetailTagExtendServiceBasicInfo();
            sameBrand.serviceDisplayName = "同品牌酒店";
            sameBrand.serviceMap = 3;
            sameBrand.serviceType = 2;
            if (FlagshipFeatureSwitch.canRequest(mDetailCacheBean, 1019)) {
                HotelListIncentiveRequest additionRequest = mDetailCacheBean.getAroundHotelListAdditionRequest(sameBrand);
                Message msg = messageHandler.obtainMessage(1019);
                DetailSearchService.getInstance().sendRequest(additionRequest, msg, "HotelListAdditionSearch");
            }
        }
        // BrandAroundModule is refreshed whether or not a request was sent.
        BrandAroundModule brandAroundModule = (BrandAroundModule) this.getModule(BrandAroundModule.class.getName());
        if (brandAroundModule != null) {
            brandAroundModule.refreshModule();
        }
    }
}
