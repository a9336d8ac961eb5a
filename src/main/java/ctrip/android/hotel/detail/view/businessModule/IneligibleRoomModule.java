/*
 * Decides whether the detail page shows rooms that fail the occupancy or filter conditions, and
 * adds them to the page's shared GroupListAdapter. onPageBound builds a RoomListBinder in
 * ineligible and not-match mode plus a RoomGroupModule. attachAdapter then fills the adapter
 * through one of the two, chosen from the detail wrapper's flags and room counts, and
 * getAdapterInfo2 repeats that choice to return the first entry. If onPageBound exits early, both
 * fields stay null, so attachAdapter adds nothing and getAdapterInfo2 returns null. When ASMUtils
 * returns a handler for a method's index, the method passes its work to that handler and skips its
 * own body.
 */
package ctrip.android.hotel.detail.view.businessModule;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.roomgroup.RoomGroupModule;
import ctrip.android.hotel.detail.view.room.RoomDialogBuilder;
import ctrip.android.hotel.detail.view.room2.RoomListBinder;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.business.util.CheckDoubleClick;

import java.util.List;

/**
 * 原始入住人数不符合条件的房型
 */
public class IneligibleRoomModule extends HotelDetailModule {

    /**
     * Created in onPageBound; addRoomsToAdapter copies its front, pending, back and fold entries
     * into the page adapter.
     */
    private RoomListBinder roomAdapter;
    /**
     * Used instead of roomAdapter when the rooms are loaded as groups.
     */
    private RoomGroupModule groupHelper;

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 1) != null) {
            return (boolean) ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 1).accessFunc(1, new Object[0], this);
        }
        if (getDetailWrapper() == null) {
            return false;
        }
        // The not-matching-filter list takes priority and attaches even when isAvailable() is
        // false or the ineligible helper has no rooms.
        if (getDetailWrapper().isShowNotMatchRoomList()) {
            return true;
        }

        // Otherwise the module needs availability, the ineligible-list flag and at least one room
        // wrapper from the ineligible helper.
        return isAvailable() && getDetailWrapper().isShowIneligibleRoomList() && !noEligibleRooms();
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 2) != null) {
            ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Returning here leaves both roomAdapter and groupHelper null.
        if (!isAvailable()) {
            return;
        }
        // Anonymous subclass that replaces tap handling with a room dialog; the 6 is passed
        // through as it stands.
        roomAdapter = new RoomListBinder(
                getFragment(),
                getActivity2(),
                getDetailWrapper(),
                pageContext.roomSelectHost.getPriceCallback(),
                pageContext.roomSelectHost.getRoomCallback(),
                pageContext.listHolder.getGroupListAdapter(),
                6,
                getDetailWrapper().isSeparateRoomList(),
                pageContext
        ) {
            @Override
            protected void onRoomTypeToggled(HotelBasicRoomViewModel room) {
                if (ASMUtils.getInterface("9577d42434992330af82ab571bfc6d1f", 1) != null) {
                    ASMUtils.getInterface("9577d42434992330af82ab571bfc6d1f", 1).accessFunc(1, new Object[]{room}, this);
                    return;
                }
                // Fast repeated taps are dropped so that one tap opens at most one dialog.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // The base toggle runs before the wrapper check, so it still happens when the
                // wrapper is null and no dialog follows.
                super.onRoomTypeToggled(room);
                if (IneligibleRoomModule.this.getDetailWrapper() == null) {
                    return;
                }
                boolean hotelOversea = IneligibleRoomModule.this.getDetailWrapper().isOverseaHotel();
                boolean isPickMode = IneligibleRoomModule.this.getDetailWrapper().isPickMode();
                boolean isShowMINJUUI = IneligibleRoomModule.this.getDetailWrapper().isShowMINJUUI();
                boolean isChildSceneryEx = IneligibleRoomModule.this.getDetailWrapper().isChildSceneryEx();
                // In pick mode the dialog gets 6 as its source value, otherwise 0.
                int pickFrom = isPickMode ? 6 : 0;
                Session.getSessionInstance().putAttribute("last_show_room_detail_id", room.getBaseRoomId());
                Session.getSessionInstance().putAttribute("last_show_room_detail_name", room.getBaseRoomName());
                // The coupon-style argument is true when the hotel is a universal-coupon hotel or
                // the room is a live-calendar room.
                RoomDialogBuilder.showRoomDialog(room, IneligibleRoomModule.this.getActivity2(), hotelOversea, isPickMode, isShowMINJUUI, pickFrom, "", "", 0, 0,
                        isChildSceneryEx, IneligibleRoomModule.this.getDetailWrapper().isUniversalCouponHotel() || IneligibleRoomModule.this.getDetailWrapper().isLiveCalendarRoom(), null, 0);
                HotelDetailViewUtils.logRoomDetailView(room, IneligibleRoomModule.this.getDetailWrapper());
            }
        };
        // Both modes start on; addRoomsToAdapter then resets not-match mode on each call.
        roomAdapter.setCallback(pageContext.callback);
        roomAdapter.setIneligibleMode(true);
        roomAdapter.setNotMatchFilterMode(true);
        groupHelper = new RoomGroupModule();
        groupHelper.bindPage(pageContext);
    }

    @Override
    public void attachAdapter(GroupListAdapter adapter) {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 3) != null) {
            ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 3).accessFunc(3, new Object[]{adapter}, this);
            return;
        }
        if (!canAttach()) {
            return;
        }
        if (getDetailWrapper().isShowNotMatchRoomList()) {
            // The group-style list is used only when the room count is strictly above the minimum:
            // with a minimum of 3, four rooms go to the binder and three go to groupHelper.
            boolean isGroupRoom = getDetailWrapper().getMinCountForGroupStyle() < getDetailWrapper().getNotMatchFilterRoomInfoList().size();
            if (isGroupRoom) {
                addRoomsToAdapter(getDetailWrapper().getNotMatchFilterGroupStyleRoomList(), true);
            } else {
                // Null when onPageBound returned early.
                if (groupHelper != null) {
                    groupHelper.loadRoomGroups(pageContext.listHolder.getGroupListAdapter(), getDetailWrapper().getNotMatchFilterRoomInfoList(), false, false);
                }
            }

        } else {
            // Special mode binds a flat list with not-match mode off, so the binder's pendingInfo
            // is not added.
            if (getDetailWrapper().getIneligibleRoomListHelper().isSpecialModeEnabled()) {
                addRoomsToAdapter(getDetailWrapper().getIneligibleRoomListHelper().getBasicRoomModels(), false);
            } else if (groupHelper != null) {
                // On this branch isSpecialModeEnabled is false, so false is what gets passed.
                groupHelper.loadRoomGroups(pageContext.listHolder.getGroupListAdapter(), getDetailWrapper().getIneligibleRoomListHelper().getAllRoomWrappers(),
                        getDetailWrapper().getIneligibleRoomListHelper().isSpecialModeEnabled(), false);
            }
        }

    }

    private void addRoomsToAdapter(List<HotelBasicRoomViewModel> ineligibleRooms, boolean isFromNotMatchFilter) {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 4) != null) {
            ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 4).accessFunc(4, new Object[]{ineligibleRooms, new Byte(isFromNotMatchFilter ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Without a target adapter nothing is bound, and the binder keeps its earlier mode.
        if (pageContext.listHolder.getGroupListAdapter() == null) {
            return;
        }
        if (roomAdapter != null) {
            roomAdapter.setNotMatchFilterMode(isFromNotMatchFilter);
            roomAdapter.bindRooms(ineligibleRooms);
            GroupListAdapter adapter = pageContext.listHolder.getGroupListAdapter();
            // Entries are added in this order: front, pending (only for the not-match list), back,
            // then fold.
            for (AdapterInfo adapterInfo : roomAdapter.frontInfos) {
                adapter.addAdapterInfo(adapterInfo);
            }
            if (roomAdapter.pendingInfo != null && isFromNotMatchFilter) {
                adapter.addAdapterInfo(roomAdapter.pendingInfo);
            }
            for (AdapterInfo adapterInfo : roomAdapter.backInfos) {
                adapter.addAdapterInfo(adapterInfo);
            }
            if (roomAdapter.foldInfo != null) {
                adapter.addAdapterInfo(roomAdapter.foldInfo);
            }
        }
    }

    private boolean onlyIneligibleShown() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 5) != null) {
            return (boolean) ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 5).accessFunc(5, new Object[0], this);
        }
        if (!isAvailable()) {
            return false;
        }
        // True only when the module is available and the ineligible helper is in special mode.
        return getDetailWrapper().getIneligibleRoomListHelper().isSpecialModeEnabled();
    }

    public AdapterInfo getAdapterInfo2() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 6) != null) {
            return (AdapterInfo) ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 6).accessFunc(6, new Object[0], this);
        }
        if (!canAttach()) {
            return null;
        }
        // Repeats attachAdapter's branch choice so the entry returned belongs to whichever
        // component filled the adapter.
        boolean binderFilled = getDetailWrapper().isShowNotMatchRoomList()
                ? getDetailWrapper().getMinCountForGroupStyle() < getDetailWrapper().getNotMatchFilterRoomInfoList().size()
                : onlyIneligibleShown();
        if (binderFilled) {
            if (roomAdapter != null) {
                return roomAdapter.getFirstInfo();
            }
        } else if (groupHelper != null) {
            return groupHelper.getAdapterInfo();
        }
        return null;
    }

    private boolean noEligibleRooms() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 7) != null) {
            return (boolean) ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 7).accessFunc(7, new Object[0], this);
        }
        // An unavailable module counts as having no rooms, which keeps canAttach false on the
        // ineligible path.
        if (!isAvailable()) {
            return true;
        }
        return !(getDetailWrapper().getIneligibleRoomListHelper().getAllRoomWrappers().size() > 0);
    }

    @Override
    public void onPageVisible() {
        if (ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 8) != null) {
            ASMUtils.getInterface("40e6b359073cb273d24aff804604a9a8", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // Rebinds the binder's data each time the page becomes visible; does nothing when
        // onPageBound created no binder.
        super.onPageVisible();
        if (roomAdapter != null) {
            roomAdapter.refresh();
        }
    }
}
