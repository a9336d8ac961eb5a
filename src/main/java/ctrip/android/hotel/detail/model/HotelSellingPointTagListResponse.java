/*
 * Protobuf response bean for selling point tags, holding the result and message, a default show
 * count, a description string and a repeated list of HotelConfirmItemSetting tags. Its service
 * code matches HotelSellingPointTagListRequest's.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.model.model.HotelConfirmItemSetting;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelSellingPointTagListResponse extends CtripBusinessBean implements Cloneable {
    public HotelSellingPointTagListResponse(){
        this.realServiceCode = "17100801";
    }

    @ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int result = 0;
    @ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String resultMessage = "";
    /**
     * An int with a 0 default, and nothing in this bean relates it to the length of tagInfoList.
     */
    @ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int defaultShowCount = 0;
    @ProtoBufferField(tag = 4,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String tagListDescription = "";
    /**
     * Empty by default, so a response without tags yields an empty list.
     */
    @ProtoBufferField(tag = 5,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.REPEATED)
    public ArrayList<HotelConfirmItemSetting> tagInfoList = new ArrayList<HotelConfirmItemSetting>();

}
