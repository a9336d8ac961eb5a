package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * What a searched keyword stands for: its name, its region type (1 landmark, 2 administrative
 * district, 3 business district) and, for a place, its coordinates.
 */
public class KeywordTypeInfo {
    public String name = "";
    public int regionType = 0;
    public ArrayList<BasicCoordinate> coordinate = new ArrayList<>();
    /** The filter type of the keyword ("8" zone, "9" landmark …). */
    public String type = "";
    /** The id of the keyword's place (zone id, landmark id …). */
    public String id = "";
}
