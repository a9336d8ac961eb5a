/*
 * One room's taxes: a name, a fold flag, a price that starts null, and pay items that start empty.
 */
package ctrip.android.hotel.contract.flutter;

import java.util.ArrayList;

public class HotelPriceFloatTaxSectionsViewModel {
    public String roomName = "";
    public boolean canFold = false;
    public HotelPriceFloatPriceViewModel price;
    public ArrayList<HotelPriceFloatPayItemViewModel> payItems = new ArrayList<>();
}
