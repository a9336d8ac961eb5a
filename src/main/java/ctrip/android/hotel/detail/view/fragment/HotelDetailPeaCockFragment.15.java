package ctrip.android.hotel.detail.view.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.AdultChildRoomModule;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.CreditPurchaseModule;
import ctrip.android.hotel.detail.view.businessModule.RoomQuantityModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyOrSameBrandModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.dispatch.url.HotelStaticUrlManager;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.storage.cookie.HotelCookieBusiness;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.inquire.HotelTravelParentingScenesTipFragment;
import ctrip.android.hotel.view.UI.inquire.NewCustomerHotelTipFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.android.hotel.view.common.widget.toasty.ToastManagerListModel;
import ctrip.android.hotel.viewmodel.CreditPurchaseEvent;
import ctrip.android.hotel.viewmodel.PriceDescriptionDialogEvent;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hotel detail fragment that hosts the room list and its business modules, listens for
 * credit-purchase and price-dialog events on the main thread, and shows the nearby-hotel and
 * new-customer tips at the bottom of the page.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
        AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback
        , HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    private ResponseHandler messageHandler;
    /**
     * Stays 0 until the nearby-hotel toast has been shown, then becomes -1. The new-customer tip
     * needs 0, and the back-to-top button needs -1 or below.
     */
    private int checkInIndex;

    private HashMap<String, BusinessModuleBase> moduleMap;
    private View backToTopView;
    /**
     * Set before the new-customer tip's config is read, so that tip is scheduled at most once per
     * fragment, even if reading the config fails.
     */
    private boolean isFireflyShown;

    /**
     * Holds the last toast this fragment showed, whether the nearby toast or the new-customer tip.
     */
    private HotelCustomToast customToast;

    private HotelDetailPageRequest pageRequest;

    private DetailPresenter roomListPresenter;

    private PinnedHeaderCtripBottomRefreshListView listView;

    private ForegroundCallbacks.Listener foregroundListener;

    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditPurchaseHiddenRequest(CreditPurchaseEvent event) {
        // When getInterface returns an object, the call is handed to it and the rest of the body
        // is skipped. Every method below starts with the same check.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 242) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 242).accessFunc(242, new Object[]{event}, this);
            return;
        }
        // Only events that mark the section hidden are acted on. Other credit-purchase events are
        // ignored.
        if (event == null || !event.isHidden) return;
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The instanceof test also rejects a null lookup, so no module means nothing happens.
        if (BusinessModuleBase.findModule(moduleMap, CreditPurchaseModule.class.getName()) instanceof CreditPurchaseModule) {
            CreditPurchaseModule module = (CreditPurchaseModule) BusinessModuleBase.findModule(moduleMap, CreditPurchaseModule.class.getName());//通过模块名字获取模块对象
            if (module != null)
                module.onCreditPurchaseHidden();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAllSubRoomRequest(PriceDescriptionDialogEvent event) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 243) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 243).accessFunc(243, new Object[]{event}, this);
            return;
        }
        if (event == null)
            return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Every subscriber receives the event, so it is applied only when it was posted from this
        // fragment's own activity.
        if (event.basicRoomViewModel != null && event.context == getActivity()) {
            applyBasicRoom(event.basicRoomViewModel);
        }
    }

    public void anchorDetailTop() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 244) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 244).accessFunc(244, new Object[0], this);
            return;
        }
        // Scrolls back to the first row and hides the back-to-top button, since the user is now at
        // the top.
        listView.setSelection(0);
        backToTopView.setVisibility(View.GONE);
    }

    private void showNearbyTipIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 245) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 245).accessFunc(245, new Object[0], this);
            return;
        }
        // Returns unless the page was opened from a URL scheme, has no page request, or came from
        // one of the three search source tags. The same test appears in updateNearbyTipVisibility
        // and hasNearbyOrSameBrandHotel, and all three must stay in step.
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return;
        // A nearby toast that is actually shown sets checkInIndex to -1, so it appears at most
        // once. If no view is built, the index stays 0 and a later call can try again.
        if (checkInIndex == 0) {
            WiseHotelInfoViewModel wiseHotelInfoViewModel = handleNearByTip();
            if (wiseHotelInfoViewModel != null) {
                View view = getToastView(wiseHotelInfoViewModel);
                if (view != null) {
                    showHotelDetailEncourageToast(view);
                    checkInIndex = -1;
                }
            }
        }
    }

    public WiseHotelInfoViewModel handleNearByTip() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 246) != null) {
            return (WiseHotelInfoViewModel) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 246).accessFunc(246, new Object[0], this);
        }
        if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
            return null;
        }
        // A nearby hotel of the same type is preferred. The first same-brand hotel is used only
        // when that list is empty.
        WiseHotelInfoViewModel wiseHotelInfoViewModel = mDetailCacheBean != null && !mDetailCacheBean.isSameTypeHotelEmpty() ?
                mDetailCacheBean.getNearSimilarTypeHotelList().get(0) : null;
        wiseHotelInfoViewModel = (mDetailCacheBean != null && !mDetailCacheBean.isSameBrandHotelEmpty() && wiseHotelInfoViewModel == null) ?
                mDetailCacheBean.getSameBrandHotelList().get(0) : wiseHotelInfoViewModel;
        if (wiseHotelInfoViewModel == null) {
            return null;
        }
        if (getActivity() == null) {
            return null;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        // Gives no tip when another back-stack entry is on top. The name of the top entry is used
        // as a fragment tag for this check.
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            String topStackName = fm.getBackStackEntryAt(count - 1).getName();
            if (fm.findFragmentByTag(topStackName) != this) {
                return null;
            }
        }
        // Also gives no tip when this activity is not the one in the foreground.
        if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
            return null;
        }
        return wiseHotelInfoViewModel;
    }

    public View getToastView(WiseHotelInfoViewModel wiseHotelInfoViewModel) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 247) != null) {
            return (View) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 247).accessFunc(247, new Object[]{wiseHotelInfoViewModel}, this);
        }
        View view = View.inflate(getActivity(), 1006829597, null);
        ImageView imageView = view.findViewById(R.id.iv_hotel_nearby_toast_pic);
        CtripImageLoader.getInstance().displayImage(wiseHotelInfoViewModel.hotelBasicInfo.hotelURL, imageView);
        // Returns null when the fragment has no activity.
        if (getActivity() == null) {
            return null;
        }
        return view;
    }

    public void showHotelDetailEncourageToast(final View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 248) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 248).accessFunc(248, new Object[]{view}, this);
            return;
        }
        final ToastManagerListModel toastModel = ToastManager.getInstance().getToastManagerListModel("toast_detail_bottom");
        // The toast is queued in the "toast_detail_bottom" slot for 4500 ms. The runnable runs
        // only when the manager lets it show.
        ToastManager.getInstance().registerShowToast(toastModel, "encourageToast", 4500, new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("a6e7ca05888604d447fe791839e8efee", 1) != null) {
                    ASMUtils.getInterface("a6e7ca05888604d447fe791839e8efee", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if (getContext() == null)
                    return;
                toastModel.startTime = System.currentTimeMillis();
                // The slot's window is the start time plus 4500 ms. For example, a start of 1000
                // gives a completion time of 5500.
                toastModel.completeTime = toastModel.startTime + 4500L;
                final HotelCustomToast customToast = new HotelCustomToast(getContext(), view);
                customToast.setBackGroundDrawable(1006764050);
                // Centred horizontally and lifted 68dp above the bottom edge.
                customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68.0F));
                customToast.setDuration(4000);
                customToast.show();
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("a3056390d2a367abf14d1f19fa09ec2d", 1) != null) {
                            ASMUtils.getInterface("a3056390d2a367abf14d1f19fa09ec2d", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        // A tap scrolls to the nearby/same-brand list, logs the tap, and dismisses
                        // the toast at once without animation.
                        anchorNearbyOrSameBrandList();
                        HotelActionLogUtil.logCode("c_jumpto_nearby_hotel");
                        customToast.hideWithOutAnimation();
                    }
                });

                HotelDetailPeaCockFragment.this.customToast = customToast;
            }
        });

    }

    private void updateNearbyTipVisibility(int currentFirstVisibleItem) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 249) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 249).accessFunc(249, new Object[]{new Integer(currentFirstVisibleItem)}, this);
            return;
        }
        if (backToTopView == null)
            return;
        // The button is hidden first, so every early return below leaves it hidden.
        backToTopView.setVisibility(View.GONE);

        // The button can only appear after the nearby toast has been shown (index -1) and when at
        // least one nearby or same-brand hotel exists.
        if (checkInIndex > -1 || (mDetailCacheBean.isSameTypeHotelEmpty()
                && mDetailCacheBean.isSameBrandHotelEmpty())) {
            return;
        }
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return;

        AdapterInfo nearbyOrSameInfo = getNearbyOrSameBrandAdapterInfo();
        // Shows the button from one row above the section onward. For example, with startIndex 12
        // it appears once the first visible item is 11 or more.
        if (backToTopView != null && nearbyOrSameInfo != null && currentFirstVisibleItem >= (nearbyOrSameInfo.startIndex - 1)) {
            backToTopView.setVisibility(View.VISIBLE);
        } else if (backToTopView != null) {
            backToTopView.setVisibility(View.GONE);
        }
    }

    public void anchorNearbyOrSameBrandList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 250) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 250).accessFunc(250, new Object[0], this);
            return;
        }
        // Does nothing when the nearby/same-brand module has no adapter entry.
        AdapterInfo adapterInfo = getAdapterInfoByModule(NearbyOrSameBrandModule.class.getName());
        if (adapterInfo != null)
            selectAdapterInfo(adapterInfo, 0);
    }

    private boolean hasNearbyOrSameBrandHotel() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 251) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 251).accessFunc(251, new Object[0], this);
        }
        if (mDetailCacheBean != null && mDetailCacheBean.isFlagShipStoreHotel()) {
            return false;
        }
        // Picks a candidate the same way as handleNearByTip, but skips its back-stack and
        // foreground checks. It answers only whether the nearby toast could apply.
        WiseHotelInfoViewModel wiseHotelInfoViewModel = mDetailCacheBean != null && !mDetailCacheBean.isSameTypeHotelEmpty() ?
                mDetailCacheBean.getNearSimilarTypeHotelList().get(0) : null;
        wiseHotelInfoViewModel = (mDetailCacheBean != null && !mDetailCacheBean.isSameBrandHotelEmpty() && wiseHotelInfoViewModel == null) ?
                mDetailCacheBean.getSameBrandHotelList().get(0) : wiseHotelInfoViewModel;
        if (wiseHotelInfoViewModel == null) {
            return false;
        }
        if (!mDetailCacheBean.isFromURLScheme() && pageRequest != null && !"SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                && !"SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag))
            return false;
        return true;
    }

    private void showNewCustomerTipDelayed() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 252) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 252).accessFunc(252, new Object[0], this);
            return;
        }
        // Luxury hotels, a nearby toast already shown, or an earlier call all skip the tip.
        if (mDetailCacheBean.isHighStarLuxHotel() || checkInIndex != 0 || isFireflyShown)
            return;
        isFireflyShown = true;
        String promotion;
        int showTime = 0;
        try {
            // The remark ID depends on whether the hotel is overseas. The same IDs are read again
            // when the tip fragment opens.
            JSONObject jsonObject = new JSONObject(HotelCacheableDB.instance().getRemarkSpecialOfferByID(mDetailCacheBean.isOverseaHotel() ? 152343 : 152043));
            promotion = jsonObject.optString("title");
            showTime = jsonObject.optInt("time");
            // A negative "time" counts as 0. A missing "time" also gives 0, so the tip is posted
            // with no delay.
            if (showTime < 0) showTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable config ends here, and isFireflyShown stays true.
            return;
        }
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("93f33f37e10869e2b14b316f34700e33", 1) != null) {
                    ASMUtils.getInterface("93f33f37e10869e2b14b316f34700e33", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Checked when the delay ends, not when it is scheduled, so the nearby toast
                // always takes priority over this tip.
                if (hasNearbyOrSameBrandHotel())
                    return;

                // only inland new customers get this tip
                boolean isNewCustomer = !mDetailCacheBean.isOverseaHotel() ? HotelCookieBusiness.isInlandNewCustomerCookie() : false;
                if (!isNewCustomer)
                    return;

                // Same checks as handleNearByTip: skip when another back-stack entry is on top or
                // this activity is not in the foreground.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                if (count > 0) {
                    String topStackName = fm.getBackStackEntryAt(count - 1).getName();
                    if (fm.findFragmentByTag(topStackName) != HotelDetailPeaCockFragment.this) {
                        return;
                    }
                }
                if (CtripBaseApplication.getInstance().getCurrentActivity() != getActivity()) {
                    return;
                }
                View view = View.inflate(getActivity(), 906166613, null);
                ImageView imageView = view.findViewById(R.id.iv_new_customer_toast_pic);
                CtripImageLoader.getInstance().displayImage(HotelStaticUrlManager.getInstance().getUrl("hotel_tip_image"), imageView);
                TextView tvPromotion = view.findViewById(R.id.tv_new_customer_toast_title);
                // With an empty title, the layout's own text is kept.
                if (!StringUtil.emptyOrNull(promotion))
                    tvPromotion.setText(promotion);

                HotelCustomToast customToast = new HotelCustomToast(getContext(), view);
                customToast.setBackGroundDrawable(906101258);
                customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(getContext(), 68.0F));
                customToast.setDuration(5000);
                customToast.show();
                HotelDetailPeaCockFragment.this.customToast = customToast;

                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("d97064bb65b081073d4840eec1b79367", 1) != null) {
                            ASMUtils.getInterface("d97064bb65b081073d4840eec1b79367", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        showNewCustomerTipFragment();
                    }
                });

            }
        }, showTime * 1000);
    }

    private void showNewCustomerTipFragment() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 253) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 253).accessFunc(253, new Object[0], this);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Nothing opens when the config has no entries.
        List<NewCustomerHotelTipFragment.HotelTipEntry> tipEntryList = NewCustomerHotelTipFragment.HotelTipEntry.parseList(HotelCacheableDB.instance().getRemarkSpecialOfferByID(mDetailCacheBean.isOverseaHotel() ? 152343 : 152043));
        if (tipEntryList == null || tipEntryList.isEmpty())
            return;

        NewCustomerHotelTipFragment fragment = NewCustomerHotelTipFragment.newInstance(tipEntryList);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            String tag = NewCustomerHotelTipFragment.class.getSimpleName();
            // The tag lookup stops a second copy from opening on repeated taps.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                // Added over the activity content and put on the back stack, so Back closes it.
                // commitAllowingStateLoss avoids an exception when the commit comes after state is
                // saved, but the transaction can then be lost.
                trans.add(android.R.id.content, fragment, tag);
                trans.addToBackStack(tag);
                trans.commitAllowingStateLoss();
            }
        }
    }

    private void showTravelParentingTipFragment() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 254) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 254).accessFunc(254, new Object[0], this);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Travel is checked before parenting. When neither applies, ID 0 is looked up.
        int scenesId = 0;
        if (HotelUtils.isTravelPurpose()) {
            scenesId = 154030;
        } else if (HotelUtils.isParentingPurpose()) {
            scenesId = 154031;
        }
        List<HotelTravelParentingScenesTipFragment.HotelTipEntry> tipEntryList = HotelTravelParentingScenesTipFragment.HotelTipEntry.parseList(HotelCacheableDB.instance().getRemarkSpecialOfferByID(scenesId));
        if (tipEntryList == null || tipEntryList.isEmpty())
            return;

        HotelTravelParentingScenesTipFragment fragment = HotelTravelParentingScenesTipFragment.newInstance(tipEntryList);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            String tag = HotelTravelParentingScenesTipFragment.class.getSimpleName();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.add(android.R.id.content, fragment, tag);
                trans.addToBackStack(tag);
                trans.commitAllowingStateLoss();
            }
        }
    }

    public void bindNewRoomQuantityAndAdultChildRoomListModule(GroupListAdapter adapter) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 255) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 255).accessFunc(255, new Object[]{adapter}, this);
            return;
        }
        // A null adapter binds neither module.
        if (adapter == null)
            return;
        // The adult/child module is bound before the room-quantity module.
        bindModule(AdultChildRoomModule.class.getName(), adapter);
        bindModule(RoomQuantityModule.class.getName(), adapter);
    }

    private AdapterInfo getRoomQuantityAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 256) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 256).accessFunc(256, new Object[0], this);
        }
        BusinessModuleBase businessModule = BusinessModuleBase.findModule(moduleMap, RoomQuantityModule.class.getName());
        if (businessModule instanceof RoomQuantityModule)
            return ((RoomQuantityModule) businessModule).getAdapterInfo();
        // Null when the module is missing or is not a RoomQuantityModule.
        return null;
    }
}
