package ctrip.android.hotel.detail.view.roominfo;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

/** What the room info dialog shows about one room. */
public class RoomInfoModel implements Serializable {

    /** A titled group of lines (limits, important notes, breakfast, policy, price …). */
    public static class InfoSection implements Serializable {
        public String title = "";
        public ArrayList<RoomBasicViewModel> items = new ArrayList<>();
        public boolean hasInfo;
    }

    public static class TotalPriceInfo implements Serializable {
        public String taxDescription = "";
    }

    public String roomName = "";
    /** 2 for the new dialog layout, otherwise the legacy one. */
    public int viewType;
    public boolean newStyleRoom;
    public boolean showTaxDescription;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> highlightList = new ArrayList<>();
    public ArrayList<RoomBasicViewModel> basicInfoList = new ArrayList<>();
    public ArrayList<HotelFacilityDicItem> facilityList = new ArrayList<>();
    public ArrayList<String> facilityCategoryList = new ArrayList<>();
    public ArrayList<RoomBasicViewModel> foodInfoList = new ArrayList<>();
    public ArrayList<RoomBasicViewModel> otherFeeList = new ArrayList<>();
    public InfoSection limitedInfo = new InfoSection();
    public InfoSection importantInfo = new InfoSection();
    public InfoSection breakfastInfo = new InfoSection();
    public InfoSection policyInfo = new InfoSection();
    public InfoSection additionalInfo = new InfoSection();
    public InfoSection priceInfo = new InfoSection();
    public TotalPriceInfo totalPriceInfo = new TotalPriceInfo();
    public String roomDescription = "";
    public String warningRemark = "";
    public String thirdPartyPayRemark = "";
    public String priceText = "";
    public boolean bookable;

    public boolean isNewStyleRoom() {
        return newStyleRoom;
    }

    public boolean isShowTaxDescription() {
        return showTaxDescription;
    }
}
