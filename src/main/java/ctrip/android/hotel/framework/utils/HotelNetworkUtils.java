/*
 * Classifies the connection by asking the system connectivity service for the active network's
 * capabilities. A missing context, service or capabilities reads as TYPE_NONE.
 */
package ctrip.android.hotel.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** What kind of network the device is on. */
public class HotelNetworkUtils {
    public enum NetworkType {
        TYPE_NONE, TYPE_WIFI, TYPE_MOBILE
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return NetworkType.TYPE_NONE;
        }
        // Wi-Fi is reported whenever it is among the active network's transports; any other
        // connected transport, Ethernet included, counts as mobile.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.TYPE_WIFI;
        }
        return NetworkType.TYPE_MOBILE;
    }
}
