/*
 * Adds a header to the hotel detail list that a DetailSectionPresenter fills in.
 * onCreateHeaderView inflates the layout through a lazily created ViewCache. handleHeader lazily
 * creates the presenter, sets its fragment, attaches it to the header and binds the detail
 * wrapper. The header is marked to show even when empty. Each method first defers to a handler
 * registered through ASMUtils for its index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.LayoutInflater;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.DetailSectionPresenter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.ViewCache;

public class PresenterHeaderModule extends HotelDetailModule {
    private DetailSectionPresenter headerPresenter;
    /**
     * Created on the first header request from the activity's LayoutInflater and kept for later
     * inflations.
     */
    private ViewCache viewCache;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("8623a1a75891f676ae2263acc63e9713", 1) != null) {
            ASMUtils.getInterface("8623a1a75891f676ae2263acc63e9713", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("8623a1a75891f676ae2263acc63e9713", 2) != null) {
            ASMUtils.getInterface("8623a1a75891f676ae2263acc63e9713", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // A detached module leaves adapterInfo unchanged.
        if(isDetached()) return;
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 1) != null) {
                    return (View) ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 1).accessFunc(1, new Object[0], this);
                }
                if (viewCache == null) {
                    viewCache = new ViewCache(LayoutInflater.from(getActivity2()));
                }
                // The header is not stored in a field here; each call asks viewCache for a view of
                // this layout.
                View headerView = viewCache.inflate(R.layout.detail_test_header_presenter_layout, null);
                headerView.setTag("header");
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 3) != null) {
                    ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }
                View headerView = mAdapterInfo.mHeaderView;
                // Reads the outer mAdapterInfo's header and skips binding until it and the wrapper
                // exist.
                if(headerView == null || getDetailWrapper() == null) return;
                // The presenter is created once and reused across handleHeader calls.
                if (headerPresenter == null) {
                    headerPresenter = new DetailSectionPresenter();
                }
                // Fragment and view are set before bindWrapper on every call, so the presenter
                // binds against the current header.
                headerPresenter.setFragment(getFragment());
                headerPresenter.attachView(headerView);
                headerPresenter.bindWrapper(getDetailWrapper());
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 2) != null) {
                    return (View) ASMUtils.getInterface("af8ec8d41f088dfb17db84f618980399", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The header stays visible even when the adapter has no items.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }
}
