package ctrip.android.hotel.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.fragment.RoomInfoDialogFragment;
import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;

import ctrip.android.bus.Bus;

/** Calls into the hotel-detail module through the bus, so callers need not link its classes. */
public class HotelDetailBusProxy {
    /** Opens the picture browser: params are the category, the picture and whether the hotel is overseas. */
    public static Object preview(Context context, Object[] params) {
        return Bus.callData(context, "hotel_detail/image_preview", params);
    }

    /**
     * The room detail panel for the sub-room the intent carries under "subInfo" (null when it
     * carries none). The panel's name is the base-room name followed by the room name.
     */
    public static Object getRoomDetailFragment(Context context, Object listener, int position, Intent intent,
                                               boolean fromCalendar) {
        Serializable extra = intent == null ? null : intent.getSerializableExtra("subInfo");
        if (!(extra instanceof HotelRoomInfoViewModel)) {
            return null;
        }
        HotelRoomInfoViewModel room = (HotelRoomInfoViewModel) extra;
        RoomInfoModel model = new RoomInfoModel();
        model.roomName = room.roomBasicInfo.baseRoomName + room.roomBasicInfo.roomName;
        model.warningRemark = room.warningInfoRemark;
        model.bookable = room.roomBasicInfo.roomID > 0;
        return RoomInfoDialogFragment.getNewInstance(model);
    }

    /**
     * Opens the detail page for the page request, from the fragment when one is given, with the
     * result coming back under requestCode (-1: no result).
     */
    public static Object startHotelDetailActivity(Activity activity, androidx.fragment.app.Fragment fragment,
                                                  HotelDetailPageRequest request, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        return Bus.callData(activity, "hotel_detail/jump_to_detail", fragment, intent, requestCode);
    }
}
