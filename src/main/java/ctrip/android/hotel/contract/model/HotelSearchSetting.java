package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The basic search settings of a request: the stay (yyyyMMdd), the city and the district.
 */
public class HotelSearchSetting extends CtripBusinessBean implements Cloneable {
    public String checkInDate = "";
    public String checkOutDate = "";
    public int cityID = 0;
    public int districtID = 0;
}
