package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * One bedroom of a house-type room: its name, beds and bathrooms.
 */
public class HouseTypeInfo extends CtripBusinessBean implements Cloneable {
    public String bedRoomName = "";
    public ArrayList<String> bedTypeInfoList = new ArrayList<>();
    public ArrayList<String> bathRoomInfoList = new ArrayList<>();
}
