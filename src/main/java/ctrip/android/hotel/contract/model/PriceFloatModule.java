/*
 * The top level of a price breakdown: a total plus groups, which hold sections, which in turn hold
 * items.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PriceFloatModule extends ctrip.business.CtripBusinessBean{
    public int isFoldable = 0;
    public PriceFloatSum priceSum = new PriceFloatSum();
    public ArrayList<PriceFloatGroup> priceGroup = new ArrayList<>();
}
