// Stand-in for the app platform's location callback (outside code, not served).
package ctrip.android.location;

/** Hears the outcome of one locating run; override what is needed. */
public abstract class CTLocationListener {

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType failType) {
    }
}
