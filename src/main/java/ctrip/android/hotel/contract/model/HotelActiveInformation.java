package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * The hotel's star, its opening and renovation years and its coordinates.
 */
public class HotelActiveInformation {
    public HotelStarTypeEnum starEType = HotelStarTypeEnum.NULL;
    public boolean isLicenseStar = false;
    public String openYear = "";
    public String fitmentYear = "";
    public ArrayList<BasicCoordinate> coordinateItemList = new ArrayList<>();
}
