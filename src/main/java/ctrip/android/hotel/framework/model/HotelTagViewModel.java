package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** A tag shown on a hotel, room or product, with its style. */
public class HotelTagViewModel implements Serializable {
    public int tagId;
    public HotelTagStyleViewModel styleViewModel = new HotelTagStyleViewModel();
    public int tagPosition = 0;
    public int imageUrlId = 0;
}
