package ctrip.android.hotel.detail.view.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * The jump-to-list bubble over the page header. The page shows it when the wrapper asks for it
 * and hides it for good (cancelled) once the room list has loaded; a tap on it dismisses it.
 */
public class DetailHeaderHolder {

    private Fragment fragment;
    private HotelDetailWrapper wrapper;
    private View anchorView;
    private boolean cancelled;

    public void reset() {
        cancelled = false;
        if (anchorView != null) {
            anchorView.setOnClickListener(null);
        }
        anchorView = null;
    }

    public void bind(Fragment fragment, HotelDetailWrapper wrapper) {
        this.fragment = fragment;
        this.wrapper = wrapper;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** Nothing shows once cancelled, without an anchor, or when the page is gone. */
    public void show() {
        if (cancelled || anchorView == null || fragment == null || fragment.getActivity() == null
                || wrapper == null || !wrapper.needShowJumpToListBubble()) {
            return;
        }
        anchorView.setVisibility(View.VISIBLE);
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void hide() {
        if (anchorView != null) {
            anchorView.setVisibility(View.GONE);
        }
    }
}
