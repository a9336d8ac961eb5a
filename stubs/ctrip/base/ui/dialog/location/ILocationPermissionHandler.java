// Stand-in for the app platform's location permission handler (outside code, not served).
package ctrip.base.ui.dialog.location;

import android.app.Activity;

public interface ILocationPermissionHandler {

    void handleLocationPermission(Activity activity, boolean requestIfDenied, OnHandleLocationPermissionListener listener, String reason);

    interface OnHandleLocationPermissionListener {
        void onPermissionGranted();

        void onHandled();

        void onCanceled();
    }
}
