/*
 * Icon, title and description of one banner detail item, all empty by default.
 */
package ctrip.android.hotel.contract.model;

public class DetailItem extends ctrip.business.CtripBusinessBean{
    public String icon = "";
    public String title = "";
    public String desc = "";
}
