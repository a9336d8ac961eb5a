// Stand-in for the app platform's location types (outside code, not served).
package ctrip.android.location;

public class CTLocation {

    /** Why no position could be had. */
    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeNoPermission,
        CTLocationFailTypeTimeout
    }
}
