/*
 * Protobuf request bean that asks for one page of room calendar data for a given hotel and room,
 * starting from a check-in date. pageIndex selects the page.
 */
package ctrip.android.hotel.detail.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class HotelRoomCalendarRequest extends CtripBusinessBean implements Cloneable{

    public HotelRoomCalendarRequest() {
        // Calls the superclass constructor first, then sets the service code, which
        // HotelRoomCalendarResponse shares.
        super();
        this.realServiceCode = "15004103";
    }

    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int hotelId = 0;

    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int roomId = 0;

    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkInDate = "";

    @ProtoBufferField(tag = 4, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int pageIndex = 0;
}
