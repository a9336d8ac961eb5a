/*
 * Drives the detail page header through one of two delegates: CheckInInfoBinder when
 * HotelCookieBusiness.isHourRoomCookie() is true, and RoomDatePanel otherwise. Callers call
 * bindFragment and bindView first, because the delegates and both spacing views come from them,
 * then bindData or applyDetailMode, and updateData for later refreshes. The cookie is checked
 * again on every call, so a change between calls switches which delegate gets the data. Most
 * methods first offer the call to ASMUtils under their key.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.peacock.RoomDatePanel;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.foundation.util.DeviceUtil;

public class HotelDetailHeaderController {
    private final RoomDatePanel peacockDelegate = new RoomDatePanel();
    /**
     * Package-visible, unlike the other delegate, so classes in this package can reach it.
     */
    final CheckInInfoBinder hourRoomDelegate = new CheckInInfoBinder();
    /**
     * Set in bindView; null before that or when the id is absent, which the padding helpers and
     * isTitleBarVisible check.
     */
    private View topPaddingView;
    private View marginView;

    public HotelDetailHeaderController() {
    }

    public void bindFragment(Fragment fragment) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 1) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        hourRoomDelegate.setFragment(fragment);
        peacockDelegate.setFragment(fragment);
    }

    public void bindView(View rootView) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 2) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 2).accessFunc(2, new Object[]{rootView}, this);
            return;
        }
        peacockDelegate.bindRootView(rootView);
        hourRoomDelegate.bindView(rootView);
        topPaddingView = rootView.findViewById(906559751);
        marginView = rootView.findViewById(906559752);
    }

    public void bindData(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 3) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 3).accessFunc(3, new Object[]{detailWrapper}, this);
            return;
        }
        if (HotelCookieBusiness.isHourRoomCookie()) {
            hourRoomDelegate.bindData(detailWrapper);
        } else {
            peacockDelegate.bindData(detailWrapper);
            // Only the RoomDatePanel path sets top padding to 0 dp and an 8 dp margin; the
            // hour-room path leaves both as laid out.
            setTopPadding(DeviceUtil.getPixelFromDip(0.0f));
            setBottomMargin(8);
        }
    }

    private void setTopPadding(int topPadding) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 4) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 4).accessFunc(4, new Object[]{topPadding}, this);
            return;
        }
        if (topPaddingView != null)
            topPaddingView.setPadding(0, topPadding, 0, 0);
    }

    private void setBottomMargin(float bottomMargin) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 5) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 5).accessFunc(5, new Object[]{bottomMargin}, this);
            return;
        }
        if (marginView != null) {
            // The cast expects LinearLayout parameters. The dp value goes to topMargin and is
            // turned into pixels here, so 8 becomes 8 dp.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) marginView.getLayoutParams();
            lp.topMargin = DeviceUtil.getPixelFromDip(bottomMargin);
            marginView.setLayoutParams(lp);
        }
    }

    public void updateData(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 6) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 6).accessFunc(6, new Object[]{detailWrapper}, this);
            return;
        }
        if (HotelCookieBusiness.isHourRoomCookie()) {
            hourRoomDelegate.bindData(detailWrapper);
        } else {
            // A refresh only updates the guest count on the panel, not the full bind done in
            // bindData.
            peacockDelegate.bindGuestQuantity(detailWrapper);
        }
    }

    public void setPeacockVisibility(boolean isLoaded) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 7) != null) {
            ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 7).accessFunc(7, new Object[]{new Byte(isLoaded ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (peacockDelegate != null) {
            peacockDelegate.setHasLoaded(isLoaded);
        }
    }

    /**
     * @return true 使用钟点房模式
     * false 使用peacock模式
     */
    public boolean applyDetailMode(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 8) != null) {
            return (boolean) ASMUtils.getInterface("ff9ccc53cb4058b117b2fd7970f8aeb7", 8).accessFunc(8, new Object[]{detailWrapper}, this);
        }
        // The hour-room mode is checked before the flagship check. A flagship hotel returns false
        // without binding the panel, and no path here changes the spacing views.
        if (HotelCookieBusiness.isHourRoomCookie()) {
            hourRoomDelegate.bindData(detailWrapper);
            return true;
        }
        if (detailWrapper.isFlagShipStoreHotel()) {
            return false;
        }
        peacockDelegate.bindData(detailWrapper);
        return false;
    }

    /** Whether the header part under the title bar is on screen, so the title bar shows over it. */
    public boolean isTitleBarVisible() {
        // False before bindView; isShown also needs the view attached and every ancestor visible.
        return topPaddingView != null && topPaddingView.isShown();
    }

    /** The luxury room recommendation stands in the header's top area; going to the rooms hides it. */
    public void hideLuxRecommend() {
        if (topPaddingView != null) {
            // GONE removes it from layout, so isTitleBarVisible then returns false; nothing in
            // this class shows it again.
            topPaddingView.setVisibility(View.GONE);
        }
    }
}
