/*
 * A named location by id, with its centre coordinates as a list starting empty.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class LocationMapModel extends ctrip.business.CtripBusinessBean{
    public int locationId = 0;
    public String locationName = "";
    public ArrayList<BasicCoordinate> centerCoordinate = new ArrayList<>();
}
