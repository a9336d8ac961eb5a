package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks what the guest may upload as photos of a hotel (or one of its rooms) and from which page. */
public class HotelPhotoUploadInfoRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int roomId = 0;
    public int fromTag = 0;
}
