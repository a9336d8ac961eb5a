package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * What does not change with dates: description, telephone, and how many keep the hotel as favourite (and whether this user does).
 */
public class HotelStaticInformation extends CtripBusinessBean implements Cloneable {
    public String hotelDesc = "";
    public String hotelPhone = "";
    public int favoriteCount = 0;
    public boolean isCollectedHotel = false;
    public boolean isWithoutCooperation = false;
    public ArrayList<TelephoneInformation> hotelTelephoneList = new ArrayList<>();
    public ArrayList<ContactSimpleEntity> contactList = new ArrayList<>();
}
