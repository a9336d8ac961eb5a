/*
 * Request bean for an extra search tied to a hotel detail view. It carries country type, page
 * type, coordinates, stay dates, night count, city and payment flag, plus a list of per-hotel user
 * info models. Each field is annotated twice: once for the SerializeField format by index, and
 * once for protobuf by tag. The two numberings run in step, with the index always one less than
 * the tag. The constructor sets the service code, and callers fill the public fields before the
 * bean is sent.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.detail.model.model.HotelEncourageUserInfoModel;
import ctrip.android.hotel.model.basicModel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelDetailAdditionSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * HotelDetailAdditionSearchResponse sets the same code, which pairs the two beans.
     */
    public HotelDetailAdditionSearchRequest(){
        this.realServiceCode = "15108201";
    }


    /**
     * Every field in this bean is marked require = true for the SerializeField format. When adding
     * a field, give it the next index and the next tag so the two orders stay aligned.
     */
    @SerializeField(type = SerializeType.Int4,format = "",length = 0,index = 0,require = true,serverType = "" )
    @ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int countryType = 0;// 1 国内 2 海外/港澳台 3 日本/东南亚
    /**
     * Repeated message field: each list element is encoded as one entry, and an empty list sends
     * no entries under tag 2.
     */
    @SerializeField(type = SerializeType.List,format = "",length = 0,index = 1,require = true,serverType = "HotelEncourageUserInfo" )
    @ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.REPEATED)
    public ArrayList<HotelEncourageUserInfoModel> hotelEncourageUserInfoList = new ArrayList<HotelEncourageUserInfoModel>();// 酒店和所对应用户打标信息列表
    @SerializeField(type = SerializeType.Int4,format = "",length = 0,index = 2,require = true,serverType = "" )
    @ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int type = 0;// 1 列表页 2 详情页 3 相关推荐 4 酒店历史查好的房间
    /**
     * Initialized to a non-null model, so readers of this field never see null unless a caller
     * assigns it.
     */
    @SerializeField(type = SerializeType.NullableClass,format = "",length = 0,index = 3,require = true,serverType = "" )
    @ProtoBufferField(tag = 4,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.OPTIONAL)
    public BasicCoordinateModel position = new BasicCoordinateModel();
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 4,require = true,serverType = "" )
    @ProtoBufferField(tag = 5,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String poi = "";// 酒店商圈标记
    @SerializeField(type = SerializeType.Int10,format = "",length = 0,index = 5,require = true,serverType = "" )
    @ProtoBufferField(tag = 6,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int count = 0;// 入住间夜数
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 6,require = true,serverType = "" )
    @ProtoBufferField(tag = 7,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String checkin = "";// 入住时间
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 7,require = true,serverType = "" )
    @ProtoBufferField(tag = 8,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String checkout = "";// 退房时间
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 8,require = true,serverType = "" )
    @ProtoBufferField(tag = 9,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.OPTIONAL)
    public BasicCoordinateModel userPosition = new BasicCoordinateModel();// 用户坐标
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 9,require = true,serverType = "" )
    @ProtoBufferField(tag = 10,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int cityID = 0;
    /**
     * Defaults to false, so the flag only reads true when a caller sets it.
     */
    @SerializeField(type = SerializeType.Boolean,format = "",length = 0,index = 10,require = true,serverType = "" )
    @ProtoBufferField(tag = 11,type = ProtoBufferField.Datatype.BOOL,label = ProtoBufferField.Label.OPTIONAL)
    public boolean isPaymentToStore = false;// 到付
    /**
     * Free-form string that this bean neither parses nor validates.
     */
    @SerializeField(type = SerializeType.Dynamic,format = "",length = 0,index = 11,require = true,serverType = "" )
    @ProtoBufferField(tag = 12,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String hotelFacilitys = "";
}
