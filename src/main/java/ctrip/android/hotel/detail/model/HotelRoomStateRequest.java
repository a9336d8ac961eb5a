/*
 * Request bean for the room state of one sub-hotel, holding a request head, stay date strings, a
 * repeated list of HotelCommonFilterData room filters and a room count. HotelRoomStateResponse
 * shares its service code and returns a list of HotelRoomStateModel entries.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.model.model.RequestHead;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelRoomStateRequest extends CtripBusinessBean implements Cloneable {

    public HotelRoomStateRequest() {
        this.realServiceCode = "15200401";
    }

    /**
     * The head uses tag 255, apart from payload tags 1 to 5.
     */
    @ProtoBufferField(tag = 255, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.OPTIONAL)
    public RequestHead head = new RequestHead();

    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int subHotelId = 0;

    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkInDate = "";

    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkOutDate = "";

    /**
     * An empty list sends no filters under tag 4.
     */
    @ProtoBufferField(tag = 4, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.REPEATED)
    public ArrayList<HotelCommonFilterData> roomFilters = new ArrayList<>();

    /**
     * Defaults to 0, and this bean sets no lower bound.
     */
    @ProtoBufferField(tag = 5, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int roomCount = 0;
}
