/*
 * Adds a header to the hotel detail list that shows PeaCockCommentHolder content on a tinted
 * background, and marks it to show even when the list is empty. onPageBound registers a header
 * creator. Its onCreateHeaderView inflates the layout once and caches it, and its handleHeader
 * lazily creates the holder, points it at the current fragment, initialises its views on the
 * header and binds the detail wrapper. Each method first defers to a handler registered through
 * ASMUtils for its index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.peacock.PeaCockCommentHolder;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class HeaderBackgroundModule extends HotelDetailModule {
    private PeaCockCommentHolder peacockPresenter;
    /**
     * Cached header view; it is inflated on the first request and the same instance is returned
     * afterwards, including after later page binds.
     */
    private View headerView;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("ceda08e5c46af0a583b679c4b1d9763a", 1) != null) {
            ASMUtils.getInterface("ceda08e5c46af0a583b679c4b1d9763a", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("ceda08e5c46af0a583b679c4b1d9763a", 2) != null) {
            ASMUtils.getInterface("ceda08e5c46af0a583b679c4b1d9763a", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // A detached module leaves adapterInfo unchanged.
        if(isDetached()) return;
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 1) != null) {
                    return (View) ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 1).accessFunc(1, new Object[0], this);
                }
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), R.layout.hotel_header_with_peacock_layout, null);
                    // The tag is set only at inflation, since the cached view keeps it.
                    headerView.setTag("header");
                }
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 3) != null) {
                    ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }
                // Uses the outer mAdapterInfo's header, not the argument, and waits until both
                // that header and the wrapper exist.
                View headerView = mAdapterInfo.mHeaderView;
                if(headerView == null || getDetailWrapper() == null) return;
                if (peacockPresenter == null) {
                    peacockPresenter = new PeaCockCommentHolder();
                }
                peacockPresenter.setFragment(getFragment());
                // initViews runs on every handleHeader call, before bindData, so the holder works
                // against the current header view.
                peacockPresenter.initViews(headerView);
                peacockPresenter.bindData(getDetailWrapper());
                // The tint is applied after binding, on each call.
                headerView.setBackgroundColor(headerView.getResources().getColor(R.color.market_black_color20));
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 2) != null) {
                    return (View) ASMUtils.getInterface("1fa143c5400fd33dc48f52841ff6b9d5", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The header stays visible even when the adapter has no items.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }
}
