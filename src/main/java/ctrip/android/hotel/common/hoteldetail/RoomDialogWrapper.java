/*
 * Builds, in its constructor only, the title/value lines and the lists that a room's detail dialog
 * reads through its getters. The constructor takes each value from the room wrapper or its base
 * room data. It hands that value to line(), which stores the title and turns a null value into an
 * empty one. It also copies the base room's facility lists and the room's local price into the
 * wrapper's own models. The class sets nothing after construction, so each getter returns the same
 * object every time it is called.
 */
package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelTaxAndServiceInformation;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomPriceInfoViewModel;

/**
 * The lines a room's detail dialog shows (title and value each), built once from the room and its
 * base room. A line the server gives nothing for keeps an empty value.
 */
public class RoomDialogWrapper implements Serializable {
    /**
     * Every line object is created when the field is initialized, so no getter ever returns null.
     */
    private final RoomBasicViewModel areaInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel areaEncourage = new RoomBasicViewModel();
    private final RoomBasicViewModel floorInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel liveInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel bedWidthInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel addBedInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel addBreakfastInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel bandWidthInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel noSmokeExInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel windowInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel windowDiscription = new RoomBasicViewModel();
    private final RoomBasicViewModel credentialsInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel roomDescription = new RoomBasicViewModel();
    private final RoomBasicViewModel facilitysSpcailTip = new RoomBasicViewModel();
    private final RoomBasicViewModel roomBookSuccRateInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel roomBookSuccRateDesc = new RoomBasicViewModel();
    private final RoomPriceInfoViewModel avgPriceInfo = new RoomPriceInfoViewModel();
    private final RoomPriceInfoViewModel totalPriceInfo = new RoomPriceInfoViewModel();
    private final HotelTaxAndServiceInformation taxAndServiceInformation = new HotelTaxAndServiceInformation();
    private final ArrayList<HotelFacilityDicItem> convertedFacilities = new ArrayList<>();
    private final RoomBasicViewModel kitchenDescription = new RoomBasicViewModel();
    private final RoomBasicViewModel wifiInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel broadbandInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel bedReminderInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel specialFacilities = new RoomBasicViewModel();
    private final RoomBasicViewModel parkingInfo = new RoomBasicViewModel();
    private final RoomBasicViewModel depositInfo = new RoomBasicViewModel();
    private final ArrayList<RoomBasicViewModel> breakfastInfoList = new ArrayList<>();
    private final ArrayList<HotelFacilityDicItem> convertedSpecialFacilities = new ArrayList<>();

    /**
     * The room must give a non-null base room, local price, breakfast text and char sequences,
     * because each of them is dereferenced or has toString() called on it without a check.
     */
    public RoomDialogWrapper(HotelRoomInfoWrapper room) {
        HotelBaseRoomDataInfo base = room.getBaseRoomInfo();
        line(areaInfo, "面积", base.area);
        line(floorInfo, "楼层", base.floor);
        line(bedWidthInfo, "床型", base.bedName);
        // A positive guest count becomes its number followed by the person suffix, so 2 gives
        // "2人". A count of 0 or less gives an empty value, and the line then has a title but no
        // value.
        line(liveInfo, "入住", base.maxGuestCount > 0 ? base.maxGuestCount + "人" : "");
        line(windowInfo, "窗户", base.windowDescription);
        line(windowDiscription, "窗户", base.windowDescription);
        line(roomDescription, "房型", room.getRoomName());
        // ArrayList.addAll throws on a null list, so the base room's facility list must be
        // present, even if it is empty. The item references are copied into this wrapper's own
        // list.
        convertedFacilities.addAll(base.facilityList);
        line(kitchenDescription, "厨房", room.getKitchenCharSequence().toString());
        // The text dictionary keys follow text(): 136 for wifi, 135 for broadband and 140 for the
        // bed note.
        line(wifiInfo, "Wi-Fi", text(base, 136));
        line(broadbandInfo, "宽带", text(base, 135));
        line(bedReminderInfo, "床型说明", text(base, 140));
        line(specialFacilities, "特色设施", room.getSpecialRoomFacilities().toString());
        line(addBreakfastInfo, "加早", room.getAddBreakfast().toString());
        line(addBedInfo, "加床", room.getAddBedNew().toString());
        // A null property text from the room is stored as "" by line().
        line(parkingInfo, "停车场", room.getPropertyValueText(509));
        line(depositInfo, "押金", room.getPropertyValueText(510));
        // The breakfast list holds at most one line. An empty breakfast text leaves the list empty
        // rather than holding a blank line.
        if (room.getBreakfastInfo().length() > 0) {
            RoomBasicViewModel breakfast = new RoomBasicViewModel();
            line(breakfast, "早餐", room.getBreakfastInfo().toString());
            breakfastInfoList.add(breakfast);
        }
        // As with the facility list, addAll needs a non-null list of special facilities.
        convertedSpecialFacilities.addAll(base.specialRoomFacilities);
        // Both price models take the same currency code. The average model gets the average price
        // after discount, and the total model gets the total after discount with tax included.
        HotelRoomPriceInfo price = room.getLocalPrice();
        avgPriceInfo.mainRoomPrice.price = price.avgPriceAfterDiscount;
        avgPriceInfo.mainRoomPrice.currency = price.currencyCode;
        totalPriceInfo.mainRoomPrice.price = price.totalPriceAfterDiscountIncludeTax;
        totalPriceInfo.mainRoomPrice.currency = price.currencyCode;
    }

