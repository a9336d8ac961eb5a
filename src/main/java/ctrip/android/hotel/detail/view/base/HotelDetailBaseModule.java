/*
 * Base class for a hotel detail header module. Subclasses supply the content view, the fragment
 * and the bind/update steps, while the base keeps the attached root view, an emergency notice
 * presenter and a hint hider. The page-facing calls below forward by default to those abstract
 * steps. The presenter exists only if attachView runs after the fragment has an activity, and
 * requestEmergencyNotice does nothing without it.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.view.UI.list.HotelEmergencyNoticePresenter;
import ctrip.foundation.util.StringUtil;

public abstract class HotelDetailBaseModule {

    /**
     * Set only by attachView, so getRootView and getTitleView return null before the first attach.
     */
    private View rootView;
    private HotelEmergencyNoticePresenter emergencyNoticePresenter;
    private HintTargetHider hintHelper;

    public View getRootView() {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 2) != null) { // isSupport
            return (View) ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 2).accessFunc(2, new Object[0], this);
        }
        return rootView;
    }

    /**
     * 获取根 view
     * @return
     */
    public abstract View getContentView();

    public abstract void bindListView(ListView target);

    public abstract void refreshLayout();

    public abstract void onTouchEvent(MotionEvent ev, boolean consumed);

    public abstract void setFragment(Fragment fragment);
    public abstract Fragment getFragment();

    public abstract void bindWrapper(HotelDetailWrapper wrapper);
    public abstract void updateDates(HotelDetailWrapper wrapper);
    public abstract void updateEmergency(HotelDetailWrapper wrapper);
    public abstract void updateCoupon(HotelDetailWrapper wrapper);

    public void attachView(View contentView) {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 1) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 1).accessFunc(1, new Object[]{contentView}, this);
            return;
        }
        // The root is replaced on every call, but the presenter is built only once, on the first
        // call that finds an activity; it stays tied to the content view of that call.
        rootView = contentView;
        /** 初始化急通知模块*/
        if (emergencyNoticePresenter == null && getFragment() != null && getFragment().getActivity() != null) {
            emergencyNoticePresenter = new HotelEmergencyNoticePresenter(getFragment().getActivity(), contentView,
                    906559939,
                    1007026753, true);
        }
    }

    /**
     * As with onResume, onPause and onDestroy, the default only hands off to a registered
     * replacement and otherwise does nothing.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 5) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 5).accessFunc(5, new Object[]{view, new Integer(scrollState)}, this);
        }
    }

    /***
     * 请求 紧急通知
     * @param wrapper
     */
    public void requestEmergencyNotice(HotelDetailWrapper wrapper, boolean isPrivateHotel) {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 3) != null) { // isSupport
            // The boolean argument is handed over boxed as a Byte of 1 or 0.
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 3).accessFunc(3, new Object[]{wrapper, new Byte(isPrivateHotel ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (emergencyNoticePresenter == null || wrapper == null) {
            return;
        }
        // The city comes from the local city database; if the hotel city id has no entry, no
        // request is sent.
        HotelCity city = HotelDBUtils.getCityModelByCityId(wrapper.getHotelCityId());
        if (city != null) {
            emergencyNoticePresenter.sendEmergencyNoticeRequest(wrapper.isOverseaHotel(),
                    wrapper.getHotelCityId(), city.provinceId, city.districtID, city.countryID);
        }
    }

    public void applyHintText(String text) {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 4) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 4).accessFunc(4, new Object[]{text}, this);
            return;
        }
        // The hider is created once over the root current at that time, so a later attachView with
        // a new root leaves it hiding the child of the old root.
        if (rootView != null && !StringUtil.emptyOrNull(text)) {
            if (hintHelper == null) {
                hintHelper = new HintTargetHider(rootView);
            }
            hintHelper.hideForText(text);
        }
    }

    public void onResume() {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 6) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 6).accessFunc(6, new Object[0], this);
        }
    }

    public void onPause() {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 7) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 7).accessFunc(7, new Object[0], this);
        }
    }
    public void onDestroy() {
        if (ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 8) != null) { // isSupport
            ASMUtils.getInterface("95819673a66440f70cd97b8140c43ad4", 8).accessFunc(8, new Object[0], this);
        }
    }

    // The page holds its basic-info header through this base and calls the members below; a
    // subclass overrides the ones its header has parts for, the others leave the header as it is.
    private boolean pickMode;

    /**
     * The flag is only stored here; the default applyPickMode does nothing with it.
     */
    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public boolean isPickMode() {
        return pickMode;
    }

    /** The view whose scrolling out of sight brings in the title bar's title. */
    public View getTitleView() {
        return getRootView();
    }

    /** The header content that the title bar measures while the list scrolls. */
    public View getBasicInfoView() {
        return getContentView();
    }

    /** First bind of the header with the page data. */
    public void bindBasicInfo(HotelDetailWrapper wrapper, boolean fromList) {
        bindWrapper(wrapper);
    }

    /** Rebinds the header once the full hotel detail has arrived. */
    public void bindHotelDetail(HotelDetailWrapper wrapper) {
        // Rebinds first, then requests the emergency notice with the private-hotel argument set to
        // true.
        bindWrapper(wrapper);
        requestEmergencyNotice(wrapper, true);
    }

    /** Stay dates or room quantity changed. */
    public void refreshBasicInfo(HotelDetailWrapper wrapper) {
        updateDates(wrapper);
    }

    /** The room list and prices were refreshed. */
    public void updateBasicInfo(HotelDetailWrapper wrapper) {
        updateEmergency(wrapper);
    }

    /** Coupons and other extra info under the header. */
    public void bindExtraInfo(HotelDetailWrapper wrapper) {
        updateCoupon(wrapper);
    }

    public void refreshTravelTime(HotelDetailWrapper wrapper) {
    }

    public void applyPickMode() {
    }

    public void showSuperStarLevelImage(String imageUrl) {
    }

    public void initView() {
    }

}
