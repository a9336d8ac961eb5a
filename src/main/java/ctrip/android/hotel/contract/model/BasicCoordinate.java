package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a point on the map. */
public class BasicCoordinate implements Serializable {
    public String latitude = "";
    public String longitude = "";
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
}
