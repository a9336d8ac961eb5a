/*
 * Protobuf bean for one room entry, holding a room ID and a rate plan ID string.
 * HotelRoomStateResponse carries a list of these, and the constructor sets a service code as the
 * other beans do.
 */
package ctrip.android.hotel.detail.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class HotelRoomStateModel extends CtripBusinessBean implements Cloneable {

    public HotelRoomStateModel() {
        this.realServiceCode = "17600601";
    }

    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int roomId = 0;

    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String ratePlanId = "";
}
