/*
 * Pairs a type string with a message; both default to empty.
 */
package ctrip.android.hotel.contract.model;

public class DescriptionInfo extends ctrip.business.CtripBusinessBean{
    public String type = "";
    public String message = "";
}
