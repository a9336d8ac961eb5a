/*
 * Request that passes its service code to HotelCommonSimpleIntRequest and adds a service version
 * and a hotel ID.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.common.HotelCommonSimpleIntRequest;

public class HotelSellingPointTagListRequest  extends HotelCommonSimpleIntRequest {
    public HotelSellingPointTagListRequest(){
        super("17100801");
    }
    public int serviceVersion = 0;
    public int hotelId = 0;
}
