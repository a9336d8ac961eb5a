// Stand-in for the map SDK's on-screen test answer (outside code, not served).
package ctrip.android.map.model;

public interface OnPointInScreenResultListener {
    void onResult(boolean isInScreen);
}
