/*
 * Shows a React Native login popup over the host activity and reacts to events that the popup page
 * sends through the event center. The login-or-signup event stores the group id, group URL and
 * signup flag from the page. If the page reports the user is already logged in, the room listener
 * is told to refresh at once. Otherwise a login flow is started through the bus, and its result
 * callback later refreshes the rooms and broadcasts a status change. Call registerEventListeners
 * before showLoginPopup so no event is missed, and call release when the host goes away.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.route.plugin.HotelRNHostUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.reactnative.CRNBaseFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旗舰店rn界面调起登录管理器
 * 封装登录callback Popup 回调room data
 */
public class FlagshipLoginManager {
    private static final String logTag = FlagshipLoginManager.class
            .getSimpleName();
    /**
     * Each event name also serves as the registration id, so registerEventListeners and
     * unregisterEventListeners must use the same pair.
     */
    private final String loginOrSignupEvent = "flagshipLoginOrSignup";
    private final String popupDismissEvent = "flagshipPopupDismiss";
    /**
     * Set by showLoginPopup and removed by dismissPopup; while it is null, dismissPopup does
     * nothing.
     */
    private CRNBaseFragment rnFragment;
    private FragmentActivity activity;
    private HotelRoomInfoWrapper roomInfo;

    /**
     * Only set from outside; passed unchanged to the room listener as its changed flag.
     */
    private boolean statusChanged;
    private int groupId;
    private int signUp;
    private String groupUrl;
    /**
     * Gets the current room info and the stored changed flag, on the UI thread, whenever a refresh
     * is triggered.
     */
    public interface RoomChangeListener{
        void onRoomChanged(HotelRoomInfoWrapper info,boolean changed);
    }
    private RoomChangeListener roomChangeListener;
    public void setRoomChangeListener(RoomChangeListener listener){
        roomChangeListener = listener;
    }
    public FlagshipLoginManager(FragmentActivity hostActivity) {
        activity = hostActivity;
    }

