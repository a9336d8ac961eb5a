/*
 * Shows a React Native page inside a dialog-style activity. onCreate picks the RN URL (the
 * "target" extra or a default), loads a CRNBaseFragment with it, and registers a close message
 * that finishes the activity. A load error also finishes it, and onDestroy logs how long the page
 * was open for hotel types 1 and 2. The close registration is removed on every exit path.
 */
package ctrip.android.hotel.detail.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.R;
import ctrip.android.hotel.view.common.tools.session.Session;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.ubt.CtripActionLogUtil;

import org.json.JSONObject;

public class HotelDetailRoomDialogActivity extends CtripBaseActivity implements CRNBaseFragment.OnLoadRNErrorListener, CRNBaseFragment.OnReactViewDisplayListener {

    private RelativeLayout container;
    private CRNBaseFragment rnFragment;
    private CtripLoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htl_activity_hotel_detail_room_dialog);

        // Clears any "hotel_info" left in the shared session each time this dialog opens.
        Session.getSessionInstance().removeAttribute("hotel_info");

        String target = getIntent().getStringExtra("target");
        // An empty or missing target leaves the default URL set on the field below.
        if (!TextUtils.isEmpty(target))
            rnUrl = target;

        container = (RelativeLayout) findViewById(R.id.root_layout_rn_container);
        loadRnFragment();
        // The RN page closes this dialog by sending this id and tag; the callback unregisters
        // itself and finishes on the UI thread.
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String taskId, JSONObject data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
                        finish();
                    }
                });
            }
        });
        // Read after loading so onDestroy can choose a metric; values other than 1 and 2 log
        // nothing.
        hotelType = getIntent().getIntExtra("hotelType", 0);
        startTime = System.currentTimeMillis();
    }

    int hotelType;
    long startTime;
    String rnUrl = "/rn_orderDetailCompoment/main.js?CRNModuleName=orderDetail_Compoment&CRNType=1&inavbarhidden=1&ishidenavbar=yes&initial_page=HotelOrderDetailOperSelectSheet";

    @Override
    protected void onDestroy() {
        if (hotelType == 1) {
            // Elapsed milliseconds are logged as seconds, for example 2500 ms gives 2.5.
            CtripActionLogUtil.logMetrics("101153", (System.currentTimeMillis() - startTime) / 1000.0, null);
        } else if (hotelType == 2) {
            CtripActionLogUtil.logMetrics("101154", (System.currentTimeMillis() - startTime) / 1000.0, null);
        }
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        super.onDestroy();
    }

    /**
     * 加载RN的fragment
     */
    public void loadRnFragment() {

        // A fragment found under the tag is removed and the same instance is added back with new
        // arguments; otherwise a new one is created.
        rnFragment = (CRNBaseFragment) getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        if (rnFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(rnFragment).commitAllowingStateLoss();
        }
        if (rnFragment == null) {
            rnFragment = new CRNBaseFragment();
        }
        // This activity receives the fragment's load-error and view-displayed callbacks.
        rnFragment.setLoadRNErrorListener(this);
        rnFragment.setReactViewDisplayListener(this);
        try {
            Bundle args = new Bundle();
            args.putString("CRNURLKey", rnUrl);
            rnFragment.setArguments(args);
        } catch (Exception e) {
        }
        // Added under its class-name tag so a later call can find and replace it;
        // commitAllowingStateLoss lets this run even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(906560717, rnFragment, CRNBaseFragment.class.getName())
                .commitAllowingStateLoss();
    }


    @Override
    public void onErrorBrokeCallback(int code, String msg) {
        if (loadingLayout != null) {
            loadingLayout.getErrorViewVisible();
        }
        // A load error closes the dialog and drops the close registration first.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        finish();
    }

    @Override
    public void reactViewDisplayed() {
        if (loadingLayout != null) {
            loadingLayout.removeProcess();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back goes to the RN page's own navigation and is always consumed, and menu is consumed
        // without action; other keys get the default handling.
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (rnFragment != null)) {
            rnFragment.goBack();
        } else if (KeyEvent.KEYCODE_MENU == keyCode) {
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
