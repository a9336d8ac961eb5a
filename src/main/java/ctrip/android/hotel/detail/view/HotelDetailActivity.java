/*
 * Hosts the hotel detail page: it reads a page request from the launching intent, sets the page
 * code for tracing, and attaches one detail fragment under a fixed tag. Depending on a default
 * switch and the intent, it can also show a CRNBaseFragment in a second container. Messages from
 * React Native pages arrive through the shared event center and are handed to the fragment on the
 * UI thread. Results from launched screens come in through onActivityResult and are routed the
 * same way. On finish, the chosen dates, room count, favorite state and guest filter go back both
 * as the activity result and as an event-bus post. Every method of the activity first asks
 * ASMUtils for a replacement keyed by its own index and, if one exists, delegates to it and skips
 * its own body.
 */
package ctrip.android.hotel.detail.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.detail.common.HotelLifeCycleListener;
import ctrip.android.hotel.detail.flutter.launch.IntentHolder;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.fragment.MultiNightRecommendNoticeDialog;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.db.histroyrecord.cityrecord.HotelCityDbUtils;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.model.citylist.HotelModelForCityList;
import ctrip.android.hotel.framework.monitor.timestat.TimeStat;
import ctrip.android.hotel.framework.poplayer.CTHotelPopLayerWebView;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.route.openurl.HotelUrlHandler;
import ctrip.android.hotel.view.UI.inquire.HotelInqireMemCache;
import ctrip.android.hotel.view.UI.inquire.HotelInquireUtils;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.RoomHistoryPriceLogInfo;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelPerformanceStatisticsHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelFragmentBackable;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.HotelInquireMainCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.foundation.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotelDetailActivity extends BaseActivity {

    /**
     * Set only by showDetailFragment for the "COMMENT_FRAGMENT" and "HOTEINFO_FRAGMENT" types, and
     * kept across later calls. A call with any other type therefore reuses the last one built. It
     * is removed when the default switch is off or the page comes from the modification page.
     */
    private Fragment crnFragment;
    /**
     * Used both to add and to look up the detail fragment, so a fragment restored by the
     * FragmentManager is found and reused rather than a second one being added.
     */
    private static final String peacockFragmentTag = HotelDetailPeaCockFragment.class.getName();
    /**
     * Assigned in showDetailFragment, which runs in onCreate, so later handlers can use it. Most
     * of them still check for null first.
     */
    private HotelDetailBaseFragment detailFragment;
    /**
     * Filled by other code, since it is public. In onDestroy the whole map is handed to
     * HotelListUtils.logHistoryPriceInfo with the source "detail" and the hotel id.
     */
    public HashMap<String, RoomHistoryPriceLogInfo> roomHistoryPriceLogs = new HashMap<>();
    /**
     * Read by loadPageRequest (only when the user is not logged in) and then read again by
     * registerRnCallback, which always overwrites it. It feeds the page code, createPageInfo,
     * getSubChannel and checkDateValidity.
     */
    private HotelDetailPageRequest pageRequest;
    /**
     * Kept because showDetailFragment also runs from onConfigurationChanged, where no bundle is
     * passed. A newly created fragment gets this bundle as its arguments.
     */
    private Bundle savedInstanceState;
    /**
     * Released on both pause and destroy, so release() may run more than once for one listener.
     */
    private ReleaseListener releaseListener;
    private int actionFlag = 0;
    /**
     * Passed to detailFragment.finish. handleLoginResult sets it to false just before it finishes
     * the page after a cancelled login.
     */
    private boolean isFinishAllowed = true;
    /**
     * Wall-clock time taken in onCreate. onWindowFocusChanged subtracts it to log how long the
     * first focus took.
     */
    long startTime;
    /**
     * Stays 0 until the first focus change. A non-zero value marks that the first-appearance time
     * was already logged.
     */
    long focusTime;
    /**
     * Order matters here: window feature, then content view, then the page request, and only after
     * that the fragment and the date check. The date check dereferences pageRequest, which
     * registerRnCallback always sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ASMUtils returns an interface for this class key and index 1, the call and its
        // arguments go to accessFunc and nothing below runs, including super.onCreate. Each method
        // in this activity opens with the same guard, each with its own index.
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 1) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        // Android accepts window features only before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The listener is bound before anything else runs, so it observes the rest of the
        // lifecycle.
        bindLifeCycleListener(new HotelLifeCycleListener());
        // May start the login screen with request code 16222. handleLoginResult answers that code.
        loadPageRequest(savedInstanceState);
        // Starts a per-activity timing stat under the memory-usage code. TimeStat.onDestroy in
        // onDestroy closes it.
        TimeStat apmStat = TimeStat.getStat(this);
        apmStat.setCode("o_hotel_memory_usage");
        apmStat.setStart();
        startTime = System.currentTimeMillis();
        checkImageLoaderInit();
        // Must come before showDetailFragment, which looks up the content and RN container views
        // inside this layout.
        setContentView(R.layout.hotel_activity_detail);
        // Also sets pageRequest and the page code, which checkDateValidity and createPageInfo rely
        // on.
        registerRnCallback(savedInstanceState);
        // With an empty type neither CRN branch matches. On a fresh start crnFragment is still
        // null, so the method either returns before touching the RN views or hides them.
        showDetailFragment("","");
        checkDateValidity();
    }

    /**
     * Only when the user is not logged in does this read the request. If the page was not opened
     * from the list, it then asks for login.
     */
    private void loadPageRequest(Bundle savedInstanceState) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 2) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        // A logged-in user skips everything here and leaves pageRequest null until
        // registerRnCallback fills it.
        if (HotelUtils.isLogin()) {
            return;
        }
        pageRequest = HotelDetailPageRequest.readPageRequest(this.getIntent(), savedInstanceState);
        if (!pageRequest.isFromList) {
            // Request code 16222 ties this launch to handleLoginResult, which refreshes rooms on
            // success and may close the page on cancel.
            CtripLoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), HotelDetailActivity.this, 16222);
        }
    }

    /**
     * Calls checkInit on the image loader singleton by reflection. setAccessible lets it reach the
     * method even if it is not public.
     */
    private void checkImageLoaderInit() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 3) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // A missing class or method, or a failure inside checkInit, raises an exception here. The
        // exception is swallowed, so the page still opens.
        try {
            Class clazz = Class.forName("ctrip.business.imageloader.CtripImageLoader");
            if (clazz == null) {
                return;
            }
            Method method = clazz.getDeclaredMethod("checkInit");
            if (method == null) {
                return;
            }
            method.setAccessible(true);
            method.invoke(CtripImageLoader.getInstance());
        } catch (Exception exception) {
            // do nothing
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 4) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 4).accessFunc(4, new Object[]{newConfig}, this);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Runs again with empty arguments. The fragment is found by tag, so it is not re-added;
        // only the container visibility is re-applied, using the crnFragment kept from earlier.
        showDetailFragment("","");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 5) != null) {
            return (boolean) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 5).accessFunc(5, new Object[]{ev}, this);
        }
        // On each new finger-down the room-quantity toast flag is reset to 0 before the event goes
        // on to the views. This relies on detailFragment already being set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getDetailCacheBean() != null) {
                getDetailCacheBean().isShowRoomQuantityToast = 0;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Finds or creates the detail fragment, then decides whether the RN container is shown. rnType
     * must not be null, because it is compared with equals. extraMap is turned into the CRN URL.
     */
    public void showDetailFragment(String rnType , String extraMap) {
        if (ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 6) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 6).accessFunc(6, new Object[]{rnType, extraMap}, this);
            return;
        }
        // This intent flag and the default switch together pick the branch below. Example: with
        // the switch on and the flag false the RN path is taken; with the flag true the RN
        // fragment is removed.
        boolean isFromNewModificationPage = getIntent().getBooleanExtra("isFromNewModificationPage", false);
        boolean isDefaultInitParam = HotelDetailViewUtils.isDefaultSwitchOpen();

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        detailFragment = (HotelDetailBaseFragment) supportFragmentManager.findFragmentByTag(peacockFragmentTag);
        // A new fragment is created only when none is registered under the tag. It receives the
        // saved bundle and is placed in the main content layout.
        if (detailFragment == null) {
            detailFragment = new HotelDetailPeaCockFragment();
            detailFragment.setArguments(savedInstanceState);
            CtripFragmentExchangeController.initFragment(supportFragmentManager, detailFragment, peacockFragmentTag, R.id.wg_hotel_detail_content_layout);
        }

        if (isDefaultInitParam && !isFromNewModificationPage) {
            HotelDetailPageRequest req= detailFragment.mDetailCacheBean.getPageRequest();
            // A hotel id of 0 means there is nothing to show in RN, so both views are made visible
            // without adding a fragment.
            if(req != null && req.hotelId != 0){
                Fragment currentFragment =  supportFragmentManager.findFragmentById(R.id.rn_container);
                // Both known types build the same kind of fragment. The only input is the URL made
                // from extraMap, stored under "CRNURLKey" for the fragment to read.
                if(rnType.equals("COMMENT_FRAGMENT")){
                    crnFragment = new CRNBaseFragment();
                    Bundle bundle = new Bundle();
                    String uriStr = HotelUtils.makeRNParamsUrlByMatexOpen(this,extraMap);
                    bundle.putString("CRNURLKey", uriStr);
                    crnFragment.setArguments(bundle);
                }else if(rnType.equals("HOTEINFO_FRAGMENT")){
                    crnFragment = new CRNBaseFragment();
                    Bundle bundle = new Bundle();
                    String uriStr = HotelUtils.makeRNParamsUrlByMatexOpen(this,extraMap);
                    bundle.putString("CRNURLKey", uriStr);
                    crnFragment.setArguments(bundle);
                }

                // Reached with no fragment when the type matched neither branch and none was built
                // before. Visibility is then left as it was.
                if(crnFragment == null) return ;
                // These raw view ids have no named constant here. Their visibility is switched in
                // every branch of this method.
                findViewById(906559791).setVisibility(View.GONE);
                findViewById(906559789).setVisibility(View.VISIBLE);
                // The replace is skipped when this fragment is already added and visible, so a
                // repeated call does not rebuild it.
                if( crnFragment.isAdded() && crnFragment.isVisible()){
                }else {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The fragment is tagged with rnType, so the RN container holds at most one
                    // fragment for the last type shown.
                    transaction.replace(R.id.rn_container, crnFragment, rnType);
                    // commitAllowingStateLoss lets the change go through even after the state was
                    // saved; the cost is that it may not survive a restore.
                    transaction.commitAllowingStateLoss();
                }
            }else{
                findViewById(906559791).setVisibility(View.VISIBLE);
                findViewById(906559789).setVisibility(View.VISIBLE);
            }
        } else {
            // This branch removes an added RN fragment and hides both views. The views are checked
            // for null first.
            if (crnFragment != null && crnFragment.isAdded()) {
                CtripFragmentExchangeController.removeFragment(supportFragmentManager, crnFragment);
            }
            if (findViewById(906559791) != null)
                findViewById(906559791).setVisibility(View.GONE);
            if (findViewById(906559789) != null)
                findViewById(906559789).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 7) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 7).accessFunc(7, new Object[]{intent}, this);
            return;
        }
        super.onNewIntent(intent);
        // The detail fragment is always created as HotelDetailPeaCockFragment, so the cast holds
        // for a fragment from showDetailFragment.
        if(detailFragment != null){
            ((HotelDetailPeaCockFragment) detailFragment).onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 8) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 8).accessFunc(8, new Object[0], this);
            return;
        }
        super.onStart();
        // Adds a "ui_appear" event to the list-to-detail performance record each time the page
        // becomes visible.
        HotelPerformanceStatisticsHelper.getInstance("o_hotel_list_to_detail").addEvent("ui_appear");
    }

    @Override
    protected void onResume() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 9) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 9).accessFunc(9, new Object[0], this);
            return;
        }
        super.onResume();
        // Re-registers the prime-member callback, again unregistering first so repeated resumes do
        // not stack callbacks.
        registerPrimeEvent();
        // The room sheet's book (bus "book_click") books the room it shows; unregistered first, as on
        // every resume, so that one callback stands.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG");
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG",
                (eventName, eventMessage) -> runOnUiThread(() -> detailFragment.startBookFromRN()));
        // The bus's "did_phoneNum" dials the hotel as the page's own phone button does.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG");
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG",
                (eventName, eventMessage) -> runOnUiThread(() -> ((HotelDetailPeaCockFragment) detailFragment).getHotelBottomBarPresenter().sendDidPhoneNum()));
        // Records this activity's simple name as the current page in the session on every resume.
        Session.getSessionInstance().putAttribute("KEY_PAGE_NAME", HotelDetailActivity.class.getSimpleName());
    }

    protected CTHotelPopLayerWebView createPopLayerView() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 10) != null) {
            return (CTHotelPopLayerWebView) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 10).accessFunc(10, new Object[0], this);
        }
        // The layout is inflated without a parent just to obtain the web view. removeAllViews
        // detaches it from the temporary parent, because Android refuses to add a view that
        // already has a parent.
        ViewGroup tempView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_pop_webview, null, false);
        CTHotelPopLayerWebView popWebView = tempView.findViewById(R.id.common_pop_webview);
        tempView.removeAllViews();
        return popWebView;
    }

    /**
     * The checks run in order and the first match sets the page code. Example: a multi-night
     * recommendation with hotelDataType 2 gets the overseas recommendation code even when
     * sourceTag is the long/short-rent tag.
     */
    public void setPageCodeForRequest(HotelDetailPageRequest request) {

        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 11) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 11).accessFunc(11, new Object[]{request}, this);
            return;
        }
        if (request.isMultiNightRecommend) {
            // hotelDataType 2 selects the overseas code here and in the fallback below; any other
            // value selects the inland code.
            if (request.hotelDataType == 2) {
                setPageCode("hotel_oversea_roomrecommendation_detail");
            } else {
                setPageCode("hotel_inland_roomrecommendation_detail");
            }
            return;
        }

        if (HotelUtils.isH5Kezhan(request.sourceTag)) {
            setPageCode("10320677404");
            return;
        }

        if ("hotel_long_short_rent".equals(request.sourceTag)) {
            setPageCode("10650029308");
            return;
        }

        // The flagship code needs both a URL launch and a positive store id. A URL launch with id
        // 0 falls through to the plain detail codes.
        if (request.isFromUrl && (request.flagShipStoreId > 0)) {
            setPageCode("10650045085");
            return;
        }

        if (request.hotelDataType == 2) {
            setPageCode("hotel_oversea_detail");
        } else {
            setPageCode("hotel_inland_detail");
        }

    }

    /**
     * Returns an empty map when the page request has not been read. Otherwise it carries the
     * source tag, hotel id and hotel city id.
     */
    protected Map<String, Object> createPageInfo() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 13) != null) {
            return (Map<String, Object>) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 13).accessFunc(13, new Object[0], this);
        }
        Map<String, Object> pageInfo = new HashMap<String, Object>();
        if (pageRequest != null) {
            pageInfo.put("subchannel", pageRequest.sourceTag);
            pageInfo.put("masterhotelid", pageRequest.hotelId);
            pageInfo.put("hcityid", pageRequest.hotelCityId);
        }
        return pageInfo;
    }

    @Override
    public void finish() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 14) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 14).accessFunc(14, new Object[0], this);
            return;
        }
        // When the fragment's finish returns true, the fragment has handled the request and the
        // activity stays open.
        if (detailFragment != null && detailFragment.finish(isFinishAllowed)) {
            return;
        }
        HotelDetailWrapper data = null;
        // The fragment is looked up again by tag rather than read from the field, and only a
        // HotelDetailPeaCockFragment supplies the view data.
        HotelDetailBaseFragment fragmentInstance = (HotelDetailBaseFragment) getSupportFragmentManager().findFragmentByTag(peacockFragmentTag);
        if (fragmentInstance instanceof HotelDetailPeaCockFragment) {
            HotelDetailPeaCockFragment peacockFragment = (HotelDetailPeaCockFragment) fragmentInstance;
            peacockFragment.sendRegisterClearUserBrowse();
            data = peacockFragment.getViewData();
        }
        // Without view data the method returns without super.finish, so the activity is not
        // closed.
        if (data == null) return;

        // The simple-detail style on a page that is not of the simple-detail type closes with no
        // result intent at all.
        if (data.isShowSimpleDetailStyle() && !data.isSimpleDetailType()) {
            super.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("hotel_checkinDate", data.getCheckInDate());
            intent.putExtra("hotel_checkoutDate", data.getCheckOutDate());
            intent.putExtra("hotel_is_todaybeforedawn", data.isOrderBeforeDawn());
            intent.putExtra("HOTEL_ROOM_QUANTITY_KEY", data.getQuantity());
            // The hotel and city ids are added only when the fragment reports its delete-favorite
            // state.
            if (detailFragment.getHotelDeleteFavState()) {
                intent.putExtra("hotel_id", data.getHotelId());
                intent.putExtra("hotel_city_id", data.getHotelCityId());
            }
            intent.putExtra("favopration", detailFragment.getHotelFavOprationState());
            // Adds the adult and child selection from the room filter when the fragment, its bean
            // and the filter root all exist.
            applyRoomFilterToIntent(intent);
            intent.putExtra("isPriceChange", true);
            // The same intent is set as the activity result and also posted on the event bus.
            // Receivers through either path get the same dates, quantity and filter.
            setResult(RESULT_OK, intent);
            IntentHolder intentHolder = new IntentHolder();
            intentHolder.setPageIndex(4113);
            intentHolder.setRequestCode(RESULT_OK);
            intentHolder.setIntent(intent);
            CtripEventBus.post(intentHolder);
            super.finish();
        }
    }

	private void applyRoomFilterToIntent(Intent intent){
		if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 15) != null) {
			ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 15).accessFunc(15, new Object[]{intent}, this);
			return;
		}
		// Any missing link, from the fragment down to the intent, leaves the intent unchanged.
		if(detailFragment == null || detailFragment.mDetailCacheBean == null || detailFragment.mDetailCacheBean.getRoomFilterRoot() == null || intent == null){
			return;
		}
		detailFragment.mDetailCacheBean.getRoomFilterRoot().setAdultChildSelectedDataToIntent(intent);
	}

    private void registerRnCallback(Bundle savedInstanceState) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 16) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 16).accessFunc(16, new Object[]{savedInstanceState}, this);
            return;
        }
        // Reads the request again even when loadPageRequest already did, so this read is the one
        // the page keeps. It then marks the modification mode from the intent.
        pageRequest = HotelDetailPageRequest.readPageRequest(this.getIntent(), savedInstanceState);
        boolean isNewOrder = getIntent().getBooleanExtra("isFromNewModificationPage", false);
        pageRequest.setNewOrderModificationMode(isNewOrder);
        Uri uri = HotelUrlHandler.getUriFormActivity(this);
        // The first-wake-up trace is logged only when the activity was started from a URI.
        if (uri != null) {
            HotelPageWakeUpTraceUtil.traceDetailFristWakeupLog(uri);
        }
        setPageCodeForRequest(pageRequest);
        // Registered once per onCreate without a prior unregister, unlike the onResume callbacks.
        // onDestroy removes it.
        CtripEventCenter.getInstance().register(
                "HOTEL_DETAIL_MSG_FROM_RN_ID",
                "HOTEL_DETAIL_MSG_TAG",
                new CtripEventCenter.OnInvokeResponseCallback() {
                    @Override
                    public void invokeResponseCallback(String eventName,
                                                       final JSONObject eventMessage) {
                        if(ASMUtils.getInterface("22c451c7333f626747e97a785a3d75e8", 1) != null) {
                            ASMUtils.getInterface("22c451c7333f626747e97a785a3d75e8", 1).accessFunc(1, new Object[]{eventName, eventMessage}, this);
                            return;
                        }
                        // A null message is ignored. A message without "actionName" gives an empty
                        // string from optString, so no branch matches.
                        if (eventMessage == null) return;
                        final String actionName = eventMessage.optString("actionName");
                        // The fragment calls below touch views, so the callback hops onto the UI
                        // thread.
                        HotelDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(ASMUtils.getInterface("38a1c34399f4fa332a051275ebce4c3f", 1) != null) {
                                    ASMUtils.getInterface("38a1c34399f4fa332a051275ebce4c3f", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }
                                // Both "booking_from_comment" and "room_not_exist" anchor the
                                // first basic room with its sub-rooms open.
                                if ("booking_from_comment".equals(actionName)) {
                                    detailFragment.anchorFirstBasicRoomCorceWithOpenSubRooms();
                                } else if ("room_not_exist".equals(actionName)) {
                                    detailFragment.anchorFirstBasicRoomCorceWithOpenSubRooms();
                                } else if ("room_exist".equals(actionName)) {
                                    // optInt returns 0 when the room id is missing, and that 0 is
                                    // still passed to resetBasicRoomCourse.
                                    int room_id = eventMessage.optInt("commit_back_hotel_roomid");
                                    detailFragment.resetBasicRoomCourse(room_id);
                                } else if ("food_from_comment".equals(actionName)) {
                                    detailFragment.anchorFoodModule();
                                } else if ("update_favorite_state".equals(actionName)) { //同步收藏状态
                                    String favoriteState = eventMessage.optString("favoriteState");
                                    detailFragment.updateFavoriteState(favoriteState);
                                    // Only the string "1" is saved as favorited. Example: "0", ""
                                    // or any other value saves false for the hotel id.
                                    HotelUtils.saveFavoriteStatus(detailFragment.mDetailCacheBean.getHotelId(), "1".equals(favoriteState));
                                }
                            }
                        });
                    }
                });
    }

    private void registerPrimeEvent() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 17) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 17).accessFunc(17, new Object[0], this);
            return;
        }
        // Unregistering first means each resume leaves exactly one callback for this event and
        // tag.
        CtripEventCenter.getInstance().unregister(
                "DETAIL_PRIME_EVENT_ID",
                "rn_enjoymember_button");
        CtripEventCenter.getInstance().register(
                "DETAIL_PRIME_EVENT_ID",
                "rn_enjoymember_button",
                new CtripEventCenter.OnInvokeResponseCallback() {
                    @Override
                    public void invokeResponseCallback(String eventName,
                                                       final JSONObject eventMessage) {
                        if(ASMUtils.getInterface("73fd4895eec83e730c11be873c3f8a18", 1) != null) {
                            ASMUtils.getInterface("73fd4895eec83e730c11be873c3f8a18", 1).accessFunc(1, new Object[]{eventName, eventMessage}, this);
                            return;
                        }
                        HotelDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(ASMUtils.getInterface("b1286e1c20a6fe5dcef2c18d7312eb08", 1) != null) {
                                    ASMUtils.getInterface("b1286e1c20a6fe5dcef2c18d7312eb08", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }
                                // The prime id is read from "params". A missing or empty value
                                // ends the handler without a request.
                                final String primeId = eventMessage.optString("params");
                                if (TextUtils.isEmpty(primeId)) return;
                                //复用Filter的级联逻辑
                                final HotelCommonFilterItem item = new HotelCommonFilterItem();
                                item.data.filterID = primeId;
                                item.operation.isRoomFilter = true;
                                FilterNode node = FilterUtils.justMakeFilterNode(item);
                                if (detailFragment != null) {
                                    List<FilterNode> tempList = new ArrayList<>();
                                    tempList.add(node);
                                    detailFragment.sendRoomListWithFiltersService(tempList);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 18) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 18).accessFunc(18, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        // Only RESULT_OK results are routed by request code. Cancelled results reach only the
        // crawler check and the login handler below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // For code 4 the action type picks the room step. Here "room_not_exist" calls
                    // courseFirstBasicRoomCourse, while the event-center path anchors with
                    // sub-rooms open.
                    int room_id = data.getIntExtra("commit_back_hotel_roomid", 0);
                    String action_type = data.getStringExtra("commit_back_hotel_flag");
                    if ("room_exist".equals(action_type)) {
                        detailFragment.resetBasicRoomCourse(room_id);
                    } else if ("room_not_exist".equals(action_type)) {
                        detailFragment.courseFirstBasicRoomCourse();
                    } else if ("booking_from_comment".equals(action_type)) {
                        detailFragment.anchorFirstBasicRoomCorceWithOpenSubRooms();
                    }
                    break;

                case 42:
                    // The room list is refreshed only when the result explicitly reports
                    // "isReceiveSuccess" as true.
                    if (detailFragment != null && data != null && data.getBooleanExtra("isReceiveSuccess", false)) {
                        detailFragment.sendRoomListService();
                    }
                    break;

                case 2020:
                    if (detailFragment != null && data != null) {
                        // The depart date becomes the left (check-in) selection and the arrive
                        // date the right (check-out) selection. The fragment receives them as a
                        // calendar selection.
                        Calendar defaultCheckIn = (Calendar) data.getSerializableExtra("key_calendar_depart_date");
                        Calendar defaultCheckOut = (Calendar) data.getSerializableExtra("key_calendar_arrive_date");
                        CtripCalendarSelectModel selectModel = new CtripCalendarSelectModel();
                        selectModel.leftSelectDate = defaultCheckIn;
                        selectModel.rightSelectDate = defaultCheckOut;
                        ((HotelDetailPeaCockFragment) detailFragment).onDataSynEvent(selectModel);
                    }
                    break;

                case 4114:
                    // The room list is reloaded only when the result asks for it; a missing extra
                    // counts as false.
                    boolean refreshHotelList = data.getBooleanExtra("need_refresh_room_list", false);
                    if (refreshHotelList) {
                        detailFragment.sendRoomListService();
                    }
                    break;
                case 16385:
                    if (detailFragment != null) {
                        detailFragment.onRegisterCallback(data);
                    }
                    break;
                case 8704:
                    if (data != null) {
                        // A serialized hotel view model in the result opens that hotel's detail
                        // through the fragment. A missing model does nothing.
                        WiseHotelInfoViewModel hotelInfoViewModel = (WiseHotelInfoViewModel) data.getSerializableExtra("hotelInfoViewModel");
                        if (hotelInfoViewModel != null) {
                            if (detailFragment != null) {
                                detailFragment.gotoHotelDetailPage(hotelInfoViewModel);
                            }
                        }
                    }
                    break;
                case 20481:
                    handleAdultChildResult(data);
                    break;
                default:
                    break;

            }
        }

        // A cancelled result while logged out closes the page, but only when the fragment reports
        // isCrawler.
        if (resultCode == RESULT_CANCELED && !HotelUtils.isLogin()) {
            if (detailFragment != null) {
                if (detailFragment.isCrawler()) {
                    finish();
                }
            }
        }
        // Runs for every result, because it filters on the login request code itself. The
        // superclass call comes last.
        handleLoginResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleLoginResult(int requestCode, int resultCode, Intent data) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 19) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 19).accessFunc(19, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        // Only the login launched in loadPageRequest with code 16222 is handled.
        if (requestCode != 16222) return;
        boolean isFromListPage = isFromListPage();
        // After a successful login the room list is reloaded, and the coupon service is called
        // when the fragment is the peacock type.
        if (resultCode == RESULT_OK) {
            if (detailFragment != null) {
                detailFragment.sendRoomListService();
                if (detailFragment instanceof HotelDetailPeaCockFragment) {
                    ((HotelDetailPeaCockFragment) detailFragment).sendHotelDetailCouponReceiveService();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel while already logged in keeps the page open.
            if (HotelUtils.isLogin()) return;
            if (isFromListPage) {
                // Cleared before finish() so the fragment's finish receives false for this forced
                // close.
                isFinishAllowed = false;
                finish();
            }
        }
    }

    private boolean isFromListPage() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 20) != null) {
            return (boolean) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 20).accessFunc(20, new Object[0], this);
        }
        // Without a peacock fragment the page is treated as not opened from the list.
        if (detailFragment == null) return false;
        if (!(detailFragment instanceof HotelDetailPeaCockFragment)) {
            return false;
        }

        HotelDetailPeaCockFragment peacockFragment = (HotelDetailPeaCockFragment) detailFragment;
        return peacockFragment.mDetailCacheBean.isFromList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 21) != null) {
            return (boolean) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 21).accessFunc(21, new Object[]{keyCode, event}, this);
        }
        // The back key goes through these steps in order: the intercepting animation, the firefly
        // popup, the multi-night dialog, the top back-stack fragment, a hold-data sync, and the
        // fragment's own consume check. Only if none consumes it does the superclass get it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //首先让悬浮动效拦截返回事件
            if (detailFragment != null && detailFragment.isIntercept()) {
                return true;
            }

            if (detailFragment != null && detailFragment.hasFireFlyPopWindow() && detailFragment.createPopupWindow(null)) {
                return true;
            }

            FragmentManager pm = this.getSupportFragmentManager();
            Fragment multiNightRecDialog = pm.findFragmentByTag(MultiNightRecommendNoticeDialog.class.getName());
            // While the multi-night notice dialog is attached, back is swallowed here and nothing
            // else runs.
            if (multiNightRecDialog != null) {
                return true;
            }
            //首先让子模块的回退函数执行
            int count = pm.getBackStackEntryCount();
            // The top back-stack entry is looked up by its name as a tag. Its onBackPressed runs,
            // but that does not consume the key; the checks below still follow.
            if (count > 0) {
                FragmentManager.BackStackEntry current = pm.getBackStackEntryAt(count - 1);
                Fragment fragment = pm.findFragmentByTag(current.getName());
                if (fragment instanceof HotelFragmentBackable) {
                    ((HotelFragmentBackable) fragment).onBackPressed();
                }
            }

            // Held data is synced before deciding, so the hold attributes are updated even when
            // the fragment then consumes the key.
            syncHoldDataAttributes();
            if (detailFragment != null && detailFragment.isKeyDownEventConsumed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void logTrace(String key, Object value) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 22) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 22).accessFunc(22, new Object[]{key, value}, this);
            return;
        }
        // Hands the key and value straight to HotelActionLogUtil.logTrace.
        HotelActionLogUtil.logTrace(key, value);
    }

    @Override
    protected void onPause() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 23) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 23).accessFunc(23, new Object[0], this);
            return;
        }
        super.onPause();
        // The listener is released on every pause and again in onDestroy.
        if (releaseListener != null) {
            releaseListener.release();
        }
    }

    @Override
    protected void onDestroy() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 24) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 24).accessFunc(24, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Clears the sale-tag cache and ends the timing stat started in onCreate.
        HotelSaleTagHolder.clearCache();
        TimeStat.onDestroy(this);
        // Removes the callbacks registered in onResume and registerRnCallback, so none of them
        // reaches this page after it is closed.
        CtripEventCenter.getInstance().unregister("DETAIL_PRIME_EVENT_ID", "rn_enjoymember_button");
        // So are the bus's book and phone callbacks: with the page closed, they reach no page.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG");
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG");
        // The general RN message callback registered in registerRnCallback.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_MSG_TAG");
        if (releaseListener != null) {
            releaseListener.release();
        }
        // Saving the city must run before the price-history log below. That log dereferences
        // detailFragment without a check.
        cacheHotelCity();
        HotelListUtils.logHistoryPriceInfo(roomHistoryPriceLogs,
                "detail", detailFragment.mDetailCacheBean.getHotelId());
    }

    /**
     * Saves the hotel's city as the inquire page's city, only for pages opened from a URL with
     * isNeedSaveCityData set.
     */
    private void cacheHotelCity() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 25) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 25).accessFunc(25, new Object[0], this);
            return;
        }
        if (detailFragment == null) {
            return;
        }
        if (detailFragment.mDetailCacheBean == null) {
            return;
        }
        HotelDetailPageRequest pageRequest = detailFragment.mDetailCacheBean.getPageRequest();
        if(pageRequest == null) return ;
        if (!pageRequest.isFromUrl) {
            return;
        }
        if (!pageRequest.isNeedSaveCityData) {
            return;
        }
        // The bean's city id wins. A value of 0 falls back to the request's hotel city id.
        int cityId = detailFragment.mDetailCacheBean.getHotelCityId();
        if (cityId == 0) {
            cityId = pageRequest.hotelCityId;
        }
        HotelCity city = HotelDBUtils.getCityModelByCityId(cityId);
        if (city == null) {
            return;
        }
        // A city needs a positive id and a non-empty name to be saved.
        if (city.cityID <= 0 || TextUtils.isEmpty(city.cityName)) {
            return;
        }

        // The city fills both city fields, and a new advanced filter root is built from it, so the
        // inquire page starts from this city.
        HotelInquireMainCacheBean bean = new HotelInquireMainCacheBean();
        bean.cityModelForCityList = new HotelModelForCityList();
        bean.cityModelForCityList.cityModel = city;
        bean.cityModel = city;
        bean.hotelCommonFilterRoot = new HotelCommonAdvancedFilterRoot(city);

        // The overseas flag picks the cache key, the history table type and the record type.
        // Example: overseas gives "#KEY_GLOBAL#", 4151 and 1; otherwise "#KEY_INLNAD#", 4128 and
        // 0.
        boolean isGlobal = bean.isOverseasHotel();
        String memKey = isGlobal ? "#KEY_GLOBAL#" : "#KEY_INLNAD#";
        HotelInqireMemCache.getsInstance().cache(memKey, bean);
        HotelInquireUtils.saveAsyncHotelInquireRecordData(isGlobal, bean);

        int dbType = isGlobal ? 4151 : 4128;
        HotelCityDbUtils.insertHistoryOfHotelCityV2(dbType, bean.cityModelForCityList);
        HotelInquireUtils.saveHotelInquireRecordType(isGlobal ? 1 : 0);
    }

    /**
     * Compares the current dates with the dates held when the page opened. It then clears or
     * rewrites the matching attributes in H5HotelBusinessJob.
     */
    private void syncHoldDataAttributes() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 26) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 26).accessFunc(26, new Object[0], this);
            return;
        }
        FragmentManager fm = this.getSupportFragmentManager();
        // This local variable shadows the field; the fragment is looked up by tag here.
        HotelDetailBaseFragment detailFragment = (HotelDetailBaseFragment) fm.findFragmentByTag(peacockFragmentTag);
        if (detailFragment == null) {
            return;
        }

        HotelDetailWrapper detailModel = null;
        if (detailFragment instanceof HotelDetailPeaCockFragment) {
            HotelDetailPeaCockFragment tFrgment = (HotelDetailPeaCockFragment) detailFragment;
            detailModel = tFrgment.getViewData();
        }

        if (detailModel == null) {
            return;
        }

        Map<String, String> oldValues = detailModel.getHoldData();
        // With no held values there is nothing to compare, and nothing is written.
        if (oldValues == null || oldValues.size() <= 0) {
            return;
        }

        H5HotelBusinessJob businessJob = H5HotelBusinessJob.getInstance();

        detailModel.getRoomFilterRoot();
        String checkInDate = detailModel.getCheckInDate();
        String checkOutDate = detailModel.getCheckOutDate();
        String oldCheckInDate = oldValues.get("key_check_in_date");
        String oldCehckOutDate = oldValues.get("key_check_out_date");
        String options = oldValues.get("key_filter_options");
        StringBuilder nowFilterBuilder = new StringBuilder();
        StringBuilder oldFilterBulder = new StringBuilder();

        // Current and held values are compared as concatenated strings. A null held date is
        // appended as "null", which makes the strings differ.
        nowFilterBuilder.append(checkInDate).append(checkOutDate);
        oldFilterBulder.append(oldCheckInDate).append(oldCehckOutDate);
        if (!TextUtils.isEmpty(options)) {
            oldFilterBulder.append(options);
        }

        // Example: current "X"+"Y" against held "X"+"Y" with no options matches, and all three
        // attributes are cleared. With non-empty held options the strings differ, so the current
        // dates are written and the options key is left as it was.
        if (nowFilterBuilder.toString().equals(oldFilterBulder.toString())) {
            businessJob.putAttribute("key_check_in_date", null);
            businessJob.putAttribute("key_check_out_date", null);
            businessJob.putAttribute("key_filter_options", null);
        } else {
            businessJob.putAttribute("key_check_in_date", checkInDate);
            businessJob.putAttribute("key_check_out_date", checkOutDate);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 27) != null) {
            // The boolean is passed on as a Byte of 1 or 0.
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 27).accessFunc(27, new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus change logs the time since onCreate. Later changes just update
        // focusTime.
        boolean hasAppeared = focusTime >0;
        focusTime = System.currentTimeMillis();
        if (!hasAppeared)
        Log.d("performance", "onWindowFocusChanged:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + (focusTime - startTime));
    }

    private void handleAdultChildResult(Intent data) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 28) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 28).accessFunc(28, new Object[]{data}, this);
            return;
        }
        // Without a fragment the adult/child result is dropped.
        if (detailFragment == null) {
            return;
        }

        detailFragment.handleAdultChildRoomQuantitySelectResult(data);
    }

    @Override
    public String getSubChannel() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 29) != null) {
            return (String) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 29).accessFunc(29, new Object[0], this);
        }
        // The request's source tag is the sub-channel once the request is read; before that, the
        // superclass value is used.
        if (pageRequest != null) return pageRequest.sourceTag;
        return super.getSubChannel();
    }

    public float getWatchEdgeTopIgnore() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 31) != null) {
            return (float) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 31).accessFunc(31, new Object[0], this);
        }
        return 0.7f;
    }

    public float getWatchEdgeBottomIgnore() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 32) != null) {
            return (float) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 32).accessFunc(32, new Object[0], this);
        }
        return 0.01f;
    }

    /**
     * Only one listener is kept. A new one replaces the previous one without releasing it.
     */
    public void setReleaseListener(ReleaseListener releaseListener) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 30) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 30).accessFunc(30, new Object[]{releaseListener}, this);
            return;
        }
        this.releaseListener = releaseListener;
    }

    public Map<String, String> getWatchPageExtUserInfo() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 33) != null) {
            return (Map<String, String>) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 33).accessFunc(33, new Object[0], this);
        }
        // Returns null when either the fragment or its cache bean is missing.
        if (detailFragment != null && detailFragment.mDetailCacheBean != null)
            return HotelDetailViewUtils.buildTraceParams(detailFragment.mDetailCacheBean);
        return null;
    }

    public void clearTraceLogID() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 34) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 34).accessFunc(34, new Object[0], this);
            return;
        }
        if(detailFragment != null && detailFragment.mDetailCacheBean != null){
            // The trace log id is set to an empty string, not null.
            detailFragment.mDetailCacheBean.serviceTraceLogId = "";
        }
    }

    public HotelDetailWrapper getDetailCacheBean(){
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 35) != null) {
            return (HotelDetailWrapper) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 35).accessFunc(35, new Object[0], this);
        }
        // No null check here, so this relies on showDetailFragment having already set
        // detailFragment.
        return detailFragment.mDetailCacheBean;
    }

    public void setCurrentPageData() {

        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 36) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 36).accessFunc(36, new Object[0], this);
            return;
        }
        if (detailFragment == null) {
            return;
        }
        // mPageCacheBean now refers to the fragment's own bean. The next three lines copy that
        // bean's getter values into fields of the same object.
        mPageCacheBean = detailFragment.mDetailCacheBean;
        mPageCacheBean.checkInDate = detailFragment.mDetailCacheBean.getCheckInDate();
        mPageCacheBean.checkOutDate = detailFragment.mDetailCacheBean.getCheckOutDate();
        mPageCacheBean.setCityId(detailFragment.mDetailCacheBean.getHotelCityId());
    }

    public void sendServiceWhenGlobalDateChange() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 37) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 37).accessFunc(37, new Object[0], this);
            return;
        }
        // Needs mPageCacheBean, which setCurrentPageData sets, as well as the fragment and its
        // bean.
        if (detailFragment == null || mPageCacheBean == null || detailFragment.mDetailCacheBean == null) {
            return;
        }
        // The check dates are updated for the stored city id and the overseas flag before the room
        // list is requested again.
        updateCheckDate(mPageCacheBean.getCityId(), detailFragment.mDetailCacheBean.isOverseaHotel());
        detailFragment.sendRoomListService();
    }

    @Override
    public void addToken(String searchToken) {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 38) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 38).accessFunc(38, new Object[]{searchToken}, this);
            return;
        }
        super.addToken(searchToken);
    }

    protected String getCookiePageID() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 39) != null) {
            return (String) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 39).accessFunc(39, new Object[0], this);
        }
        return "detail";
    }

    public void onScreenShot() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 40) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 40).accessFunc(40, new Object[0], this);
            return;
        }
        // Logs the screenshot with the fragment's cache bean; nothing is logged without a
        // fragment.
        if(detailFragment != null){
            HotelLogUtil.e("setOnScreenShot","detail");
            HotelDetailViewUtils.logScreenshot(detailFragment.mDetailCacheBean);
        }
    }

    public void setOnScreenShot(){
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 41) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 41).accessFunc(41, new Object[0], this);
            return;
        }
        // Passes this activity to setHotelScreenShotListener.
        setHotelScreenShotListener(this);
    }

    private void checkDateValidity() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 42) != null) {
            ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 42).accessFunc(42, new Object[0], this);
            return;
        }
        // For the long/short-rent source tag the rent check-in date is validated instead of the
        // normal one.
        String checkInDate = pageRequest.checkInDate;
        if (!StringUtil.emptyOrNull(pageRequest.sourceTag) && "hotel_long_short_rent".equalsIgnoreCase(pageRequest.sourceTag)) {
            checkInDate = pageRequest.rentCheckInDate;
        }
        // The date is checked only when the hotel city id is positive. An invalid date shows the
        // date error popup and logs a dev trace with the request's normal check-in and check-out
        // dates.
        if (pageRequest != null && pageRequest.hotelCityId > 0 && !HotelDoubleCalenarUtils.isValidDate(pageRequest.hotelCityId, checkInDate, pageRequest.isTodayBeforeDawn)) {
            HotelUtils.popupDateErrors(this, "");
            Map<String, Object> params = new HashMap<>();
            params.put("checkindate", pageRequest.checkInDate);
            params.put("checkoutdate", pageRequest.checkOutDate);
            params.put("cityid", pageRequest.hotelCityId);
            HotelActionLogUtil.logDevTrace("o_hotel_date_expired", params);
        }
    }

    public String createPopLayerUrl() {
        if(ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 43) != null) {
            return (String) ASMUtils.getInterface("7c867038b8b10fb5daaee73a5169c820", 43).accessFunc(43, new Object[0], this);
        }
        // Env.isFAT() picks which of the two base addresses is used. The pagecode parameter is the
        // overseas code only when the fragment's bean reports an overseas hotel, and the inland
        // code otherwise, including when the fragment or bean is missing.
        if(Env.isFAT()){
            return "https://hotels-game.fat.test.example/webapp/hotel/hotelgame/activitypage?pagecode="
                    +((detailFragment != null) &&(detailFragment.mDetailCacheBean != null) && detailFragment.mDetailCacheBean.isOverseaHotel() ? "hotel_oversea_detail" : "hotel_inland_detail");
        }else{
            return "https://m.travel.example/webapp/hotel/hotelgame/activitypage?pagecode="
                    +((detailFragment != null ) &&(detailFragment.mDetailCacheBean != null )&& detailFragment.mDetailCacheBean.isOverseaHotel() ? "hotel_oversea_detail" : "hotel_inland_detail");
        }
    }

    /**
     * Callback that onPause and onDestroy invoke on the listener set through setReleaseListener.
     */
    public interface ReleaseListener {
        public void release();
    }

}
