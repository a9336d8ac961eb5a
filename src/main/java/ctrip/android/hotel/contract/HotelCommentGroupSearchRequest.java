/*
 * The query travels as nested sortingInfo, searchInfo and hotelUserInfo objects next to the plain
 * ids; each starts as a new empty instance, so callers can set fields on them without a null
 * check.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchInformation;
import ctrip.android.hotel.contract.model.HotelUserInformation;
import ctrip.business.CtripBusinessBean;

/** Server request: the comment groups of the hotel. */
public class HotelCommentGroupSearchRequest extends CtripBusinessBean {
    public BasicFilterSetting sortingInfo = new BasicFilterSetting();
    public int hotelId = 0;
    public int hotelType = 0;
    public HotelCommentGroupSearchInformation searchInfo = new HotelCommentGroupSearchInformation();
    public HotelUserInformation hotelUserInfo = new HotelUserInformation();
    public String clientEnvironmentInfo = "";
}
