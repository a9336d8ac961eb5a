package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** The room info dialog's additionalInfo section: its title and lines. */
public class RoomAdditionalInfoView extends RoomInfoSectionView {

    public RoomAdditionalInfoView(Context context, ViewGroup container, RoomInfoModel.InfoSection section) {
        super(context, container, section);
    }
}
