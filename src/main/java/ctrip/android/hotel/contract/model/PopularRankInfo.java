package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a ranking list the hotel is on. */
public class PopularRankInfo extends CtripBusinessBean {
    public String awardId = "";
    public String bangId = "";
    public String rankTypeId = "";
    public String scenarioId = "";
    public String listTitle = "";
    public String listSubTitle = "";
    public String desc = "";
    public String listUrl = "";
    public String hotelIDs = "";
}
