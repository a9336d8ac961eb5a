/*
 * One group of taxes with a fold flag, titles, descriptions and a list of sections. The three
 * HotelPriceFloatPriceViewModel fields have no initializer, so each starts null, while the strings
 * and taxDetails start empty.
 */
package ctrip.android.hotel.contract.flutter;

import java.util.ArrayList;

public class HotelPriceFloatTaxGroupViewModel {
    public boolean canFold = false;
    public String groupTitle = "";
    public HotelPriceFloatPriceViewModel price;
    public String prePriceDesc = "";
    public String extraDesc = "";
    public ArrayList<HotelPriceFloatTaxSectionsViewModel> taxDetails = new ArrayList<>();
    public HotelPriceFloatPriceViewModel sumPrice;
    public String sumPrePriceDesc = "";
    public String sumUnderMainPriceDesc = "";
    public HotelPriceFloatPriceViewModel sumUnderMainPrice;
}
