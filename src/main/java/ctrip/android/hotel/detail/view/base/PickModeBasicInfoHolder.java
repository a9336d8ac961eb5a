/*
 * Header module for pick mode: initView finds the content and upload-image views under the root
 * view, and applyPickMode hides the upload view. bindWrapper and refreshLayout both apply that
 * hiding again, so the upload view stays gone whichever of them runs last. List binding, layout
 * and touch hooks do nothing beyond that. Date and coupon updates only store the wrapper, while
 * emergency updates go to the base module's notice request.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * Basic-info header of the pick mode page: the header image area (layout 1006829725) without
 * photo upload, since a room is only picked here.
 */
public class PickModeBasicInfoHolder extends HotelDetailBaseModule {

    private Fragment fragment;
    private View contentView;
    private View uploadImageView;
    private HotelDetailWrapper wrapper;

    @Override
    public void initView() {
        // Without a root view both fields stay null, so applyPickMode does nothing and
        // getContentView returns the null root.
        if (getRootView() == null) {
            return;
        }
        contentView = getRootView().findViewById(1007026675);
        uploadImageView = getRootView().findViewById(1007026677);
    }

    @Override
    public void applyPickMode() {
        // The null check lets applyPickMode run before initView, or after initView found no upload
        // view.
        if (uploadImageView != null) {
            uploadImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        // Falls back to the whole root view when initView found no content view.
        return contentView != null ? contentView : getRootView();
    }

    @Override
    public void bindListView(ListView target) {
    }

    @Override
    public void refreshLayout() {
        applyPickMode();
    }

    @Override
    public void onTouchEvent(MotionEvent ev, boolean consumed) {
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void bindWrapper(HotelDetailWrapper wrapper) {
        this.wrapper = wrapper;
        // Hiding again on each bind means the upload view stays gone even if the views were only
        // found after an earlier call.
        applyPickMode();
    }

    @Override
    public void updateDates(HotelDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void updateEmergency(HotelDetailWrapper wrapper) {
        // Unlike the date and coupon updates, this one does not store the wrapper.
        requestEmergencyNotice(wrapper, false);
    }

    @Override
    public void updateCoupon(HotelDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