    /**
     * 登录流程结束后的回调，通知房型刷新并广播登录状态变化
     */
    private BusObject.AsyncCallResultListener asyncCallResultListener = new BusObject.AsyncCallResultListener() {
        // The result may arrive off the UI thread, so the work is posted to the activity; nothing
        // runs once the activity is finishing or released.
        public void asyncCallResult(final String invokerType, Object... result) {
            if (!isActivityAlive()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomChangeListener != null){//刷新数据
                        roomChangeListener.onRoomChanged(getRoomInfo(),getStatusChanged());
                    }
                    // Set to true on every login result, whether or not a listener is attached.
                    Session.getSessionInstance().putAttribute("flagship_status_isChange", true);
                    // The payload is always {"hasChange":1}.
                    CtripEventCenter.getInstance().sendMessage("HotelFlagshipLoginStatusChange", createStatusJson());
                }
            });

        }


    };

    /**
     * Builds the popup page URL, records the current login state in the session, and attaches a
     * new fragment. Any exception while attaching is swallowed, so the popup just does not appear.
     */
    public void showLoginPopup() {
        if (!isActivityAlive() || activity.getSupportFragmentManager() == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();// 获取rn参数，组装
        params.put("CRNModuleName", "flagship");
        params.put("initialPage", "FlagShipLoginPopup");
        params.put("isHideNavBar", "YES"); //是否隐藏titie
        params.put("hideDefaultLoading", "YES"); //是否隐藏loading
        String url = HotelRNHostUtil.Companion.getUrl(
                "/rn_hotelflagship/main.js?CRNType=1", params);

        // Only in the FAT environment is the URL passed through the bus wrapping call.
        if (Env.isFAT() && isActivityAlive()) {
            url = Bus.callData(activity, "hotel_tool/hotel_wrap_rn_url", new Object[]{url}).toString();
        }
        boolean isLogin = HotelUtils.isLogin();
        // Stored before the page opens, so the page can read the login state at start.
        Session.getSessionInstance().putAttribute("flagship_isLogin", isLogin);
        // Replaces the previous fragment reference, so dismissPopup only removes the most recent
        // popup.
        rnFragment = new CRNBaseFragment();
        try {
            Bundle b = new Bundle();
            b.putString("CRNURLKey", url);
            rnFragment.setArguments(b);
            CtripFragmentExchangeController.initFragment(
                    activity.getSupportFragmentManager(), rnFragment, logTag);
        } catch (Exception e) {
        }
    }

    /**
     * Both callbacks return early once the activity is finishing or released. Any fragment change
     * is posted to the UI thread.
     */
    public void registerEventListeners() {
        CtripEventCenter.getInstance().register(loginOrSignupEvent, loginOrSignupEvent,
                new CtripEventCenter.OnInvokeResponseCallback() {

                    public void invokeResponseCallback(String event, JSONObject data) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        // A null payload, or one without inner data, means the page sent nothing
                        // to act on, so the popup is only closed.
                        if (data == null || data.optJSONObject("data") == null) {
                            FlagshipLoginManager.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPopup();
                                }
                            });
                            return;
                        }
                        JSONObject jResult = data.optJSONObject("data");
                        // optInt yields 0 for a missing key, so a missing isLoginVip falls through
                        // to the login path.
                        int groupid = jResult.optInt("groupid");
                        setGroupId(groupid);
                        String groupUrl = jResult.optString("groupUrl");
                        setGroupUrl(groupUrl);
                        int signup = jResult.optInt("signup");
                        setSignUp(signup);
                        int isLoginVip = jResult.optInt("isLoginVip");// if isLoginVip==1 直接取消登录
                        // In the FAT environment only, shows the received values as a toast.
                        if (Env.isFAT() && isActivityAlive()) {
                            StringBuilder uuid = new StringBuilder();
                            uuid.append("groupId ").append(groupid).append("isLoginVip ").append(isLoginVip);
                            Toast.makeText(activity.getBaseContext(), uuid, Toast.LENGTH_LONG).show();
                        }
                        // Already logged in: the rooms are refreshed directly and no login flow is
                        // started.
                        if (isLoginVip == 1) { // 已登入，直接跳入flagship
                            FlagshipLoginManager.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                if (roomChangeListener != null) {//刷新数据
                                    roomChangeListener.onRoomChanged(getRoomInfo(), getStatusChanged());
                                }
                                dismissPopup();

                                }
                            });
                            return;
                        }
                        //调起登录界面
                        Session.getSessionInstance().putAttribute("flagship_asyncCallResultListener", asyncCallResultListener);// 存入，通过event call data
                        // Arguments are group id, source "rn", group URL and signup flag, in that
                        // order, taken from the values stored just above.
                        Bus.asyncCallData(activity, "hotel_order/go_flagship_login", asyncCallResultListener, new Object[]{getGroupId(), "rn", getGroupUrl(), getSignUp()});
                        // The popup closes right away; the listener handles the login result
                        // later.
                        FlagshipLoginManager.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                    }
                });

        // Lets the page close itself without sending any data.
        CtripEventCenter.getInstance().register(popupDismissEvent, popupDismissEvent,
                new CtripEventCenter.OnInvokeResponseCallback() {

                    @Override
                    public void invokeResponseCallback(String event, JSONObject data) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        FlagshipLoginManager.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                    }
                });
    }

    /**
     * Uses the fragment's own manager, and swallows exceptions so a detached fragment does not
     * crash the host.
     */
    private void dismissPopup() {
        if (rnFragment == null) return;
        try {
            CtripFragmentExchangeController.removeFragment(rnFragment
                    .getFragmentManager(), rnFragment);
        } catch (Exception e) {
        }
    }

    private JSONObject createStatusJson() {
        JSONObject jResult = new JSONObject();
        try {
            jResult.put("hasChange", 1);
        } catch (JSONException e) {
        }
        return jResult;
    }

    /**
     * Safe to call before release; the event-center callbacks are the only ones this removes.
     */
    public void unregisterEventListeners() {
        CtripEventCenter.getInstance().unregister(loginOrSignupEvent, loginOrSignupEvent);
        CtripEventCenter.getInstance().unregister(popupDismissEvent, popupDismissEvent);

    }

    public void clearRoomChangeListener() {
        roomChangeListener = null;
    }

    /**
     * Unregistering comes first so no new event reaches this object. Clearing the activity then
     * makes isActivityAlive false for callbacks already queued, and clearing rnFragment makes
     * dismissPopup a no-op.
     */
    public void release() {
        unregisterEventListeners();
        clearRoomChangeListener();
        activity = null;
        rnFragment = null;
    }

    /**
     * False after release or once the activity has begun finishing.
     */
    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    public HotelRoomInfoWrapper getRoomInfo() {
        return roomInfo;
    }

    /**
     * Stored only; handed to the room listener on each refresh.
     */
    public void setRoomInfo(HotelRoomInfoWrapper roomInfo) {
        this.roomInfo = roomInfo;
    }

    public boolean getStatusChanged() {
        return statusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        this.statusChanged = statusChanged;
    }

    /**
     * Holds the last value from the popup page, or 0 if the page omitted it.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    /**
     * Set from the page payload and passed to the login flow.
     */
    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }
}
