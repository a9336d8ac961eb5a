package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one stay-and-enjoy product and its key/value lines. */
public class HotelXproductItem extends CtripBusinessBean {
    public String xproItemName = "";
    public ArrayList<HotelXproductKeyValue> xitems = new ArrayList<>();
}
