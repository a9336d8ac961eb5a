package ctrip.android.hotel.detail.view.fragment;

import android.app.AlertDialog;

import java.util.HashMap;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailBarHelper;
import ctrip.android.hotel.detail.view.room.DetailRoomList;
import ctrip.android.hotel.detail.view.room.DetailServiceTag;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.tools.HotelUtils;

/**
 * Ties the booking side of the detail page together: the page, its modules, its data, the date bar
 * and the room list, with the callbacks the modules report to. It also shows the jump layer of a
 * room that is booked on another page.
 */
public class BookingController {

    /** What the jump layer says and where "continue" leads. */
    public static class JumpLayerInfo {
        public String title = "";
        public String content = "";
        public String jumpUrl = "";
    }

    private final HotelDetailPeaCockFragment fragment;
    private final HashMap<String, HotelDetailModule> moduleMap;
    private final HotelDetailWrapper detailWrapper;
    private final DetailBarHelper barHelper;
    private final GroupListAdapter groupListAdapter;
    private DetailServiceTag.DetailListCallback listCallback;
    private DetailServiceTag.DetailCalendarModuleCallback calendarSelectCallback;
    private DetailRoomList.DetailFilterTabModuleCallback filterCallback;
    private DetailRoomList.DetailRoomBaseModuleCallback galleryCallback;
    private HotelDetailBaseFragment.FragmentMarker baseCallback;

    public BookingController(HotelDetailPeaCockFragment fragment, HashMap<String, HotelDetailModule> moduleMap,
                             HotelDetailWrapper detailWrapper, DetailBarHelper barHelper, GroupListAdapter groupListAdapter) {
        this.fragment = fragment;
        this.moduleMap = moduleMap;
        this.detailWrapper = detailWrapper;
        this.barHelper = barHelper;
        this.groupListAdapter = groupListAdapter;
    }

    public void setListCallback(DetailServiceTag.DetailListCallback callback) {
        this.listCallback = callback;
    }

    public DetailServiceTag.DetailListCallback getListCallback() {
        return listCallback;
    }

    public void setCalendarSelectCallback(DetailServiceTag.DetailCalendarModuleCallback callback) {
        this.calendarSelectCallback = callback;
    }

    public DetailServiceTag.DetailCalendarModuleCallback getCalendarSelectCallback() {
        return calendarSelectCallback;
    }

    public void setFilterCallback(DetailRoomList.DetailFilterTabModuleCallback callback) {
        this.filterCallback = callback;
    }

    public DetailRoomList.DetailFilterTabModuleCallback getFilterCallback() {
        return filterCallback;
    }

    public void setGalleryCallback(DetailRoomList.DetailRoomBaseModuleCallback callback) {
        this.galleryCallback = callback;
    }

    public DetailRoomList.DetailRoomBaseModuleCallback getGalleryCallback() {
        return galleryCallback;
    }

    public void setBaseCallback(HotelDetailBaseFragment.FragmentMarker callback) {
        this.baseCallback = callback;
    }

    public HotelDetailBaseFragment.FragmentMarker getBaseCallback() {
        return baseCallback;
    }

    public HotelDetailModule getModule(String name) {
        return moduleMap == null ? null : moduleMap.get(name);
    }

    public HotelDetailWrapper getDetailWrapper() {
        return detailWrapper;
    }

    public DetailBarHelper getBarHelper() {
        return barHelper;
    }

    public GroupListAdapter getGroupListAdapter() {
        return groupListAdapter;
    }

    /**
     * Shows the jump layer of a room booked elsewhere; "continue" opens the page the layer names.
     * Without a live page or a link nothing is shown.
     */
    public void showJumpLayer(JumpLayerInfo info, HotelRoomInfoWrapper room, boolean flag) {
        if (info == null || room == null || fragment == null || fragment.getActivity() == null
                || fragment.getActivity().isFinishing() || info.jumpUrl.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(info.title)
                .setMessage(info.content)
                .setPositiveButton(android.R.string.ok, (d, w) -> HotelUtils.goHotelH5Page(fragment.getActivity(), info.jumpUrl))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
