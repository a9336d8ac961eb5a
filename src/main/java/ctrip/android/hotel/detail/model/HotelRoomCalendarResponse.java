/*
 * Response bean for the room calendar service, holding the result and message, a page index and
 * page count for paging, and a repeated list of RoomCalendarItem prices.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.model.RoomCalendarItem;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelRoomCalendarResponse extends CtripBusinessBean implements Cloneable{

    public HotelRoomCalendarResponse() {
        super();
        this.realServiceCode = "15004103";
    }

    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int result = 0;// 0成功 1 timeOut 2 Error

    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
    public String resultMessage = "";// ErrorCode：错误返回文案



    /**
     * pageIndex and pageCount are plain ints with 0 defaults, and this bean does not check that
     * the index lies within the count.
     */
    @ProtoBufferField(tag = 3, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int pageIndex = 0;

    @ProtoBufferField(tag = 4, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int pageCount = 0;


    /**
     * Empty by default, so a page with no prices reads as an empty list.
     */
    @ProtoBufferField(tag = 5, type = ProtoBufferField.Datatype.MESSAGE, label = ProtoBufferField.Label.REPEATED)
    public ArrayList<RoomCalendarItem> roomPriceList = new ArrayList<>();


}
