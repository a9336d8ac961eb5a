package ctrip.android.hotel.detail.view.room;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.view.room2.RoomListBinder;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.base.component.CtripServiceFragment;

/**
 * The room list of the detail page as the fragment drives it. The list itself is built by a
 * RoomListBinder (rows before and after the fold, the fold row); this presenter hands it the rooms,
 * routes its taps to the page's room callbacks and answers the page's look-ups.
 */
public class DetailPresenter {
    /** The rows shown before the fold, after the fold, and the fold row. */
    public List<AdapterInfo> leadingInfos = new ArrayList<>();
    public List<AdapterInfo> trailingInfos = new ArrayList<>();
    public AdapterInfo footerInfo;

    private final RoomListBinder binder;
    private final boolean isSeparateRoomList;
    private List<HotelBasicRoomViewModel> rooms = new ArrayList<>();

    public DetailPresenter(CtripServiceFragment fragment, Context context, HotelDetailWrapper wrapper,
                           final DetailRoomList.DetailRoomBaseModuleCallback galleryCallback,
                           final DetailRoomList.DetailFilterTabModuleCallback filterCallback,
                           GroupListAdapter adapter, int defaultShowCount, boolean isSeparateRoomList,
                           HotelDetailHeaderState headerState) {
        this.isSeparateRoomList = isSeparateRoomList;
        BaseRoomAdapter.RoomActionListener actions = roomActions(galleryCallback);
        BaseRoomAdapter.RoomSelectListener selection = roomSelection(filterCallback);
        binder = new RoomListBinder(fragment, context, wrapper, actions, selection, adapter, defaultShowCount, false, headerState) {
            @Override
            protected void onRoomTypeToggled(HotelBasicRoomViewModel room) {
                DetailPresenter.this.onRoomSelected(room);
            }
        };
        // The binder scrolls the page's list to a basic room it opens (as RoomCompensationModule's binder does).
        if (headerState != null) {
            binder.setListView(headerState.listView);
        }
    }

    /** A room row's tag or item tap opens that room through the gallery callback (the room dialog). */
    public static BaseRoomAdapter.RoomActionListener roomActions(final DetailRoomList.DetailRoomBaseModuleCallback galleryCallback) {
        return new BaseRoomAdapter.RoomActionListener() {
            @Override
            public void onRoomTagClick(HotelRoomInfoWrapper room, String type) {
                if (galleryCallback != null) {
                    galleryCallback.onSubRoomClick(room, type);
                }
            }

            @Override
            public void onItemClick(View view, HotelRoomInfoWrapper room, String roomType) {
                if (galleryCallback != null) {
                    galleryCallback.onSubRoomClick(room, roomType);
                }
            }
        };
    }

    /**
     * A touch on a room's book button previews the room through the filter callback; the tap that
     * follows books it (the adapters send only bookable rooms' taps here, with their special-room
     * flag; others open the room sheet).
     */
    public static BaseRoomAdapter.RoomSelectListener roomSelection(final DetailRoomList.DetailFilterTabModuleCallback filterCallback) {
        return new BaseRoomAdapter.RoomSelectListener() {
            @Override
            public void onRoomSelected(HotelRoomInfoWrapper room) {
                if (filterCallback != null) {
                    filterCallback.onRoomPreview(room);
                }
            }

            @Override
            public void onRoomStateChanged(HotelRoomInfoWrapper room, boolean selected) {
                if (filterCallback != null) {
                    filterCallback.onRoomClick(room, selected);
                }
            }
        };
    }

    /** A basic room's header was tapped. */
    protected void onRoomSelected(HotelBasicRoomViewModel room) {
    }

    /** Whether the page shows its special rooms in a list of their own. */
    public boolean isSeparateRoomList() {
        return isSeparateRoomList;
    }

    /** Builds the rows of the rooms (the two layout flags are the page's; the binder reads them from the page data). */
    public void setGroupStyleRooms(List<HotelBasicRoomViewModel> rooms, boolean exchangeNameAndInfoRow, boolean showWindowInfo) {
        this.rooms = rooms == null ? new ArrayList<>() : rooms;
        binder.bindRooms(this.rooms);
        leadingInfos = binder.frontInfos;
        trailingInfos = binder.backInfos;
        footerInfo = binder.foldInfo;
    }

    public void setExpandedState(boolean expanded) {
        binder.setExpanded(expanded);
    }

    public void setDefaultShowCount(int count) {
        binder.setDefaultDisplayCount(count);
    }

    /** The last room row, where the list ends. */
    public AdapterInfo getGroupAdapterInfo() {
        return binder.getLastInfo();
    }

    /** The first room row. */
    public AdapterInfo getGroupFirstAdapterInfo() {
        return binder.getFirstInfo();
    }

    public AdapterInfo findAdapterInfo(HotelBasicRoomViewModel room) {
        return binder.findInfoForRoom(room);
    }

    public void expandBasicRoom(HotelBasicRoomViewModel room) {
        binder.expandRoom(room);
    }

    public void scrollToAdapterInfo(AdapterInfo info) {
        binder.scrollToInfo(info);
    }

    /** Opens the sub-rooms of the basic room. */
    public void selectBasicRoom(HotelBasicRoomViewModel room) {
        if (room == null) {
            return;
        }
        room.isOpenSubRoom = true;
        binder.expandRoom(room);
    }

    /** Opens the basic room that holds the sub-room of this id. */
    public void selectRoom(HotelBasicRoomViewModel room, int roomId) {
        if (room != null && findRoomInfo(roomId) != null) {
            selectBasicRoom(room);
        }
    }

    /** The sub-room of this id among the rooms of the list, or null. */
    public HotelRoomInfoWrapper findRoomInfo(int roomId) {
        for (HotelBasicRoomViewModel room : rooms) {
            for (HotelRoomInfoWrapper sub : room.subRoomList) {
                if (sub != null && sub.getRoomId() == roomId) {
                    return sub;
                }
            }
        }
        return null;
    }
}
