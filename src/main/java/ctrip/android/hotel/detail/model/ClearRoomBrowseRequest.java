/*
 * Request bean that sends a list of sub-hotel IDs with check-in and check-out date strings, plus a
 * request head, as protobuf fields, and whose constructor fixes the service code used to route it.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.model.RequestHead;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class ClearRoomBrowseRequest extends CtripBusinessBean implements Cloneable {

    public ClearRoomBrowseRequest() {
        this.realServiceCode = "17600701";
    }

    /**
     * Tag 255 keeps the head's field number apart from the payload tags 1 to 3.
     */
    @ProtoBufferField(tag = 255, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.OPTIONAL)
    public RequestHead head = new RequestHead();


    // 子酒店hotelid列表
    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.REPEATED)
    public ArrayList<Integer> subHotelIds = new ArrayList<Integer>();


    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkInDate = "";

    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkOutDate = "";

}
