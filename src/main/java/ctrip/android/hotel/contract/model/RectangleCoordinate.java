/*
 * A rectangle given by two corner points, top-left and bottom-right, each starting as a default
 * coordinate.
 */
package ctrip.android.hotel.contract.model;

public class RectangleCoordinate extends ctrip.business.CtripBusinessBean{
    public BasicCoordinate leftTopCoordinate = new BasicCoordinate();
    public BasicCoordinate rightBottomCoordinate = new BasicCoordinate();
}
