package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * Asks for the travel times between the user (or a POI) and the hotel's positions; controlBitMap says which.
 */
public class HotelDetailTravelTimeRequest extends CtripBusinessBean {
    public BasicCoordinate currentPosition = new BasicCoordinate();
    public int hotelDataType = 0;
    public ArrayList<BasicCoordinate> hotelPosition = new ArrayList<>();
    public int controlBitMap = 0;
    public int hotelID = 0;
    public int cityID = 0;
    public String pOIName = "";
    public String pOIId = "";
    public ArrayList<ABExperiment> clientAbs = new ArrayList<>();
}
