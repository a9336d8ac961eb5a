/*
 * Wraps the shared map view and forwards its callbacks to the one IHotelMapView given at
 * construction. The constructor registers the load, status-change and click listeners only when
 * that target is non-null. Touches are reported in dispatchTouchEvent before normal dispatch, so
 * the target sees every touch event that reaches this view, including ones the map then handles
 * itself.
 */
package ctrip.android.hotel.view.UI.list.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.OnMapLoadedCallback;
import ctrip.android.map.OnMapStatusChangeListener;

/** The list's big map: passes the map's load, zoom, centre, click and touch events to its IHotelMapView. */
public class HotelListUnitedMapView extends CtripUnitedMapView {
    private final IHotelMapView hotelMapView;
    private final boolean isOversea;

    public HotelListUnitedMapView(Context context, AttributeSet attrs, CMapProps props, IHotelMapView hotelMapView, boolean isOversea) {
        super(context, attrs, props);
        this.hotelMapView = hotelMapView;
        this.isOversea = isOversea;
        // With no target, no listeners are registered at all; dispatchTouchEvent checks for null
        // separately.
        if (hotelMapView == null) {
            return;
        }
        setMapLoadedCallbackListener(new OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                hotelMapView.onMapLoadedCallback();
            }

            // A failed load is not passed on to the target.
            @Override
            public void onMapLoadFailed() {
            }
        });
        setOnMapStatusChangeListener(new OnMapStatusChangeListener() {
            @Override
            public void onZoomChange(double zoomLevel) {
                // The map reports zoom as a double and the target takes a float, so precision
                // beyond float is dropped.
                hotelMapView.onMapZoomChange((float) zoomLevel);
            }

            @Override
            public void onMapCenterChange(CtripMapLatLng center) {
                hotelMapView.onMapCenterChange(center);
            }
        });
        setOnMapClickListener(location -> hotelMapView.onMapClick());
    }

    /** The zoom level the map shows now. */
    public float getLastMapZoom() {
        // Reads the map's current zoom, narrowed to float like the values sent to onMapZoomChange.
        return (float) getZoomLevel();
    }

    public boolean isOversea() {
        return isOversea;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hotelMapView != null) {
            hotelMapView.onMapTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
