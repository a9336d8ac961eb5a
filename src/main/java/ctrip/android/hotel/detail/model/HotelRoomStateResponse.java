/*
 * Response bean for the room state service, holding a response head on tag 255, a result code and
 * message, and a repeated list of HotelRoomStateModel entries, each with a room ID and a rate plan
 * ID.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.model.ResponseHead;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelRoomStateResponse extends CtripBusinessBean implements Cloneable {

    public HotelRoomStateResponse() {
        this.realServiceCode = "15200401";
    }

    @ProtoBufferField(tag = 255, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.OPTIONAL)
    public ResponseHead head = new ResponseHead();

    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int result = 0;// 0成功 1 timeOut 2 Error

    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String resultMessage = "";// ErrorCode：错误返回文案

    /**
     * Empty by default, and each decoded element becomes one HotelRoomStateModel in list order.
     */
    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.REPEATED)
    public ArrayList<HotelRoomStateModel> roomStateArr = new ArrayList<>();


}
