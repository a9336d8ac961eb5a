package ctrip.android.hotel.contract.model;

public class HotelActiveInformation {
    public HotelStarTypeEnum starEType = HotelStarTypeEnum.NULL;
    public boolean isLicenseStar = false;
}
