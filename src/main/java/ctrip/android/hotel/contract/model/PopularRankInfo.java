/*
 * Holds the ids of the award, list, rank type and scenario, the list's titles, texts, link and
 * icons, and the hotel's rank as an int. hotelIDs is kept as one string rather than a list.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a ranking list the hotel is on. */
public class PopularRankInfo extends CtripBusinessBean {
    public String awardId = "";
    public int bangId = 0;
    public int rankTypeId = 0;
    public String scenarioId = "";
    public String listTitle = "";
    public String listSubTitle = "";
    public String desc = "";
    public String listUrl = "";
    public String hotelIDs = "";
    public String brightIcon = "";
    public String subDesc = "";
    public String barrageIcon = "";
    public String listBarIcon = "";
    public int hotelRank = 0;
}
