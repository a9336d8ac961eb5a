/*
 * A titled section inside a price group, listing its line items in order.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PriceFloatSection extends ctrip.business.CtripBusinessBean{
    public String title = "";
    public ArrayList<PriceFloatItem> priceItems = new ArrayList<>();
}
