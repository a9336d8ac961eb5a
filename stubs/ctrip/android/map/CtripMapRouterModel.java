// Stand-in for the map SDK's route request and result (outside code, not served).
package ctrip.android.map;

public class CtripMapRouterModel {
    public enum RouterType { WALKING, DRIVING, RIDING, TRANSIT }

    public CtripMapLatLng mStartLatLng;
    public CtripMapLatLng mEndLatLng;
    public RouterType mRouterType = RouterType.WALKING;
    public int mAnimateDuration;
    public boolean needSpan;
    /** Route length in metres and time in seconds, filled when the route is computed. */
    public double mDistance;
    public double mDuration;
}
