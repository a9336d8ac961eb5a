package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * A category of hotel facilities with its items.
 */
public class FacilityEntity {
    public String catname = "";
    public String caturl = "";
    public ArrayList<FacItemEntity> items = new ArrayList<>();
}
