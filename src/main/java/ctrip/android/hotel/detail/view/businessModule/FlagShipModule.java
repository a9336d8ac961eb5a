/*
 * Shows a flagship quick-entrance header in the hotel detail list and traces its first exposure.
 * onPageBound builds the header holder and a header creator whose handleHeader pushes the
 * wrapper's flagship entity, click trace key, region and stay dates into the holder and then binds
 * it. Header visibility comes from shouldShowHeader when the page binds, and it is computed again
 * when response 4 arrives. Each method first defers to a handler registered through ASMUtils under
 * its index and skips its own body when one exists.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.model.HotelFlagShipQuickEntranceEntity;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.flagship.FlagShipHeaderHolder;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

public class FlagShipModule extends HotelDetailModule {
    private FlagShipHeaderHolder flagShipHolder;
    /**
     * Set after the first exposure trace, so repeated handleHeader calls send that trace once per
     * module instance.
     */
    boolean exposureLogged = false;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 1) != null) {
            ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // An unavailable module leaves flagShipHolder and adapterInfo unset, which is why
        // refreshHeaderVisibility checks adapterInfo for null.
        if(!isAvailable()) return;
        flagShipHolder = new FlagShipHeaderHolder(getActivity2());
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("flagship") {
            protected View createSimpleHeader() {
                if (ASMUtils.getInterface("7eaf0fa4718eb4d426bc2b59615ee064", 1) != null) {
                    return (View) ASMUtils.getInterface("7eaf0fa4718eb4d426bc2b59615ee064", 1).accessFunc(1, new Object[0], this);
                }
                // The holder supplies the header view, with null passed for the parent.
                return flagShipHolder.getContentView(null);
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("7eaf0fa4718eb4d426bc2b59615ee064", 2) != null) {
                    ASMUtils.getInterface("7eaf0fa4718eb4d426bc2b59615ee064", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                    return;
                }
                // Binding is skipped while the activity, the wrapper or the holder is missing.
                if (getActivity2() == null || getDetailWrapper() == null || flagShipHolder == null) return;
                flagShipHolder.setModel(getDetailWrapper().getFlagShipQuickEntrance());
                flagShipHolder.setOnClickTraceKey("htl_dtl_flagship_click");
                flagShipHolder.setIsOversea(getDetailWrapper().isOverseaHotel());
                flagShipHolder.setCheckInOut(getDetailWrapper().checkInDate, getDetailWrapper().checkOutDate);
                flagShipHolder.showDivider();
                flagShipHolder.bindView();

                // Runs after bindView, so exposure is traced only once the header has been bound
                // with data.
                logExposure(getDetailWrapper().getFlagShipQuickEntrance(), getDetailWrapper().isOverseaHotel());
            }
        }, false);
        // Visibility is taken from the data present at bind time; response 4 may change it later.
        adapterInfo.mShowHeaderWhenEmpty = shouldShowHeader();
    }

    @Override
    public void onResponse(int requestID, String url, ResponseModel responseModel, boolean isCache) {
        if (ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 2) != null) {
            ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 2).accessFunc(2, new Object[]{requestID, url, responseModel, new Byte(isCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if(!isAvailable()) return;
        // Only request 4 triggers a visibility update; other IDs are ignored.
        if (requestID == 4) {
            refreshHeaderVisibility();
        }
    }

    public void refreshHeaderVisibility() {
        if (ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 3) != null) {
            ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (adapterInfo == null) return;
        adapterInfo.mShowHeaderWhenEmpty = shouldShowHeader();
    }

    public boolean shouldShowHeader() {
        if (ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 4) != null) {
            return (boolean) ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 4).accessFunc(4, new Object[0], this);
        }
        // True only when the entity exists and its mgrGroupId is positive; a group ID of 0 or less
        // hides the header, and so does a missing wrapper.
        return getDetailWrapper() != null && getDetailWrapper().getFlagShipQuickEntrance() != null && getDetailWrapper().getFlagShipQuickEntrance().mgrGroupId > 0;
    }

    // Logs the flagship exposure only once per module.
    private void logExposure(HotelFlagShipQuickEntranceEntity model, boolean isOversea) {
        if (ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 5) != null) {
            ASMUtils.getInterface("8f5c1627a12fb351b3111dcaad001460", 5).accessFunc(5, new Object[]{model, new Byte(isOversea ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // A null model returns before exposureLogged is set, so a later bind with real data can
        // still trace.
        if (model == null) return;
        if (exposureLogged) return;
        Map<String, Object> logMap = new HashMap<>();
        // The trace carries the entity title and a subtab of oversea or inland.
        logMap.put("flagshipname", model.title);
        logMap.put("subtab", isOversea ? "oversea" : "inland");
        HotelActionLogUtil.logTrace("htl_dtl_flagship_show", logMap);
        exposureLogged = true;

    }
}
