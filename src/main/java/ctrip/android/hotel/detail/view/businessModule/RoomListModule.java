package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/**
 * The room list of the detail page, bound and looked up under its class name: the module map's
 * room group module (the page's tiled room list as one group), on a page whose rooms are not grouped.
 */
public class RoomListModule extends ctrip.android.hotel.detail.view.businessModule.roomgroup.RoomGroupDelegateModule {

    /** The page binds the room list again on each refresh: the new rows take the place of the old. */
    @Override
    public void attachAdapter(GroupListAdapter groupListAdapter) {
        if (groupListAdapter != null) {
            groupListAdapter.removeAdapterInfo(adapterInfo);
        }
        // Rooms shown grouped by base room are the page's room list presenter's rows (refreshRoomList);
        // the tiled rows would list every rate plan a second time above them.
        if (isAvailable() && getDetailWrapper().isShowAsGroup()) {
            adapterInfo = null;
            return;
        }
        super.attachAdapter(groupListAdapter);
    }
}
