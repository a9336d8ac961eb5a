package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a room facility of the facility dictionary. */
public class HotelFacilityDicItem implements Serializable {
    public String itemKeys = "";
}
