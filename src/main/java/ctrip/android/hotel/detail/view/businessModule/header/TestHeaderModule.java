/*
 * Provides a header row for the hotel detail list that is built hidden and turned on once a
 * response arrives while detail data is present. onPageBound builds an empty AdapterInfo with a
 * cached header view, the flag off and the type set to this class's name. onResponse checks that
 * the module is attached and that the wrapper and pageContext.detailData exist, then calls
 * showHeaderIfReady to set the flag. Each method defers to an ASMUtils handler registered for its
 * key and index.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class TestHeaderModule extends HotelDetailModule {

    public static final String TAG = TestHeaderModule.class.getName();

    private View headerView;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 1) != null) {
            ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 1).accessFunc(1, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public void handleHeader(AdapterInfo whichInfo) {
                if (ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 3) != null) {
                    ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 3).accessFunc(3, new Object[]{whichInfo}, this);
                }
            }

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 1) != null) {
                    return (View) ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 1).accessFunc(1, new Object[0], this);
                }
                // The view is inflated once and cached; the "header" tag is set on every call,
                // including calls that reuse the cached view.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 1006829575, null);
                }
                headerView.setTag("header");
                return headerView;
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 2) != null) {
                    return (View) ASMUtils.getInterface("fcd1d1d45df00f157f48f0efa022fdf1", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        adapterInfo.mShowHeaderWhenEmpty = false;
        // The class name serves as the AdapterInfo type, so it differs between this class and
        // TestHeaderModuleB.
        adapterInfo.type = TAG;
    }

    @Override
    public void onResponse(int taskType, String traceId, ResponseModel responseModel, boolean isSuccess) {
        if (ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 2) != null) {
            ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 2).accessFunc(2, new Object[]{new Integer(taskType), traceId, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // The task type and success flag are not consulted; any response that comes after detail
        // data exists turns the header on.
        if (getDetailWrapper() != null && pageContext.detailData != null) {
            showHeaderIfReady();
        }
    }

    public void showHeaderIfReady() {
        if (ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 3) != null) {
            ASMUtils.getInterface("b24996a6ca0e3206fb37acee79e4fac5", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // This can also be called on its own, and it needs only the wrapper, not detailData.
        // Nothing in this class sets the flag back to false.
        if (getDetailWrapper() == null) {
            return;
        }
        adapterInfo.mShowHeaderWhenEmpty = true;
    }
}
