// Stand-in for the map SDK's route events (outside code, not served).
package ctrip.android.map;

public interface CMapRouterCallback<T> {
    void onMapRouterCallback(boolean success, Object router);

    void onMapRouterClickCallback(Object router);
}
