/*
 * Text and colours of one discount item of a banner; every string defaults to empty, never null.
 */
package ctrip.android.hotel.contract.model;

public class BannerDiscountItem extends ctrip.business.CtripBusinessBean{
    public String title = "";
    public String cornDesc = "";
    public String mainDesc = "";
    public String subDesc = "";
    public String backgroundColor = "";
    public String textColor = "";
}
