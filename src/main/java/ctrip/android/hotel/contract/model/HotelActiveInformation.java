package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelActiveInformation {
    public HotelStarTypeEnum starEType = HotelStarTypeEnum.NULL;
    public boolean isLicenseStar = false;
    public boolean superStar = false;
    public ArrayList<BasicCoordinate> coordinateItemList = new ArrayList<>();
}
