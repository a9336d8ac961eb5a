// Stand-in for the app platform's network state helper (outside code, not served).
package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.foundation.FoundationContextHolder;

public class NetworkStateUtil {

    /** True when the device reports a connected network. */
    public static boolean checkNetworkState() {
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
