/*
 * Adapts a HotelBasicRoomViewModel to the RoomItemBase contract so that a basic room can fill a
 * RoomDisplayInfo for rendering. Instances come only from create, which stores the model in the
 * public roomModel field that every getter and builder reads. fillRenderData first lets the base
 * class copy the title, subtitle, media, comment count and view type. It then adds the price, the
 * sold-out state and the sub-room count, plus three lists built from the model's window, area and
 * bed entries and a copy of its facilities. Each method first checks ASMUtils for an override
 * registered under this class key and its own index, and when one exists it returns that
 * override's result instead of running the local body.
 */
package ctrip.android.hotel.detail.view.room;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

import java.util.ArrayList;
import java.util.List;

public class BasicRoomItem extends RoomItemBase {
    /**
     * Static factory; the ASMUtils override for index 1 receives the model with a null receiver
     * because no instance exists yet.
     */
    public static BasicRoomItem create(HotelBasicRoomViewModel model) {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 1) != null) {
            return (BasicRoomItem) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 1).accessFunc(1, new Object[]{model}, null);
        }
        return new BasicRoomItem(model);
    }

    /**
     * Private so that callers go through create; the model is stored unchecked, so a null model
     * only fails later, when a getter dereferences roomModel.
     */
    private BasicRoomItem(HotelBasicRoomViewModel model) {
        this.roomModel = model;
    }

    @Override
    protected int getViewType() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 2) != null) {
            return (int) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 2).accessFunc(2, new Object[0], this);
        }
        // Constant 2, where HotelRoomItem returns 1; both values reach output.roomCount through
        // fillRenderData.
        return 2;
    }

    @Override
    protected CharSequence getTitle() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 3) != null) {
            return (CharSequence) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 3).accessFunc(3, new Object[0], this);
        }
        return roomModel.getRoomName();
    }

    @Override
    protected CharSequence getSubtitle() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 4) != null) {
            return (CharSequence) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 4).accessFunc(4, new Object[0], this);
        }
        return roomModel.getBaseRoomName();
    }

    @Override
    protected List<BaseRoomImageItem> getImageItems() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 5) != null) {
            return (List<BaseRoomImageItem>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 5).accessFunc(5, new Object[0], this);
        }
        return roomModel.getImageItemList();
    }

    @Override
    protected List<BaseRoomVideoItem> getVideoItems() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 6) != null) {
            return (List<BaseRoomVideoItem>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 6).accessFunc(6, new Object[0], this);
        }
        return roomModel.getRoomVideoItemList();
    }

    @Override
    protected int getCommentCount() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 7) != null) {
            return (int) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 7).accessFunc(7, new Object[0], this);
        }
        // The count is read from the representative sub-room, so getRepresentSubRoom must not
        // return null here.
        return roomModel.getRepresentSubRoom().getBaseRoomCommentNum();
    }

    private boolean isSoldOut() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 8) != null) {
            return (boolean) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 8).accessFunc(8, new Object[0], this);
        }
        return roomModel.isFull();
    }

    protected ArrayList<RoomBasicViewModel> buildWindowInfos() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 9) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 9).accessFunc(9, new Object[0], this);
        }
        // Always a one-element list holding the model's window entry, even when that entry is
        // null.
        ArrayList<RoomBasicViewModel> list = new ArrayList<>();
        list.add(roomModel.getWindowInfo());
        return list;
    }

    protected ArrayList<RoomBasicViewModel> buildTopInfos(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 10) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 10).accessFunc(10, new Object[]{output}, this);
        }

        // The output argument is only forwarded to an override; the local result is the area list
        // and does not depend on it.
        return buildAreaInfos();
    }

    private ArrayList<RoomBasicViewModel> buildAreaInfos() {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 11) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 11).accessFunc(11, new Object[0], this);
        }
        // Fixed order of area, area encouragement, then floor; ArrayList accepts null, so a null
        // entry from the model stays in the list as a null element.
        ArrayList<RoomBasicViewModel> list = new ArrayList<>();
        list.add(roomModel.getAreaInfo());
        list.add(roomModel.getAreaEncourage());
        list.add(roomModel.getFloorInfo());
        return list;
    }

    protected ArrayList<RoomBasicViewModel> buildBedInfos(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 13) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 13).accessFunc(13, new Object[]{output}, this);
        }

        ArrayList<RoomBasicViewModel> list = new ArrayList<>();
        list.add(roomModel.getBedWidthInfo());
        list.add(roomModel.getAddBedInfo());
        list.add(roomModel.getBandWidthInfo());
        return list;
    }

    protected ArrayList<HotelFacilityDicItem> buildFacilities(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 14) != null) {
            return (ArrayList<HotelFacilityDicItem>) ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 14).accessFunc(14, new Object[]{output}, this);
        }
        // The facilities are copied into a new list, so callers can change the result without
        // touching the model's collection; a null collection from getFacilities would make addAll
        // throw NullPointerException.
        ArrayList<HotelFacilityDicItem> list = new ArrayList<>();
        list.addAll(roomModel.getFacilities());
        return list;
    }

    @Override
    public void fillRenderData(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 15) != null) {
            ASMUtils.getInterface("ae4f11a8d6a4ae2add5c0a1c58508c7c", 15).accessFunc(15, new Object[]{output}, this);
            return;
        }
        // Base values are written first, then the assignments below set further fields; roomCount
        // is written again with the same getViewType value.
        super.fillRenderData(output);
        output.roomCount = getViewType();
        output.viewType = roomModel.getBaseRoomId();
        output.isLadderPrice = isSoldOut();
        // The sub-room count comes straight from the model's field, which must be non-null at this
        // point.
        output.maxGuests = roomModel.subRoomList.size();
        output.priceInfo = roomModel.getRoomPrice();
        output.tinyPrice = roomModel.getBackAmountPrice();
        output.upgradeRooms = buildWindowInfos();
        output.relatedRooms = buildTopInfos(output);
        // The model itself is handed over, not a copy, so later changes to it are visible through
        // output.basicRoom.
        output.basicRoom = roomModel;
        output.alternativeRooms = buildBedInfos(output);
        output.facilities = buildFacilities(output);
        output.defaultRoom = roomModel.getFacilitysSpcailTip();
    }

    /**
     * Public and non-final; the constructor sets it once, and every getter and builder above reads
     * it.
     */
    public HotelBasicRoomViewModel roomModel;
}
