/*
 * One pay type with its tax lines; the tax list starts empty, not null.
 */
package ctrip.android.hotel.contract.flutter;

import java.util.ArrayList;

public class HotelPriceFloatPayItemViewModel {
    public String payType = "";
    public ArrayList<HotelPriceFloatTaxDetailItemViewModel> taxItems = new ArrayList<>();
}
