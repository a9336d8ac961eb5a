/*
 * Adds a divider row to the hotel detail list that stays hidden until a response arrives and at
 * least one of several content sections is flagged to show. onPageBound builds an empty
 * AdapterInfo with a cached header view, the flag off and the type "ModuleTypeBlockDividerLine".
 * Each later onResponse recomputes the flag from the detail wrapper through shouldShowDivider.
 * Methods defer to an ASMUtils handler when one is registered for their key and index.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class DividerLineModule extends HotelDetailModule {

    public static final String TAG = DividerLineModule.class.getName();

    private View headerView;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 1) != null) {
            ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Unlike the other header modules, this tests isAvailable() rather than isDetached(); when
        // it fails, adapterInfo is not assigned here.
        if (!isAvailable()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public void handleHeader(AdapterInfo whichInfo) {
                if (ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 3) != null) {
                    ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 3).accessFunc(3, new Object[]{whichInfo}, this);
                }
            }

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 1) != null) {
                    return (View) ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 1).accessFunc(1, new Object[0], this);
                }
                // The view is inflated on the first call and reused afterwards.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 1006829577, null);
                }
                return headerView;
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 2) != null) {
                    return (View) ASMUtils.getInterface("f8e14a513bb41d86e732c4840ede964d", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The divider stays hidden until onResponse finds a section to separate.
        adapterInfo.mShowHeaderWhenEmpty = false;
        adapterInfo.type = "ModuleTypeBlockDividerLine";
    }

    @Override
    public void onResponse(int taskType, String traceId, ResponseModel responseModel, boolean isSuccess) {
        if (ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 2) != null) {
            ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 2).accessFunc(2, new Object[]{new Integer(taskType), traceId, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // This is the same availability check as onPageBound, which only assigns adapterInfo after
        // it passes.
        if (!isAvailable()) {
            return;
        }
        // The flag is recomputed on every response, so the divider can also be hidden again when
        // no section qualifies.
        adapterInfo.mShowHeaderWhenEmpty = shouldShowDivider();
    }

    private boolean shouldShowDivider() {
        if (ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 3) != null) {
            return (Boolean) ASMUtils.getInterface("a0974b7fdde61907d9dd3c3590ee7a80", 3).accessFunc(3, new Object[0], this);
        }
        // With no wrapper there is no section data, so the divider stays hidden.
        if (getDetailWrapper() == null) {
            return false;
        }
        // By Java precedence && binds tighter than ||, so isAvailable() gates only the bright-spot
        // anchor term; any one of the other six flags alone makes this true.
        boolean shouldShow = (isAvailable() && getDetailWrapper().isShowHotelBrightSpotAnchor())
                || getDetailWrapper().isShowChildrenSceneryPictureExposedModule()
                || getDetailWrapper().isShowHotelBrandStoryModule()
                || getDetailWrapper().isShowHotelPolicyInfos()
                || getDetailWrapper().isShowExposedCommentModule()
                || getDetailWrapper().isShowHotelQuestionAndAnswerModule()
                || getDetailWrapper().isShowAroundInfoModule();
        return shouldShow;
    }
}
