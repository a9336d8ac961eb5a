/*
 * Protobuf request bean for recommendations around a master hotel. It carries the hotel and city
 * IDs, stay date strings, zone, star level, user coordinate and a page ID under tags 1 to 8.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class HotelFireflyRecommendRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Shares its service code with HotelFireflyRecommendResponse.
     */
    public HotelFireflyRecommendRequest(){
        this.realServiceCode = "17100701";
    }


    @ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int masterHotelId =0;
    @ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int cityId =0;
    @ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String checkInDate =""; // 格式：2013-02-02
    @ProtoBufferField(tag = 4,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String checkOutDate =""; // 格式：2013-02-02
    @ProtoBufferField(tag = 5,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String hotelZone = "";
    /**
     * Zero is the default, so an unset star level and a star of 0 look the same to a reader of
     * this bean.
     */
    @ProtoBufferField(tag = 6,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int hotelStar = 0;
    /**
     * Starts as a non-null coordinate object, to be filled or replaced before sending.
     */
    @ProtoBufferField(tag = 7,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.OPTIONAL)
    public BasicCoordinate userCoordinate = new BasicCoordinate();
    @ProtoBufferField(tag = 8,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String pageId = "";

}
