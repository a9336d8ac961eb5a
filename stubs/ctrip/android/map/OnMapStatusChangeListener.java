// Stand-in for the map SDK's camera events (outside code, not served).
package ctrip.android.map;

public interface OnMapStatusChangeListener {
    void onZoomChange(double zoomLevel);

    void onMapCenterChange(CtripMapLatLng center);
}
