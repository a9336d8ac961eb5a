package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the member's benefits shown with the room list. */
public class HotelMemberBenefitInfo extends CtripBusinessBean {
    public String bannerTitle = "";
    public String bannerUrl = "";
    public String memberUrl = "";
    public String title = "";
    public ArrayList<PrimeBenefit> benefits = new ArrayList<>();
}
