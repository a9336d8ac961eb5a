package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the Chinese-style hotel tag (title, description, facilities). */
public class ChineseHotelInformation extends CtripBusinessBean {
    public String hotelTitle = "";
    public String hotelDescription = "";
    public ArrayList<String> hotelFacilityList = new ArrayList<>();
}
