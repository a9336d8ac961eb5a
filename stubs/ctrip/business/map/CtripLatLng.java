// Stand-in for the app platform's map point (outside code, not served).
package ctrip.business.map;

import java.io.Serializable;

public class CtripLatLng implements Serializable {
    /** GPS is WGS84, COMMON is GCJ02 (Amap, Google in China), BAIDU is BD09. */
    public enum CTLatLngType { GPS, COMMON, BAIDU }

    public double latitude;
    public double longitude;
    public CTLatLngType mCTLatLngType = CTLatLngType.COMMON;

    public CtripLatLng() {
    }

    public CtripLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CtripLatLng(double latitude, double longitude, CTLatLngType type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mCTLatLngType = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
