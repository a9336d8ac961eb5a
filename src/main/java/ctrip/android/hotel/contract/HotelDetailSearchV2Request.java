/*
 * Public fields hold the detail query, and the constructor only sets the inherited realServiceCode
 * to this request's fixed code. Java runs all field initializers before the constructor body
 * whatever their place in the source, so abtResults and the fields declared after the constructor
 * are already set when it runs.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.ABExperiment;
import java.util.ArrayList;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.android.hotel.contract.model.RequestHead;
import ctrip.business.CtripBusinessBean;

/**
 * Asks for one hotel's details (name, place, star, score, pictures, facilities, policies, comments).
 */
public class HotelDetailSearchV2Request extends CtripBusinessBean {
    /**
     * head starts as a new RequestHead, ready to be filled in place.
     */
    public RequestHead head = new RequestHead();
    public int hotelID = 0;
    public int hotelDataType = 0;
    /**
     * Unlike the other counts, roomQuantity starts at 1, so a request left unset asks for one
     * room.
     */
    public int roomQuantity = 1;
    public int fromTag = 0;
    public int controlBitMap = 0;
    public String sourceFromTag = "";
    public boolean isNeedRoomInfo = false;
    public int hotelPriceType = 0;
    public int hotelSourceType = 0;
    public int payTypeBitMap = 0;
    public boolean isChildScene = false;
    public boolean isListZoneFilter = false;
    public boolean isListStarFilter = false;
    public HotelSearchSetting htlBasicFilterParams = new HotelSearchSetting();

    public HotelDetailSearchV2Request() {
        this.realServiceCode = "17100101";
    }
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public String adHeadPictureUrl = "";
    public String customerPointLogConsistency = "";
    public int flagShipMgrGroupId = 0;
    public String hotelInfoTraceInfo = "";
    public int hotelRankingId = 0;
    public boolean isCheckTuJia = false;
    public String minPriceInfoTrace = "";
    public boolean notNeedVideo = false;
    public String poiId = "";
    public int showShopMode = 0;
    public String clientEnvironmentInfo = "";
    /**
     * clientAbs holds HotelConfiguration items while abtResults holds ABExperiment items, so the
     * two lists are not interchangeable.
     */
    public ArrayList<HotelConfiguration> clientAbs = new ArrayList<>();
}
