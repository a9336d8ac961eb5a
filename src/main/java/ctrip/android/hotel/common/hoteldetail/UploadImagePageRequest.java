package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;

/** The hotel a picture page works for, kept in the session while the detail page is open. */
public class UploadImagePageRequest implements Serializable {
    public int hotelId = 0;
    public int cityId = 0;
    public String hotelName = "";
    public boolean isOveasea = false;
}
