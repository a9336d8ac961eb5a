/*
 * Holds a hotel ID and that hotel's remaining bookable room count as a business bean. Each field
 * carries two annotations, so one object maps to both the indexed serializer (index 0, 1) and
 * protobuf tags 1 and 2.
 */
package ctrip.android.hotel.detail.model.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class HotelEncourageUserInfoModel extends CtripBusinessBean implements Cloneable{
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    @ProtoBufferField(tag = 1, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int hotelID = 0; // 酒店ID
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    @ProtoBufferField(tag = 2, type = ProtoBufferField.Datatype.INT32, label = ProtoBufferField.Label.OPTIONAL)
    public int remainQuantity = 0; // 剩余预定间数
    public HotelEncourageUserInfoModel() {
        // Each new instance sets the inherited service code here, so callers need not set it.
        this.realServiceCode = "15108201";
    }
}
