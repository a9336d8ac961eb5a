package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

/** Fees paid besides the room price; lines without a value are left out. */
public class RoomOtherFeeView extends RoomSectionRenderer {

    private final List<RoomBasicViewModel> otherFeeList;

    public RoomOtherFeeView(Context context, ViewGroup container, List<RoomBasicViewModel> otherFeeList) {
        super(context, container);
        this.otherFeeList = otherFeeList;
    }

    @Override
    protected void onRender() {
        addTitle("其他费用");
        addRows(otherFeeList, Integer.MAX_VALUE);
    }
}
