package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A filter of a request: its type, id (type|value), title and value.
 */
public class HotelCommonFilterData extends CtripBusinessBean implements Cloneable {
    public String filterID = "";
    public String type = "";
    public String title = "";
    public String value = "";
    public String subType = "";
    public long sceneBitMap = 0;
}
