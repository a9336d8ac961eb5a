/*
 * Response bean for the hotel detail addition search, decoded under the same service code the
 * request uses. It reports a numeric result with an optional message, then the tip to show: its
 * text, template type, an ID, a timer variant of the text, and a visit count. All fields have
 * non-null defaults, so an absent field reads as 0 or an empty string.
 */
package ctrip.android.hotel.detail.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class HotelDetailAdditionSearchResponse extends CtripBusinessBean implements Cloneable {
    public HotelDetailAdditionSearchResponse(){
        this.realServiceCode = "15108201";
    }

    @SerializeField(type = SerializeType.Int4,format = "",length = 0,index = 0,require = true,serverType = "" )
    @ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int result = 0;// 0成功 1 timeOut 2 Error 10多次请求被覆盖 20用户信息不足pass
    /**
     * This is the only field marked require = false in the SerializeField format; every other
     * field is required.
     */
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 1,require = false,serverType = "" )
    @ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String resultMessage = "";//  ErrorCode：错误返回文案
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 2,require = true,serverType = "" )
    @ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String hotelDetailTip = "";//   返回的TIP文案，为空则无TIP
    @SerializeField(type = SerializeType.Int4,format = "",length = 0,index = 3,require = true,serverType = "" )
    @ProtoBufferField(tag = 4,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int tipType = 0;// 1 Timer 2 静态文案 3热门房型 返回的tip模版类型
    /**
     * Kept as a string, so IDs compare as text, not as numbers.
     */
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 4,require = true,serverType = "" )
    @ProtoBufferField(tag = 5,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String tipId = "";
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 5,require = true,serverType = "" )
    @ProtoBufferField(tag = 6,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String hotelDetailTipForTimer = "";// 动态时间 比如 现预订可享1000积分
    /**
     * Defaults to 0 when the server omits the field.
     */
    @SerializeField(type = SerializeType.Int4,format = "",length = 0,index = 6,require = true,serverType = "" )
    @ProtoBufferField(tag = 7,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int hotelVisitCount = 0;
}
