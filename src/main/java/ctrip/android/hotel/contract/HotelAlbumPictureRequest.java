/*
 * Holds the album query as public fields with defaults; hotelDataType starts at 1, and hotelID has
 * no initializer, so it is 0 until set.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server request: the hotel's picture album (hotelDataType 1 hotel, 2 home stay). */
public class HotelAlbumPictureRequest extends CtripBusinessBean {
    public int hotelID;
    public int hotelDataType = 1;
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public int hotelSourceType = 0;
    public boolean notNeedVideo = false;
    public String clientEnvironmentInfo = "";
}
