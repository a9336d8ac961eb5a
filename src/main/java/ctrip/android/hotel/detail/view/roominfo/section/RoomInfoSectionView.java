package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** A section of the room info dialog given as an InfoSection: its title and lines. */
abstract class RoomInfoSectionView extends RoomSectionRenderer {

    private final RoomInfoModel.InfoSection section;

    RoomInfoSectionView(Context context, ViewGroup container, RoomInfoModel.InfoSection section) {
        super(context, container);
        this.section = section;
    }

    @Override
    protected void onRender() {
        if (section == null || section.items.isEmpty()) {
            return;
        }
        addTitle(section.title);
        addRows(section.items, Integer.MAX_VALUE);
    }
}
