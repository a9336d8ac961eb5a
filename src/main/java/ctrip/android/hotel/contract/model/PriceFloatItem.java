/*
 * One line of a price breakdown: a title, an extra title and its price.
 */
package ctrip.android.hotel.contract.model;

public class PriceFloatItem extends ctrip.business.CtripBusinessBean{
    public String title = "";
    public String extraTitle = "";
    public PriceFloatPrice price = new PriceFloatPrice();
}
