/*
 * Request bean that sends sub-hotel IDs, stay date strings and a city ID along with a request
 * head. Tags 1 to 3 match ClearRoomBrowseRequest field for field, and cityId is added at tag 4.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.model.RequestHead;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelRoomBrowseRequest extends CtripBusinessBean implements Cloneable {

    public HotelRoomBrowseRequest() {
        // Uses a service code different from ClearRoomBrowseRequest's.
        this.realServiceCode = "17600601";
    }

    @ProtoBufferField(tag = 255, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.OPTIONAL)
    public RequestHead head = new RequestHead();


    // 子酒店hotelid列表
    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.REPEATED)
    public ArrayList<Integer> subHotelIds = new ArrayList<Integer>();


    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkInDate = "";

    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String checkOutDate = "";


    /**
     * Zero is the default when no city is set.
     */
    @ProtoBufferField(tag = 4, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int cityId = 0;
}
