/*
 * Adds a header to the hotel detail list that shows either a StayInfoBar or a PeacockDateBar,
 * chosen by HotelDetailViewUtils.isShipRoomQuantityOn. onCreateHeaderView inflates the matching
 * layout once and caches it. handleHeader reads the same switch to pick which holder to create
 * lazily, attach to the header and bind with the detail wrapper. The header is marked to show even
 * when empty. Each method first defers to a handler registered through ASMUtils for its index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.peacock.PeacockDateBar;
import ctrip.android.hotel.detail.view.base.peacock.comment.StayInfoBar;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class PeacockModule extends HotelDetailModule {
    private PeacockDateBar peacockHolder;
    private StayInfoBar peacockFlagHolder;
    /**
     * Inflated once and reused; the switch value at first inflation fixes its layout.
     */
    private View headerView;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("eacbfee7ac6f716e0171ccacb311ac76", 1) != null) {
            ASMUtils.getInterface("eacbfee7ac6f716e0171ccacb311ac76", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("eacbfee7ac6f716e0171ccacb311ac76", 2) != null) {
            ASMUtils.getInterface("eacbfee7ac6f716e0171ccacb311ac76", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if(isDetached()) return;
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 1) != null) {
                    return (View) ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 1).accessFunc(1, new Object[0], this);
                }
                if (headerView == null) {
                    // When the switch is on, the flag layout serves StayInfoBar; when it is off,
                    // the plain layout serves PeacockDateBar.
                    if (HotelDetailViewUtils.isShipRoomQuantityOn()) {
                        headerView = View.inflate(getActivity2(), R.layout.detail_peacock_flag_layout, null);
                    } else {
                        headerView = View.inflate(getActivity2(), R.layout.detail_peacock_layout, null);
                    }
                    headerView.setTag("header");
                }
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 3) != null) {
                    ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }
                View headerView = mAdapterInfo.mHeaderView;
                // Binding waits until the outer mAdapterInfo has a header and the wrapper is
                // loaded.
                if(headerView == null || getDetailWrapper() == null) return;
                // The switch is read again here and has to match the value used at inflation,
                // since each holder expects its own layout.
                if (HotelDetailViewUtils.isShipRoomQuantityOn()) {
                    if (peacockFlagHolder == null) {
                        peacockFlagHolder = new StayInfoBar();
                    }
                    peacockFlagHolder.setFragment(getFragment());
                    peacockFlagHolder.attachView(headerView);
                    peacockFlagHolder.bindWrapper(getDetailWrapper());
                } else {
                    if (peacockHolder == null) {
                        // Created once, with false passed to its constructor, and reused on later
                        // binds.
                        peacockHolder = new PeacockDateBar(false);
                    }
                    // The wrapper's pick-mode flag is passed to bindView as its second argument.
                    boolean isInNewUser = getDetailWrapper().isPickMode();
                    peacockHolder.setFragment(getFragment());
                    // Fragment and view are set before bindData on every call.
                    peacockHolder.bindView(headerView, isInNewUser);
                    peacockHolder.bindData(getDetailWrapper());
                }
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 2) != null) {
                    return (View) ASMUtils.getInterface("3ac61cbe8b2685e8527d1da94c2b1dda", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The header stays visible even when the adapter has no items.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }
}
