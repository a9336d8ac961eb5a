// Stand-in for the map SDK's map load events (outside code, not served).
package ctrip.android.map;

public interface OnMapLoadedCallback {
    void onMapLoaded();

    void onMapLoadFailed();
}
