/*
 * Callbacks the list map sends to its controller; HotelListUnitedMapView calls every one except
 * onMarkerClick, and passes zoom as a float.
 */
package ctrip.android.hotel.view.UI.list.map.view;

import android.view.MotionEvent;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapLatLng;

/** What the list's big map view tells its controller. */
public interface IHotelMapView {
    void onMapLoadedCallback();

    void onMarkerClick(CMapMarker mapMarker);

    void onMapZoomChange(float currentZoom);

    void onMapClick();

    void onMapTouch(MotionEvent motionEvent);

    void onMapCenterChange(CtripMapLatLng latLng);
}
