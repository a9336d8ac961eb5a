package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the questions guests asked, with their count. */
public class DetailTagExtendServiceBasicInfoAQ extends CtripBusinessBean {
    public Integer questionNum;
    /** Address of the Q&A page (H5). */
    public String paraValue = "";
    public ArrayList<ServiceExtendInformationAQ> serviceExtendInfoList = new ArrayList<>();
}
