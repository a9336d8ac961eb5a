/*
 * A map zone with an id and a name, its centre points kept as a list, its shape coordinates and
 * the filter items attached to it.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class ZoneMapModel extends ctrip.business.CtripBusinessBean{
    public int zoneId = 0;
    public String zoneName = "";
    public ArrayList<BasicCoordinate> zoneCenterCoordinate = new ArrayList<>();
    /** The points of the zone's outline, in order. */
    public ArrayList<BasicCoordinate> zoneCoordinate = new ArrayList<>();
    public ArrayList<HotelCommonFilterItem> filterItems = new ArrayList<>();
}
