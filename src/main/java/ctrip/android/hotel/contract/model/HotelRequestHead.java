/*
 * Request-head fields naming the client: id, version, uid and group, all empty strings by default.
 */
package ctrip.android.hotel.contract.model;

public class HotelRequestHead extends ctrip.business.CtripBusinessBean{
    public String clientId = "";
    public String clientVersion = "";
    public String uid = "";
    public String group = "";
}
