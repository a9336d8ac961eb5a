// Stand-in for the map SDK's map view (outside code, not served). Nothing is drawn: the view
// keeps the markers, the routes, the camera (centre and zoom) and the panel that the page sets,
// and tells the page's listeners when they change. The nav bar lies across the top, the panel below it.
package ctrip.android.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduRouter;
import ctrip.android.map.model.OnPointInScreenResultListener;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;

public class CtripUnitedMapView extends FrameLayout {
    private final CMapProps props;
    private final CBaiduMapView mapView;
    private final CtripMapNavBarView navBarView;
    private final CtripMapToolBarView toolBarView;
    private final SlidingUpPanelLayout panel;
    private final CMapLocation mapLocation = new CMapLocation();
    private final ArrayList<CMapMarker> markers = new ArrayList<>();
    private final ArrayList<BaseRouter> routers = new ArrayList<>();
    private CtripMapLatLng center;
    private double zoomLevel;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private boolean customStyle;
    private boolean scaleControl;
    private boolean compass;
    private View panelContent;
    private View panelScrollable;
    private int panelHeight;
    private boolean panelHeadVisible = true;
    private String panelHeadText = "";

    public CtripUnitedMapView(Context context, AttributeSet attrs, CMapProps props) {
        super(context, attrs);
        this.props = props == null ? new CMapProps() : props;
        center = this.props.getMapLatLng();
        zoomLevel = this.props.getInitalZoomLevel();
        mapView = new CBaiduMapView(context);
        navBarView = new CtripMapNavBarView(context);
        toolBarView = new CtripMapToolBarView(context);
        panel = new SlidingUpPanelLayout(context);
        addView(mapView, -1, -1);
        LayoutParams below = new LayoutParams(-1, -1);
        below.topMargin = CtripMapNavBarView.heightOf(context);
        addView(panel, below);
        addView(navBarView, -1, CtripMapNavBarView.heightOf(context));
        addView(toolBarView);
    }

    public View getMapView() {
        return mapView;
    }

    public CtripMapNavBarView getMapNavBarView() {
        return navBarView;
    }

    public CtripMapToolBarView getMapToolBarView() {
        return toolBarView;
    }

    public CMapLocation getMapLocation() {
        return mapLocation;
    }

    /** The map has nothing to fetch, so it reports itself loaded on the next turn of the loop. */
    public void setMapLoadedCallbackListener(final OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** A tap on the map at this point, as the user makes it. */
    public void touchAt(CtripMapLatLng point) {
        if (touchListener != null) {
            touchListener.onMapTouch(point);
        }
    }

    public void enableMapScaleControl(boolean enable) {
        scaleControl = enable;
    }

    public void setCompassEnable(boolean enable) {
        compass = enable;
    }

    public void enableMapCustomStyle(boolean enable) {
        customStyle = enable;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        markers.clear();
        routers.clear();
    }

    // ---- camera ----

    public CtripMapLatLng getMapCenter() {
        return center;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double level) {
        zoomLevel = Math.max(props.getMinZoomLevel(), Math.min(props.getMaxZoomLevel(), level));
        if (statusListener != null) {
            statusListener.onZoomChange(zoomLevel);
        }
    }

    public void animateToCoordinate(CtripMapLatLng point) {
        if (point == null) {
            return;
        }
        center = point;
        if (statusListener != null) {
            statusListener.onMapCenterChange(point);
        }
    }

    /** Centres the camera on the middle of the points (the padding only shapes a real drawing). */
    public void animateToRegionWithPadding(List<CtripMapLatLng> points, Map<String, Integer> padding) {
        if (points == null || points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (CtripMapLatLng p : points) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        animateToCoordinate(new CtripMapLatLng(points.get(0).getCoordinateType(), (minLat + maxLat) / 2, (minLng + maxLng) / 2));
    }

    /**
     * Whether the point lies in the part of the world the camera shows: at zoom z a 256-pixel
     * tile spans 360 / 2^z degrees.
     */
    public void isPointInScreen(CtripMapLatLng point, OnPointInScreenResultListener listener) {
        boolean in = false;
        if (point != null && center != null) {
            double degPerPx = 360.0 / (256 * Math.pow(2, zoomLevel));
            int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            in = Math.abs(point.getLongitude() - center.getLongitude()) <= w * degPerPx / 2
                    && Math.abs(point.getLatitude() - center.getLatitude()) <= h * degPerPx / 2;
        }
        if (listener != null) {
            listener.onResult(in);
        }
    }

    public void showCurrentLocation() {
        mapLocation.performMyLocation();
    }

    // ---- markers ----

    public ArrayList<CMapMarker> getMarkers() {
        return markers;
    }

    public CMapMarker addMarker(CtripMapMarkerModel model, CMapMarkerCallback<CMapMarker> callback) {
        CMapMarker marker = new CMapMarker(model, callback);
        markers.add(marker);
        return marker;
    }

    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel model, CtripMapMarkerModel bubbleModel,
                                          CMapMarkerCallback<CMapMarker> callback) {
        return addMarkerWithBubble(model, bubbleModel, callback, null);
    }

    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel model, CtripMapMarkerModel bubbleModel,
                                          CMapMarkerCallback<CMapMarker> callback,
                                          CMapMarkerCallback<CMapMarker> bubbleCallback) {
        CMapMarker marker = addMarker(model, callback);
        if (bubbleModel != null) {
            CMapMarker bubble = new CMapMarker(bubbleModel, bubbleCallback);
            marker.setBubble(bubble);
            marker.hideBubble();
        }
        return marker;
    }

    /** A tap on the marker, as the user makes it. */
    public void clickMarker(CMapMarker marker) {
        if (marker != null && marker.getCallback() != null) {
            marker.getCallback().onMarkerClick(marker);
        }
    }

    public void showBubble(CMapMarker marker) {
        if (marker != null) {
            marker.showBubble(false);
        }
    }

    public void hideBubble(CMapMarker marker) {
        if (marker != null) {
            marker.hideBubble();
        }
    }

    public void updateSelectedStatus(CMapMarker marker, boolean selected) {
        if (marker != null) {
            marker.updateSelectedStatus(selected);
        }
    }

    public void clearMarker() {
        markers.clear();
    }

    // ---- routes ----

    public List<BaseRouter> getRouters() {
        return routers;
    }

    public BaseRouter buildRouter(CtripMapRouterModel model, Bundle extra, CMapRouterCallback<?> callback) {
        BaseRouter router = new CBaiduRouter.RouterBuilder().setBindedView(mapView).setRouterModel(model)
                .setMapRouterCallback(callback).build();
        routers.add(router);
        return router;
    }

    public void clearRouter() {
        routers.clear();
    }

    // ---- panel ----

    public void setPanelContentView(View content) {
        panelContent = content;
        panel.removeAllViews();
        if (content != null) {
            panel.addView(content);
        }
    }

    public void setPanelScrollableView(View view) {
        panelScrollable = view;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
    }

    public void setPanelHeadVisibility(boolean visible) {
        panelHeadVisible = visible;
    }

    public void setPanelHeadText(String text) {
        panelHeadText = text;
    }

    public void setPanelState(SlidingUpPanelLayout.PanelState state) {
        panel.setPanelState(state);
    }

    public SlidingUpPanelLayout.PanelState getPanelState() {
        return panel.getPanelState();
    }

    public void addCardSlidingListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        panel.addPanelSlideListener(listener);
    }
}
