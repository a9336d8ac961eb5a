// Stand-in for the app platform's coordinate system kind (outside code, not served).
package ctrip.android.location;

public enum CTCoordinateType {
    UNKNOWN, WGS84, GCJ02
}
