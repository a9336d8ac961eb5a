package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** A price with its currency code, as a room row shows it. */
public class HotelTinyPriceViewModel extends ViewModel {
    public PriceType price = new PriceType();
    public String currency = "";
}
