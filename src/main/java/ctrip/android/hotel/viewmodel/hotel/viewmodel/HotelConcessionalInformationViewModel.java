package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** The preferential (concession) price of a room. */
public class HotelConcessionalInformationViewModel extends ViewModel {
    public PriceType concessionalPrice = new PriceType();
}
