package ctrip.android.hotel.detail.view.base.peacock.comment;

import android.view.View;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.view.base.peacock.PeacockDateBar;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * Stay bar of the header shown while the room-quantity switch is on: the check-in and check-out
 * dates and nights of the stay, drawn by a date bar on the attached header view.
 */
public class StayInfoBar {
    private final PeacockDateBar dateBar = new PeacockDateBar(false);
    private View rootView;

    public void setFragment(Fragment fragment) {
        dateBar.setFragment(fragment);
    }

    public void attachView(View rootView) {
        this.rootView = rootView;
    }

    /** Draws the wrapper's stay on the attached view; nothing before attachView. */
    public void bindWrapper(HotelDetailWrapper wrapper) {
        if (rootView == null || wrapper == null) {
            return;
        }
        dateBar.bindView(rootView, wrapper.isPickMode());
        dateBar.bindData(wrapper);
    }
}
