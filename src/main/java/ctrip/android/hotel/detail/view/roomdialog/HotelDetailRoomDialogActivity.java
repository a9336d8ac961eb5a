/*
 * Hosts a React Native page inside a CRNBaseFragment and closes itself when the page sends a close
 * message through CtripEventCenter or fails to load. onCreate clears the "hotel_info" session
 * attribute, takes the page URL from a non-empty "target" extra (otherwise the default rnUrl), and
 * adds the fragment through loadRnFragment. It also records the open time and hotelType, which
 * onDestroy uses to log how many seconds the activity stayed open. onResume registers the close
 * callback, and onStop, the load-error callback and the callback itself unregister it. Every
 * method first asks ASMUtils for a handler at its own index and, if one exists, hands the call to
 * it and returns.
 */
package ctrip.android.hotel.detail.view.roomdialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.ubt.CtripActionLogUtil;

import org.json.JSONObject;

public class HotelDetailRoomDialogActivity extends CtripBaseActivity implements CRNBaseFragment.OnLoadRNErrorListener,
    CRNBaseFragment.OnReactViewDisplayListener

{

    private RelativeLayout rootLayout;
    private CRNBaseFragment rnFragment;
    private CtripLoadingLayout loadingLayout;
    /**
     * Set in onCreate and read only in onDestroy, where the difference is turned into seconds.
     */
    private long openTimeMillis = 0;
    /**
     * A value of 1 or 2 selects which metric id onDestroy logs; any other value, including the
     * default 0, logs nothing.
     */
    private int hotelType = 0;
    /**
     * Default page path, used when the "target" extra is null or empty; loadRnFragment reads it,
     * so any replacement must happen before that call.
     */
    String rnUrl = "/rn_orderDetailCompoment/main.js?CRNModuleName=orderDetail_Compoment&CRNType=1&inavbarhidden=1&ishidenavbar=yes&initial_page=HotelOrderDetailOperSelectSheet&ignoreCached=1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ASMUtils returns a handler for index 1, the handler receives the arguments and this
        // activity, and none of the body below runs.
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 1) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_roomdialog_activity_layout);
        Session.getSessionInstance().removeAttribute("hotel_info");
        String target = getIntent().getStringExtra("target");
        // TextUtils.isEmpty is true for both null and "", so a missing extra keeps the default
        // URL.
        if(!TextUtils.isEmpty(target))
        {
            rnUrl = target;
        }
        rootLayout = (RelativeLayout) findViewById(2131755445);
        // Must follow the target check, since the fragment's arguments are built from rnUrl.
        loadRnFragment();
        hotelType = getIntent().getIntExtra("hotelType", 0);
        openTimeMillis = System.currentTimeMillis();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 2) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 2).accessFunc(2, new Object[]{newConfig}, this);
            return;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 3) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 3).accessFunc(3, new Object[0], this);
            return;
        }
        super.onResume();
        // Registration happens on every resume and is undone in onStop, so each return to the
        // foreground registers the callback again.
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback() {

            @Override
            public void invokeResponseCallback(final String tag,final JSONObject jobject) {
                if (ASMUtils.getInterface("380c5ef7a9a20c38e24f83b07c33e918", 1) != null) {
                    ASMUtils.getInterface("380c5ef7a9a20c38e24f83b07c33e918", 1).accessFunc(1, new Object[]{tag, jobject}, this);
                    return;
                }
                // runOnUiThread runs the block at once if already on the main thread, otherwise
                // posts it there, so unregister and finish always run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("0cf5d1d5669d625253394dfcc3b33ad3", 1) != null) {
                            ASMUtils.getInterface("0cf5d1d5669d625253394dfcc3b33ad3", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // Unregistering before finish drops this callback so a repeated close
                        // message does nothing further.
                        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected void onStop() {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 4) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 4).accessFunc(4, new Object[0], this);
            return;
        }
        super.onStop();
        // Pairs with the registration in onResume.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID","HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 5) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // Elapsed milliseconds divided by 1000d gives fractional seconds, e.g. 2500 ms is logged
        // as 2.5.
        if(hotelType == 1)
        {
            CtripActionLogUtil.logMetrics("101153",(System.currentTimeMillis() - openTimeMillis)/1000d,null);
        }else if(hotelType == 2)
        {
            CtripActionLogUtil.logMetrics("101154",(System.currentTimeMillis() - openTimeMillis)/1000d,null);
        }
        // Clearing both listeners stops the fragment from calling back into this activity once it
        // is destroyed.
        if (rnFragment != null) {
            rnFragment.setLoadRNErrorListener(null);
            rnFragment.setReactViewDisplayListener(null);
        }
        super.onDestroy();
    }



    public void loadRnFragment() {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 6) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 6).accessFunc(6, new Object[0], this);
            return;
        }
        // A fragment left under this tag is removed and then re-added with the current URL and
        // this activity's listeners.
        rnFragment = (CRNBaseFragment) getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        if (rnFragment != null)
            getSupportFragmentManager().beginTransaction().remove(rnFragment).commitAllowingStateLoss();
        // A fresh fragment is created only when none was found under the class-name tag.
        if (rnFragment == null) {
            rnFragment = new CRNBaseFragment();
        }
        rnFragment.setLoadRNErrorListener(this);
        rnFragment.setReactViewDisplayListener(this);
        try {
            // The URL reaches the fragment through the "CRNURLKey" argument.
            Bundle budnle = new Bundle();
            budnle.putString("CRNURLKey", rnUrl);
            rnFragment.setArguments(budnle);

        } catch (Exception e) {
        }
        // The tag is the same class name the lookup above searches for. commitAllowingStateLoss
        // lets the transaction go through even after state was saved, at the cost of that state
        // possibly being lost.
        getSupportFragmentManager().beginTransaction().add(R.id.hotel_detail_roomdialog_root_view,
            rnFragment, CRNBaseFragment.class.getName())
            .commitAllowingStateLoss();
    }


    @Override
    public void onErrorBrokeCallback(int errorStatu, String str) {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 7) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 7).accessFunc(7, new Object[]{errorStatu, str}, this);
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.getErrorViewVisible();
        }
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID","HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        finish();
    }

    @Override
    public void reactViewDisplayed() {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 8) != null) {
            ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // Hides the loading indicator once the React view is shown, if a loading layout exists.
        if (loadingLayout != null)
            loadingLayout.removeProcess();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 10) != null) {
            // Here the handler's return value becomes the result that says whether the key was
            // handled.
            return (boolean) ASMUtils.getInterface("cf5c35b12ce715ba29def87548fcacef", 10).accessFunc(10, new Object[]{keyCode, event}, this);
        }
        // 按下返回键时交给RN页面处理
        if (KeyEvent.KEYCODE_BACK == keyCode && rnFragment != null) {
            rnFragment.goBack();
            return true;
        }
        // The menu key is consumed and does nothing.
        if (KeyEvent.KEYCODE_MENU == keyCode)
            return true;
        // All other keys, and the back key when no fragment exists, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
