package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** The booking policy section; the breakfast lines come first when the policy has no title. */
public class RoomPolicyInfoView extends RoomSectionRenderer {

    private final RoomInfoModel.InfoSection breakfastInfo;
    private final RoomInfoModel.InfoSection policyInfo;

    public RoomPolicyInfoView(Context context, ViewGroup container, RoomInfoModel.InfoSection breakfastInfo,
                              RoomInfoModel.InfoSection policyInfo) {
        super(context, container);
        this.breakfastInfo = breakfastInfo;
        this.policyInfo = policyInfo;
    }

    @Override
    protected void onRender() {
        if (policyInfo == null || policyInfo.items.isEmpty()) {
            return;
        }
        addTitle(policyInfo.title);
        if (policyInfo.title.isEmpty() && breakfastInfo != null) {
            addRows(breakfastInfo.items, Integer.MAX_VALUE);
        }
        addRows(policyInfo.items, Integer.MAX_VALUE);
    }
}
