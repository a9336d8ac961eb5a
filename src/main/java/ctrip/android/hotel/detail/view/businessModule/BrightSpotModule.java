/*
 * Shows a bright-spot header in the hotel detail list, built when the page binds but allowed to
 * show only after responses 1 and 4 have both arrived. onPageBound creates the holder, then
 * registers a header creator. That creator reuses or inflates the holder's view, and its
 * handleHeader feeds the detail wrapper into the holder and toggles an inner layout. onResponse
 * folds the two response IDs into loadFlags, and refreshHeader then sets whether the adapter may
 * show the header. Every method first asks ASMUtils for a handler registered under its key and
 * index; if one exists, the arguments go to it and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.HotelDetailBrightSpotHolder;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class BrightSpotModule extends HotelDetailModule {
    private HotelDetailBrightSpotHolder brightSpotHolder;
    private View brightSpotView;
    /**
     * Bit set of response IDs seen so far; 1 and 4 are separate bits, so OR-ing both gives 0x05
     * whatever order they arrive in.
     */
    private int loadFlags = 0;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 1) != null) {
            ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 2) != null) {
            ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // A detached module builds nothing and leaves adapterInfo unchanged.
        if(isDetached()) return;
        // Must run before the header creator is used, because onCreateHeaderView and handleHeader
        // dereference brightSpotHolder without a null check.
        initBrightSpotHolder();
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 1) != null) {
                    return (View) ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 1).accessFunc(1, new Object[0], this);
                }
                // Reuses the view the holder already owns; only when it has none is the layout
                // inflated, handed to the holder and its bright_spot_layout child kept for
                // visibility toggling.
                View headerView = brightSpotHolder.getView();
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), R.layout.header_view_bright_spot, null);
                    brightSpotHolder.setView(headerView);
                    brightSpotView = headerView.findViewById(R.id.bright_spot_layout);
                }
                headerView.setTag("header");
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 3) != null) {
                    ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }
                // Reads the header from the outer mAdapterInfo rather than the argument, and skips
                // binding until that header exists and the detail wrapper is loaded.
                View headerView = mAdapterInfo.mHeaderView;
                if(headerView == null || getDetailWrapper() == null) return;
                brightSpotHolder.setData(getDetailWrapper());
                // Only the inner bright_spot_layout is toggled here; whether the adapter shows the
                // header at all depends on mShowHeaderWhenEmpty.
                HotelUtils.setViewVisiblity(brightSpotView,shouldShowBrightSpot());
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 2) != null) {
                    return (View) ASMUtils.getInterface("c106caf8210827310b5e749f79544a61", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // Starts hidden, and only refreshHeader can turn it on.
        adapterInfo.mShowHeaderWhenEmpty = false;
    }

    @Override
    public void onResponse(int requestID, String url, ResponseModel responseModel, boolean isCache) {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 3) != null) {
            ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 3).accessFunc(3, new Object[]{requestID, url, responseModel, new Byte(isCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // A response that arrives while detached, or before the wrapper and detailResponse exist,
        // is dropped without recording its ID, so it does not count toward 0x05.
        if(isDetached() || getDetailWrapper() == null || pageContext.detailResponse == null) return;
        if (requestID == 1 || requestID == 4) {
            // Refresh only once both request 1 and request 4 have answered.
            loadFlags = loadFlags | requestID;
            // Example: request 4 first gives 0|4 = 4, so there is no refresh; request 1 then gives
            // 4|1 = 5 and refreshes. Once the value is 5, each later 1 or 4 keeps it at 5 and
            // refreshes again.
            if (loadFlags == 0x05) {
                refreshHeader();
            }
        }
    }

    public void refreshHeader() {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 4) != null) {
            ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if(brightSpotHolder == null) return;
        // The wrapper flag is re-read on each call, so a later refresh can also hide the header.
        adapterInfo.mShowHeaderWhenEmpty = shouldShowBrightSpot();
    }

    private boolean shouldShowBrightSpot() {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 5) != null) {
            return (boolean) ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 5).accessFunc(5, new Object[0], this);
        }
        if (!isAvailable()) return false;
        return getDetailWrapper().isShowHotelBrightSpotModule();
    }

    private void initBrightSpotHolder() {
        if (ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 6) != null) {
            ASMUtils.getInterface("0f94b74eb68d74bdf69de0ebc01d7320", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (isDetached()) return;
        // A new holder is made on every page bind, replacing any earlier one.
        brightSpotHolder = new HotelDetailBrightSpotHolder();
        brightSpotHolder.setCurrentFragment(getFragment());
    }
}
