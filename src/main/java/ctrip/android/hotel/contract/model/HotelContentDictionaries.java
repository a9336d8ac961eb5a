package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a text of the hotel's text dictionary, by key and type. */
public class HotelContentDictionaries extends CtripBusinessBean {
    public int key;
    public int type;
    public String value = "";
    public String additionalInfo = "";
    public String name = "";
    public String iConId = "";
    public int subType;
}
