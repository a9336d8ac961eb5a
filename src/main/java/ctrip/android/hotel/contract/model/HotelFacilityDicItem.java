package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import java.io.Serializable;

/** Server model: a room facility of the facility dictionary. */
public class HotelFacilityDicItem implements Serializable {
    public String itemKeys = "";
    public String itemTitle = "";
    public String itemIconUrl = "";
    public ArrayList<FacilityShowModel> itemShowModel = new ArrayList<>();
}
