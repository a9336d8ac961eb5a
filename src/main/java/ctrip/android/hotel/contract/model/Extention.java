/*
 * One key-value string pair, used in banner extension lists; both default empty.
 */
package ctrip.android.hotel.contract.model;

public class Extention extends ctrip.business.CtripBusinessBean{
    public String key = "";
    public String value = "";
}
