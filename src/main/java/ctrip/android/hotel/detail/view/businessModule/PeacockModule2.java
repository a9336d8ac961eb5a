/*
 * Provides the hotel detail peacock header: a lazily inflated, cached header view that is always
 * shown. A PeacockHeaderHolder, created when the list handles the header, fills that view. The two
 * getters then expose the holder's image pager and header view to other code and return null until
 * handleHeader has run. Every method first hands the call to an ASMUtils handler when one exists
 * for its key and index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.peacock.PeacockHeaderHolder;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class PeacockModule2 extends HotelDetailModule {

    /**
     * Inflated once in onCreateHeaderView and reused afterwards; handleHeader binds the holder to
     * this field.
     */
    private View headerView;

    /**
     * Replaced by a new holder on each handleHeader call, so the getters reflect the latest
     * binding.
     */
    private PeacockHeaderHolder peacockHelper;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 1) != null) {
            ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 1).accessFunc(1, new Object[]{pageContext}, this);
            return;
        }
        super.bindPage(pageContext);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 2) != null) {
            ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
                getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 1) != null) {
                            return (View) ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 1)
                                    .accessFunc(1, new Object[0], this);
                        }
                        // The first call inflates and tags the view; later calls return the same
                        // instance.
                        if (headerView == null) {
                            headerView = View.inflate(getActivity2(), R.layout.detail_ui_peacock_module_header, null);
                            headerView.setTag("header");
                        }
                        return headerView;

                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 2) != null) {
                            return (View) ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 2)
                                    .accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        if (ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 3) != null) {
                            ASMUtils.getInterface("c6b47cf7019535a385fb005d64ee6762", 3).accessFunc(3, new Object[]{info}, this);
                            return;
                        }
                        if (isDetached()) {
                            return;
                        }
                        if (getDetailWrapper() == null) {
                            return;
                        }
                        // Checks the header held by the adapter info, but the holder below binds
                        // the cached headerView field.
                        if (info.mHeaderView == null) {
                            return;
                        }
                        // Builds a fresh holder each time, then gives it the fragment, binds the
                        // views and only then passes in the detail data.
                        peacockHelper = new PeacockHeaderHolder();
                        peacockHelper.setFragment(getFragment());
                        peacockHelper.bindViews(headerView);
                        peacockHelper.setDetail(getDetailWrapper(), false);
                    }
                }, false);
        // Always shown, even when the adapter info has no rows.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    /**
     * 获得PeacockView
     *
     * @return peacock view
     */
    public View getPeacockView() {
        if (ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 3) != null) {
            return (View) ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 3)
                    .accessFunc(3, new Object[0], this);
        }
        // Null until handleHeader has created a holder.
        return peacockHelper != null ? peacockHelper.getImagePager() : null;
    }

    public View getPeacockFooterView() {
        if (ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 4) != null) {
            return (View) ASMUtils.getInterface("705810c002879c012f33c380a61131c8", 4)
                    .accessFunc(4, new Object[0], this);
        }
        // Null while no holder exists; otherwise returns whatever header view the holder reports.
        return peacockHelper != null ? peacockHelper.getHeaderView() : null;
    }

}
