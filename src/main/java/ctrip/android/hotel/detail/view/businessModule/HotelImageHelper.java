/*
 * A detail-page module that builds an adapter entry with a lazily inflated header and decides,
 * from server responses, when to refresh that header. onPageBound creates the AdapterInfo, whose
 * header creator inflates and caches headerView and then looks up titleView inside it. onResponse
 * collects request codes into a bit set and calls updateEntertainmentHeader once one of three
 * exact combinations has arrived. Every method first asks ASMUtils for a handler under its own key
 * and index; when one is returned, the method passes its arguments to accessFunc and skips its
 * local body.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class HotelImageHelper extends HotelDetailModule {
    private View headerView;
    private TextView titleView;
    /**
     * Bitwise OR of the accepted request codes seen so far. Nothing here clears it, so it only
     * gains bits over the module's life.
     */
    private int receivedFlags = 0;

    @Override
    protected void onPageBound() {
        // When ASMUtils returns a handler for this key and index, the whole method runs through
        // accessFunc and the local logic below is skipped; the same pattern opens each method
        // here.
        if (ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 1) != null) {
            ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 1).accessFunc(1, new Object[0], this);
        } else if (!isDetached()) {
            // The entry is built with an empty adapter, so it carries no rows of its own, only the
            // header supplied by this anonymous creator.
            adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                public View onCreateHeaderView() {
                    if (ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 1) != null) {
                        return (View) ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 1).accessFunc(1, new Object[0], this);
                    }
                    // The header is inflated on the first call and reused afterwards, so
                    // handleHeader and later updates all work on the same view instance.
                    if (HotelImageHelper.this.headerView == null) {
                        HotelImageHelper.this.headerView = View.inflate(HotelImageHelper.this.getActivity2(), 1006829591, null);
                    }
                    return HotelImageHelper.this.headerView;
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo) {
                    if (ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 2) != null) {
                        ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                    } else if (HotelImageHelper.this.headerView != null) {
                        HotelImageHelper.this.titleView = (TextView) HotelImageHelper.this.headerView.findViewById(1007026242);
                    }
                }

                public View onCreatePinnedHeaderView() {
                    if (ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 3) != null) {
                        return (View) ASMUtils.getInterface("360c7a42b6afdda410f2f23ff946aca1", 3).accessFunc(3, new Object[0], this);
                    }
                    return null;
                }
            }, false);
            // Keeps the header hidden while the entry has no rows.
            adapterInfo.mShowHeaderWhenEmpty = false;
        }
    }

    @Override
    public void onResponse(int requestCode, String responseStr, ResponseModel responseModel, boolean isAppConfig) {
        if (ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 2) != null) {
            ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 2).accessFunc(2, new Object[]{new Integer(requestCode), responseStr, responseModel, new Byte(isAppConfig ? (byte) 1 : (byte) 0)}, this);
        } else if (!isDetached() && getDetailWrapper() != null && this.pageContext.detailData != null) {
            switch (requestCode) {
                case 1:
                case 4:
                case 268435456:
                case 536870912:
                case 1073741824:
                    // Each accepted code is a single bit (1, 4, 2^28, 2^29, 2^30), so OR-ing
                    // builds a set of what has arrived, and a repeated code leaves the value
                    // unchanged.
                    this.receivedFlags |= requestCode;
                    // Each target equals 1 + 4 plus exactly one high bit, e.g. 1073741824 + 4 + 1
                    // = 1073741829. A set holding two high bits, such as 1610612741, matches none
                    // of them and does not trigger the update.
                    if (this.receivedFlags == 1073741829 || this.receivedFlags == 536870917 || this.receivedFlags == 268435461) {
                        updateEntertainmentHeader();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void updateEntertainmentHeader() {
        if (ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 3) != null) {
            ASMUtils.getInterface("24dc94e1a234ae2f9a2c33e8f1b79350", 3).accessFunc(3, new Object[0], this);
            return;
        }
        HotelDetailWrapper detailWrapper = getDetailWrapper();
        // Without wrapper data the header stays hidden when empty.
        if (detailWrapper == null) {
            this.adapterInfo.mShowHeaderWhenEmpty = false;
            return;
        }
        CollectionUtils.isListEmpty(detailWrapper.getEntertainmentFoodList());
        CollectionUtils.isListEmpty(detailWrapper.getEntertainmentTravelSiteList());
        CollectionUtils.isListEmpty(detailWrapper.getEntertainmentShoppingList());
        // Both paths end with the header hidden when the entry is empty.
        this.adapterInfo.mShowHeaderWhenEmpty = false;
    }
}
