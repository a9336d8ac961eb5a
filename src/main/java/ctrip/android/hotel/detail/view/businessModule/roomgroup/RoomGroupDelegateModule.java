/*
 * Wraps a RoomGroupModule so the detail page can add the room group section to its outer
 * GroupListAdapter. bindPage must run before attachAdapter: it creates the inner module, and
 * canAttach stays false until that module exists. Each method first asks ASMUtils.getInterface for
 * a dispatcher under this class key and its own index. When one is returned, the call goes to
 * accessFunc instead of the local body.
 */
package ctrip.android.hotel.detail.view.businessModule.roomgroup;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

public class RoomGroupDelegateModule extends HotelDetailModule {
    /**
     * Static, so every instance shares it; it is handed to the inner module on each attach.
     */
    private static Fragment fragment;
    private RoomGroupModule roomGroupModule;

    @Override
    public void bindPage(HotelDetailHeaderState hotelDetailHeaderState) {
        if (ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 1) != null) {
            ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 1).accessFunc(1, new Object[]{hotelDetailHeaderState}, this);
            return;
        }
        super.bindPage(hotelDetailHeaderState);
        // A new inner module is made on every bind, so nothing from an earlier bind is carried
        // over.
        this.roomGroupModule = new RoomGroupModule();
        this.roomGroupModule.bindPage(hotelDetailHeaderState);
    }

    @Override
    protected boolean canAttach() {
        return ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 2) != null ? ((Boolean) ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 2).accessFunc(2, new Object[0], this)).booleanValue() : this.roomGroupModule != null && isAvailable();
    }

    @Override
    public void attachAdapter(final GroupListAdapter groupListAdapter) {
        if (ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 4) != null) {
            ASMUtils.getInterface("2209ad8972aac6f733460dcaf5f1fc2e", 4).accessFunc(4, new Object[]{groupListAdapter}, this);
        } else if (groupListAdapter != null && canAttach()) {
            this.roomGroupModule.setFragment(fragment);
            // tileRooms is true here, so the room adapter's max room count can come from the
            // wrapper's tile start index; showOnlyFirst is false, so the normal default show count
            // applies.
            this.roomGroupModule.loadRoomGroups(groupListAdapter, getDetailWrapper().getTileRoomList(), getDetailWrapper().isShowAsGroup(), true, false);
            this.adapterInfo = this.roomGroupModule.getAdapterInfo();
        }
    }
}
