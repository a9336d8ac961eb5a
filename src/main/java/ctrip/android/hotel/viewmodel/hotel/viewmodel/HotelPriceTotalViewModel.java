package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** The total price of a stay shown instead of the nightly price, when the server sends one. */
public class HotelPriceTotalViewModel extends ViewModel {
    public PriceType displayTotalPrice = new PriceType();
    public String currency = "";
}
