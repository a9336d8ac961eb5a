package ctrip.android.hotel.framework;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import com.ctrip.ubt.mobile.UBTMobileAgent;

/**
 * Base of the hotel screens. Listeners bound to it hear of its creation, resume, pause and end.
 */
public class BaseActivity extends CtripBaseActivity {
    private final List<BaseActvityLifeCycleListener> lifeCycleListeners = new ArrayList<>();
    /** The page's cached state, for the parts that outlive one screen. */
    protected HotelPageCacheBean mPageCacheBean;
    private String pageCode = "";
    private android.app.Activity screenShotListener;

    /** The page's tracking code; the behaviour agent counts what follows under it. */
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode == null ? "" : pageCode;
        UBTMobileAgent.getInstance().setPageID(this.pageCode);
    }

    public String getPageCode() {
        return pageCode;
    }

    /** Trace ids of the services the page called, by service code (latest answer kept). */
    private final java.util.LinkedHashMap<String, String> serviceTraces = new java.util.LinkedHashMap<>();

    /** Notes the trace id of a service answer, so the page's traces can be followed. */
    public void traceService(String serviceTraceId, String serviceCode) {
        if (serviceCode == null || serviceCode.isEmpty()) {
            return;
        }
        serviceTraces.put(serviceCode, serviceTraceId == null ? "" : serviceTraceId);
    }

    public java.util.Map<String, String> getServiceTraces() {
        return new java.util.LinkedHashMap<>(serviceTraces);
    }

    /** The page that handles screenshots taken while this one shows (itself, usually). */
    public void setHotelScreenShotListener(android.app.Activity listener) {
        screenShotListener = listener;
    }

    public android.app.Activity getHotelScreenShotListener() {
        return screenShotListener;
    }

    /** A screen points mPageCacheBean at its own state here. */
    public void setCurrentPageData() {
    }

    /** The shared stay dates changed: a screen re-dates itself (updateCheckDate) and reloads. */
    public void sendServiceWhenGlobalDateChange() {
    }

    /** Takes the shared stay dates into the page's cached state. */
    public void updateCheckDate(int cityId, boolean isOversea) {
        if (mPageCacheBean == null) {
            return;
        }
        HotelGlobalDateCache dates = HotelGlobalDateCache.getInstance();
        mPageCacheBean.checkInDate = dates.getCheckInDate(mPageCacheBean.isTodayBeforeDawn);
        mPageCacheBean.checkOutDate = dates.getCheckOutDate(mPageCacheBean.isTodayBeforeDawn);
    }

    public void bindLifeCycleListener(BaseActvityLifeCycleListener listener) {
        if (listener != null && !lifeCycleListeners.contains(listener)) {
            lifeCycleListeners.add(listener);
        }
    }

    public void unbindLifeCycleListener(BaseActvityLifeCycleListener listener) {
        lifeCycleListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BaseActvityLifeCycleListener l : new ArrayList<>(lifeCycleListeners)) {
            l.onBaseActvityCreated();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseActvityLifeCycleListener l : new ArrayList<>(lifeCycleListeners)) {
            l.onBaseActvityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseActvityLifeCycleListener l : new ArrayList<>(lifeCycleListeners)) {
            l.onBaseActvityPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseActvityLifeCycleListener l : new ArrayList<>(lifeCycleListeners)) {
            l.onBaseActvityDestroyed();
        }
        lifeCycleListeners.clear();
    }
}
