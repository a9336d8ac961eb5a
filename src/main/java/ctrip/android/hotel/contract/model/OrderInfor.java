/*
 * An order's id and status name, zero or empty by default.
 */
package ctrip.android.hotel.contract.model;

public class OrderInfor extends ctrip.business.CtripBusinessBean{
    public long orderID = 0;
    public String orderStatusName = "";
}
