package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the hotel's picture album (hotelDataType 1 hotel, 2 home stay). */
public class HotelAlbumPictureRequest extends CtripBusinessBean {
    public int hotelID;
    public int hotelDataType = 1;
}
