// Stand-in for the map SDK's marker events (outside code, not served).
package ctrip.android.map;

public interface CMapMarkerCallback<T> {
    void onMarkerClick(T marker);

    void onMarkerDrag(T marker);

    void onMarkerDragEnd(T marker);

    void onMarkerDragStart(T marker);
}
