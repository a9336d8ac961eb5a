/*
 * Plain bean of the user's city, anonymity flag and coordinate, with defaults.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Who asks for the room list.
 */
public class HotelRoomListUser extends CtripBusinessBean implements Cloneable {
    public int userCityID = 0;
    public boolean isAnonymous = false;
    /**
     * Starts as an empty coordinate, not null.
     */
    public BasicCoordinate userCoordinate = new BasicCoordinate();
}
