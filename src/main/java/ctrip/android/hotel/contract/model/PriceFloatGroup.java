/*
 * A titled group of a price breakdown, with its own price, an int fold flag and the sections
 * listed inside it.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PriceFloatGroup extends ctrip.business.CtripBusinessBean{
    public String title = "";
    public int isFoldable = 0;
    public PriceFloatPrice price = new PriceFloatPrice();
    public ArrayList<PriceFloatSection> priceFloatSection = new ArrayList<>();
}
