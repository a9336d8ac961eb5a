// Stand-in for the map SDK's route on a map (outside code, not served). With no routing service here, a route
// is the straight line between its two ends: its length is the great-circle distance and its
// time comes from a walking (5 km/h) or driving (40 km/h) speed.
package ctrip.android.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaseRouter {
    protected CtripMapRouterModel routerModel;
    protected CMapRouterCallback<?> callback;
    private final List<LatLng> linePoints = new ArrayList<>();
    private int[] padding = new int[4];

    public CtripMapRouterModel getMapRouterModel() {
        return routerModel;
    }

    public List<LatLng> getLinePoints() {
        return linePoints;
    }

    public int[] getPadding() {
        return padding;
    }

    /** Draws the route leaving the given padding free, and reports it to the callback. */
    public BaseRouter drawWithPadding(boolean animate, int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
        return calculate();
    }

    public BaseRouter calculate() {
        boolean ok = routerModel != null && routerModel.mStartLatLng != null && routerModel.mEndLatLng != null;
        linePoints.clear();
        if (ok) {
            LatLng a = routerModel.mStartLatLng.convertBD02LatLng();
            LatLng b = routerModel.mEndLatLng.convertBD02LatLng();
            linePoints.add(a);
            linePoints.add(b);
            routerModel.mDistance = distanceMeters(a.latitude, a.longitude, b.latitude, b.longitude);
            routerModel.mDuration = durationSeconds(routerModel.mDistance, routerModel.mRouterType);
        }
        if (callback != null) {
            callback.onMapRouterCallback(ok, ok ? this : null);
        }
        return this;
    }

    /** Seconds to cover the distance driving (40 km/h) or otherwise walking (5 km/h). */
    public static double durationSeconds(double meters, CtripMapRouterModel.RouterType type) {
        double speed = type == CtripMapRouterModel.RouterType.DRIVING ? 40000 / 3600.0 : 5000 / 3600.0;
        return meters / speed;
    }

    /** Great-circle distance in metres. */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
