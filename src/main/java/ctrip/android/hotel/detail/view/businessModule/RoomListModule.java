package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/**
 * The room list of the detail page, bound and looked up under its class name: the module map's
 * room group module (the page's tiled room list as one group).
 */
public class RoomListModule extends ctrip.android.hotel.detail.view.businessModule.roomgroup.RoomGroupDelegateModule {

    /** The page binds the room list again on each refresh: the new rows take the place of the old. */
    @Override
    public void attachAdapter(GroupListAdapter groupListAdapter) {
        if (groupListAdapter != null) {
            groupListAdapter.removeAdapterInfo(adapterInfo);
        }
        super.attachAdapter(groupListAdapter);
    }
}
