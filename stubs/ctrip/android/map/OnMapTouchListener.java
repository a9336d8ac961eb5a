// Stand-in for the map SDK's map touch events (outside code, not served).
package ctrip.android.map;

public interface OnMapTouchListener {
    void onMapTouch(CtripMapLatLng location);
}
