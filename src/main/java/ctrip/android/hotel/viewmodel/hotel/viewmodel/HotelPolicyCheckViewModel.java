package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * Check-in and check-out times of the hotel policy: the title and text of each.
 */
public class HotelPolicyCheckViewModel extends ViewModel {
    public String arrivalFromTitle = "";
    public String arrivalFromDesc = "";
    public String arrivalToTitle = "";
    public String arrivalToDesc = "";

    public String getArrivalFromDesc() {
        return arrivalFromDesc;
    }
}
