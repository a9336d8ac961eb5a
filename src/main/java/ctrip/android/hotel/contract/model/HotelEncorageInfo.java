/*
 * Encouragement banner data: tags, title, icon and bottom picture, the user's level info and
 * detail items. Its lists start empty and its nested model is created up front.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the encouragement (incentive) shown with the room list. */
public class HotelEncorageInfo extends CtripBusinessBean {
    public ArrayList<String> bannerTag = new ArrayList<>();
    public String bannerTitle = "";
    public String bannerIcon = "";
    public String bannerBottomPic = "";
    public UserCtripLevelInfo userCtripLevel = new UserCtripLevelInfo();
    public ArrayList<DetailItem> detailItem = new ArrayList<>();
}
