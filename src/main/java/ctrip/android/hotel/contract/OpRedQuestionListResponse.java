package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: the operator questions, and whether they come from the hotel (EBK). */
public class OpRedQuestionListResponse extends CtripBusinessBean {
    public ArrayList<HotelBasicItemSetting> questionList = new ArrayList<>();
    public boolean ebkQuestion = false;
}
