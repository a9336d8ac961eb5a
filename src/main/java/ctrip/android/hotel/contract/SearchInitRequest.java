/*
 * Carries a hotel id, a request type and a hotel request head, all starting non-null.
 */
package ctrip.android.hotel.contract;

public class SearchInitRequest extends ctrip.business.CtripBusinessBean{
    public int hotelId = 0;
    public ctrip.android.hotel.contract.model.HotelRequestHead hotelHead = new ctrip.android.hotel.contract.model.HotelRequestHead();
    public int requestType = 0;
}
