package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfoAQ;
import ctrip.android.hotel.contract.model.HotelServiceItem;
import ctrip.business.CtripBusinessBean;

/** Server response: questions and answers (result 200: valid), the reply rate and the hotel service. */
public class HotelQuestionAndAnswerInfoServiceSearchResponse extends CtripBusinessBean {
    public int result = 0;
    public DetailTagExtendServiceBasicInfoAQ tabBasicInfo = new DetailTagExtendServiceBasicInfoAQ();
    public String replyRateMessage = "";
    public HotelServiceItem hotelServiceInfo = new HotelServiceItem();
}
