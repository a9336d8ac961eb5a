/*
 * Supplies a header row for the hotel detail list. When the page is bound and the module is not
 * detached, it builds an empty AdapterInfo whose header creator inflates one layout, paints it a
 * light grey and tags it "header". The header is marked to show even with no items. Each method
 * first asks ASMUtils for a handler under its key and index and, if one exists, passes its
 * arguments to that handler instead.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class ColoredHeaderModule extends HotelDetailModule {

    private View headerView;
    private int lastTopIndex = -1;
    private int lastTopOffset = Integer.MIN_VALUE;

    @Override
    protected void onPageBound() {
        // When a handler is registered it takes over binding entirely, and no AdapterInfo is built
        // here.
        if (ASMUtils.getInterface("8272006f72d763df972dccaf4de73a8f", 1) != null) {
            ASMUtils.getInterface("8272006f72d763df972dccaf4de73a8f", 1).accessFunc(1, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public void handleHeader(AdapterInfo whichInfo) {
                // With no handler, header handling does nothing.
                if (ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 3) != null) {
                    ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 3).accessFunc(3, new Object[]{whichInfo}, this);
                }
            }

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 1) != null) {
                    return (View) ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 1).accessFunc(1, new Object[0], this);
                }
                // The view is built once and cached in headerView, so repeated calls return the
                // same instance with its colour and tag already set.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 1006829575, null);
                    headerView.setBackgroundColor(Color.parseColor("#f4f4f6"));
                    headerView.setTag("header");
                }
                return headerView;
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 2) != null) {
                    return (View) ASMUtils.getInterface("043707a04cbb2727495c052011e0bc9d", 2).accessFunc(2, new Object[0], this);
                }
                // No pinned copy of this header is offered.
                return null;
            }
        }, false);
        // This is set right after building and never changed in this class, so the header shows
        // from the start whatever data arrives.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    /**
     * This only forwards the scroll position to a registered handler; with none, scrolling has no
     * effect here.
     */
    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("8272006f72d763df972dccaf4de73a8f", 2) != null) {
            ASMUtils.getInterface("8272006f72d763df972dccaf4de73a8f", 2).accessFunc(2, new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this);
        }
    }

}
