package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the hotel owner's recommendation (who recommends, tag, photos, home page). */
public class BossRecommendInfo extends CtripBusinessBean {
    public String nickName = "";
    public String tagName = "";
    public String tagStyle = "";
    public String tagTextColor = "";
    public String headPhoto = "";
    public String vlcon = "";
    public String imgUrl = "";
    public String userHomePageUrl = "";
}
