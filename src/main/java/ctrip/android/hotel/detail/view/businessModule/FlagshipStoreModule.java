/*
 * Shows a map-style peacock header on the hotel detail page, but only for flagship-store hotels
 * with a valid detail response. onPageBound creates the HotelMapHeaderView presenter, then an
 * empty adapter info whose header creator reuses or inflates the presenter's view and binds detail
 * data into it. The header starts hidden. onResponse tracks which detail requests have returned
 * and calls refreshHeaderVisibility, which turns the header on only when the flagship and validity
 * checks pass. Every method first defers to an ASMUtils handler when one exists for its key and
 * index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.HotelMapHeaderView;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class FlagshipStoreModule extends HotelDetailModule {


    /**
     * The mask 0x01|0x02|0x08 equals 0x0B (11), which is reached once response codes 1 (0x01) and
     * 10 (0x0A = 0x08|0x02) have both arrived.
     */
    private final int requiredFlags = 0x01 | 0x02 | 0x08;
    /**
     * Collects bits from response codes 1 and 10; because OR is used, repeated responses and
     * arrival order do not matter.
     */
    private int receivedFlags = 0x00;

    private HotelMapHeaderView peacockPresenter;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 1) != null) {
            ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 1).accessFunc(1, new Object[]{pageContext}, this);
            return;
        }
        super.bindPage(pageContext);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 2) != null) {
            ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }

        // Must run before the header creator is built, since onCreateHeaderView and handleHeader
        // use peacockPresenter without a null check.
        initPeacockPresenter();

        adapterInfo =
                AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 1) != null) {
                            return (View) ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 1)
                                    .accessFunc(1, new Object[0], this);
                        }
                        // Reuses the view already bound to the presenter; the map layout is
                        // inflated and bound only when there is none, so the presenter keeps a
                        // single view.
                        View view = peacockPresenter.getView();
                        if (view == null) {
                            view = View.inflate(getActivity2(), R.layout.detail_peacock_google_map, null);
                            peacockPresenter.bindView(view);
                        }
                        view.setTag("header");
                        return view;
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 2) != null) {
                            return (View) ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 2)
                                    .accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        if (ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 3) != null) {
                            ASMUtils.getInterface("4249c515517db8ed565a8af54c5d2d92", 3).accessFunc(3, new Object[]{info}, this);
                            return;
                        }
                        View headerView = mAdapterInfo.mHeaderView;
                        if (headerView != null && getDetailWrapper() != null) {
                            // Data is bound only once the list has a header view and detail data
                            // exist.
                            peacockPresenter.bindData(getDetailWrapper());
                        }
                    }
                }, false);

        // Stays hidden until refreshHeaderVisibility decides otherwise.
        adapterInfo.mShowHeaderWhenEmpty = false;
    }

    @Override
    public void onResponse(int impStatusCode, String interfaceName, ResponseModel wapperModel, boolean success) {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 3) != null) {
            ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 3)
                    .accessFunc(3, new Object[]{new Integer(impStatusCode), interfaceName, wapperModel, new Byte(success ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Responses are ignored once the module is detached, and also before detail data and the
        // list holder exist.
        if (isDetached() || getDetailWrapper() == null || pageContext.listHolder == null) {
            return;
        }
        // 前两个接口回来置位

        switch (impStatusCode) {
            case 1:
            case 10:
                // Example: code 1 arriving first gives 0x01, which does not equal 0x0B; code 10
                // then gives 0x0B, so visibility is refreshed. Any later 1 or 10 refreshes again,
                // because the mask stays full.
                receivedFlags |= impStatusCode;
                if (receivedFlags == requiredFlags) {
                    refreshHeaderVisibility();
                }
                break;

            case 8:
                // Code 8 refreshes at once without waiting for the mask.
                refreshHeaderVisibility();
                break;
        }
    }

    /**
     * 刷新Header显示情况
     */
    public void refreshHeaderVisibility() {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 4) != null) {
            ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // peacockPresenter is set in onPageBound just before adapterInfo is assigned, so a null
        // presenter means the header was never set up and adapterInfo is left alone.
        if (peacockPresenter == null) {
            return;
        }
        adapterInfo.mShowHeaderWhenEmpty = (getDetailWrapper() != null && isFlagshipStore(getDetailWrapper())
                && getDetailWrapper().isDetailResponseValidate());
    }

    /**
     * 初始化Peacock组件
     */
    private void initPeacockPresenter() {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 5) != null) {
            ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 5).accessFunc(5, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }

        peacockPresenter = new HotelMapHeaderView();
        peacockPresenter.setFragment(getFragment());
    }

    /**
     * 是否是旗舰店
     *
     * @return true if is flagship store
     */
    private boolean isFlagshipStore(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 6) != null) {
            return (Boolean) ASMUtils.getInterface("c8ae2cd9d488db30684923d97024e41f", 6)
                    .accessFunc(6, new Object[]{hotelDetailWrapper}, this);
        }
        // The result is just the wrapper's isFlagShipStoreHotel answer.
        if (hotelDetailWrapper.isFlagShipStoreHotel()) {
            return true;
        }
        return false;
    }

}
