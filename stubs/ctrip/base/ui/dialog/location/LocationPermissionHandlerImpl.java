// Stand-in for the app platform's location permission handler (outside code, not served).
package ctrip.base.ui.dialog.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Granted location permission goes straight to onPermissionGranted; otherwise the system asks
 * for it (when allowed) and the listener hears onHandled, or onCanceled when it may not ask.
 */
public class LocationPermissionHandlerImpl implements ILocationPermissionHandler {
    private static final int REQUEST_CODE = 0x10c;
    private static final LocationPermissionHandlerImpl INSTANCE = new LocationPermissionHandlerImpl();

    public static LocationPermissionHandlerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleLocationPermission(Activity activity, boolean requestIfDenied, OnHandleLocationPermissionListener listener, String reason) {
        if (activity == null || listener == null) {
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            listener.onPermissionGranted();
        } else if (requestIfDenied) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
            listener.onHandled();
        } else {
            listener.onCanceled();
        }
    }
}
