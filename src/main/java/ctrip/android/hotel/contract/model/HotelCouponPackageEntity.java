/*
 * A coupon package record: display texts and the price are kept as strings defaulting to empty.
 * soldOut starts false, productID starts at 0, and extensions starts as an empty list of Extention
 * items.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** Server model: a coupon package offered in the coupon flow. */
public class HotelCouponPackageEntity extends ctrip.business.CtripBusinessBean {
    public String name = "";
    public String description = "";
    public String subDescription = "";
    public String attachMessage = "";
    public String price = "";
    public String button = "";
    public String title = "";
    public String rules = "";
    public boolean soldOut = false;
    public int productID = 0;
    public ArrayList<Extention> extensions = new ArrayList<>();
}
