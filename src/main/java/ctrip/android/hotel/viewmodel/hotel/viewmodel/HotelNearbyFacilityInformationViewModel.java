package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A nearby facility (POI) of the hotel as the map and the nearby list show it.
 */
public class HotelNearbyFacilityInformationViewModel extends ViewModel {
}
