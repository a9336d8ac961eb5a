package ctrip.android.hotel.detail.view.roominfo.section;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;
import ctrip.android.hotel.detail.view.roominfo.listener.RoomBottomBarListener;

/** The legacy dialog's foot: a full-width book button, only for a bookable room. */
public class RoomSecondaryBottomBarView extends RoomBottomBarView {

    private RoomSecondaryBottomBarView(Fragment fragment, RoomInfoModel roomInfo, RoomBottomBarListener listener) {
        super(fragment == null || roomInfo == null || !roomInfo.bookable ? null : fragment.getContext(),
                roomInfo, listener, false);
    }

    public static RoomSecondaryBottomBarView create(Fragment fragment, RoomInfoModel roomInfo,
                                                    RoomBottomBarListener listener) {
        return new RoomSecondaryBottomBarView(fragment, roomInfo, listener);
    }
}
