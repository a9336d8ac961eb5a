package ctrip.android.hotel.framework.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;

/** Hands a route to the hotel (or a place) to the device's map app. */
public class HotelNavigationHelper {

    public static final HotelNavigationHelper INSTANCE = new HotelNavigationHelper();

    public boolean startNavigation(Activity activity, boolean isOversea, String startName, BasicCoordinate start,
                                   String destinationName, CTCoordinate2D destination, CTCoordinate2D googleDestination) {
        return startNavigation(activity, isOversea, startName, start, destinationName, destination, googleDestination, "");
    }

    /**
     * Opens a map app on the destination (the Google coordinate abroad, the local one at home);
     * false when there is no valid destination or no app to open it.
     */
    public boolean startNavigation(Activity activity, boolean isOversea, String startName, BasicCoordinate start,
                                   String destinationName, CTCoordinate2D destination, CTCoordinate2D googleDestination,
                                   String source) {
        CTCoordinate2D target = isOversea && CTLocationUtil.isValidLocation(googleDestination) ? googleDestination : destination;
        if (activity == null || !CTLocationUtil.isValidLocation(target)) {
            return false;
        }
        String label = destinationName == null ? "" : destinationName;
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", target.latitude, target.longitude,
                target.latitude, target.longitude, Uri.encode(label)));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a map app on end (a Baidu point is first put into GCJ02). The geo link carries neither the
     * start nor a travel mode, so start, startName and walking go no further.
     */
    public boolean startNavigationPackData(Activity activity, ctrip.business.map.CtripLatLng start, String startName,
                                           ctrip.business.map.CtripLatLng end, String endName, boolean isOversea,
                                           boolean walking) {
        if (end == null) {
            return false;
        }
        double[] point = end.mCTLatLngType == ctrip.business.map.CtripLatLng.CTLatLngType.BAIDU
                ? ctrip.business.map.CtripBaiduMapUtil.bd09ToGcj02(end.latitude, end.longitude)
                : new double[]{end.latitude, end.longitude};
        CTCoordinate2D destination = new CTCoordinate2D(point[1], point[0]);
        return startNavigation(activity, isOversea, startName, null, endName, destination, destination);
    }
}
