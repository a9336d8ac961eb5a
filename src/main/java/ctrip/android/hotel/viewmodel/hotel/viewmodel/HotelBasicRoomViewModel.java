package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelRoomBasicInfo;
import ctrip.android.hotel.common.SharedUtils;
import java.util.List;
import java.util.ArrayList;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.business.ViewModel;

/** A base room (the room type that groups sub-rooms) with its prices. */
public class HotelBasicRoomViewModel extends ViewModel {
    public RoomPriceInfoViewModel roomPrice = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalRoomPrice = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel backAmountPrice = new HotelTinyPriceViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    /** The id and names of the room that stands for this base room. */
    public HotelRoomBasicInfo roomBasicInfo = new HotelRoomBasicInfo();
    public String iconUrl = "";
    public int imageCount = 0;
    public boolean isFull = false;
    /** Whether each bed is shown on its own line. */
    public boolean isBedInfoOpen = false;
    public String chummageTypeInfo = "";
    public String houseTypeInfo = "";
    public String bedInfo = "";
    public ArrayList<String> bedDisplayInfo = new ArrayList<>();
    public String addBedInfoNew = "";
    public String areaInfo = "";
    public String windowInfo = "";
    public String smokeInfo = "";
    public String kitchenInfo = "";

    private static CharSequence styled(String text, int style) {
        return SharedUtils.makeStyledCharSequence(text, style);
    }

    public CharSequence getChummageTypeCharSequence(int style) {
        return styled(chummageTypeInfo, style);
    }

    public CharSequence getHouseTypeCharSequence(int style) {
        return styled(houseTypeInfo, style);
    }

    /** One text per bed, in the style. */
    public List<CharSequence> getBedDisplayInfo(int style) {
        List<CharSequence> beds = new ArrayList<>();
        for (String bed : bedDisplayInfo) {
            beds.add(styled(bed, style));
        }
        return beds;
    }

    public CharSequence getBedCharSequenceInfo(int style) {
        return styled(bedInfo, style);
    }

    public CharSequence getAddBedInfoNewCharSequence(int style) {
        return styled(addBedInfoNew, style);
    }

    /** The area in the style; empty when the area is not to be shown. */
    public CharSequence getAreaCharSequenceInfo(int style, boolean showArea) {
        return styled(showArea ? areaInfo : "", style);
    }

    public CharSequence getWindowInfoCharSequence(int style) {
        return styled(windowInfo, style);
    }

    public CharSequence getSmokeInfoCharSequence(int style) {
        return styled(smokeInfo, style);
    }

    public CharSequence getKitchenCharSequence(int style) {
        return styled(kitchenInfo, style);
    }

    /** The sub-rooms, in list order. */
    public ArrayList<HotelRoomInfoWrapper> subRoomList = new ArrayList<>();
    /** The sub-room shown for the base room when it is folded. */
    public boolean isAnySubRoomWillBeSoldOut;
    /** Whether the sub-rooms show (the base room is unfolded). */
    public boolean isOpenSubRoom;
    public boolean isFireflyRoom;
    public String traceId = "";

    private HotelBaseRoomDataInfo baseRoomInfo = new HotelBaseRoomDataInfo();
    private boolean isOversea;
    private int cityId;
    private boolean hasSpecialRoom;

    public HotelBaseRoomDataInfo getBaseRoomInfo() {
        return baseRoomInfo;
    }

    public void setBaseRoomInfo(HotelBaseRoomDataInfo baseRoomInfo) {
        this.baseRoomInfo = baseRoomInfo == null ? new HotelBaseRoomDataInfo() : baseRoomInfo;
    }

    public int getBaseRoomId() {
        return baseRoomInfo.baseRoomID;
    }

    public String getBaseRoomName() {
        return baseRoomInfo.baseRoomName;
    }

    public boolean isOversea() {
        return isOversea;
    }

    public void setIsOversea(boolean isOversea) {
        this.isOversea = isOversea;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public boolean getHasSpecialRoom() {
        return hasSpecialRoom;
    }

    public void setHasSpecialRoom(boolean hasSpecialRoom) {
        this.hasSpecialRoom = hasSpecialRoom;
    }

    /** The first bookable sub-room, else the first sub-room, else null. */
    public HotelRoomInfoWrapper getRepresentSubRoom() {
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room != null && !room.isDisabled()) {
                return room;
            }
        }
        return subRoomList.isEmpty() ? null : subRoomList.get(0);
    }

    /** Whether every sub-room is full (a base room without sub-rooms is not). */
    public boolean isFullHouse() {
        if (subRoomList.isEmpty()) {
            return false;
        }
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room != null && !room.isFull()) {
                return false;
            }
        }
        return true;
    }

    /** The group of rooms that belong to no named base room (base room id 0 or less). */
    public boolean isOtherRoom() {
        return baseRoomInfo.baseRoomID <= 0;
    }

    public boolean isHourRoom() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.isHourRoom();
    }

    /** Whether a sub-room offers an extra bed. */
    public boolean containAddBedNew() {
        for (HotelRoomInfoWrapper room : subRoomList) {
            CharSequence addBed = room == null ? null : room.getAddBedNew();
            if (addBed != null && addBed.length() > 0) {
                return true;
            }
        }
        return false;
    }
}
