/*
 * Sends the listed hotels back as hotelInfoList, together with the page index, stay dates, query
 * filters and current position; every list and the position object start empty, so unset parts go
 * out as empty values rather than null.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelInfo;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: additional facts (distance, points) for listed hotels around the detail hotel. */
public class HotelListIncentiveRequest extends CtripBusinessBean {
    public int cityId = 0;
    public int countryType = 0;
    public int mapType = 0;
    public int businessType = 0;
    public int controlBitMap = 0;
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    /**
     * A separate count, not derived from hotelInfoList, so nothing here keeps it equal to that
     * list's size.
     */
    public int hotelTotalCount = 0;
    public ArrayList<HotelInfo> hotelInfoList = new ArrayList<>();
    public CurrentPosotionEntity currentPosition = new CurrentPosotionEntity();
    public int pageIndex = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public ArrayList<HotelCommonFilterData> queryFilters = new ArrayList<>();
}
