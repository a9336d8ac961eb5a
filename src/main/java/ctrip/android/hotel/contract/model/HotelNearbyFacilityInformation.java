package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a facility near the hotel. */
public class HotelNearbyFacilityInformation implements Serializable {
}
