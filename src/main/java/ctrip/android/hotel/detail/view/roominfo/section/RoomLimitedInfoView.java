package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** The room info dialog's limitedInfo section: its title and lines. */
public class RoomLimitedInfoView extends RoomInfoSectionView {

    public RoomLimitedInfoView(Context context, ViewGroup container, RoomInfoModel.InfoSection section) {
        super(context, container, section);
    }
}
