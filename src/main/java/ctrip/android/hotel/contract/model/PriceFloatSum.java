/*
 * A total line as a PriceFloatItem, followed by further total lines kept in a list.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PriceFloatSum extends ctrip.business.CtripBusinessBean{
    public PriceFloatItem priceSum = new PriceFloatItem();
    public ArrayList<PriceFloatItem> extraPriceSum = new ArrayList<>();
}
