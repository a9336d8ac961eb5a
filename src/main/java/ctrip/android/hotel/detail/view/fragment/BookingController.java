package ctrip.android.hotel.detail.view.fragment;

import java.util.HashMap;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.VestRoomDialogModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailBarHelper;
import ctrip.android.hotel.detail.view.room.DetailRoomList;
import ctrip.android.hotel.detail.view.room.DetailServiceTag;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/**
 * The detail page's booking side: it holds the page, its modules, the calendar bar and the list
 * adapter with the page callbacks the room list and calendar report to, and shows the jump layer
 * (the vest-room dialog module) before a vest room is booked.
 */
public class BookingController {

    private final HotelDetailPeaCockFragment fragment;
    private final HashMap<String, HotelDetailModule> moduleMap;
    private final HotelDetailWrapper detailWrapper;
    private final DetailBarHelper calendarPresenter;
    private final GroupListAdapter adapter;
    private DetailServiceTag.DetailListCallback listCallback;
    private DetailServiceTag.DetailCalendarModuleCallback calendarSelectCallback;
    private DetailRoomList.DetailFilterTabModuleCallback filterCallback;
    private DetailRoomList.DetailRoomBaseModuleCallback galleryCallback;
    private HotelDetailBaseFragment.FragmentMarker baseCallback;

    public BookingController(HotelDetailPeaCockFragment fragment, HashMap<String, HotelDetailModule> moduleMap,
                             HotelDetailWrapper detailWrapper, DetailBarHelper calendarPresenter, GroupListAdapter adapter) {
        this.fragment = fragment;
        this.moduleMap = moduleMap;
        this.detailWrapper = detailWrapper;
        this.calendarPresenter = calendarPresenter;
        this.adapter = adapter;
    }

    public void setListCallback(DetailServiceTag.DetailListCallback listCallback) {
        this.listCallback = listCallback;
    }

    public void setCalendarSelectCallback(DetailServiceTag.DetailCalendarModuleCallback calendarSelectCallback) {
        this.calendarSelectCallback = calendarSelectCallback;
    }

    public void setFilterCallback(DetailRoomList.DetailFilterTabModuleCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setGalleryCallback(DetailRoomList.DetailRoomBaseModuleCallback galleryCallback) {
        this.galleryCallback = galleryCallback;
    }

    public void setBaseCallback(HotelDetailBaseFragment.FragmentMarker baseCallback) {
        this.baseCallback = baseCallback;
    }

    /**
     * Shows the jump layer text for the room; the dialog module books it when closed. Without that
     * module the room is booked at once.
     */
    public void showJumpLayer(CharSequence jumpLayerText, HotelRoomInfoWrapper room, boolean isBottomViewClick) {
        HotelDetailModule module = moduleMap == null ? null : moduleMap.get(VestRoomDialogModule.class.getName());
        if (module instanceof VestRoomDialogModule) {
            ((VestRoomDialogModule) module).showVestRoomDialog(jumpLayerText, room, detailWrapper, isBottomViewClick);
        } else if (fragment != null) {
            fragment.prepareBook(room, isBottomViewClick);
        }
    }
}
