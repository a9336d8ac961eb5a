package ctrip.android.hotel.contract.model;

/**
 * A point of a hotel in one coordinate system (latitude and longitude as decimal strings).
 */
public class BasicCoordinate {
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
    public String latitude = "";
    public String longitude = "";
}
