package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

/** The meals that come with the room. */
public class RoomFoodInfoView extends RoomSectionRenderer {

    private final List<RoomBasicViewModel> foodInfoList;

    public RoomFoodInfoView(Context context, ViewGroup container, List<RoomBasicViewModel> foodInfoList) {
        super(context, container);
        this.foodInfoList = foodInfoList;
    }

    @Override
    protected void onRender() {
        if (foodInfoList != null && !foodInfoList.isEmpty()) {
            addTitle("餐食");
            addRows(foodInfoList, Integer.MAX_VALUE);
        }
    }
}
