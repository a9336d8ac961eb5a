package ctrip.android.hotel.view.common.pulltorefresh.library.internal;

import android.content.Context;

/**
 * The loading area at the side of a horizontally pulled view; letting go after a far enough pull
 * is told to its {@link OnReleaseListener}.
 */
public class HotelLoadinghorizontalLayout extends HotelLoadingLayout {

    /** Told when a horizontal pull far enough to refresh is let go. */
    public interface OnReleaseListener {
        void onRelease();
    }

    public HotelLoadinghorizontalLayout(Context context) {
        super(context);
    }
}
