// Stand-in for the map SDK's point with its coordinate system (outside code, not served).
package ctrip.android.map;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.geo.convert.GeoType;

public class CtripMapLatLng implements Serializable {
    private double latitude;
    private double longitude;
    private GeoType coordinateType = GeoType.UNKNOWN;

    public CtripMapLatLng() {
    }

    public CtripMapLatLng(GeoType type, double latitude, double longitude) {
        this.coordinateType = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(GeoType type) {
        this.coordinateType = type;
    }

    /** Turns this point into GCJ02 (in place) and returns it. */
    public LatLng convertGCJ02LatLng() {
        double[] g;
        if (coordinateType == GeoType.BD09) {
            g = CtripBaiduMapUtil.bd09ToGcj02(latitude, longitude);
        } else if (coordinateType == GeoType.WGS84) {
            g = CtripBaiduMapUtil.wgs84ToGcj02(latitude, longitude);
        } else {
            g = new double[]{latitude, longitude};
        }
        latitude = g[0];
        longitude = g[1];
        coordinateType = GeoType.GCJ02;
        return new LatLng(latitude, longitude);
    }

    /** This point in BD09; the point itself is left as it is. */
    public LatLng convertBD02LatLng() {
        if (coordinateType == GeoType.BD09) {
            return new LatLng(latitude, longitude);
        }
        double[] g = coordinateType == GeoType.WGS84 ? CtripBaiduMapUtil.wgs84ToGcj02(latitude, longitude)
                : new double[]{latitude, longitude};
        double[] b = CtripBaiduMapUtil.gcj02ToBd09(g[0], g[1]);
        return new LatLng(b[0], b[1]);
    }

    /** Turns this point into WGS84 (in place) and returns it. */
    public LatLng convertWGS84LatLng() {
        if (coordinateType != GeoType.WGS84) {
            double[] g = coordinateType == GeoType.BD09 ? CtripBaiduMapUtil.bd09ToGcj02(latitude, longitude)
                    : new double[]{latitude, longitude};
            double[] w = CtripBaiduMapUtil.gcj02ToWgs84(g[0], g[1]);
            latitude = w[0];
            longitude = w[1];
            coordinateType = GeoType.WGS84;
        }
        return new LatLng(latitude, longitude);
    }
}
