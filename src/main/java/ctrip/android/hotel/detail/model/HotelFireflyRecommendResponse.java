/*
 * Protobuf response bean for the firefly recommendation service, holding a numeric result and
 * message, a repeated list of FireflyInfo entries and a test result string.
 */
package ctrip.android.hotel.detail.model;

import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

public class HotelFireflyRecommendResponse extends CtripBusinessBean implements Cloneable {

    public HotelFireflyRecommendResponse(){
        this.realServiceCode = "17100701";
    }

    @ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.INT32,label = ProtoBufferField.Label.OPTIONAL)
    public int result =0;
    @ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String resultMessage="";
    /**
     * Starts as an empty list, so a response with no entries yields an empty list, not null.
     */
    @ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.MESSAGE,label = ProtoBufferField.Label.REPEATED)
    public ArrayList<FireflyInfo> fireflyInfo = new ArrayList<FireflyInfo>();
    /**
     * Plain string with an empty default.
     */
    @ProtoBufferField(tag = 4,type = ProtoBufferField.Datatype.STRING,label = ProtoBufferField.Label.OPTIONAL)
    public String testResult = "";
}
