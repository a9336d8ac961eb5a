/*
 * Holds one nearby-facility answer: the facilities, a list of tabs, a count limit and extra
 * options. optionInfo and both lists start as empty objects, so reading optionInfo.sosoUrl needs
 * no null check unless a filler sets it to null.
 */
package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.NearbyFacilityTabInformation;
import ctrip.business.CtripBusinessBean;

/** Server answer: facilities near the hotel, and the address of the full list. */
public class NearbyFacilitySearchV2Response extends CtripBusinessBean {
    public ArrayList<HotelNearbyFacilityInformation> facilityList = new ArrayList<>();
    public String moreUrl = "";
    public int maxFacilityCount = 0;
    public ArrayList<NearbyFacilityTabInformation> facilityTabList = new ArrayList<>();
    public NearbyFacilityOptionInfo optionInfo = new NearbyFacilityOptionInfo();
}
