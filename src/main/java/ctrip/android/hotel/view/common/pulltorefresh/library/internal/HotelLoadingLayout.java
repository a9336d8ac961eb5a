package ctrip.android.hotel.view.common.pulltorefresh.library.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The loading area that appears at the start or end of a pull-to-refresh view while it is
 * pulled; it tells its {@link IRotateLoadingAction} which state the pull is in.
 */
public class HotelLoadingLayout extends FrameLayout {

    /** What the page shows in each state of a pull. */
    public interface IRotateLoadingAction {
        void pullToRefreshAction();

        void releaseToRefreshAction();

        void refreshingAction();

        void resetAction();
    }

    private IRotateLoadingAction action;

    public HotelLoadingLayout(Context context) {
        super(context);
    }

    public void setIRotateLoadingAction(IRotateLoadingAction action) {
        this.action = action;
    }

    /** Pulled, not yet far enough to refresh. */
    public void pullToRefresh() {
        if (action != null) {
            action.pullToRefreshAction();
        }
    }

    /** Pulled far enough: letting go refreshes. */
    public void releaseToRefresh() {
        if (action != null) {
            action.releaseToRefreshAction();
        }
    }

    public void refreshing() {
        if (action != null) {
            action.refreshingAction();
        }
    }

    public void reset() {
        if (action != null) {
            action.resetAction();
        }
    }
}
