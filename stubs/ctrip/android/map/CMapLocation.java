// Stand-in for the map SDK's "my location" layer (outside code, not served). There is no location service
// here, so asking for the location finds none.
package ctrip.android.map;

public class CMapLocation {
    private boolean directionEnabled;
    private int locateRequests;

    public void enableLocationDirection(boolean enable) {
        directionEnabled = enable;
    }

    public boolean isLocationDirectionEnabled() {
        return directionEnabled;
    }

    public void performMyLocation() {
        locateRequests++;
    }

    public int getLocateRequests() {
        return locateRequests;
    }
}
