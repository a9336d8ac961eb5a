/*
 * Floating banner: a top picture and text above a list of banner entries.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelBannerFloating extends ctrip.business.CtripBusinessBean{
    public String floatingTopImg = "";
    public String floatingTopText = "";
    public ArrayList<HotelBannerEntity> hotelBannerEntities = new ArrayList<>();
}
