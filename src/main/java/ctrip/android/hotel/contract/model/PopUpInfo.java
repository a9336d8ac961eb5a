/*
 * Data for one pop-up: an int type, title texts, picture, icon and jump URLs, a toast text and
 * extension entries. Every field starts non-null: the strings are empty and the list is empty.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PopUpInfo extends ctrip.business.CtripBusinessBean{
    public int popupType = 0;
    public String title = "";
    public String displayPicUrl = "";
    public String jumpUrl = "";
    public ArrayList<Extention> extendParameters = new ArrayList<>();
    public String iconUrl = "";
    public String mainTitle = "";
    public String subTitle = "";
    public String toast = "";
    public String displayPicUrlExpDiamondGold = "";
}
