package ctrip.android.hotel.bus;

/** The hotel module's values shared with the other modules on the bus. */
public class HotelBusObject {
    /** Height (px) of the screen's notch that pages pad for; 0 on screens without one. */
    public static int sNotchMatchHeight;
}
