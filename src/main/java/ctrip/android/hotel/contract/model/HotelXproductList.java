package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the stay-and-enjoy products of the hotel (name, icon, items). */
public class HotelXproductList extends CtripBusinessBean {
    public String hotelXproName = "";
    public String hotelXproIcon = "";
    public String token = "";
    public ArrayList<HotelXproductItem> xproductItem = new ArrayList<>();
}
