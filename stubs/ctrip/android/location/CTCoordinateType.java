// Stand-in for the app platform's coordinate system kind (outside code, not served).
package ctrip.android.location;

public enum CTCoordinateType {
    UNKNOWN(0), WGS84(1), GCJ02(2);

    private final int value;

    CTCoordinateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
