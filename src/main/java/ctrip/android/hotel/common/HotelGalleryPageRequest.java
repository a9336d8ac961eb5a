package ctrip.android.hotel.common;

import java.io.Serializable;

/** What the hotel gallery page is opened for: which hotel, and whether it is overseas. */
public class HotelGalleryPageRequest implements Serializable {
    public int hotelId = 0;
    public boolean isOversea = false;
}
