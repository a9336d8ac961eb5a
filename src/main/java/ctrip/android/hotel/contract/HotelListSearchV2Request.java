package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelRoomRecommendInfo;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: a hotel list search (nearby, same brand, bright spot, room recommendation). */
public class HotelListSearchV2Request extends CtripBusinessBean {
    public int mapType = 0;
    public int subBusinessType = 0;
    public HotelSearchSetting searchSetting = new HotelSearchSetting();
    public String hiddenHotelID = "";
    public BasicFilterSetting sortingInfo = new BasicFilterSetting();
    public String clientEnvironmentInfo = "";
    public ArrayList<HotelCommonFilterData> queryFilter = new ArrayList<>();
    public Integer controlBitMap = 0;
    public int controlBitMapAddInfo = 0;
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public ArrayList<HotelConfiguration> clientConfigs = new ArrayList<>();
    public HotelRoomRecommendInfo hotelRoomRecommend = new HotelRoomRecommendInfo();
    /** The hotel ids to list first, joined by ",". */
    public String topHotels = "";
    /** The hotels whose prices a batch refresh asks for again. */
    public ctrip.android.hotel.contract.model.HotelBatchRefreshParams batchRefreshRequest = new ctrip.android.hotel.contract.model.HotelBatchRefreshParams();
    /** The map rectangle searched in, when the list comes from a map search. */
    public ArrayList<ctrip.android.hotel.contract.model.BasicCoordinate> rectangleCoordinate = new ArrayList<>();
}
