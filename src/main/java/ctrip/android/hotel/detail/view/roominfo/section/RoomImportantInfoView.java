package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** The room info dialog's importantInfo section: its title and lines. */
public class RoomImportantInfoView extends RoomInfoSectionView {

    public RoomImportantInfoView(Context context, ViewGroup container, RoomInfoModel.InfoSection section) {
        super(context, container, section);
    }
}
