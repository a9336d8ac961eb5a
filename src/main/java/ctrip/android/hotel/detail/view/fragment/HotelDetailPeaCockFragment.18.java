package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.model.model.CouponConfigModel;
import ctrip.android.hotel.model.model.FireflyRedPacketInfo;
import ctrip.android.hotel.model.model.HotelCouponEntity;
import ctrip.android.hotel.model.model.HotelCouponModel;
import ctrip.android.hotel.model.model.HotelDownloadableTrace;
import ctrip.android.hotel.monitor.HotelLogUtil;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.storage.increment.HotelIncrementFileUtils;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.list.coupon.HotelNewClientCouponFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hotel detail fragment that shows the new-user coupon sheet, reacts to H5 room-reset broadcasts
 * and records first-room bookability traces.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    private View rootView;

    private int roomIndex;
    private HotelDetailPageRequest pageRequest;
    private DetailPresenter roomListPresenter;

    private int couponCategory;
    private int couponStrategyId;

    private String pendingJsonData;
    private Object lock;
    private ResponseHandler messageHandler;
    Runnable refreshRunnable;

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // When a handler is registered for this method it runs instead of the body below.
            // Every method in this file opens with the same guard.
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment has detached are dropped. Only what 4098 is
            // acted on; anything else is logged.
            if (getActivity() != null) {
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
    }

    /**
     * Expects msg.obj to be a HotelCouponModel. Any other object, or null, is ignored.
     */
    private void showCouponDialog(Message msg) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 289) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 289).accessFunc(289, new Object[]{msg}, this);
            return;
        }
        if (msg != null && msg.obj != null && (msg.obj instanceof HotelCouponModel)) {
            HotelCouponModel couponModel = (HotelCouponModel) msg.obj;
            ArrayList hotelCoupon = couponModel.hotelCouponList;
            CouponConfigModel configModel = couponModel.couponConfig;
            // Showing a fragment on a finishing or missing activity would fail, so these cases
            // return before anything is built.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            if (HotelUtils.isListEmpty(hotelCoupon)) {
                return;
            }
            // Non-empty coupons are not enough: the sheet opens only when
            // isNeedShowNewUserCouponPage accepts the list.
            if (!HotelUtils.isNeedShowNewUserCouponPage(hotelCoupon)) {
                return;
            }
            final HotelNewClientCouponFragment couponFragment = HotelNewClientCouponFragment.instance("form_inquire");
            couponFragment.setCouponData(hotelCoupon);
            couponFragment.setRefreshPageHandler(new HotelNewClientCouponFragment.CouponFragmentListener() {
                @Override public void onFragmentClose() {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 1) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                }

                @Override public void onCouponSuccess(String couponSuccessMessage) {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 2) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 2).accessFunc(2, new Object[] { couponSuccessMessage }, this);
                        return;
                    }
                    final Toast toast = Toast.makeText(HotelDetailPeaCockFragment.this.getContext(), couponSuccessMessage, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                @Override public void onPickupCoupon(HotelCouponEntity couponEntity) {
                    if (ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 3) != null) {
                        ASMUtils.getInterface("267653ba276eb16d30264f2d6bf3e9fa", 3).accessFunc(3, new Object[] { couponEntity }, this);
                        return;
                    }

                }
            });
            couponFragment.setCouponInfoHolder(new HotelNewClientCouponFragment.CouponInfoHolder() {
                // The coupon sheet reads and writes category and strategy id through these fields,
                // so the values outlive the sheet.
                @Override public void setCouponCategory(int category) {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 1) != null) {
                        // The int is boxed so it can travel in the Object[] argument array.
                        ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 1).accessFunc(1, new Object[] { new Integer(category) }, this);
                        return;
                    }
                    couponCategory = category;
                }

                @Override public int getCouponCategory() {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 2) != null) {
                        return ((Integer)ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 2).accessFunc(2, new Object[0], this)).intValue();
                    }
                    return couponCategory;
                }

                @Override public void setCouponStrategyId(int strategyId) {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 3) != null) {
                        ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 3).accessFunc(3, new Object[] { new Integer(strategyId) }, this);
                        return;
                    }
                    couponStrategyId = strategyId;
                }

                @Override public int getCouponStrategyId() {
                    if (ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 4) != null) {
                        return ((Integer)ASMUtils.getInterface("ce79afee645b12b3bf223ef702e5e158", 4).accessFunc(4, new Object[0], this)).intValue();
                    }
                    return couponStrategyId;
                }
            });
            couponFragment.setConfigModel(configModel);
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                final String tag = HotelNewClientCouponFragment.class.getSimpleName();
                // The tag check stops a second coupon sheet from stacking while one is already
                // shown.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(android.R.id.content, couponFragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    // Allowing state loss lets the sheet open even after the activity saved its
                    // state. The back-stack entry lets Back close it.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }



    private void sendDelayedMessage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 290) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 290).accessFunc(290, new Object[0], this);
            return;
        }
        // Posts what 8192 after 1500 ms. This does nothing while messageHandler is null.
        if (messageHandler != null) messageHandler.sendEmptyMessageDelayed(8192, 1500L);
    }

    // Re-anchors the room list when an H5 page asks to reset the basic room.
    private static class H5ResetReceiver extends BroadcastReceiver {

        /**
         * Held weakly so a registered receiver does not keep a destroyed fragment in memory.
         */
        private WeakReference<Fragment> fragmentRef;

        public H5ResetReceiver(Fragment detailFragment) {
            fragmentRef = new WeakReference<>(detailFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ASMUtils.getInterface("6b4f0902234166834d171e443803f917", 1) != null) {
                ASMUtils.getInterface("6b4f0902234166834d171e443803f917", 1).accessFunc(1, new Object[]{context, intent}, this);
                return;
            }
            if (fragmentRef != null && fragmentRef.get() != null) {
                Fragment detailFragment = fragmentRef.get();
                String action = intent.getAction();
                // Only the "h5_reset_basic_room" action with non-empty jsonData is handled.
                if ("h5_reset_basic_room".equals(action)) {
                    if (detailFragment instanceof HotelDetailPeaCockFragment) {
                        String jsonData = intent.getStringExtra("jsonData");
                        if (!StringUtil.emptyOrNull(jsonData)) {
                            JSONObject jsObj;
                            try {
                                jsObj = new JSONObject(jsonData);
                                int roomId = jsObj.optInt("roomId");
                                int targetHotelId = jsObj.optInt("hotelId");
                                int state = jsObj.optInt("foodClick");
                                // foodClick 1 anchors the food module without checking the hotel
                                // id.
                                if (state == 1) {
                                    ((HotelDetailPeaCockFragment) detailFragment).anchorFoodModule();
                                } else {
                                    // A room reset applies only when the broadcast's hotelId
                                    // matches the cached hotel. optInt gives 0 for a missing key.
                                    if (((HotelDetailPeaCockFragment) detailFragment).mDetailCacheBean != null
                                            && ((HotelDetailPeaCockFragment)detailFragment).mDetailCacheBean.getHotelId() == targetHotelId) {
                                        // A missing or non-positive roomId falls back to the first
                                        // basic room.
                                        if (roomId > 0) {
                                            ((HotelDetailPeaCockFragment) detailFragment).anchorBasicRoomAndOpen(roomId);
                                        } else {
                                            ((HotelDetailPeaCockFragment) detailFragment).anchorFirstBasicRoomCorceWithOpenSubRooms();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is printed and the broadcast is ignored.
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the detail tip for the JSON most recently stored in pendingJsonData.
     */
    private class RefreshTask implements Runnable {

        @Override
        public void run() {
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read under lock, so writers must hold the same lock. lock must be
            // set before this task runs.
            synchronized (lock) {
                showDetailTipToast(pendingJsonData);
            }
        }
    }

    // Reports whether the first basic room is bookable, or that the room list request failed.
    private class RoomListTracker {

        private boolean sent = false;

        private boolean getSent ()
        {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 1) != null) {
                return (boolean)ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 1).accessFunc(1, new Object[] {}, this);
            }

            return sent;
        }

        public void trackBookable() {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 2) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 2).accessFunc(2, new Object[] {}, this);
                return;
            }
            // Tracing must never break the room list flow, so any exception is discarded.
            try {
                traceBookableRoom();
            } catch (Exception e) {
                // skip
            }
        }

        public void trackResponse(Message msg) {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 3) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 3).accessFunc(3, new Object[] { msg }, this);
                return;
            }
            // Same rule as trackBookable: failures while tracing are discarded.
            try {
                traceServerFailure(msg);
            } catch (Exception e) {
                // skip
            }
        }

        private void traceBookableRoom() {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 4) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 4).accessFunc(4, new Object[] {}, this);
                return;
            }
            // In pick mode nothing is traced and sent stays unchanged, so a later call outside
            // pick mode can still report fromList.
            if (mDetailCacheBean.isPickMode()) {
                return;
            }
            boolean fromList;
            // fromList is true only for the first trace of a page opened from the list. Later
            // traces always report false.
            if (sent || !pageRequest.isFromList) {
                fromList = false;
            } else {
                fromList = true;
            }
            // sent is set before the room checks below, so a first call that returns early still
            // uses up the from-list flag.
            sent = true;
            final HotelBasicRoomViewModel bm = DetailRecordHelper.getFirstBasicRoom(mDetailCacheBean);
            // Bookability is judged from the first sub room of the first basic room. With no basic
            // room or no sub rooms, nothing is logged.
            if (bm == null || bm.subRoomList == null || bm.subRoomList.isEmpty()) {
                return;
            }

            final HotelRoomInfoWrapper rm = (HotelRoomInfoWrapper) bm.subRoomList.get(0);

            if (rm == null) {
                return;
            }

            final boolean bookable = rm.isBookable();

            boolean isFull = rm.isFull();

            String serverFailStatus = "";
            // Maps the first sub room's state to a status. Both unbookable and full gives
            // "FULL_HOUSE&unBookable", one alone gives "unBookable" or "FULL_HOUSE", and a
            // bookable room with space leaves it "".
            if(!bookable && isFull){
                serverFailStatus = "FULL_HOUSE&unBookable";
            }else if(!bookable){
                serverFailStatus = "unBookable";
            }else if(isFull){
                serverFailStatus = "FULL_HOUSE";
            }

            String fireFly = "";
            FireflyRedPacketInfo info = mDetailCacheBean.getFireflyRedPacketInfo();
            if (info != null && bm.isFireflyRoom) {
                // The firefly red-packet price is sent only for a firefly room when the cache
                // holds red-packet info. Otherwise it stays "".
                fireFly = info.redPacketPrice.price.getPriceValueForDisplay();
            }

            final boolean isNormalHotel = mDetailCacheBean.getHotelAddInfoViewModel().isNormalHotel;

            // The displayed price follows the total-or-unit view setting. The total price is also
            // passed separately, whatever the setting.
            final String myDisplayPrice = mDetailCacheBean.isViewTotalPrice() ? HotelRoomPriceUtil.getBasicRoomPriceForTotal(bm).value.toString() :
                    HotelRoomPriceUtil.getBasicRoomPriceForUnit(bm).value.toString();

            Map data = SharedUtils.traceRoomListFirstRoomBookableLog(bookable, mDetailCacheBean.getHotelId(), serverFailStatus,
                    myDisplayPrice, fireFly, bm.getBaseRoomId(), bm.getRepresentSubRoom().getAverageTaxPrice().getPriceValueForDisplay(),
                    mDetailCacheBean.getCheckInDate(), mDetailCacheBean.getCheckOutDate(), bm.getRepresentSubRoom().getRoomId(), bm.getRepresentSubRoom().getShadowId(),
                    bm.getRepresentSubRoom().getVendorCode(), fromList, HotelRoomPriceUtil.getBasicRoomPriceForTotal(bm).value.toString(), isNormalHotel,
                    mDetailCacheBean.getRoomListTraceLogId(), mDetailCacheBean.getDetailPageRequest().minPriceRoomTraceInfo2);

            final HotelDetailActivity hda = (HotelDetailActivity) getActivity();

            if (hda != null) {
                // Copied into a final local so the Runnable below can capture it.
                final boolean isFromList = fromList;
                // The list-to-detail check log is built and sent off the calling thread. Any
                // exception there is printed and dropped.
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("1216675e48970c3b608b78f48f5cb52d", 1) != null) {
                            ASMUtils.getInterface("1216675e48970c3b608b78f48f5cb52d", 1).accessFunc(1, new Object[] {}, this);
                            return;
                        }
                        try {
                            String editJson = DetailRecordHelper.buildListToDetailCheckLog(bookable, isFromList, mDetailCacheBean, bm.getRepresentSubRoom()).toString();
                            // The check log is turned from JSON into a Map so that an "error" key
                            // can be added before sending.
                            Map map = (Map) com.alibaba.fastjson.JSONObject.parse(editJson);
                            map.put("error", "");
                            HotelActionLogUtil.logTrace("o_hotel_list2detail_check", map);

                            HotelDownloadableTrace webTrace = new HotelDownloadableTrace();
                            webTrace.status = 1300;
                            webTrace.type = 7;
                            webTrace.jsonLog = editJson;
                            HotelIncrementFileUtils.senIncrementDataTraceService(webTrace);
                            HotelLogUtil.e("bxy", "o_hotel_list2detail_check = " + editJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The full trace map goes to logcat only in the test environment.
                if (Env.isTestEnv()) {
                    Log.e("price", data.toString());
                }
                HotelLogUtil.e("bxy", "o_hotel_oversea_detail_bookable = " + data.toString());
                // The event name depends on whether the hotel is overseas; the data map is the
                // same either way.
                hda.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", data);

            }
        }

        private void traceServerFailure(Message msg) {
            if (ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 5) != null) {
                ASMUtils.getInterface("3750e54a67c6ecfad02bd77181700d42", 5).accessFunc(5, new Object[] { msg }, this);
                return;
            }
            String serverFailStatus = "severFail";

            if (msg != null && msg.obj != null && msg.obj instanceof HotelRoomListResponse) {
                HotelRoomListResponse response = (HotelRoomListResponse) msg.obj;
                if (!TextUtils.isEmpty(response.resultMessage)) {
                    // The result code and message are appended only when the message is non-empty.
                    // For example, result 2 with message "x" gives "severFail 2 x".
                    serverFailStatus += " " + response.result + " " + response.resultMessage;
                }
            }

            // A failed request has no room to describe, so fixed values are sent: bookable false,
            // hotel id -1, prices "0", and empty or zero ids and dates.
            Map data = SharedUtils.traceRoomListFirstRoomBookableLog(false, -1, serverFailStatus
                    , "0", "", 0, "0", ""
                    , "", 0, 0, 0, false
                    , "0", false, "", "");
            HotelDetailActivity hda = (HotelDetailActivity) getActivity();

            if (hda != null) {

                hda.logTrace(mDetailCacheBean.isOverseaHotel() ? "o_hotel_oversea_detail_bookable" : "o_hotel_inland_detail_bookable", data);
                // An empty HotelRoomInfoWrapper stands for the missing room. The from-list flag
                // here comes from mDetailCacheBean, not from pageRequest as in traceBookableRoom.
                String editJson = DetailRecordHelper.buildListToDetailCheckLog(false, mDetailCacheBean.isFromList(), mDetailCacheBean, new HotelRoomInfoWrapper()).toString();
                Map map = (Map) com.alibaba.fastjson.JSONObject.parse(editJson);
                // "error" carries the failure status here, while the success path writes "".
                map.put("error", serverFailStatus);
                HotelActionLogUtil.logTrace("o_hotel_list2detail_check", map);

                HotelDownloadableTrace webTrace = new HotelDownloadableTrace();
                webTrace.status = 1300;
                webTrace.type = 7;
                webTrace.jsonLog = editJson;
                HotelIncrementFileUtils.senIncrementDataTraceService(webTrace);
            }
        }
    }

    /**
     * Snapshot of one basic room, its chosen sub room, a room count and whether it has been
     * tracked.
     */
    private class BasicRoomState {

        private boolean tracked;
        private HotelBasicRoomViewModel viewModel;
        private HotelRoomInfoWrapper roomInfo;
        private int roomCount;

        public boolean isValid() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 1) != null) {
                return (boolean)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 1).accessFunc(1, new Object[] {}, this);
            }
            // Valid only with both models present and at least one room. A count of 0 or less is
            // invalid.
            return viewModel != null && roomInfo != null && roomCount > 0;
        }

        public BasicRoomState(boolean tracked, HotelBasicRoomViewModel viewModel, HotelRoomInfoWrapper roomInfo, int roomCount) {
            this.tracked = tracked;
            this.viewModel = viewModel;
            this.roomInfo = roomInfo;
            this.roomCount = roomCount;
        }

        public void setTracked(boolean tracked) {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 2) != null) {
                // The flag reaches the registered handler as a Byte, 1 for true and 0 for false.
                ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 2).accessFunc(2, new Object[] { new Byte(tracked ? (byte) 1 : (byte) 0) }, this);
                return;
            }
            this.tracked = tracked;
        }

        public boolean getTracked() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 3) != null) {
                return (boolean)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 3).accessFunc(3, new Object[] {}, this);
            }
            return tracked;
        }

        public HotelBasicRoomViewModel getViewModel() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 4) != null) {
                return (HotelBasicRoomViewModel) ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 4).accessFunc(4, new Object[] {}, this);
            }
            return viewModel;
        }

        public HotelRoomInfoWrapper getRoomInfo() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 5) != null) {
                return (HotelRoomInfoWrapper) ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 5).accessFunc(5, new Object[] {}, this);
            }
            return roomInfo;
        }

        public int getRoomCount() {
            if (ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 6) != null) {
                return (int)ASMUtils.getInterface("a13c740a5d94f574d2d3fe941e46a8f8", 6).accessFunc(6, new Object[] {}, this);
            }
            return roomCount;
        }
    }
}
