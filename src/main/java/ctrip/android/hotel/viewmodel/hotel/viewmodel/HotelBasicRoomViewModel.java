package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.RoomDialogWrapper;
import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.business.ViewModel;

/**
 * A base room (the room type that groups sub-rooms) with its prices. Its lines (area, bed,
 * window ...) are those of the sub-room that represents it, the first one.
 */
public class HotelBasicRoomViewModel extends ViewModel {
    public RoomPriceInfoViewModel roomPrice = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalRoomPrice = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel backAmountPrice = new HotelTinyPriceViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    public List<HotelRoomInfoWrapper> subRoomList = new ArrayList<>();
    private HotelBaseRoomDataInfo baseRoomInfo = new HotelBaseRoomDataInfo();

    public void setBaseRoomInfo(HotelBaseRoomDataInfo baseRoomInfo) {
        this.baseRoomInfo = baseRoomInfo == null ? new HotelBaseRoomDataInfo() : baseRoomInfo;
    }

    public HotelBaseRoomDataInfo getBaseRoomInfo() {
        return baseRoomInfo;
    }

    /** The first sub-room; a blank one (with this base room) when there is none. */
    public HotelRoomInfoWrapper getRepresentSubRoom() {
        if (!subRoomList.isEmpty() && subRoomList.get(0) != null) {
            return subRoomList.get(0);
        }
        HotelRoomInfoWrapper blank = new HotelRoomInfoWrapper();
        blank.setBaseRoomInfo(baseRoomInfo);
        return blank;
    }

    private RoomDialogWrapper lines() {
        return getRepresentSubRoom().getRoomDialogWrapper();
    }

    public int getBaseRoomId() {
        return baseRoomInfo.baseRoomID;
    }

    public String getBaseRoomName() {
        return baseRoomInfo.baseRoomName;
    }

    public CharSequence getRoomName() {
        return baseRoomInfo.baseRoomName;
    }

    /** Full when every sub-room is full (a base room without sub-rooms is full). */
    public boolean isFull() {
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room != null && !room.isFull()) {
                return false;
            }
        }
        return true;
    }

    public List<BaseRoomImageItem> getImageItemList() {
        return getRepresentSubRoom().getImageItemList();
    }

    public List<BaseRoomVideoItem> getRoomVideoItemList() {
        return baseRoomInfo.videoList;
    }

    public RoomPriceInfoViewModel getRoomPrice() {
        return roomPrice;
    }

    public HotelTinyPriceViewModel getBackAmountPrice() {
        return backAmountPrice;
    }

    public RoomBasicViewModel getAreaInfo() { return lines().getAreaInfo(); }

    public RoomBasicViewModel getAreaEncourage() { return lines().getAreaEncourage(); }

    public RoomBasicViewModel getFloorInfo() { return lines().getFloorInfo(); }

    public RoomBasicViewModel getBedWidthInfo() { return lines().getBedWidthInfo(); }

    public RoomBasicViewModel getAddBedInfo() { return lines().getAddBedInfo(); }

    public RoomBasicViewModel getBandWidthInfo() { return lines().getBandWidthInfo(); }

    public RoomBasicViewModel getWindowInfo() { return lines().getWindowInfo(); }

    public RoomBasicViewModel getFacilitysSpcailTip() { return lines().getFacilitysSpcailTip(); }

    public ArrayList<HotelFacilityDicItem> getFacilities() { return lines().getConvertedFacilities(); }
}
