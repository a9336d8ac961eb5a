package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a place (landmark, station, area) that a search names. */
public class HotelpPlaceInformation implements Serializable {
}