    /** The base room's text of this key (wifi 136, broadband 135, bed note 140), empty when it has none. */
    private static String text(HotelBaseRoomDataInfo base, int key) {
        // The search returns the first entry whose key matches and skips null entries. The
        // textDicts list itself must be non-null. A matching entry whose value is null still
        // returns null, and line() then stores it as "".
        for (ctrip.android.hotel.contract.model.HotelContentDictionaries d : base.textDicts) {
            if (d != null && d.key == key) {
                return d.value;
            }
        }
        return "";
    }

    /**
     * Every dialog line goes through here, so itemValue is never null and a view can show it
     * without a check.
     */
    private static void line(RoomBasicViewModel line, String title, String value) {
        line.itemTitle = title;
        line.itemValue = value == null ? "" : value;
    }

    public RoomBasicViewModel getAreaInfo() { return areaInfo; }

    public RoomBasicViewModel getAreaEncourage() { return areaEncourage; }

    public RoomBasicViewModel getFloorInfo() { return floorInfo; }

    public RoomBasicViewModel getLiveInfo() { return liveInfo; }

    public RoomBasicViewModel getBedWidthInfo() { return bedWidthInfo; }

    public RoomBasicViewModel getAddBedInfo() { return addBedInfo; }

    public RoomBasicViewModel getAddBreakfastInfo() { return addBreakfastInfo; }

    public RoomBasicViewModel getBandWidthInfo() { return bandWidthInfo; }

    public RoomBasicViewModel getNoSmokeExInfo() { return noSmokeExInfo; }

    public RoomBasicViewModel getWindowInfo() { return windowInfo; }

    public RoomBasicViewModel getWindowDiscription() { return windowDiscription; }

    public RoomBasicViewModel getCredentialsInfo() { return credentialsInfo; }

    public RoomBasicViewModel getRoomDescription() { return roomDescription; }

    public RoomBasicViewModel getFacilitysSpcailTip() { return facilitysSpcailTip; }

    public RoomBasicViewModel getRoomBookSuccRateInfo() { return roomBookSuccRateInfo; }

    public RoomBasicViewModel getRoomBookSuccRateDesc() { return roomBookSuccRateDesc; }

    public RoomPriceInfoViewModel getAvgPriceInfo() { return avgPriceInfo; }

    public RoomPriceInfoViewModel getTotalPriceInfo() { return totalPriceInfo; }

    public HotelTaxAndServiceInformation getTaxAndServiceInformation() { return taxAndServiceInformation; }

    public ArrayList<HotelFacilityDicItem> getConvertedFacilities() { return convertedFacilities; }

    public RoomBasicViewModel getKitchenDescription() { return kitchenDescription; }

    public RoomBasicViewModel getWifiInfo() { return wifiInfo; }

    public RoomBasicViewModel getBroadbandInfo() { return broadbandInfo; }

    public RoomBasicViewModel getBedReminderInfo() { return bedReminderInfo; }

    public RoomBasicViewModel getSpecialFacilities() { return specialFacilities; }

    public RoomBasicViewModel getParkingInfo() { return parkingInfo; }

    public RoomBasicViewModel getDepositInfo() { return depositInfo; }

    /** The breakfast lines (one while the room has a breakfast text). */
    public ArrayList<RoomBasicViewModel> getBreakfastInfoList() { return breakfastInfoList; }

    /** The base room's special facilities. */
    public ArrayList<HotelFacilityDicItem> getConvertedSpecialFacilities() { return convertedSpecialFacilities; }
}
