package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A point of a hotel in one coordinate system (latitude and longitude as decimal strings).
 */
public class BasicCoordinate extends CtripBusinessBean implements Cloneable {
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
    public String latitude = "";
    public String longitude = "";

}
