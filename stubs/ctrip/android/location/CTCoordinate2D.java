// Stand-in for the app platform's map coordinate (outside code, not served).
package ctrip.android.location;

import java.io.Serializable;

public class CTCoordinate2D implements Serializable, Cloneable {
    public double longitude;
    public double latitude;
    public CTCoordinateType coordinateType = CTCoordinateType.UNKNOWN;

    public CTCoordinate2D() {
    }

    public CTCoordinate2D(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
